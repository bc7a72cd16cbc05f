package com.telribex.reginet.yizhangb.program.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base for the app's fragments: builds the view from getLayoutId, binds it with ButterKnife and
 * runs the setup hooks in the same order as BaseActivity. Inside a ViewPager, isVisible follows
 * the user-visible hint and onVisible runs each time the page is shown.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected boolean isVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so arguments read here are ready when initView runs.
        getPreIntent();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // ButterKnife has already bound the fields, so initView may use the @BindView views.
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // ViewPager can deliver this before onCreateView, so lazyLoad overrides must not assume
        // views exist. It fires again on every page switch, so loads repeat.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    public abstract int getLayoutId();

    public void getPreIntent() {
    }

    protected abstract void initView(View view);

    public void initData() {
    }

    public void initListener() {
    }
}
