/*
 * Shares content to WeChat in two forms: a mini-program card and a web-page link. The mini-program
 * path runs showShareWxApplet, then the popup, then performApplet, which gets a thumbnail through
 * Glide or the bundled logo and sends straight to a friend chat. The link path runs a
 * showShareBoard overload, then the popup, then performWeixin or performPengyouQuan. Each first
 * checks the client and the fields, then builds the request with buildShareRequest on an IO
 * thread, which downloads, scales and compresses the cover. It finally sends on the main thread.
 * The static wxApi handle is shared state: init() fills it, and checkWeixinApp fills it lazily if
 * it is still null.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.interfaces.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CouponJson;
import com.telribex.reginet.yizhangb.utils.interfaces.OnSharedListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 微信分享：链接和小程序
 */

public class NewShareUtils {

    /**
     * Shared client handle used to send link shares. It stays null until init() or checkWeixinApp
     * runs; performApplet does not use it and reads MyApp.getWxapi() on each send instead.
     */
    public static IWXAPI wxApi;

    /**
     * Only the friend-chat option does anything here; the timeline and other taps are no-ops.
     * appid becomes the mini-program userName and appPath its path inside performApplet.
     */
    public static void showShareWxApplet(Activity activity, String url, String title, String desc, String appid, String appPath, String image) {
        ShowPopup.showPopup(activity, new ShareOnClickInterface() {
            @Override
            public void WXclick() {
                performApplet(url, title, desc, appid, appPath, image);
            }

            @Override
            public void WXpyqclick() {
            }

            @Override
            public void OtherClick() {

            }
        }, false);
    }

    /**
     * Every branch ends by sending the message to a friend chat. When imageUrl is set, the send
     * happens later in a Glide callback, so this method returns before anything is sent.
     */
    private static void performApplet(String webpageUrl, String title, String description, String userName, String path, String imageUrl) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        if (!TextUtils.isEmpty(webpageUrl)) {
            // An empty webpageUrl is replaced with a fixed download page so the card always
            // carries a fallback link.
            miniProgramObject.webpageUrl = webpageUrl;
        } else {
            miniProgramObject.webpageUrl = "http://share.example/index/index/download";
        }
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = userName;
        miniProgramObject.path = path;

        // The message is created outside the try so the catch block can still attach a fallback
        // thumbnail and send it.
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);

        try {
            if (!TextUtils.isEmpty(title)) {
                msg.title = title;
            } else {
                msg.title = "示例应用";
            }
            if (!TextUtils.isEmpty(description)) {
                msg.description = description;
            } else {
                msg.description = "示例应用微信小程序";
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // Glide loads the image asynchronously. The surrounding catch only covers
                // exceptions thrown while starting the load, not those thrown later inside these
                // callbacks.
                Glide.with(MyApp.getInstance()).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        byte[] in2b = CompressBitmapUtils.compress2byte(resource);
                        LogUtils.e("in2b:" + in2b);
                        LogUtils.e("in2b:" + (in2b.length / 1024));
                        // If compression produced no bytes, the thumbnail falls back to the app
                        // logo scaled to 150x150 pixels.
                        if (in2b != null && in2b.length > 0) {
                            msg.thumbData = in2b;
                        } else {
                            Bitmap thumb = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.logo);
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                            thumb.recycle();
                            msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction id is "webpage" plus the current milliseconds; for
                        // example, 1234 ms gives "webpage1234".
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
                        MyApp.getWxapi().sendReq(req);
                    }

                    // A failed image load still sends the share, using the logo thumbnail instead
                    // of giving up.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        Bitmap thumb = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.logo);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                        thumb.recycle();
                        msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
                        MyApp.getWxapi().sendReq(req);
                    }
                });
            } else {
                // No image URL was given, so the logo thumbnail is built and the request is sent
                // right away on the calling thread.
                Bitmap thumb = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.logo);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                thumb.recycle();
                msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
                MyApp.getWxapi().sendReq(req);
            }
        } catch (Exception e) {
            // Any exception during setup falls back to the logo thumbnail and still sends the
            // share.
            LogUtils.e("e:" + e.toString());
            Bitmap thumb = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.logo);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            thumb.recycle();
            msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
            MyApp.getWxapi().sendReq(req);
            e.printStackTrace();
        }
    }

    public static void showShareBoard(Activity activity, String img_url, String url, String title, String desc) {
        // Convenience overload with no listener and shareType 0.
        showShareBoard(activity, img_url, url, title, desc, 0);
    }

    public static void showShareBoard(Activity activity, String img_url, String url, String title, String desc, int shareType) {
        // Forwards with a null listener to the main link-sharing overload.
        showShareBoard(activity, img_url, url, title, desc, null, shareType);
    }

    /**
     * Coupon variant: it hands the coupon data to the popup and always passes null as the
     * listener. For the timeline option the WXSceneSession argument has no effect, because
     * performPengyouQuan's map step overwrites the scene with the timeline.
     */
    public static void showShareBoard(Activity activity, CouponJson.DataBean data, String img_url, String url, String title, String desc) {
        init();
        ShowPopup.showPopup(activity, data, new ShareOnClickInterface() {
            @Override
            public void WXclick() {
                // An empty url shows a toast instead of sharing. Title and description get default
                // text here, so checkShareFiled cannot reject them on this path.
                if (!TextUtils.isEmpty(url)) {
                    String shareTitle = TextUtils.isEmpty(title) ? "示例应用" : title;
                    String shareDesc = TextUtils.isEmpty(desc) ? "更多惊喜等你来发现！" : desc;
                    performWeixin(img_url, url, shareTitle, shareDesc, null, SendMessageToWX.Req.WXSceneSession);
                } else {
                    ToastUtil.showShort("该页面暂时不支持分享");
                }
            }

            @Override
            public void WXpyqclick() {
                if (!TextUtils.isEmpty(url)) {
                    String shareTitle = TextUtils.isEmpty(title) ? "示例应用" : title;
                    String shareDesc = TextUtils.isEmpty(desc) ? "更多惊喜等你来发现！" : desc;
                    performPengyouQuan(img_url, url, shareTitle, shareDesc, null, SendMessageToWX.Req.WXSceneSession);
                } else {
                    ToastUtil.showShort("该页面暂时不支持分享");
                }
            }

            @Override
            public void OtherClick() {

            }
        });
    }

    /**
     * 业务场景复杂，需要监听操作对应步骤则用此方法
     */
    public static void showShareBoard(Activity activity, String img_url, String url, String title, String desc, OnSharedListener listener) {
        // Delegates with shareType 0.
        showShareBoard(activity, img_url, url, title, desc, listener, 0);
    }

    public static void showShareBoard(Activity activity, String img_url, String url, String title, String desc, OnSharedListener listener, int shareType) {
        // init() runs before the popup so wxApi is set by the time a button is tapped.
        init();
        ShowPopup.showPopup(activity, new ShareOnClickInterface() {
            @Override
            public void WXclick() {
                if (!TextUtils.isEmpty(url)) {
                    String shareTitle = TextUtils.isEmpty(title) ? "示例应用" : title;
                    String shareDesc = TextUtils.isEmpty(desc) ? "更多惊喜等你来发现！" : desc;
                    performWeixin(img_url, url, shareTitle, shareDesc, listener, shareType);
                } else {
                    ToastUtil.showShort("该页面暂时不支持分享");
                }
            }

            @Override
            public void WXpyqclick() {
                if (!TextUtils.isEmpty(url)) {
                    String shareTitle = TextUtils.isEmpty(title) ? "示例应用" : title;
                    String shareDesc = TextUtils.isEmpty(desc) ? "更多惊喜等你来发现！" : desc;
                    performPengyouQuan(img_url, url, shareTitle, shareDesc, listener, shareType);
                } else {
                    ToastUtil.showShort("该页面暂时不支持分享");
                }
            }

            @Override
            public void OtherClick() {

            }
        });
    }

    /**
     * Copies the application's client into the static field. It may be called many times, and it
     * leaves wxApi null if MyApp has none, which checkWeixinApp then reports.
     */
    public static void init() {
        wxApi = MyApp.getWxapi();
    }

    /**
     * Steps run in this order: client check, cover default, field check, then the asynchronous
     * build. The map step forces the timeline scene no matter what shareType is passed.
     */
    public static void performPengyouQuan(String img_url, String url, String title, String desc, OnSharedListener listener, final int shareType) {
        if (checkWeixinApp()) {
            return;
        }

        String share_url = url;
        // A missing cover image is replaced with a fixed default image URL, so loadBitmap always
        // receives a URL here.
        String cover = TextUtils.isEmpty(img_url) ? "https://cdn.share.example/2018-04-28-081709.png" : img_url;
        if (checkShareFiled(cover, share_url, title, desc)) {
            return;
        }
        LogUtils.e("当前通过微信分享出去的url是  " + url);

        // The Observable is cold, so nothing is built until subscribe. subscribeOn(io) keeps the
        // cover download off the main thread, and observeOn(mainThread) moves sendReq onto the
        // main thread.
        buildShareRequest(cover, share_url, title, desc, listener, shareType)
                .map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
                    @Override
                    public SendMessageToWX.Req call(SendMessageToWX.Req req) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        return req;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendMessageToWX.Req>() {

                    @Override
                    public void call(SendMessageToWX.Req req) {
                        try {
                            LogUtils.e("结束啊");
                            // wxApi is read at delivery time; checkWeixinApp made sure it was
                            // non-null before the request was built.
                            wxApi.sendReq(req);
                        } catch (Error e) {

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Build failures such as a thrown exception are only printed; the user
                        // sees nothing and the listener is not called.
                        throwable.printStackTrace();
                    }
                });

    }


    /**
     * Same pipeline as performPengyouQuan, except the map step sets the friend-chat scene.
     */
    public static void performWeixin(String img_url, String url, String title, String desc, OnSharedListener listener, final int shareType) {
        if (checkWeixinApp()) {
            return;
        }
        String cover = TextUtils.isEmpty(img_url) ? "https://cdn.share.example/2018-04-28-081709.png" : img_url;
        String share_url = url;
        LogUtils.e("当前通过微信分享出去的url是  " + url);
        if (checkShareFiled(cover, share_url, title, desc)) {
            return;
        }
        LogUtils.e("到此为止正常么？");
        buildShareRequest(cover, share_url, title, desc, listener, shareType)
                .map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
                    @Override
                    public SendMessageToWX.Req call(SendMessageToWX.Req req) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        return req;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendMessageToWX.Req>() {

                    @Override
                    public void call(SendMessageToWX.Req req) {
                        try {
                            LogUtils.e("结束啊");
                            wxApi.sendReq(req);
                        } catch (Error e) {

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returning true means stop sharing. The checks run in order (url, then title, then
     * description) and only the first failure is toasted; for example, url "a" with an empty title
     * shows only the title toast. The cover is not checked.
     */
    private static boolean checkShareFiled(String cover, String share_url, String title, String desc) {
        if (TextUtils.isEmpty(share_url)) {
            ToastUtil.showShort("链接地址不能为空！");
            return true;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort("分享标题不能为空");
            return true;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showShort("分享描述不能为空");
            return true;
        }
        return false;
    }

    /**
     * Returning true means sharing must be aborted, and each failing check shows its own toast.
     * Any Error or Exception thrown during the checks is swallowed and the method returns false,
     * so sharing goes ahead.
     */
    private static boolean checkWeixinApp() {
        try {
            // Lazily fills the handle in case no showShareBoard call ran init() first.
            if (wxApi == null) {
                init();
            }
            if (wxApi == null) {
                ToastUtil.showShort(MyApp.getInstance(), "当前微信不支持分享");
                return true;
            }
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showShort(MyApp.getInstance(), "没有安装微信客户端");
                return true;
            }
            // The installed client's reported API level is compared as a plain int against the
            // minimum this code accepts.
            int wxSupportApi = wxApi.getWXAppSupportAPI();
            if (wxSupportApi < 0x21020001) {
                ToastUtil.showShort(MyApp.getInstance(), "当前微信版本过低");
                return true;
            }
        } catch (Error | Exception e) {

        }
        return false;
    }

    /**
     * The caller's bitmap is recycled after the thumbnail is made, so the caller must not reuse
     * it. The listener fires on the subscribing thread right after the request is emitted. It
     * signals that the request was built, not that WeChat accepted it.
     */
    public static Observable<SendMessageToWX.Req> buildShareRequest(final Bitmap bmp, final String target, final String title, final String desc, final OnSharedListener listener) {
        return Observable.create(new Observable.OnSubscribe<SendMessageToWX.Req>() {

            @Override
            public void call(Subscriber<? super SendMessageToWX.Req> subscriber) {
                try {
                    //初始化WXWebpageObject和WXMediaMessage对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = target;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = desc;
                    msg.thumbData = getBitmapBytes(bmp);//设置缩略图
                    bmp.recycle();
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    subscriber.onNext(req);
                    subscriber.onCompleted();
                    LogUtils.e("分享成功回调");
                    if (listener != null) {
                        listener.sharedSuccessListener();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Runs on the subscribing thread, which is the IO scheduler in the callers above, because
     * loadBitmap blocks on the network. thumbData is set only when compression yields bytes, so a
     * failed download still produces a link message without a thumbnail.
     */
    public static Observable<SendMessageToWX.Req> buildShareRequest(final String cover, final String target,
                                                                    final String title, final String desc, final OnSharedListener listener, int shareType) {
        return Observable.create(new Observable.OnSubscribe<SendMessageToWX.Req>() {

            @Override
            public void call(Subscriber<? super SendMessageToWX.Req> subscriber) {
                try {
                    //初始化WXWebpageObject和WXMediaMessage对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = target;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = desc;
                    LogUtils.e("desc:" + desc + "   msg.description:" + msg.description + "     imageUrl:" + cover);
                    Bitmap bmp = loadBitmap(cover);
                    if (getBitmapBytes(bmp) != null) {
                        msg.thumbData = getBitmapBytes(bmp);
                    }
                    if (bmp != null) {
                        // The downloaded bitmap is recycled here because the thumbnail bytes have
                        // already been extracted from it.
                        bmp.recycle();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    subscriber.onNext(req);
                    subscriber.onCompleted();
                    LogUtils.e("分享成功回调");
                    if (listener != null) {
                        listener.sharedSuccessListener();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Blocking HTTP fetch decoded straight into a Bitmap. Any failure, including a malformed URL,
     * a non-HTTP connection that fails the cast, or an IO error, returns null instead of throwing.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setDoInput(true);
            httpConn.connect();
            InputStream is = httpConn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Scales to 80x60 dp converted to pixels (at density 2.0 that is 160x120 px), then compresses
     * toward a 30 KB limit. It returns null for a null bitmap or on any exception. The source
     * bitmap is not recycled here; the caller owns that.
     */
    public static byte[] getBitmapBytes(Bitmap bmp) {
        Bitmap thumbBmp = null;
        try {
            if (bmp != null) {
                thumbBmp = Bitmap.createScaledBitmap(bmp, DensityUtil.dp2px(MyApp.getInstance(), 80.0F), DensityUtil.dp2px(MyApp.getInstance(), 60.0F), true);
            }
            if (thumbBmp != null) {
                return compressBitmap(thumbBmp, 30);
            }
        } catch (Exception e) {
            LogUtils.e("异常：" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first pass encodes as PNG, where Android ignores the quality value. Every retry switches
     * to JPEG starting at quality 100 and drops by 10 per pass. Example with maxSize 30: PNG 50
     * KB, then JPEG q100 40 KB, then JPEG q90 28 KB, where it stops and returns the 28 KB bytes.
     */
    public static byte[] compressBitmap(Bitmap image, int maxSize) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, options, baos);
        // Integer division means a result passes while under 31 KB; for example, 31743 bytes gives
        // 30, which is not greater than 30.
        while (baos.toByteArray().length / 1024 > maxSize) {    //循环判断如果压缩后图片是否大于 maxSize kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        return baos.toByteArray();
    }

    /**
     * A null type yields just the millisecond timestamp. Two calls in the same millisecond with
     * the same type return equal strings.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
