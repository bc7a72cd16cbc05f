/*
 * Collects a contact name, phone number, region and detail address, then submits them either to
 * add a new address or to edit an existing one. The region comes from a three-level picker
 * (province, city, area) filled from a JSON asset. Picking a province rebuilds the city and area
 * lists, and picking a city rebuilds the area list. The chosen names live in shared fields that
 * are read on save and when requesting streets. Network replies arrive on one Handler keyed by
 * `what`: 2 is the save reply, 1 is a street list, 0 shows a network-check toast, and 3 closes the
 * screen after a delay. initData reads `tag` and `bean`, which getPreIntent sets from the intent.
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity0 extends BaseActivity {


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
    @BindView(R.id.rg_address_tag_home)
    RadioGroup rgAddressTagHome;
    @BindView(R.id.wddz_item_box)
    CheckBox wddzItemBox;
    @BindView(R.id.adddz_baocun)
    TextView adddzBaocun;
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
    @BindView(R.id.picker_yesX)
    TextView pickerYesX;
    @BindView(R.id.pickerscrlllviewX)
    PickerScrollView pickerscrlllviewX;
    @BindView(R.id.picker_relX)
    RelativeLayout picker_rel2;

    /**
     * Holds the current region selection. initPickerDatas seeds it with the first entries, edit
     * mode overwrites it with the saved values, and the picker listeners update it; the save check
     * and the street request read it.
     */
    private String province;
    /**
     * "old" selects edit mode. The value must be non-null, because it is compared with equals in
     * initData and on save.
     */
    private String tag;
    private String city;
    private String area;
    private String street;
    /**
     * Sent as "id" only in edit mode.
     */
    private int id;
    private WDDZEntity.DataBean bean;
    /**
     * Parsed from the asset. The picker listeners index it with `x` (province) and `y` (city).
     */
    private List<City> city_list;
    /**
     * Refreshed on every global layout by setListenerToRootView; true while the soft keyboard
     * appears to be open.
     */
    private boolean jianpan;
    /**
     * Backing data for the province, city and area pickers. list2 and list3 are cleared and
     * refilled in place whenever a higher level changes.
     */
    private List<Pickers> list1;
    private List<Pickers> list2;
    private List<Pickers> list3;
    private List<Pickers> list4;
    /**
     * Set only by a street reply whose code is "1"; any other reply leaves the previous value.
     */
    private Jiedao jiedao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dz0;
    }

    @Override
    public void getPreIntent() {
        adddzBaocun.setClickable(true);
        tag = getIntent().getStringExtra("tag");
        bean = (WDDZEntity.DataBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    public void initData() {
        // initPickerDatas runs first so that, in edit mode, the saved province, city and area
        // seed the fields afterwards and are kept when the picker is not touched.
        initPickerDatas();
        if (tag.equals("old")) {
            initTitleBar("编辑地址");
            adddzRenTv.setText(bean.getName());
            adddzPhoneTv.setText(bean.getPhone());
            // Names are joined with no separator, the same format the region confirm button
            // writes.
            adddzDiquTv.setText(bean.getProvince() + bean.getCity() + bean.getArea());
            adddzEdittext.setText(bean.getDetail_address());
            province = bean.getProvince();
            city = bean.getCity();
            area = bean.getArea();
            street = bean.getStreet();
            id = bean.getId();
            HashMap<String, String> map = new HashMap<>();
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
        } else {
            initTitleBar("添加地址");
        }
        setListenerToRootView();
    }

    @Override
    public void initListener() {

        // The street picker records the displayed text of whatever is selected as `street`.
        pickerscrlllviewX.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                street = pickers.getShowConetnt();
            }
        });
        // If no tag button is ever checked, address_tag stays empty and save leaves the "tag" key
        // out.
        rgAddressTagHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_address_tag_home:
                        address_tag = "家";
                        break;
                    case R.id.rbtn_address_tag_company:
                        address_tag = "公司";
                        break;
                    case R.id.rbtn_address_tag_other:
                        address_tag = "其它";
                        break;
                }
            }
        });
    }


    /**
     * Fills the street picker from `jiedao`, selects the first entry and seeds `street` with it.
     * With no data it returns early, leaving list4, the picker and `street` unchanged.
     */
    private void initPickerDatas2() {
        if (jiedao == null || jiedao.getData().size() == 0) {
            return;
        }
        list4 = new ArrayList<>();
        for (int i = 0; i < jiedao.getData().size(); i++) {
            list4.add(new Pickers(jiedao.getData().get(i).getRegion_name_c(), "" + i));
            if (i == 0) {
                street = jiedao.getData().get(i).getRegion_name_c();
            }
        }
        pickerscrlllviewX.setData(list4);
        pickerscrlllviewX.setSelected(0);
    }

    /**
     * Indices into city_list of the selected province (`x`) and city (`y`). `x` stays 0 until a
     * province is picked, which matches the first province being preselected.
     */
    int x;
    int y;

    /**
     * Reads city.txt from assets, parses it as a list of City, and fills the three pickers from
     * the first province and its first city. Any exception is only printed, so fields not yet
     * assigned stay null.
     */
    private void initPickerDatas() {
        try {
            InputStream is = getAssets().open("city.txt");
            String text = readTextFromSDcard(is);
            Gson gson = new Gson();
            city_list = gson.fromJson(text, new TypeToken<List<City>>() {
            }.getType());
            LogUtils.e("____" + city_list.size());

            list1 = new ArrayList<>();
            for (int i = 0; i < city_list.size(); i++) {
                // 直辖市不加“省”后缀
                if (city_list.get(i).getName().equals("北京市") || city_list.get(i).getName().equals("上海市") || city_list.get(i).getName().equals("天津市") || city_list.get(i).getName().equals("重庆市")) {
                    // The showId stores the list index as a string, so the listener can parseInt
                    // it back into an index into city_list.
                    list1.add(new Pickers(city_list.get(i).getName(), "" + i));
                } else {
                    // The suffix is for display only; `province` keeps the raw name. A name "X" is
                    // shown as "X省".
                    list1.add(new Pickers(city_list.get(i).getName() + "省", "" + i));
                }

                // Seeding the first entry lets a save succeed even if the picker is never touched.
                if (i == 0) {
                    province = city_list.get(i).getName();
                }
            }
            pickerscrlllview1.setData(list1);
            pickerscrlllview1.setSelected(0);


            list2 = new ArrayList<>();
            for (int i = 0; i < city_list.get(0).getCity().size(); i++) {
                list2.add(new Pickers(city_list.get(0).getCity().get(i).getName(), "" + i));
                if (i == 0) {
                    city = city_list.get(0).getCity().get(i).getName();
                }
            }

            pickerscrlllview2.setData(list2);
            pickerscrlllview2.setSelected(0);

            list3 = new ArrayList<>();
            for (int i = 0; i < city_list.get(0).getCity().get(0).getArea().size(); i++) {
                list3.add(new Pickers(city_list.get(0).getCity().get(0).getArea().get(i), "" + i));
                if (i == 0) {
                    area = city_list.get(0).getCity().get(0).getArea().get(i);
                }
            }
            pickerscrlllview3.setData(list3);
            pickerscrlllview3.setSelected(0);
            pickerscrlllview1.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    // Picking the third province gives showId "2", so `x` is 2.
                    x = Integer.parseInt(pickers.getShowId());
                    province = city_list.get(x).getName();
                    list2.clear();
                    for (int i = 0; i < city_list.get(x).getCity().size(); i++) {
                        list2.add(new Pickers(city_list.get(x).getCity().get(i).getName(), "" + i));
                        if (i == 0) {
                            city = city_list.get(x).getCity().get(i).getName();
                        }
                    }
                    pickerscrlllview2.setData(list2);
                    pickerscrlllview2.setSelected(0);
                    // The city list was just rebuilt with its first city selected. Resetting `y`
                    // keeps the area list, and later city picks, in step with that city.
                    y = 0;
                    list3.clear();
                    for (int i = 0; i < city_list.get(x).getCity().get(y).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(x).getCity().get(y).getArea().get(i), "" + i));
                        if (i == 0) {
                            area = city_list.get(x).getCity().get(y).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);
                }
            });
            pickerscrlllview2.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    y = Integer.parseInt(pickers.getShowId());
                    // City entries carry no suffix, so the displayed text equals the raw city
                    // name.
                    city = pickers.getShowConetnt();
                    list3.clear();
                    // Uses `x` from the last province pick, or 0 if no province has been picked.
                    for (int i = 0; i < city_list.get(x).getCity().get(y).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(x).getCity().get(y).getArea().get(i), "" + i));
                        if (i == 0) {
                            area = city_list.get(x).getCity().get(y).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);
                }
            });
            pickerscrlllview3.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    area = pickers.getShowConetnt();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Watches global layout on the content view so `jianpan` follows the keyboard. The region
     * button reads it to hide the keyboard before showing the picker.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        jianpan = isKeyboardShown(rootView);
                    }
                });
    }

    /**
     * With density 3.0 the threshold is 300 px: a heightDiff of 800 returns true, and 0 returns
     * false.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
/* heightDiff = rootView bottom - visible frame bottom */
        int heightDiff = rootView.getBottom() - r.bottom;
/* Threshold size: dp to pixels, multiply with display density */
        return heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;
    }

    /*
      从输入流读取文本
       */
    private String readTextFromSDcard(InputStream is) throws Exception {
        // Decodes the stream as UTF-8. Lines are joined with "\n", so every line, including the
        // last one, ends with a newline.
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
     * The no-argument Handler uses the Looper of the thread that constructs the activity, so
     * handleMessage runs there and can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Re-enabling save lets the user retry after a network failure.
                    adddzBaocun.setClickable(true);
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 2:
                    String response = (String) msg.obj;
                    LogUtils.e("添加地址 数据" + response);
                    try {
                        JSONObject jb = new JSONObject(response);
                        // The activity closes one second later on code "1"; otherwise save is
                        // re-enabled and it stays open. On a parse error it stays open with save
                        // still unclickable.
                        if (jb.getString("code").equals("1")) {
                            ToastUtil.showShort(AddAddressActivity0.this, "设置成功！");
                        } else {
                            adddzBaocun.setClickable(true);
                            ToastUtil.showShort(AddAddressActivity0.this, "保存失败！");
                            break;
                        }
                        // A background thread sleeps one second and then posts `what` 3, so the
                        // screen closes about a second after the success toast.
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
                    AddAddressActivity0.this.finish();
                    break;
                // Street reply: it is parsed into `jiedao` only when code is "1".
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("街道数据" + json);
                    try {
                        JSONObject jb = new JSONObject(json);
                        if (jb.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            jiedao = gson.fromJson(json, Jiedao.class);
                            LogUtils.e("sss ss" + jiedao.getData().size());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }
        }


    };
    /**
     * Empty until a tag button is checked; save sends "tag" only when this is non-empty.
     */
    String address_tag = "";

    /**
     * Back first closes the region picker if it is showing; otherwise it falls through to the
     * default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (picker_rel.getVisibility() == View.VISIBLE) {
            picker_rel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the four clicks wired up by the view binding class.
     */
    @OnClick({R.id.adddz_baocun, R.id.adddz_diBt, R.id.picker_yes, R.id.picker_yesX})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adddz_baocun:
                // Save needs a non-empty phone that passes checkPhone, a non-empty name and detail
                // address, and non-null province, city and area. Region values are checked only
                // for null, not for emptiness.
                if (adddzPhoneTv.getText().toString().length() == 0 || !MyStringUtil.checkPhone(adddzPhoneTv.getText().toString()) ||
                        adddzRenTv.getText().toString().length() == 0 || province == null || city == null || area == null || adddzEdittext.getText().toString().length() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确手机号或完整信息！");
                } else {
                    // Disabled to block duplicate submissions; re-enabled on message 0 or a failed
                    // save reply.
                    adddzBaocun.setClickable(false);
                    // Both endpoints get the same reply codes: 2 on a response, 0 on failure.
                    HashMap<String, Object> map = new HashMap<>();
                    if (tag.equals("old")) {
                        map.put("id", id);
                    }
                    map.put("phone", adddzPhoneTv.getText().toString());
                    map.put("name", adddzRenTv.getText().toString());
                    map.put("area", area);
                    map.put("city", city);
                    if (!TextUtils.isEmpty(address_tag)) {
                        map.put("tag", address_tag);
                    }
                    map.put("detail_address", adddzEdittext.getText().toString());
                    map.put("province", province);
                    if (tag.equals("old")) {
                        MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.EditAddress);
                    } else {
                        MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.AddAddress);
                    }
                }
                break;
            case R.id.adddz_diBt:
                // The keyboard is toggled only while it appears open, so this toggle hides it
                // rather than showing it.
                if (jianpan) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                picker_rel.setVisibility(View.VISIBLE);
                break;

            case R.id.picker_yesX:
                // Closing the street panel needs no more work, because its listener already stored
                // `street`.
                picker_rel2.setVisibility(View.GONE);
                break;
            case R.id.picker_yes:

                // Confirming writes the joined region, hides the picker and requests the streets
                // for that region, with the reply arriving as `what` 1.
                adddzDiquTv.setText(province + city + area);
                picker_rel.setVisibility(View.GONE);
                HashMap<String, String> map = new HashMap<>();
                map.put("province", province);
                map.put("city", city);
                map.put("area", area);
                MyHttpUtils.okHttpUtilsHead(AddAddressActivity0.this, map, handler, 1, 0, MyUrl.URL + MyUrl.JIEDAO);
                break;
        }
    }
}
