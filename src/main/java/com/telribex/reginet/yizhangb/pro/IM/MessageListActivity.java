/*
 * Screen built on BaseActivity that only supplies its layout resource; all other behavior comes
 * from the base class.
 */
package com.telribex.reginet.yizhangb.pro.IM;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

/**
 * 私信列表
 */
public class MessageListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_im_list;
    }
}
