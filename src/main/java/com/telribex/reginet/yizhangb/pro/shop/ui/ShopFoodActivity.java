/*
 * Fetches one goods item's detail from the server and builds the screen from it: a top banner, a
 * list of detail images, the title, price and description text, and a WebView. The flow runs in
 * this order: getPreIntent reads the id, initData creates the presenter and sends the request, the
 * handler parses the reply, and initMyData fills every view from the parsed bean. The presenter
 * receives a summary of the goods and runs the spec-selection dialog. It reports the chosen spec
 * back through completeAttrs, which updates the spec label and price shown here. Every bound click
 * goes through onViewClicked, which sets the presenter's mode before opening that dialog.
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
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebChromeClient;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodDetailInfoJson;
import com.telribex.reginet.yizhangb.pro.shop.entity.SelectFoodInfo;
import com.telribex.reginet.yizhangb.pro.shop.presenter.CcommodityPresenter_NotThing1;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.ShopFoodAttrsCallBack;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.telribex.reginet.yizhangb.view.MyImageLoader;
import com.telribex.reginet.yizhangb.view.NoScrollListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen for a single goods id passed in the launching intent. All views depend on
 * the detail response: bean stays null until code "1" arrives, and until then the buy, cart and
 * spec buttons do nothing.
 */
public class ShopFoodActivity extends BaseActivity implements ShopFoodAttrsCallBack {

    @BindView(R.id.iv_good_detai_img)
    ImageView iv;
    @BindView(R.id.ll_good_detail)
    RelativeLayout llTitle;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    /**
     * Pixel height of the header image, read in the global-layout callback registered by
     * initListener.
     */
    private int height;
    @BindView(R.id.tv_good_detail_title_good)
    TextView tvGoodTitle;

    @BindView(R.id.shop_detail_title)
    TextView shopDetailTitle;
    @BindView(R.id.shop_detail_unit_price)
    TextView shopDetailUnitPrice;
    @BindView(R.id.shop_detail_now_price)
    TextView shopDetailNowPrice;

    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @BindView(R.id.ll_good_detail_service)
    LinearLayout llGoodDetailService;
    @BindView(R.id.rl_good_detail_jin)
    RelativeLayout rlGoodDetailJin;
    @BindView(R.id.tv_good_detail_cate)
    TextView tvGoodDetailCate;
    @BindView(R.id.tv_talent_detail_open)
    TextView tvTalentDetailOpen;
    @BindView(R.id.nlv_)
    NoScrollListView nlv;
    @BindView(R.id.nlv_good_detial_imgs)
    NoScrollListView nlvImgs;
    @BindView(R.id.tv_good_detail_tuodong)
    TextView tvGoodDetailTuodong;
    @BindView(R.id.tv_good_detail_daodi)
    TextView tvGoodDetailDaodi;

    @BindView(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @BindView(R.id.iv_good_detai_shop)
    ImageView ivGoodDetaiShop;
    @BindView(R.id.iv_good_detai_share)
    ImageView ivGoodDetaiShare;
    @BindView(R.id.tv_good_detail_shop)
    TextView tvGoodDetailShop;
    @BindView(R.id.ll_good_detail_collect)
    LinearLayout llGoodDetailCollect;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @BindView(R.id.banner_shop_detail_top)
    Banner bannerShopDetailTop;
    @BindView(R.id.wv_shop_bottom)
    WebView wvShopBottom;
    @BindView(R.id.tv_shop_detail_call_kefu)
    TextView tvShopDetailCallKefu;
    @BindView(R.id.layout_top_food_detail_desc)
    TextView tvShopTopFoodDetailDesc;

    private QuickAdapter<String> imgAdapter;
    /**
     * Goods id taken from the launching intent and sent as goods_id; it is null if the extra "id"
     * is absent.
     */
    private String id;
    /**
     * Screen width in pixels, set in initImgDatas before the adapter reads it to size each detail
     * image.
     */
    private int width;
    /**
     * Replaced on each successful detail reply; initMyData and the spec buttons read everything
     * from it.
     */
    private FoodDetailInfoJson.DataBean bean;
    /**
     * Built in initImgDatas from bean's image list and shared by the image list and the banner, so
     * initBanner must run after it.
     */
    private List<String> imgsUrl;
    /**
     * Created in initData before the request goes out, so it already exists when the reply or a
     * click reaches it.
     */
    CcommodityPresenter_NotThing1 presenter;
    /**
     * Spec chosen in the dialog, set by completeAttrs; it stays null until a spec is picked.
     */
    String spec_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_food;
    }

    /**
     * Configures the bottom WebView; initMyData calls it before loadUrl so these settings apply to
     * the first page load.
     */
    private void initWebView() {
        // setMixedContentMode exists only from API 21, so on older levels the call is skipped and
        // the platform default stays.
        if (Build.VERSION.SDK_INT >= 21) {
            wvShopBottom.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvShopBottom.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许js自动打开窗口
        wvShopBottom.getSettings().setJavaScriptEnabled(true);// 开启javascript
        wvShopBottom.getSettings().setSupportZoom(true);// 可以缩放
        wvShopBottom.getSettings().setBuiltInZoomControls(true);// 显示缩放按钮
        wvShopBottom.getSettings().setUseWideViewPort(true);// 当加载的网页的容器小于webview,使用webview宽度
        wvShopBottom.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wvShopBottom.getSettings().setAppCacheEnabled(true);
        wvShopBottom.getSettings().setDomStorageEnabled(true);
        wvShopBottom.setWebChromeClient(new MyWebChromeClient());
        MyWebViewClient myWebViewClient = new MyWebViewClient();
        wvShopBottom.setWebViewClient(myWebViewClient);
    }

    /**
     * Reads imgsUrl, so it relies on initImgDatas having filled that list first; initMyData keeps
     * that order.
     */
    private void initBanner() {
        bannerShopDetailTop.setBannerStyle(1);
        bannerShopDetailTop.setIndicatorGravity(7);
        //设置图片加载器
        bannerShopDetailTop.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerShopDetailTop.setImages(imgsUrl);
        //设置banner动画效果
        bannerShopDetailTop.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        bannerShopDetailTop.isAutoPlay(true);
        //设置轮播时间
        bannerShopDetailTop.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerShopDetailTop.setIndicatorGravity(6);
        //设置图片点击事件
        bannerShopDetailTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerShopDetailTop.start();
    }

    /**
     * Sends the goods id to the detail endpoint with the handler as receiver. The handler's
     * what-values 1 (detail) and 0 (network toast) match the 1 and 0 passed here. id must already
     * be set by getPreIntent.
     */
    @Override
    public void initData() {
        presenter = new CcommodityPresenter_NotThing1(this, ShopFoodActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", id);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.ShopGoodsDetail);

    }

    /**
     * Runs once for each successful reply. The order matters: the presenter gets id, name, price
     * and image for its dialog first; imgsUrl is built before the banner reads it; the WebView
     * settings are applied before loadUrl.
     */
    private void initMyData() {
        presenter.setSelectFoodInfo(new SelectFoodInfo(bean.getId(), bean.getGoods_name(), bean.getPrice(), bean.getImage_url()));
        initImgDatas();
        initBanner();
        Glide.with(this).load(bean.getImage_url()).into(iv);
        // Shows the server's price with a yuan sign in front, so 12.50 becomes ￥12.50;
        // completeAttrs later overwrites it with the chosen spec's price.
        shopDetailNowPrice.setText("￥" + bean.getPrice());
        shopDetailTitle.setText(bean.getGoods_name());
        shopDetailTitle.setText(bean.getGoods_name());
        tvShopTopFoodDetailDesc.setText(" " + bean.getGoods_introduce());
        initWebView();
        wvShopBottom.loadUrl(bean.getWeb_url());
    }

    /**
     * The image has no height before layout, so its height is read in a global-layout callback
     * rather than during setup.
     */
    @Override
    public void initListener() {
        //布局完成后记录图片的高度
        ViewTreeObserver vto = iv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = iv.getHeight();
            }
        });
    }

    /**
     * Asks the given context's window manager for the default display's metrics and returns its
     * height in pixels.
     */
    public int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Static, so it needs only a context; initImgDatas passes the application context.
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Builds the detail-image list at screen width, with each image half as tall as it is wide.
     * For example, a screen 1080 px wide gives images of 1080 by 540.
     */
    private void initImgDatas() {
        imgsUrl = new ArrayList<>();
        width = getScreenWidth(getApplicationContext());
        imgsUrl.addAll(bean.getImages());

        imgAdapter = new QuickAdapter<String>(this, R.layout.adapter_good_detail_imgs) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView iv = (ImageView) helper.getView(R.id.iv_adapter_good_detail_img);
                // The cast requires the image's parent in adapter_good_detail_imgs to be a
                // LinearLayout; any other parent type throws ClassCastException.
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

    /**
     * Created with no Looper argument, so it is tied to the thread that builds the activity, which
     * is the main thread. The view updates below therefore run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Network failure: only a toast is shown, and bean stays as it was, so the spec
                // buttons do nothing while it is null.
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1: //商品详情
                    String json = (String) msg.obj;
                    LogUtils.e("商品详情数据" + json);
                    // A malformed body throws JSONException, which is only printed; bean and the
                    // loading dialog are left as they were.
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getString("code").equals("1")) { //正常情况
                            FoodDetailInfoJson foodDetailInfoJson = new Gson().fromJson(json, FoodDetailInfoJson.class);
                            bean = foodDetailInfoJson.getData();
                            initMyData();
                            LoadDialog.dismiss(ShopFoodActivity.this);
                        } else if (object.getString("code").equals("5000")) {
                            ToastUtil.showShort("该商品不存在或者已经下线！");
                            LoadDialog.dismiss(ShopFoodActivity.this);
                            finish();
                        } else {//其他
                            ToastUtil.showShort(ShopFoodActivity.this, object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The reply is parsed and logged, but even a code of "1" leads to no action here.
                case 2:
                    String json2 = (String) msg.obj;
                    LogUtils.e("数据" + json2);
                    try {
                        JSONObject object = new JSONObject(json2);
                        if (object.getString("code").equals("1")) { //正常情况

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles every bound click. The three spec-dialog buttons differ only in the mode set on the
     * presenter before showDialog: 0 for the spec label, 1 for add to cart and 2 for buy now.
     */
    @OnClick({R.id.iv_good_detai_back, R.id.tv_shop_detail_call_kefu, R.id.ll_good_detail_collect,
            R.id.iv_good_detai_share, R.id.tv_good_detail_shop_cart, R.id.tv_good_detail_buy, R.id.tv_good_detail_cate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_good_detai_back:
                finish();
                break;
            case R.id.tv_shop_detail_call_kefu:
                DialogUtil.showCallDialog(this, Config.CustomerNum);
                break;
            case R.id.ll_good_detail_collect:
                // If the user is not logged in, this opens the SMS login screen, and the break
                // skips the cart screen.
                if (!CommonUtil.checkLogin(this)) {
                    Intent intent0 = new Intent(this, LoginWithSmsActivity.class);
                    startActivity(intent0);
                    break;
                }
                Intent intent = new Intent(this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_good_detail_shop_cart:
                // Ignored until a detail reply has set bean, because the dialog's spec list comes
                // from it.
                if (bean == null) {
                    break;
                }
                presenter.setMode(1);
                presenter.showDialog(bean.getSpec_list());
                break;
            case R.id.tv_good_detail_buy:
                if (bean == null) {
                    break;
                }
                presenter.setMode(2);    //立即购买
                presenter.showDialog(bean.getSpec_list());
                break;
            case R.id.tv_good_detail_cate:
                if (bean == null) {
                    break;
                }
                presenter.setMode(0);
                presenter.showDialog(bean.getSpec_list());
                break;
            default:
                break;
        }
    }


    /**
     * Must run before initData, because initData sends this id as goods_id.
     */
    @Override
    public void getPreIntent() {
        id = getIntent().getStringExtra("id");
    }

    /**
     * This callback and the next two from the presenter only log; none of them changes a view.
     */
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
     * Called by the presenter once a spec is fully chosen. It stores spec_id and shows the spec
     * label and price, replacing the base price set in initMyData.
     */
    @Override
    public void completeAttrs(String spec_id, String spec_str, String price) {
        LogUtils.e(" -----------------------  completeAttrs" + spec_str);
        this.spec_id = spec_id;
        tvGoodDetailCate.setText("已选择：" + spec_str);
        shopDetailNowPrice.setText("￥" + price);
    }
}
