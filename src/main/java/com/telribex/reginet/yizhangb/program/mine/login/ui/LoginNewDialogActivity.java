/*
 * Shows the new-user gift layout as a full-screen activity.
 */
package com.telribex.reginet.yizhangb.program.mine.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;

public class LoginNewDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_gift);
        // Stretches the window to full width and height after the layout is set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initView();

    }

    private void initView() {
        ImageButton ivRecevied=findViewById(R.id.ivbt_recevied_gift);
        ImageButton ivclose=findViewById(R.id.ivbt_closed_gift);

        //领取优惠券
        ivRecevied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //领取优惠券：跳转到我的优惠券页面
                Intent intent=new Intent(LoginNewDialogActivity.this, CouponActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //关闭按钮的点击事件
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
