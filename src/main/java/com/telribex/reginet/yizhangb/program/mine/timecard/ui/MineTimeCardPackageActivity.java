/*
 * Lists the user's time cards and works in two modes, chosen by whether service_id is set. With a
 * service_id, from extras or a VIEW deep link, tapping a card or the "no card" button returns the
 * choice through setResult code 6 and closes the screen. Without one, tapping a card opens a
 * bottom popup with its details and a button to the card's service list. onResume requests the
 * card list each time the screen returns to the foreground. The handler then fills the shared
 * dataList, or opens MineTimeCardActivity and closes this screen when the server reports no cards.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.entity.MineTimeCardPackageJson;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 次卡包
 */
public class MineTimeCardPackageActivity extends BaseActivity {

    @BindView(R.id.rv_mine_timecard)
    RecyclerView rvMineTimecard;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_select_no)
    TextView tvSelectNo;
    /**
     * Fed from dataList by the handler; it is created in initView, so initListener relies on
     * initView having run first.
     */
    private TongAdapter mAdapter;
    private String service_id;
    private String order_number;
    /**
     * dialogShow and onBackPressed use this to check whether the popup is open; the popup's child
     * views below are reassigned on every dialogShow.
     */
    private PopupWindow popupCard;
    private View popupView;
    private LinearLayout ll_popup;
    private ImageView iv_bg;
    private FrameLayout fl_popup;
    private TextView tv_time;
    private TextView tv_state;
    private TextView tv_name;
    private TextView tv_service;
    private TextView tv_info;
    private TextView tv_submit;
    /**
     * Holds the rules text of the card last shown in the popup and is reset on each call.
     */
    private String temp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_timecard_mine;
    }

    // 获取上一个页面传过来的值
    @Override
    public void getPreIntent() {
        try {
            Intent intent = getIntent();
            // Extras are read first; a deep link may override them below.
            order_number = intent.getStringExtra("order_number");
            service_id = intent.getStringExtra("service_id");

            //网页过来的service_id
            String action = intent.getAction();
            // For a VIEW deep link, non-empty query parameters replace the extras; for example a
            // URI ending in "?service_id=5" sets service_id to "5" and keeps order_number from the
            // extras.
            if ("android.intent.action.VIEW".equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String service_id1 = uri.getQueryParameter("service_id");
                    if (!TextUtils.isEmpty(service_id1))
                        this.service_id = service_id1;
                    String order_number1 = uri.getQueryParameter("order_number");
                    if (!TextUtils.isEmpty(order_number1))
                        this.order_number = order_number1;
                    LogUtils.e("从网页过来的service_id:" + service_id + "   order_number:" + order_number);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 初始化布局
    @Override
    public void initView() {
        // The list and the empty view both start hidden, so nothing shows until the first reply
        // decides which one to reveal.
        llEmpty.setVisibility(View.GONE);
        rvMineTimecard.setVisibility(View.GONE);
        llEmpty.setBackgroundResource(R.color.transparent);
        try {
            initTitleBar("卡包", "购买记录", new TitleListener() {
                @Override
                public void RightClick() {
                    startActivity(new Intent(MineTimeCardPackageActivity.this, MineTimeCardRecordActivity.class));
                }
            });
            // The "don't use a card" button appears only in selection mode.
            if (!TextUtils.isEmpty(service_id)) {
                tvSelectNo.setVisibility(View.VISIBLE);
            }
            rvMineTimecard.setLayoutManager(new LinearLayoutManager(this));
            // One adapter serves the activity's whole lifetime; each reply swaps its data instead
            // of creating a new adapter.
            mAdapter = new TongAdapter();
            rvMineTimecard.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loading happens in onResume instead, so the list refreshes after the user comes back from
     * the purchase or usage screens.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        try {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // In selection mode the result reuses the launching Intent, so the caller also
                    // gets back its own order_number and service_id extras, next to "type" 1 and
                    // the chosen bean.
                    if (!TextUtils.isEmpty(service_id)) {
                        Intent data1 = getIntent();
                        data1.putExtra("type", 1);//选择次卡
                        data1.putExtra("bean",dataList.get(position));
                        setResult(6, data1);
                        finish();

                    } else {
                        // Ignores positions outside the current list.
                        if (position >= 0 && dataList != null && dataList.size() > position) {
                            dialogShow(position);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void dialogShow(int position) {

        // Does nothing while a popup is showing, so repeated taps cannot stack popups; otherwise a
        // fresh view is inflated each time.
        if (popupCard == null || !popupCard.isShowing()) {
            MineTimeCardPackageJson.DataBean bean = dataList.get(position);
            popupView = LayoutInflater.from(MineTimeCardPackageActivity.this).inflate(R.layout.popup_timescard, null);
            tv_time = popupView.findViewById(R.id.tv_time);
            tv_state = popupView.findViewById(R.id.tv_state);
            tv_name = popupView.findViewById(R.id.tv_name);
            iv_bg = popupView.findViewById(R.id.iv_bg);
            fl_popup = popupView.findViewById(R.id.fl);
            ll_popup = popupView.findViewById(R.id.ll);
            tv_service = popupView.findViewById(R.id.tv_service);
            tv_info = popupView.findViewById(R.id.tv_info);
            tv_submit = popupView.findViewById(R.id.tv_submit_card);

            popupCard = DialogUtil.showPopWithBottom(MineTimeCardPackageActivity.this, popupView, ll, false);

            // Scales the card background to keep a 333:106 width-to-height ratio across the screen
            // width minus 40dp; for example, with a 1080px screen and dp2px giving 120, i is
            // 960/333 ≈ 2.883 and the height becomes (int) 305.6 = 305.
            ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
            double i = (MyApp.screenWidth - DensityUtil.dp2px(MyApp.getInstance(), 40)) / 333.0;
            layoutParams.height = (int) (106 * i);
            iv_bg.setLayoutParams(layoutParams);

            // Covers the full screen width and all but 50px of its height, so taps outside the
            // card land on fl_popup.
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(MyApp.screenWidth, MyApp.screenHeight - 50);
            fl_popup.setLayoutParams(layoutParams1);


            // Remaining uses show only when both price and count are non-empty; otherwise the line
            // is blank.
            if (!TextUtils.isEmpty(bean.getPrice()) && !TextUtils.isEmpty(bean.getCount())) {
                tv_time.setText("剩余：" + bean.getCount()+"次");
            } else {
                tv_time.setText("");
            }

            // A single region shows as it is; several show the first one followed by "..."; none
            // shows "已购买".
            if(bean.getRegions()!=null && !bean.getRegions().isEmpty()) {
                if(bean.getRegions().size()==1) {
                    tv_state.setText(bean.getRegions().get(0));
                }else{
                    tv_state.setText(bean.getRegions().get(0)+"...");
                }
            }else{
                tv_state.setText("已购买");
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                tv_name.setText(bean.getName());
            } else {
                tv_name.setText("");
            }


            if (!TextUtils.isEmpty(bean.getService_names())) {
                tv_service.setText(bean.getService_names());
            } else {
                tv_service.setText("");
            }

            // Cleared so that an earlier card's rules cannot appear for a card without rules.
            temp = null;
            String rules = bean.getRules();
            if (!TextUtils.isEmpty(rules)) {
                LogUtils.e("rules:" + rules);
                temp = rules;
                // "@" separators become line breaks, as on the detail screen.
                if (rules.contains("@")) {
                    temp = rules.replace("@", "\n");
                }
            }
            if (!TextUtils.isEmpty(temp)) {
                tv_info.setText(temp);
            } else {
                tv_info.setText("");
            }
            tv_submit.setText("去使用");
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the service list for this card by its times_card_id; the popup is not
                    // dismissed here.
                    Intent intent = new Intent(MineTimeCardPackageActivity.this, MineTimesCardServiceListActivity.class);
                    intent.putExtra("id",bean.getTimes_card_id());
                    startActivity(intent);


                }
            });

            // Taps on the full-screen frame around the card close the popup.
            fl_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupCard != null && popupCard.isShowing()) {
                        popupCard.dismiss();
                    }
                }
            });
            // 拦截点击，避免点到卡片内容时关闭弹窗
            ll_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Only non-empty values are sent, so a plain list request carries neither key.
            HashMap<String, String> map = new HashMap<>();
            if(!TextUtils.isEmpty(order_number)){
                map.put("order_number",order_number);
            }
            if(!TextUtils.isEmpty(service_id)){
                map.put("service_id",service_id);
            }
            // Message codes 1 and 0 match the handler's reply case and its network-failure case.
            MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetBeUsedTimesCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the thread that created the activity, so it can update the list and views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;

                case 1:
                    String temp = (String) msg.obj;
                    LogUtils.e("获取我的次卡 数据" + temp);
                    try {
                        JSONObject jsonWhole = new JSONObject(temp);
                        // Code "1" is success, "100" is handled like an empty card list, and any
                        // other code shows the server's message.
                        if (jsonWhole.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            // Cleared before parsing so a reply replaces the list instead of
                            // adding to it.
                            dataList.clear();
                            MineTimeCardPackageJson json = gson.fromJson(temp, MineTimeCardPackageJson.class);
                            // A null data list makes size() throw, which the catch below logs.
                            if(json!=null&&json.getData().size()!=0) {
                                dataList.addAll(json.getData());
                                llEmpty.setVisibility(View.GONE);
                                rvMineTimecard.setVisibility(View.VISIBLE);
                            }else{
                                rvMineTimecard.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);

                                // With no cards, the user is sent to the purchase screen and this
                                // one closes.
                                Intent intent = new Intent(MineTimeCardPackageActivity.this, MineTimeCardActivity.class);
                                startActivity(intent);
                                finish();

                            }

                            LogUtils.e("dataList.size():"+dataList.size());
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else if (jsonWhole.getString("code").equals("100")) {
                            Intent intent = new Intent(MineTimeCardPackageActivity.this, MineTimeCardActivity.class);
                            startActivity(intent);
                            finish();
                            // The list is still cleared after finish(), which only schedules the
                            // close.
                            dataList.clear();
                            mAdapter.setData(dataList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(jsonWhole.getString("message"));
                            LogUtils.e("各种失败~~");
                        }
                    } catch (Exception e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;

            }
        }
    };


    /**
     * Shared by the handler, which refills it, and by the click listeners, which read it by
     * adapter position.
     */
    List<MineTimeCardPackageJson.DataBean> dataList=new ArrayList<>();

    @OnClick({R.id.tv_submit,R.id.tv_select_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Without a service_id this button does nothing, which matches the visibility set in
            // initView.
            case R.id.tv_select_no:
                //不使用次卡
                if(!TextUtils.isEmpty(service_id)){
                    Intent data = getIntent();
                    // "type" 0 tells the caller that no card was chosen; result code 6 is the same
                    // as for a chosen card.
                    data.putExtra("type",0);//选择到了不使用
                    setResult(6, data);
                    finish();
                }
                break;
            // Opens the purchase screen and forwards the current service_id and order_number,
            // either of which may be null.
            case R.id.tv_submit:
                //去购卡
                Intent intent = new Intent(this, MineTimeCardActivity.class);
                intent.putExtra("service_id",service_id);
                intent.putExtra("order_number",order_number);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open card popup; only a second press leaves the screen.
        if(popupCard != null && popupCard.isShowing()){
            popupCard.dismiss();
        }else{

            super.onBackPressed();
        }

    }
}
