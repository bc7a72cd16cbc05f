/*
 * Creates a new address or edits an existing one, then posts the phone, name, province, city,
 * area, optional street and detail text to the add or edit endpoint. Province, city and area come
 * from a three-column picker built from the city.txt asset. Confirming a region requests that
 * region's street list, and the reply fills a fourth, single-column picker. All network replies
 * come back through one Handler, keyed by message code: 0 is a network failure, 1 a street list, 2
 * a save result and 3 a close request. The selected* fields are shared state: the pickers and the
 * edit-mode prefill write them, and the save button reads them.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.pro.mine.entity.City;
import com.telribex.reginet.yizhangb.pro.mine.entity.Jiedao;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.PickerScrollView;
import com.telribex.reginet.yizhangb.view.Pickers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDZActivity extends BaseActivity implements View.OnClickListener {

    private ImageView adddzBack;
    private TextView adddzBaocun;
    private RelativeLayout adddzRenBt;
    private EditText adddzRenTv;
    private RelativeLayout adddzPhoneBt;
    private EditText adddzPhoneTv;
    private RelativeLayout adddzDiBt;
    private TextView adddzDiquTv;
    private RelativeLayout adddzJieBt;
    private TextView adddzJiedaoTv;
    private EditText adddzEdittext;
    private LoadToast lt;
    private String tag;
    private RelativeLayout picker_rel, picker_rel2;
    private PickerScrollView pickerscrlllview1;
    private PickerScrollView pickerscrlllview2;
    private PickerScrollView pickerscrlllview3;
    private List<Pickers> list1;
    private List<Pickers> list2;
    private List<Pickers> list3;
    private List<Pickers> list4;
    private List<City> city_list;
    /**
     * x is the index of the chosen province in city_list, and y is the index of the chosen city
     * within it. The city and area listeners use both to reach the area list, and a province
     * change resets y to 0.
     */
    int x, y;
    private TextView bt_yes;
    /**
     * These four names are what gets saved. initPickerDatas fills them with the first entries,
     * edit mode overwrites them with the stored address, and the picker callbacks replace them. A
     * null street means no street is sent.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;
    private String selectedStreet;
    private TextView pickerYesX;
    private PickerScrollView pickerscrlllviewX;
    /**
     * True while the root-view layout listener judges the soft keyboard to be open. onClick reads
     * it before showing a picker.
     */
    private boolean jianpan;
    /**
     * Server id of the address being edited. It is only put into the request when tag is "old".
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dz;
    }

    @Override
    public void getPreIntent() {
        // "old" switches the screen to edit mode, which prefills from the "bean" extra and saves
        // to EditAddress. Any other value adds a new address.
        tag = getIntent().getStringExtra("tag");
        // This toast is shown when a save starts and is turned into success or error by message 2.
        lt = new LoadToast(AddDZActivity.this);
        lt.setText("正在提交...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initData() {
        // The pickers are filled first, since that preselects the first entries of city.txt.
        initPickerDatas();
        // Edit mode copies the stored address into the form and into the selected names. It then
        // requests the streets of that region, so the street picker works without reopening the
        // region picker.
        if (TextUtils.equals("old", tag)) {
            WDDZEntity.DataBean dataBean = (WDDZEntity.DataBean) getIntent().getSerializableExtra("bean");
            adddzRenTv.setText(dataBean.getName());
            adddzPhoneTv.setText(dataBean.getPhone());
            // The region label joins the three names with no separator, the same form the picker's
            // confirm button writes.
            adddzDiquTv.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea());
            adddzJiedaoTv.setText(dataBean.getStreet());
            adddzEdittext.setText(dataBean.getDetail_address());
            selectedProvince = dataBean.getProvince();
            selectedCity = dataBean.getCity();
            selectedArea = dataBean.getArea();
            selectedStreet = dataBean.getStreet();
            id = dataBean.getId();
            Map<String, Object> params1 = new HashMap<>();
            params1.put("province", selectedProvince);
            params1.put("city", selectedCity);
            params1.put("area", selectedArea);
            // The handler treats what 1 as the street-list reply and what 0 as a network failure,
            // the two codes passed here.
            MyHttpUtils.okHttpUtilsHead(AddDZActivity.this, params1, handler, 1, 0, MyUrl.URL + MyUrl.JIEDAO);
        }
        initOnClick();
        setListenerToRootView();
    }


    /**
     * Last street list received with code "1". It stays null until the first such reply, and the
     * street button ignores taps while it is null.
     */
    private Jiedao jiedao;
    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main looper and may touch the views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("街道数据" + json);
                    try {
                        JSONObject objects = new JSONObject(json);
                        // The code is compared as the string "1". Any other code leaves jiedao as
                        // it was.
                        if (objects.getString("code").equals("1")) {
                            // 是成功的
                            Gson gson = new Gson();
                            jiedao = gson.fromJson(json, Jiedao.class);
                            LogUtils.e("sss ss" + jiedao.getData().size() + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    LogUtils.e("添加地址 数据" + json2);
                    try {
                        JSONObject jsonObject = new JSONObject(json2);
                        if (jsonObject.getString("code").equals("1")) {
                            // 是成功的
                            lt.success();
                        } else {
                            // This break leaves the switch, so a refused save never starts the
                            // delayed close below.
                            lt.error();
                            break;
                        }
                        // The success toast stays visible for about one second before message 3
                        // closes the screen; a refused save keeps it open.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    handler.sendEmptyMessage(3);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    finish();
                    break;
            }
        }
    };

    /**
     * Rebuilds the street column from jiedao and preselects its first street, so confirming
     * without scrolling keeps that street. It returns with no change when there is no data.
     */
    private void initPickerDatas2() {
        if (jiedao == null || jiedao.getData().size() == 0) {
            return;
        }
        list4 = new ArrayList<>();
        for (int i = 0; i < jiedao.getData().size(); i++) {
            list4.add(new Pickers(jiedao.getData().get(i).getRegion_name_c(), i + ""));
            if (i == 0) {
                selectedStreet = jiedao.getData().get(i).getRegion_name_c();
            }
        }
        pickerscrlllviewX.setData(list4);
        pickerscrlllviewX.setSelected(0);
    }

    /**
     * Parses city.txt as a JSON list of City entries: each has a name and cities, and each city
     * has a name and a list of area strings. The province column gets every entry, the city column
     * the cities of entry 0, and the area column the areas of that entry's first city. Any
     * failure, such as a missing file, bad JSON or an empty list, is caught and printed, which can
     * leave the pickers partly filled.
     */
    private void initPickerDatas() {
        try {
            InputStream open = getAssets().open("city.txt");
            String text = readTextFromSDcard(open);
            Gson gson = new Gson();
            city_list = gson.fromJson(text, new TypeToken<List<City>>() {
            }.getType());
            LogUtils.e("____" + city_list.size());
            list1 = new ArrayList<>();
            for (int i = 0; i < city_list.size(); i++) {
                // The four listed names are displayed as stored, and every other name gets 省
                // appended for display. The default selectedProvince uses the raw name, but the
                // callbacks store the displayed text.
                if (city_list.get(i).getName().equals("北京市") || city_list.get(i).getName().equals("上海市")
                        || city_list.get(i).getName().equals("天津市")
                        || city_list.get(i).getName().equals("重庆市")) {
                    // Each Pickers id is the list index as a string. The listeners parse it back
                    // to index city_list, so ids must follow the order of city_list.
                    list1.add(new Pickers(city_list.get(i).getName(), i + ""));
                } else {
                    list1.add(new Pickers(city_list.get(i).getName() + "省", i + ""));
                }
                if (i == 0) {
                    selectedProvince = city_list.get(i).getName();
                }
            }
            pickerscrlllview1.setData(list1);
            pickerscrlllview1.setSelected(0);

            list2 = new ArrayList<>();
            for (int i = 0; i < city_list.get(0).getCity().size(); i++) {
                list2.add(new Pickers(city_list.get(0).getCity().get(i).getName(), i + ""));
                if (i == 0) {
                    selectedCity = city_list.get(0).getCity().get(i).getName();
                }
            }
            pickerscrlllview2.setData(list2);
            pickerscrlllview2.setSelected(0);

            list3 = new ArrayList<>();
            for (int i = 0; i < city_list.get(0).getCity().get(0).getArea().size(); i++) {
                list3.add(new Pickers(city_list.get(0).getCity().get(0).getArea().get(i), i + ""));
                if (i == 0) {
                    selectedArea = city_list.get(0).getCity().get(0).getArea().get(i);
                }
            }
            pickerscrlllview3.setData(list3);
            pickerscrlllview3.setSelected(0);

            pickerscrlllview1.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    // A province change rebuilds the city and area columns from their first
                    // entries and resets y to 0. This keeps selectedCity and selectedArea inside
                    // the chosen province.
                    x = Integer.parseInt(pickers.getShowId());
                    selectedProvince = pickers.getShowConetnt();
                    list2.clear();
                    for (int i = 0; i < city_list.get(x).getCity().size(); i++) {
                        list2.add(new Pickers(city_list.get(x).getCity().get(i).getName(), i + ""));
                        if (i == 0) {
                            selectedCity = city_list.get(x).getCity().get(i).getName();
                        }
                    }
                    pickerscrlllview2.setData(list2);
                    pickerscrlllview2.setSelected(0);
                    y = 0;
                    list3.clear();
                    for (int i = 0; i < city_list.get(x).getCity().get(y).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(x).getCity().get(y).getArea().get(i), i + ""));
                        if (i == 0) {
                            selectedArea = city_list.get(x).getCity().get(y).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);
                }
            });
            pickerscrlllview2.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    // Uses the x left by the last province selection. Its starting value of 0
                    // matches the initial city column, which was built from entry 0.
                    y = Integer.parseInt(pickers.getShowId());
                    selectedCity = pickers.getShowConetnt();
                    list3.clear();
                    for (int i = 0; i < city_list.get(x).getCity().get(y).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(x).getCity().get(y).getArea().get(i), i + ""));
                        if (i == 0) {
                            selectedArea = city_list.get(x).getCity().get(y).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);
                }
            });
            pickerscrlllview3.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    // Area is the last column, so nothing depends on it.
                    selectedArea = pickers.getShowConetnt();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        adddzBack.setOnClickListener(this);
        adddzBaocun.setOnClickListener(this);
        adddzRenBt.setOnClickListener(this);
        adddzPhoneBt.setOnClickListener(this);
        adddzDiBt.setOnClickListener(this);
        adddzJieBt.setOnClickListener(this);
    }

    @Override
    public void initView() {
        adddzBack = findViewById(R.id.adddz_back);
        adddzBaocun = findViewById(R.id.adddz_baocun);
        adddzRenBt = findViewById(R.id.adddz_renBt);
        adddzRenTv = findViewById(R.id.adddz_renTv);
        adddzPhoneBt = findViewById(R.id.adddz_phoneBt);
        adddzPhoneTv = findViewById(R.id.adddz_phoneTv);
        adddzDiBt = findViewById(R.id.adddz_diBt);
        adddzDiquTv = findViewById(R.id.adddz_diquTv);
        adddzJieBt = findViewById(R.id.adddz_jieBt);
        adddzJiedaoTv = findViewById(R.id.adddz_jiedaoTv);

        picker_rel = findViewById(R.id.picker_rel);
        pickerscrlllview1 = findViewById(R.id.pickerscrlllview1);
        pickerscrlllview2 = findViewById(R.id.pickerscrlllview2);
        pickerscrlllview3 = findViewById(R.id.pickerscrlllview3);
        bt_yes = findViewById(R.id.picker_yes);
        // Confirming a region updates its label and drops the old street, since the street
        // belonged to the previous region. It then requests the new street list. Until that reply
        // arrives, jiedao still holds the previous list.
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adddzDiquTv.setText(selectedProvince + selectedCity + selectedArea);
                selectedStreet = null;
                adddzJiedaoTv.setText("");
                picker_rel.setVisibility(View.GONE);
                Map<String, Object> params = new HashMap<>();
                params.put("province", selectedProvince);
                params.put("city", selectedCity);
                params.put("area", selectedArea);
                MyHttpUtils.okHttpUtilsHead(AddDZActivity.this, params, handler, 1, 0, MyUrl.URL + MyUrl.JIEDAO);
            }
        });

        picker_rel2 = findViewById(R.id.picker_relX);
        pickerYesX = findViewById(R.id.picker_yesX);
        pickerscrlllviewX = findViewById(R.id.pickerscrlllviewX);
        // Scrolling only records the street; the label is written when the street picker is
        // confirmed.
        pickerscrlllviewX.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                selectedStreet = pickers.getShowConetnt();
            }
        });
        pickerYesX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adddzJiedaoTv.setText(selectedStreet);
                picker_rel2.setVisibility(View.GONE);
            }
        });
        adddzEdittext = findViewById(R.id.adddz_edittext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adddz_back:
                finish();
                break;
            case R.id.adddz_baocun:
                // Street is optional on save; every other field must be present and the phone must
                // pass checkPhone. The region names are preset by initPickerDatas, so they are
                // null mainly when city.txt failed to load or when the edited address carried
                // nulls.
                if (adddzPhoneTv.getText().toString().length() == 0 ||
                        !MyStringUtil.checkPhone(adddzPhoneTv.getText().toString())
                        || adddzRenTv.getText().toString().length() == 0 ||
                        selectedProvince == null || selectedCity == null || selectedArea == null ||
                        adddzEdittext.getText().toString().length() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确手机号或完整信息！");
                    return;
                }
                // Shown before the request is sent; message 2 later ends it as success or error.
                lt.show();
                Map<String, Object> params = new HashMap<>();
                if (tag.equals("old")) {
                    params.put("id", id);
                }
                params.put("phone", adddzPhoneTv.getText().toString());
                params.put("name", adddzRenTv.getText().toString());
                params.put("area", selectedArea);
                params.put("city", selectedCity);
                // The street is left out when it is null, which happens after a region change or
                // when the region has no streets.
                if (selectedStreet != null) {
                    params.put("street", selectedStreet);
                }
                params.put("detail_address", adddzEdittext.getText().toString());
                params.put("province", selectedProvince);
                if (tag.equals("old")) {
                    MyHttpUtils.okHttpUtilsHead(getApplication(), params, handler, 2, 0, MyUrl.EditAddress);
                } else {
                    MyHttpUtils.okHttpUtilsHead(getApplication(), params, handler, 2, 0, MyUrl.AddAddress);
                }
                break;
            case R.id.adddz_diBt:
                // toggleSoftInput would open a closed keyboard, so it is only called while jianpan
                // says the keyboard is open.
                if (jianpan) { //开着
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                picker_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.adddz_jieBt:
                if (jianpan) { //开着
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // No street reply has arrived yet, so the tap does nothing.
                if (jiedao == null) {
                    return;
                }
                if (jiedao.getData().size() != 0) {
                    // 请求到了街道数据,直接解析
                    initPickerDatas2();
                    picker_rel2.setVisibility(View.VISIBLE);
                } else {
                    // An empty list shows a hint instead of a picker and clears the street, so
                    // none is saved.
                    adddzJiedaoTv.setText("暂无街道信息，请手动填写");
                    selectedStreet = null;
                }
                break;
        }
    }

    /**
     * The global layout listener fires on every layout pass, including the resize when the
     * keyboard opens or closes. That keeps jianpan current.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isKeyboardShown = isKeyboardShown(rootView);
                jianpan = isKeyboardShown;
            }
        });
    }

    /**
     * Treats the keyboard as shown when the visible frame ends more than 100 dp above the content
     * bottom. Example: at density 3 the threshold is 300 px, so a content bottom of 2000 with a
     * frame bottom of 1200 gives 800 and returns true.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Reads the whole stream into memory as UTF-8, appending a newline after each line.
     */
    private String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader isr = new InputStreamReader(is, "utf-8");
        BufferedReader bis = new BufferedReader(isr);
        String line = "";
        StringBuffer sb = new StringBuffer("");
        while ((line = bis.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the region picker if it is visible. Otherwise it leaves the screen as
        // usual.
        if (picker_rel.getVisibility() == View.VISIBLE) {
            picker_rel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
