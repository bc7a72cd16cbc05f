/*
 * Lets a logged-in user redeem a typed code for a red packet and shows the rules passed in by the
 * caller. getPreIntent reads the rules from the serializable "rule" extra, and initData writes
 * them into tvRule, one per line. Submitting sends the trimmed code through MyHttpUtils with
 * handler, whose what value picks the branch: 0 for a network failure, 1 for a response body.
 * tvSubmit is made unclickable while a request is being prepared or is in flight. Every path that
 * ends an attempt (early return, exception, failure or response) makes it clickable again. When
 * the response code is "1", its data string is passed as "count" to WelfareRedPackSuccessActivity.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.entity.WelfareJson;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.interfaces.OnSharedListener;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WelfareRedPackActivity extends BaseActivity {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.et_red_pack)
    EditText etRedPack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_rule_a)
    TextView tvRule;
    /**
     * Null when the "rule" extra is absent, and then initData leaves the rule text as the layout
     * has it.
     */
    private WelfareJson.DataBean.RulesBean rules;

    @Override
    public void getPreIntent() {
        rules = (WelfareJson.DataBean.RulesBean) getIntent().getSerializableExtra("rule");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fuli_redpack;
    }

    @Override
    public void initView() {
        initTitleBar("福利中心");
        // The success screen uses the same layout but does not show this input, so only this
        // screen makes the code field visible.
        etRedPack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        if (rules!=null){
            List<String> rule = rules.getRule();
            StringBuilder sb = new StringBuilder();
            // Every rule is followed by a newline, including the last one, so ["a","b"] becomes
            // "a\nb\n".
            for (int i = 0; i < rule.size(); i++) {
                sb.append(rule.get(i) + "\n");
            }
            tvRule.setText("" + sb.toString());
            LogUtils.e(tvRule.toString());
            LogUtils.e("ruleStr:" + sb);
        }
    }

    @OnClick({R.id.tv_shared, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shared:
                // Sharing needs a logged-in user. Otherwise the user sees a toast and is sent to
                // SMS login.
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
                    ToastUtil.showShort(WelfareRedPackActivity.this, "请在登录后分享！");
                    startActivity(new Intent(WelfareRedPackActivity.this, LoginWithSmsActivity.class));
                }
                break;
            case R.id.tv_submit:
                try {
                    // The button is disabled before anything else so that repeated taps cannot
                    // send duplicate requests. Every early return below has to re-enable it, or
                    // the button stays dead.
                    tvSubmit.setClickable(false);
                    if (!CommonUtil.checkLogin(WelfareRedPackActivity.this)) {
                        startActivity(new Intent(WelfareRedPackActivity.this, LoginWithSmsActivity.class));
                        tvSubmit.setClickable(true);
                        return;
                    }else if (!CommonUtil.hasText(etRedPack)) {
                        ToastUtil.showShort("请输入口令");
                        tvSubmit.setClickable(true);
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    // Trimming keeps spaces typed or pasted around the code out of the request.
                    map.put("key", "" + etRedPack.getText().toString().trim());
                    // The reply arrives later on handler, where handleMessage treats what 0 as a
                    // failure and what 1 as a response body.
                    MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.KeyRedPackage);
                } catch (Exception e) {
                    tvSubmit.setClickable(true);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Created with no explicit Looper, it binds to the thread that constructs the activity. Its
     * messages run on that thread, which lets them touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The network-failure branch re-enables tvSubmit.
                case 0:
                    try {
                        tvSubmit.setClickable(true);
                        ToastUtil.showNetError();
                        LoadDialog.dismiss(WelfareRedPackActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // The body is expected to be JSON with a "code" field, plus "data" on success
                    // or "message" otherwise. Bad JSON or a missing field throws and is only
                    // logged, with no toast.
                    String obj = (String) msg.obj;
                    LogUtils.e("获取口令红包：" + obj);
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        String code = jsonObject.getString("code");
                        // getString turns a numeric 1 into "1" as well, so both forms count as
                        // success.
                        if (code.equals("1")) {
                            // Clearing the input after success stops a second tap from
                            // resubmitting the same code.
                            etRedPack.setText("");
                            ToastUtil.showShort("领取成功");
                            Intent intent = new Intent(WelfareRedPackActivity.this, WelfareRedPackSuccessActivity.class);
                            // The data value is passed on as raw text, and the success screen
                            // parses it as a JSON array of strings.
                            intent.putExtra("count", jsonObject.getString("data"));
                            startActivityForResult(intent, 0);
                        }else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The button comes back whether the body meant success, carried an error
                        // message, or failed to parse.
                        tvSubmit.setClickable(true);
                    }
                    break;
            }
        }
    };
}
