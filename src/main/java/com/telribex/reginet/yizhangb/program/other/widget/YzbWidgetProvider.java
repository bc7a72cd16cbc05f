package com.telribex.reginet.yizhangb.program.other.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面小部件: the drawing is done by YzbWidgetService, which this starts while a widget is on
 * the home screen and stops when the last one is removed.
 */
public class YzbWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // onUpdate runs when a widget is added and on every update period. Starting a service that
        // is already running only delivers another start to it.
        context.startService(new Intent(context, YzbWidgetService.class));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // onDisabled is called only when the last widget instance is removed. Removing one of
        // several does not stop the service.
        context.stopService(new Intent(context, YzbWidgetService.class));
    }
}
