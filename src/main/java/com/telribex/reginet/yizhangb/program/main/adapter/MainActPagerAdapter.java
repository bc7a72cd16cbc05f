/*
 * Backs the main screen's pager: the pager asks getCount for the number of pages and getItem for
 * the fragment at a position, and both are answered straight from the list.
 */
package com.telribex.reginet.yizhangb.program.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment per bottom tab, in list order.
 */
public class MainActPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so changes to the caller's list change the pages. A position
     * outside 0 to size minus one makes getItem throw.
     */
    private List<Fragment> fragmentList;

    public MainActPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
