/*
 * Connects a FirstPageFragment0's view fields and click handlers to the views of an inflated
 * layout, and later removes those connections. The constructor looks up each view by resource id
 * inside the given source view and stores it in a field of the fragment. It also attaches
 * debounced listeners that forward clicks to the fragment's single onClick method. The views that
 * carry a listener are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after it has already cleared the fragment's fields. An instance is created once
 * per inflated view and unbound once; a second unbind throws.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mingle.widget.LoadingView;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.MyBanner;
import com.telribex.reginet.yizhangb.view.ObservableScrollView;
import com.telribex.reginet.yizhangb.view.flingswipe.SwipeFlingAdapterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this instance can release every binding with
 * one unbind call when the fragment's view goes away.
 */
public class FirstPageFragment0_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. Setting it to null in unbind also serves as the flag
   * that the bindings are already cleared.
   */
  private FirstPageFragment0 target;

  /**
   * Kept only so unbind can remove the click listener. The fragment's ivScan field points to the
   * same view, but unbind nulls that field before it reaches the listeners.
   */
  private View ivScanView;

  private View firstpagePlaceTvView;

  private View tvFirstPageSearchView;

  private View ivFirstSearchView;

  private View firstActivityBtView;

  /**
   * This field and the next three hold views that are bound only for clicks. The fragment has no
   * field for them, so this object holds the only reference unbind can use to clear their
   * listeners.
   */
  private View rlTuijianView;

  private View rlStoreUnionView;

  private View rlFuliView;

  private View rlEnterpriseView;

  /**
   * source is the root searched for every id, normally the fragment's inflated view. Each id below
   * must exist in it with the stated type, or ButterKnife's Utils throws an IllegalStateException
   * whose message quotes the field or method description. A layout change that removes or retypes
   * one of these views therefore fails here, at bind time, and not later with a
   * NullPointerException.
   */
  public FirstPageFragment0_ViewBinding(final FirstPageFragment0 target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener. The view is first looked up untyped, so the
    // same instance can be cast into the fragment field and also stored here for unbind.
    View view;
    // Views without click handling are found and cast in one call. The Class argument sets the
    // expected type, and a view of any other type makes the bind fail.
    target.bannerFirstTop = Utils.findRequiredViewAsType(source, R.id.banner_first_top, "field 'bannerFirstTop'", MyBanner.class);
    target.rvFirstMoudle = Utils.findRequiredViewAsType(source, R.id.rv_first_moudle, "field 'rvFirstMoudle'", RecyclerView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    target.firstScroll = Utils.findRequiredViewAsType(source, R.id.first_scroll, "field 'firstScroll'", ObservableScrollView.class);
    target.firstRefreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'firstRefreshLayout'", SmartRefreshLayout.class);
    target.loadView0 = Utils.findRequiredViewAsType(source, R.id.loadView0, "field 'loadView0'", LoadingView.class);
    // The description names both the field and the method, so an error message for this id points
    // at both of its uses.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    // castView checks the view already found against ImageView and does not search the hierarchy
    // again.
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // finished on the main thread. A quick double tap therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick with the clicked view.
        // The fragment must tell the nine clickable views apart by the view it receives, for
        // example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstpage_place_tv, "field 'firstpagePlaceTv' and method 'onClick'");
    target.firstpagePlaceTv = Utils.castView(view, R.id.firstpage_place_tv, "field 'firstpagePlaceTv'", TextView.class);
    firstpagePlaceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so the only check is that the id exists in the layout.
    target.firstPageView1 = Utils.findRequiredView(source, R.id.first_page_view1, "field 'firstPageView1'");
    view = Utils.findRequiredView(source, R.id.tv_first_page_search, "field 'tvFirstPageSearch' and method 'onClick'");
    target.tvFirstPageSearch = Utils.castView(view, R.id.tv_first_page_search, "field 'tvFirstPageSearch'", TextView.class);
    tvFirstPageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_search, "field 'ivFirstSearch' and method 'onClick'");
    target.ivFirstSearch = Utils.castView(view, R.id.iv_first_search, "field 'ivFirstSearch'", ImageView.class);
    ivFirstSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTops = Utils.findRequiredViewAsType(source, R.id.rl_tops, "field 'rlTops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.first_activity_bt, "field 'firstActivityBt' and method 'onClick'");
    target.firstActivityBt = Utils.castView(view, R.id.first_activity_bt, "field 'firstActivityBt'", ImageView.class);
    firstActivityBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler views are only located here. Nothing in this class sets an adapter or a layout
    // manager on them.
    target.rvFirstpageService = Utils.findRequiredViewAsType(source, R.id.rv_firstpage_service, "field 'rvFirstpageService'", RecyclerView.class);
    target.rvRecommendService = Utils.findRequiredViewAsType(source, R.id.rv_recommend_service, "field 'rvRecommendService'", RecyclerView.class);
    target.rvMoreService = Utils.findRequiredViewAsType(source, R.id.rv_more_service, "field 'rvMoreService'", RecyclerView.class);
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvWeather1 = Utils.findRequiredViewAsType(source, R.id.tv_weather1, "field 'tvWeather1'", TextView.class);
    target.tvWeather2 = Utils.findRequiredViewAsType(source, R.id.tv_weather2, "field 'tvWeather2'", TextView.class);
    target.tvWeather3 = Utils.findRequiredViewAsType(source, R.id.tv_weather3, "field 'tvWeather3'", TextView.class);
    target.tvWeather4 = Utils.findRequiredViewAsType(source, R.id.tv_weather4, "field 'tvWeather4'", TextView.class);
    target.llWeather5 = Utils.findRequiredViewAsType(source, R.id.ll_weather5, "field 'llWeather5'", LinearLayout.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
    target.rvServiceCar = Utils.findRequiredViewAsType(source, R.id.rv_service_car, "field 'rvServiceCar'", RecyclerView.class);
    target.llOtherServiceCar = Utils.findRequiredViewAsType(source, R.id.ll_other_service_car, "field 'llOtherServiceCar'", LinearLayout.class);
    target.rvServiceFamily = Utils.findRequiredViewAsType(source, R.id.rv_service_family, "field 'rvServiceFamily'", RecyclerView.class);
    target.llOtherServiceFamily = Utils.findRequiredViewAsType(source, R.id.ll_other_service_family, "field 'llOtherServiceFamily'", LinearLayout.class);
    target.llOtherServiceCarPoint = Utils.findRequiredViewAsType(source, R.id.ll_other_service_car_point, "field 'llOtherServiceCarPoint'", LinearLayout.class);
    target.llOtherServiceFamilyPoint = Utils.findRequiredViewAsType(source, R.id.ll_other_service_family_point, "field 'llOtherServiceFamilyPoint'", LinearLayout.class);
    target.llWeatherTitle = Utils.findRequiredViewAsType(source, R.id.ll_weather_title, "field 'llWeatherTitle'", LinearLayout.class);
    target.llRecommendService = Utils.findRequiredViewAsType(source, R.id.ll_recommend_service, "field 'llRecommendService'", LinearLayout.class);
    target.llMoreService = Utils.findRequiredViewAsType(source, R.id.ll_more_service, "field 'llMoreService'", LinearLayout.class);
    target.rvServicePerson = Utils.findRequiredViewAsType(source, R.id.rv_service_person, "field 'rvServicePerson'", RecyclerView.class);
    target.llOtherServicePersonPoint = Utils.findRequiredViewAsType(source, R.id.ll_other_service_person_point, "field 'llOtherServicePersonPoint'", LinearLayout.class);
    target.llOtherServicePerson = Utils.findRequiredViewAsType(source, R.id.ll_other_service_person, "field 'llOtherServicePerson'", LinearLayout.class);
    // The swipe views and the banners below are likewise only found and typed. No adapter, data or
    // listener is attached to them here.
    target.sfavServiceCar = Utils.findRequiredViewAsType(source, R.id.sfav_service_car, "field 'sfavServiceCar'", SwipeFlingAdapterView.class);
    target.sfavServiceFamily = Utils.findRequiredViewAsType(source, R.id.sfav_service_family, "field 'sfavServiceFamily'", SwipeFlingAdapterView.class);
    target.sfavServicePerson = Utils.findRequiredViewAsType(source, R.id.sfav_service_person, "field 'sfavServicePerson'", SwipeFlingAdapterView.class);
    target.ivImgDefault = Utils.findRequiredViewAsType(source, R.id.iv_img_default, "field 'ivImgDefault'", ImageView.class);
    target.bannerServiceCar = Utils.findRequiredViewAsType(source, R.id.banner_service_car, "field 'bannerServiceCar'", MyBanner.class);
    target.bannerServiceFamily = Utils.findRequiredViewAsType(source, R.id.banner_service_family, "field 'bannerServiceFamily'", MyBanner.class);
    target.bannerServicePerson = Utils.findRequiredViewAsType(source, R.id.banner_service_person, "field 'bannerServicePerson'", MyBanner.class);
    target.bannerMiddle = Utils.findRequiredViewAsType(source, R.id.banner_middle, "field 'bannerMiddle'", MyBanner.class);
    // The description mentions only the method, because the fragment has no field for this view.
    // The reference lives only in rlTuijianView.
    view = Utils.findRequiredView(source, R.id.rl_tuijian, "method 'onClick'");
    rlTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_union, "method 'onClick'");
    rlStoreUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fuli, "method 'onClick'");
    rlFuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enterprise, "method 'onClick'");
    rlEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local first so the fragment's fields can still be cleared after this.target is
    // set to null.
    FirstPageFragment0 target = this.target;
    // A null target means unbind has already run, so calling it twice is an error and not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else marks the binding as cleared. Any later call then stops
    // at the check above, even if a step below throws.
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view, for example on the back
    // stack, without keeping the old hierarchy in memory. Code that reads these fields after
    // unbind sees null.
    target.bannerFirstTop = null;
    target.rvFirstMoudle = null;
    target.tvServiceType = null;
    target.tvServiceInfo = null;
    target.tvServiceTime = null;
    target.rlService = null;
    target.firstScroll = null;
    target.firstRefreshLayout = null;
    target.loadView0 = null;
    target.ivScan = null;
    target.firstpagePlaceTv = null;
    target.firstPageView1 = null;
    target.tvFirstPageSearch = null;
    target.ivFirstSearch = null;
    target.rlTops = null;
    target.firstActivityBt = null;
    target.rvFirstpageService = null;
    target.rvRecommendService = null;
    target.rvMoreService = null;
    target.rlWeather = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvWeather1 = null;
    target.tvWeather2 = null;
    target.tvWeather3 = null;
    target.tvWeather4 = null;
    target.llWeather5 = null;
    target.ivWeatherIcon = null;
    target.rvServiceCar = null;
    target.llOtherServiceCar = null;
    target.rvServiceFamily = null;
    target.llOtherServiceFamily = null;
    target.llOtherServiceCarPoint = null;
    target.llOtherServiceFamilyPoint = null;
    target.llWeatherTitle = null;
    target.llRecommendService = null;
    target.llMoreService = null;
    target.rvServicePerson = null;
    target.llOtherServicePersonPoint = null;
    target.llOtherServicePerson = null;
    target.sfavServiceCar = null;
    target.sfavServiceFamily = null;
    target.sfavServicePerson = null;
    target.ivImgDefault = null;
    target.bannerServiceCar = null;
    target.bannerServiceFamily = null;
    target.bannerServicePerson = null;
    target.bannerMiddle = null;

    // Each listener is an anonymous class that captures target, so removing it cuts the link from
    // the view back to the fragment; the view is then dropped from this object as well. These
    // fields are not null-checked, which works because the constructor assigns all nine before it
    // returns.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    firstpagePlaceTvView.setOnClickListener(null);
    firstpagePlaceTvView = null;
    tvFirstPageSearchView.setOnClickListener(null);
    tvFirstPageSearchView = null;
    ivFirstSearchView.setOnClickListener(null);
    ivFirstSearchView = null;
    firstActivityBtView.setOnClickListener(null);
    firstActivityBtView = null;
    // These four views have no fragment field, so this is the only place their listeners are
    // removed.
    rlTuijianView.setOnClickListener(null);
    rlTuijianView = null;
    rlStoreUnionView.setOnClickListener(null);
    rlStoreUnionView = null;
    rlFuliView.setOnClickListener(null);
    rlFuliView = null;
    rlEnterpriseView.setOnClickListener(null);
    rlEnterpriseView = null;
  }
}
