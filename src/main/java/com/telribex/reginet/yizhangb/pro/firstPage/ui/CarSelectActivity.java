/*
 * Shows the user's cars in a list and returns the one picked to the caller. The list is fetched
 * again on every onResume, so changes made on the edit screen, which a long press opens, appear
 * when the user comes back. Tapping a row, or adding a car whose screen ends with result code 1,
 * finishes this screen with result code 3, carrying the car's id and a summary string.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.CarAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.Car;
import com.telribex.reginet.yizhangb.pro.mine.ui.CarContentActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆选择
 */
public class CarSelectActivity extends BaseActivity {

    @BindView(R.id.car_listView)
    ListView carListView;
    @BindView(R.id.ll_wddz_no_car)
    LinearLayout llWddzNoCar;
    private List<Car.DataBean> list = new ArrayList<>();
    private CarAdapter carAdapter;
    /**
     * Message 1 carries the car-list reply and 0 a failure, matching the codes passed in onResume.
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
                    LogUtils.e("获取车辆数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            Car car = gson.fromJson(json, Car.class);
                            // Clearing before refilling keeps repeated onResume fetches from
                            // stacking duplicates, and an empty or missing data list shows the
                            // no-car view instead. A reply whose code is not "1" leaves the
                            // current list as it was.
                            list.clear();
                            if (car.getData() == null || car.getData().size() == 0) {
                                llWddzNoCar.setVisibility(View.VISIBLE);
                            } else {
                                llWddzNoCar.setVisibility(View.GONE);
                                list.addAll(car.getData());
                            }
                            carAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_car;
    }

    @Override
    public void initView() {
        initTitleBar("车辆选择");
        carAdapter = new CarAdapter(this, list);
        carListView.setAdapter(carAdapter);
    }

    @OnItemClick(R.id.car_listView)
    public void selectCar(int position) {
        Intent intent = new Intent();
        // The summary joins number, brand and color with hyphens: "京A12345", "X" and "白色" give
        // "京A12345-X-白色".
        intent.putExtra("car_id", list.get(position).getId());
        intent.putExtra("str", list.get(position).getCar_number() + "-" + list.get(position).getBrand()
                + "-" + list.get(position).getCar_color());
        setResult(3, intent);
        finish();
    }

    /**
     * 长按车辆进行编辑车辆
     *
     * @param position 位置
     */
    @OnItemLongClick(R.id.car_listView)
    public boolean editCar(int position) {
        Intent intent = new Intent(getApplicationContext(), CarContentActivity.class);
        intent.putExtra("bean", list.get(position));
        intent.putExtra("tag", "car_edit");
        startActivity(intent);
        // Returning true consumes the long press, so the item click does not also select the car
        // and close the screen.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, rather than in initView, refreshes the list each time the screen comes
        // back to the foreground.
        MyHttpUtils.header(getApplicationContext(), handler, 1, 0, MyUrl.GetCar);
    }

    @OnClick(R.id.car_add)
    public void onViewClicked() {
        //跳转至添加车辆
        Intent intent = new Intent(getApplicationContext(), CarContentActivity.class);
        intent.putExtra("tag", "car_add");
        // Request code 1 is not checked on return; only the result code decides what happens.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the add screen is passed straight back as a selection with code 3;
        // the extras keep the types the normal selection path puts: an int id and a String.
        if (resultCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("car_id", data.getIntExtra("car_id", 0));
            intent.putExtra("str", data.getStringExtra("str"));
            setResult(3, intent);
            finish();
        }
    }
}
