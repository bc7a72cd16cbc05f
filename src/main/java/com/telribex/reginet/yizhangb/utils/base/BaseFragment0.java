package com.telribex.reginet.yizhangb.utils.base;

import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;

/**
 * Base of the older (pro.*) fragments: the same template as the current BaseFragment
 * (getLayoutId, initView, onVisible/lazyLoad, isVisible, mActivity).
 */
public abstract class BaseFragment0 extends BaseFragment {
}
