/*
 * Base activity that fixes one setup order for every screen. The final onCreate locks portrait
 * mode and registers the activity in ActivityCollector. It then inflates getLayoutId, binds
 * ButterKnife fields and calls the hooks getPreIntent, initView, initData and initListener in that
 * order. onDestroy removes the activity from the collector again. The title-bar helpers look up
 * shared title-bar views by id and wire the back arrow or a right-side action to a TitleListener,
 * and they return quietly when the current layout lacks a view.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Paired with removeActivity in onDestroy, so the collector holds only activities that
        // have not been destroyed.
        ActivityCollector.addActivity(this);
        LogUtils.e(getClass().getName() + "-----------onCreate");

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // getPreIntent runs before initView, so a subclass can copy Intent extras into fields that
        // view setup and data loading then use.
        getPreIntent();
        initView();

        initData();

        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Layout resource inflated in onCreate before any hook runs; this is the only hook a subclass
     * must implement.
     */
    public abstract int getLayoutId();

    /**
     * Empty default hooks; a subclass overrides only the ones it needs.
     */
    public void getPreIntent() {
    }

    public void initView() {
    }

    public void initData() {

    }

    public void initListener() {
    }

    /**
     * 标题栏
     */
    public void initTitleBar(String title) {
        TextView tvTitle = findViewById(R.id.title_bar_title);
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        ImageView ivBack = findViewById(R.id.title_bar_back_iv);
        if (ivBack == null) {
            return;
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same lookups as initTitleBar(String), but the back icon calls listener.RightClick instead of
     * finishing, so the caller decides what back does. A null listener makes the click do nothing.
     */
    public void initTitleBack(String title, final TitleListener listener) {
        TextView tvTitle = findViewById(R.id.title_bar_title);
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        ImageView ivBack = findViewById(R.id.title_bar_back_iv);
        if (ivBack == null) {
            return;
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.RightClick();
                }
            }
        });
    }

    /**
     * 右侧是文本
     */
    public void initTitleBar(String title, String rightStr, final TitleListener listener) {
        // Builds the plain title bar first, so back still finishes the activity. The right text
        // gets a click handler only when rightStr is non-null.
        initTitleBar(title);
        TextView rightText = findViewById(R.id.layout_title_bar_right_text);
        if (rightText == null) {
            return;
        }
        rightText.setText(rightStr);
        if (rightStr == null) {
            return;
        }
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.RightClick();
            }
        });
    }

    /**
     * 右侧是icon和文本
     */
    public void initTitleBar(String title, int imgId, String rightStr, final TitleListener listener) {
        // Like the text variant, but it also sets the right icon from imgId. The icon is set only
        // after the text view is found and rightStr is non-null.
        initTitleBar(title);
        TextView rightText = findViewById(R.id.layout_title_bar_right_text);
        ImageView imageView = findViewById(R.id.layout_title_bar_right_icon);
        if (rightText == null) {
            return;
        }
        rightText.setText(rightStr);
        if (rightStr == null) {
            return;
        }
        imageView.setImageResource(imgId);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.RightClick();
            }
        });
    }

    /**
     * 右侧是分享，带分享标题栏,登录之后才能分享
     */
    public void initTitleBar(String title, final TitleListener listener) {
        // Title bar with a share icon that needs a login. A stored "token" equal to "defaul"
        // counts as logged out: the user sees a toast and is sent to LoginWithSmsActivity instead
        // of the listener running.
        initTitleBar(title);
        ImageView share = findViewById(R.id.layout_title_bar_share);
        if (share == null) {
            return;
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SaveOrDeletePrefrence.look(MyApp.getInstance(), "token");
                if (!token.equals("defaul")) {
                    listener.RightClick();
                } else {
                    ToastUtil.showShort("请在登录后进行分享！");
                    Intent intent = new Intent(BaseActivity.this, LoginWithSmsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
