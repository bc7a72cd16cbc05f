/*
 * Searches points of interest by keyword in the city saved in preferences under "city", lists the
 * hits, and hands the chosen one back to the caller. initView creates the adapter over poiList and
 * the PoiSearch instance, and initListener then attaches listeners to both, so it relies on
 * initView having run first. A search click starts an asynchronous city search, and the result
 * callback refills the shared poiList and passes it to the adapter. Tapping a row returns its
 * name, address, latitude and longitude with RESULT_OK and finishes. onDestroy releases the
 * search.
 */
package com.telribex.reginet.yizhangb.program.test_poi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.other.map.adapter.CarCleanLvPoiAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * POI 检索测试页: searches the keyword in the stored city and lists the hits; picking one returns
 * its name, address and coordinates to the caller.
 */
public class PoiTestActivity extends BaseActivity {

    private EditText etPoiKeyword;
    private Button btPoiSearch;
    private ListView lvPoi;
    private PoiSearch mPoiSearch;
    /**
     * The same list object is shown by the adapter and read by the item click handler, so a
     * ListView position indexes it directly.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private CarCleanLvPoiAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_test;
    }

    @Override
    public void initView() {
        initTitleBar("POI检索测试");
        etPoiKeyword = findViewById(R.id.et_poi_keyword);
        btPoiSearch = findViewById(R.id.bt_poi_search);
        lvPoi = findViewById(R.id.lv_poi);
        adapter = new CarCleanLvPoiAdapter(this, poiList);
        lvPoi.setAdapter(adapter);
        // Created here so that initListener can attach the result listener. It is released in
        // onDestroy.
        mPoiSearch = PoiSearch.newInstance();
    }

    @Override
    public void initListener() {
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Clearing first means a failed or empty search leaves an empty list rather than
                // the previous hits.
                poiList.clear();
                // Only an error-free result with a non-null POI list fills the list. Any other
                // outcome shows the toast and leaves the list empty.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getAllPoi() != null) {
                    poiList.addAll(result.getAllPoi());
                } else {
                    ToastUtil.showShort("未找到结果");
                }
                LogUtils.e("POI检索结果：" + poiList.size());
                // The adapter is given the same list object it was built with.
                adapter.setList(poiList);
            }

            // Only city searches are issued here, so the detail and indoor callbacks do nothing.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });
        btPoiSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is sent exactly as typed, without trimming.
                String city = SaveOrDeletePrefrence.look(PoiTestActivity.this, "city");
                // Only the first result page is requested.
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(etPoiKeyword.getText().toString()).pageNum(0));
            }
        });
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches poiList because the adapter shows that same list.
                PoiInfo poiInfo = poiList.get(position);
                Intent data = new Intent();
                data.putExtra("name", poiInfo.name);
                data.putExtra("address", poiInfo.address);
                // The coordinates go in as double extras.
                data.putExtra("latitude", poiInfo.location.latitude);
                data.putExtra("longitude", poiInfo.location.longitude);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
    }
}
