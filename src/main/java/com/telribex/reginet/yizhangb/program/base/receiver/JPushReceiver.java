/*
 * Receives JPush broadcasts, logs each one's extras, and turns push payloads into screens. On
 * Android 8.0 and later, a custom message is shown as a local notification whose tap target comes
 * from the JSON "type" in the extras. On every version, a tapped notification is routed by the
 * same type codes through openNotification and its helpers. An arriving notification only toasts
 * its alert text. The context field is refreshed at the start of each onReceive and is what all
 * helpers use to build and start intents, so they must only be called from within onReceive.
 */
package com.telribex.reginet.yizhangb.program.base.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopRefundingActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Set from the current broadcast before any helper runs; the routing helpers read it instead
     * of taking a context parameter.
     */
    private Context context;
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A broadcast without extras is dropped here, before any logging, so even a
        // connection-change broadcast with no bundle produces no log.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // On Android 8.0 and later, notifications need a channel, so a channel named after the app
        // is created and a local notification is posted for custom messages, which the SDK does
        // not display itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//Android8.0推送处理
            try {
                LogUtils.e("8.0处理了");
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Using the package name as the id gives every push one shared channel, so user
                // changes to its settings apply to all of them.
                String channelId = context.getPackageName();//手机包名和应用一致
                CharSequence name = context.getString(R.string.app_name);//应用名称
                NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);//设置点亮
                notificationChannel.setLightColor(Color.RED);//亮灯颜色
                notificationChannel.enableVibration(true);//设置震动
                notificationChannel.setShowBadge(true);//设置角标
                // In the platform's pattern format, the first value is a 100 ms delay before
                // vibrating, and after that on and off durations alternate in milliseconds.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // This runs for every message; recreating a channel with an existing id does not
                // reset it, and only its name and description can be updated this way.
                notificationManager.createNotificationChannel(notificationChannel);

                Notification.Builder builder = new Notification.Builder(context, channelId);
                String extra = bundle.getString(JPushInterface.EXTRA_ALERT);
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                builder.setSmallIcon(R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(extra);
                builder.setAutoCancel(true);//设置点击后取消Notification
                // The builder is only posted inside openNotificationWith26, after a tap intent is
                // attached; if the extras cannot be parsed there, the error is caught in that
                // method and no notification appears.
                openNotificationWith26(bundle,notificationManager, builder);
            } catch (Exception e) {
                LogUtils.e("Android8.0推送异常:" + e.getMessage());
                e.printStackTrace();
            }
        }
        // Logs the notification fields for every action before the action is even inspected,
        // including registration and connection broadcasts.
        showNotification(bundle);

        // On Android 8.0 and later, a custom message reaches both the local notification above and
        // the log branch here.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.e("JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.e("接收到推送下来的自定义消息:" + bundle.getString(JPushInterface.EXTRA_MSG_ID) + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.e("接收到推送下来的通知");
            // An arriving notification only triggers a toast of its alert text here; no screen is
            // opened until it is tapped.
            receivedMessage(bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.e("打开推送");
            openNotification(bundle);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.e("用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.e("Unhandled intent - " + intent.getAction());
        }
    }

    // 打印通知的 extra 数据
    private void showNotification(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        try {
            // getInt yields 0 when the key is missing, so a bundle without a notification id logs
            // id:0, and missing strings log as null.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);//推送消息id
            sb.append("id:" + notifactionId);
            sb.append("\ntitle:" + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)); //获取推送通知栏标题
            sb.append("\ninfo:" + bundle.getString(JPushInterface.EXTRA_ALERT));   // content
            sb.append("\nextras:" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            LogUtils.e(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void receivedMessage(Bundle bundle) {
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        if (!TextUtils.isEmpty(alert)) {
            ToastUtil.showShort(alert);
        }
    }

    //android8.0点击通知
    private void openNotificationWith26(Bundle bundle, NotificationManager notificationManager, Notification.Builder builder) {
        LogUtils.e("openNotificationWith26");
        // A null or malformed extras string, or a payload without a "type" key, throws here and
        // lands in the catch below, so no notification is posted.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            if (context != null) {
                JSONObject obj = new JSONObject(extras);
                String type = obj.getString("type");
                LogUtils.e("type:" + type);
                Intent intent = null;
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                // Example: a title of 逸掌帮 with the alert "Order shipped" becomes the title "Order
                // shipped"; any other non-empty title is kept.
                if (TextUtils.isEmpty(title) || "逸掌帮".equals(title)) {
                    title = bundle.getString(JPushInterface.EXTRA_ALERT);
                }
                // Example: the extras {"type":"1001","data_id":"A12"} open ShopOrderDetailActivity
                // with order_number A12, while an unlisted type such as "4" falls to MainActivity.
                // Every type other than 3 and the default reads extra keys with getString, which
                // throws if the key is missing.
                switch (type) {
                    case "1":
                        intent = new Intent(context, ServiceOrderDetailActivity.class);//订单
                        intent.putExtra("order_number", obj.getString("data_id"));
                        break;
                    case "2":
                        intent = new Intent(context, WebViewActivity.class);//发现
                        intent.putExtra("id", obj.getString("data_id"));
                        LogUtils.e("推送id:" + obj.getString("data_id"));
                        intent.putExtra("pic", "https://cdn.app.example/2018-04-28-081709.png");
                        // The discovery path prefix and the id are passed as separate extras
                        // rather than as one built URL, unlike type 5.
                        intent.putExtra("tag", "share_web?type=discovery&id=");
                        if (!TextUtils.isEmpty(title)) {
                            intent.putExtra("title", title);
                        } else {
                            // An empty string, rather than no extra, is passed when no title is
                            // available, so this branch never leaves the title extra null.
                            intent.putExtra("title", "");
                        }
                        break;
                    case "3":
                        intent = new Intent(context, CouponActivity.class);//优惠券
                        break;
                    case "5":
                        intent = new Intent(context, OnlyWebActivity.class);//头条
                        // Example: data_id 42 gives MyUrl.NEWURL + "share_web?type=news&id=42".
                        intent.putExtra("url", MyUrl.NEWURL + "share_web?type=news&id=" + obj.getString("data_id"));
                        if (!TextUtils.isEmpty(title)) {
                            intent.putExtra("title", title);
                        } else {
                            intent.putExtra("title", "逸+头条");
                        }
                        intent.putExtra("desc", "逸+头条");
                        intent.putExtra("img_url", "https://cdn.app.example/2018-04-28-081709.png");
                        break;
                    case "100":
                        intent = new Intent(context, OnlyWebActivity.class);//web页
                        // This type needs data_url and alert keys in the extras; the title is the
                        // payload's alert, not the bundle title worked out above.
                        intent.putExtra("url", obj.getString("data_url"));
                        intent.putExtra("img_url", "https://cdn.app.example/2018-04-28-081709.png");
                        intent.putExtra("desc", "逸掌帮");
                        intent.putExtra("title", obj.getString("alert"));
                        break;
                    // Codes 1001 to 1003 differ only in meaning and all open
                    // ShopOrderDetailActivity; 1004 and 1005 both open ShopRefundingActivity.
                    case "1001":  //待付款
                        intent = new Intent(context, ShopOrderDetailActivity.class);
                        intent.putExtra("order_number", obj.getString("data_id"));
                        break;
                    case "1002":  //待发货
                        intent = new Intent(context, ShopOrderDetailActivity.class);
                        intent.putExtra("order_number", obj.getString("data_id"));
                        break;
                    case "1003":  //待收货
                        intent = new Intent(context, ShopOrderDetailActivity.class);
                        intent.putExtra("order_number", obj.getString("data_id"));
                        break;
                    case "1004":  //退款中
                        intent = new Intent(context, ShopRefundingActivity.class);
                        intent.putExtra("order_number", obj.getString("data_id"));
                        break;
                    case "1005":  //已退款
                        intent = new Intent(context, ShopRefundingActivity.class);
                        intent.putExtra("order_number", obj.getString("data_id"));
                        break;
                    default:
                        intent = new Intent(context, MainActivity.class);//app开启
                        break;
                }
                // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK
                // discards the existing task so the opened screen becomes its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Each notification gets its own id, also used as the request code, so every
                // notification keeps its own pending intent and extras.
                int id = (int) System.currentTimeMillis();
                // FLAG_UPDATE_CURRENT replaces the extras of any pending intent already registered
                // with the same request code and intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                notificationManager.notify(id, builder.build());
            }
        } catch (Exception e) {
            LogUtils.e("8.0版本通知异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 点击通知栏信息打开对应页面
    private void openNotification(Bundle bundle) {
        LogUtils.e("openNotification:");
        // Stays null for types whose helper starts the activity itself; only the shop order codes
        // fill it for the common launch below.
        Intent intent = null;
        try {
            // Same fallback as for Android 8.0 messages: an empty title, or the literal 逸掌帮, is
            // replaced by the alert text.
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            if (TextUtils.isEmpty(title) || "逸掌帮".equals(title)) {
                title = bundle.getString(JPushInterface.EXTRA_ALERT);
            }
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Malformed extras, a missing "type", or a missing key read by any helper throws into
            // the catch below, and nothing is opened.
            JSONObject obj = new JSONObject(extras);
            String type = obj.getString("type");
            LogUtils.e("type:" + type);
            switch (type) {
                case "1":
                    //订单跳转
                    orderNotification(obj);
                    break;
                case "2":
                    //发现跳转
                    findNotification(obj, title);
                    break;
                case "3":
                    //优惠券跳转
                    couponNotification(obj);
                    break;
                case "5":
                    //头条
                    headNotification(obj, title);
                    break;
                case "100":
                    //web页跳转
                    webNotification(obj);
                    break;
                case "1001":  //待付款
                    intent = new Intent(context, ShopOrderDetailActivity.class);
                    intent.putExtra("order_number", obj.getString("data_id"));
                    break;
                case "1002":  //待发货
                    intent = new Intent(context, ShopOrderDetailActivity.class);
                    intent.putExtra("order_number", obj.getString("data_id"));
                    break;
                case "1003":  //待收货
                    intent = new Intent(context, ShopOrderDetailActivity.class);
                    intent.putExtra("order_number", obj.getString("data_id"));
                    break;
                case "1004":  //退款中
                    intent = new Intent(context, ShopRefundingActivity.class);
                    intent.putExtra("order_number", obj.getString("data_id"));
                    break;
                case "1005":  //已退款
                    intent = new Intent(context, ShopRefundingActivity.class);
                    intent.putExtra("order_number", obj.getString("data_id"));
                    break;
                default:
                    appNotification();
                    break;
            }
            // Helper branches have already started their activity and left intent null, so this
            // launches only the shop order cases, and only once.
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.e("通知异常：" + e.getMessage());
            e.printStackTrace();
        }

    }

    //app通知跳转
    private void appNotification() throws Exception{
        // Declared to throw like the other helpers, so any failure passes to openNotification's
        // catch; it reads nothing from the payload.
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);//app开启
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    //优惠券通知跳转
    private void couponNotification(JSONObject obj) throws Exception{
        if (context != null) {
            Intent intent = new Intent(context, CouponActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    //发现通知跳转
    private void findNotification(JSONObject obj, String title) throws Exception{
        // Builds the same extras as type 2 in openNotificationWith26; keep the two in step when
        // changing either.
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("id", obj.getString("data_id"));
            intent.putExtra("pic", "https://cdn.app.example/2018-04-28-081709.png");
            intent.putExtra("tag", "share_web?type=discovery&id=");
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            } else {
                intent.putExtra("title", "");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    //web通知跳转
    private void webNotification(JSONObject obj) throws Exception{
        // Mirrors type 100 in openNotificationWith26; a payload missing data_url or alert throws
        // before any activity starts.
        if (context != null) {
            Intent intent = new Intent(context, OnlyWebActivity.class);
            intent.putExtra("url", obj.getString("data_url"));
            intent.putExtra("img_url", "https://cdn.app.example/2018-04-28-081709.png");
            intent.putExtra("desc", "逸掌帮");
            intent.putExtra("title", obj.getString("alert"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    //订单通知跳转
    private void orderNotification(JSONObject obj) throws Exception{
        // Service orders go to ServiceOrderDetailActivity, unlike the 1001 to 1005 shop codes;
        // data_id is passed as order_number.
        if (context != null) {
            Intent intent = new Intent(context, ServiceOrderDetailActivity.class);//订单
            intent.putExtra("order_number", obj.getString("data_id"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    //头条通知跳转
    private void headNotification(JSONObject obj, String title) throws Exception{
        // Builds the same URL as type 5 in openNotificationWith26, with an empty title falling
        // back to 逸+头条; keep both in step.
        if (context != null) {
            Intent intent = new Intent(context, OnlyWebActivity.class);//头条
            intent.putExtra("url", MyUrl.NEWURL + "share_web?type=news&id=" + obj.getString("data_id"));
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            } else {
                intent.putExtra("title", "逸+头条");
            }
            intent.putExtra("desc", "逸+头条");
            intent.putExtra("img_url", "https://cdn.app.example/2018-04-28-081709.png");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
