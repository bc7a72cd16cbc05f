/*
 * Screen for creating an address or editing an existing one: name, phone, a region chosen on three
 * chained wheels filled from the city.txt asset, a street chosen from a list the server returns
 * for that region, and a detail line. The province, city, area and street fields are shared state:
 * picker listeners write them, and the save click reads them. Network replies arrive on the
 * main-thread handler by message code. Code 1 stores the street list. Code 2 settles the save and,
 * on success, schedules code 3 to close the screen. Code 0 shows a network toast. With tag "old"
 * the form is prefilled from a serialized bean, and the save goes to the edit endpoint with the
 * record id.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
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

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加新地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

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
    /**
     * Overlays that hold the region wheels and the street wheel. Each is shown by its form row and
     * hidden by its own confirm button.
     */
    private RelativeLayout picker_rel,picker_rel2;
    /**
     * The first three wheels cascade province, city and area. pickerscrlllviewX lists the streets
     * of the chosen region.
     */
    private PickerScrollView pickerscrlllview1, pickerscrlllview2, pickerscrlllview3,pickerscrlllviewX;
    /**
     * Parsed from city.txt. Each province Pickers item carries its index in this list as showId,
     * which is how x is recovered on selection.
     */
    private List<City> city_list;
    private List<Pickers> list1, list2, list3,list4;
    /**
     * These values are sent on save. street may stay null, and it is then left out of the request.
     * tag must be supplied by the Intent, because initData calls tag.equals on it.
     */
    private String province, city, area,street,tag;
    /**
     * Set only when a street reply has code "1". A failed or malformed reply keeps the previous
     * list.
     */
    private Jiedao jiedao;
    /**
     * Set and sent only in "old" mode.
     */
    private int id;
    private TextView bt_yes,pickerYesX;
    /**
     * This Handler is built without a Looper argument, so it binds to the thread creating the
     * activity, the main thread. Every case below therefore runs on the UI thread.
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
                    String json1 = (String) msg.obj;
                    LogUtils.e("街道数据" + json1);
                    try {
                        JSONObject object1 = new JSONObject(json1);
                        // org.json getString coerces a numeric code to text, so both 1 and "1"
                        // match. A missing code key throws and lands in the catch below.
                        if (object1.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            jiedao = gson.fromJson(json1, Jiedao.class);
                            LogUtils.e("sss ss" + jiedao.getData().size());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    String json = (String) msg.obj;
                    LogUtils.e("添加地址 数据" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Ends the progress toast shown by lt.show() in onClick, using its success
                        // or error state.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                        } else {
                            lt.error();
                            break;
                        }
                        // Waits one second off the main thread so the success animation stays
                        // visible, then posts 3 to finish. A refused save keeps the screen open.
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
                // Posted only by the delay thread in case 2.
                case 3:
                    finish();
                    break;
            }
        }
    };
    /**
     * Created in getPreIntent and settled in handler case 2, so getPreIntent must run before any
     * save reply arrives.
     */
    private LoadToast lt;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dz;
    }

    @Override
    public void getPreIntent() {
        tag=getIntent().getStringExtra("tag");
        lt = new LoadToast(this);
        lt.setText("正在提交...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

    }

    @Override
    public void initData() {
        // initPickerDatas runs first so that, in edit mode, the saved province, city and area
        // seed the fields afterwards and are kept when the picker is not touched.
        initPickerDatas();

        if (tag.equals("old")) {
            // In "old" mode the Intent must carry a WDDZEntity.DataBean under "bean"; otherwise
            // this cast or the calls below fail.
            WDDZEntity.DataBean dataBean= (WDDZEntity.DataBean) getIntent().getSerializableExtra("bean");
            adddzRenTv.setText(dataBean.getName());
            adddzPhoneTv.setText(dataBean.getPhone());
            // Joined with no separators, in the same form the region confirm button writes.
            adddzDiquTv.setText(dataBean.getProvince()+dataBean.getCity()+dataBean.getArea());
            adddzJiedaoTv.setText(dataBean.getStreet());
            adddzEdittext.setText(dataBean.getDetail_address());
            province=dataBean.getProvince();
            city=dataBean.getCity();
            area=dataBean.getArea();
            street=dataBean.getStreet();

            id=dataBean.getId();

            // Loads the street list for the saved region, so the street row works without
            // reopening the region picker. The reply arrives as code 1.
            HashMap map=new HashMap();
            map.put("province",province);
            map.put("city",city);
            map.put("area",area);
            MyHttpUtils.okHttpUtilsHead(AddAddressActivity.this, map, handler, 1, 0, MyUrl.URL + MyUrl.JIEDAO);

        }



        initOnClick();

        setListenerToRootView();
    }

    /**
     * Rebuilds the street wheel from jiedao each time the street row is tapped. It sets street to
     * the first entry before the user confirms, so an earlier street value is replaced.
     */
    private void initPickerDatas2() {

        if (jiedao==null||jiedao.getData().size()==0){
            return;
        }

        list4=new ArrayList<>();
        for (int i = 0; i < jiedao.getData().size(); i++) {
            // showId is the item's index in jiedao's data, as text.
            list4.add(new Pickers(jiedao.getData().get(i).getRegion_name_c(), i + ""));
            if (i==0){
                street=jiedao.getData().get(i).getRegion_name_c();
            }
        }
        pickerscrlllviewX.setData(list4);
        pickerscrlllviewX.setSelected(0);//零基计算


    }

    /**
     * Index of the selected province in city_list (x) and of the city within that province (y).
     * Both start at 0 to match the initial wheel selection, and the city and area listeners read
     * them.
     */
    int x, y;

    /**
     * Builds all three wheels from the first province and its first city, then wires listeners.
     * Choosing a province rebuilds the city and area wheels, and choosing a city rebuilds the area
     * wheel.
     */
    private void initPickerDatas() {




        try {
            //获得assets资源管理器
            AssetManager assetManager = getAssets();
            //使用IO流读取json文件内容
            InputStream is = assetManager.open("city.txt");
            // Despite the method's name, this reads the asset stream.
            String json = readTextFromSDcard(is);
            Gson gson = new Gson();
            // The TypeToken keeps the generic type, so Gson builds a List of City instead of raw
            // maps.
            city_list = gson.fromJson(json, new TypeToken<List<City>>() {}.getType());

            LogUtils.e("____" + city_list.size());
            list1 = new ArrayList<>();
            for (int i = 0; i < city_list.size(); i++) {
                // The four listed names are shown as-is; every other name gets 省 appended to its
                // label. The province stored below is the bare name, but the select listener later
                // stores the shown label, suffix included.
                if (city_list.get(i).getName().equals("北京市")||city_list.get(i).getName().equals("上海市")
                        ||city_list.get(i).getName().equals("天津市")||city_list.get(i).getName().equals("重庆市"))
                {
                    list1.add(new Pickers(city_list.get(i).getName(),""+i));
                }else {
                    list1.add(new Pickers(city_list.get(i).getName()+"省",""+i));
                }
                if (i==0){
                   province= city_list.get(i).getName();
                }
            }
            pickerscrlllview1.setData(list1);
            pickerscrlllview1.setSelected(0);//零基计算


            list2 = new ArrayList<>();
            // Cities of the first province, matching the initial selection of 0.
            for (int i = 0; i < city_list.get(0).getCity().size(); i++) {
                list2.add(new Pickers(city_list.get(0).getCity().get(i).getName(), i + ""));
                if (i==0){
                    city=   city_list.get(0).getCity().get(i).getName();
                }
            }
            pickerscrlllview2.setData(list2);
            pickerscrlllview2.setSelected(0);//零基计算


            list3 = new ArrayList<>();
            // Area entries are plain strings, taken from the first city of the first province.
            for (int i = 0; i < city_list.get(0).getCity().get(0).getArea().size(); i++) {
                list3.add(new Pickers(city_list.get(0).getCity().get(0).getArea().get(i), i + ""));
                if (i==0){
                    area=city_list.get(0).getCity().get(0).getArea().get(i);
                }
            }
            pickerscrlllview3.setData(list3);
            pickerscrlllview3.setSelected(0);//零基计算

            // Example: choosing the province with showId "3" sets x to 3. city becomes the name of
            // city_list[3]'s first city, and area becomes that city's first area.
            pickerscrlllview1.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    x = Integer.parseInt(pickers.getShowId());
                    province=pickers.getShowConetnt();
                    list2.clear();
                    for (int i = 0; i < city_list.get(x).getCity().size(); i++) {
                        list2.add(new Pickers(city_list.get(x).getCity().get(i).getName(), i + ""));
                        if (i==0){
                            city=city_list.get(x).getCity().get(i).getName();
                        }
                    }
                    pickerscrlllview2.setData(list2);
                    pickerscrlllview2.setSelected(0);//零基计算
                    // y must be reset here. A y left over from an earlier province could point
                    // past the end of the new province's city list.
                    y = 0;
                    list3.clear();
                    for (int i = 0; i < city_list.get(x).getCity().get(y).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(x).getCity().get(y).getArea().get(i), i + ""));
                        if (i==0){
                            area=city_list.get(x).getCity().get(y).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);//零基计算
                }
            });
            // Relies on x from the last province selection, or 0 if none was made.
            pickerscrlllview2.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    y = Integer.parseInt(pickers.getShowId());
                    city=pickers.getShowConetnt();
                    list3.clear();
                    for (int i = 0; i < city_list.get(x).getCity().get(y).getArea().size(); i++) {
                        list3.add(new Pickers(city_list.get(x).getCity().get(y).getArea().get(i), i + ""));
                        if (i==0){
                            area=city_list.get(x).getCity().get(y).getArea().get(i);
                        }
                    }
                    pickerscrlllview3.setData(list3);
                    pickerscrlllview3.setSelected(0);//零基计算
                }
            });
            pickerscrlllview3.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    area=pickers.getShowConetnt();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes the form rows to onClick. The two picker confirm buttons get their own listeners in
     * initView.
     */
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
        //选择地区
        picker_rel = findViewById(R.id.picker_rel);
        pickerscrlllview1 = findViewById(R.id.pickerscrlllview1);
        pickerscrlllview2 = findViewById(R.id.pickerscrlllview2);
        pickerscrlllview3 = findViewById(R.id.pickerscrlllview3);
        bt_yes = findViewById(R.id.picker_yes);
        // Writes the region, hides the overlay, and asks for that region's streets. Until the code
        // 1 reply arrives, jiedao still holds the previous region's list, and street keeps its old
        // value.
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adddzDiquTv.setText(province+city+area);
                picker_rel.setVisibility(View.GONE);


                HashMap map=new HashMap();
                map.put("province",province);
                map.put("city",city);
                map.put("area",area);
                MyHttpUtils.okHttpUtilsHead(AddAddressActivity.this, map, handler, 1, 0, MyUrl.URL + MyUrl.JIEDAO);
            }
        });
        //选街道
        picker_rel2 = findViewById(R.id.picker_relX);
        pickerYesX = findViewById(R.id.picker_yesX);
        pickerscrlllviewX = findViewById(R.id.pickerscrlllviewX);
        // Tracks the highlighted street. Only the confirm button below shows it in the form.
        pickerscrlllviewX.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
               street=pickers.getShowConetnt();


            }
        });
        pickerYesX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adddzJiedaoTv.setText(street);
                picker_rel2.setVisibility(View.GONE);


            }
        });


        adddzEdittext = findViewById(R.id.adddz_edittext);

    }

    /**
     * Save validates the form and submits it. The region and street rows first hide the keyboard,
     * then open their pickers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adddz_back:
                finish();
                break;
            // Phone must be non-empty and pass checkPhone. Name and detail must be non-empty, and
            // province, city and area must be non-null. Street is optional.
            case R.id.adddz_baocun:
                //判断内容输入
                if (adddzPhoneTv.getText().toString().length() == 0 || !MyStringUtil.checkPhone(adddzPhoneTv.getText().toString())
                        || adddzRenTv.getText().toString().length() == 0 || province == null || city == null || area == null
                        || adddzEdittext.getText().toString().length() == 0) {

                    ToastUtil.showShort(getApplicationContext(), "请输入正确手机号或完整信息！");
                } else {
                    lt.show();
                    HashMap map = new HashMap();
                    if (tag.equals("old")){
                        map.put("id",id);
                    }
                    map.put("phone", adddzPhoneTv.getText().toString());
                    map.put("name", adddzRenTv.getText().toString());
                    map.put("area", area);
                    map.put("city", city);
                    // Street is null in add mode until the street picker is opened, or after the
                    // empty-list branch below clears it.
                    if (street!=null){
                        map.put("street", street);
                    }
                    map.put("detail_address", adddzEdittext.getText().toString());
                    map.put("province", province);
                    if (tag.equals("old")){
                        // Edit and add use different endpoints, but both replies arrive as code 2.
                        MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.EditAddress);
                    }else {
                        MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.AddAddress);
                    }

                }


                break;
            case R.id.adddz_diBt:
                // toggleSoftInput flips the keyboard state, so it is called only when jianpan says
                // the keyboard is up; otherwise it would open it.
                if (jianpan) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                picker_rel.setVisibility(View.VISIBLE);
                break;
            case R.id.adddz_jieBt:
                if (jianpan) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Nothing happens until a street reply with code "1" has arrived. An empty list
                // shows a fill-in-manually note and clears street, so save leaves it out.
                if (jiedao!=null){


                    if (jiedao.getData().size()==0){
                        adddzJiedaoTv.setText("暂无街道信息，请手动填写");
                        street=null;

                    }else {
                    initPickerDatas2();
                    picker_rel2.setVisibility(View.VISIBLE);
                }
                }
                break;
        }
    }

    /**
     * Refreshed on every global layout of the content view by the listener registered below.
     */
    private boolean jianpan;

    /**
     * Registered once from initData and kept for the activity's lifetime.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                jianpan = isKeyboardShown(rootView);
            }
        });
    }

    /**
     * The keyboard counts as shown when the gap below the visible frame exceeds 100dp in pixels.
     * Example: at density 3 the threshold is 300px, so a root bottom of 2000 with a visible bottom
     * of 1200 gives 800 and returns true.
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
     * Reads the stream to the end as UTF-8, appending a newline after every line, so non-empty
     * content ends with a newline.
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

    @Override
    public void onBackPressed() {
        // Only the region overlay is checked. With the street overlay open, back goes to super and
        // leaves the screen.
        if (picker_rel.getVisibility() == View.VISIBLE) {
            picker_rel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }



}
