/*
 * Lets the user submit feedback text and shows reward information, with all replies arriving
 * through one shared Handler. A submit click sends the trimmed text through MyHttpUtils with
 * what-codes 1 and 0, which the handler treats as a reply and a network failure. A successful
 * reply clears the input one second later, after a background thread posts message 2. Message 3
 * reads the reward rule text and an adopted count, and hides both labels when the description is
 * "-10". The record label opens the feedback history screen.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.mine.customer.ui.MineCustomerOpinionRecordActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class MineCustomerOpinionFragment extends BaseFragment {

    @BindView(R.id.tv_opinion_record)
    TextView tvOpinionRecord;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rewards_rules)
    TextView rewardsRules;
    @BindView(R.id.rewards_num)
    TextView rewardsNum;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * every case below touches views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject;
            switch (msg.what) {
                case 0:
                    // Network failure: the loading dialog opened by the submit click is dismissed
                    // here through the application instance and not through getContext().
                    LoadDialog.dismiss(MyApp.getInstance());
                    ToastUtil.showShort("请检查网络");
                    break;
                // Reply to the submit request. A code other than "1" dismisses the dialog, shows
                // the server message and returns, so the input is not cleared.
                case 1:
                    String ret = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(ret);
                        if (!object.getString("code").equals("1")) {
                            LoadDialog.dismiss(getContext());
                            ToastUtil.showShort(getContext(), object.getString("message"));
                            return;
                        }
                        LoadDialog.dismiss(getContext());
                        // Sleeps one second on a worker thread and then posts message 2, so the
                        // text is cleared on the handler's thread and not on the sleeping one.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    //发Message到主UI线程中
                                    handler.sendEmptyMessage(2);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Resets the input after a successful submit. The hint shows again once the
                    // text is empty.
                    etFeedbackContent.setText("");
                    etFeedbackContent.setHint("请在此处留下您的宝贵意见");
                    break;
                case 3:
                    String ret3 = (String) msg.obj;
                    try {
                        JSONObject object3 = new JSONObject(ret3);
                        // A code other than "1" only shows the message and leaves the reward
                        // labels as they were.
                        if (!object3.getString("code").equals("1")) {
                            ToastUtil.showShort(getContext(), object3.getString("message"));
                            return;
                        }
                        jsonObject = object3.getJSONObject("data");
                        // The value "-10" hides both reward labels. Any other value is shown as
                        // the rule text, so adopted_reward_num 5 produces "已有5人建议被采纳".
                        if (jsonObject.getString("desc").equals("-10")) {
                            rewardsRules.setVisibility(View.GONE);
                            rewardsNum.setVisibility(View.GONE);
                        } else {
                            rewardsRules.setVisibility(View.VISIBLE);
                            rewardsRules.setText(jsonObject.getString("desc"));
                            rewardsNum.setVisibility(View.VISIBLE);
                            rewardsNum.setText("已有" + jsonObject.getString("adopted_reward_num") + "人建议被采纳");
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

    public static MineCustomerOpinionFragment newInstance() {
        return new MineCustomerOpinionFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_opinion;
    }

    @Override
    protected void initView(View rootView) {

    }

    @OnClick({R.id.tv_opinion_record, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_opinion_record://意见记录
                startActivity(new Intent(getActivity(), MineCustomerOpinionRecordActivity.class));
                break;
            case R.id.tv_submit://提交反馈
                // Submits only when hasText passes on the input; otherwise nothing is sent.
                if (!CommonUtil.hasText(etFeedbackContent)) {
                    ToastUtil.showShort("输入内容不能为空！");
                } else {
                    // This dialog is closed by handler case 0 or case 1. Parameters go out under
                    // the key "content".
                    LoadDialog.show(getContext(), "正在提交……");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("content", etFeedbackContent.getText().toString().trim());
                    MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 1, 0, MyUrl.FeedBack);
                }
                break;
        }
    }
}
