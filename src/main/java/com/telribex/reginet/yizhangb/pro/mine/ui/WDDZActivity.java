/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete or set a default
 * address, or pick one to hand back to the calling screen. All three network requests go through
 * MyHttpUtils with the shared handler, and the request code passed in (1 load, 2 delete, 3 set
 * default) picks the handler branch that parses the reply. Both delete and set-default reload the
 * list afterwards. The list field is shared by the adapter, the handler and the click callbacks:
 * loads clear and refill it in place, and callbacks read it by position. The "type" and "need"
 * extras decide whether tapping a row returns a result, and leaving by back reports code 5.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WDDZAdapter;
import com.telribex.reginet.yizhangb.pro.mine.myneinterface.DiZhiCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @DESC:常用地址列表
 */

public class WDDZActivity extends BaseActivity{

    /**
     * Adapter and handler share this one instance, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<WDDZEntity.DataBean> list = new ArrayList<>();
    private WDDZAdapter wddzAdapter;
    private ListView wddzListView;
    private TextView add;
    /**
     * When this extra is non-empty, tapping a row does nothing.
     */
    private String type;
    /**
     * Only the value "shop" selects the result with name, phone and string id and code 1.
     */
    private String need;
    private LoadToast lt;
    @BindView(R.id.ll_wddz_no_location)
    LinearLayout llWddzNoLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wddz;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes edits made in AddDZActivity0 appear when that screen
        // closes.
        loadDatas();
    }

    private void loadDatas(){
        // No parameters are sent; the reply reaches handler under code 1.
        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), new HashMap<String, Object>(), handler, 1, 0, MyUrl.URL + MyUrl.GETDiZhi);
    }

    @Override
    public void getPreIntent() {
        type = getIntent().getStringExtra("type");
        need = getIntent().getStringExtra("need");
    }

    @Override
    public void initView() {
        lt = new LoadToast(this);

        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        initTitleBar("常用地址");

        // An optional "title" extra replaces the default title; the second initTitleBar call just
        // re-registers the back listener.
        String title = getIntent().getStringExtra("title");
        if(title != null){
            initTitleBar(title);
        }


        add = findViewById(R.id.wddz_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WDDZActivity.this.getApplication(), AddDZActivity0.class);
                // "new" opens the editor empty, while the edit callback below passes "old" plus
                // the bean.
                intent.putExtra("tag","new");
                startActivity(intent);
            }
        });
        wddzListView = findViewById(R.id.wddz_listView);
        wddzAdapter = new WDDZAdapter(WDDZActivity.this, list, new DiZhiCallBackListener() {
            @Override
            public void DiZhiCallBackListenerBox(int i,boolean isCheched) {
                // Only checking a box sends a request; unchecking is ignored.
                if(isCheched){
                    lt.setText("正在修改默认地址...");
                    lt.show();


                    Map<String,Object> para = new HashMap<>();
                    // Position i comes from the adapter and indexes this same list, so both must
                    // hold the same data.
                    para.put("id",list.get(i).getId());
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), para, handler,3,0,MyUrl.URL + MyUrl.MorenDiZhi);
                }
            }

            @Override
            public void DiZhiCallBackListenerBianji(int i) {
                Intent intent = new Intent(WDDZActivity.this.getApplication(), AddDZActivity0.class);
                intent.putExtra("tag","old");
                // The cast requires DataBean to implement Serializable, or putExtra will not
                // accept it.
                intent.putExtra("bean", (Serializable) list.get(i));
                startActivity(intent);
            }

            @Override
            public void DiZhiCallBackListenerDelete(int i) {
                lt.setText("正在删除地址...");
                lt.show();

                Map<String,Object> para = new HashMap<>();
                para.put("id",list.get(i).getId());
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(), para, handler,2,0,MyUrl.URL + MyUrl.DeleteDiZhi);
            }
        });
        wddzListView.setAdapter(wddzAdapter);
        wddzListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows act as a picker only when no "type" extra was given.
                if (TextUtils.isEmpty(type))
                {
                    Intent intent = new Intent();
                    WDDZEntity.DataBean dataBean = list.get(position);
                    if(!TextUtils.isEmpty(need)&&"shop".equals(need)){
                        // Parts are joined with no separator, so province "X" and city "Y" give
                        // "XY" before area, street and detail.
                        intent.putExtra("add",dataBean.getProvince()+dataBean.getCity()+dataBean.getArea()+dataBean.getStreet()+dataBean.getDetail_address());
                        intent.putExtra("tel",dataBean.getPhone());
                        intent.putExtra("name",dataBean.getName());
                        // Here the id goes out as a String; the other branch passes getId()
                        // unchanged, so callers must read it with the matching getter.
                        intent.putExtra("addId",dataBean.getId()+"");
                        setResult(1, intent);
                        finish();
                    }else {
                        intent.putExtra("addId", dataBean.getId());
                        intent.putExtra("add",dataBean.getProvince()+dataBean.getCity()+dataBean.getArea()+dataBean.getStreet()+dataBean.getDetail_address());
                        setResult(4,intent);
                        finish();

                    }

                }
            }
        });




    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(this != null){
            // Result code 5 is used on both back paths, apart from the 1 and 4 used when an
            // address is picked.
            setResult(5);
            finish();
        }
    }

    @Override
    public void initTitleBar(String title) {
        super.initTitleBar(title);
        // The title bar back icon returns the same code 5 as the system back key.
        findViewById(R.id.title_bar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(5);
                finish();
            }
        });
    }

    /**
     * Created as a field, so it binds to the looper of the thread constructing the activity, and
     * its branches can touch views directly.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    ToastUtil.showShort(WDDZActivity.this, "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取所有地址 数据"+json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // A "code" of "1" marks success; otherwise the server's "message" is
                        // shown.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json, WDDZEntity.class);

                            // Clearing and notifying first keeps the adapter consistent with the
                            // list even if the new data turns out to be empty.
                            list.clear();
                            wddzAdapter.notifyDataSetChanged();
                            // Null or empty data shows the no-address placeholder and leaves the
                            // list empty.
                            if(!(wddzEntity.getData()!=null&&wddzEntity.getData().size()!=0)){
                                llWddzNoLocation.setVisibility(View.VISIBLE);
                            }else{
                                list.addAll(wddzEntity.getData());
                                llWddzNoLocation.setVisibility(View.GONE);
                            }
                            wddzAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(WDDZActivity.this, object.getString("message"));
                        }
                    } catch (JSONException e) {
                    }
                    break;
                case 2:
                    String json1 = (String) msg.obj;
                    LogUtils.e("删除地址 数据："+json1);
                    try {
                        JSONObject jsonObject = new JSONObject(json1);
                        if(jsonObject.getString("code").equals("1")){
                            lt.success();
                        }else{
                            lt.error();
                        }
                        // The list is reloaded whether or not the delete succeeded, so it matches
                        // the server.
                        loadDatas();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    String json2 = (String) msg.obj;
                    LogUtils.e("设置默认地址 数据："+json2);
                    try {
                        JSONObject defaultObject = new JSONObject(json2);
                        if(defaultObject.getString("code").equals("1")){
                            lt.success();
                        }else{
                            lt.error();
                        }
                        // As with delete, the list is reloaded on either outcome so the checked
                        // default matches the server.
                        loadDatas();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };



}
