/*
 * Sends share requests to WeChat through the IWXAPI held by MyApp. Each method wraps one media
 * object (mini program, web page, music, image or text) in a WXMediaMessage. Every method except
 * shareText attaches a 150x150 thumbnail made from the logo drawable. Each request is tagged with
 * a transaction from SharedUtils.buildTransaction and sent to the single-chat scene. Failures from
 * sendReq never reach the caller: Errors are dropped silently and Exceptions are only printed.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatShareUtils {
    /**
     * 分享小程序
     */
    public static void shareMiniProGram(Context context) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.shop.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
        miniProgramObj.path = "pages/goodsDetail/goodsDetail"; //小程序页面路径；
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "逸掌帮";                    // 小程序消息title
        msg.description = "逸掌帮，易生活";               // 小程序消息desc

        // The logo is decoded and scaled to 150x150 with filtering, and the original is recycled.
        // bmpToByteArray then turns the scaled copy into PNG bytes and recycles it too.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);

        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SharedUtils.buildTransaction("webpage");  // transaction字段用于唯一标识一个请求（必填）,建议设置为不可重复的随机数
        req.message = msg;
        // WXSceneSession sends the message to a chat rather than to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI iwxapi = MyApp.getWxapi();
        // Whatever sendReq throws is contained here, so the method always returns normally.
        try {
            iwxapi.sendReq(req);
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * http 链接 (分享网址，标题、缩略图显示为所分享的页面)
     */
    public static void shareUrl(Context context) {
        IWXAPI api = MyApp.getWxapi();

        // URL, title and description are fixed; context is used only to load the thumbnail.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://open.weixin.qq.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "网页标题";
        msg.description = "网页描述";


        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SharedUtils.buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        try {
            api.sendReq(req);
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享 音乐 链接(点击好友消息，可欣赏音乐)
     */
    public static void shareMusic(Context context) {
        LogUtils.e("分享音乐  ");
        IWXAPI api = MyApp.getWxapi();

        // Only musicUrl is set on the music object; the message is built empty and given the
        // object afterwards.
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = "http://www.qq.com/";

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = "音乐标题";
        msg.description = "音乐描述";


        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SharedUtils.buildTransaction("music");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        try {
            api.sendReq(req);
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片(传图片，点击好友消息，可查看图片)
     */
    public static void shareImage(Context context) {
        IWXAPI api = MyApp.getWxapi();

        // The full logo is the image payload, and the same bitmap is also scaled for the
        // thumbnail.
        Bitmap imgObj = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);

        // The image object is created before imgObj is recycled below.
        WXImageObject image = new WXImageObject(imgObj);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = image;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(imgObj, 150, 150, true);
        imgObj.recycle();
        msg.thumbData = TransUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SharedUtils.buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        try {
            api.sendReq(req);
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文本
     */
    public static void shareText(String text) {
        // The text serves as both the payload and the description; no thumbnail is attached, so no
        // context is needed.
        IWXAPI api = MyApp.getWxapi();
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = SharedUtils.buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        try {
            api.sendReq(req);
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
