/*
 * Shows the image from the "imgurl" extra at full size, and closes when the image is tapped.
 */
package com.telribex.reginet.yizhangb.program.other.image.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

/**
 * 查看大图: shows the picture of the "imgurl" extra full screen; a tap closes it.
 */
public class BigImgActivity0 extends BaseActivity {

    private ImageView ivBigImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_img0;
    }

    @Override
    public void initView() {
        ivBigImg = findViewById(R.id.iv_big_img);
        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(this).load(getIntent().getStringExtra("imgurl")).fitCenter().into(ivBigImg);
    }

    @Override
    public void initListener() {
        ivBigImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
