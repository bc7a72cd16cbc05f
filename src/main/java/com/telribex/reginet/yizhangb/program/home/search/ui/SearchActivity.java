/*
 * Runs the home search screen: it requests hot keywords and the service category tree, shows the
 * saved search history, and turns each search into a network request whose reply arrives on the
 * handler. Each request passes a tag from 1 to 4, and the handler switches on the message's what
 * value: 0 is treated as a network failure, 1 fills the hot keywords, 2 the categories, 3 forwards
 * the raw JSON of a full search to SearchResultActivity, and 4 shows services under a sub-category
 * on this screen. History lives in one comma-joined preference string, mirrored in search_history,
 * which search() appends to and the delete callback cuts from before upHistory redraws it.
 */
package com.telribex.reginet.yizhangb.program.home.search.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnSecondItemClickListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.search.adapter.SearchCategoryAdapter;
import com.telribex.reginet.yizhangb.program.home.search.adapter.SearchCategoryItemAdapter;
import com.telribex.reginet.yizhangb.program.home.search.entity.HotSearchJson;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchCategoryJson;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchCategoryResultJson;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchItemBean;
import com.telribex.reginet.yizhangb.program.home.search.interfaces.SearchListener;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页搜索：热搜、搜索历史、服务分类；搜索结果交给 SearchResultActivity（searchJson 为原始返回）
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    /**
     * Three fixed labels; label i shows keyword i of the hot-search list, so the reply list and
     * this array are read by the same index.
     */
    private TextView[] tvHots;
    private RecyclerView rvHistory;
    private RecyclerView rvCategoryResult;

    /**
     * Kept after parsing so a label click can look up its keyword by index; it is null until the
     * hot-search reply arrives, which the click handler checks.
     */
    private HotSearchJson hotSearchJson;
    /**
     * In-memory copy of the stored history string, "defaul" when there is none; search() appends
     * to it and the delete callback rewrites it, and both save it back.
     */
    private String search_history;
    private TongAdapter historyAdapter;
    /**
     * Rebuilt by each upHistory call and given to the adapter, so a history row's position indexes
     * this list in the click handler.
     */
    private ArrayList<SearchItemBean> searchItemBeans;
    private SearchListener searchListener;
    /**
     * These list instances are handed to the adapters in initView, then cleared and refilled in
     * place by the handler, so the click handlers index exactly what is on screen.
     */
    private List<SearchCategoryJson.DataBean> categoryList = new ArrayList<>();
    private List<SearchCategoryResultJson.DataBean> categoryResultList = new ArrayList<>();
    private SearchCategoryAdapter categoryAdapter;
    private SearchCategoryItemAdapter categoryItemAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On a what of 0 the body is never read, only a toast is shown.
            if (msg.what == 0) {
                ToastUtil.showShort("请检查网络");
                return;
            }
            String json = (String) msg.obj;
            LogUtils.e("搜索 " + msg.what + "：" + json);
            try {
                JSONObject object = new JSONObject(json);
                // Any reply whose code is not the string "1" shows the server's message and stops,
                // so no branch below sees a failed reply.
                if (!"1".equals(object.getString("code"))) {
                    ToastUtil.showShort(object.getString("message"));
                    return;
                }
                switch (msg.what) {
                    case 1://热搜
                        hotSearchJson = new Gson().fromJson(json, HotSearchJson.class);
                        // Example: with two keywords, labels 0 and 1 get text and become visible
                        // and label 2 is hidden; a null list hides all three.
                        for (int i = 0; i < tvHots.length; i++) {
                            if (hotSearchJson.getData() != null && i < hotSearchJson.getData().size()) {
                                tvHots[i].setText(hotSearchJson.getData().get(i).getKeyword());
                                tvHots[i].setVisibility(View.VISIBLE);
                            } else {
                                tvHots[i].setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 2://服务分类
                        // Cleared first so a reply replaces earlier categories rather than adding
                        // to them; a null data list leaves the tree empty.
                        categoryList.clear();
                        SearchCategoryJson categoryJson = new Gson().fromJson(json, SearchCategoryJson.class);
                        if (categoryJson.getData() != null) {
                            categoryList.addAll(categoryJson.getData());
                        }
                        categoryAdapter.setList(categoryList);
                        break;
                    case 3://搜索全部
                        // The reply is not parsed here; SearchResultActivity gets the whole JSON
                        // text under "searchJson".
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("searchJson", json);
                        startActivity(intent);
                        break;
                    case 4://分类下的服务
                        categoryResultList.clear();
                        SearchCategoryResultJson resultJson = new Gson().fromJson(json, SearchCategoryResultJson.class);
                        if (resultJson.getData() != null) {
                            categoryResultList.addAll(resultJson.getData());
                        }
                        categoryItemAdapter.setList(categoryResultList);
                        // An empty result hides the list and shows a toast instead of an empty
                        // panel.
                        rvCategoryResult.setVisibility(categoryResultList.size() > 0 ? View.VISIBLE : View.GONE);
                        if (categoryResultList.size() == 0) {
                            ToastUtil.showShort("暂无相关服务");
                        }
                        break;
                }
            } catch (Exception e) {
                // Parse errors, a missing code or message key and a failed cast of msg.obj all end
                // here and are only printed, so the screen keeps its previous content.
                e.printStackTrace();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_home_search);
        // The order of these ids fixes which label shows which hot keyword index.
        tvHots = new TextView[]{findViewById(R.id.tv_home_search_hot_1),
                findViewById(R.id.tv_home_search_hot_2), findViewById(R.id.tv_home_search_hot_3)};
        rvHistory = findViewById(R.id.rv_home_search_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new TongAdapter();
        rvHistory.setAdapter(historyAdapter);

        RecyclerView rvCategory = findViewById(R.id.rv_home_search_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // The adapters get the field lists themselves; later refills in the handler pass the same
        // objects through setList.
        categoryAdapter = new SearchCategoryAdapter(categoryList, R.layout.item_home_search_category);
        rvCategory.setAdapter(categoryAdapter);

        rvCategoryResult = findViewById(R.id.rv_home_search_category_result);
        rvCategoryResult.setLayoutManager(new LinearLayoutManager(this));
        categoryItemAdapter = new SearchCategoryItemAdapter(categoryResultList);
        rvCategoryResult.setAdapter(categoryItemAdapter);
    }

    @Override
    public void initData() {
        // Tags 1 and 2 route these two replies to the hot-keyword and category branches of the
        // handler.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 1, 0, MyUrl.HotSearch);
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 2, 0, MyUrl.SearchCategoryData);
        searchListener = new SearchListener() {
            @Override
            public void delete_history_item(String search_item) {
                // Commas are put around both the history and the item so only a whole entry
                // matches. Example: history "a,b,c" and item "b" give ",a,b,c," with ",b,"
                // replaced by ",", leaving ",a,c,"; the edge commas become empty parts that
                // upHistory skips. Deleting the only entry leaves ",", which still counts as a
                // history, just with no rows.
                search_history = ("," + search_history + ",").replace("," + search_item + ",", ",");
                SaveOrDeletePrefrence.save(SearchActivity.this, "search_history", search_history);
                upHistory();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back into view, so history saved during a search shows
        // when returning from the result page.
        upHistory();
    }

    /**
     * 历史记录存为逗号连接的一个字符串，"defaul" 表示没有
     */
    private void upHistory() {
        // Reloads from storage on every call, so the field always matches what was last saved.
        search_history = SaveOrDeletePrefrence.look(this, "search_history");
        if ("defaul".equals(search_history)) {
            rvHistory.setVisibility(View.GONE);
            return;
        }
        rvHistory.setVisibility(View.VISIBLE);
        searchItemBeans = new ArrayList<>();
        // split drops trailing empty parts but keeps leading and inner ones, which the empty check
        // removes, e.g. ",a,,b" yields rows a and b.
        for (String s : search_history.split(",")) {
            if (!TextUtils.isEmpty(s)) {
                // Each row gets the delete callback built in initData.
                searchItemBeans.add(new SearchItemBean(s, searchListener));
            }
        }
        historyAdapter.setData(searchItemBeans);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_bar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_home_search_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.tv_home_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored key outright; upHistory then reads it back, and a "defaul"
                // reply hides the list.
                SaveOrDeletePrefrence.delete(SearchActivity.this, "search_history");
                upHistory();
            }
        });
        for (int i = 0; i < tvHots.length; i++) {
            final int index = i;
            tvHots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a click before the hot list has loaded or on an index past
                    // its end.
                    if (hotSearchJson != null && hotSearchJson.getData() != null && index < hotSearchJson.getData().size()) {
                        // The keyword goes into the box first because search() reads only the
                        // EditText.
                        etSearch.setText(hotSearchJson.getData().get(index).getKeyword());
                        search();
                    }
                }
            });
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key counts only on ACTION_DOWN, so one hardware press, which sends
                // both down and up, starts one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    search();
                }
                // Returns true for every action, including ones that do not search, so the
                // editor's default handling never runs.
                return true;
            }
        });
        // Fully qualified because the project's own OnItemClickListener is imported under the same
        // simple name.
        historyAdapter.setOnItemClickListener(new xyz.zpayh.adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes searchItemBeans, which upHistory builds in the same order as
                // the rows.
                etSearch.setText(searchItemBeans.get(position).getSearch_item());
                search();
            }
        });
        categoryAdapter.setOnSecondItemClickListener(new OnSecondItemClickListener() {
            @Override
            public void itemClick(View view, int position, int tag) {
                // position picks the top category and tag the sub-entry inside it, e.g. position
                // 1, tag 0 sends the first sub-title of the second category as keyword with tag 4.
                Map<String, String> params = new HashMap<>();
                params.put("keyword", categoryList.get(position).getSub_data().get(tag).getTitle());
                MyHttpUtils.okHttpUtilsHead(SearchActivity.this, params, handler, 4, 0, MyUrl.SearchService);
            }
        });
        categoryItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Guests are sent to SMS login instead of the detail page, and the login intent
                // carries no service id.
                if (CommonUtil.checkLogin(SearchActivity.this)) {
                    Intent intent = new Intent(SearchActivity.this, ServiceDetailActivity.class);
                    intent.putExtra("service_id", categoryResultList.get(position).getId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SearchActivity.this, LoginWithSmsActivity.class));
                }
            }
        });
    }

    private void search() {
        // Relies on search_history having been loaded by upHistory; the keyword is recorded and
        // saved before the request goes out, so history grows even when the request fails.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShort("搜索内容为空！");
            return;
        }
        // Example: from "defaul", searching "wash" stores "wash"; then "oil" makes "wash,oil";
        // searching "wash" again leaves it as is, since the joined string already contains it.
        if ("defaul".equals(search_history)) {
            search_history = keyword;
        } else if (!search_history.contains(keyword)) {
            search_history = search_history + "," + keyword;
        }
        SaveOrDeletePrefrence.save(this, "search_history", search_history);
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // Tag 3 sends the reply to the handler branch that opens SearchResultActivity.
        MyHttpUtils.okHttpUtilsHead(this, params, handler, 3, 0, MyUrl.SearchAll);
    }
}
