/*
 * Shows a recharge promotion image and a button that leads to the recharge screen. initView puts
 * up a loading dialog, and initData requests the LunBo list with type 190. The handler loads the
 * first entry's image_url into iv with Glide and dismisses the dialog when the load ends. The
 * button checks the stored token first and sends users without one to SMS login.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.VPentity;
import com.telribex.reginet.yizhangb.pro.mine.ui.ChongzhiActivity0;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongAdvAcitvity extends BaseActivity {
    @BindView(R.id.iv_chongzbg)
    ImageView iv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chong_adv_acitvity;
    }

    @Override
    public void initView() {
        initTitleBar("充值特惠");
        // The loading dialog stays up until Glide reports success or failure, the request fails, or
        // the list is empty. If the response code is not "1", or parsing throws, it is never
        // dismissed.
        LoadDialog.show(this, "加载中");
    }

    @Override
    public void initData() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("type", "190");
        // Responses reach the handler as what 1 and network failures as what 0.
        MyHttpUtils.okHttpUtils(map1, handler, 1, 0, MyUrl.URL + MyUrl.LunBo);
    }

    @OnClick(R.id.btn_tiyan)
    public void onViewClicked() {

        // The literal comes first, so a null token also takes the recharge branch; only a token
        // equal to "defaul" leads to login.
        if (!"defaul".equals(SaveOrDeletePrefrence.look(this, "token"))) {

            Intent intent = new Intent(this, ChongzhiActivity0.class);
            startActivity(intent);
            // Only the recharge branch closes this screen; the login branch leaves it on the back
            // stack.
            finish();
        } else {
            startActivity(new Intent(this, LoginWithSmsActivity.class));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ChongAdvAcitvity.this, "请检查网络！");
                    // The failure path must dismiss the dialog too, or it stays over the screen.
                    LoadDialog.dismiss(ChongAdvAcitvity.this);
                    break;
                case 1:
                    String json1 = (String) msg.obj;
                    LogUtils.e("首页轮播图+数据:" + json1);
                    try {
                        JSONObject obj = new JSONObject(json1);
                        String code = obj.getString("code");
                        // A screen the user has left can't start a Glide load.
                        if (code.equals("1") && !isFinishing()) {
                            Gson gson = new Gson();
                            VPentity vPentity = gson.fromJson(json1, VPentity.class);

                            // Only the first image is shown; an empty list has none.
                            if (vPentity.getData().isEmpty()) {
                                LoadDialog.dismiss(ChongAdvAcitvity.this);
                                break;
                            }
                            LogUtils.e(vPentity.getData().get(0).getImage_url() + "");

                            // The super calls keep GlideDrawableImageViewTarget's normal setting
                            // of the drawable on iv. Both callbacks dismiss the dialog, so it goes
                            // away whether or not the image loads.
                            Glide.with(ChongAdvAcitvity.this).load(vPentity.getData().get(0).getImage_url()).into(new GlideDrawableImageViewTarget(iv) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    LogUtils.e("加载成功");
                                    LoadDialog.dismiss(ChongAdvAcitvity.this);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    LogUtils.e("加载失败");
                                    LoadDialog.dismiss(ChongAdvAcitvity.this);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };
}
