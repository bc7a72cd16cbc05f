/*
 * Runs the checkout screen for a fresh-delivery order. It receives a goods JSON array and a price
 * string, shows the total, and lists the goods, adding a delivery-fee row when the price is low.
 * It then loads the user's first saved address. The user can replace that address through
 * MineAddressActivity and picks a delivery slot with TimeSelector. Submitting requires both and
 * posts the order. One shared Handler routes both network replies by message code, and a
 * successful order opens XinxianPayActivity.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXorderBean;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XxdjJsonList;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜到家下单界面
 */
public class XinxianOrderActivity extends BaseActivity {


    @BindView(R.id.xinxian_dizhiTv)
    TextView xinxianDizhiTv;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.xinxian_dizhiBt)
    RelativeLayout xinxianDizhiBt;
    @BindView(R.id.xinxian_timeTv)
    TextView xinxianTimeTv;
    @BindView(R.id.xinxian_timeBt)
    RelativeLayout xinxianTimeBt;
    @BindView(R.id.xinxian_priceTv)
    TextView xinxianPriceTv;
    @BindView(R.id.xinxian_priceBt)
    RelativeLayout xinxianPriceBt;
    @BindView(R.id.lv_xinxian_order)
    ListView lvXinxianOrder;
    @BindView(R.id.xinxian_et_remark)
    EditText xinxianEtRemark;
    @BindView(R.id.xinxian_ll_remark)
    LinearLayout xinxianLlRemark;
    @BindView(R.id.xinxian_bt)
    TextView xinxianBt;
    /**
     * Raw JSON array string from the intent. It is parsed once for display and sent unchanged as
     * the "goods" order field.
     */
    private String goods;
    /**
     * Kept as text and parsed with Double.parseDouble in initView, so a missing or non-numeric
     * extra throws there.
     */
    private String price;
    /**
     * Backing list of the adapter. It holds the parsed goods plus, for prices under 33, one extra
     * fee row.
     */
    private List<XxdjJsonList.GoodsBean> goods1;
    /**
     * Stays null until the time picker returns. Submitting is refused while it is empty.
     */
    private String bespeak_time;
    /**
     * Zero means no address is chosen yet. It is set from the first fetched address or from the
     * address picker's result, and submitting is refused while it is 0.
     */
    private int bespeak_address_id;
    /**
     * Request code for the address picker. onActivityResult ignores it and switches only on the
     * result code.
     */
    private int DIZHI = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_xinxian_order;
    }

    @Override
    public void getPreIntent() {
        goods = getIntent().getStringExtra("goods");
        price = getIntent().getStringExtra("price");

    }

    @Override
    public void initView() {
        initTitleBar("新鲜到家");
        // Example: price "20" gives i = 20.0, so the text shows "23.0" because the double is
        // concatenated; price "40" is shown exactly as received.
        double i = Double.parseDouble(price);
        if (i > 33) {
            xinxianPriceTv.setText("合计： ￥ " + price);
        } else {
            xinxianPriceTv.setText("合计： ￥ " + (i + 3));
        }
        Gson gson = new Gson();
        // The bare array is wrapped in an object so Gson can map it onto the goods field of
        // XxdjJsonList.
        XxdjJsonList xxdjJsonList = gson.fromJson("{ \"goods\":" + goods + "}", XxdjJsonList.class);

        goods1 = xxdjJsonList.getGoods();
        if (Double.parseDouble(price) < 33) {
            // The fee row's name is checked again in getView to hide its quantity.
            goods1.add(new XxdjJsonList.GoodsBean("配送费", " ", "3"));
        }
        lvXinxianOrder.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return goods1.size();
            }

            @Override
            public Object getItem(int position) {
                return goods1.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated on every call and convertView is never reused.
                View view = LayoutInflater.from(XinxianOrderActivity.this).inflate(R.layout.item_xxdj_goods, null);
                TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
                TextView tv_goods_number = view.findViewById(R.id.tv_goods_number);
                TextView tv_goods_price = view.findViewById(R.id.tv_goods_price);

                XxdjJsonList.GoodsBean goodsBean = goods1.get(position);
                tv_goods_name.setText(goodsBean.getName());
                tv_goods_price.setText("￥" + goodsBean.getPrice());
                // For the fee row, tv_goods_number keeps whatever text the layout defines.
                if (!goodsBean.getName().equals("配送费")) {
                    tv_goods_number.setText("x " + goodsBean.getNum());
                }
                return view;
            }
        });
    }

    @Override
    public void initData() {
        // The 2 passed here matches the address branch of the handler below, which parses this
        // reply.
        MyHttpUtils.header(getApplicationContext(), handler, 2, 0, MyUrl.URL + MyUrl.GETDiZhi);
    }

    /**
     * Built with no Looper argument, so it attaches to the looper of the thread that constructs
     * the activity and handles replies there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(XinxianOrderActivity.this, "请检查网络");
                    break;
                case 1://新鲜到家下单
                    String json = (String) msg.obj;
                    LogUtils.e("获取新鲜到家下单信息：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only code "1" counts as success; any other code shows the server's
                        // message. A malformed reply is only printed.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            XXorderBean xXorderBean = gson.fromJson(json, XXorderBean.class);
                            // The pay screen receives the price from the server reply, not the
                            // total computed in initView.
                            String order_number = xXorderBean.getData().getOrder_number();
                            String price = xXorderBean.getData().getPrice();
                            Intent intent = new Intent(XinxianOrderActivity.this, XinxianPayActivity.class);
                            intent.putExtra("order_number", order_number);
                            intent.putExtra("price", price);
                            startActivity(intent);
                        } else {
                            ToastUtil.showShort(XinxianOrderActivity.this, jsonObject.getString("message"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://获取收货地址
                    String json2 = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + json2);
                    try {
                        JSONObject jsonObject = new JSONObject(json2);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json2, WDDZEntity.class);
                            // Only the first address is used. An empty list leaves
                            // bespeak_address_id at 0, which blocks submitting until one is
                            // picked.
                            if (wddzEntity.getData().size() != 0) {
                                WDDZEntity.DataBean bean = wddzEntity.getData().get(0);
                                xinxianDizhiTv.setText(bean.getProvince()+bean.getCity() +bean.getArea() + bean.getStreet()+bean.getDetail_address());
                                //地址id 用来下单
                                bespeak_address_id = bean.getId();
                            } else {
                                LogUtils.e("木有地址啊~~");
                            }
                        }
                    } catch (JSONException e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.xinxian_dizhiBt, R.id.xinxian_timeBt, R.id.xinxian_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xinxian_dizhiBt:
                Intent intent = new Intent(this, MineAddressActivity.class);
                startActivityForResult(intent, DIZHI);
                break;
            case R.id.xinxian_timeBt:
                showTimePicker();
                break;
            case R.id.xinxian_bt:
                // Both a delivery time and a nonzero address id are required before anything is
                // sent.
                if (!TextUtils.isEmpty(bespeak_time) && bespeak_address_id != 0) {
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put("goods", goods);
                    map1.put("distribution_time",bespeak_time);
                    map1.put("distribution_address_id", bespeak_address_id);
                    // The check runs on the untrimmed text, so a remark of only spaces passes and
                    // is sent as an empty string.
                    if (!TextUtils.isEmpty(xinxianEtRemark.getText().toString())) {
                        map1.put("remark", xinxianEtRemark.getText().toString().trim());
                    }

                    // The city comes from saved preferences rather than from the chosen address.
                    map1.put("city", SaveOrDeletePrefrence.look(this, "city"));

                    // The reply is handled by case 1 of handler.
                    MyHttpUtils.okHttpUtilsHead(this, map1, handler, 1, 0, MyUrl.XxOutOrder);
                } else {
                    ToastUtil.showShort(this, "请填写完整信息");
                }
                break;
        }
    }
    private void showTimePicker() {
        // The selectable range runs from now to seven days ahead, with both bounds formatted as
        // yyyy-MM-dd HH:mm.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");//年月日 时分 的格式
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        String str2=getOldDate(7);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.e("" + time);
                //时间选择返回的字符串转换成我们想要的
                bespeak_time = time.substring(0,10)+"("+ TimeUtil.getWeek(time.substring(0,10))+") "+time.substring(11,13)+"点";
                //页面显示
                xinxianTimeTv.setText(bespeak_time);
            }
        }, str, str2);//str2 七天后的时间
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.show();
    }

    /**
     * Returns the current time shifted by distanceDay days, formatted to the minute.
     */
    public static String getOldDate(int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Calendar is lenient by default, so a day past month end rolls into the next month; for
        // example, day 28 + 7 in a 30-day month becomes day 5 of the next month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            // Formatting and re-parsing drops the seconds. The final format call yields the same
            // string as the first one.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4 from the address picker is handled. Other results, including a cancel
        // with null data, change nothing.
        switch (resultCode) {
            case 4:
                bespeak_address_id=data.getIntExtra("addId", 0);
                String add = data.getStringExtra("add");
                xinxianDizhiTv.setText(add);
                break;
        }
    }
}
