/* Stand-in for CityPicker (com.zaaach.citypicker 1.x): only what this app calls. */
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A searchable list of cities, led by the caller's current city (extra "now_city") when given.
 * Tapping a city answers RESULT_OK with its name in the extra "picked_city".
 */
public class CityPickerActivity extends Activity {

    public static final String KEY_PICKED_CITY = "picked_city";

    private static final List<String> CITIES = Arrays.asList("北京", "上海", "广州", "深圳", "天津", "重庆",
            "杭州", "南京", "苏州", "武汉", "成都", "西安", "长沙", "郑州", "济南", "青岛", "沈阳", "大连",
            "哈尔滨", "长春", "石家庄", "太原", "呼和浩特", "合肥", "福州", "厦门", "南昌", "南宁", "海口",
            "贵阳", "昆明", "拉萨", "兰州", "西宁", "银川", "乌鲁木齐", "宁波", "无锡", "佛山", "东莞");

    private final List<String> mShown = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint("输入城市名");
        root.addView(search);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mShown);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, mShown.get(position)));
                finish();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        filter("");
    }

    private void filter(String key) {
        mShown.clear();
        String nowCity = getIntent().getStringExtra("now_city");
        if (key.isEmpty() && nowCity != null && !nowCity.isEmpty()) {
            mShown.add(nowCity);
        }
        for (String city : CITIES) {
            if (city.contains(key) && !mShown.contains(city)) {
                mShown.add(city);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
