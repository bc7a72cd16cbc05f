/*
 * Supplies the pages and tab views for the service order tabs. There is one page per title, and
 * each is a new ServiceOrderFragment built from an index that getItem derives from the tab
 * position. getTabView builds a custom tab from the title and the icon resource at the same index,
 * and tolerates either array being null or shorter than the tab count.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.order.service.fragment.ServiceOrderFragment;

public class ServiceOrderTabAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Context context;
    private int[] imageView;

    public ServiceOrderTabAdapter(Context context, FragmentManager fm, String titles[], int[] imageView) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.imageView = imageView;
    }


    // return the Fragment associated with a specified position
    // 返回与指定的位置相关的 Fragment
    @Override
    public Fragment getItem(int position) {
        // 获取订单Fragment
        int currentTabIndex;

        // Positions 1 to 4 map to 0 to 3 (one less than the position). Position 0 and any position
        // beyond 4 map to 100.
        switch (position) {
            case 0:
                currentTabIndex = 100;
                break;
            case 1:
                currentTabIndex = 0;
                break;
            case 2:
                currentTabIndex = 1;
                break;
            case 3:
                currentTabIndex = 2;
                break;
            case 4:
                currentTabIndex = 3;
                break;
            default:
                currentTabIndex = 100;
                break;
        }
        return ServiceOrderFragment.newInstance(currentTabIndex);
    }

    @Override
    public int getCount() {
        // The tab count follows titles alone. The icon array may be shorter, which getTabView
        // guards against.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return (titles == null || position >= titles.length) ? "" : titles[position]; // 页卡标题
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the root's layout params from tab_title are not applied
        // until the caller attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_title, null);
        TextView tv = view.findViewById(R.id.tab_Dial_Tv);
        ImageView img = view.findViewById(R.id.tab_Dial_Img);
        if (titles != null && position < titles.length) {
            tv.setText(titles[position]);
        }
        if (imageView != null && position < imageView.length) {
            img.setImageResource(imageView[position]);
        }
        return view;
    }
}
