/*
 * Shows top-up amount tiers fetched from the server in a two-column grid and sends the chosen
 * amount on to ChongzhiActivity00. The tier request's response reaches the handler as message 4;
 * the handler builds the list, appends a custom-amount entry and wires the click listener. The
 * `money` field is shared by the click listener and the confirm button, and "0" there means
 * nothing is chosen. On confirm, a typed amount overrides the selected tier, and only a non-zero
 * amount up to 1000000 starts the next screen.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import java.util.HashMap;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.CongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.YHDWJson;
import com.telribex.reginet.yizhangb.pro.mine.entity.YHDWTextItem;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;

public class ChongzhiActivity0 extends BaseActivity {


    @BindView(R.id.wallet_youhui_dangwei)
    RecyclerView walletYouhuiDangwei;
    @BindView(R.id.chong_zfBt)
    TextView chongZfBt;
    @BindView(R.id.ll_other_money)
    LinearLayout llOtherMoney;
    @BindView(R.id.chong_jine_et)
    EditText chongJineEt;

    private CongAdapter mAdapter;
    private ArrayList<YHDWTextItem> yhdwTextItems;
    /**
     * Used until the tier response replaces it; every tier click or typed amount overwrites it.
     */
    private String money="100.00";

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi0;
    }

    @Override
    public void initView() {
        initTitleBar("充值中心");
    }

    @Override
    public void initData() {
        // Two columns, so tiers sit in pairs and the appended custom entry fills the next free
        // cell.
        walletYouhuiDangwei.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new CongAdapter();
        // Sends an empty parameter map; the handler treats message 4 as the tier response and
        // message 0 as a network failure, matching the 4 and 0 passed here.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 4, 0, MyUrl.Chong_YHDW);

        CommonUtil.setPriceMode(chongJineEt,2);
    }

    /**
     * Created as a field, so it binds to the looper of the thread that builds the activity, and
     * its messages run on the main thread where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    ToastUtil.showShort(ChongzhiActivity0.this,"请检查网络！");
                    break;
                case 4:
                    // A synthetic "other amount" item is always appended, so the list is never
                    // empty here; a size of one means the server sent no tiers.
                    String json4=(String) msg.obj;
                    LogUtils.e("获取优惠档位："+json4);

                    try{
                        if(!TextUtils.isEmpty(json4)){
                            Gson gson=new Gson();
                            YHDWJson textItem=gson.fromJson(json4,YHDWJson.class);

                            // A fresh list on each response replaces the previous one; the click
                            // listener reads this field when it is clicked, so it always indexes
                            // the latest list.
                            yhdwTextItems =new ArrayList<>();
                            yhdwTextItems.addAll(textItem.getData());
                            LogUtils.e("优惠档位数目："+ yhdwTextItems.size());
                            // The custom entry is always last, and the click listener depends on
                            // that by treating position size-1 as the custom choice.
                            YHDWTextItem yhdwTextItem=new YHDWTextItem();
                            yhdwTextItem.setChong("其它金额");
                            yhdwTextItem.setSong("");
                            yhdwTextItems.add(yhdwTextItem);

                            // Any tier list ends with the custom entry; the first entry is
                            // preselected, and if the server sent no tiers the custom amount field
                            // is shown with nothing chosen.
                            if(yhdwTextItems.size()==1){
                                llOtherMoney.setVisibility(View.VISIBLE);
                                money="0";
                            }else {
                                llOtherMoney.setVisibility(View.GONE);
                                // For example, if the first tier's getChong() is 50, the button
                                // reads "确认充值：￥50" and money becomes "50".
                                chongZfBt.setText("确认充值：￥"+ yhdwTextItems.get(0).getChong());
                                money=yhdwTextItems.get(0).getChong()+"";
                                // The custom field is hidden in this branch, so the keyboard is
                                // closed as well.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }

                            mAdapter.replaceAll(yhdwTextItems);

                            mAdapter.setOnItemClickListener(new CongAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemclick(int position) {
                                    // Choosing the custom entry sets money to "0", so confirm
                                    // refuses until a number is typed into the field.
                                    if(position==yhdwTextItems.size()-1){
                                        llOtherMoney.setVisibility(View.VISIBLE);
                                        chongJineEt.setFocusable(true);
                                        chongJineEt.setFocusableInTouchMode(true);
                                        chongJineEt.requestFocus();
                                        chongJineEt.setText("");
                                        chongZfBt.setText("确认充值");
                                        money="0";
                                        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        // toggleSoftInput flips the keyboard's current state
                                        // rather than forcing it open.
                                        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    }else {
                                        llOtherMoney.setVisibility(View.GONE);
                                        // Clearing the field matters: onViewClicked prefers any
                                        // typed text over the tier, so leftover text would
                                        // override this choice.
                                        chongJineEt.setText("");
                                        chongZfBt.setText("确认充值：￥"+ yhdwTextItems.get(position).getChong());
                                        money=yhdwTextItems.get(position).getChong()+"";
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                    }
                                }
                            });

                            // The adapter is attached only after a non-empty response parses;
                            // otherwise the grid stays as it was.
                            walletYouhuiDangwei.setAdapter(mAdapter);
                        }

                    }catch (Exception e){
                        // Any failure while parsing or building the list, including a response
                        // with no data, ends here with the screen left unchanged.
                        LogUtils.e("json格式错误");
                    }

                    break;

            }
        }
    };



    @OnClick(R.id.chong_zfBt)
    public void onViewClicked() {
        // A typed amount wins over the selected tier whenever the field has text.
        if(CommonUtil.hasText(chongJineEt)){
            money=CommonUtil.getText(chongJineEt);
        }

        // Traced: "0" or empty shows the choose-amount toast; "2000000" parses above 1000000 and
        // shows the unsupported toast; "500" starts the payment screen.
        if(!"0".equals(money)&&!TextUtils.isEmpty(money)){
            Intent intent=new Intent(ChongzhiActivity0.this,ChongzhiActivity00.class);
            // ChongzhiActivity00 reads this "money" extra in getPreIntent.
            intent.putExtra("money",""+money);
            if(Double.parseDouble(money)>1000000){
                ToastUtil.showShort("不支持当前金额的充值！");
            }else {
                startActivity(intent);
            }

        }else {
            ToastUtil.showShort(ChongzhiActivity0.this,"请选择充值金额");
        }

    }
}
