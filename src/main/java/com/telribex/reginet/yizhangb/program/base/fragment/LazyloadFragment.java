/*
 * Base fragment that holds back a subclass's data load until its view exists and it has been
 * marked visible through setUserVisibleHint, whichever of the two happens last. onCreateView calls
 * the overridable getPreIntent hook, inflates getLayoutId, binds ButterKnife views, then runs
 * initView and initListener before checking whether lazyLoad may run.
 */
package com.telribex.reginet.yizhangb.program.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class LazyloadFragment extends Fragment {

    protected View view;
    /**
     * 是否初始化View
     */
    private boolean isInitView = false;

    /** 是否对用户可见 */
    private boolean isVisible = false;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getPreIntent();
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        isInitView = true;
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * Fires lazyLoad at most once per view creation: both flags are cleared afterwards, so a later
     * visible hint finds isInitView false and returns until onCreateView runs again.
     */
    private void isCanLoadData() {
        if (!isInitView || !isVisible) {
            return;
        } else {
            lazyLoad();
            isInitView = false;
            isVisible = false;
        }
    }

    public void getPreIntent() {}

    public abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initListener();
    protected abstract void lazyLoad();

}
