/*
 * Search page for a detailed delivery address. A city from the Intent is shown and used to scope
 * keyword suggestions requested as the user types in the autocomplete box. Each suggestion result
 * replaces the contents of the shared suggestionInfos list and is handed to the adapter. Tapping a
 * suggestion that has a point returns its coordinates and key to the caller with result code 7 and
 * closes the page. initListener uses mSuggestionSearch and the adapter created in initView, so
 * initView has to run first.
 */
package com.telribex.reginet.yizhangb.program.other.map.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.other.map.adapter.AddressPoiAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SoftKeyboardUtil;

import java.util.ArrayList;

/**
 * <p>Title PoiSearchActivity</p>
 * <p>Description 收货地址-详细地址搜索页面</p>
 */

public class PoiSearchActivity extends BaseActivity {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.searchkey)
    AutoCompleteTextView searchkey;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Shared by the result listener and the item-click handler. It stays null until the first
     * non-null result arrives, so the adapter is built before the list exists.
     */
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos;
    private AddressPoiAdapter addressPoiAdapter;
    private String city;

    @Override
    public void getPreIntent() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    public void initView() {
        initTitleBar("新增收货地址");
        if (!TextUtils.isEmpty(city)) {
            tvCity.setText(city);
        }
        //关键字查询
        mSuggestionSearch = SuggestionSearch.newInstance();
        //适配器
        addressPoiAdapter = new AddressPoiAdapter(this, suggestionInfos);
        searchkey.setAdapter(addressPoiAdapter);
        // AutoCompleteTextView treats a threshold of 0 as 1, so suggestions can drop down after
        // one character.
        searchkey.setThreshold(0);

        SoftKeyboardUtil.openInputMethod(searchkey);
    }


    @Override
    public void initListener() {
        searchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                LogUtils.e("onTextChanged :cs:" + cs);
                // Cleared text sends no request, and the previous suggestions stay in the list.
                if (cs.length() <= 0) {
                    return;
                }
                // The keyword is the city followed by the typed text, e.g. "杭州" + "西湖" gives
                // "杭州西湖". The city option is whatever SaveOrDeletePrefrence.look returns for that
                // city.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(city + cs.toString()).city(SaveOrDeletePrefrence.look(PoiSearchActivity.this, city)));
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("afterTextChanged");
            }
        });
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or null suggestion list is only logged, and the current list is
                // left unchanged.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    LogUtils.e("搜索信息为空");
                } else {
                    if (suggestionInfos == null) {
                        suggestionInfos = new ArrayList<>();
                    }
                    // Contents are replaced in place, so the positions used on item click index
                    // the latest results.
                    suggestionInfos.clear();
                    suggestionInfos.addAll(suggestionResult.getAllSuggestions());
                    LogUtils.e("suggestionInfos.size()" + suggestionInfos.size());
                    if (addressPoiAdapter != null) {
                        addressPoiAdapter.setList(suggestionInfos);
                    }
                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        searchkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check stops a stale position from indexing a list that has since
                // shrunk.
                if (suggestionInfos != null && position >= 0 && position < suggestionInfos.size()) {
                    SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfos.get(position);
                    // Suggestions without a point are ignored, and the tap does nothing.
                    if (suggestionInfo != null && suggestionInfo.pt != null) {
                        double lat = suggestionInfo.pt.latitude;
                        double lon = suggestionInfo.pt.longitude;
                        String key = suggestionInfo.key;
                        // The incoming Intent is reused as the result, so its "city" extra goes
                        // back along with the new extras.
                        Intent data = getIntent();
                        data.putExtra("latitude", lat);
                        data.putExtra("longitude", lon);
                        data.putExtra("address", key);
                        // The caller has to match result code 7 to read latitude, longitude and
                        // address.
                        setResult(7, data);
                        finish();
                    }
                }
            }
        });

    }

    private SuggestionSearch mSuggestionSearch;

    /**
     * A tap on the search icon currently has no effect.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {

    }
}
