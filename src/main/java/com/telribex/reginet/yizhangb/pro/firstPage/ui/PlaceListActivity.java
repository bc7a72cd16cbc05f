/*
 * Shows the stations near a latitude and longitude passed in by the caller, and hands the chosen
 * station back as an activity result. initData reads the coordinates, posts them to the
 * nearby-station endpoint and attaches an empty adapter. The handler later parses the reply into
 * nearbyStation and appends each station's address to list, which the adapter shows. A tap returns
 * result code 0 with the station's wsid and address; the back arrow and the back key both return
 * result code 1 with no extras.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.NearbyStation;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceListActivity extends BaseActivity {

    private double longitudeT;//经度
    private double latitudeT; //纬度
    private ListView placeList;
    private ImageView loginBack; //返回
    /**
     * Parsed reply from the nearby-station request. It stays null until a reply with code "1"
     * arrives, and its data list is in the same order as list.
     */
    private NearbyStation nearbyStation;

    /**
     * The adapter holds this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged, not replaced.
     */
    private List<String>list = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_place_list;
    }

    @Override
    public void getPreIntent() {
        super.getPreIntent();
    }

    @Override
    public void initData() {

        placeList = findViewById(R.id.place_list);

        loginBack = findViewById(R.id.login_back);
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 with an empty intent tells the caller that nothing was chosen, the
                // same as onBackPressed.
                setResult(1, new Intent());
                PlaceListActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        // Missing extras fall back to 0, so a caller that omits them queries the point 0,0.
        latitudeT = intent.getDoubleExtra("latitude",0);
        longitudeT = intent.getDoubleExtra("longitude",0);

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("latitude", latitudeT);
        stringObjectHashMap.put("longitude",longitudeT);
        // The 1 and 0 here match the handler's what values: case 1 parses the reply body and case
        // 0 shows a network toast.
        MyHttpUtils.okHttpUtils(stringObjectHashMap, handler, 1, 0, MyUrl.URL + MyUrl.GetNearbyStation);


        //第一个参数是这个布局的上下文，第二个是一个Item的布局，第三个是要显示的数据
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        placeList.setAdapter(arrayAdapter);

        //选中站点后返回站点编号和地址
        placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                // position indexes nearbyStation's data directly, which works because list was
                // filled from that data in the same order. Taps can only happen after a reply has
                // filled the list, so nearbyStation is set by then.
                intent.putExtra("wsid",nearbyStation.getData().get(position).getWsid());
                intent.putExtra("address",nearbyStation.getData().get(position).getAddress());
                setResult(0,intent);
                finish();
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing does not reach the caller.
        setResult(1,intent);
        super.onBackPressed();
        finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showLong(PlaceListActivity.this,"请检查网络!");
                    break;
                case 1:
                    String rs1 = (String) msg.obj;
                    LogUtils.e("获取附近站点"+ rs1);
                    try {
                        JSONObject jsnew = new JSONObject(rs1);
                        String code = jsnew.getString("code");
                        // Only a code of "1" counts as success; any other code shows the server's
                        // message field as a toast.
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            nearbyStation = gson.fromJson(rs1,NearbyStation.class);

                            for (int i = 0; i <nearbyStation.getData().size() ; i++) {
                                list.add(nearbyStation.getData().get(i).getAddress());
                            }
                            arrayAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showLong(PlaceListActivity.this, jsnew.getString("message"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing field is only logged; the list stays empty
                        // and no toast is shown.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
