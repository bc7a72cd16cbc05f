/*
 * Shows one product's detail screen. It takes the goods id from the launching intent and posts a
 * detail request, whose reply reaches the handler's case 1 as a JSON string. That reply is parsed
 * into `bean`, and `initMyData` uses it to fill the banner, prices, texts and WebView, then chains
 * a recommendation request whose reply arrives in case 2. Tapping a recommendation swaps `id` and
 * repeats the whole load on the same screen. The bottom buttons open a `ShopSelector` spec dialog
 * in one of three modes, and `selectAttrs` writes the chosen spec id, label and price back to the
 * screen.
 */
package com.telribex.reginet.yizhangb.program.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.javascript.JavaScriptinterface;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebChromeClient;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopRecommendAdapter;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopDetailInfoJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopGetGoodPriceJson;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopRecommendJson;
import com.telribex.reginet.yizhangb.program.shop.interfaces.ShopAttrsCallBack;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.program.shop.shopselector.ShopSelector;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.telribex.reginet.yizhangb.view.MyImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements `ShopAttrsCallBack` so that the `ShopSelector` built with `this` in `initData` can
 * report spec choices back here. Only `selectAttrs` changes state; the other callbacks just log.
 */
public class ShopDetailActivity extends BaseActivity implements ShopAttrsCallBack {

    @BindView(R.id.shop_detail_title)
    TextView shopDetailTitle;
    @BindView(R.id.shop_detail_now_price)
    TextView shopDetailNowPrice;
    @BindView(R.id.banner_shop_detail_top)
    Banner bannerShopDetailTop;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.layout_top_food_detail_desc)
    TextView tvShopTopFoodDetailDesc;
    @BindView(R.id.wv_shop_bottom)
    WebView wvShopBottom;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @BindView(R.id.tv_good_detail_cate)
    TextView tvGoodDetailCate;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_recommed)
    LinearLayout llRecommed;
    private QuickAdapter<String> imgAdapter;
    /**
     * Rebuilt from `bean.getImages()` on every detail load and handed to the banner as its image
     * list.
     */
    private List<String> imgsUrl;
    /**
     * Screen width in pixels, captured in `initImgDatas` and read later inside the image adapter's
     * `convert`.
     */
    private int width;
    /**
     * Null until the first response with code "1", which is why the share action and the spec
     * buttons check it before use.
     */
    private ShopDetailInfoJson.DataBean bean;
    /**
     * Goods id sent as `goods_id` and placed in the shared applet path. It starts from the intent
     * extra "id" and is replaced when a recommendation is tapped. If the extra is absent,
     * `getStringExtra` returns null.
     */
    private String id;
    /**
     * Created lazily in case 2 and reused afterwards. Its positions match the adapter's, because
     * the same instance is passed to `setList` and indexed by the item click.
     */
    List<ShopRecommendJson.DataBean> dataList;
    private ShopRecommendAdapter shopRecommendAdapter;
    /**
     * Reset to an empty string when switching goods, and set only from `selectAttrs`.
     */
    String spec_id;//商品规格属性id
    /**
     * Created anew on every `initData` call, so each reload gets a fresh selector.
     */
    ShopSelector presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail_new_lulu;
    }

    @Override
    public void getPreIntent() {
        id = getIntent().getStringExtra("id");

    }

    @Override
    public void initView() {
        // For the share action, each of the title, subtitle and image falls back to a fixed
        // default when `bean` is null or the field is empty. Both the title and the subtitle take
        // the goods name when it is present.
        initTitleBar("商品详情", new TitleListener() {
            @Override
            public void RightClick() {
                String title = "这有不少好东西，汇总到商城带给你！";
                if (bean != null && !TextUtils.isEmpty(bean.getGoods_name())) {
                    title = bean.getGoods_name();
                }
                String suTitle = "快来优品汇商城逛逛吧！";
                if (bean != null && !TextUtils.isEmpty(bean.getGoods_name())) {
                    suTitle = bean.getGoods_name();
                }
                String image_url = "https://cdn.shop.example/2018-09-21-085939.jpg";
                if (bean != null && !TextUtils.isEmpty(bean.getImage_url())) {
                    image_url = bean.getImage_url();
                }

                LogUtils.e("image_url链接:" + image_url);
                // The applet path embeds the current `id`, so after a recommendation tap the share
                // follows the newly shown goods.
                NewShareUtils.showShareWxApplet(ShopDetailActivity.this, "http://serve.shop.example/URL.html", title, suTitle, "YOUR_WX_APPLET_ID", "pages/goodsDetail/goodsDetail?id=" + id + "&ttt=123", image_url);

            }
        });

        // A horizontal layout for the recommendation strip.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(fullyLinearLayoutManager);
        // The adapter starts empty and is filled only by handler case 2 through `setList`.
        shopRecommendAdapter = new ShopRecommendAdapter(this, new ArrayList<>());
        rvRecommend.setAdapter(shopRecommendAdapter);


        // The WebView is configured here, before `initMyData` calls `loadUrl` on it.
        initWebView();
    }

    private void initWebView() {
        MyWebViewClient client = new MyWebViewClient();
        wvShopBottom.setWebChromeClient(new MyWebChromeClient());
        wvShopBottom.setWebViewClient(client);
        // `setMixedContentMode` exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            wvShopBottom.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //使能js
        wvShopBottom.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvShopBottom.getSettings().setJavaScriptEnabled(true);
        //缩放
        wvShopBottom.getSettings().setSupportZoom(false);
        wvShopBottom.getSettings().setBuiltInZoomControls(false);
        //----取消： Webview响应双击缩放
        wvShopBottom.getSettings().setUseWideViewPort(false);
        //小于原始比例
        wvShopBottom.getSettings().setLoadWithOverviewMode(true);
        // This replaces the whole default user-agent string, not just a suffix.
        wvShopBottom.getSettings().setUserAgentString("yizhangb");
        // Exposes `JavaScriptinterface` to page scripts under the name "android". Scripts can
        // reach it only because JavaScript is enabled above.
        wvShopBottom.addJavascriptInterface(new JavaScriptinterface(this, wvShopBottom), "android");
        //不使用缓存
        wvShopBottom.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvShopBottom.getSettings().setDomStorageEnabled(false);
        wvShopBottom.getSettings().setAppCacheEnabled(false);
        wvShopBottom.getSettings().setDatabaseEnabled(false);
    }

    /**
     * Called on each successful detail load. It reads `imgsUrl`, so `initImgDatas` must run first,
     * as `initMyData` does.
     */
    private void initBanner() {
        //设置指示器样式
        bannerShopDetailTop.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置
        bannerShopDetailTop.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片加载器
        bannerShopDetailTop.setImageLoader(new GlideImageLoader());
        //设置轮播图地址
        bannerShopDetailTop.setImages(imgsUrl);
        //设置轮播动画样式
        bannerShopDetailTop.setBannerAnimation(Transformer.DepthPage);
        //设置是否自动轮播
        bannerShopDetailTop.isAutoPlay(true);
        //设置轮播间显示时间
        bannerShopDetailTop.setDelayTime(5000);
        //设置指示器在控件内部的位置
        bannerShopDetailTop.setIndicatorGravity(BannerConfig.CENTER);
        bannerShopDetailTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //启动轮播
        bannerShopDetailTop.start();
    }

    /**
     * The no-argument `Handler` binds to the looper of the thread that creates the activity, so
     * all three branches touch views on that thread. Branch 0 shows a network-check toast, 1
     * parses detail replies and 2 parses recommendation replies. `initData` passes 1 and
     * `initMyData` passes 2 as the request's first numeric argument.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    //拿取商品详情信息
                    String msgObj = (String) msg.obj;
                    LogUtils.e("商品详情数据" + msgObj);
                    try {
                        JSONObject jsonObject = new JSONObject(msgObj);
                        // A code of "1" parses the full reply into `ShopDetailInfoJson` and fills
                        // the UI. "5000" shows a toast and closes the screen. Any other code shows
                        // the server's message. Malformed JSON or a missing "code" key throws and
                        // is caught below, leaving the UI unchanged.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ShopDetailInfoJson shopDetailInfoJson = gson.fromJson(msgObj, ShopDetailInfoJson.class);
                            // `bean` must be replaced before `initMyData`, which reads it
                            // throughout.
                            bean = shopDetailInfoJson.getData();
                            initMyData();
                            LoadDialog.dismiss(MyApp.getInstance());
                        } else if (jsonObject.getString("code").equals("5000")) {
                            ToastUtil.showShort("该商品不存在或者已经下架！");
                            LoadDialog.dismiss(MyApp.getInstance());
                            // Ends this activity so the user does not stay on a screen for goods
                            // that cannot be shown.
                            finish();
                        } else {
                            LoadDialog.dismiss(MyApp.getInstance());
                            ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    String msgObj2 = (String) msg.obj;
                    LogUtils.e("数据" + msgObj2);
                    try {
                        JSONObject json3 = new JSONObject(msgObj2);
                        // Replies with a code other than "1" leave the current recommendations
                        // untouched.
                        if (json3.getString("code").equals("1")) {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            // Clearing first means a reload replaces the old recommendations
                            // instead of appending to them.
                            dataList.clear();

                            Gson gson3 = new Gson();
                            ShopRecommendJson shopRecommendJson = gson3.fromJson(msgObj2, ShopRecommendJson.class);
                            // A null or empty data list hides both the strip and its heading
                            // container, yet the adapter still receives the now-empty list.
                            if (shopRecommendJson != null && shopRecommendJson.getData() != null && shopRecommendJson.getData().size() > 0) {
                                List<ShopRecommendJson.DataBean> data = shopRecommendJson.getData();
                                dataList.addAll(data);
                                rvRecommend.setVisibility(View.VISIBLE);
                                llRecommed.setVisibility(View.VISIBLE);
                            } else {
                                rvRecommend.setVisibility(View.GONE);
                                llRecommed.setVisibility(View.GONE);
                            }
                            // The adapter gets this same list instance, so the item click below
                            // reads matching positions.
                            shopRecommendAdapter.setList(dataList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public void initData() {
        // Must exist before the detail reply arrives, because `initMyData` passes it `bean`.
        presenter = new ShopSelector(ShopDetailActivity.this, this);

        HashMap parMap = new HashMap();
        parMap.put("goods_id", id);
        // Requests details for the current `id`; the reply is handled in handler case 1.
        MyHttpUtils.okHttpUtilsHead(this, parMap, handler, 1, 0, MyUrl.ShopGoodsDetail);

    }

    /**
     * Precondition: `bean` is non-null and `presenter` is set, which holds when it is called from
     * handler case 1 after `initData`.
     */
    private void initMyData() {
        //UI
        presenter.setSelectFoodInfo(bean);
        initImgDatas();
        initBanner();
        // String concatenation prints whatever `getPrice` returns after the currency sign. For
        // example, 99.00 becomes ￥99.00.
        shopDetailNowPrice.setText("￥" + bean.getPrice());
        tvGoodDetailDiscount.setText("￥" + bean.getMarket_price());
        shopDetailTitle.setText(bean.getGoods_name());

        tvShopTopFoodDetailDesc.setText(" " + bean.getGoods_introduce());

        // An empty or null `desc1` hides the promotion line; the text is still assigned in both
        // branches.
        if (!TextUtils.isEmpty(bean.getDesc1())) {
            tvPromotion.setVisibility(View.VISIBLE);
            tvPromotion.setText(bean.getDesc1());
        } else {
            tvPromotion.setVisibility(View.GONE);
            tvPromotion.setText(bean.getDesc1());
        }

        // The same visibility rule as above, applied to `desc2` and the freight line.
        if (!TextUtils.isEmpty(bean.getDesc2())) {
            tvFreight.setVisibility(View.VISIBLE);
            tvFreight.setText(bean.getDesc2());
        } else {
            tvFreight.setVisibility(View.GONE);
            tvFreight.setText(bean.getDesc2());
        }

        LogUtils.e("商品详情请url:" + bean.getWeb_url());
        wvShopBottom.loadUrl(bean.getWeb_url());

        //请求推荐商品
        HashMap parMap2 = new HashMap();
        // Recommendations are requested by the goods' `nav_id`, so this call can only happen after
        // details load. The reply arrives in handler case 2.
        parMap2.put("nav_id", bean.getNav_id());
        MyHttpUtils.okHttpUtilsHead(this, parMap2, handler, 2, 0, MyUrl.RecommendGoods);

    }

    @Override
    public void initListener() {
        // A tap reloads the screen for the tapped goods. The bounds check ignores positions
        // outside `dataList`, and `spec_id` and the spec label are reset so the new goods start
        // with no choice. This relies on `initView` having created `shopRecommendAdapter` before
        // this method runs.
        shopRecommendAdapter.setOnItemClick(new OnItemClickListener() {
            @Override
            public void itemClick(View v, int pos) {
                if (dataList != null) {
                    if (pos >= 0 && pos < dataList.size()) {
                        id = dataList.get(pos).getId();
                        spec_id = "";
                        tvGoodDetailCate.setText("选择商品规格");
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Reads the default display's metrics and returns the width in physical pixels.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Each image row is sized to full screen width and half that height. For example, a width of
     * 1080 gives 1080×540.
     */
    private void initImgDatas() {
        imgsUrl = new ArrayList<>();
        width = getScreenWidth(getApplicationContext());
        imgsUrl.addAll(bean.getImages());
        imgAdapter = new QuickAdapter<String>(this, R.layout.adapter_good_detail_imgs) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView iv = helper.getView(R.id.iv_adapter_good_detail_img);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.width = width;
                // Integer division: a width of 1081 gives a height of 540.
                params.height = (width / 2);
                iv.setLayoutParams(params);
                MyImageLoader.getInstance().displayImageCen(getApplicationContext(), item, iv, width, width / 2);
            }
        };
        imgAdapter.addAll(imgsUrl);
    }

    /**
     * Routes the clicks of the five views bound in the annotation.
     */
    @OnClick({R.id.ll_good_detail_collect, R.id.tv_good_detail_shop_cart,
            R.id.tv_good_detail_buy, R.id.tv_good_detail_cate, R.id.tv_shop_detail_call_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_good_detail_collect:
                // When the stored token equals the literal "defaul", the user is treated as not
                // logged in and sent to SMS login. The return stops the shopping-cart screen from
                // opening.
                if ("defaul".equals(SaveOrDeletePrefrence.look(this, "token"))) {
                    ToastUtil.showShort(this, "您还没有登录");
                    startActivity(new Intent(this, LoginWithSmsActivity.class));
                    return;
                }
                Intent intent = new Intent(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_good_detail_shop_cart:
                try {
                    //加入购物车
                    if (presenter != null && !presenter.dialogIsShow()) {
                        if (bean != null) {
                            // Each button opens the same spec list in its own mode: 1 for the cart
                            // button, 0 for the spec label and 2 for buy.
                            presenter.setMode(1);
                            presenter.showDialog(bean.getSpec_list());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_good_detail_cate:
                try {
                    if (presenter != null && !presenter.dialogIsShow()) {
                        if (bean != null) {
                            presenter.setMode(0);
                            presenter.showDialog(bean.getSpec_list());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_good_detail_buy:
                try {
                    if (presenter != null && !presenter.dialogIsShow()) {
                        if (bean != null) {
                            presenter.setMode(2);
                            presenter.showDialog(bean.getSpec_list());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_shop_detail_call_kefu:
                // Opens the call dialog for the number in `Config.CustomerNum`.
                DialogUtil.showCallDialog(this, Config.CustomerNum);
                break;

        }
    }

    /**
     * 点击加入购物车立即购买的规格集合的回调
     */
    @Override
    public void changeData(List<String> sellType, String sellValue) {
        LogUtils.e("changeData");
    }

    /**
     * 请求规格属性值的回调
     */
    @Override
    public void refreshSuccess(String parentName, String childAttrs) {
        LogUtils.e(" ------------------------- refreshSuccess");
    }

    /**
     * 规格属性名
     */
    @Override
    public void parentName(String attrs) {
        LogUtils.e(" ------------------------   parentName");
    }

    /**
     * 规格属性值
     */
    @Override
    public void completeAttrs(String spec_id, String attrs, String priceFrequency) {
        LogUtils.e(" -----------------------  completeAttrs" + attrs + "    spec_id:" + spec_id);
    }

    /**
     * The parameter named `bean` shadows the field, so inside this method `bean` is the price
     * result, not the goods details. Nothing changes unless the result has a non-empty id.
     */
    @Override
    public void selectAttrs(ShopGetGoodPriceJson.DataBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getId())) {
            spec_id = bean.getId();
            if (!TextUtils.isEmpty(bean.getSpec_str())) {
                // Guards against the view being unavailable when the callback arrives.
                if (tvGoodDetailCate != null) {
                    tvGoodDetailCate.setText("已选：" + bean.getSpec_str());
                }
            }
            // Overrides the price shown from the details. A later detail reload writes the detail
            // price back.
            if (!TextUtils.isEmpty(bean.getPrice())) {
                shopDetailNowPrice.setText("￥" + bean.getPrice());
            }
        }
    }
}
