/*
 * Builds WeChat share requests and sends them through one static API handle taken from the
 * application object. Each perform method first checks that the client is installed and recent
 * enough. The String variants also reject empty fields. Each then subscribes to a deferred
 * Observable from buildShareRequest, which builds a web page message with a thumbnail made by
 * loadBitmap, getBitmapBytes and compressBitmap. A map step picks the chat or timeline scene, the
 * work runs on the io scheduler, and sendReq runs on the main thread. The sendImg methods skip
 * this pipeline and send image messages straight to the timeline.
 */
package com.telribex.reginet.yizhangb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SharedUtils {
    /**
     * Shared by all send paths. init assigns it from the application object, and checkWeixinApp
     * calls init again whenever it is still null.
     */
    public static IWXAPI wxApi;

    /**
     * Only refreshes the shared static handle; instances hold no state of their own.
     */
    public SharedUtils() {
        init();
    }

    public static void init() {
        // Each call re-reads the handle from MyApp and overwrites the field, so calling it again
        // picks up whatever MyApp returns at that moment.
        wxApi = MyApp.getWxapi();
    }

    /**
     * 微信群聊分享
     *
     * @param imageUrl 分享时预览图的链接
     * @param url      跳转目标
     * @param title    分享标题
     * @param desc     分享描述
     */
    public static void performWeixin(String imageUrl, String url, String title, String desc) {
        // A true result from either check means abort. The client check runs first, so no
        // empty-field toast appears when WeChat itself cannot be used.
        if (checkWeixinApp()) {
            return;
        }
        // In this variant the url is logged before the field check, so a rejected share is still
        // logged.
        LogUtils.e("当前通过微信分享出去的url是  "+url);
        // Returns true on the first empty field after one toast, so each attempt shows at most one
        // message.
        if (checkShareFiled(imageUrl, url, title, desc)) {
            return;
        }
        // Nothing runs until subscribe, because the Observable is made with create. The cover
        // download and message assembly then happen on an io thread, and the send callback runs on
        // the main thread.
        buildShareRequest(imageUrl, url, title, desc).
                map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
                    @Override
                    public SendMessageToWX.Req call(SendMessageToWX.Req req) {
                        // The scene is set here rather than in buildShareRequest, so the same
                        // builder serves both chat and timeline shares; Session targets a chat.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        return req;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendMessageToWX.Req>() {
                    @Override
                    public void call(SendMessageToWX.Req req) {
                        // Errors thrown by sendReq are caught and dropped silently, while
                        // Exceptions are printed.
                        try {
                            wxApi.sendReq(req);
                        } catch (Error f) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Receives any Exception raised while building the request, which
                        // buildShareRequest forwards through onError.
                        throwable.printStackTrace();
                    }
                });
    }
    /**
     * 微信群聊分享
     *
     * @param url      跳转目标
     * @param title    分享标题
     * @param desc     分享描述
     */
    public static void performWeixin( String url, String title, String desc) {
        // Same flow as the four-argument String variant, but the preview is a fixed link, and the
        // fields are validated before the url is logged.
        if (checkWeixinApp()) {
            return;
        }
        // The fixed link never fails the image check, so only url, title and desc can stop the
        // share here.
        if (checkShareFiled("https://cdn.sharehost.example/2018-04-28-081709.png", url, title, desc)) {
            return;
        }
        LogUtils.e("当前通过微信分享出去的url是  "+url);
        // buildShareRequest downloads this same fixed link on the io thread to make the thumbnail.
        buildShareRequest("https://cdn.sharehost.example/2018-04-28-081709.png", url, title, desc).
                map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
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
                            wxApi.sendReq(req);
                        } catch (Error f) {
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
     * 微信朋友圈分享
     *
     * @param imageUrl 分享时预览图的链接
     * @param url      跳转目标
     * @param title    分享标题
     * @param desc     分享描述
     */
    public static void performPengyouQuan(String imageUrl, String url, String title, String desc) {
        // Timeline counterpart of the chat share that takes a caller-given preview link; here the
        // url is logged only after the fields pass.
        if (checkWeixinApp()) {
            return;
        }
        if (checkShareFiled(imageUrl, url, title, desc)) {
            return;
        }
        LogUtils.e("当前通过微信分享出去的url是  "+url);
        buildShareRequest(imageUrl, url, title, desc).
                map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
                    @Override
                    public SendMessageToWX.Req call(SendMessageToWX.Req req) {
                        // Timeline posts the web page card to the user's Moments feed instead of a
                        // chat.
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
                            wxApi.sendReq(req);
                        } catch (Error f) {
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
     * 微信朋友圈分享
     *
     * @param url      跳转目标
     * @param title    分享标题
     * @param desc     分享描述
     */
    public static void performPengyouQuan( String url, String title, String desc) {
        // Timeline share that uses the same fixed preview link as the three-argument chat variant.
        if (checkWeixinApp()) {
            return;
        }
        if (checkShareFiled("https://cdn.sharehost.example/2018-04-28-081709.png", url, title, desc)) {
            return;
        }
        LogUtils.e("当前通过微信分享出去的url是  "+url);
        buildShareRequest("https://cdn.sharehost.example/2018-04-28-081709.png", url, title, desc).
                map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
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
                            wxApi.sendReq(req);
                        } catch (Error f) {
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
     * 微信群聊分享
     * @param bitmap   分享时预览图
     * @param url      跳转目标
     * @param title    分享标题
     * @param desc     分享描述
     */
    public static void performWeixin(Bitmap bitmap, String url, String title, String desc){
        // No field check is made, so empty url, title or desc go to WeChat as given. The caller's
        // bitmap is recycled while the thumbnail is built, so it must not be used after this call.
        if (checkWeixinApp()) {
            return;
        }
        LogUtils.e("当前通过微信分享出去的url是  "+url);

        // No download happens here; the io scheduler only covers scaling and compressing the given
        // bitmap.
        buildShareRequest(bitmap, url, title, desc).
                map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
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
                            wxApi.sendReq(req);
                        } catch (Error f) {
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
     * 微信朋友圈分享
     *
     * @param bitmap   分享时预览图
     * @param url      跳转目标
     * @param title    分享标题
     * @param desc     分享描述
     */
    public static void performPengyouQuan(Bitmap bitmap, String url, String title, String desc) {
        // Timeline version of the Bitmap share; like the chat one it skips checkShareFiled and
        // recycles the caller's bitmap.
        if (checkWeixinApp()) {
            return;
        }
        LogUtils.e("当前通过微信分享出去的url是  "+url);
        buildShareRequest(bitmap, url, title, desc).
                map(new Func1<SendMessageToWX.Req, SendMessageToWX.Req>() {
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
                            wxApi.sendReq(req);
                        } catch (Error f) {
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
     * 检查分享过程中是否有空字段
     *
     * @param imageUrl 分享时预览图的链接
     * @param url      跳转目标
     * @param title    分享标题
     * @param desc     分享描述
     *
     * @return true 不需要分享
     * false 需要分享
     */
    private static boolean checkShareFiled(String imageUrl, String url, String title, String desc) {
        // TextUtils.isEmpty is true for both null and empty strings, so null fields are rejected
        // too. The checks run image, url, title, desc and stop at the first failure.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showShort(MyApp.getInstance(), "预览图不能为空！");
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort(MyApp.getInstance(), "链接地址不能为空！");
            return true;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(MyApp.getInstance(), "分享标题不能为空");
            return true;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showShort(MyApp.getInstance(), "分享描述不能为空");
            return true;
        }
        // All four fields are non-empty, so the caller goes on to share.
        return false;
    }

    /**
     * 检查微信
     *
     * @return
     */
    private static boolean checkWeixinApp() {
        // Returns true when the share must be aborted, after a toast that names the reason.
        try {
            // Fills the handle on demand in case a perform method runs before init has.
            if (wxApi == null)
                init();
            if (wxApi == null) {
                ToastUtil.showShort(MyApp.getInstance(), "当前微信不支持分享");
                return false;
            }
            // Each failing check shows one toast and stops, so the user sees only the first
            // reason.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showShort(MyApp.getInstance(), "没有安装微信客户端");
                return true;
            }
            // Compares the client's supported API level with TIMELINE_SUPPORTED_VERSION; the same
            // threshold gates chat shares too.
            if (wxApi.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
                ToastUtil.showShort(MyApp.getInstance(), "当前微信版本过低");
                return true;
            }
            return false;
        } catch (Error | Exception e) {
            return false;
        }

    }

    /**
     * 生成待分享的Request
     *
     * @param bmp    图片
     * @param target 跳转目标
     * @param title  分享标题
     * @param desc   分享描述
     * @return Observable/SendMessageToWX.Req
     */
    public static Observable<SendMessageToWX.Req> buildShareRequest(final Bitmap bmp, final String target, final String title, final String desc) {
        // The body runs once per subscription, on the thread chosen by subscribeOn. It emits one
        // request and then completes, or it reports the exception through onError.
        return Observable.create(new Observable.OnSubscribe<SendMessageToWX.Req>() {
            @Override
            public void call(Subscriber<? super SendMessageToWX.Req> subscriber) {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = target;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = desc;
                    // If scaling fails, thumbData becomes an empty array, not null, and the
                    // message is still emitted.
                    msg.thumbData = getBitmapBytes(bmp);    //先缩放压缩bitmap,再得到byte[]数据
                    bmp.recycle();                          //释放bitmap 的数据
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Yields "webpage" followed by the current millisecond time, e.g.
                    // "webpage1234" when the clock reads 1234, so requests made in different
                    // milliseconds get different ids.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    subscriber.onNext(req);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // The perform methods print this in their error action, and no request is
                    // sent.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 生成待分享的Request
     *
     * @param cover  图片链接
     * @param target 跳转目标
     * @param title  分享标题
     * @param desc   分享描述
     * @return Observable/SendMessageToWX.Req
     */
    public static Observable<SendMessageToWX.Req> buildShareRequest(final String cover, final String target, final String title, final String desc) {
        // Same as the Bitmap builder, except the cover is fetched inside the body, so subscribeOn
        // decides which thread downloads it.
        return Observable.create(new Observable.OnSubscribe<SendMessageToWX.Req>() {
            @Override
            public void call(Subscriber<? super SendMessageToWX.Req> subscriber) {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = target;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = desc;
                    // loadBitmap returns null, rather than throwing, when the download or decode
                    // fails.
                    Bitmap bmp = loadBitmap(cover);
                    msg.thumbData = getBitmapBytes(bmp);    //先缩放压缩bitmap,再得到byte[]数据
                    // Guarded because bmp may be null; the request is still emitted with whatever
                    // getBitmapBytes returned.
                    if (bmp != null) {
                        bmp.recycle();                          //释放bitmap 的数据
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    subscriber.onNext(req);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 加载网络图片
     *
     * @param url 网络地址
     * @return bitmap
     */
    public static Bitmap loadBitmap(String url) {
        // Stays null unless both the download and the decode succeed.
        Bitmap bitmap = null;
        try {
            // This is a blocking HTTP request on the calling thread. The perform methods reach it
            // on the io scheduler, while sendImg(String) calls it directly.
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so callers see
            // this the same way as a network failure.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Bitmap转Byte 并压缩一次
     *
     * @param bitmap
     * @return Byte[]
     */
    public static byte[] getBitmapBytes(Bitmap bitmap) {
        // Starts empty rather than null, so any exception during scaling or compression returns an
        // empty thumbnail.
        byte[] bytes = new byte[0];
        try {
            // Scales to 80 by 60 dp, converted to pixels by dp2px, whatever the source aspect
            // ratio; the true flag turns on filtering while scaling.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                    DensityUtil.dp2px(MyApp.getInstance(), 80),
                    DensityUtil.dp2px(MyApp.getInstance(), 60), true);
            // Compresses the scaled copy toward 30 KB. Both bitmaps are then recycled, so the
            // input is unusable afterwards.
            bytes = compressBitmap(scaledBitmap, 30);
            bitmap.recycle();
            scaledBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 压缩图片的方法
     *
     * @param bitmap  需要压缩的Bitmap对象
     * @param maxsize 最大的压缩空间 单位KB
     * @return byte[]
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxsize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //首先进行一次大范围的压缩
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // PNG ignores the quality value, so the first pass is lossless; only the loop switches to
        // JPEG, starting at quality 100.
        int quality = 100;
        //循环判断如果压缩后图片是否大于maxsize,大于继续压缩
        while (baos.toByteArray().length / 1024 > maxsize) {
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//将压缩后的图片保存到baos中
            quality -= 10;//图片质量每次减少10
        }
        // Returns the last encoding written: PNG if the first pass was small enough, otherwise the
        // JPEG that ended the loop.
        return baos.toByteArray();
    }

    /**
     * 生成唯一标识
     *
     * @param type webpage和img两种类型
     * @return
     */
    public static String buildTransaction(final String type) {
        // A null type yields only the digits of the current millisecond time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Lowest getWXAppSupportAPI value that checkWeixinApp accepts for any share made through the
     * perform methods.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Sends the bitmap itself as an image message to the timeline, synchronously on the calling
     * thread, with no client or field checks.
     */
    public static void sendImg(Bitmap mbitmap, String description, String url, String title) {
        try {
            // The image object carries the full bitmap, while thumbData gets the scaled and
            // compressed copy.
            WXImageObject imgObj = new WXImageObject(mbitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.description = description;
            msg.thumbData = getBitmapBytes(mbitmap);
            mbitmap.recycle();
            msg.title = title;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Same form as buildTransaction("img"): the prefix plus the current millisecond time.
            req.transaction = "img" + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // Errors are dropped silently and Exceptions printed, so the caller gets no result
            // either way.
            wxApi.sendReq(req);
        } catch (Error f) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the image on the calling thread, then sends it to the timeline with no client
     * check and no title or description.
     */
    public static void sendImg(String url) {
        // loadBitmap returns null on a download or decode failure.
        Bitmap bmp = loadBitmap(url);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        msg.thumbData = getBitmapBytes(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        // Only the send is guarded; building the message above runs outside this try.
        try {
            wxApi.sendReq(req);
        } catch (Error f) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
