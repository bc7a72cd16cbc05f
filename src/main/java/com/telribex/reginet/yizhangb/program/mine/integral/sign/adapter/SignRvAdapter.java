/*
 * Renders a fixed seven-cell sign-in strip in a RecyclerView. Each cell shows a day label, a
 * reward text and a state icon: not signed, signed or gift. onBindViewHolder works out every cell
 * from the current signDay and giftDays. The setters replace those fields and call
 * notifyDataSetChanged, so all seven cells are rebound. Once signDay passes 7, the strip shows the
 * block of seven days that ends on the next multiple of 7. A tap reads the number back out of the
 * cell's day label and passes it to the listener, if one is set.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.sign.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.integral.sign.interfaces.OnSignClickListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

public class SignRvAdapter extends RecyclerView.Adapter<SignRvAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Number of days signed; 0 means never signed, and values above 7 move the strip to a later
     * block of seven days.
     */
    private int signDay;//签到的天数
    /**
     * Day numbers that show a gift; values from 1 to 7 count only while signDay is at most 7, and
     * larger values count only once signDay is above 7.
     */
    private List<Integer> giftDays;//设置礼包的天数
    /**
     * May stay null; the click handler checks for it when the tap happens.
     */
    private OnSignClickListener listener;//监听事件

    public SignRvAdapter(Context context, int signDay, List<Integer> giftDays) {
        this.context = context;
        this.signDay = signDay;
        this.giftDays = giftDays;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            if (position == 7) {
                holder.iv_right_line.setVisibility(View.VISIBLE);
            } else {
                holder.iv_right_line.setVisibility(View.GONE);
            }

            // Only the first cell draws the left connecting line.
            if (position == 0) {
                holder.iv_left_line.setVisibility(View.VISIBLE);
            } else {
                holder.iv_left_line.setVisibility(View.GONE);
            }

            // Records the state painted so far (0 not signed, 1 signed, 2 gift), so the gift loop
            // below can restore the right icon on cells that are not gifts.
            int sign = 0;
            if (signDay != 0) {//签到过
                // signDay is rounded up to the next multiple of 7. For example, 10 gives yu 3 and
                // newSignDay 14, so the labels run from 8 to 14 days.
                if (signDay > 7) {
                    int yu = signDay % 7;
                    int newSignDay;//跟新的当前连续签到天数
                    if (yu == 0) {
                        newSignDay = signDay;
                    } else {
                        newSignDay = signDay + (7 - yu);
                    }

                    // Cell 0 shows newSignDay - 6 and cell 6 shows newSignDay, so the day labels
                    // stay consecutive.
                    int num = position + newSignDay - 6;
                    holder.tv_day.setText(num + "天");
                    // signDay falls on the last cell of its block, for example 14, so all seven
                    // cells are drawn as signed.
                    if (yu == 0) {//这种情况只发生在签到超过7天的，并且，今天正好是7的倍数
                        holder.tv_integral.setText("+5");
                        holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                        holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_sign);

                        sign = 1;
                    } else {
                        // With signDay 10 (yu 3), positions 0 to 2 (days 8 to 10) are signed and
                        // positions 3 to 6 are not.
                        if (position >= yu) {//表示未签到的
                            holder.tv_integral.setText("+5");
                            holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                            holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_normal);
                        } else {//表示已签到的
                            holder.tv_integral.setText("+5");
                            holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                            holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_sign);

                            sign = 1;
                        }
                    }
                } else {
                    // Inside the first week, day n sits at position n-1, and the first signDay
                    // cells are signed.
                    holder.tv_day.setText((position + 1) + "天");
                    if (position >= signDay) {//表示未签到的
                        holder.tv_integral.setText("+5");
                        holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                        holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_normal);
                    } else {//表示已签到的
                        holder.tv_integral.setText("+5");
                        holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                        holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_sign);

                        sign = 1;
                    }
                }
            } else {//没有签到过
                holder.tv_day.setText((position + 1) + "天");
                holder.tv_integral.setText("+5");
                holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_normal);
            }


            // Each gift entry is checked against this cell in turn, and a match overrides the text
            // and icon set above.
            if (giftDays != null && giftDays.size() > 0) {
                for (int temp : giftDays) {
                    if (temp > 0 && temp <= 7 && signDay <= 7) {
                        // A gift day d sits at position d-1, for example day 3 at position 2.
                        if (position == temp - 1) {//对应显示礼包
                            LogUtils.e("position:" + position);
                            sign = 2;
                            holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_gift);
                            holder.tv_integral.setText("礼包");
                            holder.tv_integral.setTextColor(Color.parseColor("#f53557"));
                        } else if (sign != 2) {
                            holder.tv_integral.setText("+5");
                            holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                            // A cell already marked as a gift (sign 2) is not repainted by later
                            // passes, so its gift icon and label stay together.
                            if (sign == 0) {//刚进入签到页面的初始化
                                holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_normal);
                            } else if (sign == 1) {//表示当先在的是已签到的，因为我们是顺序的，所以他的下一个一定也是已签到的;
                                holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_sign);
                            }

                        }
                    } else if (temp > 7 && signDay > 7) {//签到超过7天了，需要按第二页的数据展示
                        int yu = signDay % 7;
                        int newSignDay;//更新的当前连续签到天数
                        if (yu == 0) {
                            newSignDay = signDay;
                        } else {
                            newSignDay = (7 - yu) + signDay;
                        }

                        // Gift days outside the visible block, for example 20 while the strip
                        // shows 8 to 14, leave the cell unchanged.
                        if (temp >= (newSignDay - 6) && temp <= newSignDay) {//temp必须在显示礼包的范围内；
                            int tYu = temp % 7;
                            // A multiple of 7 falls on the last cell; any other day d goes to
                            // position d % 7 - 1. For example, 12 goes to position 4, which shows
                            // 12 days.
                            if (tYu == 0) {//表示是7的倍数
                                if (position == 6) {
                                    sign = 2;
                                    holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_gift);
                                    holder.tv_integral.setText("礼包");
                                    holder.tv_integral.setTextColor(Color.parseColor("#f53557"));
                                }
                            } else {
                                tYu = tYu - 1;
                                if (tYu == position) {
                                    sign = 2;
                                    holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_gift);
                                    holder.tv_integral.setText("礼包");
                                    holder.tv_integral.setTextColor(Color.parseColor("#f53557"));
                                }
                            }
                        } else if (sign != 2) {
                            holder.tv_integral.setText("+5");
                            holder.tv_integral.setTextColor(Color.parseColor("#666666"));
                            if (sign == 0) {//刚进入签到页面的初始化
                                holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_normal);
                            } else if (sign == 1) {//表示当先在的是已签到的，因为我们是顺序的，所以他的下一个一定也是已签到的;
                                holder.iv_middle_img.setImageResource(R.mipmap.icon_integral_state_sign);
                            }
                        }
                    }
                }
            }

            // The listener is read when the tap happens, so one set after binding still receives
            // clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        String s = holder.tv_day.getText().toString().trim();
                        // Every label is a number followed by one character, so dropping the last
                        // character leaves the day, for example "12天" gives 12.
                        String day = s.substring(0, s.length() - 1);//获取天数，
                        LogUtils.e("day:" + day);
                        listener.onItemClick(position, Integer.parseInt(day));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 设置签到的天数，刷新页面*/
    public void setSignDay(int signDay) {
        this.signDay = signDay;
        notifyDataSetChanged();
    }

    /*设置礼包的天数，刷新页面*/
    public void setgiftDay(List<Integer> giftDays) {
        this.giftDays = giftDays;
        notifyDataSetChanged();
    }

    /*设置签到的天数，和礼包天数，刷新页面*/
    public void setSignDayAndGiftDay(int signDay, List<Integer> giftDays) {
        this.signDay = signDay;
        this.giftDays = giftDays;
        notifyDataSetChanged();
    }

    /*设置监听事件*/
    public void setOnItemClickListener(OnSignClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always seven cells, at positions 0 to 6, whatever signDay is.
        return 7;
    }

    /**
     * Looks up the child views of item_rv_sign once per holder, so binding does not search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_middle_img;
        private final ImageView iv_right_line;
        private final ImageView iv_left_line;
        private final TextView tv_integral;
        private final TextView tv_day;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_middle_img = itemView.findViewById(R.id.iv_middle_img);
            iv_right_line = itemView.findViewById(R.id.iv_right_line);
            iv_left_line = itemView.findViewById(R.id.iv_left_line);
            tv_integral = itemView.findViewById(R.id.tv_integral);
            tv_day = itemView.findViewById(R.id.tv_day);
        }
    }
}
