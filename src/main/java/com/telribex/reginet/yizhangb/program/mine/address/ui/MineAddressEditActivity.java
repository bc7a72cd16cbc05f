/*
 * Lets the user add a new address or edit an existing one, then saves it to the server. When the
 * "tag" extra is "old", the form is filled from the passed-in bean. Region and coordinates come
 * from a city selector or a POI picker screen, and name and phone can be copied from a picked
 * contact. Save checks the inputs, builds a parameter map and posts it through MyHttpUtils to the
 * edit or add URL, handing over this activity's handler with what-code 2 for a response and 0 for
 * a network failure. The mProvince, mCity, mDistrict, latitude, longitude, mAddress and wsid
 * fields are written by the pickers and read by save and by the handler.
 */
package com.telribex.reginet.yizhangb.program.mine.address.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.other.map.ui.MineAddressPoiActivity;
import com.telribex.reginet.yizhangb.utils.CitySelectorUtil;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.MyStringUtil;
import com.telribex.reginet.yizhangb.utils.SoftKeyboardUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;


public class MineAddressEditActivity extends BaseActivity {


    @BindView(R.id.et_user_name)
    EditText etUserName;                            //姓名
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;                           //联系方式
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;                            //地址(省市区)
    @BindView(R.id.tv_address_street)
    TextView tvAddressStreet;                            //地址街道
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;                           //详细地址
    @BindView(R.id.rg_address_tag_home)
    RadioGroup rgAddressTagHome;                       //地址标签组件
    @BindView(R.id.adddz_baocun)
    TextView adddzBaocun;                                  //保存
    /**
     * Copied from the bean in edit mode and sent as "id" only when editing.
     */
    private int id;                             // 地址id
    /**
     * Read from the intent and only passed on to the POI picker.
     */
    private boolean isCarClean;
    /**
     * "old" selects edit mode, which means prefilled fields, the EditAddress URL and keeping the
     * bean's own id on success; any other value means add mode.
     */
    private String tag;
    /**
     * "1" and "2" change the save button label; with "3" they also make a successful save return
     * the bean with result code 4 instead of just closing.
     */
    private String type;
    private MineAddressJson.DataBean bean;
    private String phone;
    private String name;
    /**
     * Starts as the home label set in initView and follows the radio group; sent as "tag".
     */
    private String address_tag;
    /**
     * Receives the MyHttpUtils callbacks on the main thread: what 0 makes the save button
     * clickable again and shows a network toast, and what 2 carries the response body as a String
     * in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adddzBaocun.setClickable(true);
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 2:
                    String data2 = (String) msg.obj;
                    LogUtils.e("添加地址 数据" + data2);
                    try {
                        JSONObject jsonObject1 = new JSONObject(data2);
                        // Only code "1" is treated as success; any other code, or a parse
                        // exception caught below, leaves the screen open with no message.
                        if (jsonObject1.getString("code").equals("1")) {

                            LogUtils.e("type:" + type);
                            if ("2".equals(type) || "1".equals(type) || "3".equals(type)) {
                                Intent intent2 = getIntent();
                                // In add mode no bean was passed in, so a new one is created to
                                // carry the result back.
                                if (bean == null) {
                                    bean = new MineAddressJson.DataBean();
                                }
                                // Each setter is guarded so an empty value keeps what the bean
                                // already had; in edit mode mProvince and the others already hold
                                // the bean's values from initData unless the user picked again.
                                if (!TextUtils.isEmpty(phone)) {
                                    bean.setPhone("" + phone);
                                }
                                if (!TextUtils.isEmpty(name)) {
                                    bean.setName("" + name);
                                }
                                if (!TextUtils.isEmpty(mProvince)) {
                                    bean.setProvince(mProvince);
                                }
                                if (!TextUtils.isEmpty(mCity)) {
                                    bean.setCity(mCity);
                                }
                                if (!TextUtils.isEmpty(mDistrict)) {
                                    bean.setArea(mDistrict);
                                }
                                if (!TextUtils.isEmpty(detailAdd)) {
                                    bean.setDetail_address("" + detailAdd);
                                }
                                // latitude is -1.0 until the POI picker returns a value, so only a
                                // positive coordinate, e.g. 31.2, is written; a default of -1 or 0
                                // is skipped.
                                if (latitude != null && latitude > 0) {
                                    bean.setLatitude("" + String.valueOf(latitude));
                                }
                                if (longitude != null && longitude > 0) {
                                    bean.setLongitude("" + String.valueOf(longitude));
                                }
                                if (!TextUtils.isEmpty(mAddress)) {

                                    bean.setFormat_address(mAddress);
                                }

                                // Editing keeps the bean's existing id. Adding reads the new id
                                // from the "data" string of the response, which is itself parsed
                                // as a JSON object.
                                if (tag.equals("old")) {
                                    intent2.putExtra("addId", bean.getId());
                                    intent2.putExtra("bean", bean);
                                } else {
                                    JSONObject data = new JSONObject(jsonObject1.getString("data"));
                                    LogUtils.e("data:" + data);
                                    String id = data.getString("id");
                                    LogUtils.e("id:" + id);
                                    if (!TextUtils.isEmpty(id)) {
                                        // A non-numeric id makes parseInt throw; the outer catch
                                        // swallows the exception, so no result is set and the
                                        // screen stays open.
                                        bean.setId(Integer.parseInt(id));
                                        intent2.putExtra("addId", id);
                                        intent2.putExtra("bean", bean);
                                    } else {
                                        ToastUtil.showShort(MineAddressEditActivity.this, "保存成功！");
                                        finish();
                                    }
                                }
                                // The starting intent is reused as the result, so its original
                                // extras go back to the caller along with "addId" and the updated
                                // "bean".
                                MineAddressEditActivity.this.setResult(4, intent2);
                                MineAddressEditActivity.this.finish();
                            } else {
                                ToastUtil.showShort(MineAddressEditActivity.this, "设置成功！");
                                // The screen closes 500 ms after the toast appears, using this
                                // same handler's message queue.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Empty defaults keep the string concatenations and the save checks free of null until a POI
     * picker result overwrites these fields with getStringExtra values.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String detailAdd;
    /**
     * -1.0 means "no coordinate"; save and the handler use only values above 0.
     */
    private Double latitude = -1.0;
    private Double longitude = -1.0;
    /**
     * Sent with every save; stays "-1" until the POI picker returns, after which it holds whatever
     * that result carried, possibly null.
     */
    private String wsid = "-1";

    @Override
    public void getPreIntent() {
        isCarClean = getIntent().getBooleanExtra("isCarClean", false);
        tag = getIntent().getStringExtra("tag");
        type = getIntent().getStringExtra("type");
        // tag and type are later compared with literal strings, and bean is read directly in edit
        // mode, so callers are expected to supply them.
        bean = (MineAddressJson.DataBean) getIntent().getSerializableExtra("bean");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_address;
    }

    @Override
    public void initView() {
        initTitleBar("新增收货地址");
        // address_tag is set here as well, so it matches the default checked button without
        // relying on the change listener.
        rgAddressTagHome.check(R.id.rbtn_address_tag_home);
        address_tag = "家";
    }

    @Override
    public void initData() {
        // Types "1" and "2" get the "save and use" label; type "3" shares the return path in the
        // handler but keeps the plain label.
        if ("2".equals(type) || "1".equals(type)) {
            adddzBaocun.setText("保存并使用");
        } else {
            adddzBaocun.setText("保存");
        }
        // Edit mode needs a non-null bean, because its getters are called without checks.
        if (tag.equals("old")) {
            initTitleBar("编辑地址");
            id = bean.getId();
            if (!TextUtils.isEmpty(bean.getProvince())) {
                mProvince = bean.getProvince();
            }
            if (!TextUtils.isEmpty(bean.getCity())) {
                mCity = bean.getCity();
            }
            if (!TextUtils.isEmpty(bean.getArea())) {
                mDistrict = bean.getArea();
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                etUserName.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getPhone())) {
                etUserPhone.setText(bean.getPhone());
            }
            // The street view shows region plus formatted address, so an unchanged edit passes the
            // non-empty street check in save.
            if (!TextUtils.isEmpty(bean.getFormat_address())) {
                tvAddressStreet.setText(mProvince + mCity + mDistrict + bean.getFormat_address());
            } else {
                tvAddressStreet.setText(mProvince + mCity + mDistrict);
            }

            if (!TextUtils.isEmpty(bean.getDetail_address())) {
                etAddressDetail.setText(bean.getDetail_address());
            }
            // Stored coordinates are parsed back into the fields, so an edit that keeps the same
            // place sends them again.
            if (!TextUtils.isEmpty(bean.getLatitude())) {
                latitude = Double.parseDouble(bean.getLatitude());
            }
            if (!TextUtils.isEmpty(bean.getLongitude())) {
                longitude = Double.parseDouble(bean.getLongitude());
            }
        } else {
            initTitleBar("添加地址");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when CitySelectorUtil.isShowing(true) returns false;
        // otherwise this back press leaves the activity open.
        if (!CitySelectorUtil.isShowing(true)) {
            super.onBackPressed();
        }
    }

    @Override
    public void initListener() {
        //标签选择state
        rgAddressTagHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each of the three radio ids to the tag string sent on save; any other id
                // leaves the previous value.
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
     * One handler serves four views; the generated binding class attaches the click listeners.
     */
    @OnClick({R.id.adddz_baocun, R.id.tv_address_city, R.id.tv_address_street, R.id.tv_user_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adddz_baocun:
                // Checks run in order: name, phone (non-empty and accepted by
                // MyStringUtil.checkPhone), street text and region, then detail. The first failure
                // shows a toast and break ends the save.
                if (etUserName.getText().toString().length() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请输入姓名！");
                    break;
                }
                if (etUserPhone.getText().toString().length() == 0 || !MyStringUtil.checkPhone(etUserPhone.getText().toString())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的联系方式！");
                    break;
                }
                // The region fields can be null only after a POI picker result that lacked them.
                // The street text is non-empty only after a place was picked or prefilled.
                if ((tvAddressStreet.getText().toString().length() == 0) || mProvince == null || mCity == null || mDistrict == null) {
                    ToastUtil.showShort(getApplicationContext(), "请输入地址信息！");
                    break;
                }
                if (etAddressDetail.getText().toString().length() == 0) {
                    ToastUtil.showShort(getApplicationContext(), "请输入详细地址描述！");
                    break;
                }
                HashMap<String, Object> map = new HashMap<>();
                // Only edits carry "id"; the target URL below also differs between edit and add.
                if (tag.equals("old")) {
                    map.put("id", id);
                }
                // Stored in fields because the handler copies them into the bean after the
                // asynchronous response.
                phone = etUserPhone.getText().toString();
                name = etUserName.getText().toString();
                map.put("phone", phone);
                map.put("name", name);
                map.put("province", mProvince);
                map.put("city_name", mCity);
                map.put("area", mDistrict);
                map.put("wsid", wsid);
                // Coordinates and format_address are left out of the map, not sent as defaults,
                // when no place was picked.
                if (latitude != null && latitude > 0) {
                    map.put("latitude", latitude);
                }
                if (longitude != null && longitude > 0) {
                    map.put("longitude", longitude);
                }
                if (!TextUtils.isEmpty(mAddress)) {
                    map.put("format_address", mAddress);
                }
                if (!TextUtils.isEmpty(address_tag)) {
                    map.put("tag", address_tag);
                }
                // Also kept in a field so the handler can put it into the returned bean.
                detailAdd = etAddressDetail.getText().toString();
                map.put("detail_address", detailAdd);
                if (tag.equals("old")) {
                    // 2 is the what-code the handler treats as a response and 0 the what-code for
                    // a network failure.
                    MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.EditAddress);
                } else {
                    MyHttpUtils.okHttpUtilsHead(getApplication(), map, handler, 2, 0, MyUrl.AddAddress);
                }


                break;
            //地址选择器
            case R.id.tv_address_city:
                SoftKeyboardUtil.closeInputMethod(this);
                // The selector is anchored to the R.id.ll view. Its callback replaces the region
                // and clears the street text, so save's street check fails until a place is picked
                // again. The coordinates are left as they were.
                CitySelectorUtil.citySelector(MineAddressEditActivity.this, findViewById(R.id.ll), new CitySelectorUtil.CitySelectorCallBack() {
                    @Override
                    public void callBack(String s, String s1, String s2) {
                        mProvince = s;
                        mCity = s1;
                        mDistrict = s2;
                        tvAddressCity.setText(mProvince + mCity + mDistrict);
                        tvAddressStreet.setText("");
                        tvAddressStreet.setHint("请选择地址");
                    }
                });
                break;
            case R.id.tv_address_street:
                // Request code 1 is matched in onActivityResult; the current bean is forwarded
                // when there is one.
                Intent intent = new Intent(MineAddressEditActivity.this, MineAddressPoiActivity.class);
                intent.putExtra("isCarClean", isCarClean);
                if (bean != null) {
                    intent.putExtra("bean", bean);
                }
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_user_contact:
                // Runtime permission is checked only above API 22; 0 is
                // PackageManager.PERMISSION_GRANTED. If it is not granted, the picker opens from
                // onRequestPermissionsResult instead.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(MineAddressEditActivity.this, Manifest.permission.READ_CONTACTS) != 0) {
                        ActivityCompat.requestPermissions(MineAddressEditActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                                Config.PERMISSION_REQUEST_READ_CONTACTS);
                    } else {
                        openContacts();
                    }
                } else {
                    openContacts();
                }


                break;
        }
    }

    private void openContacts() {
        // A pick on the contacts URI with request code 0, whose result is read in
        // onActivityResult.
        Uri uri = Uri.parse("content://contacts/people");
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        startActivityForResult(intent, 0);
    }

    /**
     * The formatted address from the POI picker. It is null until a pick, so an edit without
     * picking again sends no format_address.
     */
    private String mAddress;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The POI result is used only with resultCode 1. Region and street text change only when
        // both coordinates are positive, and the street text changes only when at least one region
        // part is non-empty. wsid is read whatever the coordinates are. For example, latitude 0
        // keeps the old region, but the field becomes 0 and is no longer sent.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                latitude = data.getDoubleExtra("latitude", -1);
                longitude = data.getDoubleExtra("longitude", -1);
                LogUtils.e(latitude + "------" + longitude);
                if (latitude > 0 && longitude > 0) {
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    mDistrict = data.getStringExtra("district");
                    LogUtils.e(mProvince + mCity + mDistrict);
                    if (!TextUtils.isEmpty(mProvince) || !TextUtils.isEmpty(mCity) || !TextUtils.isEmpty(mDistrict)) {
                        mAddress = data.getStringExtra("address");
                        if (!TextUtils.isEmpty(mAddress)) {
                            tvAddressStreet.setText(mProvince + mCity + mDistrict + mAddress);
                        } else {
                            tvAddressStreet.setText(mProvince + mCity + mDistrict);
                        }
                    }
                }
                wsid = data.getStringExtra("wsid");
            }
        } else if (requestCode == 0) {
            // A pick that returns no data intent changes nothing.
            if (data == null) {
                return;
            }
            //处理用户选择联系人后的结果
            Uri contactData = data.getData();
            try {
                // If getPhoneContacts returns null or its cursor is empty, indexing throws; the
                // catch shows a toast asking for manual entry.
                String[] contact = getPhoneContacts(contactData);
                LogUtils.e("姓名：" + contact[0]);
                LogUtils.e("手机号：" + contact[1]);
                if (!TextUtils.isEmpty(contact[0])) {
                    etUserName.setText("" + contact[0]);
                }
                if (!TextUtils.isEmpty(contact[1])) {
                    etUserPhone.setText("" + contact[1]);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort("选择联系人失败,请手动输入");
            }
        }
    }

    /**
     * Returns {name, phone}. It reads the display name and _ID from the picked contact, then takes
     * the first Phone row for that contact id and reduces the number with CommonUtil.getNum. It
     * returns null when the first query gives no cursor; exceptions from empty cursors go to the
     * caller.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact id is concatenated into the selection string, not passed as a selection
            // argument.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                LogUtils.e("" + contact[1]);
                phone.moveToFirst();
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contact[1] = CommonUtil.getNum(contact[1]);
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the contacts request is handled: a grant opens the picker, and a denial or an empty
        // result array shows a toast.
        if (requestCode == Config.PERMISSION_REQUEST_READ_CONTACTS) {
            // Received permission result for contact permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Contact permission was granted.

                openContacts();
            } else {
                // Contact permission was denied.
                ToastUtil.showShort("获取联系人的权限申请失败");

            }
        }
    }
}
