/*
 * Gives fragment-hosting screens a fixed portrait orientation and registers them with
 * ActivityCollector. onCreate sets the layout and binds views, then calls getPreIntent, initView,
 * initData and initListener in that order. onDestroy takes the screen out of the collector again.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.utils.LogUtils;

/**
 * Base for screens that host fragments; same setup order as BaseActivity.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers the screen so ActivityCollector can find or finish it; removeActivity in
        // onDestroy undoes this.
        ActivityCollector.addActivity(this);
        LogUtils.e(getClass().getName() + "-----------onCreate");

        setContentView(getLayoutId());
        // Must follow setContentView, since ButterKnife looks up the @BindView targets in the
        // layout that is now set.
        ButterKnife.bind(this);

        // The hooks run in this order after binding: intent values first, then views, data, and
        // listeners, so each later hook can rely on what the earlier ones set up.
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

    public abstract int getLayoutId();

    public void getPreIntent() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
