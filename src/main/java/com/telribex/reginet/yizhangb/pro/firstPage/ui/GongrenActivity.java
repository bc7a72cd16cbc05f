/*
 * Loads a list of workmen and returns the one tapped. initData sends category and wsid from the
 * Intent, plus the saved city. The reply reaches the Handler, which fills the parallel ids and
 * names lists and refreshes the ArrayAdapter that initView built on names. A tap reads both lists
 * at the same position and finishes with them as the result.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择工人: lists the workmen of the city for the service category and station; the chosen one
 * goes back with result code 2 ("wid", "name").
 */
public class GongrenActivity extends BaseActivity {

    private ListView lvGongren;
    private ArrayAdapter<String> adapter;
    /**
     * names and ids are parallel lists: index k of each belongs to the same workman, and the
     * adapter shows names straight from this list.
     */
    private List<String> names = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();

    /**
     * Created on the main thread during construction, so handleMessage runs there and may touch
     * views. what 0 only shows a network toast; what 1 carries the reply text in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(GongrenActivity.this, "请检查网络");
                    break;
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // getString also turns a numeric code into text, so both 1 and "1" pass.
                        if ("1".equals(jsonObject.getString("code"))) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            // Rows are appended to whatever the lists already hold, and nothing
                            // clears them here.
                            for (int i = 0; i < data.length(); i++) {
                                ids.add(data.getJSONObject(i).getInt("id"));
                                names.add(data.getJSONObject(i).getString("name"));
                            }
                            // Needed because the lists were changed directly, not through the
                            // adapter.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShort(GongrenActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged: the user sees no toast and the list is
                        // not refreshed.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongren;
    }

    @Override
    public void initView() {
        initTitleBar("选择工人");
        lvGongren = findViewById(R.id.lv_gongren);
        // The adapter wraps names itself, not a copy, so later additions show after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lvGongren.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", getIntent().getStringExtra("category"));
        map.put("wsid", getIntent().getStringExtra("wsid"));
        map.put("city", SaveOrDeletePrefrence.look(this, "city"));
        // Passes the handler together with 1 and 0, the what values that handleMessage switches on
        // for a reply and a failure.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetCityWorkMan);
    }

    @Override
    public void initListener() {
        lvGongren.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes both lists, which the handler filled in step.
                intent.putExtra("wid", ids.get(position));
                intent.putExtra("name", names.get(position));
                // Calling finish right after setResult hands wid and name back to the activity
                // that started this one for a result.
                setResult(2, intent);
                finish();
            }
        });
    }
}
