/*
 * Base screen for trying the UnionPay plugin, where subclasses supply the guide text and the
 * actual plugin launch. onCreate fills the guide through updateTextView and wires the pay button.
 * The button trims the entered tn, rejects an empty one with a toast, and passes tn and MODE to
 * doStartUnionPayPlugin. The plugin's reply arrives in onActivityResult, and its "pay_result"
 * extra becomes a toast.
 */
package com.telribex.reginet.yizhangb.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telribex.reginet.yizhangb.R;

/**
 * 银联控件测试页: shows the guide, starts the plugin with the entered tn and shows its pay_result.
 */
public abstract class UnionPayBaseActivity extends Activity {

    /** "00" 正式环境, "01" 测试环境 */
    private static final String MODE = "01";

    /**
     * The reply reaches onActivityResult here only if the plugin is started for a result from the
     * given activity.
     */
    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

    public abstract void updateTextView(TextView tv);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_pay_base);
        // Runs before the button is wired, with the guide TextView from the layout.
        updateTextView(findViewById(R.id.tv_union_pay_guide));
        final EditText etTn = findViewById(R.id.et_union_pay_tn);
        Button btPay = findViewById(R.id.bt_union_pay_start);
        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tn = etTn.getText().toString().trim();
                if (TextUtils.isEmpty(tn)) {
                    Toast.makeText(UnionPayBaseActivity.this, "请输入交易流水号tn", Toast.LENGTH_SHORT).show();
                    return;
                }
                doStartUnionPayPlugin(UnionPayBaseActivity.this, tn, MODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is shown.
        if (data == null) {
            return;
        }
        String result = data.getExtras().getString("pay_result");
        String msg;
        // Comparing from the literal means a null pay_result does not throw and ends in the cancel
        // message. Any value other than success or fail counts as a cancel.
        if ("success".equalsIgnoreCase(result)) {
            msg = "支付成功！";
        } else if ("fail".equalsIgnoreCase(result)) {
            msg = "支付失败！";
        } else {
            msg = "用户取消了支付";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
