/*
 * Shows the user's cars in a list and fetches them again on every onResume. Because of that,
 * coming back from CarContentActivity after a save or delete shows current data. The add button
 * opens CarContentActivity with tag "car_add", and tapping a row opens it with tag "car_edit" and
 * that row's bean. The handler refills the list that carAdapter was built with, then notifies the
 * adapter.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import java.util.HashMap;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.CarAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.Car;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**车辆列表页面*/
public class CarListActivity extends BaseActivity {

    @BindView(R.id.car_listView)
    ListView carListView;
    @BindView(R.id.ll_wddz_no_car)
    LinearLayout llWddzNoCar;


    /**
     * Only cleared and refilled in place, never reassigned, because carAdapter was constructed
     * with this list.
     */
    private List<Car.DataBean> list = new ArrayList<>();

    private CarAdapter carAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car;
    }


    @Override
    public void initView() {
        initTitleBar("车辆管理");

        carAdapter = new CarAdapter(this,list);
        carListView.setAdapter(carAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an empty parameter map; handler case 1 receives the reply and case 0 receives a
        // network failure.
        MyHttpUtils.okHttpUtilsHead(CarListActivity.this, new HashMap<String, Object>(), handler,1,0,MyUrl.GetCar);
    }

    @OnClick(R.id.btn_add_car)
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(),CarContentActivity.class);
        intent.putExtra("tag","car_add");
        startActivity(intent);
    }

    @OnItemClick(R.id.car_listView)
    public void editCar(int position){
        Intent intent = new Intent(getApplicationContext(),CarContentActivity.class);
        // The position indexes list directly, so it matches the adapter rows only while list is
        // not changed between display and click.
        intent.putExtra("bean",list.get(position));
        intent.putExtra("tag","car_edit");
        startActivity(intent);
    }


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // On failure only a toast is shown, and the rows already shown stay.
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String value = (String) msg.obj;
                    LogUtils.e("获取车辆数据"+value);
                    try{
                        JSONObject jo = new JSONObject(value);
                        // A reply whose code is not "1" changes nothing on screen.
                        if(jo.getString("code").equals("1")){
                            Gson gson = new Gson();
                            Car car = gson.fromJson(value, Car.class);
                            //清空列表数据
                            list.clear();
                            // Null data and an empty array are treated alike: both show the
                            // empty-state layout and leave the list empty.
                            if(car.getData()!=null&&car.getData().size()!=0){
                                llWddzNoCar.setVisibility(View.GONE);
                                list.addAll(car.getData());
                            }else{
                                llWddzNoCar.setVisibility(View.VISIBLE);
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
}
