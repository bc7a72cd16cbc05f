/*
 * Builds booking times as half-hour slots between beginHour and endHour, including endHour:00.
 * getNearlyTime picks the first free slot. alertBottomWheelOption shows a dialog with two
 * NumberPickers, one for the day and one for the time. Both methods use slots(), which drops
 * today's slots that are less than 30 minutes away. The result string joins date() and a slot with
 * a space.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Booking times: half-hour slots from beginHour to endHour, as "yyyy-MM-dd HH:mm".
 */
public class TimeSelectorUtil {
    /**
     * Each index doubles as a day offset from today: 0 is today, 1 is tomorrow, 2 is the day
     * after.
     */
    private static final String[] DAY_NAMES = {"今天", "明天", "后天"};

    public interface OnWheelViewClick {
        void onClick(String time);
    }

    /** The earliest slot at least half an hour from now; past endHour it is tomorrow's first. */
    public static String getNearlyTime(int beginHour, int endHour) {
        Calendar day = Calendar.getInstance();
        List<String> slots = slots(day, beginHour, endHour);
        // For example, at 21:00 with endHour 20 today has no slots, so the method moves to
        // tomorrow and returns its first slot, beginHour:00.
        if (slots.isEmpty()) {
            day.add(Calendar.DAY_OF_YEAR, 1);
            slots = slots(day, beginHour, endHour);
        }
        return date(day) + " " + slots.get(0);
    }

    /** A dialog with a day wheel (today and the next two days) and a time wheel. */
    public static void alertBottomWheelOption(Context context, final int beginHour, final int endHour, final OnWheelViewClick listener) {
        final NumberPicker dayPicker = new NumberPicker(context);
        final NumberPicker timePicker = new NumberPicker(context);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(DAY_NAMES.length - 1);
        dayPicker.setDisplayedValues(DAY_NAMES);
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Changing the day rebuilds the time wheel, because only today's list is cut short
                // by the current time.
                fillTimes(timePicker, newVal, beginHour, endHour);
            }
        });
        fillTimes(timePicker, 0, beginHour, endHour);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(dayPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(timePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context)
                .setTitle("选择服务时间")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] times = timePicker.getDisplayedValues();
                        // The "--" placeholder means the chosen day has no slots left, so the
                        // listener is not called.
                        if (times != null && times.length > 0 && !"--".equals(times[timePicker.getValue()])) {
                            // The date is taken again from the picker's offset when OK is pressed,
                            // not when the dialog opened.
                            listener.onClick(date(dayOffset(dayPicker.getValue())) + " " + times[timePicker.getValue()]);
                        }
                    }
                })
                .show();
    }

    private static void fillTimes(NumberPicker picker, int dayIndex, int beginHour, int endHour) {
        List<String> slots = slots(dayOffset(dayIndex), beginHour, endHour);
        // The old array is cleared before the range changes, so the picker's range and its
        // displayed values never disagree in length while the range is being changed.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets a range of one item, to hold the "--" placeholder.
        picker.setMaxValue(Math.max(slots.size() - 1, 0));
        picker.setDisplayedValues(slots.isEmpty() ? new String[]{"--"} : slots.toArray(new String[0]));
        picker.setValue(0);
    }

    private static Calendar dayOffset(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return day;
    }

    /** Slots of that day; for today only those at least 30 minutes ahead. */
    private static List<String> slots(Calendar day, int beginHour, int endHour) {
        Calendar now = Calendar.getInstance();
        // The year is compared as well, so the same day-of-year in another year is not taken for
        // today.
        boolean today = day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                && day.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        // Minutes since midnight plus 30. For example, at 14:10 earliest is 880, so the first slot
        // kept is 900, which is 15:00.
        int earliest = today ? now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 30 : 0;
        List<String> slots = new ArrayList<>();
        // Steps of 30 minutes up to and including endHour * 60. With hours 8 and 20 this gives 25
        // slots, from 08:00 to 20:00.
        for (int minute = beginHour * 60; minute <= endHour * 60; minute += 30) {
            if (minute >= earliest) {
                slots.add(String.format(Locale.CHINA, "%02d:%02d", minute / 60, minute % 60));
            }
        }
        return slots;
    }

    private static String date(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }
}
