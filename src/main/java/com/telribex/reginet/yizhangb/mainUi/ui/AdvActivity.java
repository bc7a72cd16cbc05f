/*
 * Splash advertisement screen that requests an ad image URL over HTTP and shows it while a
 * two-second countdown runs, then opens MainActivity. Control passes entirely through one Handler,
 * whose message codes split the work. Code 4 is the one-second tick, and 0 refreshes the skip
 * label and navigates once the count reaches zero. Code 2 carries the JSON reply, and 3 reports a
 * network failure. Tapping the label zeroes the count, and onDestroy drops any queued messages.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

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
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.entity.AddPic;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvActivity extends BaseActivity {


    @BindView(R.id.adv_pic)
    ImageView advPic;
    @BindView(R.id.adv_tv)
    TextView advTv;
    /**
     * Seconds left before MainActivity opens; the countdown and the skip click both write it.
     */
    private int count =  2;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Trace: count 2 → tick → 1, label "1s", next tick queued → tick → 0, label "0s",
                // navigation. Once count is 0, a leftover tick does nothing.
                case 4:
                    if (count > 0) {
                        count--;
                        // The label refresh is queued before the next tick, so the text matches
                        // the count that was just decremented.
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessageDelayed(4, 1000);
                    }
                    break;
                case 0:
                    advTv.setText("跳过（"+count+"s）");
                    LogUtils.e("___" + count+".");
                    if(count == 0)
                    {
                        Intent intent = new Intent(AdvActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 2:
                    String json = (String) msg.obj;
                    LogUtils.e("获取广告图片" + json);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);
                        // Only code "1" is mapped into AddPic. Any other code shows the server's
                        // message, and malformed JSON is only printed, so the ad area stays
                        // unchanged.
                        if(jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            AddPic addPic = gson.fromJson(json, AddPic.class);
                            // This guard stops Glide from loading into an activity that the
                            // countdown or skip has already finished.
                            if(!isFinishing()) {
                                Glide.with(AdvActivity.this)
                                        .load(addPic.getData().getImage_url())
                                        .centerCrop().into(advPic);
                            }
                        }else
                        {
                            ToastUtil.showShort(AdvActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    ToastUtil.showShort(AdvActivity.this,"请检查网络");
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        // Supplying the layout id also makes the status bar translucent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_adv;
    }

    @Override
    public void initData() {
        // The two codes match the handler's cases: 2 parses the reply body, and 3 shows the
        // network toast.
        MyHttpUtils.okHttpGet(handler,2,3, MyUrl.GetIndexPic);
        handler.sendEmptyMessageDelayed(4, 1000);
    }


    @OnClick(R.id.adv_tv)
    public void onViewClicked() {
        // Setting the count to zero makes the code-0 case navigate immediately, without waiting
        // for the next tick.
        count = 0;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
