/*
 * Confirms an exchange of points for one product and sends it to the server. getPreIntent copies
 * the product and address fields from the launching Intent, and initView displays them and wires
 * the exchange button. The button posts the product id and address id, and the reply reaches the
 * handler as message 1, or as message 0 on a network error. The handler turns the result code into
 * a toast, and only code 1 moves on to the history screen and closes this one.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JfGoodsDuihActivity extends BaseActivity {

    /**
     * Filled by getPreIntent from Intent extras; initView and the click listener read them
     * afterwards. getStringExtra leaves a field null when its extra is absent.
     */
    private String goodsID,addId,add;
    private String goodsIcon,goodsName,goodsPrice;

    /**
     * Dispatches on msg.what: 0 shows a network toast, 1 handles the exchange reply, and any other
     * value is only logged.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    ToastUtil.showShort(JfGoodsDuihActivity.this,"请检查网络");
                    break;
                case 1:
                    String json4 = (String) msg.obj;
                    LogUtils.e("兑换商品"+json4);
                    try {
                        JSONObject obj = new JSONObject(json4);
                        // getInt throws JSONException when "code" is missing or not numeric. That
                        // exception is caught below and only printed, so the user sees no toast in
                        // that case.
                        int code = obj.getInt("code");
                        // Each known code maps to its own toast. For example, 104 reports
                        // insufficient stock and 500 reports insufficient points, and any unlisted
                        // code falls to the unknown-error toast.
                        if (code == 1){
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"兑换成功");
                            // Runs only on code 1, after the success toast has been queued.
                            gotoHistory();
                        }else if (code == 402){
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"地址不正确");
                        }else if (code == 403){
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"找不到对应商品");
                        }else if (code == 103){
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"请开通会员");
                        }else if (code == 104){
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"库存不足");
                        }else if (code == 500){
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"积分不足");
                        }else if (code == 407){
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"服务器数据错误");
                        }else {
                            ToastUtil.showShort(JfGoodsDuihActivity.this,"未知错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.e("不知道你走的哪个网络请求~~");
                    break;
            }
        }

        // Declared inside the Handler subclass, but it starts the history activity and finishes
        // this activity through the outer instance. Finishing means Back from the history screen
        // skips this confirmation screen.
        private void gotoHistory() {
            Intent intent = new Intent(JfGoodsDuihActivity.this,JFShopDuiHistory.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jf_goods_duih;
    }

    @Override
    public void getPreIntent() {
        Intent intent = getIntent();
        // Only the Intent reference is null-checked here; each individual extra may still be null.
        if (intent!=null){
            goodsID = intent.getStringExtra("goodsID");
            addId = intent.getStringExtra("addId");
            add = intent.getStringExtra("add");
            goodsName = intent.getStringExtra("goodsName");
            goodsIcon = intent.getStringExtra("goodsIcon");
            goodsPrice = intent.getStringExtra("goodsPrice");
        }
    }

    @Override
    public void initView() {
        initTitleBar("积分兑换");
        ImageView jf_goods_icon = findViewById(R.id.jf_good_icon);
        TextView jf_goods_name = findViewById(R.id.jf_goods_name);
        TextView jf_goods_price = findViewById(R.id.jf_goods_price);
        TextView jf_goods_address = findViewById(R.id.jf_goods_address);
        // Glide loads goodsIcon, which is treated as a URL or path string, into the icon view.
        Glide.with(this).load(goodsIcon).fitCenter().into(jf_goods_icon);
        jf_goods_name.setText(goodsName);
        // String concatenation renders a missing extra as the text "null" after the label.
        jf_goods_price.setText("积分："+goodsPrice);
        jf_goods_address.setText("地址："+add);
        findViewById(R.id.goods_now_dh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server expects the keys "id" and "address_id"; addId comes from the extras,
                // not from the address text shown above.
                HashMap<String,String> para = new HashMap<String,String>();
                para.put("id",goodsID);
                para.put("address_id",addId);
                LogUtils.e(goodsID+"   "+addId);

                // The endpoint is MyUrl.URL with the redeem path appended. The 1 and 0 passed here
                // match the handler's reply and error cases.
                MyHttpUtils.okHttpUtilsHead(JfGoodsDuihActivity.this,para,handler,1,0,MyUrl.URL+"redeem_integral_product");
            }
        });
    }
}
