/*
 * Shows a splash advert: it asks the server for an advert image, loads it into the picture view,
 * and counts down two seconds on the skip label before opening MainActivity and finishing. The
 * network reply and the countdown both arrive as messages on one Handler, which shares the count
 * field with the skip click. Setting count to zero makes the next label update launch at once.
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.main.entity.AddPic;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告类
 */
public class AdvActivity extends BaseActivity {
    @BindView(R.id.adv_pic)
    ImageView advPic;
    @BindView(R.id.adv_tv)
    TextView advTv;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 2 and 3 are the ones initData gives the HTTP helper; 4 is the one-second tick
            // and 0 refreshes the label and checks for the end.
            switch (msg.what) {
                case 2:
                    String respose = (String) msg.obj;
                    LogUtils.e("获取广告图片" + respose);
                    try {
                        JSONObject jsonObject = new JSONObject(respose);
                        String code = jsonObject.getString("code");
                        // Only code "1" is parsed into AddPic; any other code shows the server's
                        // message, and a missing field or malformed body ends in the catch with no
                        // picture.
                        if (code.equals("1")) {
                            AddPic addPic = new Gson().fromJson(respose, AddPic.class);
                            if (!isFinishing()) {
                                Glide.with(AdvActivity.this).load(addPic.getData().getImage_url()).centerCrop().into(advPic);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    ToastUtil.showShort(AdvActivity.this, "请检查网络");
                    break;
                case 4:
                    // With count starting at 2, the tick at 1 s makes it 1 and the tick at 2 s
                    // makes it 0, whose label update opens MainActivity; at 0 no further tick is
                    // scheduled.
                    if (count > 0) {
                        count--;
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
                case 0:
                    //倒计时进入
                    advTv.setText("跳过（" + count + "s）");
                    LogUtils.e("___" + count + ".");
                    // The isFinishing check stops a skip click and a final tick that both land
                    // here at zero from starting MainActivity twice.
                    if (count == 0 && !isFinishing()) {
                        Intent intent = new Intent(AdvActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    };
    private int count = 2;

    @Override
    public int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_adv;
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap();
        MyHttpUtils.okHttpUtilsHead(AdvActivity.this, map, handler, 2, 3, MyUrl.GetIndexPic);
        handler.sendEmptyMessageDelayed(4, 1000);

    }

    @OnClick(R.id.adv_tv)
    public void onViewClicked() {
        count = 0;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Drops every queued tick and label update so none can start MainActivity or touch views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
