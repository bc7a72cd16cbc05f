/*
 * Shows one coupon passed in the intent extra "bean": a QR image of its ucid, the title, the
 * ucid's MD5 in upper case, the expiry, a state label and a picture loaded with Glide. initData
 * then starts polling the server for the coupon's state. Each response reaches handler. State "0"
 * asks handlerLoop to repeat the request after TIME ms, and state "1" posts what 2, which shows a
 * non-cancelable dialog whose button closes the screen. onDestroy sets destroyed and empties both
 * handler queues, so a delayed poll or late response does nothing after the activity is gone.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideRoundTransform;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.mine.entity.CouponJson;
import com.telribex.reginet.yizhangb.pro.mine.entity.YHQInfoJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MD5Utils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;

public class YHQDetailActivity extends BaseActivity {

    @BindView(R.id.yhq_detail_title_tv)
    TextView yhqTitleTv;
    @BindView(R.id.yhq_detail_time_tv)
    TextView yhqTimeTv;
    @BindView(R.id.yhq_detail_id_tv)
    TextView yhqIdTv;
    @BindView(R.id.yhq_detail_state_tv)
    TextView yhqStateTv;
    @BindView(R.id.iv_yhq_detail)
    ImageView yhqPicIv;
    @BindView(R.id.yhq_detail_iv_ercode)
    ImageView yhqErcodeIv;
    /**
     * Request parameters holding yhq_id, built once in initData and reused by every later poll
     * from handlerLoop.
     */
    private HashMap map;


    /**
     * Read from the "bean" extra in getPreIntent; initData dereferences it with no null check.
     */
    private CouponJson.DataBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhqdetail;
    }

    @Override
    public void getPreIntent() {
        bean = (CouponJson.DataBean) getIntent().getExtras().get("bean");
    }

    @Override
    public void initView() {
        initTitleBar("优惠券详情");
    }

    @Override
    public void initData() {
        Bitmap bitmap ;
        // An empty ucid only skips the QR image and shows a toast; the other fields are still
        // filled.
        if (TextUtils.isEmpty(bean.getUcid())) {
            LogUtils.e("未获取二维码");
            ToastUtil.showShort(this, "未获取二维码");
        } else {
            // Renders a 500 by 500 pixel code whose content is the coupon's ucid.
            bitmap = generateBitmap(bean.getUcid(), 500, 500);
            yhqErcodeIv.setImageBitmap(bitmap);
        }

        yhqTitleTv.setText(bean.getTitle() + "");
        yhqIdTv.setText("优惠券编号:\n" + MD5Utils.MD5(bean.getUcid()).toUpperCase());
        yhqTimeTv.setText("到期时间：\n" + bean.getEnd_time());

        // State codes come as strings: "0" unused, "1" used, "-1" expired; any other value leaves
        // the label as laid out and only logs.
        if ("0".equals(bean.getState())) {
            yhqStateTv.setText("未使用");
        } else if ("1".equals(bean.getState())) {
            yhqStateTv.setText("已使用");
        } else if ("-1".equals(bean.getState())) {
            yhqStateTv.setText("已过期");
        } else {
            LogUtils.e("获取状态异常");
        }
        String yhq_pic = bean.getImage();
        // The image may already be a full address containing MyUrl.URL, or a relative path; for
        // example "/img/a.png" is loaded as MyUrl.URL + "/img/a.png".
        if (yhq_pic.contains(MyUrl.URL)) {
            LogUtils.e(yhq_pic);
            Glide.with(this)
                    .load(bean.getImage())
                    .transform(new BitmapTransformation[]{new CenterCrop(this), new GlideRoundTransform(this, 10)})
                    .into(yhqPicIv);
        } else {
            LogUtils.e("===========" + MyUrl.URL + yhq_pic);
            Glide.with(this)
                    .load(MyUrl.URL + bean.getImage())
                    .transform(new BitmapTransformation[]{new CenterCrop(this), new GlideRoundTransform(this, 10)})
                    .into(yhqPicIv);
        }


        map = new HashMap<>();
        map.put("yhq_id", bean.getUcid());

        // First state request; handler reads what 1 as the JSON body and what 0 as a network
        // failure.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetYHQDetail);
        LogUtils.e("优惠券轮询开始");


    }

    /**
     * Only re-sends the state request, with the same map, when its delayed what 0 arrives; the
     * response again goes to handler.
     */
    private Handler handlerLoop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MyHttpUtils.okHttpUtilsHead(YHQDetailActivity.this, map, handler, 1, 0, MyUrl.GetYHQDetail);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Delay between polls in milliseconds, so a coupon still in state "0" is queried every 5
     * seconds.
     */
    private int TIME = 5000;
    /**
     * Set in onDestroy; a request already in flight can still answer afterwards, and handler drops
     * that answer.
     */
    private boolean destroyed;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops a late response from scheduling another poll or opening a dialog on a finished
            // activity.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("优惠券轮询" + json);

                    YHQInfoJson yhqInfoJson = new Gson().fromJson(json, YHQInfoJson.class);

                    String state = yhqInfoJson.getData().getState();
                    // Polling ends here because no new request is scheduled; the dialog is built
                    // when what 2 comes back through this handler.
                    if (state.equals("1")) {
                        LogUtils.e("轮询查询到已经扫描");

                        handler.sendEmptyMessage(2);

                    } else if (state.equals("0")) {
                        LogUtils.e("正在轮询查询……" + yhqInfoJson.getData().getState());
                        // 隔 TIME 毫秒后再查询一次
                        handlerLoop.sendEmptyMessageDelayed(0, TIME);

                    } else {
                        // Any other state also ends polling, since nothing is scheduled again.
                        LogUtils.e("获取失败……");
                    }
                    break;
                case 2:
                    LogUtils.e("优惠券已经消费成功");
                    AlertDialog mdialog = new AlertDialog.Builder(YHQDetailActivity.this)
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    YHQDetailActivity.this.finish();

                                }
                            })
                            .setTitle("消费结果")
                            .setMessage("您的优惠券消费已经完成。")
                            .setIcon(R.drawable.logo).create();
                    // Back or outside touches cannot close it, so the screen finishes only through
                    // the button.
                    mdialog.setCancelable(false);
                    mdialog.show();
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * 转二维码
     */
    private Bitmap generateBitmap(String orderNo, int width, int height) {

        // Encodes the text into a QR bitmap of the given size, with the app logo passed to
        // CodeUtils as an overlay.
        return CodeUtils.createImage(orderNo, width, height, BitmapFactory.decodeResource(getResources(), R.drawable.logo));

    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // The flag is set before the queues are emptied, so a pending delayed poll cannot fire and
        // an in-flight reply is ignored.
        handlerLoop.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
