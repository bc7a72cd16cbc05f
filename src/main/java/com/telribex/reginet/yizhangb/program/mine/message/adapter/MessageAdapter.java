/*
 * Supplies a fragment pager with a fixed list of pages and their tab titles. The FragmentManager
 * asks it for the fragment at a position, the page count and each title. The page list passed in
 * is read on every call.
 */
package com.telribex.reginet.yizhangb.program.mine.message.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessageAdapter extends FragmentPagerAdapter {
    private Context context;
    private String[] titles;
    private final List<Fragment> fragmentList;
    private int[] imageView;
    private final String sessionId;
    public MessageAdapter(Activity context, FragmentManager fm, List<Fragment> fragmentList, String[] titles, int[] imageView, String sessionId) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.titles = titles;
        this.imageView = imageView;
        this.sessionId = sessionId;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array, or a position outside it, yields an empty title instead of an
        // exception; with three titles, position 3 gives "".
        return titles != null && titles.length > position && position>=0 ? titles[position] :"";
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within fragmentList; there is no range check here.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
