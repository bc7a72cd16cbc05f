/*
 * Shows one car-wash service passed in through the fragment arguments, fills the screen from
 * several network calls, lets the user pick time, address, car and remark, and submits a booking.
 * Each request goes out through MyHttpUtils with a message code, and its JSON reply comes back to
 * the single Handler, whose switch updates fields and views: 1 for service hours, 2 for banner
 * images, 3 for the user's cars, 6 for the is_q flag, 4 for the booking result and 5 to open
 * payment. State shared by the handler, click handlers and onActivityResult lives in fields such
 * as wsid, address, latitude, longitude, car_id, is_q and the hour bounds. getPreIntent must have
 * set bean before initData runs, because initData and the request builders dereference it.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarCleanBanner;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarCleanListJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarListJson;
import com.telribex.reginet.yizhangb.program.other.map.ui.CarCleanAddressActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.CarsActivity;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeSelectorUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

//洗车用的这个fragment
public class CarCleanDetailFragment extends BaseFragment0 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_submi)
    TextView tvSubmi;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.banner_fragment)
    Banner bannerFragment;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.yuyue_timeTv)
    TextView yuyueTimeTv;
    @BindView(R.id.yuyue_dizhiTv)
    TextView yuyueDizhiTv;
    @BindView(R.id.yuyue_remarkTv)
    TextView yuyueRemarkTv;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.iv_img_default)
    ImageView ivImgDefault;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.yuyue_timeBt)
    RelativeLayout yuyueTimeBt;
    @BindView(R.id.yuyue_dizhiBt)
    RelativeLayout yuyueDizhiBt;
    @BindView(R.id.yuyue_carBt)
    RelativeLayout yuyueCarBt;
    @BindView(R.id.yuyue_remarkBt)
    RelativeLayout yuyueRemarkBt;
    /**
     * Progress toast shown while a booking request is in flight; the reply in handler case 4 ends
     * it with success() or error().
     */
    private LoadToast lt;
    /**
     * 1 获取当前城市 服务时间
     */
    private String serviceBeginTime = "08:00", serviceEndTime = "18:00";
    /**
     * Whole-hour bounds handed to TimeSelectorUtil for both the default time and the picker; they
     * stay 8 and 18 until a successful case 1 reply replaces them.
     */
    private int beginNum = 8, endNum = 18;
    /**
     * 服务数据
     */
    private CarCleanListJson.DataBean bean;
    /**
     * 站点id
     */
    private String wsid;
    /**
     * Display form of the service address; the same string, newline included, is what submitOrder
     * sends as the address parameter.
     */
    private String address;
    /**
     * 车id
     */
    private int car_id = 0;
    /**
     * 2 轮播图
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment; replies from MyHttpUtils and the delayed payment trigger are all
     * routed here by msg.what.
     */
    private Handler handler = new Handler() {
        // These four values are written by a successful case 4 and read by case 5, so case 5 is
        // only meaningful after case 4 has run for the current order.
        private String order_number;
        private double price;
        private double rea_price;
        private double vip_price;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 6:
                    String json= (String) msg.obj;
                    LogUtils.e("is q"+json);
                    JSONObject jsonObject= null;
                    try {
                        jsonObject = new JSONObject(json);
                        // is_q is only updated when code is "1"; on any other code or a parse
                        // error it keeps its previous value, which starts as "0".
                        if (jsonObject.getString("code").equals("1")){
                            JSONObject object = jsonObject.getJSONObject("data");
                            is_q=object.getString("is_q");


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    LogUtils.e("获取详情图片 " + json2);
                    try {
                        JSONObject object = new JSONObject(json2);
                        // A code other than "1" only logs, leaving the banner list and placeholder
                        // image as they were.
                        if (object.getString("code").equals("1")) {
                            //成功
                            Gson gson = new Gson();
                            CarCleanBanner banner = gson.fromJson(json2, CarCleanBanner.class);
                            // Images are appended, not replaced, so a second reply for the same
                            // fragment would add its images after the first batch.
                            bannerList.addAll(banner.getData().getImages());
                            // The placeholder image is shown only when the list ends up empty, so
                            // the banner area is never blank.
                            if (bannerList.size() == 0) {
                                ivImgDefault.setVisibility(View.VISIBLE);
                            } else {
                                ivImgDefault.setVisibility(View.GONE);
                            }

                            //加载轮播图
                            initBanner();
                            LogUtils.e("轮播图更新成功 ");
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("json解析失败" + e.toString());
                    } catch (Exception e) {
                        // This branch also catches runtime failures such as a null data object
                        // from the parsed reply.
                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;
                case 3:
                    String json3 = (String) msg.obj;
                    LogUtils.e("获取车辆数据" + json3);
                    try {
                        JSONObject jsonObject3 = new JSONObject(json3);
                        if (jsonObject3.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            CarListJson carListJson = gson.fromJson(json3, CarListJson.class);
                            // Only the first car in the list is used to prefill the selection;
                            // with no cars car_id stays 0 and submitOrder leaves car_id out.
                            if (carListJson.getData().size() != 0) {
                                //存在车
                                if (tvCarInfo != null) {
                                    tvCarInfo.setText(carListJson.getData().get(0).getCar_number() + "-" + carListJson.getData().get(0).getBrand() + "-" + carListJson.getData().get(0).getCar_color());
                                    car_id = carListJson.getData().get(0).getId();
                                }
                            } else {
                                //现在还没有添加车啊
                                LogUtils.e("现在还没有添加车啊~~");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    String json4 = (String) msg.obj;
                    LogUtils.e("预约结果：" + json4);
                    try {
                        JSONObject object = new JSONObject(json4);
                        // On success the submit button stays disabled; it is re-enabled in case 5
                        // after the payment screen is started, while every other branch here
                        // re-enables it at once.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            JSONObject jsonObject1 = object.getJSONObject("data");
                            order_number = jsonObject1.getString("order_number");
                            rea_price = jsonObject1.getDouble("real_price");
                            price = jsonObject1.getDouble("price");
                            vip_price = jsonObject1.getDouble("vip_price");
                            //跳转支付页面
                            new Thread(new Runnable() {
                                // Waits one second on a background thread and then posts message
                                // 5, so the payment screen opens about a second after the success
                                // state is shown.
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(5);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (object.getString("code").equals("404")) {
                            // Code "404" is treated as an expired login: the cached user and the
                            // saved token are removed before the error is shown.
                            tvSubmi.setEnabled(true);
                            //登录失效，清除用户信息
                            ((MyApp) TinkerManager.getApplication()).deleteUser();
                            SaveOrDeletePrefrence.delete(TinkerManager.getApplication(), "token");
                            ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                            lt.setText("登录超时，请重新登陆");
                            lt.error();
                        } else if (object.getString("code").equals("101")) {
                            //请添加黙认地址
                            tvSubmi.setEnabled(true);
                            ToastUtil.showShort(MyApp.getInstance(), "请添加默认地址！");
                            // Code "101" opens the address activity so the user can add an
                            // address; it is started without a request code, so its result does
                            // not come back to onActivityResult here.
                            Intent intent = new Intent(getContext(), CarCleanAddressActivity.class);
                            intent.putExtra("title", "添加并选择地址");
                            startActivity(intent);
                            lt.error();
                        } else if (object.getString("code").equals("109")) {
                            tvSubmi.setEnabled(true);
                            ToastUtil.showShort(MyApp.getInstance(), "这个时间已经有预约，请更换预约时间！");
                            lt.setText("这个时间已经有预约，请更换预约时间！");
                            lt.error();
                        } else if (object.getString("code").equals("121")) {
                            //当前城市没有开通该服务
                            tvSubmi.setEnabled(true);
                            ToastUtil.showShort(MyApp.getInstance(), "当前城市没有开通该服务");
                            lt.setText("当前城市没有开通该服务");
                            lt.error();
                        } else {
                            tvSubmi.setEnabled(true);
                            lt.error();
                        }
                    } catch (JSONException e) {
                        // A malformed reply only re-enables the button; the progress toast is not
                        // ended in this path.
                        tvSubmi.setEnabled(true);
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    //调用支付
                    Intent intent = new Intent(getContext(), CarCleanPayActivity.class);
                    // Extras are read from the handler fields filled in case 4; the payment
                    // activity's result comes back with request code 0.
                    intent.putExtra("order_number", order_number);
                    intent.putExtra("price", price);
                    intent.putExtra("real_price", rea_price);
                    intent.putExtra("vip_price", vip_price);

                    LogUtils.e("跳转前：" + vip_price);
                    intent.putExtra("title", bean.getName());
                    intent.putExtra("type", MyUrl.TYPE_Ser);
                    startActivityForResult(intent, 0);
                    // Re-enabled only now, so the button cannot be pressed again between a
                    // successful booking and the payment screen opening.
                    tvSubmi.setEnabled(true);
                    break;
                case 1:
                    String json1 = (String) msg.obj;
                    LogUtils.e("获取当前城市 服务时间 " + json1);
                    try {
                        JSONObject object = new JSONObject(json1);
                        if (object.getString("code").equals("1")) {
                            //如果成功了
                            JSONObject data = object.getJSONObject("data");
                            // The reply times are cut to their first five characters, for example
                            // "08:30:00" becomes "08:30"; a shorter string throws and is caught by
                            // the generic Exception branch below.
                            serviceBeginTime = data.getString("service_begin_time").substring(0, 5);
                            serviceEndTime = data.getString("service_end_time").substring(0, 5);
                            // Only the hour is kept: "08:30" gives beginNum 8 and "20:00" gives
                            // endNum 20, so minutes never narrow the picker.
                            beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
                            endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
                            // Refreshes the preselected time from the new bounds, replacing the
                            // one chosen before this reply, if any.
                            yuyueTimeTv.setText(TimeSelectorUtil.getNearlyTime(beginNum, endNum) + "");
                            LogUtils.e("更新服务时间成功" + "beginNum====" + beginNum + "\n endNum====" + endNum);
                        } else {
                            LogUtils.e("更新服务时间 各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("json解析失败" + e.toString());
                    } catch (Exception e) {
                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Coordinates are kept as strings from preferences or the address activity and only parsed to
     * doubles in submitOrder.
     */
    private String latitude;
    private String longitude;
    /**
     * Set by handler case 6; when it is "1" submitOrder prefixes the remark with a fixed tag.
     */
    String is_q="0";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_clean_detail;
    }

    /**
     * Packs the id, station id and service bean into the arguments so they survive fragment
     * recreation; the bean must therefore be Serializable.
     */
    public static Fragment newInstance(String id, String wsid, CarCleanListJson.DataBean dataBean) {
        Fragment fragment = new CarCleanDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("wsid", wsid);
        bundle.putSerializable("bean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getPreIntent() {
        Bundle bundle = getArguments();
        String id = bundle.getString("id");
        wsid = bundle.getString("wsid");
        bean = (CarCleanListJson.DataBean) bundle.getSerializable("bean");
        // A missing bean finishes the host activity, since the name, price and id of the service
        // are read from it throughout.
        if (bean == null) {
            ToastUtil.showShort("数据有误，请稍后再试");
            getActivity().finish();
        }
    }


    /**
     * Only builds and styles the progress toast; it stays hidden until submitOrder calls show().
     */
    @Override
    protected void initView(View view) {
        lt = new LoadToast(getContext());
        lt.setText("正在预约...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
    }


    @Override
    public void initData() {
        //服务名称  价格
        LogUtils.e("initView: bean.getName----" + bean.getName());
        tvName.setText(bean.getName() + "");
        tvPrice.setText("￥" + bean.getCity_price() + "/" + bean.getUnit());
        // The member price is city_price multiplied by percent, both parsed as doubles: "30" and
        // "0.8" give 24.0, shown as "￥24.0/" plus the unit; a non-numeric value throws
        // NumberFormatException here.
        tvPriceVip.setText("￥" + Double.parseDouble(bean.getCity_price()) * Double.parseDouble(bean.getPercent()) + "/" + bean.getUnit() + "(会员专享价)");

        //日历
        initTime();
        //地址
        initAddress();
        //轮播图
        netBannerImage();
        //车辆
        Map<String, Object> map3 = new HashMap<>();
        // The car list reply comes back as message 3; the same map then gets service_id and is
        // reused for the is_q request answered as message 6.
        MyHttpUtils.okHttpUtilsHead(getContext(), map3, handler, 3, 0, MyUrl.GetCar);
        map3.put("service_id",bean.getId());
        MyHttpUtils.okHttpUtilsHead(getActivity(), map3, handler, 6, 0, MyUrl.GetIsQ);

        // keyHeight is a third of the screen height, for example 640 on a 1920-pixel screen, and
        // is the jump in layout bottom that onLayoutChange treats as the keyboard.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    @Override
    public void initListener() {

    }


    //网络获取轮播图
    private void netBannerImage() {
        // The reply arrives as message 2 and feeds bannerList.
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        MyHttpUtils.okHttpUtils(params, handler, 2, 0, MyUrl.CarCleanDetailBanner);
    }

    //加载轮播图
    private void initBanner() {
        // Called from handler case 2 after the list is filled; images rotate automatically every
        // 5000 ms.
        bannerFragment.setImageLoader(new GlideImageLoader());
        bannerFragment.setImages(bannerList);
        bannerFragment.setBannerAnimation(Transformer.DepthPage);
        bannerFragment.isAutoPlay(true);
        bannerFragment.setDelayTime(5000);
        bannerFragment.setIndicatorGravity(6);
        bannerFragment.start();

    }

    //地址 很麻烦 系列事件
    private void initAddress() {
        //优先级 先走 wssid 确定服务地址
        if (!SaveOrDeletePrefrence.hasSavedValue(getActivity(), "wsid") ||
                !SaveOrDeletePrefrence.hasSavedValue(getActivity(), "address") ||
                !SaveOrDeletePrefrence.hasSavedValue(getActivity(), "latitude") ||
                !SaveOrDeletePrefrence.hasSavedValue(getActivity(), "longitude")
                ) {
            //本地存储信息不全
            LogUtils.e("本地存储信息不全 ， wsid 经纬度 地址名称，已经全部置空");
            // Unless all four preference keys exist, all four values are cleared together, so
            // wsid, address and coordinates are never mixed from different sources.
            wsid = "";
            address = "";
            latitude = "";
            longitude = "";
        } else {
            wsid = SaveOrDeletePrefrence.look(getContext(), "wsid");
            address = SaveOrDeletePrefrence.look(getContext(), "address");
            if (!TextUtils.isEmpty(address)) {
                // Parentheses are turned into a line break: "Road 1(Gate B)" becomes "Road 1" and
                // "Gate B" on two lines.
                address = address.replace("(", "\n");
                address = address.replace(")", "");
            }
            latitude = SaveOrDeletePrefrence.look(getContext(), "latitude");
            longitude = SaveOrDeletePrefrence.look(getContext(), "longitude");
            LogUtils.e(" wsid  经纬度   地址名称  最少有一处为空，不过已经重新赋值了");
        }

        // With an empty station id or address the label keeps its layout text; submitOrder later
        // blocks booking until an address is chosen.
        if (TextUtils.isEmpty(wsid) || TextUtils.isEmpty(address)) {
            LogUtils.e("address == null");//定位失败
        } else {
            yuyueDizhiTv.setText("" + address);
        }
    }

    //获取一个时间
    private void initTime() {
        //获取当前城市 服务时间
        Map<String, Object> map = new HashMap<>();
        // The saved city picks the service hours; the reply is handled as message 1 and adjusts
        // beginNum and endNum.
        map.put("city", SaveOrDeletePrefrence.look(getContext(), "city"));
        MyHttpUtils.okHttpUtils(map, handler, 1, 0, MyUrl.GetServiceTime);
    }

    /**
     * Edits the remark in a dialog; the remark lives only in yuyueRemarkTv, which submitOrder
     * reads when booking.
     */
    private void dialogShow() {
        final View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remark, null);
        TextView posi = dialog.findViewById(R.id.dialog_posi);
        TextView nage = dialog.findViewById(R.id.dialog_nage);
        final EditText dialogEdit = dialog.findViewById(R.id.dialog_edit);

        // Prefills the dialog with the current remark and puts the cursor at its end.
        String edit = yuyueRemarkTv.getText().toString().trim();
        if (!TextUtils.isEmpty(edit)) {
            dialogEdit.setText(edit);
            dialogEdit.setSelection(edit.length());
        }
        TextView title = dialog.findViewById(R.id.dialog_xingbie_text);
        title.setText("请输入备注：");

        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setView(dialog).create();

        posi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  确定");
                String str = dialogEdit.getText().toString().trim();
                // An empty entry shows a toast and keeps the dialog open, so confirming cannot
                // clear an existing remark; cancel dismisses with no change.
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(getContext(), "请输入备注", Toast.LENGTH_SHORT).show();
                } else {
                    yuyueRemarkTv.setText("" + str);
                    alertDialog.dismiss();
                }
            }
        });
        nage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("dialog  取消");
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    /**
     * All five bound views are routed through this one click handler by view id.
     */
    @OnClick({R.id.yuyue_timeBt, R.id.yuyue_dizhiBt, R.id.yuyue_carBt, R.id.tv_submi, R.id.yuyue_remarkBt})
    public void onClick(View view) {
        switch (view.getId()) {
            // The wheel picker is limited to the hours from the last service-time reply, or 8 to
            // 18 before one arrives.
            case R.id.yuyue_timeBt:
                //选择时间
                TimeSelectorUtil.alertBottomWheelOption(getContext(), beginNum, endNum, new TimeSelectorUtil.OnWheelViewClick() {
                    @Override
                    public void onClick(String time) {
                        //成功获得返回时间
                        LogUtils.e(time);
                        yuyueTimeTv.setText("" + time);
                    }
                });
                break;
            // Passes the current station id; the chosen address returns through onActivityResult
            // with result code 1.
            case R.id.yuyue_dizhiBt:
                Intent intent = new Intent(getContext(), CarCleanAddressActivity.class);
                intent.putExtra("wsid", wsid);
                startActivityForResult(intent, 0);
                break;
            case R.id.yuyue_carBt:
                // The chosen car returns through onActivityResult with result code 0.
                startActivityForResult(new Intent(getContext(), CarsActivity.class), 0);
                break;
            case R.id.tv_submi:
                //提交预约
                submitOrder();
                break;
            case R.id.yuyue_remarkBt:
                //弹出dialog
                dialogShow();
                break;
            default:
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Disabling first blocks repeat taps; each early exit and failure path below re-enables
        // the button.
        tvSubmi.setEnabled(false);
        try {
            String time = yuyueTimeTv.getText().toString().trim();
            LogUtils.e("地址：" + address + "\n" + "服务id：" + bean.getId() + "\n" + "服务时间：" + time + "\n车id：" + car_id + "\nwsid站点id：" + wsid);
            //定位失败
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(wsid)) {
                // Booking is refused when any of address, longitude, latitude or station id is
                // empty, and the label is reset to prompt for an address.
                ToastUtil.showShort("定位失败，请选择服务地址！");
                yuyueDizhiTv.setText("请选择服务地址");
                tvSubmi.setEnabled(true);
                return;
            }
            //提交预约
            Map<String, Object> submit = new HashMap<>();
            submit.put("service_id", bean.getId());
            submit.put("wsid", wsid);
            // The toast is shown before the remaining fields are read, so a parse failure below
            // leaves it on screen while the button is re-enabled.
            lt.show();//提交预约
            // Name and phone are stored under the keys "yuyue_name" and "Yuyue_phone", which
            // differ in case; both are sent only when neither equals the literal "defaul".
            String yuyue_name = SaveOrDeletePrefrence.look(getContext(), "yuyue_name");
            String yuyue_phone = SaveOrDeletePrefrence.look(getContext(), "Yuyue_phone");
            if (!"defaul".equals(yuyue_name) && !"defaul".equals(yuyue_phone)) {
                submit.put("user_name", yuyue_name);
                submit.put("user_phone", yuyue_phone);
            }
            submit.put("bespeak_time", time);
            submit.put("address", address);
            // The parsed coordinates go through TransUtils.bd09_To_Gcj02; index 0 of the result is
            // sent as latitude and index 1 as longitude. A non-numeric string throws
            // NumberFormatException, caught below.
            double[] doubles = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
            LogUtils.e("转换之后----------   " + doubles[0] + "     " + doubles[1]);
            submit.put("latitude", doubles[0]);
            submit.put("longitude", doubles[1]);
            String remark = yuyueRemarkTv.getText().toString().trim();
            // When is_q is "1" the tag is put in front of the remark, so an empty remark is sent
            // as the tag alone.
            if ("1".equals(is_q)){
                remark="[秦工会特惠服务]"+remark;
            }
            submit.put("remark", remark);
            // A car_id of 0 means no car was picked or loaded, so the parameter is left out.
            if (car_id != 0) {
                submit.put("car_id", car_id);
            }
            submit.put("city", SaveOrDeletePrefrence.look(getContext(), "city"));
            // The signature is the SHA-1 of service id, wsid, time and stored phone joined with no
            // separator, for example 5, "12", time T and phone P give "512" then T then P; the
            // phone is included even when user_phone was not sent.
            String sign = EncryptUtils.encryptSHA1ToString(bean.getId() + wsid + time + yuyue_phone);
            LogUtils.e(sign);
            submit.put("sign", sign);
            // The reply is handled as message 4, which either opens payment or re-enables the
            // button.
            MyHttpUtils.okHttpUtilsHead(getContext(), submit, handler, 4, 0, MyUrl.PlaceYuYueWashCar);

        } catch (NumberFormatException e) {
            // Only number parsing failures are caught here; the button is re-enabled so the user
            // can retry.
            e.printStackTrace();
            tvSubmi.setEnabled(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies without data are ignored; the branch is chosen by resultCode, not requestCode,
        // since every screen here is started with request code 0.
        if (data != null) {
            switch (resultCode) {
                // A result code of 1 carries a new address and replaces address, coordinates and
                // station id at once.
                case 1:
                    address = data.getStringExtra("address");
                    latitude = data.getStringExtra("latitude");
                    longitude = data.getStringExtra("longitude");
                    wsid = data.getStringExtra("wsid");
                    if (!TextUtils.isEmpty(address)) {
                        LogUtils.e("地址----" + address);
                        // Only the first opening parenthesis is used as the split point: "Road
                        // 1(Gate B)" becomes "Road 1", a line break and "(Gate B)". The stored
                        // address is rewritten too, so submitOrder sends this form.
                        if (address.contains("(")) {
                            LogUtils.e("地址----" + address);
                            String[] split = address.split("\\(");
                            LogUtils.e("地址----" + split.length);
                            LogUtils.e("地址----" + split[0]);
                            LogUtils.e("地址----" + split[1]);
                            address = split[0] + "\n(" + split[1];
                            yuyueDizhiTv.setText(address);
                        } else {
                            LogUtils.e("地址----" + address);
                            yuyueDizhiTv.setText("" + address);
                        }

                    }

                    break;
                // Result code 0, the same value as Activity.RESULT_CANCELED, is read as a car
                // selection when it carries data.
                case 0:
                    //选择车辆
                    CarListJson.DataBean cardata = (CarListJson.DataBean) data.getSerializableExtra("bean");
                    if (cardata == null) {
                        tvCarInfo.setText("请选择车辆");
                    } else {
                        // A car is accepted only with both a number and a color; otherwise the
                        // prompt is shown and the earlier car_id is kept.
                        if (!TextUtils.isEmpty(cardata.getCar_number()) && !TextUtils.isEmpty(cardata.getCar_color())) {
                            tvCarInfo.setText(cardata.getCar_number() + "   " + cardata.getCar_color());
                            car_id = cardata.getId();
                        } else {
                            tvCarInfo.setText("请选择车辆");
                        }
                    }
                    break;
                default:
            }
        }
    }


    //该变量 保存屏幕高度
    private int screenHeight = 0;
    //该变量 保存键盘高度
    private int keyHeight = 0;

    /**
     * Uses the change in the view's bottom edge to guess the soft keyboard state, hiding the
     * submit button while it is open.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on the first layout pass, are skipped; with keyHeight 640, a bottom
        // falling from 1800 to 1000 (a drop of 800) counts as the keyboard opening.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LogUtils.e("监听到软键盘弹起...");
            tvSubmi.setVisibility(View.GONE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // The reverse case: the bottom growing by more than keyHeight, for example 1000 back
            // to 1800, counts as the keyboard closing and shows the button again.
            LogUtils.e("监听到软件盘关闭...");
            tvSubmi.setVisibility(View.VISIBLE);
        }


    }
}
