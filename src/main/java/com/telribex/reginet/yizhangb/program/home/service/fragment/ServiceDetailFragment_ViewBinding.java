/*
 * Connects a ServiceDetailFragment to the views of its layout and later disconnects it. The
 * constructor looks up each view by id under the given root, casts it and stores it in the
 * fragment's matching field. Six of these views (tv_submi, yuyue_carBt, yuyue_dizhiBt,
 * yuyue_timeBt, yuyue_remarkBt, yuyue_cardBt) also get a click listener that forwards to the
 * fragment's onClick. Those six views are also kept in this object so that unbind() can detach
 * their listeners. unbind() may run only once after construction: it clears every field it set and
 * throws on a second call.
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
 * target is non-null from construction until unbind(). The six View fields exist only so unbind()
 * can reach the clickable views and remove their listeners.
 */
public class ServiceDetailFragment_ViewBinding implements Unbinder {
    private ServiceDetailFragment target;

    private View submitView;
    private View carBtView;
    private View dizhiBtView;
    private View timeBtView;
    private View remarkBtView;
    private View cardBtView;

    /**
     * source is the root view to search. Every lookup is a required one, so a layout missing any
     * id throws from ButterKnife, with the quoted field description in the message. The order of
     * lookups does not matter, since each writes a different field.
     */
    public ServiceDetailFragment_ViewBinding(final ServiceDetailFragment target, View source) {
        this.target = target;

        View view;
        target.bannerFragment = Utils.findRequiredViewAsType(source, R.id.banner_fragment, "field 'bannerFragment'", MyBanner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceVip = Utils.findRequiredViewAsType(source, R.id.tv_price_vip, "field 'tvPriceVip'", TextView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.yuyueDizhiTv = Utils.findRequiredViewAsType(source, R.id.yuyue_dizhiTv, "field 'yuyueDizhiTv'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.yuyueTimeTv = Utils.findRequiredViewAsType(source, R.id.yuyue_timeTv, "field 'yuyueTimeTv'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.yuyueRemarkTv = Utils.findRequiredViewAsType(source, R.id.yuyue_remarkTv, "field 'yuyueRemarkTv'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submi, "field 'tvSubmi' and method 'onClick'");
        target.tvSubmi = Utils.castView(view, R.id.tv_submi, "field 'tvSubmi'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled. It hands the clicked View to the fragment's single onClick, which receives
        // all six buttons and can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivImgDefault = Utils.findRequiredViewAsType(source, R.id.iv_img_default, "field 'ivImgDefault'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_carBt, "field 'yuyueCarBt' and method 'onClick'");
        target.yuyueCarBt = Utils.castView(view, R.id.yuyue_carBt, "field 'yuyueCarBt'", RelativeLayout.class);
        carBtView = view;
        // Same forwarding as for tv_submi: a tap on the car row reaches the same onClick with this
        // view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt' and method 'onClick'");
        target.yuyueDizhiBt = Utils.castView(view, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt'", RelativeLayout.class);
        dizhiBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_timeBt, "field 'yuyueTimeBt' and method 'onClick'");
        target.yuyueTimeBt = Utils.castView(view, R.id.yuyue_timeBt, "field 'yuyueTimeBt'", RelativeLayout.class);
        timeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yuyue_remarkBt, "field 'yuyueRemarkBt' and method 'onClick'");
        target.yuyueRemarkBt = Utils.castView(view, R.id.yuyue_remarkBt, "field 'yuyueRemarkBt'", RelativeLayout.class);
        remarkBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.yuyueCardTv = Utils.findRequiredViewAsType(source, R.id.yuyue_cardTv, "field 'yuyueCardTv'", TextView.class);
        // Unlike the car store detail binding, yuyue_cardBt is clickable here and is kept in
        // cardBtView so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.yuyue_cardBt, "field 'yuyueCardBt' and method 'onClick'");
        target.yuyueCardBt = Utils.castView(view, R.id.yuyue_cardBt, "field 'yuyueCardBt'", RelativeLayout.class);
        cardBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Copies target into a local and nulls the field before clearing anything, so a second
     * unbind() reaches the null check and throws instead of running again.
     */
    @Override
    public void unbind() {
        ServiceDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bannerFragment = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvPriceVip = null;
        target.tvCar = null;
        target.tvCarInfo = null;
        target.tvAddress = null;
        target.yuyueDizhiTv = null;
        target.tvTime = null;
        target.yuyueTimeTv = null;
        target.tvRemark = null;
        target.yuyueRemarkTv = null;
        target.etRemark = null;
        target.tvSubmi = null;
        target.rl = null;
        target.ivImgDefault = null;
        target.yuyueCarBt = null;
        target.imageView1 = null;
        target.yuyueDizhiBt = null;
        target.ivTime = null;
        target.yuyueTimeBt = null;
        target.ivRemark = null;
        target.yuyueRemarkBt = null;
        target.tvCount = null;
        target.yuyueCardTv = null;
        target.yuyueCardBt = null;

        // Each listener is an anonymous class that captures the fragment. Detaching all six stops
        // the views from keeping the fragment reachable after unbind(), and nulling the fields
        // releases the views from this object.
        submitView.setOnClickListener(null);
        submitView = null;
        carBtView.setOnClickListener(null);
        carBtView = null;
        dizhiBtView.setOnClickListener(null);
        dizhiBtView = null;
        timeBtView.setOnClickListener(null);
        timeBtView = null;
        remarkBtView.setOnClickListener(null);
        remarkBtView = null;
        cardBtView.setOnClickListener(null);
        cardBtView = null;
    }
}
