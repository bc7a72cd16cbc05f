/*
 * Dispatches JPush broadcasts by intent action and does nothing when the intent has no extras. A
 * custom message stores its text, plus the type, title, data_id and order_state from its extras
 * JSON, in preferences through SaveOrDeletePrefrence, then shows a toast chosen by type. A
 * notification-opened broadcast reads those stored values back and starts an order detail, web,
 * YHQActivity or OnlyWebActivity screen. Routing therefore depends on the last custom message
 * saved before the tap, and each new message overwrites the previous values. Registration,
 * notification-received, rich push and connection-change actions are only logged.
 */
package com.telribex.reginet.yizhangb.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;

import cn.jpush.android.api.JPushInterface;

import com.telribex.reginet.yizhangb.pro.mine.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.WDYYDetailActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.YHQActivity;
import com.telribex.reginet.yizhangb.pro.news.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "TalkReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is looked up on the first broadcast this instance handles and
        // reused afterwards.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Each comparison calls equals on the library constant, so an intent with a null
            // action falls through every branch to the final unhandled log.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                LogUtils.e("JPush用户注册成功");
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtils.e("接收到推送下来的自定义消息:" + bundle.getString(JPushInterface.EXTRA_MSG_ID) +
                        bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // 拿 Title
                String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                // 拿到 Message
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                // 拿到额外字段
                String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
                LogUtils.e("Message: " + title + "  " + message + "  " + extraJson);
                // Concatenating with "" stores a null message as the text "null", so the later
                // contains and isNetworkUrl checks receive a string.
                SaveOrDeletePrefrence.save(context, "message", message + "");
                // Fields are read in order, and getString throws JSONException on a missing key,
                // which skips the remaining steps. For example, extras with type and data_id but
                // no order_state still save those values and show the toast, but they keep the
                // order_state saved by an earlier message.
                JSONObject object = null;
                try {
                    object = new JSONObject(extraJson);
                    String type = object.getString("type");
                    String data_id = object.getString("data_id");
                    SaveOrDeletePrefrence.save(context, "jptype", type);
                    SaveOrDeletePrefrence.save(context, "jptitle", title);
                    SaveOrDeletePrefrence.save(context, "jpdataid", data_id);
                    //根据不同的类型提示不同的消息
                    if (type.equals("1")) {
                        ToastUtil.showShort(context, "您收到了一条新的消息");
                    } else if (type.equals("2")) {
                        ToastUtil.showShort(context, "您收到了一条新的资讯");
                    } else if (type.equals("3")) {
                        ToastUtil.showShort(context, "您收到了新的优惠券");
                    } else {
                        ToastUtil.showShort(context, "您收到了一条新的通知");
                    }
                    String order_state = object.getString("order_state");
                    SaveOrDeletePrefrence.save(context, "order_state", order_state);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.e("接收到推送下来的通知");
                // 获得 notification id
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                LogUtils.e("接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.e("用户点击打开了通知");
                String jptype = SaveOrDeletePrefrence.look(context, "jptype");
                String jptitle = SaveOrDeletePrefrence.look(context, "jptitle");
                String jpdataid = SaveOrDeletePrefrence.look(context, "jpdataid");
                String OrderState = SaveOrDeletePrefrence.look(context, "order_state");
                String message = SaveOrDeletePrefrence.look(context, "message");
                LogUtils.e("这条通知里面包含的订单的状态是：" + OrderState);
                LogUtils.e("type:" + jptype + " title:" + jptitle + " id:" + jpdataid + " msg:" + message);
                //消息包含“订单”时打开订单详情
                if (message.contains("订单")) {
                    Intent orderIntent = new Intent(context, WDYYDetailActivity.class);
                    // A missing or non-numeric stored state leaves the extra unset.
                    try {
                        orderIntent.putExtra("order_state", Integer.parseInt(OrderState));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                    // non-activity context. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above
                    // an existing instance in the task.
                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(orderIntent);
                } else {
                    // Types 1, 2, 3 and 5 are matched before the URL test, so a type 1 message
                    // that is a URL opens nothing. Only other types, such as 4, reach the
                    // OnlyWebActivity branch.
                    if (jptype.equals("1")) {
                        //系统消息，不需额外操作
                    } else if (jptype.equals("2")) {
                        //跳转到详情
                        Intent mintwo = new Intent(context, WebViewActivity.class);
                        // The stored data id is passed as an int. Types 2 and 5 differ only in tag
                        // and title: type 2 uses the pushed title and type 5 a fixed label.
                        mintwo.putExtra("id", Integer.parseInt(jpdataid));
                        mintwo.putExtra("pic", "http://app.shop.example/public/static/image/20171101/db184ff634c205561a35999395f3f15f.png");
                        mintwo.putExtra("tag", "discovery_content?id=");
                        mintwo.putExtra("title", jptitle);
                        mintwo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mintwo);
                    } else if (jptype.equals("3")) {
                        Intent mintthr = new Intent(context, YHQActivity.class);
                        mintthr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mintthr);
                    } else if (jptype.equals("5")) {
                        LogUtils.e("确实等于5~~~~");
                        //获取活动详情
                        Intent mintfour = new Intent(context, WebViewActivity.class);
                        mintfour.putExtra("id", Integer.parseInt(jpdataid));
                        mintfour.putExtra("tag", "get_news_content?id=");
                        mintfour.putExtra("title", "活动详情");
                        mintfour.putExtra("pic", "http://app.shop.example/public/static/image/20171101/db184ff634c205561a35999395f3f15f.png");
                        mintfour.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mintfour);
                    }else if (URLUtil.isNetworkUrl(message)) {
                        Intent mintfive = new Intent(context, OnlyWebActivity.class);
                        mintfive.putExtra("url", message);
                        mintfive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mintfive);
                    }
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.e("用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Reads the new connection state, which defaults to false when the extra is
                // absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.e("Unhandled intent - " + intent.getAction());
            }
        }
    }
}
