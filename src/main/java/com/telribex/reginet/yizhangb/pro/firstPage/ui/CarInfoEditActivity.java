/*
 * Edits or creates one car record. The plate is split into a province character, picked from a
 * custom keyboard, and the rest, typed into an EditText; the color is picked from a popup grid.
 * The handler is the hub for network replies: the color-list fetch started in initData arrives as
 * message 3, a save started in saveCar arrives as 1, failures arrive as 0, and message 2 ends the
 * screen through saveFinish. The bean, the position and the three strings that saveCar parses are
 * read again by saveFinish, so a save must run before the finish.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.ColorSelectAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarColor;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarListJson;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SoftKeyboardUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.ValidateUtil;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改车辆信息
 */
public class CarInfoEditActivity extends BaseActivity {


    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.tv_car_area)
    TextView tvCarArea;
    @BindView(R.id.et_carId)
    EditText etCarId;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.car_content_colorTv)
    TextView carContentColorTv;
    @BindView(R.id.car_content_colorEd)
    TextView carContentColorEd;
    private LoadToast lt;
    /**
     * Each branch touches views or the LoadToast, so messages must be handled on the UI thread
     * that this handler was created on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://加载失败
                    ToastUtil.showShort("请检查网络");
                    // Message 0 comes from both the color fetch and the save. Only a save makes
                    // submit unclickable, so a failed color fetch shows the toast but skips the
                    // error animation and the re-enable.
                    if (!tvSubmit.isClickable()) {
                        lt.error();
                        tvSubmit.setClickable(true);
                    }
                    break;
                case 1:
                    String saveJson = (String) msg.obj;
                    LogUtils.e("保存车辆信息 数据" + saveJson);
                    try {
                        JSONObject jsonObject = new JSONObject(saveJson);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            // Waits one second on a background thread before posting message 2, so
                            // the success animation is seen before saveFinish closes the screen;
                            // sleeping here on the handler's thread would freeze the UI.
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
                        } else {
                            // A reply that parses but has a code other than "1" counts as a
                            // rejection, and submit is re-enabled for another try.
                            lt.error();
                            tvSubmit.setClickable(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    saveFinish();
                    break;
                case 3:
                    String colorJson = (String) msg.obj;
                    LogUtils.e("保存车辆信息 数据" + colorJson);
                    try {
                        JSONObject jsonObject3 = new JSONObject(colorJson);
                        // Only a code of "1" replaces the list; any other reply, or a parse error,
                        // keeps the built-in colors from initData. The popup adapter takes
                        // whatever list colors points to when popupColor runs, so a reply that
                        // arrives while the popup is open does not change the open grid.
                        if (jsonObject3.getString("code").equals("1")) {
                            CarColor carColor = new Gson().fromJson(colorJson, CarColor.class);
                            colors = carColor.getData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private String carIdArea;
    private String carId;
    private String carColor;
    /**
     * Index of the car in the caller's list, or -1 when the intent carries none; -1 makes saveCar
     * send no id, so the request is for a new car.
     */
    private int position;
    /**
     * Starts with the fallback colors added in initData and is swapped for the server list by
     * message 3.
     */
    private List<String> colors = new ArrayList<>();
    /**
     * Replaced by the intent's bean when editing; otherwise it stays empty until saveFinish fills
     * it before returning it.
     */
    private CarListJson.DataBean bean = new CarListJson.DataBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_info_edit;
    }

    @Override
    public void getPreIntent() {
        position = getIntent().getIntExtra("position", -1);
        CarListJson.DataBean preBean = (CarListJson.DataBean) getIntent().getSerializableExtra("bean");
        if (preBean != null) {
            bean = preBean;
            // Example: "京A12345" shows "京" as the province and "A12345" in the plate field; a null
            // or empty number leaves both views untouched.
            String car_number = bean.getCar_number();
            if (car_number != null && car_number.length() > 0) {
                tvCarArea.setText(car_number.charAt(0) + "");
                etCarId.setText(car_number.substring(1) + "");
            }
            carContentColorEd.setText(bean.getCar_color() + "");
        }
    }

    @Override
    public void initView() {
        titleBarTitle.setText("车辆信息");
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        SoftKeyboardUtil.openInputMethod(etCarId);//设置弹出键盘
    }

    @Override
    public void initData() {
        colors.add("红色");
        colors.add("白色");
        colors.add("黑色");
        colors.add("黄色");
        colors.add("银色");
        colors.add("深蓝色");
        colors.add("绿色");
        colors.add("棕色");
        colors.add("粉红色");
        colors.add("橙色");
        colors.add("灰色");
        colors.add("紫色");
        colors.add("其他");
        // The 3 and the 0 select the handler branches for the reply and for a failure.
        MyHttpUtils.okHttpGet(handler, 3, 0, MyUrl.CarCleanColor);
    }

    @Override
    public void initListener() {
        //车牌省份键盘的监听
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // Setting the province text fires the watcher below, which hides this keyboard
                // again.
                tvCarArea.setText(text);
            }

            @Override
            public void onDeleteKeyEvent() {

            }
        });
        tvCarArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after any province change: it hides the province keyboard, brings back the
                // submit button that was hidden when the keyboard opened, and moves focus and the
                // soft keyboard to the plate field.
                viewKeyboard.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.VISIBLE);
                etCarId.setFocusable(true);
                etCarId.setFocusableInTouchMode(true);
                etCarId.requestFocus();
                SoftKeyboardUtil.openInputMethod(etCarId);
            }
        });
    }

    @OnClick({R.id.title_bar_back_iv, R.id.car_content_colorBt3, R.id.tv_car_area, R.id.et_carId, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv://返回
                finish();
                break;
            case R.id.tv_submit://保存
                saveCar();
                break;
            case R.id.car_content_colorBt3://选择颜色
                // Both the province keyboard and the soft keyboard are closed before the popup
                // opens at the bottom, so neither overlaps it.
                viewKeyboard.setVisibility(View.GONE);
                SoftKeyboardUtil.closeInputMethod(this);
                popupColor();
                break;
            case R.id.tv_car_area://选择车牌
                // The province key layout is loaded on each tap. Submit is hidden while the
                // keyboard is up, and the text watcher restores it once a province is chosen.
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.provice));
                viewKeyboard.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                break;
            case R.id.et_carId://输入车牌号
                SoftKeyboardUtil.openInputMethod(etCarId);
                break;
        }
    }


    /**
     * 选择颜色
     */
    private void popupColor() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_car_color, null);
        RecyclerView rv_select = popupView.findViewById(R.id.rv_color_select);
        // Five columns per row, so the 13 built-in colors fill three rows.
        rv_select.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        final ColorSelectAdapter adapter = new ColorSelectAdapter(this, colors);
        rv_select.setAdapter(adapter);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false) {
            @Override
            public void showAsDropDown(View anchor) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    // The height becomes the screen space below the anchor: on a 1920-pixel-tall
                    // screen with the anchor's bottom at 400, the popup is 1520 pixels tall.
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        };
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.viewfinder_mask)));
        // With a background drawable set, setOutsideTouchable lets a tap outside the popup close
        // it.
        popupWindow.setOutsideTouchable(true);
        // Shown at the bottom of the root layout, spanning its full width.
        popupWindow.showAtLocation((View) findViewById(R.id.rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // A position equal to colors.size(), one past the last color, acts as the confirm
                // item. It closes the popup only once a color has been chosen, and otherwise asks
                // for one. Any smaller position writes that color into the field and leaves the
                // popup open.
                if (position == colors.size()) {
                    if (!TextUtils.isEmpty(carContentColorEd.getText().toString().trim())) {
                        popupWindow.dismiss();
                    } else {
                        ToastUtil.showShort("请选择颜色");
                    }
                } else {
                    carContentColorEd.setText(colors.get(position));
                }
            }
        });
    }

    /**
     * 保存
     */
    private void saveCar() {
        // Stores all three fields in members, which saveFinish later reuses to update the returned
        // bean.
        carColor = carContentColorEd.getText().toString().trim();
        carIdArea = tvCarArea.getText().toString().trim();
        carId = etCarId.getText().toString().trim();
        // The checks run in order: color, then both plate parts, then the format of the joined
        // plate. Only the first failure shows a toast.
        if (!TextUtils.isEmpty(carColor)) {
            if (!TextUtils.isEmpty(carIdArea) && !TextUtils.isEmpty(carId)) {
                if (ValidateUtil.isCarNo(carIdArea + carId)) {
                    // Submit is disabled before the request to block double saves; it is enabled
                    // again when the save fails or the server rejects it.
                    tvSubmit.setClickable(false);
                    lt.setText("正在保存...");
                    lt.show();
                    HashMap<String, String> map = new HashMap<>();
                    // Editing sends the existing id, while adding (position -1) leaves it out.
                    // Example: province "京" plus "A12345" is sent as car_number "京A12345".
                    if (position != -1) {
                        map.put("id", bean.getId() + "");
                    }
                    map.put("car_number", carIdArea + carId);
                    map.put("car_color", carColor);
                    // The reply comes back to the handler as message 1, and a failure as 0.
                    MyHttpUtils.okHttpUtilsHead(this.getApplicationContext(), map, handler, 1, 0, MyUrl.NewAddCar);
                } else {
                    ToastUtil.showShort(this, "车牌号格式错误！");
                }
            } else {
                ToastUtil.showShort("请输入车牌号");
            }
        } else {
            ToastUtil.showShort("请输入车辆颜色！");
        }
    }


    public void saveFinish() {
        // Reuses the launching intent and puts the updated bean and the unchanged position on it,
        // so the row index travels back with the result.
        Intent intent = getIntent();
        bean.setCar_number(carIdArea + carId);
        bean.setCar_color(carColor);
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        setResult(0, intent);
        finish();
    }

}
