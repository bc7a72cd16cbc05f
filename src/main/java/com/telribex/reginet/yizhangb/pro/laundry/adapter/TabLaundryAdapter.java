/*
 * Serves a fixed list of fragments to a ViewPager, with each page title taken from a parallel list
 * at the same position.
 */
package com.telribex.reginet.yizhangb.pro.laundry.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 洗衣分类标签页适配器: one LaundryFragment per title, in the same order.
 */
public class TabLaundryAdapter extends FragmentPagerAdapter {

    /**
     * getCount follows fragments, so titles needs at least as many entries or getPageTitle throws.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public TabLaundryAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabLaundryAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Arrays.asList wraps the array, so later writes to the array change the titles shown.
        this(fm, fragments, Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment yet for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
