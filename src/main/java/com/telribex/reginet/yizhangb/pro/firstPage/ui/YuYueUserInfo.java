/*
 * Collects the customer name, phone and address for a booking and hands them back to the calling
 * screen as an activity result. The fields are first filled from the launching intent's extras.
 * Unless category is "1", the first resume also requests the user's saved addresses, and the
 * handler fills the fields from the entry marked as default. Tapping the address row opens either
 * the map picker (category "1") or the address list, and their results update the address text and
 * add location extras to the intent that is returned. Save and back both write name, phone and
 * address into that same intent and finish with result code DIZHI.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ThreadUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.interfaces.ThreadUtilInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YuYueUserInfo extends BaseActivity {
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.bt_save)
    TextView btSave;
    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    /**
     * Set by the handler to the id of the default address it found; it stays 0 until then.
     */
    private int bespeak_address_id;
    /**
     * Used as the result code for save and back, and as the request code when opening the address
     * list.
     */
    private int DIZHI = 1;
    /**
     * The launching intent, reused as the result intent, so extras added by picker results stay on
     * it until the screen finishes.
     */
    private Intent mIntent;
    private String category;
    /**
     * Stops later resumes from refetching. onActivityResult runs before onResume, so without this
     * flag a fresh fetch could overwrite an address the user had just picked.
     */
    private boolean defaultAddressRequested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_userinfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When category is "1" the address comes from the map screen, so the saved default address
        // is not fetched. Every other category, null included, fetches it on the first resume only.
        if (!"1".equals(category) && !defaultAddressRequested) {
            defaultAddressRequested = true;
            MyHttpUtils.header(getApplicationContext(), handler, 1, 0, MyUrl.URL + MyUrl.GETDiZhi);
        }

    }

    @Override
    public void onBackPressed() {
        LogUtils.e("aaaaaaaaaaaaaaaaaaaaaa");
        if (mIntent == null) {
            mIntent = getIntent();
        }
        // Back press returns the current field values just as save does, so edits are kept even
        // when the user leaves with back.
        mIntent.putExtra("address", "" + yuyueDizhiTv.getText().toString().trim());
        mIntent.putExtra("name", "" + etName.getText().toString().trim());
        mIntent.putExtra("phone", "" + etPhone.getText().toString().trim());
        setResult(DIZHI, mIntent);
        finish();
    }

    @Override
    public void getPreIntent() {
        initTitleBar("客户信息");
        mIntent = getIntent();
        String name = mIntent.getStringExtra("name");
        String phone = mIntent.getStringExtra("phone");
        String address = mIntent.getStringExtra("address");
        category = mIntent.getStringExtra("category");
        // A missing extra becomes the text "null" through string concatenation, and that text is
        // what the field shows.
        etName.setText("" + name);
        etPhone.setText("" + phone);
        yuyueDizhiTv.setText("" + address);
    }

    @BindView(R.id.yuyue_dizhiBt)
    RelativeLayout yuyueDizhiBt;
    @BindView(R.id.yuyue_dizhiTv)
    TextView yuyueDizhiTv;

    @OnClick({R.id.yuyue_dizhiBt, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yuyue_dizhiBt:
                //如果进来的值为1 那么进入地图界面
                if ("1".equals(category)) {

                    Intent intent = new Intent(this, MapYYActivity0.class);
                    intent.putExtra("select_address", "1");
                    startActivityForResult(intent, 1);
                } else {
                    //进入地址管理
                    Intent intent = new Intent(this, MineAddressActivity.class);
                    startActivityForResult(intent, DIZHI);
                }

                break;
            case R.id.bt_save:
                //保存
                if (mIntent == null) {
                    mIntent = getIntent();
                }
                mIntent.putExtra("name", etName.getText().toString().trim());
                mIntent.putExtra("phone", etPhone.getText().toString().trim());
                mIntent.putExtra("address", yuyueDizhiTv.getText().toString().trim());
                setResult(DIZHI, mIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers' results are handled the same way, and neither requestCode nor resultCode
        // is checked. A result with no data leaves every field as it was.
        if (data != null) {
            String longitude = data.getStringExtra("longitude");
            String latitude = data.getStringExtra("latitude");
            String address = data.getStringExtra("address");
            String wsid = data.getStringExtra("wsid");
            yuyueDizhiTv.setText(address);
            LogUtils.e(address + longitude + latitude + wsid);
            // 地图选点的经纬度和站点随结果交回预约页
            mIntent.putExtra("longitude", longitude).putExtra("latitude", latitude).putExtra("wsid", wsid);
            // With no address in the result, the address text was just cleared by setText(null),
            // so the saved default is requested again to refill it.
            if (address == null) {
                MyHttpUtils.header(getApplicationContext(), handler, 1, 0, MyUrl.URL + MyUrl.GETDiZhi);
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so messages are handled there. Case
     * 1 expects the raw JSON reply as a String in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取我的地址 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        // Only code "1" is parsed into entities. Any other code is logged and
                        // changes no fields.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            WDDZEntity wddzEntity = gson.fromJson(json, WDDZEntity.class);
                            if (0 != wddzEntity.getData().size()) {
                                List<WDDZEntity.DataBean> dataList = wddzEntity.getData();
                                // The search runs off the UI thread and the fields are set on it.
                                // The anonymous class's bean field carries the match from
                                // runOnThread to runOnUIThread.
                                ThreadUtils.newThread(YuYueUserInfo.this, new ThreadUtilInterface() {
                                    private WDDZEntity.DataBean bean;

                                    @Override
                                    public void runOnThread() {
                                        // The first entry with default_address == 1 wins. For
                                        // flags [0, 1, 1], index 1 is chosen.
                                        for (int i = 0; i < dataList.size(); i++) {
                                            if (dataList.get(i).getDefault_address() == 1) {
                                                bean = dataList.get(i);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void runOnUIThread() {
                                        // If no entry is marked default, the fields keep whatever
                                        // they already showed.
                                        if (bean != null) {
                                            // The parts are joined with no separators: province,
                                            // city, area, street, then detail.
                                            yuyueDizhiTv.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
                                            bespeak_address_id = bean.getId();
                                            etName.setText(bean.getName());
                                            etPhone.setText(bean.getPhone());
                                        }
                                    }
                                });

                            } else {
                                LogUtils.e("木有地址啊~~");
                                // An empty address list clears the text so that the hint shows.
                                yuyueDizhiTv.setText("");
                                yuyueDizhiTv.setHint("请选择地址");
                            }
                        } else {
                            LogUtils.e("各种失败~~");
                        }
                    } catch (JSONException e) {
                        LogUtils.e("GG,json解析失败" + e.toString());
                    }
                    break;
            }
        }
    };
}
