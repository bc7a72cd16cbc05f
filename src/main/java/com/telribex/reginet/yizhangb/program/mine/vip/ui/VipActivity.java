/*
 * Shows the membership card screen: member name and avatar, expiry or "not opened" state, the
 * yearly price, a benefit icon grid, a member-service grid and a coupon grid. Each request goes
 * through MyHttpUtils.okHttpUtilsHead with the shared handler and a message code, and the matching
 * case in handler parses the reply on the main thread and updates views and lists. Buying runs in
 * a chain: the agent-city check (7), then a confirm dialog, then the order request (3), then
 * message 4, which opens the payment screen. Claiming coupons (5) either opens the coupon screen
 * or shows a result dialog, depending on the returned code.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.adapter.VipNewCouponAdapter;
import com.telribex.reginet.yizhangb.program.mine.vip.entity.VipNewCouponJson;
import com.telribex.reginet.yizhangb.program.mine.vip.entity.VipNewInfoJson;
import com.telribex.reginet.yizhangb.program.mine.vip.entity.VipNewServiceJson;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideCircleTransform;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONArray;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * The activity keeps its lists in fields that the adapters hold, so every refresh clears and
 * refills the same list object before the adapter is told to redraw.
 */
public class VipActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_is_draw)
    TextView tvIsDraw;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.rv_vip_icon)
    RecyclerView rvVipIcon;
    @BindView(R.id.rv_vip_service)
    RecyclerView rvVipService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSumit;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    /**
     * Single dispatcher for every network reply: msg.what is the request code passed to
     * okHttpUtilsHead, and msg.obj carries the raw JSON body as a String. Each parsing case
     * catches all exceptions and only logs them, so a malformed reply leaves the screen as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 0 is the code passed as the fifth argument in every request here, and it shows
            // a "check the network" toast.
            switch (msg.what) {
                case 0: //Toast
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1://获取vip信息 list
                    String vipInfo = (String) msg.obj;
                    LogUtils.e("获取vip信息 数据" + vipInfo);
                    try {
                        JSONObject object = new JSONObject(vipInfo);
                        // Both "1" and "2" count as a usable reply. Later, "1" takes the member
                        // branch and any other accepted code, meaning "2", takes the non-member
                        // branch.
                        if (object.getString("code").equals("1")
                                || object.getString("code").equals("2")) {

                            // Gson maps the same body that JSONObject already checked, so the code
                            // field is read twice from one string.
                            VipNewInfoJson fromJson = new Gson().fromJson(vipInfo, VipNewInfoJson.class);

                            // The icon list is cleared before the null check on data, so a reply
                            // without data still empties the benefit grid at the adapter update
                            // below.
                            if (vipNewIconList == null) vipNewIconList = new ArrayList<>();
                            vipNewIconList.clear();
                            if (fromJson != null && fromJson.getData() != null) {
                                VipNewInfoJson.DataBean data = fromJson.getData();

                                VipNewInfoJson.DataBean.VipBean vip = data.getVip();
                                VipNewInfoJson.DataBean.InfoBean info = data.getInfo();
                                if (info != null) {
                                    String username = info.getUsername();
                                    String image = info.getImage();
                                    if (!TextUtils.isEmpty(username)) {
                                        tvUserName.setText(username);
                                    }
                                    if (!TextUtils.isEmpty(image)) {
                                        Glide.with(VipActivity.this).load(image)
                                                .bitmapTransform(new GlideCircleTransform(VipActivity.this))
                                                .placeholder(R.mipmap.img_mine_header_)
                                                .into(ivIcon);
                                    }
                                }


                                // Only a non-empty icon array shows the grid. A null or empty
                                // array hides it, and the list stays empty.
                                List<VipNewInfoJson.DataBean.IconBean> icon = data.getIcon();
                                if (icon != null && icon.size() > 0) {
                                    vipNewIconList.addAll(icon);
                                    rvVipIcon.setVisibility(View.VISIBLE);
                                } else {
                                    rvVipIcon.setVisibility(View.GONE);
                                }
                                // Members see renewal text and the renew price. Non-members see
                                // the open text, "not opened" in place of the expiry, and the open
                                // price.
                                String vipCode = object.getString("code");
                                if (vipCode.equals("1")) {
                                    isVip = 1;
                                    tvSumit.setText("立即续费 >>");
                                    if (!TextUtils.isEmpty(data.getVip_price())) {
                                        String vip_price = data.getVip_price();
                                        tvPrice.setText("续费: " + vip_price + "元/年");
                                    }
                                    // When is_draw is "1", isVip becomes 2 and the claim button is
                                    // marked selected, which onViewClicked reads to open the
                                    // coupon screen and skip another claim request. An empty or
                                    // other value resets the button to the claim state.
                                    String is_draw = data.getIs_draw();//1已领过 0未领过
                                    if (!TextUtils.isEmpty(is_draw)) {
                                        if ("1".equals(is_draw)) {
                                            isVip = 2;
                                            tvIsDraw.setText("查看已领红包");
                                            couponAdapter.setReceive(true);
                                            tvIsDraw.setSelected(true);
                                        } else {
                                            tvIsDraw.setText("一键领取");
                                            tvIsDraw.setSelected(false);
                                        }
                                    } else {
                                        tvIsDraw.setText("一键领取");
                                        tvIsDraw.setSelected(false);
                                    }
                                    //vip时间
                                    if (vip != null) {
                                        // end_time is in seconds and TimeUtil.getDate is given
                                        // milliseconds. For example, "86400" is parsed to 86400
                                        // and multiplied to 86400000. A non-numeric value throws
                                        // NumberFormatException, which the outer catch logs, so
                                        // the icon grid update at the end of this case is skipped.
                                        String end_time = vip.getEnd_time();//单位秒
                                        if (!TextUtils.isEmpty(end_time)) {
                                            String date = TimeUtil.getDate((Long.parseLong(end_time)) * 1000);
                                            tvTime.setText("会员到期时间：" + date);
                                            tvTime.setBackgroundColor(getResources().getColor(R.color.transparent));
                                            // Along with the transparent background, a negative
                                            // left margin of 7dp pulls the expiry text left. The
                                            // cast assumes tvTime sits in a LinearLayout.
                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTime.getLayoutParams();
                                            params.setMargins(-DensityUtil.dp2px(VipActivity.this, 7), 0, 0, 0);
                                        }
                                    }
                                } else {
                                    // In the non-member branch isVip stays 0, and the expiry text
                                    // and claim button are reset. That matters because onResume
                                    // reloads this data after a purchase or other change.
                                    isVip = 0;
                                    tvSumit.setText("开通会员 >>");
                                    tvTime.setText("暂未开通");
                                    if (!TextUtils.isEmpty(data.getVip_price())) {
                                        String vip_price = data.getVip_price();
                                        tvPrice.setText("开通: " + vip_price + "元/年");
                                    }
                                    tvIsDraw.setText("一键领取");
                                    tvIsDraw.setSelected(false);

                                }

                            }
                            // This runs for any accepted code, even when data was null, so the
                            // grid then shows the just-cleared list.
                            iconAdapter.setData(vipNewIconList);
                            iconAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                case 2://获取vip服务 list
                    String service = (String) msg.obj;
                    LogUtils.e("获取vip服务 数据" + service);
                    try {
                        JSONObject object = new JSONObject(service);
                        // The service list accepts only code "1". Other codes toast the server
                        // message and leave the current list untouched.
                        if (object.getString("code").equals("1")) {

                            VipNewServiceJson fromJson = new Gson().fromJson(service, VipNewServiceJson.class);

                            if (vipNewServiceList == null) vipNewServiceList = new ArrayList<>();
                            vipNewServiceList.clear();
                            // The whole services section, not just the RecyclerView, is hidden
                            // when the reply has no entries.
                            if (fromJson != null && fromJson.getData() != null && fromJson.getData().size() > 0) {
                                List<VipNewServiceJson.DataBean> data = fromJson.getData();
                                vipNewServiceList.addAll(data);
                                llService.setVisibility(View.VISIBLE);
                            } else {
                                llService.setVisibility(View.GONE);
                            }
                            // The click listener in initListener indexes vipNewServiceList by
                            // position, so the adapter must always be given this same list.
                            serviceAdapter.setData(vipNewServiceList);
                            serviceAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                case 3:
                    //获取订单的返回数据
                    String data3 = (String) msg.obj;
                    LogUtils.e("vip订单购买  数据:" + data3);
                    // The "wx_return" preference is written before the reply is parsed, so it is
                    // set even when the order request fails.
                    SaveOrDeletePrefrence.save(VipActivity.this, "wx_return", "vip");
                    try {
                        JSONObject object3 = new JSONObject(data3);
                        //订单提交成功
                        if (object3.getString("code").equals("1") || object3.getString("code").equals("200")) {
                            // Order success accepts code "1" or "200". The order number and price
                            // are kept in fields because message 4 reads them from there.
                            lt.success();
                            JSONObject data = object3.getJSONObject("data");
                            VipActivity.this.order_number = data.getString("order_number");
                            price = data.getDouble("price");
                            // The payment screen opens through a separate message and not inline,
                            // so case 4 reads order_number and price only after this case has
                            // stored them.
                            handler.sendEmptyMessage(4);
                        } else {
                            // The submit button was disabled in locationDialog's confirm handler.
                            // Every failure path here, and the finally in case 4, re-enables it.
                            tvSumit.setClickable(true);
                            lt.error();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvSumit.setClickable(true);
                    }
                    break;
                //跳转到支付页面
                case 4:
                    try {
                        // The payment screen gets the order number, the VIP pay URL, a fixed
                        // product name, wallet disabled and the VIP type constant.
                        Intent payIntent = new Intent(VipActivity.this, UnifyPayActivity.class);
                        //待支付
                        LogUtils.e("    order_number:" + order_number + "    payurl:" + MyUrl.PayForVip);
                        payIntent.putExtra("order_number", order_number);
                        payIntent.putExtra("url", MyUrl.PayForVip);
                        // price is a boxed Double, so a stored 99.0 becomes the string "99.0".
                        payIntent.putExtra("real_price", "" + String.valueOf(price));
                        payIntent.putExtra("name", "逸+会员（一年）");
                        payIntent.putExtra("wallet", false);
                        payIntent.putExtra("type", UnifyPayActivity.TYPE_VIP);
                        // Request code 0 is used here and also for the benefit screen. No result
                        // handler is shown, and the fresh load in onResume is what refreshes the
                        // card on return.
                        startActivityForResult(payIntent, 0);
                        ((MyApp) getApplication()).deleteUser();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // finally re-enables the submit button even when building or starting the
                        // intent throws.
                        tvSumit.setClickable(true);
                    }
                    break;
                case 5://一键领取
                    String dataReceive = (String) msg.obj;
                    LogUtils.e("vip领取  数据:" + dataReceive);
                    try {
                        JSONObject jsonObject = new JSONObject(dataReceive);
                        // On "1" the button text switches to "view claimed", but it is not marked
                        // selected. A second tap before onResume reloads therefore sends another
                        // claim request.
                        if (jsonObject.getString("code").equals("1")) {
                            tvIsDraw.setText("查看已领红包");
                            couponAdapter.setReceive(true);
                            showDialogSuccess();
                        } else {
                            // "102" offers the not-member dialog, whose confirm starts the same
                            // agent-city check as the submit button. "103" goes straight to the
                            // coupon screen. Any other code shows the server message.
                            if ("102".equals(jsonObject.getString("code"))) {
                                showDialogNotVip();

                            } else if ("103".equals(jsonObject.getString("code"))) {
                                startActivity(new Intent(VipActivity.this, CouponActivity.class));

                            } else {
                                ToastUtil.showLong(VipActivity.this, jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6://获取vip优惠券 list
                    String coupon = (String) msg.obj;
                    LogUtils.e("获取vip优惠券 数据" + coupon);
                    try {
                        JSONObject object = new JSONObject(coupon);
                        // Only code "1" refreshes the coupon grid. The visible count text is built
                        // from the number of entries, so three coupons give "...3个红包".
                        if (object.getString("code").equals("1")) {

                            VipNewCouponJson fromJson = new Gson().fromJson(coupon, VipNewCouponJson.class);

                            if (vipNewCouponList == null) vipNewCouponList = new ArrayList<>();
                            vipNewCouponList.clear();
                            if (fromJson != null && fromJson.getData() != null && fromJson.getData().size() > 0) {
                                List<VipNewCouponJson.DataBean> data = fromJson.getData();
                                vipNewCouponList.addAll(data);
                                tvCouponCount.setText("会员期内每月可免费领取" + data.size() + "个红包");
                                llCoupon.setVisibility(View.VISIBLE);
                            } else {
                                llCoupon.setVisibility(View.GONE);
                            }
                            // The coupon adapter receives the list through setList, not setData
                            // followed by notifyDataSetChanged like the other two adapters.
                            couponAdapter.setList(vipNewCouponList);
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
                case 7://获取本地代理商
                    String agent = (String) msg.obj;
                    LogUtils.e("获取代理商 数据" + agent);
                    try {
                        JSONObject object = new JSONObject(agent);
                        // An agent reply with code "1" and a non-empty data array leads to the
                        // purchase confirmation. An empty array shows "no agent here" and stops
                        // the purchase chain.
                        if (object.getString("code").equals("1")) {

                            JSONArray data = object.getJSONArray("data");
                            if (data != null && data.length() > 0 && data.toString().length() > 2) {
                                // Strips only the outer brackets of the array's JSON text, so
                                // string items keep their quotes and commas. For example,
                                // ["X","Y"] becomes "X","Y" in the dialog message.
                                String substring = data.toString().substring(1, data.toString().length() - 1);
                                locationDialog(substring);
                            } else {
                                ToastUtil.showShort("此地暂无代理商");
                            }
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }

                    break;
            }
        }
    };
    private LoadToast lt;
    private TongAdapter serviceAdapter;
    private ArrayList<VipNewServiceJson.DataBean> vipNewServiceList = new ArrayList<>();
    private VipNewCouponAdapter couponAdapter;
    private ArrayList<VipNewCouponJson.DataBean> vipNewCouponList = new ArrayList<>();
    private ArrayList<VipNewInfoJson.DataBean.IconBean> vipNewIconList = new ArrayList<>();
    private String order_number;
    private Double price;
    private TongAdapter iconAdapter;
    /**
     * 0，没开通就是开通 1开通就是续费
     */
    private int isVip = 0;

    /**
     * The confirm dialog is the gate between the agent-city check and the order request. Cancel
     * only dismisses it, and nothing else changes.
     */
    private void locationDialog(String substring) {

        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("此会员卡可在 " + substring + " 使用，是否购买？")
                .setNegativeButton("我再想想",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确认购买",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The submit button stays unclickable until case 3 fails or case 4
                                // finishes. That keeps a second order from being sent while one is
                                // pending.
                                tvSumit.setClickable(false);
                                // The order request sends an empty parameter map. Its reply is
                                // handled by case 3.
                                MyHttpUtils.okHttpUtilsHead(VipActivity.this, new HashMap<String, String>(), handler, 3, 0, MyUrl.Vip_OrderNum);
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Shown after a successful claim. Its confirm opens the coupon list, and its close button only
     * dismisses.
     */
    private void showDialogSuccess() {

        Dialog dialog = new Dialog(this, R.style.transparentCenterDialog);
        View view = View.inflate(VipActivity.this, R.layout.dialog_vip_receive, null);
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipActivity.this, CouponActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shown when the claim reply is code "102". Its confirm starts the agent-city check, so a
     * non-member can go straight into buying.
     */
    private void showDialogNotVip() {

        Dialog dialog = new Dialog(this, R.style.transparentCenterDialog);
        View view = View.inflate(VipActivity.this, R.layout.dialog_not_vip, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHttpUtils.okHttpUtilsHead(VipActivity.this, new HashMap<String, String>(), handler, 7, 0, MyUrl.GetAdminCity);

                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Member info is reloaded on every resume, not in initData, so the card state is current after
     * coming back from payment or other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyHttpUtils.okHttpUtilsHead(VipActivity.this, new HashMap<String, String>(), handler, 1, 0, MyUrl.LoadVipData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_new;
    }

    /**
     * initRv builds all three adapters here. initListener and the handler cases use
     * serviceAdapter, iconAdapter and couponAdapter, so this must run before them.
     */
    @Override
    public void initView() {
        initTitleBar("会员卡");
        // The LoadToast is never shown here. Case 3 only calls success or error on it.
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        //设置loadtoast的样式
        //文字的颜色
        lt.setTextColor(R.color.AppPrimary).
                //背景的颜色
                        setBackgroundColor(Color.WHITE).
                //进度圈的颜色
                        setProgressColor(R.color.AppPrimary);
        initRv();
    }

    @Override
    public void initData() {
        // Services (case 2) and coupons (case 6) load once per creation, while member info reloads
        // on each resume.
        MyHttpUtils.okHttpUtilsHead(VipActivity.this, new HashMap<String, String>(), handler, 2, 0, MyUrl.VipService);
        String districtSp = SaveOrDeletePrefrence.look(this, "district");
        LogUtils.e("districtSp:" + districtSp);
        // The stored district is shown only when it is non-empty and not the literal "defaul".
        // Otherwise the layout's own address text stays.
        if (!TextUtils.isEmpty(districtSp) && !"defaul".equals(districtSp)) {
            tvAddress.setText("" + districtSp);
        }
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, String>(), handler, 6, 0, MyUrl.VipCoupons);
    }

    @Override
    public void initListener() {
        // Each service tap converts the tapped VipNewServiceJson entry into a
        // ServiceListJson.DataBean, so the detail screen gets the type it reads from the "bean"
        // extra.
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(VipActivity.this, ServiceDetailActivity.class);
                ServiceListJson.DataBean dataBean = new ServiceListJson.DataBean(vipNewServiceList.get(position));
                intent.putExtra("bean", dataBean);
                startActivity(intent);
            }
        });
        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a benefit icon shows its title and message in a one-button dialog. The
                // "" prefix turns a null title or message into the text "null", which avoids a
                // null value.
                new AlertDialog.Builder(VipActivity.this)
                        .setTitle("" + vipNewIconList.get(position).getTitle())
                        .setMessage("" + vipNewIconList.get(position).getMessage())
                        .setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });
    }

    /**
     * The three grids use 5, 3 and 2 columns for icons, services and coupons.
     */
    private void initRv() {
        initRvIcon();
        initRvService();
        initRvCoupon();
    }

    private void initRvCoupon() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 2);
        rvCoupon.setLayoutManager(layoutManager);
        // The coupon adapter starts with null data and gets its list only from case 6.
        couponAdapter = new VipNewCouponAdapter(this, null);
        rvCoupon.setAdapter(couponAdapter);
    }

    private void initRvIcon() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 5);
        rvVipIcon.setLayoutManager(layoutManager);
        iconAdapter = new TongAdapter();
        rvVipIcon.setAdapter(iconAdapter);
        // The adapter is given the field list itself, so the icon handler's clear and refill of
        // that same list, followed by notifyDataSetChanged, updates the grid.
        iconAdapter.setData(vipNewIconList);
        iconAdapter.notifyDataSetChanged();
    }

    private void initRvService() {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        rvVipService.setLayoutManager(layoutManager);
        serviceAdapter = new TongAdapter();
        rvVipService.setAdapter(serviceAdapter);
        serviceAdapter.setData(vipNewServiceList);
        serviceAdapter.notifyDataSetChanged();
    }


    /**
     * Butter Knife routes the three clickable views to this method, and the view id picks the
     * action.
     */
    @OnClick({R.id.tv_is_draw, R.id.tv_look_detail, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_is_draw:
                // The selected state set by case 1 separates "already claimed, open the coupon
                // list" from "send the claim request" (case 5).
                if (tvIsDraw.isSelected()) {
                    Intent intent = new Intent(VipActivity.this, CouponActivity.class);
                    startActivity(intent);
                } else {
                    MyHttpUtils.okHttpUtilsHead(VipActivity.this, new HashMap<String, String>(), handler, 5, 0, MyUrl.DrawVipCoupon);
                }
                break;
            case R.id.tv_look_detail:
                // The benefit screen opens only when icons have loaded. It needs the list as a
                // Parcelable ArrayList extra.
                if (vipNewIconList != null && vipNewIconList.size() > 0) {
                    Intent intent = new Intent(this, VipNewBenefitActivity.class);
                    intent.putParcelableArrayListExtra("list", vipNewIconList);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_submit:
                // Purchase starts with the agent-city lookup, not the order request. The order is
                // placed only after case 7 finds an agent and the user confirms.
                MyHttpUtils.okHttpUtilsHead(VipActivity.this, new HashMap<String, String>(), handler, 7, 0, MyUrl.GetAdminCity);

                break;
        }
    }
}
