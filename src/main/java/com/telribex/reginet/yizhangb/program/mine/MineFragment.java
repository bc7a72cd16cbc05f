/*
 * Shows the user's profile page: name, avatar, membership labels, wallet balance, points, coupon
 * and card counts, with taps routed to the related screens. loadView runs from onVisible and
 * onResume. When logged out it fills fixed placeholder values. When logged in it requests the
 * profile, and the handler's branch 2 parses the reply into user and passes it to setUserDatas.
 * onViewClicked lets three entries open without login and sends every other tap to the login
 * screen unless a profile has been loaded. A sign-in request returns through the same handler,
 * where success plays a two-step slide that ends by marking the day signed and adding 5 to the
 * shown points.
 */
package com.telribex.reginet.yizhangb.program.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.xxdj.ui.MineTestActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.ui.MineCustomerActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.ui.MineSettingActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.order.addvalue.ui.AddValueOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.enterprise.ui.EnterpriseThirdOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardPackageActivity;
import com.telribex.reginet.yizhangb.program.mine.user.entity.MineUserJson;
import com.telribex.reginet.yizhangb.program.mine.user.ui.MineUserInfoActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.ui.VipActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideCircleTransform;
import com.telribex.reginet.yizhangb.program.other.web.ui.ValueAddedServicesActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.robinhood.ticker.TickerView;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

/*
* 描述 我的
* */
public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_setting)
    ImageView mineSetting;
    @BindView(R.id.mine_vip)
    TextView mineVip;
    @BindView(R.id.mine_icon)
    ImageView mineIcon;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_integral)
    TextView mineIntegral;
    /**
     * Container that signAnimation slides right and back after a successful sign-in.
     */
    @BindView(R.id.mine_integral2)
    FrameLayout mineIntegral2;
    @BindView(R.id.mine_wallet_num)
    TextView mineWalletNum;
    @BindView(R.id.mine_wallet_num_decimal)
    TextView mineWalletNumDecimal;
    /**
     * Points display; after sign-in its text is parsed as a number, so every value written here is
     * numeric.
     */
    @BindView(R.id.mine_integral_num)
    TickerView mineIntegralNum;
    @BindView(R.id.mine_coupon_num)
    TextView mineCouponNum;
    @BindView(R.id.mine_card_num)
    TextView mineCardNum;

    @BindView(R.id.ll_mine_wallet)
    LinearLayout llMineWallet;
    @BindView(R.id.ll_mine_coupon)
    LinearLayout llMineCoupon;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;

    @BindView(R.id.iv_icon_rechargel)
    ImageView ivIconRechargel;
    @BindView(R.id.tv_vip1)
    TextView tvVip1;
    @BindView(R.id.tv_vip2)
    TextView tvVip2;

    @BindView(R.id.tv_mine_test)
    TextView tvMineTest;        //MineTestActivity 入口
    @BindView(R.id.mine_icon_red_point)
    ImageView mineIconRedPoint; //进行绑定操作提醒

    @BindView(R.id.mie_te)
    TextView mieTe;
    @BindView(R.id.mine_te)
    TextView mineTe;
    private LoadToast loadToast;
    /**
     * Root view stored by initView; loadView does nothing while this is still null.
     */
    private View view;
    /**
     * Last successfully parsed profile, set only by the handler's code "1" branch; onViewClicked
     * treats null as not logged in.
     */
    private MineUserJson user;
    /**
     * True only when the profile reports a non-empty card count other than "0"; it picks which
     * card screen ll_card opens and is reset to false when logged out.
     */
    private boolean isHaveCard;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initView(View view) {
        this.view = view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the page after returning from any screen
        // started below, whatever its request code.
        loadView();
    }

    /*加载控件*/
    public void loadView() {
        // Both onVisible and onResume call here, so one return to the page can trigger two profile
        // requests; the guard skips work until the view exists and the fragment is flagged
        // visible.
        if (isVisible && view != null) {
            if (tvMineTest != null) {
                tvMineTest.setVisibility(View.GONE);
            }

            // Logged-out defaults; the balance is written as "0." plus "00" to match the two-part
            // layout that setUserDatas fills.
            if (!CommonUtil.checkLogin(getActivity())) {

                mineName.setText("点击登录");
                Glide.with(mActivity).load(R.mipmap.img_mine_header_grey).into(mineIcon);
                mineWalletNum.setText("0.");
                mineWalletNumDecimal.setText("00");
                mineIntegralNum.setText("0");
                mineCouponNum.setText("0");
                mineCardNum.setText("0");

                mineIntegral.setText("点击签到");
                tvVip1.setText("成为逸+会员·");
                mineVip.setText("开通会员 >");
                ivIconRechargel.setVisibility(View.GONE);

                // The reminder dot shows when logged out, the same as for a logged-in user without
                // a unionid.
                mineIconRedPoint.setVisibility(View.VISIBLE);
                isHaveCard = false;
            } else {
                // The 2 passed here is the what code handled by the profile branch of handler.
                HashMap map = new HashMap<String, String>();
                MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 2, 0,
                        MyUrl.LoadMineData);
            }
        }
    }


    /*初始化一些控件*/
    @Override
    public void getPreIntent() {
        loadToast = new LoadToast(getActivity());
        loadToast.setTranslationY(100);
        loadToast.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).
                setProgressColor(R.color.AppPrimary);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    /*监听*/
    @OnClick({R.id.ll_card, R.id.mine_setting, R.id.wdyy00, R.id.wdyy11, R.id.wdyy22, R.id.wdyy33,
            R.id.ll_vip, R.id.mine_vip, R.id.mine_icon, R.id.mine_integral, R.id.mine_name,
            R.id.ll_mine_wallet, R.id.ll_mine_coupon, R.id.ll_integral, R.id.ll_live, R.id.mine_customer, R.id.ll_integral2,
            R.id.tv_mine_test})
    public void onViewClicked(View view) {
        // Two switches: the first handles entries that work without login; its default blocks
        // everything else unless logged in with a loaded profile. Ids matched in the first switch
        // also reach the second but match nothing there.
        switch (view.getId()) {
            case R.id.ll_card:
                // Request codes 100 and 0 are not handled in onActivityResult, so a refresh after
                // these screens comes only from onResume.
                if (isHaveCard) {
                    startActivityForResult(new Intent(getContext(), MineTimeCardPackageActivity.class),
                            100);
                } else {
                    startActivityForResult(new Intent(getContext(), MineTimeCardActivity.class),
                            0);
                }
                break;
            case R.id.tv_mine_test:
                startActivity(new Intent(getContext(), MineTestActivity.class));
                break;
            case R.id.mine_setting:
                startActivity(new Intent(getActivity(), MineSettingActivity.class));
                break;
            default:
                // mine_name has no case in the second switch, so its only effect is sending
                // logged-out users to login.
                if (!CommonUtil.checkLogin(getActivity()) || user == null) {
                    LogUtils.e("user为空");
                    jumpLogin();
                    return;
                }
        }
        switch (view.getId()) {
            case R.id.ll_integral:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
            case R.id.ll_mine_coupon:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.ll_mine_wallet:
                startActivity(new Intent(getActivity(), MineWalletActivity.class));
                break;
            case R.id.ll_live:
                startActivity(new Intent(getActivity(), ValueAddedServicesActivity.class));
                break;
            case R.id.mine_customer:
                startActivity(new Intent(getActivity(), MineCustomerActivity.class));
                break;
            case R.id.ll_vip:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.mine_vip:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.mine_icon:
                Intent intent = new Intent(getActivity(), MineUserInfoActivity.class);
                // Passing user as an extra requires MineUserJson to be Serializable or Parcelable.
                intent.putExtra("user", user);
                startActivity(intent);
                break;
            case R.id.wdyy00:
                startActivity(new Intent(getActivity(), ServiceOrderActivity.class));
                break;
            case R.id.wdyy11:
                startActivity(new Intent(getActivity(), ShopOrderActivity.class));
                break;
            case R.id.wdyy22:
                startActivity(new Intent(getActivity(), EnterpriseThirdOrderActivity.class));
                break;
            case R.id.wdyy33:
                startActivity(new Intent(getActivity(), AddValueOrderActivity.class));
                break;
            case R.id.mine_integral:
                // The sign-in reply comes back through handler with what code 4.
                MyHttpUtils.okHttpUtilsHead(getActivity(), new HashMap<String, String>(), handler,
                        4, 0, MyUrl.QianDao);
                break;
            // Both ll_integral and ll_integral2 open the same points screen.
            case R.id.ll_integral2:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the fragment; each branch updates views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // What code 0 shows a network error and leaves the page unchanged.
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 2:
                    String data1 = (String) msg.obj;
                    LogUtils.e("用户信息：" + data1);
                    try {
                        JSONObject object1 = new JSONObject(data1);
                        // Code "1": the parsed profile is kept in user, drawn by setUserDatas,
                        // then stored on the application object.
                        if (object1.getString("code").equals("1")) {
                            Gson gs = new Gson();
                            user = gs.fromJson(data1, MineUserJson.class);
                            setUserDatas(user);
                            ((MyApp) getActivity().getApplication()).setUser(user);
                        } else if (object1.getString("code").equals("404")) {
                            ((MyApp) getActivity().getApplication()).deleteUser();
                            // Code "404" is treated as an expired login: the application's user
                            // and the stored token are cleared, then loadView redraws the page.
                            SaveOrDeletePrefrence.delete(getActivity(), "token");
                            ToastUtil.showShort("登录超时");
                            loadView();
                        } else {
                            // Any other code just shows the server's message.
                            ToastUtil.showShort(object1.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 4:
                    String data4 = (String) msg.obj;
                    LogUtils.e("签到 数据" + data4);
                    try {
                        JSONObject object4 = new JSONObject(data4);
                        LogUtils.e(data4);
                        // Both "1" and "-1" play the animation and add points; "201" only sets the
                        // signed label and shows the message, with no point change.
                        if ("1".equals(object4.getString("code")) || "-1".equals(object4.getString("code"))) {
                            signAnimation();
                        } else if ("201".equals(object4.getString("code"))) {
                            mineIntegral.setText("已签到");
                            ToastUtil.showShort(object4.getString("message"));
                        } else {
                            ToastUtil.showShort(object4.getString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        ;
    };

    /*请求权限回调*/
    private final int CAMERA_REQUEST_CODE = 1;

    /**
     * Request code 1 here is the permission channel, separate from the login activity result that
     * also uses 1. When the first permission is granted it dials Config.CustomerNum directly; a
     * denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e("权限回调2----");
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + Config.CustomerNum));
                startActivity(intent);
            }
        }
    }

    /*填充数据*/
    private void setUserDatas(MineUserJson user) {

        // Name and phone are saved under the keys "yuyue_name" and "Yuyue_phone", whose case
        // differs; readers must use the same spelling.
        SaveOrDeletePrefrence.save(getActivity(), "yuyue_name", user.getData().getUsername());
        SaveOrDeletePrefrence.save(getActivity(), "Yuyue_phone", user.getData().getPhone());

        mineName.setText(user.getData().getUsername());
        // Avatar is cropped to a circle, and the grey header image used when logged out shows
        // until the load finishes.
        Glide.with(mActivity).load(user.getData().getImage()).bitmapTransform(new GlideCircleTransform
                (getActivity
                        ())).placeholder(R.mipmap.img_mine_header_grey).into(mineIcon);
        // A null vip or "0" both count as non-member and show the same labels as the logged-out
        // state.
        if (user.getData().getVip() != null && !"0".equals(user.getData().getVip())) {
            tvVip1.setText("逸+会员中心·");
            mineVip.setText("立享福利 >");
        } else {
            tvVip1.setText("成为逸+会员·");
            mineVip.setText("开通会员 >");
        }
        // A null is_sign or "0" means not yet signed today, so tapping mine_integral can send a
        // sign-in request.
        if (user.getData().getIs_sign() != null && !"0".equals(user.getData().getIs_sign())) {
            mineIntegral.setText("已签到");
        } else {
            mineIntegral.setText("点击签到");
        }

        // hmy_vip "1", "2" and "3" pick matching recharge icons; null, "0" or any other value
        // hides the icon.
        if (user.getData().getHmy_vip() != null && !"0".equals(user.getData().getHmy_vip())) {
            if ("1".equals(user.getData().getHmy_vip())) {
                ivIconRechargel.setVisibility(View.VISIBLE);
                ivIconRechargel.setImageResource(R.mipmap.icon_recharge1);

            } else if ("2".equals(user.getData().getHmy_vip())) {
                ivIconRechargel.setVisibility(View.VISIBLE);
                ivIconRechargel.setImageResource(R.mipmap.icon_recharge2);

            } else if ("3".equals(user.getData().getHmy_vip())) {
                ivIconRechargel.setVisibility(View.VISIBLE);
                ivIconRechargel.setImageResource(R.mipmap.icon_recharge3);

            } else {
                ivIconRechargel.setVisibility(View.GONE);
            }
        } else {
            ivIconRechargel.setVisibility(View.GONE);
        }

        // Balance is shown as an integer part with a trailing dot plus a separate decimal part;
        // null or empty gives "0." and "00".
        if (user.getData().getYu_e() == null) {
            mineWalletNum.setText("0.");
            mineWalletNumDecimal.setText("00");
        } else {
            if (!TextUtils.isEmpty(user.getData().getYu_e())) {
                // Splitting on a literal dot: "128.50" shows "128." and "50", "128.5" shows "128."
                // and "5" with no padding, and "128" shows "128." and "00".
                String[] split = user.getData().getYu_e().split("\\.");
                if (split != null && split.length > 0) {
                    String s = split[0];
                    mineWalletNum.setText(s + ".");

                    if (split.length > 1) {
                        mineWalletNumDecimal.setText(split[1]);
                    } else {
                        mineWalletNumDecimal.setText("00");
                    }
                } else {
                    mineWalletNum.setText(user.getData().getYu_e() + ".");
                    mineWalletNumDecimal.setText("00");
                }
            } else {
                mineWalletNum.setText("0.");
                mineWalletNumDecimal.setText("00");
            }

        }

        // A null integral shows "0.00", while logged out shows "0"; both parse as numbers in
        // signAnimation.
        if (user.getData().getIntegral() == null) {
            mineIntegralNum.setText("0.00");
        } else {
            mineIntegralNum.setText(user.getData().getIntegral());
        }

        if (user.getData().getCoupon_number() == null) {
            mineCouponNum.setText("0");
        } else {
            // Appending "" converts coupon_number to text whatever its type.
            mineCouponNum.setText(user.getData().getCoupon_number() + "");
        }

        // Example: card_number "3" sets isHaveCard and shows 3, so ll_card opens the card package
        // screen; "0" or empty shows 0 and opens the plain card screen.
        if (!TextUtils.isEmpty(user.getData().getCard_number()) && !"0".equals(user.getData()
                .getCard_number())) {
            isHaveCard = true;
            mineCardNum.setText(user.getData().getCard_number() + "");
        } else {
            isHaveCard = false;
            mineCardNum.setText("0");
        }


        // A non-empty unionid hides the reminder dot; empty or null shows it.
        if (!TextUtils.isEmpty(user.getData().getUnionid())) {
            mineIconRedPoint.setVisibility(View.GONE);
        } else {
            mineIconRedPoint.setVisibility(View.VISIBLE);
        }

    }

    /*跳登陆页面*/
    private void jumpLogin() {
        // Request code 1 is the only code onActivityResult reacts to, so returning from login
        // reloads the page.
        startActivityForResult(new Intent(getActivity(), LoginWithSmsActivity.class), 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login returns reload here as well as in onResume, so the profile may be requested twice.
        if (requestCode == 1) {
            LogUtils.e("登录回来");
            loadView();
        }
    }

    //签到动画
    private void signAnimation() {
        // First step slides the container 160 px right over one second; fill-after holds it there
        // until the second step starts.
        Animation animation = new TranslateAnimation(0, 160, 0, 0);
        animation.setDuration(1000);
        mineIntegral2.setAnimation(animation);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        mineIntegral2.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The return slide starts at 155 rather than 160, so the container jumps 5 px left
                // before sliding back to its origin over one second.
                Animation animation2 = new TranslateAnimation(155, 0, 0, 0);
                animation2.setDuration(1000);
                mineIntegral2.setAnimation(animation2);
                animation2.setFillEnabled(true);
                animation2.setFillAfter(true);
                mineIntegral2.startAnimation(animation2);
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Labels and points change only after both slides end; leaving the page
                        // mid-animation can delay or skip this update.
                        mineIntegral.setText("已签到");
                        // This parses whatever the ticker shows. Works when it holds a number,
                        // e.g. "120" becomes 125 and the "0.00" placeholder (set when integral is
                        // null) becomes 5; any fraction is dropped. Non-numeric text makes the
                        // parse throw inside the animation callback.
                        int num = (int) Double.parseDouble(mineIntegralNum.getText().toString().trim()) + 5;
                        // The ticker animates from the old value to the new total.
                        mineIntegralNum.setText(num + "");
                        ToastUtil.showShort("签到成功");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
