package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;

import java.util.List;

/**
 * 描述: Fragment viewpager适配器 of the older screens: the current ShopOrderVpAdapter (titles,
 * optional tab icons, getTabView) under its old name.
 */
public class WdddVpAdapter extends ShopOrderVpAdapter {

    /**
     * This passes everything to ShopOrderVpAdapter and adds no behaviour. Titles pair with list by
     * index.
     */
    public WdddVpAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm, list, titles);
    }

    /**
     * This variant also passes a context and an int array for the tab icons.
     */
    public WdddVpAdapter(Context context, FragmentManager fm, List<Fragment> list, String[] titles, int[] imageView) {
        super(context, fm, list, titles, imageView);
    }
}
