/*
 * Supplies a tab pager with a fixed list of fragments and a matching array of titles. Pages are
 * created through FragmentStatePagerAdapter, which saves and restores fragment state through the
 * given FragmentManager.
 */
package com.telribex.reginet.yizhangb.program.shop.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ShopTabAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private List<Fragment> fragmentList;
    /**
     * Read by position alongside fragmentList, so it must have at least as many entries as there
     * are fragments.
     */
    private final String[] titles;

    public ShopTabAdapter(List<Fragment> fragmentList, String[] titles, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
        this.fm = fm;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so a titles array shorter than the fragment list throws here.
        return titles[position];
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance for this position rather than creating a new one.
        return fragmentList.get(position);
    }

}
