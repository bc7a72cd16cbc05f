/*
 * Shows the user's referral link, a QR code of that link, and a list of the people they have
 * referred. getPreIntent shows a loading toast, and each onStart calls initData, which requests
 * the referral code. The handler's code reply sets the link text, requests the referral history
 * and posts a message that builds the QR code from the link text. The history reply fills the list
 * and ends the toast. The copy button, the share popup and the long-press save or share dialog all
 * act on the link text or the shared QR bitmap, and each WeChat share finishes the activity.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import java.util.HashMap;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.interfaces.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.pro.mine.entity.RecommendJson;
import com.telribex.reginet.yizhangb.utils.CopyUtil;
import com.telribex.reginet.yizhangb.utils.ImageUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SharedUtils;
import com.telribex.reginet.yizhangb.utils.ShowPopup;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhl.userguideview.UserGuideView;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGiftActivity extends BaseActivity {

    private TextView tv_recommend_code;
    private TextView recommend_count;
    private LinearLayout llRecommend;
    private LoadToast lt;
    private ImageView ivRecommendCode;
    private String reCommendCode;
    private ImageView ivRecomCopy;
    private AlertDialog mdialog;
    /**
     * Static, so the bitmap outlives this instance. It is assigned only by message 2, so saving or
     * sharing before the QR code has been built passes null.
     */
    private static Bitmap ercodeBitmap;

    @Override
    public int getLayoutId() {
        // The flag is set as a side effect of supplying the layout id, so the window lets content
        // draw beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_recommend_gift;
    }

    @Override
    public void getPreIntent() {
        //播放动画
        lt = new LoadToast(this);
        lt.setText("正在查询...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary)
                .setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);
        // The toast is closed only by success() after a good history reply, or by error() on a
        // rejected or unparsable reply.
        lt.show();
    }

    @Override
    public void initView() {
        tv_recommend_code = findViewById(R.id.tv_recommend_code);
        recommend_count = findViewById(R.id.recommend_count);
        llRecommend = findViewById(R.id.ll_recommend);
        ivRecommendCode = findViewById(R.id.iv_recommend_code);
        ivRecomCopy = findViewById(R.id.iv_recom_copy);
        ivRecomCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The link text stays empty until a successful code reply, so copying is refused
                // until then.
                if (!TextUtils.isEmpty(tv_recommend_code.getText().toString())){
                    CopyUtil.copy(tv_recommend_code.getText().toString().trim(),RecommendGiftActivity.this);
                    ToastUtil.showShort(RecommendGiftActivity.this,"已经复制到剪切板！");
                }else {
                    ToastUtil.showShort(RecommendGiftActivity.this,"获取推荐链接失败，请稍后再试！");
                }
            }
        });
        ImageView ivRecomShare = findViewById(R.id.iv_recom_share);
        ivRecomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The same emptiness check keeps the share popup closed until the link has loaded.
                if (!TextUtils.isEmpty(tv_recommend_code.getText().toString())){
                    ShowPopup.showPopup(RecommendGiftActivity.this, new ShareOnClickInterface() {
                        @Override
                        public void WXclick() {
                            wechatShare(0);
                            ShowPopup.dismiss();
                        }

                        @Override
                        public void WXpyqclick() {
                            wechatShare(1);
                            ShowPopup.dismiss();
                        }

                        // Only the two WeChat targets act; the third option does nothing.
                        @Override
                        public void OtherClick() {

                        }
                    });
                }else {
                    ToastUtil.showShort(RecommendGiftActivity.this,"获取推荐网址失败，请稍后再试！");
                }
            }
        });
        // The guide is shown only while the value stored under "tjone" equals "defaul". Saving
        // "two" afterwards makes this check fail on later visits, so the highlight appears once.
        if (SaveOrDeletePrefrence.look(this,"tjone").equals("defaul")){
            UserGuideView guideView = this.findViewById(R.id.guide_view);
            TextView recoTip = new TextView(this);
            recoTip.setTextColor(getResources().getColor(R.color.white));
            guideView.setHighLightView(ivRecommendCode);
            recoTip.setText("分享给好友");
            guideView.setTipView(recoTip,800,500);
            //保存动画显示记录
            SaveOrDeletePrefrence.save(this,"tjone","two");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen requests the code and the history again
        // and rebuilds the list.
        initData();//再次刷新，恢复数据
    }

    /**
     * A flag of 0 shares to a WeChat friend and any other value shares to Moments. Both send the
     * QR bitmap, the trimmed link and the title and description strings, then close this screen.
     */
    private void wechatShare( int flag ) {
        switch (flag) {
            case 0: //好友
                SharedUtils.performWeixin(ercodeBitmap,tv_recommend_code.getText().toString().trim(),
                        getResources().getString(R.string.recommend_share_title),
                        getResources().getString(R.string.recommend_share_desc));
                finish();
                break;
            default://朋友圈
                LogUtils.e("分享到朋友圈");
                SharedUtils.performPengyouQuan( ercodeBitmap,tv_recommend_code.getText().toString().trim(),
                        getResources().getString(R.string.recommend_share_title),
                        getResources().getString(R.string.recommend_share_desc));
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // The request carries no parameters. The handler and the codes 1 and 0 are passed with it;
        // case 1 parses the code reply and case 0 shows a network warning.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 1, 0, MyUrl.GetRecommendCode);//获取推荐码
    }

    /**
     * A Handler created without a Looper binds to the thread that builds the activity, which is
     * the main thread, so every case can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1: //获取自己推荐码信息
                    String json1 = ( String ) msg.obj;
                    LogUtils.e(json1 );
                    try {
                        JSONObject jsonObject = new JSONObject(json1);
                        // The status is compared as the string "1". A missing "code" or "data" key
                        // throws JSONException, which marks the toast as an error.
                        if (jsonObject.getString("code").equals("1")) {
                            // The history reply arrives as message 3 on this same handler, so it
                            // cannot be handled before this case finishes setting the link.
                            MyHttpUtils.okHttpUtilsHead(RecommendGiftActivity.this, new HashMap<String, Object>(), handler,3,0,MyUrl.ReCommendHistory);
                            reCommendCode = jsonObject.getString("data");
                            // The link is the base URL, a "?" and the code. For example, code
                            // "ab12" gives URL + "?ab12", and this is the exact text that is
                            // copied, shared and encoded.
                            tv_recommend_code.setText(MyUrl.URL + "?" + reCommendCode);
                            // The QR code is built in its own message because case 2 reads the
                            // link from this text view, which must already hold the new value.
                            handler.sendEmptyMessage(2);
                        } else {
                            lt.error();
                            ToastUtil.showShort(MyApp.getInstance(), jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        lt.error();
                        e.printStackTrace();
                    }
                    break;
                case 2: //生成二维码
                    // Encodes the trimmed link as a 500×500 QR image with the app logo, and
                    // replaces the shared bitmap used by save and share.
                    ercodeBitmap = generateBitmap(tv_recommend_code.getText().toString().trim(), 500, 500);
                    ivRecommendCode.setImageBitmap(ercodeBitmap);
                    break;
                case 3: //推荐历史记录
                    String json3 = ( String ) msg.obj;
                    LogUtils.e("获取推荐注册人历史：" + json3);
                    try {
                        JSONObject jsonObject = new JSONObject(json3);
                        if (jsonObject.getString("code").equals("1")) {
                            lt.success();
                            // Clearing the rows first keeps repeated onStart refreshes from
                            // appending duplicate entries.
                            llRecommend.removeAllViews();
                            RecommendJson recommendJson = new Gson().fromJson(json3, RecommendJson.class);
                            // The count label is made visible only for a non-empty list; otherwise
                            // it keeps whatever visibility the layout gave it.
                            if (recommendJson.getData().size() != 0) {
                                recommend_count.setVisibility(View.VISIBLE);
                                recommend_count.setText("已经成功推荐" + recommendJson.getData().size() + "人");
                            }
                            for (int i = 0; i < recommendJson.getData().size(); i++) {
                                TextView textView = new TextView(RecommendGiftActivity.this);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                // Each row reads phone, username, points and balance. For example,
                                // a record with 10 points and 5.0 balance shows "… 10积分，5.0余额".
                                textView.setText(recommendJson.getData().get(i).getPhone() + "  " +
                                        recommendJson.getData().get(i).getUsername() + "  " +
                                        recommendJson.getData().get(i).getIntegral() + "积分，" +
                                        recommendJson.getData().get(i).getPay_price() + "余额");
                                llRecommend.addView(textView);
                            }
                        } else {
                            lt.error();
                            ToastUtil.showShort(RecommendGiftActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        lt.error();
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initListener() {
        ivRecommendCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick( View v ) {
                // A long press on the QR image opens a dialog offering to save it or share it.
                View view = getLayoutInflater().inflate(R.layout.dialog_recommemd, null);
                TextView tvErcodeSave = view.findViewById(R.id.tv_ercode_save);
                TextView tvErcodeShare = view.findViewById(R.id.tv_ercode_share);
                mdialog = new AlertDialog.Builder(RecommendGiftActivity.this)
                        .setView(view).create();
                mdialog.show();
                tvErcodeSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        try {
                            // The dialog is dismissed before saving. The success toast appears
                            // only if saveImageToGallery returns without throwing; any exception
                            // is only logged.
                            if (mdialog.isShowing()) {
                                mdialog.dismiss();
                            }
                            ImageUtil.saveImageToGallery(RecommendGiftActivity.this, ercodeBitmap);
                            Toast.makeText(RecommendGiftActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            LogUtils.e("保存成功ss");
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("保存发生异常" + e.toString());
                        }
                    }
                });
                tvErcodeShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        if (mdialog.isShowing()) {
                            mdialog.dismiss();
                        }
                        //分享
                        ShowPopup.showPopup(RecommendGiftActivity.this, new ShareOnClickInterface() {
                            @Override
                            public void WXclick() {
                                wechatShare(0);
                                ShowPopup.dismiss();
                            }

                            @Override
                            public void WXpyqclick() {
                                wechatShare(1);
                                ShowPopup.dismiss();
                            }

                            @Override
                            public void OtherClick() {

                            }
                        });
                    }
                });
                // Returning true consumes the long press, so no ordinary click is delivered
                // afterwards.
                return true;
            }
        });
    }

    /**
     * Encodes the content as a QR image of the given pixel size through the zxing helper, passing
     * the decoded app logo for the library to draw into the code.
     */
    private Bitmap generateBitmap( String content, int width, int height ) {
        return CodeUtils.createImage(content, width, height, BitmapFactory
                .decodeResource(this.getResources(), R.drawable.logo));
    }
}
