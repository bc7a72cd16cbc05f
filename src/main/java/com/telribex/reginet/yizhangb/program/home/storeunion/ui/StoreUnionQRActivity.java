/*
 * Shows a coupon QR code with a logo in the centre, built from the "url" extra. Below it is a
 * usage note whose first item is the "desc" extra.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 异界联盟——扫码优惠
 *
 */

public class StoreUnionQRActivity extends BaseActivity {
    private String url;
    private String desc;
    /**
     * Static, so the most recently drawn code is shared by all instances of this screen.
     */
    private static Bitmap ercodeBitmap;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public void getPreIntent() {
        url = getIntent().getStringExtra("url");
        desc = getIntent().getStringExtra("desc");
    }

    @Override
    public void initView() {
        initTitleBar("扫码优惠");

        // Drawn at 500×500 pixels whatever the screen size.
        ercodeBitmap = generateBitmap(url, 500, 500);
        ivCode.setImageBitmap(ercodeBitmap);

        // desc is concatenated as received, so a missing extra appears as "null" in item 1.
        tvDesc.setText("使用说明:\n1." + desc + "\n2.出示优惠券二维码由商家扫码进行使用\n3.优惠券不可兑换现金，不可二次使用");
    }

    /**
     * 生成中间带logo的二维码图片
     */
    private Bitmap generateBitmap(String content, int widthPix, int heightPix) {
        // The logo drawable is decoded again on every call and passed to CodeUtils along with the
        // content and size.
        Bitmap logoBm = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        return CodeUtils.createImage(content, widthPix, heightPix, logoBm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_union_qr;
    }
}
