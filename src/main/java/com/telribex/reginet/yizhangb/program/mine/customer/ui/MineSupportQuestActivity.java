/*
 * Shows a list of common questions loaded from the server and opens the chosen answer in a web
 * screen. initView sets up the list and a loading dialog, and initData sends a request whose
 * result comes back through the handler. In the handler, what 1 carries the response body and what
 * 0 means the request failed. A response with code "1" is parsed with Gson into the shared data
 * list, and the adapter and click listener are then attached. The handler depends on mAdapter from
 * initView and data from initData, so both must exist before a message arrives.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.entity.MineQuestListJson;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class MineSupportQuestActivity extends BaseActivity {
    @BindView(R.id.rv_quest)
    RecyclerView rvQuest;
    /**
     * Items in the order the adapter shows them; the click listener indexes it by adapter
     * position, so the two must never differ in order or length.
     */
    private List<MineQuestListJson.QuestBean> data;
    private TongAdapter mAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.support_activity_quest;
    }

    @Override
    public void initView() {
        initTitleBar("常见问答");
        rvQuest.setLayoutManager(new LinearLayoutManager(this));
        // Created here but attached to rvQuest only once a non-empty list arrives, so an empty
        // result leaves the list with no adapter at all.
        mAdapter = new TongAdapter();
        // The handler dismisses this dialog in its success, server-error, JSON-error and
        // network-failure branches.
        LoadDialog.show(this,"正在查询...");

    }

    @Override
    public void initData() {
        data = new ArrayList();
        // The request carries no parameters of its own.
        Map<String, String> map = new HashMap<>();
        // The two integers match the what values the handler switches on: 1 for a response body, 0
        // for failure.
        MyHttpUtils.okHttpUtilsHead(this,map,handler,1,0,MyUrl.GetQuestionList);

    }
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * activity, and messages run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String ss = (String) msg.obj;
                    LogUtils.e("常见问答json: "+ss);
                    try {
                        JSONObject jsonObject = new JSONObject(ss);
                        // JSONObject.getString turns a numeric code into its text, so 1 and "1"
                        // both pass this check.
                        if (jsonObject.getString("code").equals("1")){
                            LoadDialog.dismiss(MineSupportQuestActivity.this);
                            // Clearing before addAll makes a repeated response replace the list
                            // instead of appending to it.
                            data.clear();
                            MineQuestListJson questJson = new Gson().fromJson(ss, MineQuestListJson.class);
                            if (questJson.getData().size()!=0){
                                LogUtils.e(questJson.getData().size()+"");
                                data.addAll(questJson.getData());
                                mAdapter.setData(data);
                                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Intent intent=new Intent(MineSupportQuestActivity.this,OnlyWebActivity.class);
                                        // The answer URL is the GetQuestion base plus an id query:
                                        // an item with id 7 opens GetQuestion + "?id=7".
                                        intent.putExtra("url",MyUrl.GetQuestion+   "?id="+data.get(position).getId());
                                        intent.putExtra("title",data.get(position).getTitle());
                                        startActivity(intent);
                                    }
                                });
                                rvQuest.setAdapter(mAdapter);
                            }
                        }else {
                            LoadDialog.dismiss(MineSupportQuestActivity.this);
                            // Any code other than "1" shows the server's message field to the
                            // user.
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LoadDialog.dismiss(MineSupportQuestActivity.this);
                    }
                    break;
                case 0:
                    LoadDialog.dismiss(MineSupportQuestActivity.this);
                    ToastUtil.showShort(MineSupportQuestActivity.this,"请检查网络！");
                    break;
            }
        }
    };
}
