/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.0.x): only what this app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
