/*
 * Runs the "逸+会员" page: on start it shows a loading dialog and requests the carousel list with
 * type "191", and the reply, on handler message 3, loads the first image into the large image view
 * and then closes the dialog. Tapping that image when logged in sends an order request answered on
 * message 1. A code "1" reply stores order_number and price and posts message 2 at once, which
 * opens VipPayWayActivity with them, calls deleteUser and finishes. The share button opens a popup
 * whose two choices call wechatShare, which links to the loaded image URL when one is known.
 * getbitmap is a standalone static download helper.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.ui.VipPayWayActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.interfaces.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.VPentity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SharedUtils;
import com.telribex.reginet.yizhangb.utils.ShowPopup;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPActivity0 extends BaseActivity {
    @BindView(R.id.iv_vip0)
    ImageView ivVip0;
    @BindView(R.id.vip_fenxiang)
    ImageView vipFenxiang;
    /**
     * Used only for order results; the page load uses LoadDialog instead.
     */
    private LoadToast lt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip0;
    }

    @Override
    public void initView() {
        // The loading dialog stays up until Glide reports success or failure for the background
        // image. If the reply has another code, has an empty list or fails to parse, it is
        // dismissed in the handler.
        LoadDialog.show(this, "加载中");
        lt = new LoadToast(this);
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        initTitleBar("逸+会员");
        SharedUtils.init();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "191");
        // Message 3 is used for this reply and 0 for failure, and the handler closes the loading
        // dialog on both paths.
        MyHttpUtils.okHttpUtilsHead(VIPActivity0.this, params, handler, 3, 0, MyUrl.URL + MyUrl.LunBo);
    }


    /**
     * Filled only by a code "1" order reply and read by message 2, which is posted right after
     * they are set.
     */
    private String order_number;
    private double price;

    /**
     * vip订单
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data1;
            // Message codes: 0 is a network error, 1 the order reply, 2 opens the pay screen and 3
            // the background image list; 1 and 3 carry the JSON reply as a String in obj.
            switch (msg.what) {
                case 0:
                    //网络错误
                    LoadDialog.dismiss(VIPActivity0.this);
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    //vip订单
                    data1 = (String) msg.obj;
                    LogUtils.e("vip订单购买  数据:" + data1);
                    // Saved before parsing, so the flag is set whatever code comes back.
                    SaveOrDeletePrefrence.save(VIPActivity0.this, "wx_return", "vip");
                    try {
                        JSONObject object = new JSONObject(data1);
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            JSONObject dataj = object.getJSONObject("data");
                            order_number = dataj.getString("order_number");
                            price = dataj.getDouble("price");
                            // Message 2 is queued with no delay and runs on the main thread after
                            // this message has been handled.
                            handler.sendEmptyMessage(2);
                        } else if (object.getString("code").equals("200")) {
                            lt.success();
                            ToastUtil.showShort(getApplicationContext(), "您已经是会员了");
                        } else {
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    lt.setText("正在购买VIP...");
                    lt.show();
                    Intent intent = new Intent(VIPActivity0.this, VipPayWayActivity.class);
                    intent.putExtra("order_number", order_number);
                    intent.putExtra("price", price);
                    intent.putExtra("title", "逸+会员（一年）");
                    intent.putExtra("type", MyUrl.TYPE_Vip);
                    startActivity(intent);
                    ((MyApp) getApplication()).deleteUser();
                    finish();
                    break;
                case 3:
                    data1 = (String) msg.obj;
                    LogUtils.e("VIP背景图片 数据:" + data1);
                    LogUtils.e("VIP背景图片 数据:" + data1);
                    try {
                        JSONObject object = new JSONObject(data1);
                        // JSONObject is used only to check the code; the whole reply is then
                        // parsed again by Gson into VPentity.
                        if (object.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            VPentity vPentity = gson.fromJson(data1, VPentity.class);
                            // Only the first image is used, and an empty list leaves the
                            // placeholder in place.
                            if (vPentity.getData().size() != 0) {
                                image_url = vPentity.getData().get(0).getImage_url();
                                LogUtils.e("vipUrl:" + image_url);
                                // The grey placeholder fills the view until the downloaded image
                                // replaces it.
                                Glide.with(VIPActivity0.this).load(image_url)
                                        .placeholder(R.color.grayf5)
                                        .listener(new RequestListener<String, GlideDrawable>() {
                                            // Both callbacks return false, so Glide still hands
                                            // the result or the failure to ivVip0 as it would
                                            // without a listener; they only close the dialog.
                                            @Override
                                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                                LoadDialog.dismiss(VIPActivity0.this);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                LoadDialog.dismiss(VIPActivity0.this);
                                                return false;
                                            }
                                        })
                                        .into(ivVip0);
                            } else {
                                // An empty image list, like a code other than "1" below, ends the
                                // load with no image, so the dialog has to be closed here.
                                LoadDialog.dismiss(VIPActivity0.this);
                            }
                        } else {
                            LoadDialog.dismiss(VIPActivity0.this);
                        }
                    } catch (JSONException e) {
                        LoadDialog.dismiss(VIPActivity0.this);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Set from the first carousel item in message 3 and read by wechatShare; null until that reply
     * arrives.
     */
    private String image_url;

    @OnClick({R.id.vip_fenxiang, R.id.iv_vip0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_fenxiang:
                // The share popup opens only with a login; with the "defaul" token a toast asks
                // the user to log in and SMS login opens.
                if (!SaveOrDeletePrefrence.look(this, "token").equals("defaul")) {
                    ShowPopup.showPopup(this, new ShareOnClickInterface() {
                        @Override
                        public void WXclick() {
                            //微信好友分享
                            wechatShare(0);
                            ShowPopup.dismiss();

                        }

                        @Override
                        public void WXpyqclick() {
                            //微信朋友圈分享
                            wechatShare(1);
                            ShowPopup.dismiss();

                        }

                        @Override
                        public void OtherClick() {

                        }
                    });
                } else {
                    ToastUtil.showShort(this, "请在登录后分享！");
                    Intent intent = new Intent(VIPActivity0.this, LoginWithSmsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_vip0:
                if ("defaul".equals(SaveOrDeletePrefrence.look(this, "token"))) {
                    Intent intent = new Intent(VIPActivity0.this, LoginWithSmsActivity.class);
                    startActivity(intent);
                } else {
                    // Clicks on the image are turned off before the order request goes out, so
                    // repeated taps do not send more requests.
                    ivVip0.setClickable(false);
                    MyHttpUtils.okHttpUtilsHead(VIPActivity0.this, new HashMap<String, Object>(), handler, 1, 0, MyUrl.URL + MyUrl.Vip_OrderNum);
                }
                break;
        }
    }

    /**
     * flag 0 shares through performWeixin and any other value through performPengyouQuan; both use
     * the same title and description.
     */
    private void wechatShare(int flag) {
        String demo_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.telribex.reginet.yizhangb";
        // The link falls back to the fixed app page when image_url is null or empty, for example
        // when sharing happens before message 3 has loaded an image.
        if (!TextUtils.isEmpty(image_url)) {
            demo_url = image_url;
        }
        if (flag == 0) {
            SharedUtils.performWeixin(demo_url, "逸掌帮逸+会员月享礼包",
                    "只需99元即可加入逸+会员大家庭，会员享受全系服务8.5折，再送逸+会员大礼包");

        } else {
            SharedUtils.performPengyouQuan(demo_url, "逸掌帮逸+会员月享礼包",
                    "只需99元即可加入逸+会员大家庭，会员享受全系服务8.5折，再送逸+会员大礼包");
        }
    }


    /**
     * Downloads imageUri over HTTP on the calling thread and decodes it, so it blocks until the
     * transfer ends and has to run off the Android main thread.
     */
    public static Bitmap getbitmap(String imageUri) {
        Bitmap bitmap = null;
        // 显示网络上的图片
        try {
            URL myFileUrl = new URL(imageUri);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (OutOfMemoryError e) {
            bitmap = null;
            e.printStackTrace();
        } catch (IOException e) {
            bitmap = null;
            e.printStackTrace();
        }

        return bitmap;
    }
}
