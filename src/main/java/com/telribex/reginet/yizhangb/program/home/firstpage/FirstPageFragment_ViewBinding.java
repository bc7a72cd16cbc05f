/*
 * Looks up each view of the fragment's layout by resource id, stores it in a field on the
 * FirstPageFragment, and attaches a tap listener to fifteen of those views. Each listener forwards
 * the tapped view to the fragment's single onClick method. The constructor does all of this once,
 * with a source view that must already contain every listed id. unbind() reverses the work: it
 * nulls every view field on the fragment and detaches each of the fifteen listeners. After
 * unbind(), a second call to unbind() fails.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage;

import android.view.View;
import android.widget.FrameLayout;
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
import com.telribex.reginet.yizhangb.view.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds two kinds of state: the fragment it filled in, and its own references to the clickable
 * views, so their listeners can still be removed after the fragment's fields are cleared.
 */
public class FirstPageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value marks this binding as
   * already released.
   */
  private FirstPageFragment target;

  /**
   * Each of these fifteen fields keeps one view whose listener calls back into the fragment. The
   * anonymous listeners capture the final target parameter, so they keep the fragment reachable
   * from the view tree until unbind() sets each listener to null.
   */
  private View rlFuliClick;
  private View rlTuijianClick;
  private View rlEnterpriseClick;
  private View ivGotoShopClick;
  private View rlStoreUnionClick;
  private View ivScanClick;
  private View firstpagePlaceTvClick;
  private View tvFirstPageSearchClick;
  private View ivFirstSearchClick;
  private View firstActivityBtClick;
  private View ivPcfCar1Click;
  private View ivPcfCar2Click;
  private View ivPcfCar3Click;
  private View ivPcfFamily1Click;
  private View ivPcfFamily2Click;

  /**
   * Requires source to hold every id below. If one is absent, the library's lookup throws, and the
   * quoted "field ..." text names the failing field in the message, so the layout and the
   * fragment's field list must change together.
   */
  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    View view;
    // The description lists both the field and 'onClick' because this one lookup serves two
    // bindings: the field assignment and the click wiring.
    view = Utils.findRequiredView(source, R.id.rl_fuli, "field 'rl_fuli' and method 'onClick'");
    // The id is the same view as rl_fuli, but the cast is to LinearLayout, while the other rl_ ids
    // here are cast to ImageView. The library's cast fails at bind time if the layout element is a
    // different widget type.
    target.rl_fuli = Utils.castView(view, R.id.rl_fuli, "field 'rl_fuli'", LinearLayout.class);
    // Kept separately from target.rl_fuli so that unbind() can still reach the view after it has
    // nulled that field.
    rlFuliClick = view;
    // The library's debouncing listener drops a tap that arrives while an earlier tap is still
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The argument is the tapped view itself. All fifteen listeners share this one method, so
        // p0 is the only thing that tells them apart. For example, a tap on iv_pcf_car2 arrives
        // here with p0 == target.ivPcfCar2.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tuijian, "field 'rl_tuijian' and method 'onClick'");
    target.rl_tuijian = Utils.castView(view, R.id.rl_tuijian, "field 'rl_tuijian'", ImageView.class);
    rlTuijianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enterprise, "field 'rl_enterprise' and method 'onClick'");
    target.rl_enterprise = Utils.castView(view, R.id.rl_enterprise, "field 'rl_enterprise'", ImageView.class);
    rlEnterpriseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_shop, "field 'iv_goto_shop' and method 'onClick'");
    target.iv_goto_shop = Utils.castView(view, R.id.iv_goto_shop, "field 'iv_goto_shop'", ImageView.class);
    ivGotoShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_union, "field 'rl_store_union' and method 'onClick'");
    target.rl_store_union = Utils.castView(view, R.id.rl_store_union, "field 'rl_store_union'", ImageView.class);
    rlStoreUnionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here, views that need no tap handling go through the single findRequiredViewAsType
    // call, which does the lookup and the type check together and keeps no local reference.
    target.bannerFirstTop = Utils.findRequiredViewAsType(source, R.id.banner_first_top, "field 'bannerFirstTop'", MyBanner.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    target.rvFirstMoudle = Utils.findRequiredViewAsType(source, R.id.rv_first_moudle, "field 'rvFirstMoudle'", RecyclerView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    // The fragment's refresh layout and loading view are bound here like the rest, so they are
    // available to the fragment as soon as the constructor returns.
    target.firstRefreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'firstRefreshLayout'", SmartRefreshLayout.class);
    target.loadView0 = Utils.findRequiredViewAsType(source, R.id.loadView0, "field 'loadView0'", LoadingView.class);
    // Binding order follows the list in this constructor, not the order in the layout.
    // Interleaving click views with plain views does not change the result.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstpage_place_tv, "field 'firstpagePlaceTv' and method 'onClick'");
    target.firstpagePlaceTv = Utils.castView(view, R.id.firstpage_place_tv, "field 'firstpagePlaceTv'", TextView.class);
    firstpagePlaceTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with no cast, so the field receives a plain View and any widget type in the layout is
    // accepted for this id.
    target.firstPageView1 = Utils.findRequiredView(source, R.id.first_page_view1, "field 'firstPageView1'");
    view = Utils.findRequiredView(source, R.id.tv_first_page_search, "field 'tvFirstPageSearch' and method 'onClick'");
    // Cast to the project's RoundTextView, so the layout must declare that exact custom class (or
    // a subclass) for this id.
    target.tvFirstPageSearch = Utils.castView(view, R.id.tv_first_page_search, "field 'tvFirstPageSearch'", RoundTextView.class);
    tvFirstPageSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_search, "field 'ivFirstSearch' and method 'onClick'");
    target.ivFirstSearch = Utils.castView(view, R.id.iv_first_search, "field 'ivFirstSearch'", ImageView.class);
    ivFirstSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain binding with no listener; taps on this container reach onClick only through the
    // clickable children bound elsewhere.
    target.rlTops = Utils.findRequiredViewAsType(source, R.id.rl_tops, "field 'rlTops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.first_activity_bt, "field 'firstActivityBt' and method 'onClick'");
    target.firstActivityBt = Utils.castView(view, R.id.first_activity_bt, "field 'firstActivityBt'", ImageView.class);
    firstActivityBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists are bound as RecyclerView; no adapter or layout manager is set here.
    target.rvShopFoodsList = Utils.findRequiredViewAsType(source, R.id.rv_shop_foods_list, "field 'rvShopFoodsList'", RecyclerView.class);
    target.rv_Hot_serve = Utils.findRequiredViewAsType(source, R.id.rv_hot_serve, "field 'rv_Hot_serve'", RecyclerView.class);
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvWeather1 = Utils.findRequiredViewAsType(source, R.id.tv_weather1, "field 'tvWeather1'", TextView.class);
    target.tvWeather2 = Utils.findRequiredViewAsType(source, R.id.tv_weather2, "field 'tvWeather2'", TextView.class);
    target.tvWeather3 = Utils.findRequiredViewAsType(source, R.id.tv_weather3, "field 'tvWeather3'", TextView.class);
    target.tvWeather4 = Utils.findRequiredViewAsType(source, R.id.tv_weather4, "field 'tvWeather4'", TextView.class);
    target.llWeather5 = Utils.findRequiredViewAsType(source, R.id.ll_weather5, "field 'llWeather5'", LinearLayout.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
    target.llOtherServiceCar = Utils.findRequiredViewAsType(source, R.id.ll_other_service_car, "field 'llOtherServiceCar'", LinearLayout.class);
    target.llOtherServiceFamily = Utils.findRequiredViewAsType(source, R.id.ll_other_service_family, "field 'llOtherServiceFamily'", LinearLayout.class);
    target.llWeatherTitle = Utils.findRequiredViewAsType(source, R.id.ll_weather_title, "field 'llWeatherTitle'", LinearLayout.class);
    target.ivImgDefault = Utils.findRequiredViewAsType(source, R.id.iv_img_default, "field 'ivImgDefault'", ImageView.class);
    target.bannerMiddle = Utils.findRequiredViewAsType(source, R.id.banner_middle, "field 'bannerMiddle'", MyBanner.class);
    // The three car images and the two family images below each get their own listener but share
    // the same onClick target.
    view = Utils.findRequiredView(source, R.id.iv_pcf_car1, "field 'ivPcfCar1' and method 'onClick'");
    target.ivPcfCar1 = Utils.castView(view, R.id.iv_pcf_car1, "field 'ivPcfCar1'", ImageView.class);
    ivPcfCar1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pcf_car2, "field 'ivPcfCar2' and method 'onClick'");
    target.ivPcfCar2 = Utils.castView(view, R.id.iv_pcf_car2, "field 'ivPcfCar2'", ImageView.class);
    ivPcfCar2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pcf_car3, "field 'ivPcfCar3' and method 'onClick'");
    target.ivPcfCar3 = Utils.castView(view, R.id.iv_pcf_car3, "field 'ivPcfCar3'", ImageView.class);
    ivPcfCar3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pcf_family1, "field 'ivPcfFamily1' and method 'onClick'");
    target.ivPcfFamily1 = Utils.castView(view, R.id.iv_pcf_family1, "field 'ivPcfFamily1'", ImageView.class);
    ivPcfFamily1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pcf_family2, "field 'ivPcfFamily2' and method 'onClick'");
    target.ivPcfFamily2 = Utils.castView(view, R.id.iv_pcf_family2, "field 'ivPcfFamily2'", ImageView.class);
    ivPcfFamily2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup. If it throws, the fields and listeners set above stay in place, and no
    // Unbinder is returned to clear them.
    target.llPcfCar = Utils.findRequiredViewAsType(source, R.id.ll_pcf_car, "field 'llPcfCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first so that the field can be cleared before the fragment's views are
    // released.
    FirstPageFragment target = this.target;
    // A second unbind() finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all forty-three fields leaves the fragment holding no views. After this, any
    // fragment code that touches them sees null.
    target.rl_fuli = null;
    target.rl_tuijian = null;
    target.rl_enterprise = null;
    target.iv_goto_shop = null;
    target.rl_store_union = null;
    target.bannerFirstTop = null;
    target.flBanner = null;
    target.rvFirstMoudle = null;
    target.tvServiceType = null;
    target.tvServiceInfo = null;
    target.tvServiceTime = null;
    target.rlService = null;
    target.firstRefreshLayout = null;
    target.loadView0 = null;
    target.ivScan = null;
    target.firstpagePlaceTv = null;
    target.firstPageView1 = null;
    target.tvFirstPageSearch = null;
    target.ivFirstSearch = null;
    target.rlTops = null;
    target.firstActivityBt = null;
    target.rvShopFoodsList = null;
    target.rv_Hot_serve = null;
    target.rlWeather = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvWeather1 = null;
    target.tvWeather2 = null;
    target.tvWeather3 = null;
    target.tvWeather4 = null;
    target.llWeather5 = null;
    target.ivWeatherIcon = null;
    target.llOtherServiceCar = null;
    target.llOtherServiceFamily = null;
    target.llWeatherTitle = null;
    target.ivImgDefault = null;
    target.bannerMiddle = null;
    target.ivPcfCar1 = null;
    target.ivPcfCar2 = null;
    target.ivPcfCar3 = null;
    target.ivPcfFamily1 = null;
    target.ivPcfFamily2 = null;
    target.llPcfCar = null;

    // The listeners are detached through the saved click references rather than the fragment
    // fields, which were nulled just above. Clearing each listener drops its hold on the fragment.
    rlFuliClick.setOnClickListener(null);
    rlFuliClick = null;
    rlTuijianClick.setOnClickListener(null);
    rlTuijianClick = null;
    rlEnterpriseClick.setOnClickListener(null);
    rlEnterpriseClick = null;
    ivGotoShopClick.setOnClickListener(null);
    ivGotoShopClick = null;
    rlStoreUnionClick.setOnClickListener(null);
    rlStoreUnionClick = null;
    ivScanClick.setOnClickListener(null);
    ivScanClick = null;
    firstpagePlaceTvClick.setOnClickListener(null);
    firstpagePlaceTvClick = null;
    tvFirstPageSearchClick.setOnClickListener(null);
    tvFirstPageSearchClick = null;
    ivFirstSearchClick.setOnClickListener(null);
    ivFirstSearchClick = null;
    firstActivityBtClick.setOnClickListener(null);
    firstActivityBtClick = null;
    ivPcfCar1Click.setOnClickListener(null);
    ivPcfCar1Click = null;
    ivPcfCar2Click.setOnClickListener(null);
    ivPcfCar2Click = null;
    ivPcfCar3Click.setOnClickListener(null);
    ivPcfCar3Click = null;
    ivPcfFamily1Click.setOnClickListener(null);
    ivPcfFamily1Click = null;
    // The fifteenth and last saved view; every field declared in this class is now null.
    ivPcfFamily2Click.setOnClickListener(null);
    ivPcfFamily2Click = null;
  }
}
