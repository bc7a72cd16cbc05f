/*
 * Lets the user type or pick a search term and opens SearchResultActivity with it under the extra
 * "key". initData asks the server for hot keywords, whose reply reaches the handler and fills up
 * to three hot-term TextViews, and it reads the comma-separated history string from preferences.
 * upHistory rebuilds the history list from that stored string when onStart runs and whenever the
 * history changes. search() appends the new term to the same string before starting the result
 * screen, so search_history is shared state kept in step with the "search_history" preference.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.HotSearchJson;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.SearchItemBean;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.SearchListener;
import com.telribex.reginet.yizhangb.pro.mine.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

  @BindView(R.id.iv_search_title_back)
  ImageView ivSearchTitleBack;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.iv_search_now)
  ImageView ivSearchNow;
  @BindView(R.id.tv_search_hot_1)
  TextView tvSearchHot1;
  @BindView(R.id.tv_search_hot_2)
  TextView tvSearchHot2;
  @BindView(R.id.tv_search_hot_3)
  TextView tvSearchHot3;
  @BindView(R.id.rv_search_history)
  RecyclerView rvSearchHistory;
  @BindView(R.id.tv_search_clear)
  TextView tvSearchClear;
  @BindView(R.id.tv_search_cancel)
  TextView tvSearchCancel;

  /**
   * Parsed hot-search reply; it stays null until a reply with code "1" arrives, which is why the
   * hot-term click handlers catch exceptions.
   */
  private HotSearchJson hotSearchJson;
  /**
   * Comma-separated history as stored under "search_history"; the value "defaul" is treated here
   * as meaning no history.
   */
  private String search_history;
  private String[] split_his;
  private TongAdapter mAdapter;
  private ArrayList<SearchItemBean> searchItemBeans;
  private SearchListener searchListener;

  /**
   * Receives the results of the hot-search request: what 0 is the failure code passed to
   * MyHttpUtils.header and shows a network toast, and what 1 carries the reply body as msg.obj.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 0:
          ToastUtil.showShort(MyApp.getInstance(),"请检查网络");
          break;

        case 1:
          String json = (String) msg.obj;
          LogUtils.e("街道数据" + json);
          try {
            JSONObject object = new JSONObject(json);
            if (object.getString("code").equals("1")) {
              Gson gson = new Gson();
              hotSearchJson = gson.fromJson(json, HotSearchJson.class);
              // Fills as many hot-term views as there are keywords, up to three, and hides the
              // rest. For example, two keywords set hot 1 and hot 2 and hide hot 3, and any
              // keywords after the third are ignored.
              if (hotSearchJson.getData() == null || hotSearchJson.getData().size() == 0) {
                tvSearchHot1.setVisibility(View.GONE);
                tvSearchHot2.setVisibility(View.GONE);
                tvSearchHot3.setVisibility(View.GONE);
              } else if (hotSearchJson.getData().size() == 1) {
                tvSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                tvSearchHot2.setVisibility(View.GONE);
                tvSearchHot3.setVisibility(View.GONE);
              } else if (hotSearchJson.getData().size() == 2) {
                tvSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                tvSearchHot2.setText(hotSearchJson.getData().get(1).getKeyword());
                tvSearchHot3.setVisibility(View.GONE);
              } else if (hotSearchJson.getData().size() >= 3) {
                tvSearchHot1.setText(hotSearchJson.getData().get(0).getKeyword());
                tvSearchHot2.setText(hotSearchJson.getData().get(1).getKeyword());
                tvSearchHot3.setText(hotSearchJson.getData().get(2).getKeyword());
              }
            } else {
              ToastUtil.showShort(object.getString("message"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;
      }
    }
  };

  @Override
  public int getLayoutId() {
    // Sets the translucent status bar flag here, as a side effect of supplying the layout id.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    return R.layout.activity_search;
  }

  @Override
  public void initData() {
    // The 1 and 0 arguments are the message codes the handler above switches on for success and
    // failure.
    MyHttpUtils.header(getApplicationContext(),
      handler, 1,
      0, MyUrl.HotSearch);

    search_history = SaveOrDeletePrefrence.look(SearchActivity.this,"search_history");

    mAdapter = new TongAdapter();
    split_his = search_history.split(",");
    // Each history row is given this listener, so its delete action can remove its term and
    // refresh the list.
    searchListener = new SearchListener() {
      @Override
      public void delete_history_item(String i) {
        // removal of the matching entry from the stored history string
        ArrayList<String> kept = new ArrayList<>();
        // Drops every entry equal to the term and rejoins the rest, so "a,b,a" minus "a" saves
        // "b". Removing the last entry saves an empty string, not "defaul".
        for (String s : search_history.split(",")) {
          if (!s.equals(i)) {
            kept.add(s);
          }
        }
        search_history = TextUtils.join(",", kept);
        SaveOrDeletePrefrence.save(SearchActivity.this,"search_history",search_history);
        upHistory();
      }
    };
  }

  /**
   * Rereads the stored string instead of using the field, so terms saved by search() or removed by
   * a delete are picked up.
   */
  private void upHistory() {
    search_history = SaveOrDeletePrefrence.look(SearchActivity.this,"search_history");

    if (search_history.equals("defaul")) {
      rvSearchHistory.setVisibility(View.GONE);
    }else {
      rvSearchHistory.setVisibility(View.VISIBLE);
      split_his = search_history.split(",");
      rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
      rvSearchHistory.setAdapter(mAdapter);
      searchItemBeans = new ArrayList<>();
      // Empty pieces, as from an empty saved string or doubled commas, get no row.
      for (String s : split_his) {
          if (!TextUtils.isEmpty(s)) {
            searchItemBeans.add(new SearchItemBean(s, searchListener));
          }
      }
      mAdapter.setData(searchItemBeans);
      // Positions match searchItemBeans because this same list was just handed to the adapter.
      // Tapping a row only fills the search box; it does not start a search.
      mAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull View view, int position) {
          etSearch.setText(searchItemBeans.get(position).getSearch_item());
        }
      });
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Refreshing here also shows terms that search() added before opening the result screen once
    // the user comes back.
    upHistory();
  }

  @Override
  public void initListener() {
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send, Next and Done, or a hardware Enter key-down, all run the search; returning true
        // consumes every editor action.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT ||
          actionId == EditorInfo.IME_ACTION_DONE) {
          search();
        } else if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
          search();
        }
        return true;
      }
    });
  }

  @OnClick({R.id.iv_search_title_back, R.id.tv_search_cancel, R.id.tv_search_hot_1, R.id.tv_search_hot_2, R.id.tv_search_hot_3, R.id.tv_search_clear, R.id.iv_search_now})
  public void onViewClicked(View view) {
    switch (view.getId()) {
        case R.id.iv_search_title_back:
          finish();
          break;
        case R.id.iv_search_now:
          search();
          break;
        case R.id.tv_search_cancel:
        finish();
        break;
        // Hot-term taps fill the search box. The try blocks cover a reply that has not arrived
        // (null hotSearchJson) and lists with fewer keywords than the tapped view's index.
        case R.id.tv_search_hot_1:
            try {
              etSearch.setText(hotSearchJson.getData().get(0).getKeyword());
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
        case R.id.tv_search_hot_2:
            try {
              etSearch.setText(hotSearchJson.getData().get(1).getKeyword());
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
        case R.id.tv_search_hot_3:
            try {
              etSearch.setText(hotSearchJson.getData().get(2).getKeyword());
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
        case R.id.tv_search_clear:
              // After the preference is deleted, upHistory reloads whatever the store now returns
              // and hides the list if that is "defaul".
              SaveOrDeletePrefrence.delete(SearchActivity.this,"search_history");
              upHistory();
          break;

    }
  }

  /**
   * Saves the term to history before opening SearchResultActivity with it under "key"; an empty
   * box only shows a toast.
   */
  private void search() {
    if (etSearch.getText().length() != 0) {
      Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
      intent.putExtra("key", etSearch.getText().toString());

      // A first search replaces the "defaul" marker, and later ones append with a comma, so "a,b"
      // plus "c" gives "a,b,c". The check is a substring test: with "apple" stored, searching
      // "app" adds nothing.
      if (search_history.equals("defaul")) {
        search_history = etSearch.getText().toString();
        SaveOrDeletePrefrence.save(SearchActivity.this,"search_history",search_history);
      } else {
        if (!search_history.contains(etSearch.getText().toString())) {
          search_history = search_history + "," + etSearch.getText().toString();
          SaveOrDeletePrefrence.save(SearchActivity.this,"search_history",search_history);
        }
      }

      startActivity(intent);
    } else {
      ToastUtil.showShort("搜索内容为空！");
    }
  }
}
