/*
 * Shows the invitation H5 page in the shared web activity and lets a logged-in user share a
 * personal link from the title bar's right button. The first share tap sends a request whose reply
 * arrives in the handler. The handler turns a reply with code "1" into a GetUserShareJson, opens
 * the share board, and stores the link under "share_link". It also sets GetShareTag, so later taps
 * reuse the cached data without a new request.
 */
package com.telribex.reginet.yizhangb.program.other.web.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseWebActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.entity.GetUserShareJson;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationActivity extends BaseWebActivity {


    /**
     * Becomes true only after a reply with code "1" has filled getUserShareJson and share_url;
     * doShare reads it to choose between the cached data and a new request.
     */
    public boolean GetShareTag = false;
    private GetUserShareJson getUserShareJson;

    private String url;
    private String share_url;

    @Override
    public void getPreIntent() {
        // This class declares its own private url field, which hides the base class field, so
        // super is needed to set the URL the base activity loads.
        super.url = MyUrl.H5Invitation;
        title = "分享有礼";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWebTitle() {
        initTitleBar(title, new TitleListener() {
            @Override
            public void RightClick() {
                doShare();
            }
        });
    }


    /**
     * Users who are not logged in get a toast and the SMS login screen, and nothing is shared.
     * Otherwise the board opens at once from cached data, or a request is sent and the handler
     * opens the board when the reply arrives.
     */
    public void doShare() {
        if (!CommonUtil.checkLogin(this)) {
            ToastUtil.showShort(this, "您还没有登录");
            startActivity(new Intent(this, LoginWithSmsActivity.class));
            return;
        }
        if (GetShareTag) {
            NewShareUtils.showShareBoard(this, getUserShareJson.getData().getImage(), share_url, getUserShareJson.getData().getTitle(),
                    getUserShareJson.getData().getDesc());
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            // The request carries an empty parameter map; its reply is delivered to the handler
            // below.
            MyHttpUtils.okHttpUtilsHead(this, hashMap, handler, 1, 0, MyUrl.GetUserShareLink);
        }
    }

    /**
     * Message what 0 is handled as a network failure and only shows a toast; what 1 carries the
     * reply body as a String in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("json: " + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        LogUtils.e("json信息" + object);
                        // getString throws JSONException when "code" is absent, and that is caught
                        // below, so the share state stays unchanged.
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            GetShareTag = true;
                            Gson gson = new Gson();
                            // The same JSON is parsed a second time into the typed entity, which
                            // the next tap reuses through GetShareTag.
                            getUserShareJson = gson.fromJson(json, GetUserShareJson.class);
                            share_url = getUserShareJson.getData().getUrl();
                            NewShareUtils.showShareBoard(InvitationActivity.this, getUserShareJson.getData().getImage(), share_url, getUserShareJson.getData().getTitle(),
                                    getUserShareJson.getData().getDesc());
                            // Saved to preferences so the link stays available outside this
                            // screen.
                            SaveOrDeletePrefrence.save(InvitationActivity.this, "share_link", share_url);
                        } else {
                            LogUtils.e("code不等于1");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

}
