/*
 * Builds a two-column picker: the left list shows seven days starting today, and the right list
 * shows twelve one-hour slots from 5:00 to 17:00. initData builds both lists on a background
 * thread, then moves to the UI thread to attach adapters and scroll listeners, so the adapters
 * never see the lists before they exist. Each adapter pads its list with two blank rows above and
 * three below. When a list stops scrolling, its listener snaps it to a row boundary and flags the
 * entry in the third visible row as chosen, clearing the entry flagged before, which
 * preLeftPosition and preRightPosition track.
 */
package com.telribex.reginet.yizhangb.test;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeSelectActivity extends BaseActivity {

    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    private TimeLeftAdapter timeLeftAdapter;
    private TimeRightAdapter timeRightAdapter;
    private ArrayList<InfoBean> day_list;


    int y;
    private int month;//月
    private int day;//日
    private int week;//周
    private int hour;//时间


    @Override
    public int getLayoutId() {
        return R.layout.layout_time_select;
    }

    @Override
    public void initData() {
        LogUtils.e("initData:");
        initDateData();

    }

    /**
     * Runs on the UI thread after initDateData has filled day_list and hour_list; both adapters
     * read those lists on every getCount and getView call, so the lists must already be assigned
     * here.
     */
    private void initListViews() {
        timeLeftAdapter = new TimeLeftAdapter();
        timeRightAdapter = new TimeRightAdapter();
        lvLeft.setAdapter(timeLeftAdapter);
        lvLeft.setOnScrollListener(new TimeLeftScrollListener(lvLeft));
        lvLeft.setVerticalScrollBarEnabled(false);//隐藏滚动条
        lvLeft.setScrollbarFadingEnabled(false);
        lvRight.setAdapter(timeRightAdapter);
        lvRight.setOnScrollListener(new TimeRightScrollListener(lvRight));
        lvRight.setVerticalScrollBarEnabled(false);//隐藏滚动条
        lvRight.setScrollbarFadingEnabled(false);


        // An item-selection event on the left list moves the day flag the same way the idle-scroll
        // handler does; the right list has no such listener.
        lvLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("select_position----");
                // Adapter positions are offset by two leading blank rows, so position - 2 is the
                // index into day_list; blank rows give a negative or out-of-range index and are
                // ignored.
                if (position - 2 >= 0 && position - 2 < day_list.size()
                        && preLeftPosition != position - 2) {
                    // The old entry is unflagged before the new one is flagged, so only one day
                    // carries the flag; the remove and add put the same object back at the same
                    // index.
                    if (preLeftPosition != -1) {
                        InfoBean infoBean = day_list.get(preLeftPosition);
                        day_list.remove(preLeftPosition);
                        infoBean.setFlag(false);
                        day_list.add(preLeftPosition, infoBean);
                    }
                    preLeftPosition = position - 2;
                    InfoBean infoBean = day_list.get(preLeftPosition);
                    infoBean.setFlag(true);
                    day_list.remove(preLeftPosition);
                    day_list.add(preLeftPosition, infoBean);
                    timeLeftAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The lists are assigned before runOnUiThread posts initListViews, so the UI thread works with
     * complete lists.
     */
    private void initDateData() {
        LogUtils.e("initDateData:");
        new Thread() {
            @Override
            public void run() {
                day_list = new ArrayList<InfoBean>();
                hour_list = new ArrayList<InfoBean>();
                // One Calendar set to the current time gives the fields below, and initDay then
                // advances it day by day, so these reads must come before the loop.
                Calendar calendar = Calendar.getInstance();

                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0
                // for Sunday and 6 for Saturday; the 周 labels use the same rule.
                week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // Calendar.HOUR is the 12-hour value from 0 to 11; like month, day and week here,
                // it is only logged.
                hour = calendar.get(Calendar.HOUR);
                LogUtils.e("initDateData:" + "month:" + month);
                LogUtils.e("initDateData:" + "day:" + day);
                LogUtils.e("initDateData:" + "week:" + week);
                LogUtils.e("initDateData:" + "hour:" + hour);
                for (int i = 0; i < 7; i++) {
                    initDay(calendar, i);
                }

                // hour_end minus hour_star gives 17 - 5 = 12 slots, each labelled
                // index:00-(index+1):00 and unflagged, so i = 0 gives 5:00-6:00 and i = 11 gives
                // 16:00-17:00.
                int size = hour_end - hour_star;
                for (int i = 0; i < size; i++) {
                    int index = (hour_star + i);
                    otherday_hour_list.add(new InfoBean(index + ":00-" + (index + 1) + ":00", false));
                }
                // hour_list refers to the same object as otherday_hour_list, so flag changes made
                // through hour_list show in both.
                hour_list = otherday_hour_list;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initListViews();
                    }
                });
            }
        }.start();

    }

    private ArrayList<InfoBean> curday_hour_list = new ArrayList<>();
    private ArrayList<InfoBean> otherday_hour_list = new ArrayList<>();
    private ArrayList<InfoBean> hour_list;

    int hour_star = 5;
    int hour_end = 17;

    /**
     * Called for positions 0 to 6 in order with the same calendar. Position 0 keeps today and
     * flags it, and each later position moves one day on, so Calendar rolls month ends over (after
     * January 31 comes 2月1日). The locals hide the month, day and week fields, which keep today's
     * values.
     */
    private void initDay(Calendar calendar, int position) {
        // the calendar is shared across calls, so advance one day per entry after the first
        calendar.add(Calendar.DAY_OF_MONTH, position == 0 ? 0 : 1);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (position == 0) {
            day_list.add(new InfoBean(month + "月" + day + "日" + " 周" + week, true));
        } else {
            day_list.add(new InfoBean(month + "月" + day + "日" + " 周" + week, false));
        }


    }

    /**
     * Snaps the hour list when scrolling stops and flags the hour in the third visible row; the
     * fling and touch-scroll states do nothing.
     */
    class TimeRightScrollListener implements AbsListView.OnScrollListener {

        private final ListView lv;

        public TimeRightScrollListener(ListView lv) {
            this.lv = lv;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:

                    LogUtils.e("开始滑动");
                    // 当不滚动时
                    // 获取滑动的距离的绝对值
                    View c = lv.getChildAt(0);
                    int l = 0 - c.getTop();
                    // One fifth of the list height is taken as the row height for five visible
                    // rows, and d is the part of that row the first child has scrolled above the
                    // top: a height of 500 gives 100, and a top of -80 gives d = 0.8.
                    int single = lv.getMeasuredHeight() / 5;
                    float d = (float) l / (float) single;

                    LogUtils.e("开始滑动----" + lv.getFirstVisiblePosition());
                    int first = lv.getFirstVisiblePosition();
                    if (d < 0.75) {
                        lv.setSelection(first);
                    }
                    if (d > 0.75 && d < 1) {
                        first = first + 1;
                        lv.setSelection(first);
                    }
                    // With 12 hours the adapter has 17 rows, so snapping at the bottom can give a
                    // first of 12 or 13, which is pulled back to 11, the last slot.
                    if (first > hour_list.size() - 1) {
                        first = hour_list.size() - 1;
                        lv.setSelection(first);
                    }
                    // The snapped position is kept in first, since the list lays out again only
                    // later, so the selected row follows the snap. The + 2 here and the - 2 below
                    // cancel out, so hour_list is indexed by the snapped position.
                    int select_position = first + 2;
                    LogUtils.e("select_position----");
                    // Nothing changes if this hour is already flagged; otherwise the old hour is
                    // unflagged, the new one is flagged, and the adapter redraws.
                    if (preRightPosition != select_position - 2) {
                        if (preRightPosition != -1) {
                            InfoBean infoBean = hour_list.get(preRightPosition);
                            hour_list.remove(preRightPosition);
                            infoBean.setFlag(false);
                            hour_list.add(preRightPosition, infoBean);
                        }
                        preRightPosition = select_position - 2;
                        InfoBean infoBean = hour_list.get(preRightPosition);
                        infoBean.setFlag(true);
                        hour_list.remove(preRightPosition);
                        hour_list.add(preRightPosition, infoBean);
                        timeRightAdapter.notifyDataSetChanged();

                    }

                    break;
                case SCROLL_STATE_FLING:

                    //手指做了抛的动作（手指离开屏幕前，用力滑了一下）

                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    //手指正在屏幕上滚动

                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            LogUtils.e("onScroll");
        }
    }

    /**
     * -1 means no hour is flagged yet, since every slot starts unflagged; preLeftPosition starts
     * at 0 because today's entry is created flagged.
     */
    int preRightPosition = -1;
    int preLeftPosition = 0;


    class TimeLeftScrollListener implements AbsListView.OnScrollListener {
        private final ListView lv;

        public TimeLeftScrollListener(ListView lv) {
            this.lv = lv;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:

                    LogUtils.e("开始滑动");
                    // 当不滚动时
                    // 获取滑动的距离的绝对值
                    View c = lv.getChildAt(0);
                    int l = 0 - c.getTop();
                    int single = lv.getMeasuredHeight() / 5;
                    float d = (float) l / (float) single;

                    LogUtils.e("开始滑动----" + lv.getFirstVisiblePosition());
                    int first = lv.getFirstVisiblePosition();
                    // Less than 0.75 of a row keeps the first visible row, and 0.75 up to 1 moves
                    // to the next; a d of exactly 0.75, or 1 and above, leaves first as it is with
                    // no setSelection call.
                    if (d < 0.75) {
                        lv.setSelection(first);
                    }
                    if (d > 0.75 && d < 1) {
                        first = first + 1;
                        lv.setSelection(first);
                    }
                    // With 7 days the adapter has 12 rows, so a snapped first of 7 or 8 is pulled
                    // back to 6, the last day.
                    if (first > day_list.size() - 1) {
                        first = day_list.size() - 1;
                        lv.setSelection(first);
                    }
                    int select_position = first + 2;
                    LogUtils.e("select_position----");
                    if (preLeftPosition != select_position - 2) {
                        if (preLeftPosition != -1) {
                            InfoBean infoBean = day_list.get(preLeftPosition);
                            day_list.remove(preLeftPosition);
                            infoBean.setFlag(false);
                            day_list.add(preLeftPosition, infoBean);
                        }
                        preLeftPosition = select_position - 2;
                        InfoBean infoBean = day_list.get(preLeftPosition);
                        infoBean.setFlag(true);
                        day_list.remove(preLeftPosition);
                        day_list.add(preLeftPosition, infoBean);
                        timeLeftAdapter.notifyDataSetChanged();

                    }

                    break;
                case SCROLL_STATE_FLING:

                    //手指做了抛的动作（手指离开屏幕前，用力滑了一下）

                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    //手指正在屏幕上滚动

                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            LogUtils.e("onScroll");
        }
    }


    /**
     * Serves hour_list with two blank rows before it and three after, so the first and last slots
     * can reach the third visible row.
     */
    class TimeRightAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hour_list.size() + 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no row carries
            // an old selected state; only the flagged entry gets setSelected(true).
            View view = View.inflate(TimeSelectActivity.this, R.layout.item_time_select, null);
            TextView tv = view.findViewById(R.id.tv_content);

            // Positions 0 and 1, and size+2 to size+4, are padding and stay empty; any other
            // position p shows entry p - 2, so position 2 shows the first slot.
            if ((position == 0) || (position == 1) || (position == hour_list.size() + 2) || (position == hour_list.size() + 3) || (position == hour_list.size() + 4)) {
            } else {
                if (hour_list.get(position - 2).isFlag())
                    tv.setSelected(true);
                tv.setText(hour_list.get(position - 2).getTime());
            }


            return view;
        }
    }

    /**
     * Works like TimeRightAdapter but for day_list: 7 days plus 5 padding rows give 12 rows.
     */
    class TimeLeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return day_list.size() + 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("WrongViewCast")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(TimeSelectActivity.this, R.layout.item_time_select, null);

            TextView tv = view.findViewById(R.id.tv_content);
            if ((position == 0) || (position == 1) || (position == day_list.size() + 2) || (position == day_list.size() + 3) || (position == day_list.size() + 4)) {
            } else {
                if (day_list.get(position - 2).isFlag())
                    tv.setSelected(true);
                tv.setText(day_list.get(position - 2).getTime());
            }


            return view;
        }
    }

    /**
     * Holds one row's label and whether it is the current choice; the adapters read both, and the
     * listeners change flag.
     */
    class InfoBean {
        String time;
        boolean flag;

        public InfoBean(String time, boolean flag) {
            this.time = time;
            this.flag = flag;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
