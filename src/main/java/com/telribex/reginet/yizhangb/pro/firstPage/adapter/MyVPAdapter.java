/*
 * Supplies banner pages to a pager, one full-size ImageView per entry that Glide fills from its
 * image_url.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.VPentity;

import java.util.List;

/**
 * 轮播图: one image page per banner, for the RollPagerView it is made for.
 */
public class MyVPAdapter extends PagerAdapter {

    private List<VPentity.DataBean> list;
    private Context context;

    public MyVPAdapter(RollPagerView viewPager, List<VPentity.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Throws if the list given to the constructor was null.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is built for every page shown; pages are not reused.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the image asynchronously, so the page can appear empty until it arrives.
        Glide.with(context).load(list.get(position).getImage_url()).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as its key.
        container.removeView((View) object);
    }
}
