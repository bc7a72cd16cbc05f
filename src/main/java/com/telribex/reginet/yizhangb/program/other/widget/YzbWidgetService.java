/*
 * Foreground service that keeps the home-screen widget current. Each start command replaces the
 * Timer and its task; the task fires after 1s and then every 28s, fills the widget layout with
 * time and date, attaches a click action to the wash button and pushes the views. It also starts a
 * weather query whose callback later fills the restriction and condition texts on the same
 * RemoteViews and pushes them again. The push receiver is registered in onCreate and unregistered
 * in onDestroy, so it lives exactly as long as the service.
 */
package com.telribex.reginet.yizhangb.program.other.widget;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.receiver.JPushReceiver;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.WeatherServiceBean;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class YzbWidgetService extends Service {


    /**
     * Set in onStartCommand and read by the timer task, so the task must not run before a start
     * command.
     */
    AppWidgetManager awm;

    //定时器
    Timer timer;

    //定时任务
    TimerTask task;

    //获得我们的窗口布局
    ComponentName appWidgetProvider;

    /**
     * The same instance must be passed to unregisterReceiver in onDestroy.
     */
    private JPushReceiver receiver;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs the service in the foreground under notification id 1 with an empty Notification.
        startForeground(1,new Notification());// 提高service进程优先级
        receiver = new JPushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.jpush.android.intent.REGISTRATION");
        intentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intentFilter.addAction("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION");
        intentFilter.addAction("cn.jpush.android.intent.CONNECTION");
        // The category limits delivery to broadcasts tagged with this package.
        intentFilter.addCategory("com.telribex.reginet.yizhangb");
        registerReceiver(receiver, intentFilter);
    }


    /**
     * 启动定时任务，定时更新桌面部件
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Refetched on each start command.
        awm = AppWidgetManager.getInstance(this);
        // Each start command cancels the previous Timer before creating a new one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        // A new TimerTask is created each time because a TimerTask that has been scheduled once
        // cannot be scheduled again.
        task = new TimerTask() {

            @Override
            public void run() {


                //获取我到桌面的布局
                final RemoteViews view = new RemoteViews(getPackageName(), R.layout.widget_yzb);

                String nowTime = TimeUtil.getNowTime();
                String todayWeek1 = TimeUtil.getTodayWeek();
                // Formats month and day with two digits each, e.g. March 7 becomes "03月07日".
                SimpleDateFormat format2 = new SimpleDateFormat("MM月dd日");
                String time1 = TimeUtil.getTime(TimeUtil.getCurrentTimeInLong(), format2);
                LogUtils.e(nowTime + todayWeek1);
                view.setTextViewText(R.id.tv_count_widget, nowTime + "");
                view.setTextViewText(R.id.tv_freeMem_widget, time1 + " " + todayWeek1);
                LogUtils.e(getPackageName() + "");

                //获取天气信息
                new WeatherQueryImpl().weatherQuery(new WeatherQueryImpl.WeatherInterface() {
                    @Override
                    public void getWeather(WeatherServiceBean weatherServiceBean) {
                        // Runs later on the network thread and changes the same RemoteViews the
                        // outer run uses, so its push also carries the time, date and click intent
                        // already set on it.
                        WeatherServiceBean.DataBean data = weatherServiceBean.getData();
                        if(data!=null){

                            // Each character of the limit becomes a plate digit joined by "和",
                            // e.g. "49" gives "4和" at i=0 and "9" at the last index, so the text
                            // reads "限行:4和9".
                            String code = data.getLimit() + "";
                            // The value "W" is shown as no driving restriction.
                            if (!TextUtils.equals("W", code)) {
                                String rule = "";
                                for (int i = 0; i < code.length(); i++) {
                                    if (i == code.length() - 1) {
                                        rule += code.charAt(i);
                                    } else {
                                        rule += (code.charAt(i) + "和");
                                    }
                                }
                                view.setTextViewText(R.id.setwalk, "限行:" + rule);
                            } else {
                                view.setTextViewText(R.id.setwalk, "不限行");
                            }
                            view.setTextViewText(R.id.weather, weatherServiceBean.getData().getCondition());
                            // Updates every widget instance of YzbWidgetProvider.
                            AppWidgetManager instance = AppWidgetManager.getInstance(YzbWidgetService.this);
                            ComponentName portalBrokenViewName = new ComponentName(YzbWidgetService.this, YzbWidgetProvider.class);
                            instance.updateAppWidget(portalBrokenViewName, view);

                        }
                    }
                });


                //为洗车按钮添加点击事件
                appWidgetProvider = new ComponentName(getApplicationContext(), YzbWidgetProvider.class);
                // The target activity is named by its class string; the extras select the car-wash
                // category and its page title.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), "com.telribex.reginet.yizhangb.program.home.service.ui.ServiceListActivity"));
                intent.putExtra("category_value", "1");
                intent.putExtra("title", "上门洗车");
                // Request code 0 and flags 0 make every run reuse one matching PendingIntent
                // instead of creating another.
                view.setOnClickPendingIntent(R.id.bt_clean, PendingIntent.getActivity(getApplicationContext(), 0, intent, 0));

                // First push, without weather; the weather callback pushes again once its reply
                // arrives.
                awm.updateAppWidget(appWidgetProvider, view);

            }
        };
        // schedule uses fixed delay, so each 28s period counts from when the previous run actually
        // started.
        timer.schedule(task, 1000, 1000 * 28);// 延迟1s后每28s执行一次。

        // Returns the default restart mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so the periodic task stops when the service is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
    }
}
