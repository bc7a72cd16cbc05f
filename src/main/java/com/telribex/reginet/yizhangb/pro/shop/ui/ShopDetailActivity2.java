/*
 * Shows one product's detail screen: it reads the goods id passed in, requests that product's
 * details, and fills the banner, image list, prices, description and a WebView from the reply. The
 * handler receives the reply, parses it, and on success stores the product in bean and runs
 * initMyData. The cart, buy and selected-option views open a specification dialog through the
 * presenter, each in its own mode. The presenter reports the chosen specification back through
 * completeAttrs, which updates the selected-option text and the price shown. id must be read from
 * the intent before initData sends the request.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.entity.MyWebViewClient;
import com.telribex.reginet.yizhangb.pro.mine.entity.MyWebChromeClient;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodDetailInfoJson;
import com.telribex.reginet.yizhangb.pro.shop.entity.SelectFoodInfo;
import com.telribex.reginet.yizhangb.pro.shop.presenter.CcommodityPresenter_NotThing1;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.ShopFoodAttrsCallBack;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.telribex.reginet.yizhangb.view.MyImageLoader;
import com.telribex.reginet.yizhangb.view.NoScrollListView;
import com.telribex.reginet.yizhangb.view.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ShopFoodAttrsCallBack so the presenter can report specification choices; of its four
 * callbacks only completeAttrs changes the screen, and the rest only log.
 */
public class ShopDetailActivity2 extends BaseActivity implements ShopFoodAttrsCallBack {

    @BindView(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @BindView(R.id.iv_good_detai_img)
    ImageView iv;
    @BindView(R.id.ll_good_detail)
    RelativeLayout llTitle;//整个标题栏
    @BindView(R.id.iv_good_detai_shop)
    ImageView ivGoodDetaiShop;
    @BindView(R.id.tv_good_detail_shop)
    TextView tvGoodDetailShop;//店铺名称
    @BindView(R.id.tv_good_detail_title_good)
    TextView tvGoodTitle;
    @BindView(R.id.shop_detail_title)
    TextView shopDetailTitle;
    @BindView(R.id.shop_detail_unit_price)
    TextView shopDetailUnitPrice;//会员价
    @BindView(R.id.shop_detail_now_price)
    TextView shopDetailNowPrice;//当前卖价
    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;//市场价
    @BindView(R.id.ll_good_detail_service)
    LinearLayout llGoodDetailService;//定制服务
    @BindView(R.id.rl_good_detail_jin)
    RelativeLayout rlGoodDetailJin;//选择规格
    @BindView(R.id.tv_good_detail_cate)
    TextView tvGoodDetailCate;//已选选项
    @BindView(R.id.tv_talent_detail_open)
    TextView tvTalentDetailOpen;
    @BindView(R.id.nlv_)
    NoScrollListView nlv;


    @BindView(R.id.banner_shop_detail_top)
    Banner bannerShopDetailTop;//预览大轮播图
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;//最顶部的Banner和轮播器，以及返回控件
    /*banner*/
    private List<String> imgsUrl;
    /**
     * Set from iv's measured height by the layout listener in initListener.
     */
    private int height;
    /**
     * Screen width in pixels, set in initImgDatas before the adapter uses it to size each image
     * row.
     */
    private int width;
    private QuickAdapter<String> imgAdapter;
    @BindView(R.id.ll_good_detail_collect)
    LinearLayout llGoodDetailCollect;
    @BindView(R.id.iv_good_detai_collect_select)
    ImageView ivCollectSelect;
    @BindView(R.id.iv_good_detai_collect_unselect)
    ImageView ivCollectUnSelect;
    @BindView(R.id.iv_good_detai_share)
    ImageView ivGoodDetaiShare;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @BindView(R.id.tv_shop_detail_call_kefu)
    TextView tvShopDetailCallKefu;

    @BindView(R.id.nlv_good_detial_imgs)
    NoScrollListView nlvImgs;
    @BindView(R.id.layout_top_food_detail_desc)
    TextView tvShopTopFoodDetailDesc;
    @BindView(R.id.tv_good_detail_daodi)
    TextView tvGoodDetailDaodi;
    @BindView(R.id.wv_shop_bottom)
    WebView wvShopBottom;

    /**
     * Taken from the "id" intent extra and sent as goods_id; it is null when the extra is absent.
     */
    private String id;
    /**
     * Null until a reply with code "1" arrives, which is why the dialog-opening clicks check it.
     */
    private FoodDetailInfoJson.DataBean bean;
    CcommodityPresenter_NotThing1 presenter;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity and its messages run on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 0 shows a network error and closes the loading dialog; case 1 carries the
            // detail reply as a String in msg.obj.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    LoadDialog.dismiss(ShopDetailActivity2.this);
                    break;
                case 1://商品详情
                    String foodInfo = (String) msg.obj;
                    LogUtils.e("商品详情数据" + foodInfo);
                    try {
                        // The reply is parsed once with org.json only to read "code" before the
                        // full Gson mapping below.
                        JSONObject jsonObject = new JSONObject(foodInfo);
                        // Only code "1" fills bean; the click handlers that read bean check it
                        // first.
                        if (jsonObject.getString("code").equals("1")) {
                            FoodDetailInfoJson foodDetailInfoJson = new Gson().fromJson(foodInfo, FoodDetailInfoJson.class);
                            bean = foodDetailInfoJson.getData();
                            initMyData();
                            LoadDialog.dismiss(ShopDetailActivity2.this);
                        } else if (jsonObject.getString("code").equals("5000")) {
                            ToastUtil.showShort("该商品不存在或者已经下线！");
                            LoadDialog.dismiss(ShopDetailActivity2.this);
                            finish();
                        } else {
                            // Any other code shows the server's "message" text and leaves the
                            // screen open with no product data.
                            ToastUtil.showShort(ShopDetailActivity2.this, jsonObject.getString("message"));
                            LoadDialog.dismiss(ShopDetailActivity2.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String s = (String) msg.obj;
                    LogUtils.e("数据" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getString("code").equals("1")) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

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
        initTitleBar("商品详情");

        // After making the status bar translucent over llOffset, a negative top margin of a
        // quarter of the status bar height pulls it up; for example, a 96 px status bar gives a
        // margin of -24 px.
        StatusBarUtil.setTranslucentForImageView(this, llOffset);
        // The cast requires llOffset's parent to be a LinearLayout, since its layout params come
        // from that parent.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) llOffset.getLayoutParams();
        params1.setMargins(0, -StatusBarUtil.getStatusBarHeight(this) / 4, 0, 0);
        llOffset.setLayoutParams(params1);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        // The main image takes two thirds of the screen height, for example 1280 px on a 1920 px
        // screen.
        params.height = ((getScreenHeight(this) * 2) / 3);
        iv.setLayoutParams(params);
        // The dialog shown here is dismissed by the handler once the request answers or fails.
        LoadDialog.show(this);
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Mixed content mode exists only from API 21, so older versions skip this setting.
        if (Build.VERSION.SDK_INT >= 21) {
            wvShopBottom.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvShopBottom.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvShopBottom.getSettings().setJavaScriptEnabled(true);
        wvShopBottom.getSettings().setSupportZoom(true);
        wvShopBottom.getSettings().setBuiltInZoomControls(true);
        wvShopBottom.getSettings().setUseWideViewPort(true);
        wvShopBottom.getSettings().setLoadWithOverviewMode(true);
        wvShopBottom.getSettings().setAppCacheEnabled(true);
        wvShopBottom.getSettings().setDomStorageEnabled(true);
        wvShopBottom.setWebChromeClient(new MyWebChromeClient());
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        wvShopBottom.setWebViewClient(myWebViewClient);
    }

    /**
     * Must run after initImgDatas, because it hands imgsUrl to the banner and that list is only
     * created there.
     */
    private void initBanner() {
        //设置banner样式
        bannerShopDetailTop.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        bannerShopDetailTop.setIndicatorGravity(7);
        //设置图片加载器
        bannerShopDetailTop.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerShopDetailTop.setImages(imgsUrl);
        //设置banner动画效果
        bannerShopDetailTop.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        bannerShopDetailTop.isAutoPlay(true);
        //设置轮播时间
        bannerShopDetailTop.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerShopDetailTop.setIndicatorGravity(6);

        bannerShopDetailTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerShopDetailTop.start();
    }


    @Override
    public void initData() {
        // Created before the request is sent; the dialog-opening clicks still check it against
        // null.
        presenter = new CcommodityPresenter_NotThing1(ShopDetailActivity2.this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", id);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.ShopGoodsDetail);
    }

    String spec_id;

    /**
     * Called only from the handler after a code "1" reply, so bean is non-null in here.
     */
    private void initMyData() {
        // Gives the presenter the product's id, name, price and image before any specification
        // dialog can show it.
        presenter.setSelectFoodInfo(new SelectFoodInfo(bean.getId(), bean.getGoods_name(), bean.getPrice(), bean.getImage_url()));
        // Fills imgsUrl before initBanner reads it.
        initImgDatas();
        initBanner();
        Glide.with(this).load(bean.getImage_url()).into(iv);
        // Shows the base price; completeAttrs later replaces it with the chosen specification's
        // price.
        shopDetailNowPrice.setText("￥" + bean.getPrice());
        tvGoodDetailDiscount.setText("￥" + bean.getMarket_price());
        shopDetailTitle.setText(bean.getGoods_name());
        tvShopTopFoodDetailDesc.setText(" " + bean.getGoods_introduce());
        // The WebView settings from initView are already in place when this page loads.
        wvShopBottom.loadUrl(bean.getWeb_url());
    }

    @Override
    public void initListener() {
        // The listener reads iv's height after the first layout pass, when the two-thirds height
        // set in initView has taken effect, and removes itself so it runs once.
        ViewTreeObserver vto = iv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = iv.getHeight();
            }
        });
    }

    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Copies the product's image urls into imgsUrl, which the banner also uses, and fills the
     * scroll-free list with one row per url.
     */
    private void initImgDatas() {
        imgsUrl = new ArrayList<>();
        width = getScreenWidth(getApplicationContext());
        imgsUrl.addAll(bean.getImages());
        imgAdapter = new QuickAdapter<String>(this, R.layout.adapter_good_detail_imgs) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Each row is screen-wide and half as tall, for example 1080 by 540 px on a 1080
                // px wide screen; the image is loaded at that same size.
                ImageView iv = (ImageView) helper.getView(R.id.iv_adapter_good_detail_img);
                // The cast requires the row image's parent in adapter_good_detail_imgs to be a
                // LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.width = width;
                params.height = width / 2;
                iv.setLayoutParams(params);
                MyImageLoader.getInstance().displayImageCen(getApplicationContext(), item, iv, width, width / 2);
            }
        };
        imgAdapter.addAll(imgsUrl);
        nlvImgs.setAdapter(imgAdapter);
    }


    @OnClick({R.id.iv_good_detai_back, R.id.ll_good_detail_collect, R.id.iv_good_detai_share, R.id.tv_shop_detail_call_kefu, R.id.tv_good_detail_shop_cart, R.id.tv_good_detail_buy, R.id.tv_good_detail_cate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_good_detai_back://返回键
                finish();
                break;
            case R.id.tv_shop_detail_call_kefu:
                DialogUtil.showCallDialog(this, Config.CustomerNum);
                break;
            case R.id.ll_good_detail_collect:
                // A stored token equal to "defaul" is treated as not logged in and leads to the
                // SMS login screen; any other value opens the shopping cart.
                if ("defaul".equals(SaveOrDeletePrefrence.look(this, "token"))) {
                    ToastUtil.showShort(this, "您还没有登录");
                    Intent intent0 = new Intent(this, LoginWithSmsActivity.class);
                    startActivity(intent0);
                } else {
                    Intent intent = new Intent(this, ShoppingCarActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_good_detail_shop_cart:
                //选择规格数据tvGoodDetailCate，传进去，返回
                if (presenter != null && bean != null && !presenter.dialogIsShow()) {
                    // The cart click uses mode 1, buy uses mode 2 and the selected-option row uses
                    // mode 0; all three skip the click while bean is missing or a dialog is
                    // already open.
                    presenter.setMode(1);
                    presenter.showDialog(bean.getSpec_list());
                }
                break;
            case R.id.tv_good_detail_buy:
                if (presenter != null && bean != null && !presenter.dialogIsShow()) {
                    presenter.setMode(2);
                    presenter.showDialog(bean.getSpec_list());
                }
                break;
            case R.id.tv_good_detail_cate:
                if (presenter != null && bean != null && !presenter.dialogIsShow()) {
                    presenter.setMode(0);
                    presenter.showDialog(bean.getSpec_list());
                }
                break;
        }
    }

    @Override
    public void changeData(List<String> imgUrl, String price) {
        LogUtils.e("changeData");
    }

    @Override
    public void refreshSuccess(String price, String name) {
        LogUtils.e(" ------------------------- refreshSuccess");
    }

    @Override
    public void parentName(String parentName) {
        LogUtils.e(" ------------------------   parentName");
    }

    /**
     * Called by the presenter once a specification is chosen; it keeps the spec id in spec_id and
     * shows the chosen text and its price in place of the base price.
     */
    @Override
    public void completeAttrs(String spec_id, String spec_str, String price) {
        LogUtils.e(" -----------------------  completeAttrs" + spec_str);
        this.spec_id = spec_id;
        tvGoodDetailCate.setText("已选择：" + spec_str);
        shopDetailNowPrice.setText("￥" + price);
    }
}
