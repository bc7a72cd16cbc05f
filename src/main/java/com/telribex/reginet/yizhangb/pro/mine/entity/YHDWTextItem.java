/*
 * Represents one amount option as a list row rendered into item_yhdw through IMultiItem. It shows
 * chong after the currency sign and, when song is non-empty, a second line built around song with
 * points text. The values come in through the setters before the adapter calls convert.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import android.text.TextUtils;
import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class YHDWTextItem implements IMultiItem {

    /**
     * Public and never read inside this class.
     */
    public int type;

    private String chong;
    private String song;

    @Override
    public int getLayoutRes() {
        return R.layout.item_yhdw;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Logs both values joined together on every bind.
        LogUtils.e(chong+song);
        holder.setText(R.id.yhdw_chong,"￥"+chong);
        // A null or empty song hides the second line. For example, chong "50" with song "5" shows
        // "￥50" and "送5积分".
        if(TextUtils.isEmpty(song)){
            holder.find(R.id.yhdw_song).setVisibility(View.GONE);
        }else {
            holder.setText(R.id.yhdw_song,"送"+song+"积分");
        }
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    public String getChong() {
        return chong;
    }

    public void setChong(String chong) {
        this.chong = chong;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }
}
