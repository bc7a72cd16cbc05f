/*
 * Connects a CarStoreDetailFragment to the views of its layout and later disconnects it. The
 * constructor looks up each view by id under the given root, casts it and stores it in the
 * fragment's matching field. Four of these views (tv_submi, yuyue_dizhiBt, yuyue_timeBt,
 * yuyue_remarkBt) also get a click listener that forwards to the fragment's onClick. Those four
 * views are also kept in this object so that unbind() can detach their listeners. unbind() may run
 * only once after construction: it clears every field it set and throws on a second call.
 */
package com.telribex.reginet.yizhangb.program.home.service.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.MyBanner;

/**
 * target is non-null from construction until unbind(). The four View fields exist only so unbind()
 * can reach the views whose listeners it must remove.
 */
public class CarStoreDetailFragment_ViewBinding implements Unbinder {
    private CarStoreDetailFragment target;

    private View submitView;
    private View dizhiBtView;
    private View timeBtView;
    private View remarkBtView;

    /**
     * source is the root view to search. Every lookup is a required one, so a layout missing any
     * of these ids makes ButterKnife throw, with the quoted field description in the message,
     * before the fragment can use any field.
     */
    public CarStoreDetailFragment_ViewBinding(final CarStoreDetailFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_submi, "field 'tvSubmi' and method 'onClick'");
        target.tvSubmi = Utils.castView(view, R.id.tv_submi, "field 'tvSubmi'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled. It passes the clicked View to the fragment's single onClick, which
        // receives all four buttons and can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bannerFragment = Utils.findRequiredViewAsType(source, R.id.banner_fragment, "field 'bannerFragment'", MyBanner.class);
        target.ivImgDefault = Utils.findRequiredViewAsType(source, R.id.iv_img_default, "field 'ivImgDefault'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_price_vip, "field 'tvPriceVip'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        target.yuyueDizhiTv = Utils.findRequiredViewAsType(source, R.id.yuyue_dizhiTv, "field 'yuyueDizhiTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt' and method 'onClick'");
        target.yuyueDizhiBt = Utils.castView(view, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt'", RelativeLayout.class);
        dizhiBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.yuyueTimeTv = Utils.findRequiredViewAsType(source, R.id.yuyue_timeTv, "field 'yuyueTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_timeBt, "field 'yuyueTimeBt' and method 'onClick'");
        target.yuyueTimeBt = Utils.castView(view, R.id.yuyue_timeBt, "field 'yuyueTimeBt'", RelativeLayout.class);
        timeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.yuyueCardTv = Utils.findRequiredViewAsType(source, R.id.yuyue_cardTv, "field 'yuyueCardTv'", TextView.class);
        // yuyue_cardBt is stored as a field only; unlike the other yuyue_*Bt rows here, it gets no
        // click listener.
        target.yuyueCardBt = Utils.findRequiredViewAsType(source, R.id.yuyue_cardBt, "field 'yuyueCardBt'", RelativeLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
        target.yuyueRemarkTv = Utils.findRequiredViewAsType(source, R.id.yuyue_remarkTv, "field 'yuyueRemarkTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_remarkBt, "field 'yuyueRemarkBt' and method 'onClick'");
        target.yuyueRemarkBt = Utils.castView(view, R.id.yuyue_remarkBt, "field 'yuyueRemarkBt'", RelativeLayout.class);
        remarkBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    /**
     * Copies target into a local and nulls the field before clearing anything, so a second
     * unbind() reaches the null check and throws instead of running again.
     */
    @Override
    public void unbind() {
        CarStoreDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSubmi = null;
        target.bannerFragment = null;
        target.ivImgDefault = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvPriceVip = null;
        target.tvCount = null;
        target.tvAddress = null;
        target.imageView1 = null;
        target.yuyueDizhiTv = null;
        target.yuyueDizhiBt = null;
        target.tvTime = null;
        target.ivTime = null;
        target.yuyueTimeTv = null;
        target.yuyueTimeBt = null;
        target.tvCard = null;
        target.ivCard = null;
        target.yuyueCardTv = null;
        target.yuyueCardBt = null;
        target.tvRemark = null;
        target.etRemark = null;
        target.ivRemark = null;
        target.yuyueRemarkTv = null;
        target.yuyueRemarkBt = null;
        target.rl = null;

        // Each listener is an anonymous class that captures the fragment. Removing the listeners
        // stops the views from keeping the fragment reachable after unbind(), and nulling the
        // fields releases the views from this object.
        submitView.setOnClickListener(null);
        submitView = null;
        dizhiBtView.setOnClickListener(null);
        dizhiBtView = null;
        timeBtView.setOnClickListener(null);
        timeBtView = null;
        remarkBtView.setOnClickListener(null);
        remarkBtView = null;
    }
}
