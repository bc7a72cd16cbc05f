/*
 * Loads the car list from MyUrl.GetCar into carList and keeps selectPosition pointing at the entry
 * flagged as default, which the submit button returns. Responses arrive on the handler: what 1 for
 * the first load, what 2 for reloads after CarInfoEditActivity returns, and what 0 for a network
 * failure. The tag field carries intent across that round trip: when it is 1 (the user chose to
 * add a car, or had none), a reload selects the last car in the list and returns it at once. An
 * empty first load sends the user straight to the editor as an add.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.CarListAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarListJson;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.CarListItemListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's cars and returns the chosen one to the caller as a "bean" extra with result
 * code 0; opens CarInfoEditActivity to add or edit.
 */
public class CarsActivity extends BaseActivity {
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.layout_title_bar_right_red)
    TextView layoutTitleBarRightRed;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_wddz_no_car)
    LinearLayout llWddzNoCar;
    private CarListAdapter mAdapter;

    /**
     * Passed to the adapter in initView and again after each reload; the handlers clear and refill
     * this one instance instead of replacing it.
     */
    List<CarListJson.DataBean> carList = new ArrayList<>();
    /**
     * Only the value 1 is tested: the add button and an empty first load set it, and it makes the
     * next successful list response return the last car. 0 is set when an edit comes back without
     * a car, and -1 is the starting value.
     */
    int tag = -1;
    private String carId;
    private String carColor;
    /**
     * Index of the car flagged default and returned by submit; it starts at 0, so with an empty
     * list setResultIntent finds 0 not below size 0 and does nothing.
     */
    int selectPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cars;
    }

    @Override
    public void initView() {
        // Submit stays hidden until a non-empty list arrives, so it can't be pressed against an
        // empty carList.
        tvSubmit.setVisibility(View.GONE);
        layoutTitleBarRightRed.setText("添加");
        titleBarTitle.setText("车辆信息");
        rvCar.setLayoutManager(new FullyLinearLayoutManager(this));
        // 1 is DividerItemDecoration's vertical orientation, which draws a line between rows.
        rvCar.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new CarListAdapter(new CarListItemListener() {

            @Override
            public void itemDefaultCar(View view, int position) {
                LogUtils.e("点击默认按钮");
                // Only moves the default flag; the chosen car is returned later by submit.
                setDefaultCar(position);
            }

            @Override
            public void itemEditCar(View view, int position) {
                LogUtils.e("点击编辑按钮");
                Intent intent = new Intent(CarsActivity.this, CarInfoEditActivity.class);
                intent.putExtra("bean", carList.get(position));
                intent.putExtra("position", position);
                // The editor gets the car and its index. onActivityResult tells an edit reply from
                // an add reply by whether "position" comes back, not by the request code.
                startActivityForResult(intent, 0);
            }

            @Override
            public void itemClick(View view, int position) {
                LogUtils.e("点击条目");
                // Reuses the launching intent as the result, so any extras the caller passed come
                // back alongside "bean".
                Intent intent = getIntent();
                intent.putExtra("bean", carList.get(position));
                setResult(0, intent);
                finish();
            }
        });
        mAdapter.setData(carList);
        rvCar.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // The handler receives the response as what 1 and a network failure as what 0.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetCar);
    }

    @OnClick({R.id.title_bar_back_iv, R.id.tv_submit, R.id.layout_title_bar_right_red})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.tv_submit:
                setResultIntent();
                break;
            case R.id.layout_title_bar_right_red:
                // Marks the add flow, so the reload after the editor returns selects and returns
                // the newest car, taken to be the last in the list.
                tag = 1;
                startActivityForResult(new Intent(this, CarInfoEditActivity.class), 1);
                break;
        }
    }

    /**
     * super.onBackPressed() finishes the activity, so the result below is set before it runs.
     */
    @Override
    public void onBackPressed() {
        LogUtils.e("按下了back键   onKeyDown()");
        // With no cars, the caller still receives a "bean" extra, an empty DataBean, instead of a
        // result without it.
        if (carList == null || carList.size() == 0) {
            Intent intent = getIntent();
            intent.putExtra("bean", new CarListJson.DataBean());
            setResult(0, intent);
            finish();
        }
        super.onBackPressed();
    }

    private void setResultIntent() {
        // Guards against -1 and against an index past the end, e.g. selectPosition 0 on an empty
        // list, in which case submit leaves the activity open.
        if (selectPosition != -1 && selectPosition < carList.size()) {
            CarListJson.DataBean dataBean = carList.get(selectPosition);
            Intent intent = getIntent();
            intent.putExtra("bean", dataBean);
            setResult(0, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with no intent, such as a plain back press from the editor, changes nothing;
        // only result code 0 is handled after that.
        if (data == null) return;
        switch (resultCode) {
            case 0:
                CarListJson.DataBean bean = (CarListJson.DataBean) data.getSerializableExtra("bean");
                int position = data.getIntExtra("position", -1);
                // A "position" extra marks this as the reply to an edit.
                if (position != -1) {
                    // An edit reply without a car triggers a reload with tag 0, so the first car
                    // becomes default again instead of the last car being returned.
                    if (bean == null) {
                        tag = 0;
                        MyHttpUtils.header(this, handler, 2, 0, MyUrl.GetCar);
                        return;
                    }
                    // An edited car is returned straight to the caller without reloading the list.
                    carId = bean.getCar_number();
                    carColor = bean.getCar_color();
                    selectPosition = position;
                    Intent intent = getIntent();
                    intent.putExtra("bean", bean);
                    setResult(0, intent);
                    finish();
                } else {
                    // With no position, e.g. after adding a car, reload through what 2; if tag is
                    // still 1 from the add, the handler returns the last car.
                    MyHttpUtils.header(this, handler, 2, 0, MyUrl.GetCar);
                }
                break;

        }
    }

    /**
     * Replaces the entry at position with the given bean, flagged default, after clearing the flag
     * on the previous default. Unlike setDefaultCar(int), it runs even when position is already
     * selected.
     */
    public void setDefaultCar(int position, CarListJson.DataBean bean) {
        if (selectPosition != -1 && selectPosition < carList.size()) {
            CarListJson.DataBean dataBean = carList.get(selectPosition);
            dataBean.setDefault_car(false);
            carList.remove(selectPosition);
            carList.add(selectPosition, dataBean);
        }
        selectPosition = position;
        LogUtils.e("selectPosition----" + selectPosition);
        bean.setDefault_car(true);
        carList.remove(selectPosition);
        carList.add(selectPosition, bean);
        mAdapter.setData(carList);
        mAdapter.notifyDataSetChanged();
    }

    public void setDefaultCar(int position) {
        // Tapping the car that is already default does nothing.
        if (position != selectPosition) {
            if (selectPosition != -1 && selectPosition < carList.size()) {
                CarListJson.DataBean dataBean = carList.get(selectPosition);
                dataBean.setDefault_car(false);
                // Removing and reinserting at the same index keeps the order, so the only net
                // change is the flag. Example: with the default at 0, tapping 2 sets car 0 to
                // false and car 2 to true, and selectPosition becomes 2.
                carList.remove(selectPosition);
                carList.add(selectPosition, dataBean);
            }
            selectPosition = position;
            LogUtils.e("selectPosition----" + selectPosition);
            CarListJson.DataBean dataBean = carList.get(position);
            dataBean.setDefault_car(true);
            carList.remove(selectPosition);
            carList.add(selectPosition, dataBean);
            mAdapter.setData(carList);
            mAdapter.notifyDataSetChanged();
        }

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is the failure code that both list requests pass.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    //获取车辆
                    String json = (String) msg.obj;
                    LogUtils.e("获取车辆数据" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        String code = object.getString("code");
                        // Any code other than "1" leaves carList and the views as they were; a
                        // JSONException from bad JSON or a missing "code" is only printed.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            CarListJson carListJson = gson.fromJson(json, CarListJson.class);
                            carList.clear();
                            if (carListJson.getData() == null || carListJson.getData().size() == 0) {
                                rvCar.setVisibility(View.GONE);
                                llWddzNoCar.setVisibility(View.VISIBLE);
                                tvSubmit.setVisibility(View.GONE);
                                // Empty first load: show the no-car layout and open the editor as
                                // an add with request 1. Since tag is 1 and the reply carries no
                                // position, the what 2 reload then returns the new car.
                                tag = 1;
                                startActivityForResult(new Intent(CarsActivity.this, CarInfoEditActivity.class), 1);
                            } else {
                                rvCar.setVisibility(View.VISIBLE);
                                llWddzNoCar.setVisibility(View.GONE);
                                tvSubmit.setVisibility(View.VISIBLE);
                                List<CarListJson.DataBean> carListJsonData = carListJson.getData();
                                // Add flow: select the last car, and setResultIntent finishes with
                                // it. For example, three cars after adding gives selectPosition 2,
                                // and carList.get(2) is returned.
                                if (tag == 1) {
                                    carList.addAll(carListJson.getData());
                                    selectPosition = carList.size() - 1;
                                    setResultIntent();
                                } else {
                                    CarListJson.DataBean dataBeanCopy = carListJsonData.get(0);
                                    carListJsonData.remove(0);
                                    // Otherwise the first car is shown as the default, and the
                                    // submit button returns it.
                                    selectPosition = 0;
                                    dataBeanCopy.setDefault_car(true);
                                    carListJsonData.add(0, dataBeanCopy);
                                    carList.addAll(carListJson.getData());
                                }

                            }
                            mAdapter.setData(carList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same parsing as what 1, except that an empty list only shows the no-car layout
                // and does not reopen the editor. Returning from the editor to no cars therefore
                // leaves the user on that screen.
                case 2:
                    String json1 = (String) msg.obj;
                    LogUtils.e("获取车辆数据" + json1);
                    try {
                        JSONObject object = new JSONObject(json1);
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            CarListJson carListJson = gson.fromJson(json1, CarListJson.class);
                            carList.clear();
                            if (carListJson.getData() == null || carListJson.getData().size() == 0) {
                                rvCar.setVisibility(View.GONE);
                                llWddzNoCar.setVisibility(View.VISIBLE);
                                tvSubmit.setVisibility(View.GONE);
                            } else {
                                rvCar.setVisibility(View.VISIBLE);
                                llWddzNoCar.setVisibility(View.GONE);
                                tvSubmit.setVisibility(View.VISIBLE);
                                List<CarListJson.DataBean> carListJsonData = carListJson.getData();
                                if (tag == 1) {
                                    carList.addAll(carListJson.getData());
                                    selectPosition = carList.size() - 1;
                                    setResultIntent();
                                } else {
                                    CarListJson.DataBean dataBeanCopy = carListJsonData.get(0);
                                    carListJsonData.remove(0);
                                    selectPosition = 0;
                                    dataBeanCopy.setDefault_car(true);
                                    carListJsonData.add(0, dataBeanCopy);
                                    carList.addAll(carListJson.getData());
                                }
                            }
                            mAdapter.setData(carList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
