/*
 * Lets the user add, edit or delete one car: the plate number is typed into a grid view through a
 * custom on-screen keyboard, and brand and colour come from two text fields. The "tag" extra read
 * in getPreIntent picks the mode in initData, so getPreIntent has to run first. In edit mode the
 * "bean" extra fills the fields and sets car_id, which is later sent as "id" on save and on
 * delete. Save and delete both post through MyHttpUtils to the shared handler. On success the
 * handler shows a success toast, and a background thread posts message 2 one second later to close
 * the screen.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.Car;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.ValidateUtil;
import com.telribex.reginet.yizhangb.view.GridPasswordView;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**车辆信息内容页*/
public class CarContentActivity extends BaseActivity {

    /**
     * Holds the plate characters typed on viewKeyboard. Its contents are mirrored into car_num and
     * read again on save.
     */
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.car_content_pinpaiEd)
    EditText carContentPinpaiEd;
    @BindView(R.id.car_content_colorEd)
    EditText carContentColorEd;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.tv_car_content_save)
    TextView tvCarContentSave;
    /**
     * The title bar's right-hand "删除车辆" text acts as the delete button. initData shows it in edit
     * mode and hides it in plain add mode. It is made unclickable while a save is in flight.
     */
    @BindView(R.id.layout_title_bar_right_text)
    TextView tvDeleteCar;


    /**
     * The screen mode from the intent: "car_edit", "car_add_select", or any other value, which is
     * treated as a plain add.
     */
    private String tag;
    private Car.DataBean car;
    private LoadToast lt;

    /**
     * Stays 0 unless edit mode sets it. Save sends "id" only when this is non-zero, so 0 means the
     * request creates a new car.
     */
    private int car_id;
    /**
     * The latest plate string. onTextChanged updates it on every change, and onViewClicked reads
     * it again from the grid before validating.
     */
    private String car_num;


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_content;
    }


    @Override
    public void getPreIntent() {
        tag = getIntent().getStringExtra("tag");
        lt = new LoadToast(CarContentActivity.this);
        // Shifts the loading toast 100 pixels down from its default position.
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);
    }

    @Override
    public void initView() {
        // The right-click callback sends a delete request for car_id. The handler gets what 3 for
        // the response and what 0 for a network failure.
        initTitleBar("车辆信息", "删除车辆", new TitleListener() {
            @Override
            public void RightClick() {
                //发起删除操作
                lt.setText("正在删除...");
                lt.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("id",car_id);
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(),map,handler,3,0, MyUrl.URL+MyUrl.DelCar);
            }
        });
    }

    @Override
    public void initData() {
        // The intent must carry "tag"; if the extra is missing, this equals call throws.
        if(tag.equals("car_edit")){
            // The bean is read back as Serializable, the same way CarListActivity.editCar passes
            // it.
            car = (Car.DataBean) getIntent().getSerializableExtra("bean");
            car_id = car.getId();
            // Loads the stored plate into the grid one character at a time through the same append
            // path the keyboard uses.
            gpvPlateNumber.appendPassword(car.getCar_number());
            carContentPinpaiEd.setText(car.getBrand());
            carContentColorEd.setText(car.getCar_color());
            tvDeleteCar.setVisibility(View.VISIBLE);
        }else if(tag.equals("car_add_select")){
            // Only the button label changes in this mode; the save request itself is the same as
            // in the other modes.
            tvCarContentSave.setText("保存并选择");
        }else {
            tvDeleteCar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // Keys pressed on the custom keyboard edit the plate grid directly, so the keyboard is the
        // only path for plate input.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String strInsertText) {
                // 输入键
                gpvPlateNumber.appendPassword(strInsertText);
            }

            @Override
            public void onDeleteKeyEvent() {
                // 回退键
                gpvPlateNumber.deletePassword();
            }
        });
        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int position) {
                if(position == 0){ // 省份简称
                    viewKeyboard.setKeyboard(new Keyboard(CarContentActivity.this, R.xml.provice));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                }else if(position >= 1 && position < 2){ // 城市代码
                    viewKeyboard.setKeyboard(new Keyboard(CarContentActivity.this, R.xml.english));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if(position >= 2 && position < 6) { // 字母 和 数字
                    viewKeyboard.setKeyboard(new Keyboard(CarContentActivity.this, R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                }else if(position >= 6 && position < 7){
                    viewKeyboard.setKeyboard(new Keyboard(CarContentActivity.this, R.xml.qwerty));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                }
                viewKeyboard.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onTextChanged(String psw) {
                car_num = psw;
            }

            @Override
            public void onInputFinish(String psw) {
                // Reaching the last cell is only logged; saving still needs the save button.
                LogUtils.e("MainActivity ---  onInputFinish："+psw);
            }
        });
    }

    @OnClick({R.id.tv_car_content_save})
    public void onViewClicked() {
        try {
            // If reading the grid throws, car_num keeps the value last set by onTextChanged.
            car_num = gpvPlateNumber.getPassWord();
        }catch (Exception e){
            e.printStackTrace();
        }

        if(CommonUtil.hasText(carContentPinpaiEd)&&
                CommonUtil.hasText(carContentColorEd)){
            if(ValidateUtil.isCarNo(car_num)){
                //发起网络请求
                tvDeleteCar.setClickable(false);
                lt.setText("正在保存...");
                lt.show();
                HashMap<String, Object> map = new HashMap<>();
                if(car_id != 0){
                    map.put("id",car_id);
                }
                map.put("car_number",car_num);
                map.put("brand",CommonUtil.getText(carContentPinpaiEd));
                map.put("car_color", CommonUtil.getText(carContentColorEd));
                // The same AddCar URL serves both create and update; the two differ only by
                // whether "id" is present.
                MyHttpUtils.okHttpUtilsHead(getApplicationContext(),map,handler,1,0, MyUrl.URL+MyUrl.AddCar);
            }else{
                ToastUtil.showShort(CarContentActivity.this,"车牌号格式错误！");
            }
        }else{
            ToastUtil.showShort(CarContentActivity.this,"请将信息填写完整！");
        }
    }

    /**
     * Created together with the activity, so its messages are handled on the main thread, and it
     * can touch the views directly. The what codes are: 0 network failure, 1 save response, 2
     * close the screen, 3 delete response.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Both save and delete failures land here.
                case 0:
                    ToastUtil.showShort("请检查网络");
                    lt.error();
                    tvDeleteCar.setClickable(true);
                    break;
                case 1:
                    String value1 = (String) msg.obj;
                    LogUtils.e("保存车辆信息 数据"+value1);
                    try {
                        JSONObject jo = new JSONObject(value1);
                        // The string code "1" marks success. A missing "code" key or a body that
                        // is not JSON throws JSONException, which is only printed below.
                        if(jo.getString("code").equals("1")){
                            lt.success();
                            // Waiting one second off the main thread keeps the success toast
                            // visible before message 2 closes the screen.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(2);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }else{
                            lt.error();
                            tvDeleteCar.setClickable(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Closing returns to CarListActivity, whose onResume fetches the list again,
                    // so the change shows up there.
                    finish();
                    break;
                // Handles the delete response the same way as a save, but a failed delete leaves
                // tvDeleteCar's clickability unchanged.
                case 3:
                    String value2 = (String) msg.obj;
                    LogUtils.e("删除车辆信息 数据"+value2);
                    try {
                        JSONObject jo = new JSONObject(value2);
                        if(jo.getString("code").equals("1")){
                            lt.success();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(2);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }else{
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };
}
