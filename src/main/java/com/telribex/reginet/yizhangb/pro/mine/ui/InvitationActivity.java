/*
 * Shows the invitation web page and fetches the user's share link, so the title bar's right button
 * can open a share board. initData requests the link. The reply reaches the handler as what=1, or
 * as what=0 on a connection failure. On success the handler parses the reply with Gson, saves the
 * URL under "share_link" in preferences, and sets GetShareTag. doShare uses the parsed reply when
 * it is ready, and otherwise repeats the request and asks the user to try again.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseWebActivity;
import com.telribex.reginet.yizhangb.myinterface.TitleListener;
import com.telribex.reginet.yizhangb.pro.mine.entity.GetUserShareJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationActivity extends BaseWebActivity {

    private String share_url;
    private String url;
    /**
     * Becomes true only after a reply with code "1". Nothing resets it, so later shares reuse the
     * first parsed reply.
     */
    public boolean GetShareTag = false;

    private GetUserShareJson getUserShareJson;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:     //连接失败
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:     //获取分享链接
                    String json = (String) msg.obj;
                    LogUtils.e("json: " + json);
                    try {
                        final JSONObject object = new JSONObject(json);
                        LogUtils.e("json信息"+object);
                        // The code is checked through JSONObject. Only then is the full reply
                        // mapped with Gson for the share fields.
                        if(object.getString("code").equals("1")){
                            GetShareTag=true;

                            getUserShareJson = new Gson().fromJson(json,GetUserShareJson.class);
                            share_url = getUserShareJson.getData().getUrl();
                            // Keeps the link in preferences under "share_link".
                            SaveOrDeletePrefrence.save(InvitationActivity.this,"share_link",share_url);

                        }else{
                            LogUtils.e("code不等于1");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void getPreIntent() {
        // The page URL and title are fixed here rather than read from the launching intent.
        super.url = MyUrl.H5Invitation;
        this.title = "分享有礼";
    }


    @Override
    public void initWebTitle() {
        this.initTitleBar(title, new TitleListener() {
            @Override
            public void RightClick() {
                doShare();
            }
        });
    }

    @Override
    public void initData() {
        MyHttpUtils.header(InvitationActivity.this, handler,1,0, MyUrl.GetUserShareLink);
    }

    public void doShare() {
        // The image, title and description come from the stored reply. The link comes from
        // share_url.
        if (GetShareTag) {
            NewShareUtils.showShareBoard(this,
                    getUserShareJson.getData().getImage(),
                    share_url,
                    getUserShareJson.getData().getTitle(),
                    getUserShareJson.getData().getDesc());
        }else{
            // Sends the same request as initData again, so a tap after a failed first fetch can
            // still recover.
            MyHttpUtils.header(InvitationActivity.this, handler,1,0, MyUrl.GetUserShareLink);
            ToastUtil.showShort("正在获取分享链接中，请稍后再试");
        }
    }
}
