/*
 * Shows the result of a redeemed code, using the same layout as the redeem screen. Here the image
 * is shown, the button is relabelled and the rules area becomes a list of what was received. The
 * "count" extra holds the data text from the redeem response, and initData parses it as a JSON
 * array of strings. The array's length fills tvInfo and each entry becomes one line in tvRule. The
 * submit button opens the coupon list for a logged-in user, and the share button behaves as it
 * does on the redeem screen.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.interfaces.OnSharedListener;

import java.util.List;

public class WelfareRedPackSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_red_pack)
    ImageView ivRedPack;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.tv_rule_a)
    TextView tvRule;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Despite the name, this holds raw JSON text, not a number, and is null when the extra is
     * missing.
     */
    private String count;

    @Override
    public void getPreIntent() {
        count = getIntent().getStringExtra("count");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fuli_redpack;
    }

    @Override
    public void initView() {
        initTitleBar("福利中心");
        ivRedPack.setVisibility(View.VISIBLE);
        tvSubmit.setText("立即查看");
        tvRuleTitle.setText("·  领取记录  ·");
    }

    @Override
    public void initData() {
        try {
            // Gson returns null for null input, which leads to the zero branch. Malformed JSON
            // throws, is caught below, and leaves both texts as the layout has them.
            List<String> list = new Gson().fromJson(count, new TypeToken<List<String>>() {}.getType());
            if (list != null && list.size() > 0) {
                // For example, ["x","y"] gives a size of 2 in tvInfo, and tvRule gets two lines,
                // each prefixed with the same greeting.
                tvInfo.setText("恭喜您获得优惠券" + list.size() + "张");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append("恭喜获得" + list.get(i) + "\n");
                }
                tvRule.setText("" + sb.toString());
                LogUtils.e("ruleStr:" + sb);
            }else {
                // For an empty array or null input, tvRule keeps the layout's text and only the
                // count reads zero.
                tvInfo.setText("恭喜您获得优惠券0张");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_shared, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shared:
                if (CommonUtil.checkLogin(this)) {
                    //分享
                    NewShareUtils.showShareBoard(this,"https://cdn.share-assets.example/2018-04-28-081709.png",
                            "http://a.app.qq.com/o/simple.jsp?pkgname=com.telribex.reginet.yizhangb", "逸掌帮逸+会员月享礼包",
                            "只需49元即可加入逸+会员大家庭，会员享受全系服务8.5折，再送逸+会员大礼包",
                            new OnSharedListener() {
                                @Override
                                public void sharedSuccessListener() {

                                }
                            });
                } else {
                    ToastUtil.showShort(WelfareRedPackSuccessActivity.this, "请在登录后分享！");
                    startActivity(new Intent(WelfareRedPackSuccessActivity.this, LoginWithSmsActivity.class));
                }
                break;
            case R.id.tv_submit:
                try {
                    // A user who is not logged in goes to SMS login and does not reach the coupon
                    // list.
                    if (!CommonUtil.checkLogin(WelfareRedPackSuccessActivity.this)) {
                        startActivity(new Intent(WelfareRedPackSuccessActivity.this, LoginWithSmsActivity.class));
                        return;
                    }
                    startActivity(new Intent(this, CouponActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
