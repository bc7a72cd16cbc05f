/*
 * Shows the screen reached after a review is submitted: the points earned, a banner image sized
 * from the screen width, and a two-column grid of recommendations. The intent's "type" extra picks
 * one of two flows, service or shop. That choice decides which request initData sends, which list
 * the shared adapter shows and which list the click listener reads. Responses come back through
 * the handler as message 1 for service or 2 for shop; each fills the matching list and refreshes
 * the adapter, and taps then open a detail screen for the item at that position. A type matching
 * neither constant sends no request and ignores taps.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.firstpage.FirstPageFragment0;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceYourLoveBean;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.ui.VipActivity;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopRecommendJson;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class TalkAboutFinishActivity extends BaseActivity {
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    /**
     * Values compared against the "type" extra; any other value, or none, selects neither flow.
     */
    public static final String TYPE_SHOP = "shop";
    public static final String TYPE_SERVICE = "service";
    /**
     * Read once in getPreIntent; null when the extra is absent.
     */
    private String type;
    /**
     * Kept as a string and shown verbatim; when it is null or empty the points text stays as the
     * layout defines it.
     */
    private String integral;
    /**
     * One adapter serves both flows, and its data is replaced with whichever list the response
     * fills.
     */
    private TongAdapter mAdapter;
    /**
     * Each list stays null until the first successful response of its flow, so item taps before
     * then do nothing.
     */
    private List<ShopRecommendJson.DataBean> dataListShop;
    private ArrayList<ServiceYourLoveBean.DataBean> dataListService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_about_finish;
    }

    @Override
    public void getPreIntent() {
        type = getIntent().getStringExtra("type");
        integral = getIntent().getStringExtra("integral");
    }

    @Override
    public void initView() {
        initTitleBar("评价成功");
        // Two columns per row.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(TalkAboutFinishActivity.this, 2);
        rvRecommend.setLayoutManager(layoutManager);
        mAdapter = new TongAdapter();
        rvRecommend.setAdapter(mAdapter);

        // The banner height is the screen width times n/k; for example, a 1080-pixel-wide screen
        // gives 1080 / 15.0 * 4 = 288 pixels.
        final int k = 15;
        final int n = 4;

        // Posting defers the resize until the view is attached, when getLayoutParams returns the
        // params its parent assigned.
        ivFinish.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = ivFinish.getLayoutParams();
                //屏幕宽度
                int imageWidth = MyApp.screenWidth;
                // Dividing by a double keeps the fraction, and the final cast truncates it.
                lp.height = (int) (imageWidth / (double) k * n);
                ivFinish.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(integral)) {
            tvIntegral.setText("———— 获得" + integral + "积分 ————");
        }
        HashMap<String, String> params = new HashMap<>();

        // The codes 1 and 2 passed here select the matching case in the handler's handleMessage.
        if (TYPE_SERVICE.equals(type)) {
            MyHttpUtils.okHttpUtilsHead(TalkAboutFinishActivity.this, params, handler, 1, 0, MyUrl.EvaluateRecommend);
        } else if (TYPE_SHOP.equals(type)) {
            // Only the shop request carries this parameter; the service request goes out with an
            // empty map.
            params.put("nav_id", "4");
            MyHttpUtils.okHttpUtilsHead(TalkAboutFinishActivity.this, params, handler, 2, 0, MyUrl.RecommendGoods);
        }
    }

    @Override
    public void initListener() {
        // Relies on initView having already created mAdapter.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TYPE_SERVICE.equals(type)) {
                    // The null and bounds checks also cover taps that arrive before any data has
                    // loaded.
                    if (dataListService != null && position >= 0 && position < dataListService.size()) {
                        Intent serviceIntent = new Intent(MyApp.getAppContext(), ServiceDetailActivity.class);
                        // wsid is read from a static field of FirstPageFragment0 at the moment of
                        // the tap.
                        serviceIntent.putExtra("wsid", FirstPageFragment0.wsid);
                        ServiceYourLoveBean.DataBean dataBean = dataListService.get(position);
                        // Converts the recommendation bean into the ServiceListJson bean type that
                        // the detail screen receives.
                        serviceIntent.putExtra("bean", new ServiceListJson.DataBean(dataBean));
                        startActivity(serviceIntent);
                    }
                } else if (TYPE_SHOP.equals(type)) {
                    if (dataListShop != null && position >= 0 && position < dataListShop.size()) {
                        Intent shopIntent = new Intent(TalkAboutFinishActivity.this, ShopDetailActivity.class);
                        shopIntent.putExtra("id", dataListShop.get(position).getId());
                        startActivity(shopIntent);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://网络连接失败
                    ToastUtil.showShort("请检查网络");
                    // A failed request also closes the loading dialog.
                    LoadDialog.dismiss(TalkAboutFinishActivity.this);
                    break;
                case 1://获取到的推荐信息
                    String serviceYourLove = (String) msg.obj;
                    LogUtils.e("获取到的推荐服务和更多服务信息：" + serviceYourLove);
                    try {
                        JSONObject json1 = new JSONObject(serviceYourLove);
                        // A code other than "1" leaves the list and the adapter untouched; a
                        // missing code or malformed JSON throws into the catch, which only prints
                        // it.
                        if (json1.getString("code").equals("1")) {//返回值为1代表获取成功
                            if (dataListService == null) {
                                dataListService = new ArrayList<>();
                            }
                            // Clearing before adding makes a repeated response replace the items
                            // rather than append to them.
                            dataListService.clear();
                            ServiceYourLoveBean bean = new Gson().fromJson(serviceYourLove, ServiceYourLoveBean.class);
                            // If data is null, the visibility is left as it was, but the adapter
                            // still receives the now-empty list.
                            if (bean.getData() != null) {
                                List<ServiceYourLoveBean.DataBean> dataBeanList = bean.getData();
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    rvRecommend.setVisibility(View.VISIBLE);
                                    dataListService.addAll(dataBeanList);
                                } else {
                                    rvRecommend.setVisibility(View.GONE);
                                }
                            }
                            // Runs on every successful response, even an empty one, so the grid
                            // never keeps items from an earlier response.
                            mAdapter.setData(dataListService);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Same steps as case 1, applied to the shop list and parsed as ShopRecommendJson.
                case 2://获取到的推荐信息
                    String shopYourLove = (String) msg.obj;
                    LogUtils.e("获取到的推荐服务和更多服务信息：" + shopYourLove);
                    try {
                        JSONObject json1 = new JSONObject(shopYourLove);
                        if (json1.getString("code").equals("1")) {//返回值为1代表获取成功
                            if (dataListShop == null) {
                                dataListShop = new ArrayList<>();
                            }
                            dataListShop.clear();
                            ShopRecommendJson bean = new Gson().fromJson(shopYourLove, ShopRecommendJson.class);
                            if (bean.getData() != null) {
                                List<ShopRecommendJson.DataBean> dataBeanList = bean.getData();
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    rvRecommend.setVisibility(View.VISIBLE);
                                    dataListShop.addAll(dataBeanList);
                                } else {
                                    rvRecommend.setVisibility(View.GONE);
                                }
                            }
                            mAdapter.setData(dataListShop);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Both rows route here, and the clicked view's id picks the screen to open.
     */
    @OnClick({R.id.ll_vip, R.id.ll_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_vip:
                startActivity(new Intent(TalkAboutFinishActivity.this, VipActivity.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(TalkAboutFinishActivity.this, IntegralActivity.class));
                break;
        }
    }
}
