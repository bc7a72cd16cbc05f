/*
 * Gives a ViewPager a fixed list of Fragments and their page titles. For custom tabs, getTabView
 * inflates a layout with a title and an icon, taken from parallel arrays indexed by page position.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

/**
 * 描述: Fragment  viewpager适配器
 */
public class ShopOrderVpAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> list;
    private String[] titles;
    private int[] imageView;

    /**
     * This constructor leaves context and imageView null, so getTabView relies on the
     * five-argument constructor.
     */
    public ShopOrderVpAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    public ShopOrderVpAdapter(Context context, FragmentManager fm, List<Fragment> list, String[] titles, int[] imageView) {
        super(fm);
        this.context = context;
        this.list = list;
        this.titles = titles;
        this.imageView = imageView;
    }

    @Override
    public Fragment getItem(int position) {
        LogUtils.e("position:"+position);
        // A null list yields null here and a count of zero from getCount. Otherwise the position
        // is passed straight to list.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles array or an out-of-range position yields an empty title rather than an
        // exception. For example, with 3 titles, position 3 or -1 gives "".
        return titles != null && titles.length > position && position >= 0 ? titles[position] : "";
    }
    public View getTabView(int position) {
        return getTabView(position, -1);
    }
    /**
     * color is a color resource id, and -1 keeps the layout's own text color. Unlike getPageTitle,
     * titles and imageView are indexed directly here, so both arrays need an entry for every
     * position requested.
     */
    public View getTabView(int position, int color) {
        // With a null parent, layout params from the root of tab_title are not applied until the
        // caller attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_title, null);
        TextView textView = view.findViewById(R.id.tab_Dial_Tv);
        if (color != -1) {
            textView.setTextColor(context.getResources().getColor(color));
        }
        textView.setText(titles[position]);
        ImageView img = view.findViewById(R.id.tab_Dial_Img);
        img.setImageResource(imageView[position]);
        return view;
    }
}
