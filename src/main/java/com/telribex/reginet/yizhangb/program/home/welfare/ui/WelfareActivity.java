/*
 * Runs the welfare center screen: it loads new-user coupons, member coupons, rules and activity
 * entries from one endpoint, shows them in four lists, and lets the user claim coupon packs or
 * open linked screens. initView binds each RecyclerView to an adapter built on one of the four
 * list fields. initData sends the request whose reply reaches the handler as message 1. The
 * handler clears and refills those same list objects, shows or hides each section, and passes the
 * lists back to the adapters. Claim buttons go through getCoupon, whose reply arrives as message
 * 2. initListener reads mActivitiesAdapter, which only initView assigns, so initView must run
 * first.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.ActivityBannerJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceListActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.adapter.WelfareActivityAdapter;
import com.telribex.reginet.yizhangb.program.home.welfare.adapter.WelfareRulesAdapter;
import com.telribex.reginet.yizhangb.program.home.welfare.adapter.WelfareYhqAdapter;
import com.telribex.reginet.yizhangb.program.home.welfare.adapter.WelfareYhqVipAdapter;
import com.telribex.reginet.yizhangb.program.home.welfare.entity.WelfareJson;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.ui.VipActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.InvitationActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 福利中心
 */
public class WelfareActivity extends BaseActivity {
    @BindView(R.id.rv_yhq)
    RecyclerView rvYhq;
    @BindView(R.id.ll_new_coupons)// 新人专享卡券布局
            LinearLayout llNewCoupons;
    @BindView(R.id.rv_rules)
    RecyclerView rvRules;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.rv_activities)
    RecyclerView rvActivities;
    @BindView(R.id.tv_yhq_look)
    TextView tvYhqLook;
    @BindView(R.id.tv_yhq_look_vip)
    TextView tvYhqLookVip;
    @BindView(R.id.rv_yhq_vip)
    RecyclerView rvYhqVip;
    @BindView(R.id.ll_activities)
    LinearLayout llActivities;
    @BindView(R.id.ll_red_pack)
    RelativeLayout llRedPack;//  福利
    @BindView(R.id.ll_vip_coupons)
    LinearLayout llVipCoupons;// 会员卡券布局

    /**
     * The four adapters are created once in initView and refreshed by the handler. Each one
     * receives the matching list field, so the adapter and the activity work on the same list
     * object.
     */
    private WelfareYhqAdapter mAdapter;
    private WelfareYhqVipAdapter mVipAdapter;
    private WelfareRulesAdapter mRulesAdapter;
    private WelfareActivityAdapter mActivitiesAdapter;// 活动详情

    @Override
    public int getLayoutId() {
        return R.layout.activity_fuli;
    }

    /**
     * The list fields already hold empty ArrayLists here, because field initializers run when the
     * object is constructed. Each adapter therefore starts with a non-null, empty list.
     */
    @Override
    public void initView() {
        // Both coupon grids use two columns, so the collapsed count of 4 used in onViewClicked
        // shows two rows.
        rvYhq.setLayoutManager(new FullyGridLayoutManager(this, 2));
        mAdapter = new WelfareYhqAdapter(this, listData);
        rvYhq.setAdapter(mAdapter);
        rvYhqVip.setLayoutManager(new FullyGridLayoutManager(this, 2));
        mVipAdapter = new WelfareYhqVipAdapter(this, listDataVip);
        rvYhqVip.setAdapter(mVipAdapter);
        rvRules.setLayoutManager(new FullyLinearLayoutManager(this));
        mRulesAdapter = new WelfareRulesAdapter(this, listDataRules);
        rvRules.setAdapter(mRulesAdapter);
        rvActivities.setLayoutManager(new FullyLinearLayoutManager(this));
        mActivitiesAdapter = new WelfareActivityAdapter(this, listDataActivities);
        rvActivities.setAdapter(mActivitiesAdapter);
    }

    /**
     * Sends an empty parameter map. The reply is expected back on the handler with what=1, and
     * network failure comes back as 0.
     */
    @Override
    public void initData() {
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            MyHttpUtils.okHttpUtilsHead(this, paramsMap, handler, 1, 0, MyUrl.WelfareCenter);
        } catch (Exception e) {
            // If building or sending the request throws, the loading dialog is closed here. This
            // keeps it from staying on screen. The dismiss call is wrapped separately so that its
            // own failure cannot stop the outer stack trace from printing.
            try {
                LoadDialog.dismiss(WelfareActivity.this);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Routes a tapped activity entry by its jump string. The known values are "custom", the
        // member page, first-order offer, recharge page and web page. Any other value falls
        // through to a generic picture page. Most branches send a logged-out user to SMS login
        // first.
        mActivitiesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                // For "custom", the class named in android_to is loaded by reflection and started
                // for a result. An empty name does nothing. A class name that cannot be loaded or
                // started is caught and only printed.
                if ("custom".equals(listDataActivities.get(pos).getJump())) {
                    if (!CommonUtil.checkLogin(WelfareActivity.this)) {
                        ToastUtil.showShort("您还没有登录");
                        startActivity(new Intent(WelfareActivity.this, LoginWithSmsActivity.class));
                    } else {
                        try {
                            if (!TextUtils.isEmpty(listDataActivities.get(pos).getAndroid_to())) {
                                Class cls = Class.forName(listDataActivities.get(pos).getAndroid_to());
                                Intent intent = new Intent(WelfareActivity.this, cls);
                                startActivityForResult(intent, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("会员页".equals(listDataActivities.get(pos).getJump())) {
                    if (!CommonUtil.checkLogin(WelfareActivity.this)) {
                        ToastUtil.showShort("您还没有登录");
                        startActivity(new Intent(WelfareActivity.this, LoginWithSmsActivity.class));
                    } else {
                        Intent intent = new Intent(WelfareActivity.this, VipActivity.class);
                        startActivity(intent);
                    }
                } else if ("首单特惠".equals(listDataActivities.get(pos).getJump())) {
                    LogUtils.e("???");
                    Intent intent = new Intent(WelfareActivity.this, ServiceListActivity.class);
                    intent.putExtra("category_value", "1");
                    // The stored "wsid" value is forwarded only when it is non-empty and differs
                    // from the placeholder "defaul". Otherwise the extra is left out entirely.
                    String look = SaveOrDeletePrefrence.look(WelfareActivity.this, "wsid");
                    if (!TextUtils.isEmpty(look) && !"defaul".equals(look)) {
                        intent.putExtra("wsid", "" + look);
                    }
                    intent.putExtra("title", "上门洗车");
                    startActivity(intent);
                } else if ("充值页".equals(listDataActivities.get(pos).getJump())) {
                    if (CommonUtil.checkLogin(WelfareActivity.this)) {
                        Intent intent = new Intent(WelfareActivity.this, WalletRechargeActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(WelfareActivity.this, LoginWithSmsActivity.class));
                    }
                } else if ("网页".equals(listDataActivities.get(pos).getJump())) {
                    if (!CommonUtil.checkLogin(WelfareActivity.this)) {
                        ToastUtil.showShort(WelfareActivity.this, "您还没有登录");
                        Intent intent = new Intent(WelfareActivity.this, LoginWithSmsActivity.class);
                        startActivity(intent);
                    } else {
                        // A URL equal to the invitation page opens its own screen. Every other URL
                        // opens the generic web screen, with optional share extras.
                        if (MyUrl.H5Invitation.equals(listDataActivities.get(pos).getUrl())) {
                            Intent intent = new Intent(WelfareActivity.this, InvitationActivity.class);  // 邀请有礼界面
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(WelfareActivity.this, OnlyWebActivity.class);
                            intent.putExtra("url", listDataActivities.get(pos).getUrl());
                            intent.putExtra("title", listDataActivities.get(pos).getActivity_name());
                            if (!TextUtils.isEmpty(listDataActivities.get(pos).getShare_url()))
                                intent.putExtra("shared_url", listDataActivities.get(pos).getShare_url());
                            if (!TextUtils.isEmpty(listDataActivities.get(pos).getShare_title()))
                                intent.putExtra("shared_title", listDataActivities.get(pos).getShare_title());
                            if (!TextUtils.isEmpty(listDataActivities.get(pos).getShare_desc()))
                                intent.putExtra("desc", listDataActivities.get(pos).getShare_desc());
                            // Each share extra is added only when present. The image is also
                            // skipped when the server sends the literal text "null".
                            if (!TextUtils.isEmpty(listDataActivities.get(pos).getShare_image()) && !"null".equals(listDataActivities.get(pos).getShare_image()))
                                intent.putExtra("img_url ", listDataActivities.get(pos).getShare_image());
                            // Sending -2 under "shared" happens only when allow_share is exactly
                            // "0". Any other value leaves the extra out, so the web screen uses
                            // its own default.
                            if (!TextUtils.isEmpty(listDataActivities.get(pos).getAllow_share()) && "0".equals(listDataActivities.get(pos).getAllow_share()))
                                intent.putExtra("shared", -2);
                            startActivity(intent);
                        }
                    }
                } else {
                    // This is the fallback for unrecognized jump values. The image and id are
                    // passed, along with a tag that looks like a URL path fragment awaiting the
                    // id, and a fixed title.
                    Intent intent = new Intent(WelfareActivity.this, WebViewActivity.class);
                    intent.putExtra("pic", listDataActivities.get(pos).getImage());
                    intent.putExtra("id", listDataActivities.get(pos).getId());
                    intent.putExtra("tag", "get_pic_content?id=");
                    intent.putExtra("title", "活动信息");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A single handler covers back, red packet, both claim buttons and both expand toggles,
     * dispatching on the view id.
     */
    @OnClick({R.id.title_bar_back_iv, R.id.tv_redpack,
            R.id.tv_yhq_get, R.id.tv_yhq_look,
            R.id.tv_yhq_get_vip, R.id.tv_yhq_look_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.tv_redpack:
                Intent intent = new Intent(this, WelfareRedPackActivity.class);
                // Only the first rule, if there is one, is passed to the red packet screen. With
                // an empty rule list, the screen opens without a "rule" extra.
                if (listDataRules != null && listDataRules.size() > 0) {
                    intent.putExtra("rule", listDataRules.get(0));
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_yhq_get:// 领取新人礼包
                getCoupon(1);
                break;
            case R.id.tv_yhq_get_vip:
                getCoupon(3);
                break;
            case R.id.tv_yhq_look:
                LogUtils.e("新人礼包");
                // Each tap flips between showing every coupon and showing 4. For example, with 10
                // coupons, the first tap shows 10 with the label "点击收回", and the next tap goes
                // back to 4 with "查看更多".
                isFullShow = !isFullShow;
                if (isFullShow) {
                    mAdapter.setShowCount(listData.size());
                    tvYhqLook.setText("点击收回");
                } else {
                    mAdapter.setShowCount(4);
                    tvYhqLook.setText("查看更多");
                }
                break;
            case R.id.tv_yhq_look_vip:
                LogUtils.e("vip礼包");
                // This works the same way as the new-user toggle, but uses its own flag and
                // adapter, so the two sections expand independently.
                isFullShowVip = !isFullShowVip;
                if (isFullShowVip) {
                    mVipAdapter.setShowCount(listDataVip.size());
                    tvYhqLookVip.setText("点击收回");
                } else {
                    mVipAdapter.setShowCount(4);
                    tvYhqLookVip.setText("查看更多");
                }
                break;
        }
    }

    /**
     * type is sent unchanged as the "type" parameter. Callers pass 1 for the new-user pack and 3
     * for the member pack. A logged-out user is sent to SMS login and no request is made.
     */
    private void getCoupon(int type) {
        if (!CommonUtil.checkLogin(WelfareActivity.this)) {
            startActivity(new Intent(WelfareActivity.this, LoginWithSmsActivity.class));
        } else {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("type", type);
            // The reply is expected on the handler as what=2. No loading dialog is dismissed on
            // that path.
            MyHttpUtils.okHttpUtilsHead(WelfareActivity.this, paramsMap, handler, 2, 0, MyUrl.OneKeyDraw);
        }
    }

    /**
     * This handler is created with the no-argument constructor, so it runs on the looper of the
     * thread that builds the activity. That is the main thread, which lets it touch views
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A network failure shows the standard error toast and closes any loading dialog
                // left open by initData.
                case 0:// 联网失败
                    try {
                        ToastUtil.showNetError();
                        LoadDialog.dismiss(WelfareActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:// 获取到福利中心
                    // msg.obj must be the raw JSON string. A cast failure or a parse error is
                    // caught below, and the finally block still dismisses the dialog.
                    String json = (String) msg.obj;
                    LogUtils.e("获取到福利中心数据：" + json);
                    try {
                        JSONObject result = new JSONObject(json);
                        // A code other than "1" leaves the lists and visibility unchanged. The
                        // dialog is still dismissed in finally.
                        if (result.getString("code").equals("1")) {
                            WelfareJson welfareJson = new Gson().fromJson(json, WelfareJson.class);
                            // The lists start non-null, so these checks only matter if a field was
                            // nulled elsewhere. Recreating a list here would separate it from the
                            // adapter until setList runs below.
                            if (listData == null) {
                                listData = new ArrayList<WelfareJson.DataBean.NewCouponsBean>();
                            }
                            if (listDataVip == null) {
                                listDataVip = new ArrayList<WelfareJson.DataBean.VipCouponsBean>();
                            }
                            if (listDataRules == null) {
                                listDataRules = new ArrayList<WelfareJson.DataBean.RulesBean>();
                            }
                            if (listDataActivities == null) {
                                listDataActivities = new ArrayList<ActivityBannerJson.DataBean>();
                            }
                            // The lists are cleared before refilling so that a repeated load
                            // replaces the entries instead of adding to them. If data turns out to
                            // be null, the lists are left empty and the adapters are still reset.
                            listData.clear();
                            listDataVip.clear();
                            listDataRules.clear();
                            listDataActivities.clear();
                            WelfareJson.DataBean data = welfareJson.getData();
                            if (data != null) {
                                List<WelfareJson.DataBean.NewCouponsBean> new_coupons = data.getNew_coupons();
                                // A null or empty section hides its whole layout, so an empty
                                // header is never shown. The same pattern applies to the member
                                // coupons and the rules.
                                if (new_coupons != null && new_coupons.size() > 0) {
                                    llNewCoupons.setVisibility(View.VISIBLE);
                                    listData.addAll(new_coupons);
                                } else {
                                    llNewCoupons.setVisibility(View.GONE);//  新人礼包的布局
                                }
                                List<WelfareJson.DataBean.VipCouponsBean> vip_coupons = data.getVip_coupons();
                                if (vip_coupons != null && vip_coupons.size() > 0) {
                                    llVipCoupons.setVisibility(View.VISIBLE);// vip礼包的布局
                                    listDataVip.addAll(vip_coupons);
                                } else {
                                    llVipCoupons.setVisibility(View.GONE);
                                }
                                List<WelfareJson.DataBean.RulesBean> rules = data.getRules();
                                if (rules == null || rules.size() <= 0) {
                                    llRule.setVisibility(View.GONE);
                                } else {
                                    llRule.setVisibility(View.VISIBLE);
                                    listDataRules.addAll(rules);
                                }
                                // The activities section is hidden whenever data is present.
                                // listDataActivities is cleared above and not refilled in this
                                // branch.
                                llActivities.setVisibility(View.GONE);
                            }
                            // Each adapter is handed the same list it was built with, now
                            // refilled, so it can redraw from the new contents.
                            mAdapter.setList(listData);
                            mVipAdapter.setList(listDataVip);// 设置Vip布局的界面
                            mRulesAdapter.setList(listDataRules);
                            mActivitiesAdapter.setList(listDataActivities);// 这个好像没有显示
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            LoadDialog.dismiss(WelfareActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:// 领取结果
                    // The log text mentions recommended services, but this branch handles the
                    // coupon claim reply from getCoupon.
                    String jsonSucc = (String) msg.obj;
                    LogUtils.e("获取到的推荐服务和更多服务信息：" + jsonSucc);
                    try {
                        JSONObject result_discount = new JSONObject(jsonSucc);
                        // Code "1" shows a success toast. Every other code, including "102", shows
                        // the server's "message" text. A reply without that field throws and is
                        // only printed.
                        if (result_discount.getString("code").equals("1")) {
                            ToastUtil.showShort("领取成功");
                        } else if (result_discount.getString("code").equals("102")) {
                            ToastUtil.showShort(result_discount.getString("message"));
                        } else {
                            ToastUtil.showShort(result_discount.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * These fields are shared between the adapters, the click handlers that index them by
     * position, and the handler that refills them. Each one holds one section of the last
     * successful load.
     */
    private List<WelfareJson.DataBean.NewCouponsBean> listData = new ArrayList<>();
    private List<WelfareJson.DataBean.VipCouponsBean> listDataVip = new ArrayList<>();
    private List<WelfareJson.DataBean.RulesBean> listDataRules = new ArrayList<>();
    private List<ActivityBannerJson.DataBean> listDataActivities = new ArrayList<>();
    /**
     * The expand state for the new-user coupon grid starts collapsed. It is not reset when data
     * reloads.
     */
    private boolean isFullShow = false;// 是否显示更多的内容
    private boolean isFullShowVip = false;

    /**
     * Shows or hides the new-user "view more" label. Nothing in this class calls it, so it is
     * public for outside callers.
     */
    public void setYhqInfoShow(boolean isShow) {
        if (isShow) {
            tvYhqLook.setVisibility(View.VISIBLE);
        } else {
            tvYhqLook.setVisibility(View.GONE);
        }
    }

    /**
     * This is the member-coupon counterpart of setYhqInfoShow, and it toggles only the member
     * "view more" label.
     */
    public void setYhqInfoShowVip(boolean isShow) {
        if (isShow) {
            tvYhqLookVip.setVisibility(View.VISIBLE);
        } else {
            tvYhqLookVip.setVisibility(View.GONE);
        }
    }
}
