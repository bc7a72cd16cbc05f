/*
 * Shows one points-redeemable product passed in as the "bean" extra, lets the user pick a delivery
 * address in MineAddressActivity, and posts the redemption with the product id and the chosen
 * address id. Control runs from getPreIntent, which reads bean, to initView, which fills the name,
 * points text and image, and then to onClick for the address or the submit button.
 * onActivityResult stores addressId and address, and the handler turns a successful reply into
 * IntegralGoodsResultActivity and closes this screen. addressId is what allows a submit, while
 * address and bean travel on to the result page.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.entity.IntegralGoodsJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 积分商品详情: redeems the goods in "bean" for points, delivered to an address chosen in
 * MineAddressActivity; IntegralGoodsResultActivity shows the result.
 */
public class IntegralGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by getPreIntent and read by initView, the submit request and the result intent, so it
     * must be present before initView runs; without the extra, initView fails on its first getter.
     */
    private IntegralGoodsJson.DataBean bean;
    private TextView tvAddress;
    /**
     * Null until a result arrives in onActivityResult; onClick refuses to submit while it is null
     * or empty.
     */
    private String addressId;
    /**
     * Plain address text kept only to pass on to the result page; it is not sent with the request.
     */
    private String address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_goods;
    }

    @Override
    public void getPreIntent() {
        bean = (IntegralGoodsJson.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        initTitleBar("商品详情");
        tvAddress = findViewById(R.id.tv_goods_address);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(bean.getProduct_title());
        ((TextView) findViewById(R.id.tv_goods_integral)).setText(bean.getProduct_price() + "积分");
        Glide.with(this).load(bean.getImage_url()).into((ImageView) findViewById(R.id.iv_goods_img));
        tvAddress.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_goods_address) {
            Intent intent = new Intent(this, MineAddressActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("need", "shop");
            // Request code 0 is not checked on return; onActivityResult relies on the result code
            // and a non-null Intent instead.
            startActivityForResult(intent, 0);
        } else {
            // Any other click is the submit button, the only other view given this listener.
            if (TextUtils.isEmpty(addressId)) {
                ToastUtil.showShort("请选择收货地址");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", bean.getProduct_id());
            map.put("address_id", addressId);
            // Replies come back on handler: what 1 carries the reply string in msg.obj, and what 0
            // means the network failed.
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.RedeemIntegralProduct);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MineAddressActivity answers a "shop" pick with result code 1
        if (resultCode == 1 && data != null) {
            addressId = data.getStringExtra("addId");
            address = data.getStringExtra("add");
            // Name and phone form the first line and the address the second.
            tvAddress.setText(data.getStringExtra("name") + " " + data.getStringExtra("tel") + "\n" + address);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String s = (String) msg.obj;
                    LogUtils.e("积分兑换商品：" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        // code is compared as a string; org.json's getString also converts a
                        // numeric code 1 to "1", so both forms pass.
                        if ("1".equals(json.getString("code"))) {
                            JSONObject data = json.getJSONObject("data");
                            Intent intent = new Intent(IntegralGoodsActivity.this, IntegralGoodsResultActivity.class);
                            intent.putExtra("order_number", data.getString("order_number"));
                            intent.putExtra("create_time", data.getString("create_time"));
                            intent.putExtra("price", data.getString("price"));
                            intent.putExtra("address", address);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                            // finish closes the detail page, so Back from the result page does not
                            // return to a product that was already redeemed.
                            finish();
                        } else {
                            ToastUtil.showShort(json.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
