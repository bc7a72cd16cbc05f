/*
 * Shows the user's cars in a RecyclerView and lets the user add or delete one. Each request's
 * reply comes back to one Handler, tagged with its request code. initData sends the car list
 * request and the colour list request. The add button and the delete dialog send their own
 * requests, and each success re-requests the list, so the adapter is refreshed only from the
 * GET_CAR reply. The cars list is filled in place (clear, then addAll), so it stays the same
 * object the adapter was built with. When the type extra is carClean, tapping a row returns that
 * car to the caller.
 */
package com.telribex.reginet.yizhangb.program.mine.car.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.car.entity.MineCarListJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的车辆: lists, adds and deletes cars. Opened with type "carClean" a tapped car is returned to
 * the caller with result code 0 and the "bean" extra.
 */
public class MineCarsActivity extends BaseActivity {

    /**
     * Request codes passed to MyHttpUtils and echoed back as msg.what. The handler treats 0 as the
     * network-failure signal, so none of these may be 0.
     */
    private static final int GET_CAR = 1;
    private static final int ADD_CAR = 2;
    private static final int DEL_CAR = 3;
    private static final int COLORS = 4;

    /**
     * The same list object is handed to the adapter and read by position in onBind, the item click
     * and deleteCar.
     */
    private List<MineCarListJson.DataBean> cars = new ArrayList<>();
    /**
     * Colour names from the COLORS reply. Until that reply arrives the list is empty, and the
     * picker dialog shows no items.
     */
    private List<String> colors = new ArrayList<>();
    private BaseRVAdapter mAdapter;
    private EditText etCarNumber;
    private TextView tvCarColor;
    /**
     * Value of the type intent extra. It is null when the caller passed none, and then item taps
     * do nothing.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_cars;
    }

    @Override
    public void getPreIntent() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        initTitleBar("我的车辆");
        etCarNumber = findViewById(R.id.et_car_number);
        tvCarColor = findViewById(R.id.tv_car_color);
        RecyclerView rvCars = findViewById(R.id.rv_cars);
        rvCars.setLayoutManager(new LinearLayoutManager(this));
        // Each row captures its own position in the delete button's listener, and deleteCar looks
        // the car up by that index once the dialog is confirmed.
        mAdapter = new BaseRVAdapter(cars, R.layout.item_mine_car) {
            @Override
            protected void onBind(MyViewHolder holder, final int position) {
                MineCarListJson.DataBean bean = cars.get(position);
                holder.setText(R.id.tv_car_number, bean.getCar_number());
                holder.setText(R.id.tv_car_color, bean.getCar_color());
                holder.findView(R.id.tv_car_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCar(position);
                    }
                });
            }
        };
        rvCars.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        loadCars();
        // Colours are fetched once per screen. Their reply only fills the colors list and never
        // touches the adapter.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, COLORS, 0, MyUrl.CarCleanColor);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Only a carClean caller gets a result, and any other tap is ignored. The whole
                // DataBean goes back as a Serializable extra on the original intent, with result
                // code 0.
                if ("carClean".equals(type)) {
                    Intent intent = getIntent();
                    intent.putExtra("bean", cars.get(position));
                    setResult(0, intent);
                    finish();
                }
            }
        });
        tvCarColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot of colors taken at tap time. The dialog's which index refers to this
                // array, not to the live list.
                final String[] items = colors.toArray(new String[0]);
                new AlertDialog.Builder(MineCarsActivity.this)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvCarColor.setText(items[which]);
                            }
                        })
                        .show();
            }
        });
        findViewById(R.id.tv_add_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etCarNumber.getText().toString().trim();
                String color = tvCarColor.getText().toString().trim();
                // Both values are trimmed first, so a blank or whitespace-only entry counts as
                // empty and no request is sent.
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(color)) {
                    ToastUtil.showShort("请输入车牌号并选择颜色");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("car_number", number);
                map.put("car_color", color);
                MyHttpUtils.okHttpUtilsHead(MineCarsActivity.this, map, handler, ADD_CAR, 0, MyUrl.NewAddCar);
            }
        });
    }

    private void loadCars() {
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, GET_CAR, 0, MyUrl.GetCar);
    }

    /**
     * Asks for confirmation, then sends the id of cars.get(position) to DelCar. The list is not
     * changed here and is reloaded only when the DEL_CAR reply succeeds.
     */
    private void deleteCar(final int position) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除该车辆吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", cars.get(position).getId());
                        MyHttpUtils.okHttpUtilsHead(MineCarsActivity.this, map, handler, DEL_CAR, 0, MyUrl.DelCar);
                    }
                })
                .show();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 0 means the request failed; any other value carries the raw JSON reply
            // string in obj.
            if (msg.what == 0) {
                ToastUtil.showShort("请检查网络");
                return;
            }
            String s = (String) msg.obj;
            LogUtils.e("我的车辆：" + s);
            try {
                JSONObject json = new JSONObject(s);
                // Only the string 1 in code counts as success. On failure the server message is
                // shown for user actions (add, delete, colours) but not for the background GET_CAR
                // load.
                if (!"1".equals(json.getString("code"))) {
                    if (msg.what != GET_CAR) {
                        ToastUtil.showShort(json.getString("message"));
                    }
                    return;
                }
                switch (msg.what) {
                    case GET_CAR:
                        // The list is cleared before parsing, so a reply with null data leaves an
                        // empty list rather than the old cars.
                        cars.clear();
                        List<MineCarListJson.DataBean> data = new Gson().fromJson(s, MineCarListJson.class).getData();
                        if (data != null) {
                            cars.addAll(data);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case ADD_CAR:
                        // Only the plate field is reset; the chosen colour stays for the next add.
                        etCarNumber.setText("");
                        loadCars();
                        break;
                    case DEL_CAR:
                        loadCars();
                        break;
                    case COLORS:
                        // In this reply data is a plain array of strings, so it is read with
                        // org.json instead of Gson.
                        JSONArray array = json.getJSONArray("data");
                        colors.clear();
                        for (int i = 0; i < array.length(); i++) {
                            colors.add(array.getString(i));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
