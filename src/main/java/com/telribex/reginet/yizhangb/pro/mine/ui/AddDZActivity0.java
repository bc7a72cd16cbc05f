/*
 * Screen for adding a new delivery address or editing an existing one, chosen by the "tag" intent
 * extra: "old" loads the passed bean into the fields and saves through the edit endpoint. A
 * three-column province/city/area picker is filled from the bundled city.txt asset, and its
 * selection listeners keep the province, city and area fields in step. Confirming the picker
 * writes those fields to the region label and requests the street list for that region. Network
 * replies come back through the handler, grouped by message code: 0 shows a network toast, 1
 * carries street data, 2 carries the save result, and 3 closes the screen. A global layout
 * listener tracks whether the soft keyboard is up, so the region button can hide the keyboard
 * before showing the picker.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import org.json.JSONException;
import org.json.JSONObject;

//添加或编辑地址
public class AddDZActivity0 extends BaseActivity {
    @BindView(R.id.adddz_renTv)
    EditText adddzRenTv;
    @BindView(R.id.adddz_phoneTv)
    EditText adddzPhoneTv;
    @BindView(R.id.adddz_diquTv)
    TextView adddzDiquTv;
    @BindView(R.id.adddz_diBt)
    RelativeLayout adddzDiBt;
    @BindView(R.id.adddz_edittext)
    EditText adddzEdittext;
    @BindView(R.id.rg_address_tag_home) RadioGroup rgAddressTagHome;
    @BindView(R.id.wddz_item_box)
    CheckBox wddzItemBox;
    @BindView(R.id.adddz_baocun)
    TextView adddzBaocun;

    /**
     * Index into city_list of the province last picked in the first column. The city and area
     * listeners use it with selectedCityIndex to find the area list, and it stays 0 until the
     * province column reports a selection.
     */
    int selectedProvinceIndex;
    int selectedCityIndex;
    @BindView(R.id.picker_yes)
    TextView bt_yes;
    @BindView(R.id.pickerscrlllview1)
    PickerScrollView pickerscrlllview1;
    @BindView(R.id.pickerscrlllview2)
    PickerScrollView pickerscrlllview2;
    @BindView(R.id.pickerscrlllview3)
    PickerScrollView pickerscrlllview3;
    @BindView(R.id.picker_rel)
    RelativeLayout picker_rel;
    /**
     * Backing lists for the province, city and area columns. When a higher column changes, list2
     * and list3 are cleared and refilled in place rather than replaced.
     */
    private List<Pickers> list1;
    private List<Pickers> list2;
    private List<Pickers> list3;
    /**
     * Full region tree parsed from city.txt: each City entry holds its cities, and each city holds
     * its area names.
     */
    private List<City> city_list;
    /**
     * Entries for the street column, built from jiedao.
     */
    private List<Pickers> list4;

    /**
     * These hold the picker's current selection, not what the label shows. Save reads them
     * directly, so a scroll in the picker that is never confirmed with picker_yes still goes into
     * the request.
     */
    private String province;//省份
    private String city;//城市
    private String area;//区域
    private String street;//街道
    private String tag;//来源标识，"old" 表示编辑已有地址
    /**
     * Sent with the save request only when tag is "old".
     */
    private int id;//地址id

    private WDDZEntity.DataBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dz0;
    }

    @Override
    public void getPreIntent() {
        // The caller must pass "tag": initData and the save branch call equals on it.
        tag = getIntent().getStringExtra("tag");
        // Read only in edit mode.
        bean = (WDDZEntity.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initData() {
        // initPickerDatas runs first so that, in edit mode, the saved province, city and area
        // seed the fields afterwards and are kept when the picker is not touched.
        initPickerDatas();
        if(tag.equals("old")) {
            initTitleBar("编辑地址");
            adddzRenTv.setText(bean.getName());
            adddzPhoneTv.setText(bean.getPhone());
            // The label shows the three parts joined with no separator, the same form picker_yes
            // writes.
            adddzDiquTv.setText(bean.getProvince()+bean.getCity()+bean.getArea());
            adddzEdittext.setText(bean.getDetail_address());
            province = bean.getProvince();
            city = bean.getCity();
            area = bean.getArea();
            street = bean.getStreet();
            id = bean.getId();
            Map map = new HashMap();
            map.put("province",province);
            map.put("city",city);
            map.put("area",area);
        }else {
            initTitleBar("添加地址");
        }
        // From here on, every global layout pass refreshes jianpan.
        setListenerToRootView();
    }

    @Override
    public void initListener() {
        // The street column only updates street; it never changes province, city or area.
        pickerscrlllviewX.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                street = pickers.getShowConetnt();
            }
        });
        // Maps the checked radio button to the tag text sent on save. With no button checked,
        // address_tag stays empty and save sends no tag.
        rgAddressTagHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_address_tag_home://家
                        address_tag = "家";
                        break;
                    case R.id.rbtn_address_tag_company://公司
                        address_tag = "公司";
                        break;
                    case R.id.rbtn_address_tag_other://其他
                        address_tag = "其它";
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the region picker overlay first, so it takes a second press to leave the
        // screen while the picker is open.
        if (picker_rel.getVisibility() == View.VISIBLE) {
            picker_rel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.adddz_baocun, R.id.adddz_diBt, R.id.picker_yesX, R.id.picker_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adddz_baocun://保存地址
                // Save needs a non-empty phone that passes MyStringUtil.checkPhone, a name, a
                // detail address and non-null province, city and area. Any miss shows one shared
                // toast and sends nothing. The three region fields can be null when city.txt could
                // not be read or parsed.
                if (adddzPhoneTv.getText().toString().length() != 0 &&
                        MyStringUtil.checkPhone(adddzPhoneTv.getText().toString()) &&
                        adddzRenTv.getText().toString().length() != 0 &&
                        province != null && city != null && area != null &&
                        adddzEdittext.getText().toString().length() != 0) {
                    Map map = new HashMap();
                    // The id goes only with edits; the add endpoint receives no id.
                    if(tag.equals("old")){
                        map.put("id",id);
                    }
                    map.put("phone", adddzPhoneTv.getText().toString());
                    map.put("name", adddzRenTv.getText().toString());
                    map.put("area", area);
                    map.put("city", city);
                    // An empty tag is left out of the map rather than sent as an empty string.
                    boolean mBoolean = TextUtils.isEmpty(address_tag);
                    if(!mBoolean){
                        map.put("tag", address_tag);
                    }
                    map.put("detail_address", adddzEdittext.getText().toString());//用户详细地址
                    map.put("province", province);
                    //编辑或添加地址
                    if(tag.equals("old")){
                        // The reply arrives in handler as message 2.
                        MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.EditAddress);
                    }else {
                        MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.AddAddress);
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确手机号或完整信息！");
                }
                break;
            case R.id.adddz_diBt://选择地区
                //键盘弹出时先收起键盘
                if(jianpan){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                picker_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.picker_yesX:
                // Closes the street overlay without touching street, which already holds whatever
                // the street column last reported.
                picker_rel2.setVisibility(View.GONE);
                break;
            case R.id.picker_yes:
                // Writes the picker's current province, city and area into the label, then posts
                // them to the street endpoint. The reply lands in handler as message 1 and fills
                // jiedao.
                adddzDiquTv.setText(province + city + area);//地址
                picker_rel.setVisibility(View.GONE);
                Map map = new HashMap();
                map.put("province", province);
                map.put("city", city);
                map.put("area", area);
                MyHttpUtils.okHttpUtilsHead(AddDZActivity0.this, map, handler, 1, 0, MyUrl.URL + MyUrl.JIEDAO);
                break;
        }
    }

    /**
     * Street list from the last street reply whose code was "1"; null until such a reply arrives.
     */
    private Jiedao jiedao;
    /**
     * Written only by the global layout listener.
     */
    private boolean jianpan;//键盘状态
    @BindView(R.id.pickerscrlllviewX)
    PickerScrollView pickerscrlllviewX;
    @BindView(R.id.picker_yesX)
    TextView pickerYesX;
    /**
     * Street picker overlay, bound to picker_relX.
     */
    @BindView(R.id.picker_relX)
    RelativeLayout picker_rel2;

    /**
     * Builds the street column from jiedao, using each entry's position as its id, and selects the
     * first street. Does nothing, and leaves street unchanged, when no street data has arrived or
     * the list is empty.
     */
    private void initPickerDatas2() {
        if (jiedao == null || jiedao.getData().size() == 0) {
            return;
        }
        list4 = new ArrayList<Pickers>();
        for (int i = 0; i < jiedao.getData().size(); i++) {
            list4.add(new Pickers(jiedao.getData().get(i).getRegion_name_c(), i + ""));
            if(i==0){
                street = jiedao.getData().get(i).getRegion_name_c();
            }
        }
        pickerscrlllviewX.setData(list4);
        pickerscrlllviewX.setSelected(0);

    }

    /**
     * Reads city.txt from assets into city_list, then fills the three columns with every province,
     * the first province's cities and that first city's areas, setting province, city and area to
     * the first entries. A read or parse failure is only printed, which leaves the columns empty
     * and the fields with whatever had been set before the failure.
     */
    private void initPickerDatas() {
        try {
            InputStream is = getAssets().open("city.txt");
            String text = readTextFromSDcard(is);
            Gson gson = new Gson();
            city_list = gson.fromJson(text, new TypeToken<List<City>>() {
            }.getType());
            LogUtils.e("____" + city_list.size());
            list1 = new ArrayList<Pickers>();
            for (int i = 0; i < city_list.size(); i++) {
                // Names other than the four listed get a 省 suffix in the column only. Example: an
                // entry "X" shows as "X省", and the first entry stores the raw "X" in province,
                // while selecting it later stores the shown "X省".
                if (!city_list.get(i).getName().equals("北京市") &&
                        !city_list.get(i).getName().equals("上海市") &&
                        !city_list.get(i).getName().equals("天津市") &&
                        !city_list.get(i).getName().equals("重庆市")) {
                    // Each id is the entry's index in city_list as text; the province listener
                    // parses it back with Integer.parseInt to index the tree.
                    list1.add(new Pickers(city_list.get(i).getName() + "省", i + ""));
                } else {
                    list1.add(new Pickers(city_list.get(i).getName(), i + ""));
                }
                if(i==0){
                    province = city_list.get(i).getName();
                }
            }

            pickerscrlllview1.setData(list1);
            pickerscrlllview1.setSelected(0);

            list2 = new ArrayList<Pickers>();
            // Needs at least one province with a city in city_list. If not, get(0) throws, the
            // catch below handles it, and the city and area columns stay unfilled.
            for (int i = 0; i < city_list.get(0).getCity().size(); i++) {
                list2.add(new Pickers(city_list.get(0).getCity().get(i).getName(), i + ""));
                if(i==0){
                    city = city_list.get(0).getCity().get(i).getName();
                }
            }
            pickerscrlllview2.setData(list2);
            pickerscrlllview2.setSelected(0);

            list3 = new ArrayList<Pickers>();
            for (int i = 0; i < city_list.get(0).getCity().get(0).getArea().size(); i++) {
                list3.add(new Pickers(city_list.get(0).getCity().get(0).getArea().get(i), i + ""));
                if(i==0){
                    area = city_list.get(0).getCity().get(0).getArea().get(i);
                }
            }
            pickerscrlllview3.setData(list3);
            pickerscrlllview3.setSelected(0);

            pickerscrlllview1.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    // Example: picking the province whose id is "3" sets selectedProvinceIndex to
                    // 3 and refills the city column from city_list.get(3). It then resets the city
                    // index to 0 and refills the areas from that province's first city, so city
                    // and area become those first entries.
                    selectedProvinceIndex = Integer.parseInt(pickers.getShowId());
                    province = pickers.getShowConetnt();

                    list2.clear();
                    for (int i = 0; i < city_list.get(selectedProvinceIndex).getCity().size(); i++) {
                        list2.add(new Pickers(city_list.get(selectedProvinceIndex).getCity().get(i).getName(), i + ""));
                        if(i==0){
                            city = city_list.get(selectedProvinceIndex).getCity().get(i).getName();
                        }
                    }
                    pickerscrlllview2.setData(list2);
                    pickerscrlllview2.setSelected(0);
                    // Reset here so the area loop below, and any later city pick, start from the
                    // new province's first city.
                    selectedCityIndex = 0;

                    list3.clear();
                    for (int i = 0; i < city_list.get(selectedProvinceIndex).getCity().get(selectedCityIndex).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(selectedProvinceIndex).getCity().
                                get(selectedCityIndex).getArea().get(i), i + ""));
                        if(i==0){
                            area = city_list.get(selectedProvinceIndex).getCity().get(selectedCityIndex).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);

                }
            });
            pickerscrlllview2.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    // City ids are positions in the current province's city list, so this relies
                    // on selectedProvinceIndex matching the province column.
                    selectedCityIndex = Integer.parseInt(pickers.getShowId());
                    city = pickers.getShowConetnt();

                    list3.clear();
                    for (int i = 0; i < city_list.get(selectedProvinceIndex).getCity().get(selectedCityIndex).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(selectedProvinceIndex).getCity().
                                get(selectedCityIndex).getArea().get(i), i + ""));
                        if(i==0){
                            area = city_list.get(selectedProvinceIndex).getCity().get(selectedCityIndex).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);

                }
            });
            pickerscrlllview3.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    // The area is the last column, so picking it only sets the field.
                    area = pickers.getShowConetnt();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setListenerToRootView() {
        // The content root: its visible display frame shrinks when the keyboard covers part of the
        // window.
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                jianpan = isKeyboardShown(rootView);
            }
        });
    }
    private boolean isKeyboardShown(View rootView) {
        // Threshold in dp: a gap of more than 100dp between the root's bottom and the visible
        // frame's bottom counts as a keyboard. Example: at density 3.0 the gap must exceed 300px.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Reads the whole stream as UTF-8, line by line, ending every line with a newline, including
     * the last one. Example: a two-line input "a" and "b" comes back as "a\nb\n".
     */
    private String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is, "utf-8");
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * Empty until a tag radio button is checked.
     */
    String address_tag = "";
    /**
     * Created on the activity's thread, so every branch runs on the UI thread. The sleeping thread
     * in case 2 posts message 3 back here to call finish.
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
                    String mDiqu = (String) msg.obj;
                    LogUtils.e("街道数据" + mDiqu);
                    try {
                        JSONObject object = new JSONObject(mDiqu);
                        // Only a reply whose code is the string "1" replaces jiedao; other codes
                        // keep the previous street list. A body that is not JSON, or that has no
                        // code, throws JSONException, which is only printed.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            jiedao = gson.fromJson(mDiqu, Jiedao.class);
                            LogUtils.e("sss ss" + jiedao.getData().size());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String data = (String) msg.obj;
                    LogUtils.e("添加地址 数据" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort(AddDZActivity0.this, "设置成功！");
                        } else {
                            ToastUtil.showShort(AddDZActivity0.this, "保存失败！");
                            break;
                        }
                        // On code "1" the screen closes about one second later, so the toast can be
                        // seen first. A refused save or a JSON parse failure keeps it open.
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
                    // Message 3 comes only from the delay thread after a successful save.
                    finish();
                    break;
            }
        }
    };
}
