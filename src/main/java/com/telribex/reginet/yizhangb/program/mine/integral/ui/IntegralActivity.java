/*
 * Drives the points screen: it shows the user's profile and point total, the daily sign-in button
 * with its reward countdown, a grid of exchange items and the sign-in rule. initData fires four
 * HTTP requests with an empty header map. Each request is tagged with the handler case that parses
 * its reply, so replies can arrive in any order. The handler cases, setUserDatas and signGiftShow
 * share the fields user, signGift, signRule and dataList. Taps on the sign-in button and the rule
 * link send further requests through the same handler, and replies update the views or open
 * dialogs.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CouponJson;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralCouponJson;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralGoodsJson;
import com.telribex.reginet.yizhangb.program.mine.integral.sign.adapter.SignRvAdapter;
import com.telribex.reginet.yizhangb.program.mine.integral.sign.entity.IntegralSignRuleJson;
import com.telribex.reginet.yizhangb.program.mine.integral.sign.interfaces.OnSignClickListener;
import com.telribex.reginet.yizhangb.program.mine.user.entity.MineUserJson;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideCircleTransform;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.DateUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * Uses the initView, initData, initListener and getLayoutId hooks of BaseActivity; the views below
 * are bound by ButterKnife from R.layout.activity_integral.
 */
public class IntegralActivity extends BaseActivity {

    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.tv_sign_today)
    TextView tvSignToday;
    @BindView(R.id.tv_integral_total)
    TextView tvIntegralTotal;
    @BindView(R.id.tv_day_sign_gift)
    TextView tvDaySignGift;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.ll_integral_middle)
    LinearLayout llIntegralMiddle;
    @BindView(R.id.ll_integral_exchange)
    LinearLayout llIntegralExchange;
    @BindView(R.id.rv_integral_exchange)
    RecyclerView rvIntegralExchange;
    @BindView(R.id.tv_integral_record)
    TextView tvIntegralRecord;
    /**
     * Adapter for the seven-column sign-in grid; it receives the signGift list and, once a streak
     * is known, the current streak length.
     */
    private SignRvAdapter signRvAdapter;

    /**
     * Rule text from the last successful case 5 reply; while it is empty, a tap on the rule link
     * fetches it instead of opening the dialog.
     */
    private String signRule;
    /**
     * Last parsed user reply; it is null until case 4 succeeds, and signGiftShow reads it without
     * a null check.
     */
    private MineUserJson user;
    private TongAdapter mAdapter;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * activity, so each case below touches views on that thread; every case except 0 parses a JSON
     * string in msg.obj and swallows any parse failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The "please check the network" toast.
                    ToastUtil.showShort(IntegralActivity.this, "请检查网络");
                    break;
                // Exchange items: on code "1", dataList is emptied first so a refresh replaces
                // rather than appends, and the whole exchange section is hidden when the server
                // returns no items.
                case 1: {
                    String json = (String) msg.obj;
                    LogUtils.e("积分商城商品 数据:" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        if ("1".equals(obj.getString("code"))) {
                            dataList.clear();
                            IntegralGoodsJson goodsJson = new Gson().fromJson(json, IntegralGoodsJson.class);
                            if (goodsJson != null && goodsJson.getData() != null && goodsJson.getData().size() > 0) {
                                llIntegralExchange.setVisibility(View.VISIBLE);
                                dataList.addAll(goodsJson.getData());
                            } else {
                                llIntegralExchange.setVisibility(View.GONE);
                            }
                            // mAdapter already exists here because initView builds it before
                            // initData sends the request.
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(IntegralActivity.this, obj.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Point total: data.sum is shown as is, or "0" when empty; a missing key throws
                // and is caught, leaving the previous text.
                case 2: {
                    String json = (String) msg.obj;
                    LogUtils.e("获取积分 数据:" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        if (obj.getString("code").equals("1")) {
                            JSONObject dataObj = obj.getJSONObject("data");
                            String sum = dataObj.getString("sum");
                            if (!TextUtils.isEmpty(sum)) {
                                // The same view is also written by setUserDatas from the user's
                                // integral field, so whichever reply arrives last decides the
                                // shown total.
                                tvIntegralTotal.setText(sum + "");
                            } else {
                                tvIntegralTotal.setText("0");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Sign-in result: code "-1" and code "1" both count as success and both re-fetch
                // the user (case 4) so the button, streak and total refresh.
                case 3: {
                    String json = (String) msg.obj;
                    LogUtils.e("签到 数据" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        LogUtils.e(json);
                        if ("-1".equals(obj.getString("code")) || "1".equals(obj.getString("code"))) {
                            ToastUtil.showShort("签到成功");
                            Map<String, String> mapHead = new HashMap<>();
                            MyHttpUtils.okHttpUtilsHead(getApplicationContext(), mapHead, handler, 4, 0, MyUrl.LoadMineData);
                            // Only code "1" carries a coupon in data, whose title is shown in the
                            // gift dialog; with "-1" no gift dialog opens.
                            if ("1".equals(obj.getString("code"))) {
                                CouponJson.DataBean signGift = new Gson().fromJson(obj.getString("data"), CouponJson.DataBean.class);
                                String title = signGift.getTitle();
                                signGiftDialog(title);
                            }
                        } else {
                            ToastUtil.showShort(obj.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // User info: the parsed reply replaces user, refreshes the views and is also
                // stored on the application object.
                case 4: {
                    String json = (String) msg.obj;
                    LogUtils.e("用户信息：" + json);
                    try {
                        JSONObject obj = new JSONObject(json);
                        if ("1".equals(obj.getString("code"))) {
                            Gson gson = new Gson();
                            user = gson.fromJson(json, MineUserJson.class);
                            setUserDatas();
                            ((MyApp) (getApplication())).setUser(user);
                        } else {
                            ToastUtil.showShort(obj.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Sign rule and gift coupons; the rule dialog opens only when ruleDialogShow was
                // set by a tap on the rule link, never after the initial load from initData.
                case 5: {

                    String json = (String) msg.obj;
                    LogUtils.e("签到规则：" + json);

                    try {
                        JSONObject obj = new JSONObject(json);
                        if ("1".equals(obj.getString("code"))) {
                            IntegralSignRuleJson signRuleJson = new Gson().fromJson(json, IntegralSignRuleJson.class);
                            IntegralSignRuleJson.DataBean dataBean = signRuleJson.getData();

                            if (dataBean != null) {
                                signRule = dataBean.getRule();
                                if (!TextUtils.isEmpty(signRule)) {
                                    if (ruleDialogShow) {
                                        ruleDialog();
                                    }
                                } else {
                                    ToastUtil.showShort("暂无签到规则");
                                }

                                // signRuleCouponList is looked up by the sign-grid click listener
                                // to find the coupon for a tapped day.
                                if (signRuleCouponList == null) {
                                    signRuleCouponList = new ArrayList<>();
                                }
                                signRuleCouponList.clear();

                                // signGift is cleared and refilled only when coupons are present;
                                // with none, it keeps the days from an earlier reply while
                                // signRuleCouponList is left empty.
                                if (dataBean.getCoupons() != null && dataBean.getCoupons().size() > 0) {
                                    signGift.clear();
                                    signRuleCouponList.addAll(dataBean.getCoupons());
                                    for (CouponJson.DataBean bean : dataBean.getCoupons()) {
                                        // A sign_day that isn't an integer throws here, leaving
                                        // signGift with only the days parsed so far.
                                        signGift.add(Integer.parseInt(bean.getSign_day()));
                                    }
                                    // If the user reply has not arrived, user is null and this
                                    // call throws, which the catch absorbs; setUserDatas calls
                                    // signGiftShow again once user is set.
                                    signGiftShow();
                                }
                            }
                        } else {
                            ToastUtil.showShort(obj.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Reset in finally so a failed or non-"1" reply still stops a later load
                        // from popping the dialog.
                        ruleDialogShow = false;
                    }
                }
                break;
            }
        }
    };
    /**
     * Set only by the rule-link tap and cleared after every case 5 reply.
     */
    private boolean ruleDialogShow = false;
    /**
     * Coupons from the rule reply, matched by sign_day against a tapped grid day.
     */
    private List<CouponJson.DataBean> signRuleCouponList = new ArrayList<>();


    @Override
    public void initView() {
        initTitleBar("积分商城", "积分明细", new TitleListener() {
            @Override
            public void RightClick() {
                startActivity(new Intent(IntegralActivity.this, IntegralDetailedActivity.class));
            }
        });

        // The adapters must exist before initListener attaches click listeners and before any
        // handler reply calls setData on them.
        initRecycleView();

        //设置广告图片的宽高为屏幕比例的2:1
        try {
            // A zero width means the screen size isn't known yet, so the layout's own size is
            // kept; for a width of 1080 the banner becomes 1080 by 540.
            if (MyApp.screenWidth != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyApp.screenWidth, MyApp.screenWidth / 2);
                llIntegralMiddle.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // The same empty header map is reused for all four requests; the numbers 4, 2, 1 and 5
        // pick the handler case for each reply.
        Map<String, String> mapHead = new HashMap<>();
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), mapHead, handler, 4, 0, MyUrl.LoadMineData);

        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), mapHead, handler, 2, 0, MyUrl.GetJF);

        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), mapHead, handler, 1, 0, MyUrl.IntegralRecommendGoods);

        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), mapHead, handler, 5, 0, MyUrl.SignRule);

    }

    /**
     * Copies user data into the header views and preferences, then recomputes the gift countdown;
     * it does nothing while user is null.
     */
    private void setUserDatas() {

        if (user != null) {
            // Name and phone are stored in preferences under these exact keys.
            SaveOrDeletePrefrence.save(this, "yuyue_name", user.getData().getUsername());
            SaveOrDeletePrefrence.save(this, "Yuyue_phone", user.getData().getPhone());
            tvUserName.setText(user.getData().getUsername());
            Glide.with(this)
                    .load(user.getData().getImage())
                    .bitmapTransform(new GlideCircleTransform(MyApp.getInstance()))
                    .placeholder(R.mipmap.img_mine_header_)
                    .into(ivUserHeader);
            // A null or "0" vip value counts as a regular member; any other value shows the
            // plus-member label, and the selected state lets the view style the two tiers
            // differently.
            if (user.getData().getVip() == null || "0".equals(user.getData().getVip())) {
                tvUserVip.setSelected(false);
                tvUserVip.setText("普通会员");
            } else {
                tvUserVip.setText("逸+会员");
                tvUserVip.setSelected(true);
            }

            // The sign button stays enabled only while is_sign is empty or "0"; after a sign-in it
            // is disabled and shows the streak length.
            if (TextUtils.isEmpty(user.getData().getIs_sign()) || "0".equals(user.getData().getIs_sign())) {
                tvSignToday.setText("今日签到获得5积分");
                tvSignToday.setEnabled(true);
            } else if (!TextUtils.isEmpty(user.getData().getSign_day())) {
                tvSignToday.setText("已连续签到" + user.getData().getSign_day() + "天");
                tvSignToday.setEnabled(false);
            }
            if (TextUtils.isEmpty(user.getData().getIntegral())) {
                tvIntegralTotal.setText("0");
            } else {
                tvIntegralTotal.setText(user.getData().getIntegral());
            }

            signGiftShow();
        }
    }

    /**
     * Shows how many days remain to the next gift day in signGift, taken in list order; it needs
     * user to be set.
     */
    private void signGiftShow() {

        // With no streak, the first gift day is the countdown: gift days [3, 7] give "3天".
        if (TextUtils.isEmpty(user.getData().getSign_day()) || "0".equals(user.getData().getSign_day())) {
            if (signGift != null && signGift.size() > 0)
                tvDaySignGift.setText(signGift.get(0) + "天");
        } else {
            // Signed in today, so the stored streak is current: streak 4 with gift days [3, 7, 15]
            // skips 3 and shows 7 − 4 = "3天"; if no gift day exceeds the streak, the text is left
            // unchanged.
            if ("1".equals(user.getData().getIs_sign())) {
                // A non-numeric sign_day throws here, and nothing in this branch catches it.
                int signDay = Integer.parseInt(user.getData().getSign_day());

                if (signGift != null && signGift.size() > 0)
                    for (int day : signGift) {
                        if (signDay < day) {
                            tvDaySignGift.setText(day - signDay + "天");
                            break;
                        } else {
                            continue;
                        }
                    }
                // The grid receives the streak and gift days so it can mark signed and gift days.
                signRvAdapter.setSignDayAndGiftDay(signDay, signGift);
            } else {
                // Not signed today: the streak only counts if the last sign-in time, parsed as a
                // long, falls on yesterday; a parse failure is caught and leaves the views
                // unchanged.
                try {
                    if (DateUtil.isYesterday(Long.parseLong(user.getData().getSign_time()))) {
                        int signDay = Integer.parseInt(user.getData().getSign_day());
                        if (signGift != null && signGift.size() > 0)
                            for (int day : signGift) {
                                if (signDay < day) {
                                    tvDaySignGift.setText(day - signDay + "天");
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        signRvAdapter.setSignDayAndGiftDay(signDay, signGift);
                    } else {
                        if (signGift != null && signGift.size() > 0) {
                            tvDaySignGift.setText(signGift.get(0) + "天");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds both lists; both are empty until their replies arrive.
     */
    private void initRecycleView() {
        // Two columns of exchange items, using the project's FullyGridLayoutManager.
        rvIntegralExchange.setLayoutManager(new FullyGridLayoutManager(this, 2));
        mAdapter = new TongAdapter();
        rvIntegralExchange.setAdapter(mAdapter);

        // Seven columns in the sign-in grid, one per day.
        rvSign.setLayoutManager(new GridLayoutManager(this, 7));
        // signGift is never reassigned, only cleared and refilled, so the list given here stays
        // the one the handler updates.
        signRvAdapter = new SignRvAdapter(this, 0, signGift);
        rvSign.setAdapter(signRvAdapter);
    }

    /**
     * Runs after initView, so both adapters already exist.
     */
    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent;
                IntegralGoodsJson.DataBean dataBean = dataList.get(position);
                // Product type "2" is a coupon, converted to the coupon bean for the coupon
                // screen; any other type opens the goods screen with the raw bean.
                if ("2".equals(dataBean.getProduct_type())) {
                    intent = new Intent(IntegralActivity.this, IntegralCouponActivity.class);
                    intent.putExtra("bean", (new IntegralCouponJson.DataBean(dataBean)));
                } else {
                    intent = new Intent(IntegralActivity.this, IntegralGoodsActivity.class);
                    intent.putExtra("bean", dataBean);
                }

                if (dataBean != null) {
                    startActivityForResult(intent, 0);
                }
            }
        });

        // A tapped grid day opens a dialog only if a coupon from the rule reply has the same
        // sign_day; the first match wins, and an unmatched day does nothing.
        signRvAdapter.setOnItemClickListener(new OnSignClickListener() {
            @Override
            public void onItemClick(final int position, final int day) {
                for (int i = 0; i < signRuleCouponList.size(); i++) {
                    CouponJson.DataBean dataBean = signRuleCouponList.get(i);
                    if (Integer.toString(day).equals(dataBean.getSign_day())) {
                        new AlertDialog.Builder(IntegralActivity.this)
                                .setTitle("签到礼包")
                                .setMessage("签到满" + day + "天送" + dataBean.getTitle() + "一张")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }


    /**
     * One handler for the header links, the sign button and the exchange-record link, told apart
     * by view id.
     */
    @OnClick({R.id.ll_integral_goods, R.id.ll_integral_coupon, R.id.tv_sign_rule, R.id.ll_integral_prize, R.id.tv_sign_today,
            R.id.tv_integral_record})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_integral_goods://积分商城商品（全部）
                intent = new Intent(this, IntegralGoodsListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_integral_coupon://积分商城优惠券（全部）
                intent = new Intent(this, IntegralCouponListActivity.class);
                startActivity(intent);
                break;
            // The prize wheel is a web page opened with a title, its URL and the shared extra set
            // to -2.
            case R.id.ll_integral_prize://积分转盘
                intent = new Intent(this, OnlyWebActivity.class);
                intent.putExtra("title", "积分大转盘");
                intent.putExtra("url", MyUrl.H5Integral);
                intent.putExtra("shared", -2);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_sign_rule: //签到规则
                // Rule not loaded yet: set the flag and fetch it, and case 5 opens the dialog when
                // the reply arrives; otherwise the cached text is shown at once.
                if (TextUtils.isEmpty(signRule)) {
                    ruleDialogShow = true;
                    Map<String, String> mapHead = new HashMap<>();
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), mapHead, handler, 5, 0, MyUrl.SignRule);
                } else {
                    ruleDialog();
                }
                break;
            // Sends the sign-in request, whose reply case 3 turns into a toast, a user refresh and
            // possibly the gift dialog.
            case R.id.tv_sign_today: //今日签到
                Map<String, String> mapHead = new HashMap<>();
                MyHttpUtils.okHttpUtilsHead(this, mapHead, handler, 3, 0, MyUrl.QianDao);
                break;
            case R.id.tv_integral_record://兑换记录
                startActivity(new Intent(this, IntegralExchangeRecordActivity.class));
                break;
        }
    }

    /**
     * Gift days parsed from the rule coupons; shared by reference with signRvAdapter.
     */
    List<Integer> signGift = new ArrayList<>();
    /**
     * Exchange items shown by mAdapter; the item click listener indexes it by adapter position.
     */
    private List<IntegralGoodsJson.DataBean> dataList = new ArrayList<>();


    //签到显示礼包弹窗
    private void signGiftDialog(String giftName) {
        // The dialog shows one unit of the coupon named in a code "1" sign-in reply and closes on
        // an outside tap.
        final Dialog dialog = new Dialog(this, R.style.transparentDialog);
        View view = View.inflate(this, R.layout.dialog_sign_gift, null);
        TextView tvGift = view.findViewById(R.id.tv_gift);
        tvGift.setText(giftName + "*1");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //签到规则弹窗
    private void ruleDialog() {
        // Both call sites check that signRule is non-empty before opening this dialog.
        Dialog dialog = new Dialog(this, R.style.transparentDialog);
        View view = View.inflate(this, R.layout.dialog_rule, null);
        TextView tv_dialog_rule = view.findViewById(R.id.tv_dialog_rule);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTagging = view.findViewById(R.id.tv_tagging);
        ImageView imgCancel = view.findViewById(R.id.iv_cancel);
        tvTitle.setText("签到规则");
        tv_dialog_rule.setText(signRule + "");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Besides an outside tap, the close icon dismisses the dialog.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
