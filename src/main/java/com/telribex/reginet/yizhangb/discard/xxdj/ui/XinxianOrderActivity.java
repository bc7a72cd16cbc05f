/*
 * Order entry screen for fresh-delivery goods. It receives a goods JSON string and a price, shows
 * a total, and lists the goods, adding a 3-yuan delivery-fee row below 33. On start it requests
 * the user's addresses and takes the first one as the default. The user then picks a delivery time
 * in a TimeSelector and can pick another address in MineAddressActivity; the chosen address comes
 * back with result code 4. Submitting posts the order, and a success code opens XinxianPayActivity
 * with the server's order number and price. Both requests report through one Handler: what 1 is
 * the order reply, 2 is the address reply, and 0 shows a check-network toast.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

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
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXorderBean;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XxdjJsonList;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//新鲜到家  立即下单
public class XinxianOrderActivity extends BaseActivity {

    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.xinxian_priceTv)
    TextView xinxianPriceTv;         //总价
    @BindView(R.id.lv_xinxian_order)
    ListView lvXinxianOrder;       //订单
    @BindView(R.id.xinxian_priceBt)   //总价
            RelativeLayout xinxianPriceBt;
    @BindView(R.id.xinxian_timeTv)     //时间
            TextView xinxianTimeTv;
    @BindView(R.id.xinxian_timeBt)      //时间
            RelativeLayout xinxianTimeBt;
    @BindView(R.id.xinxian_dizhiTv)
    TextView xinxianDizhiTv;       //地址
    @BindView(R.id.xinxian_dizhiBt)    //地址
            RelativeLayout xinxianDizhiBt;
    @BindView(R.id.xinxian_et_remark)
    EditText xinxianEtRemark;          //留言
    @BindView(R.id.xinxian_ll_remark)  //留言
            LinearLayout xinxianLlRemark;
    @BindView(R.id.xinxian_bt)
    TextView xinxianBt;
    /**
     * bespeak_time stays null until the time picker returns, and submit checks it.
     */
    private String goods, price, bespeak_time;  // 传入的商品数据 ，下单需要的信息
    /**
     * Zero means no address has been chosen, whether from the server default or from the address
     * screen, and submit refuses it.
     */
    private int bespeak_address_id;
    /**
     * A display list only. The fee row added to it is never sent, because submit posts the raw
     * goods string.
     */
    private List<XxdjJsonList.GoodsBean> goods1;
    /**
     * Request code for the address screen; onActivityResult goes by the result code and ignores
     * this one.
     */
    private int DIZHI = 1;

    @Override
    public void getPreIntent() {
        goods = getIntent().getStringExtra("goods");
        price = getIntent().getStringExtra("price");

    }

    @Override
    public void initView() {
        initTitleBar("新鲜到家");

        // price must parse as a double, or this throws. A price of "20" shows 20 + 3 = 23.0, while
        // "40" is shown as passed in, with no fee.
        double p = Double.parseDouble(price);
        if (p > 33.00) {
            xinxianPriceTv.setText("合计： ￥ " + price);
        } else {
            xinxianPriceTv.setText("合计： ￥ " + (p + 3));
        }

//        lvXinxianOrder  商品信息展示  ，适配器

        String json = "{ \"goods\":" + goods + "}";
        Gson gson = new Gson();
        XxdjJsonList xxdjJsonList = gson.fromJson(json, XxdjJsonList.class);
        goods1 = xxdjJsonList.getGoods();

        if ((Double.parseDouble(price) < 33)) {
            // The fee row uses " " as its quantity, and getView leaves the quantity blank for any
            // row named like this one.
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
                // A new row view is inflated on every call; convertView is not reused.
                View view = LayoutInflater.from(XinxianOrderActivity.this).inflate(R.layout.item_xxdj_goods, null);
                TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
                TextView tv_goods_number = view.findViewById(R.id.tv_goods_number);
                TextView tv_goods_price = view.findViewById(R.id.tv_goods_price);

                XxdjJsonList.GoodsBean goodsBean = goods1.get(position);
                tv_goods_name.setText(goodsBean.getName());
                tv_goods_price.setText("￥" + goodsBean.getPrice());
                // 配送费一行不显示数量
                if (!goodsBean.getName().equals("配送费")) {
                    tv_goods_number.setText("x " + goodsBean.getNum());
                }

                return view;
            }
        });

    }


    @Override
    public void initData() {
        //获取地址信息接口
        Map<String, Object> map = new HashMap<>();
        // The empty parameter map asks for all of the user's addresses; the reply arrives in
        // handler as what 2.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), map, handler, 2, 0, MyUrl.GETDiZhi);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xinxian_order;
    }

    /**
     * Created with no looper argument, so it runs on the thread that built the activity. That lets
     * handleMessage set views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String data;
            JSONObject jsonObject = null;
            switch (msg.what) {
                case 1:
//                    返回新鲜到家下单信息
                    data = (String) msg.obj;
                    LogUtils.e("获取新鲜到家下单信息：" + data);
                    try {
                        jsonObject = new JSONObject(data);

                        // Only code "1" counts as success; any other code shows the server's
                        // message field.
                        if (jsonObject.getString("code").equals("1")) {
                            XXorderBean xxorderBean = new Gson().fromJson(data, XXorderBean.class);
                            String order_number = xxorderBean.getData().getOrder_number();
                            // The pay screen gets the price from the server reply, not the locally
                            // shown total that includes the fee.
                            String price = xxorderBean.getData().getPrice();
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
                case 0:
                    ToastUtil.showShort(XinxianOrderActivity.this, "请检查网络");
                    break;
                case 2:
                    data = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + data);
                    try {
                        JSONObject jsonObject1 = new JSONObject(data);
                        if (jsonObject1.getString("code").equals("1")) {
                            MineAddressJson addressJson = new Gson().fromJson(data, MineAddressJson.class);
                            List<MineAddressJson.DataBean> dataBean = addressJson.getData();
                            // The first address in the list is the default. With none,
                            // bespeak_address_id stays 0, so submit is blocked until the user
                            // picks one.
                            if (dataBean.size() != 0) {
                                MineAddressJson.DataBean dataBean1 = dataBean.get(0);
                                xinxianDizhiTv.setText(dataBean1.getProvince() + dataBean1.getCity() + dataBean1.getArea() + dataBean1.getStreet() + dataBean1.getDetail_address());
                                bespeak_address_id = dataBean1.getId();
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

    @OnClick({R.id.xinxian_timeBt, R.id.xinxian_dizhiBt, R.id.xinxian_bt})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.xinxian_timeBt:      //  点击选择预约时间
                showTimePicker();
                break;
            case R.id.xinxian_dizhiBt:           //  点击进入地址列表选择地址
                Intent intent2 = new Intent(XinxianOrderActivity.this, MineAddressActivity.class);
                startActivityForResult(intent2, DIZHI);
                break;
            case R.id.xinxian_bt:                 //   提交订单，成功后进入支付页面
                // Both a picked time and a non-zero address id are required before anything is
                // sent.
                if (TextUtils.isEmpty(bespeak_time) || bespeak_address_id == 0) {
                    ToastUtil.showShort(XinxianOrderActivity.this, "请填写完整信息");
                } else {

                    //新鲜到家下单接口

                    Map<String, Object> subxxorder = new HashMap<>();
                    subxxorder.put("goods", goods);
                    subxxorder.put("distribution_time", bespeak_time);
                    subxxorder.put("distribution_address_id", bespeak_address_id);
                    // The emptiness check uses the untrimmed text, so a remark of only spaces is
                    // still sent, as an empty string.
                    if (!TextUtils.isEmpty(xinxianEtRemark.getText().toString())) {
                        subxxorder.put("remark", xinxianEtRemark.getText().toString().trim());
                    }
                    // The city comes from saved preferences rather than from the chosen address.
                    subxxorder.put("city", SaveOrDeletePrefrence.look(this, "city"));
                    MyHttpUtils.okHttpUtilsHead(XinxianOrderActivity.this, subxxorder, handler, 1, 0, MyUrl.XxOutOrder);

                }
                break;
        }
    }


    //    显示时间选择器
    private void showTimePicker() {
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The picker is bounded from now to seven days later, both in yyyy-MM-dd HH:mm form.
        String currentTime = sdf.format(new Date(System.currentTimeMillis()));
        //截止时间
        String endTime = getOldDate(7);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.e(time + "");
                // Expects time in yyyy-MM-dd HH:mm form. It keeps the date, the weekday from
                // TimeUtil and the hour, and drops the minutes, so 14:30 becomes 14 followed by
                // the hour suffix.
                bespeak_time = time.substring(0, 10) + "(" + TimeUtil.getWeek(time.substring(0, 10)) + ") " + time.substring(11, 13) + "点";
                xinxianTimeTv.setText(bespeak_time);
            }
        }, currentTime, endTime);
        //是否循环滚动
        timeSelector.setIsLoop(false);
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.show();
    }

    //    设置截止时间为当前日期+days天过后的时间
    public static String getOldDate(int days) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so a day past the month's end rolls over; day 28 plus 7
        // in a 30-day month becomes the 5th of the next month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        date = null;
        try {
            // Formatting and then parsing again drops the seconds, so the result matches the
            // minute-precision currentTime used as the picker's start.
            date = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any reply with result code 4 is accepted whatever the request code, and a missing addId
        // falls back to 0, which submit then rejects.
        if (resultCode == 4) {
            bespeak_address_id = data.getIntExtra("addId", 0);
            String result = data.getStringExtra("add");
            xinxianDizhiTv.setText(result);
        }
    }

}
