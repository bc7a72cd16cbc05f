/*
 * Shows the user's profile page. When the stored token holds the marker value "defaul", it fills
 * placeholder values; otherwise it requests the profile from MyUrl.LoadMineData through
 * MyHttpUtils and gets the reply on the handler. A reply with code "1" is parsed into a NewUser,
 * kept in the user field, shown by setUserDatas and stored on MyApp; a "404" reply clears the
 * session and reloads the page. loadView runs on resume, on becoming visible and after the login
 * screen returns. onViewClicked lets five entries through without login; every other click needs
 * both a login check and a loaded user, or it opens the login screen.
 */
package com.telribex.reginet.yizhangb.pro.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.imageloader.GlideCircleTransform;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.NewUser;
import com.telribex.reginet.yizhangb.pro.mine.ui.CarListActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.InvitationActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.MineTestActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.MyWalletAcitivity0;
import com.telribex.reginet.yizhangb.pro.mine.ui.SettingAcitivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.SupportCallWeActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.SupportQuestActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.UserInfoActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.VIPActivity0;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDDDActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDQDAcitivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDYYActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.XXDJActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.YHQActivity;
import com.telribex.reginet.yizhangb.pro.shop.ui.RefundListActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容：新个人主页
 */

public class MineFragment extends BaseFragment0 {

    @BindView(R.id.mie_te)
    TextView mieTe;
    @BindView(R.id.mine_te)
    TextView mineTe;
    @BindView(R.id.mine_setting)
    ImageView mineSetting;
    @BindView(R.id.mine_icon)
    ImageView mineIcon;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_vip)
    TextView mineVip;
    @BindView(R.id.mine_wallet_num)
    TextView mineWalletNum;
    @BindView(R.id.mine_integral_num)
    TextView mineIntegralNum;
    @BindView(R.id.mine_coupon_num)
    TextView mineCouponNum;
    @BindView(R.id.ll_mine_wallet)
    LinearLayout llMineWallet;
    @BindView(R.id.ll_mine_coupon)
    LinearLayout llMineCoupon;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_mine_nopay_num_news)
    TextView tvMineNopayNumNews;
    @BindView(R.id.tv_mine_noservice_num_news)
    TextView tvMineNoserviceNumNews;
    @BindView(R.id.tv_mine_coupon_num_news)
    TextView tvMineCouponNumNews;
    @BindView(R.id.wdyy1)
    TextView wdyy1;
    @BindView(R.id.wdyy2)
    TextView wdyy2;
    @BindView(R.id.wdyy3)
    TextView wdyy3;
    @BindView(R.id.wdyy4)
    TextView wdyy4;
    @BindView(R.id.tv_mine_address)
    TextView tvMineAddress;
    @BindView(R.id.tv_mine_car)
    TextView tvMineCar;
    @BindView(R.id.tv_mine_share)
    TextView tvMineShare;
    @BindView(R.id.tv_mine_xxdj)
    TextView tvMineXxdj;
    @BindView(R.id.tv_mine_q_a)
    TextView tvMineQA;
    @BindView(R.id.tv_mine_call_we)
    TextView tvMineCallWe;
    @BindView(R.id.tv_mine_more)
    TextView tvMineMore;
    private boolean tag;

    private NewUser user;
    private LoadToast lt;
    private View view;
    @BindView(R.id.tv_mine_test)
    TextView tvMineTest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine0;
    }

    /**
     * Left empty because data loading happens in onVisible, onResume and onActivityResult through
     * loadView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View contentView) {
        // Kept so loadView can tell whether the layout has been created yet; it stays null until
        // the base class hands over the content view.
        view = contentView;
    }

    @Override
    protected void onVisible() {
            // Refreshes the page each time the fragment becomes visible, so a login or logout made
            // elsewhere shows up without a resume.
            loadView();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("mineFragment----onResume");
        // A resume while visible can also pass onVisible, so loadView may start more than one
        // profile request.
        loadView();
    }
    /**
     * Rebuilds the header from the saved token, either synchronously with placeholders or
     * asynchronously through the handler with message code 2.
     */
    public void loadView() {
        // Skips work while the fragment is hidden, so only the visible page starts a network
        // request.
        if (!isVisible) {
            return;
        }
        // Before initView has run the bound views may not exist, so any setText below would fail.
        if (view == null) {
            return;
        }
        // The skin-test and XXDJ entries are hidden on every load, so they stay hidden after each
        // refresh.
        if (tvMineTest != null) {
            tvMineTest.setVisibility(View.GONE);
        }
        if (tvMineXxdj != null) {
            tvMineXxdj.setVisibility(View.GONE);
        }
        LogUtils.e("token====" + SaveOrDeletePrefrence.look(getActivity(), "token"));
        // The token "defaul" is treated as logged out: the page shows a login prompt and zero
        // balances and makes no request.
        if (SaveOrDeletePrefrence.look(getActivity(), "token").equals("defaul")) {
            mineName.setText("点击登录");
            mineVip.setText("");

            Glide.with(this).load(R.mipmap.img_mine_header_).into(mineIcon);
            mineWalletNum.setText("0");
            // Points use two decimals while wallet and coupon counts are whole numbers, matching
            // the fallbacks used in setUserDatas.
            mineIntegralNum.setText("0.00");
            mineCouponNum.setText("0");

          // When logged out the red dot on the avatar is always shown; setUserDatas hides it only
          // for a user with a non-empty unionid.
          mineIconRedPoint.setVisibility(View.VISIBLE);
        } else {
            // Passes 2 and 0 as the message codes, which the handler reads as the response body
            // and as a network failure.
            MyHttpUtils.header(getActivity(), handler, 2, 0, MyUrl.LoadMineData);
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly; message 0 shows a network warning
     * and message 2 carries the JSON reply as a String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;

                case 2://刷新用户信息
                    // The reply can arrive after the fragment is detached, and then there is no
                    // activity for preferences, toasts or the application object.
                    if (getActivity() == null) {
                        break;
                    }

                    // The raw text is parsed twice: once as a JSONObject to read code, then again
                    // with Gson into NewUser only on success.
                    String json2 = (String) msg.obj;
                    LogUtils.e("用户信息：" + json2);
                    try {
                        JSONObject object = new JSONObject(json2);
                        // For code "1", user is set here, and that makes the login-only branch of
                        // onViewClicked reachable.
                        if (object.getString("code").equals("1")) {

                            Gson gson = new Gson();
                            user = gson.fromJson(json2, NewUser.class);

                            setUserDatas(user);
                            ((MyApp) getActivity().getApplication()).setUser(user);
                        } else if (object.getString("code").equals("404")) {
                            ((MyApp) getActivity().getApplication()).deleteUser();
                            //清除token
                            SaveOrDeletePrefrence.delete(getActivity(),"token");

                            // Uses the application context because this fragment may not be in the
                            // foreground when the session expires.
                            ToastUtil.showShort(MyApp.getInstance(),"登录超时");
                            // Runs the page again after the token is deleted, so the screen is
                            // rebuilt from the cleared token.
                            loadView();
                        } else {
                            // Any other code shows the server's message field; a reply without
                            // code or message throws JSONException and only logs the stack trace.
                            ToastUtil.showShort(getActivity(), object.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply changes nothing on screen and keeps the previous user
                        // value.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Copies the profile into the header and saves name and phone under the keys "yuyue_name" and
     * "Yuyue_phone" for other screens to read.
     */
    private void setUserDatas(NewUser user) {
        SaveOrDeletePrefrence.save(getActivity(),"yuyue_name",user.getData().getUsername());
        SaveOrDeletePrefrence.save(getActivity(),"Yuyue_phone",user.getData().getPhone());
        mineName.setText(user.getData().getUsername());

        // The placeholder shows until the image loads, and GlideCircleTransform crops it to a
        // circle.
        Glide.with(this).load(user.getData().getImage()).bitmapTransform(new GlideCircleTransform(getActivity())).placeholder(R.mipmap.img_mine_header_).into(mineIcon);

        // Only the exact string "0" gives the ordinary-member label; for example "1", or a null
        // vip, shows the 逸+ label, since "0".equals(null) is false.
        mineVip.setText("0".equals(user.getData().getVip())?"普通会员":"逸+会员");
        // Null counts fall back to the same defaults as the logged-out view, e.g. a missing
        // balance shows "0".
        if (user.getData().getYu_e() == null) {
            mineWalletNum.setText("0");
        } else {
            mineWalletNum.setText(""+user.getData().getYu_e());
        }
        if (user.getData().getIntegral() == null) {
            mineIntegralNum.setText("0.00");
        } else {
            mineIntegralNum.setText(user.getData().getIntegral());
        }
        if (user.getData().getCoupon_number() == null) {
            mineCouponNum.setText("0");
        } else {
            mineCouponNum.setText(user.getData().getCoupon_number());
        }
        // The red dot shows when unionid is null or empty and hides once it has a value.
        if(!TextUtils.isEmpty(user.getData().getUnionid())){
            mineIconRedPoint.setVisibility(View.GONE);
        }else mineIconRedPoint.setVisibility(View.VISIBLE);
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1, which opens a phone call to Config.CustomerNum; other codes
        // are ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e("权限回调2----");
        switch (requestCode) {

            case CAMERA_REQUEST_CODE:
                // An empty grant array happens when the request is cancelled, so both the length
                // and the first result are checked before dialing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL dials right away, which is why it is started only after the
                    // permission is granted.
                    Uri data = Uri.parse("tel:" + Config.CustomerNum);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;

            default:

                break;
        }
    }

    /**
     * Used as a switch case label, so it must stay a constant expression, which private final int
     * with a literal satisfies.
     */
    private final int CAMERA_REQUEST_CODE = 1;

    /**
     * First routes the entries that need no login, then sends everything else through the login
     * check; order-list entries pass an "open" value that picks the starting tab.
     */
    @OnClick({2131756072, 2131756074, 2131756075, 2131756076, 2131756088, 2131756086, 2131756087, 2131756090,
            2131756089, 2131756091, 2131756092, 2131756105, 2131756082, 2131756077, 2131756080, 2131756083, 2131756104,
            2131756098, 2131756099, 2131756100, 2131756101, 2131756102, 2131756103, 2131756093, 2131756094, 2131756095,
            2131756096, 2131756097})
    public void onViewClicked(View view) {

        // Each case here returns, so these views never reach the login check below.
        switch (view.getId()) {
            case R.id.mine_vip:
                Intent intent = new Intent(getActivity(), VIPActivity0.class);
                startActivity(intent);
                return;
            case R.id.tv_mine_q_a:
                Intent intent1 = new Intent(getActivity(), SupportQuestActivity.class);
                startActivity(intent1);
                return;
            case R.id.tv_mine_call_we:
                Intent intent2 = new Intent(getActivity(), SupportCallWeActivity.class);
                startActivity(intent2);
                return;
            case R.id.tv_mine_more:
                Intent intent3 = new Intent(getActivity(), SettingAcitivity.class);
                startActivity(intent3);
                return;
            case R.id.tv_mine_test://跳转到皮肤测试
                startActivity(new Intent(getContext(), MineTestActivity.class));
                return;
        }
        //以下必须要登录
        if (CommonUtil.checkLogin(getActivity()) && user != null) {
            // Reached only when checkLogin passes and a profile reply with code "1" has filled
            // user; until then even a logged-in tap goes to login.
            switch (view.getId()) {
                case R.id.mine_icon://个人资料
                    Intent intent5 = new Intent(getActivity(), UserInfoActivity.class);
                    // NewUser is put straight into the intent, so it must be serializable or
                    // parcelable for putExtra to accept it.
                    intent5.putExtra("user", user);
                    startActivity(intent5);
                    break;
                case R.id.mine_setting://更多设置
                    // The settings icon opens the same profile screen as the avatar, not
                    // SettingAcitivity, which tv_mine_more opens.
                    Intent intent6 = new Intent(getActivity(), UserInfoActivity.class);
                    intent6.putExtra("user", user);
                    startActivity(intent6);
                    break;
                case R.id.ll_mine_wallet://钱包
                    Intent i1 = new Intent(getActivity(), MyWalletAcitivity0.class);
                    startActivity(i1);
                    break;
                case R.id.ll_mine_coupon://优惠券
                    Intent i3 = new Intent(getActivity(), YHQActivity.class);
                    startActivity(i3);
                    break;
                case R.id.ll_integral://签到积分
                    Intent i6 = new Intent(getActivity(), WDQDAcitivity.class);
                    startActivity(i6);
                    break;
                // Appointment entries send open as 1 for all, 2 unpaid, 3 awaiting service, 4
                // refund and 0 completed; for example wdyy2 sends 3.
                case R.id.wdyy0://全部预约
                    Intent i12 = new Intent(getActivity(), WDYYActivity.class);
                    i12.putExtra("open", 1);
                    startActivity(i12);
                    break;
                case R.id.wdyy1://待付款
                    Intent i9 = new Intent(getActivity(), WDYYActivity.class);
                    i9.putExtra("open", 2);
                    startActivity(i9);
                    break;
                case R.id.wdyy2://待服务
                    Intent i10 = new Intent(getActivity(), WDYYActivity.class);
                    i10.putExtra("open", 3);
                    startActivity(i10);
                    break;
                case R.id.wdyy3://退款
                    Intent i16 = new Intent(getActivity(), WDYYActivity.class);
                    i16.putExtra("open", 4);
                    startActivity(i16);
                    break;
                case R.id.wdyy4://已完成
                    Intent i13 = new Intent(getActivity(), WDYYActivity.class);
                    i13.putExtra("open", 0);
                    startActivity(i13);
                    break;
                case R.id.wddd0://商城全部订单
                    Intent i17 = new Intent(getActivity(), WDDDActivity.class);
                    i17.putExtra("open", 1);
                    startActivity(i17);
                    break;
                case R.id.wddd1://待付款
                    Intent i18 = new Intent(getActivity(), WDDDActivity.class);
                    i18.putExtra("open", 2);
                    startActivity(i18);
                    break;
                case R.id.wddd2://待收货
                    Intent i19 = new Intent(getActivity(), WDDDActivity.class);
                    i19.putExtra("open", 3);
                    startActivity(i19);
                    break;
                // Refunds open RefundListActivity with no extra instead of a WDDDActivity tab.
                case R.id.wddd3://退换货申请页面
                    Intent i21 = new Intent(getActivity(), RefundListActivity.class);
                    startActivity(i21);
                    break;
                case R.id.wddd4://已完成
                    Intent i22 = new Intent(getActivity(), WDDDActivity.class);
                    i22.putExtra("open", 0);
                    startActivity(i22);
                    break;
                case R.id.tv_mine_address://收货地址
                    Intent i20 = new Intent(getActivity(), MineAddressActivity.class);
                    // Passes type as the String "1", not an int, so the receiver must read it as a
                    // String.
                    i20.putExtra("type", "1");
                    startActivity(i20);
                    break;
                case R.id.tv_mine_car://我的挂靠车
                    Intent i21s = new Intent(getActivity(), CarListActivity.class);
                    startActivity(i21s);
                    break;
                case R.id.tv_mine_share://我的邀请
                    Intent inten2 = new Intent(getActivity(), InvitationActivity.class);
                    startActivity(inten2);
                    break;
                case R.id.tv_mine_xxdj://修修地盘
                    Intent inten3 = new Intent(getActivity(), XXDJActivity.class);
                    startActivity(inten3);
                    break;
            }
        } else {
            // Also reached when login passes but user is still null, e.g. while the profile
            // request is pending or after it failed.
            LogUtils.e("user为空");
            jumpLogin();
        }
    }

    /**
     * Shown for logged-out users and for profiles with an empty unionid, hidden otherwise.
     */
    @BindView(R.id.mine_icon_red_point)
    ImageView mineIconRedPoint;

    /**
     * 未登录跳转到登录
     */
    private void jumpLogin() {
        LogUtils.e("跳转到登录页面");
        Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
        // Request code 1 makes onActivityResult reload the page when the login screen closes.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 1 whatever the result code, so cancelling login also re-checks
        // the token.
        switch (requestCode) {
            case 1:
                LogUtils.e("登录回来");
                loadView();
                break;

        }
    }
}
