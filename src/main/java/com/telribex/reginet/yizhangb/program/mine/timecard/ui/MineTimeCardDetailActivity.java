/*
 * Shows one time card's name, price, remaining uses, covered services and usage rules, and offers
 * to buy the card again. The fields filled by getPreIntent from the launching Intent feed
 * everything else. A bean passed in is drawn at once by initView, while initData requests the same
 * card by id and the handler redraws the views from the server's copy. buyCardAgain closes any
 * open MineTimeCardActivity found through ActivityCollector and starts a fresh one carrying
 * service_id and order_number.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.entity.MineTimeCardPackageJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 时间卡详情
 */
public class MineTimeCardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_card_type)
    LinearLayout llCardType;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_services)
    TextView tvServices;
    /**
     * Card id sent with the detail request; it is null when the launching Intent has no "id"
     * extra, and the request map then holds a null value.
     */
    private String id;
    /**
     * Card handed over by the previous screen and drawn before the network reply arrives; the
     * handler never reassigns it.
     */
    private MineTimeCardPackageJson.DataBean bean;
    /**
     * order_number and service_id are not shown on this screen; buyCardAgain only forwards them to
     * MineTimeCardActivity.
     */
    private String order_number;
    private String service_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_timecard_buy;
    }

    // 获取上一个页面传过来的值
    @Override
    public void getPreIntent() {
        // Each getter returns null for a missing extra, so an absent key leaves its field null
        // instead of throwing; the catch covers failures such as a wrong type in the Serializable
        // cast.
        try {
            id = getIntent().getStringExtra("id");
            LogUtils.e("次卡详情id:"+id);
            bean= (MineTimeCardPackageJson.DataBean) getIntent().getSerializableExtra("bean");
            order_number=getIntent().getStringExtra("order_number");
            service_id=getIntent().getStringExtra("service_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化布局
    @Override
    public void initView() {
        // Starts empty so tvInfo is cleared when the bean has no rules.
        String temp="";
        try {
            initTitleBar("时间卡");

            // With no bean passed in, the views are left as they are until the handler fills them.
            if(bean!=null){
                tvName .setText(""+bean.getName());
                tvPrice .setText(""+bean.getPrice());
                tvCount .setText(""+bean.getCount());
                tvTime .setText("可用次数:"+bean.getCount()+"次");
                tvServices .setText(""+bean.getService_names());
                String rules = bean.getRules();
                if(!TextUtils.isEmpty(rules)){
                    LogUtils.e("rules:" +rules);
                    temp=rules;
                    // Each "@" in the rules marks a line break; for example "a@b@c" shows as three
                    // lines a, b and c.
                    if(rules.contains("@")){
                        temp=rules.replace("@","\n");
                    }
                }
                // Runs even when the rules are empty, so any earlier text is replaced with "".
                tvInfo .setText(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取数据
    @Override
    public void initData() {
        // The only parameter is the card id; the 1 and 0 passed next are the message codes the
        // handler switches on, for the reply text and for a network failure.
        HashMap<String, String> map = new HashMap<>();
        map.put("id",id);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.getTimesCardDetail);
    }


    /**
     * Built on the thread that creates the activity, so handleMessage runs there and may touch the
     * views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;

                case 1:
                    // Expects the reply body as a String in msg.obj; code "1" means success, and
                    // any other code shows the server's message.
                    String temp = (String) msg.obj;
                    LogUtils.e("获取我的次卡 数据" + temp);
                    try {
                        JSONObject jsonWhole = new JSONObject(temp);
                        if (jsonWhole.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            LogUtils.e("data:" + jsonWhole.getString("data"));
                            // Only the "data" object is parsed into a DataBean, not the whole
                            // reply; this local bean shadows the field, so the bean from the
                            // previous screen stays unchanged.
                            MineTimeCardPackageJson.DataBean bean = gson.fromJson(jsonWhole.getString("data"),
                                    MineTimeCardPackageJson.DataBean.class);
                            LogUtils.e("bean:" + bean);
                            if(bean!=null){
                                tvName .setText(""+bean.getName());
                                tvPrice .setText(""+bean.getPrice());
                                tvCount .setText(""+bean.getCount());
                                tvTime .setText("可用次数:"+bean.getCount()+"次");
                                tvServices .setText(""+bean.getService_names());
                                // Same "@" to newline conversion as initView, redone on the fresh
                                // copy.
                                String rules = bean.getRules();
                                String temp2="";
                                if(!TextUtils.isEmpty(rules)){
                                    LogUtils.e("rules:" +rules);
                                    temp2=rules;
                                    if(rules.contains("@")){
                                        temp2=rules.replace("@","\n");
                                    }
                                }
                                tvInfo .setText(temp2);
                            }
                        } else {
                            ToastUtil.showShort(jsonWhole.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        // A malformed reply or a missing "code" key lands here and is only logged,
                        // so the views keep what initView showed.
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;

            }
        }
    };


    @OnClick({R.id.tv_add_card,R.id.rl_add_card, R.id.rl_car})
    public void onViewClicked(View view) {
        // Of the three bound views, only tv_add_card triggers an action.
        switch (view.getId()) {
            case R.id.tv_add_card:
                //再次购买
                buyCardAgain();
                break;
            case R.id.rl_add_card:
                break;
            case R.id.rl_car:
                break;
        }
    }

    private void buyCardAgain() {

        try {
            // The ActivityCollector lookup yields an open purchase screen or null; finishing it
            // before starting a new one avoids two purchase screens stacked on each other.
            MineTimeCardActivity mineTimeCardTypeActivity = (MineTimeCardActivity)ActivityCollector.getActivity(MineTimeCardActivity.class);
            LogUtils.e("mineTimeCardTypeActivity："+mineTimeCardTypeActivity);
            if(mineTimeCardTypeActivity!=null) {
                LogUtils.e("关闭上一个购卡页");
                mineTimeCardTypeActivity.finish();
            }
            Intent intent1 = new Intent(this, MineTimeCardActivity.class);
            intent1.putExtra("service_id",service_id);
            intent1.putExtra("order_number",order_number);
            startActivityForResult(intent1, 0);


        }catch (Exception e){
                e.printStackTrace();
        }

    }

}
