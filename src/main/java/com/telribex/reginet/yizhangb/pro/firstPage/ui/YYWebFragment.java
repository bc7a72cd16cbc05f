/*
 * Shows a web introduction page for one bookable item plus a booking button. newInstance packs
 * tag, the item bean, wsid and dismiss into the arguments, and initData reads them back and loads
 * the page. A button click sends the user either to the SMS login screen or to YuYueActivity1 with
 * the same tag, bean and wsid.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.RightBeanCopy;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.YuYueItem;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;

/*
 * 预约的网页界面
 */
public class YYWebFragment extends BaseFragment0 {
    private String tag, wsid, dismiss;

    @BindView(R.id.yy_bt)
    TextView yyBt;
    @BindView(R.id.yy_webView)
    WebView yyWebView;
    private YuYueItem.DataBean bean;

    static YYWebFragment newInstance(String tag, RightBeanCopy bean, String wsid, String dismiss) {
        YYWebFragment f = new YYWebFragment();
        Bundle b = new Bundle();
        b.putCharSequence("tag", tag);
        b.putSerializable("bean", bean);
        b.putCharSequence("wsid", wsid);
        b.putCharSequence("dismiss", dismiss);
        f.setArguments(b);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yu_yue;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void initData() {
        // Must run before initWebView, which reads bean and dismiss; a missing or null bean makes
        // bean.getId() throw NullPointerException.
        getPreIntent();
        initWebView();

    }

    @Override
    public void getPreIntent() {
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getString("tag");
            bean = (YuYueItem.DataBean) args.getSerializable("bean");
            wsid = args.getString("wsid");
            dismiss = args.getString("dismiss");
        }
    }

    private void initWebView() {
        yyWebView.getSettings().setJavaScriptEnabled(true);
        yyWebView.getSettings().setUseWideViewPort(true);
        yyWebView.getSettings().setLoadWithOverviewMode(true);
        // The item id is appended as a query parameter, so an id of 12 loads MyUrl.URL followed by
        // get_service_introduce?id=12.
        yyWebView.loadUrl(MyUrl.URL + "get_service_introduce?id=" + bean.getId());
        // Any non-empty dismiss hides the booking button; null or an empty string keeps it
        // visible.
        if (!TextUtils.isEmpty(dismiss)) {
            yyBt.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.yy_bt)
    public void onViewClicked() {
        // A stored token equal to "defaul" is treated as not logged in and opens the login screen
        // instead of booking.
        if (SaveOrDeletePrefrence.look(getActivity(), "token").equals("defaul")) {
            //跳转登录页面，登录校验
            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), YuYueActivity1.class);
            intent.putExtra("tag", tag);
            intent.putExtra("bean", bean);
            intent.putExtra("wsid", wsid);
            LogUtils.e("wsid----------" + wsid);

            // Starts the booking screen with request code 0, carrying the same three values this
            // fragment received.
            startActivityForResult(intent, 0);
        }
    }
}
