package com.telribex.reginet.yizhangb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dialog that picks a time between a start and an end time ("yyyy-MM-dd HH:mm") and hands the pick
 * back in the same format. YMDHM picks day, hour and minute; YMDAMPM picks day and whole hour.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMDHM, YMDAMPM
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context context;
    private final ResultHandler resultHandler;
    private final Date startDate;
    private final Date endDate;
    private boolean isLoop = true;
    private MODE mode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.resultHandler = resultHandler;
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        // every day from the start day up to the end time
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        final List<String> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(startDate);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        while (!day.getTime().after(endDate)) {
            days.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DATE, 1);
        }
        final NumberPicker dayPicker = picker(days.size() - 1);
        dayPicker.setDisplayedValues(days.toArray(new String[0]));
        final NumberPicker hourPicker = picker(23);
        final NumberPicker minutePicker = picker(59);
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        hourPicker.setValue(start.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(start.get(Calendar.MINUTE));

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(dayPicker);
        layout.addView(hourPicker);
        if (mode == MODE.YMDHM) {
            layout.addView(minutePicker);
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int minute = mode == MODE.YMDHM ? minutePicker.getValue() : 0;
                        Date picked = parse(days.get(dayPicker.getValue())
                                + String.format(Locale.CHINA, " %02d:%02d", hourPicker.getValue(), minute));
                        // keep the pick inside the allowed range
                        if (picked.before(startDate)) {
                            picked = startDate;
                        } else if (picked.after(endDate)) {
                            picked = endDate;
                        }
                        resultHandler.handle(format.format(picked));
                    }
                })
                .show();
    }

    private NumberPicker picker(int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(isLoop);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private Date parse(String time) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
