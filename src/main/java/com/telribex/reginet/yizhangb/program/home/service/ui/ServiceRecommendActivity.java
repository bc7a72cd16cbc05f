/*
 * Reuses the base service-list screen for recommended services, setting its title and requesting
 * the list with no parameters.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui;

import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseServiceListActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;

import java.util.HashMap;

public class ServiceRecommendActivity extends BaseServiceListActivity {

    @Override
    public void initData() {
        initTitleBar("服务推荐");
        // The response goes to the inherited handler under the same 1 and 0 message codes that the
        // other list screens pass.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 1, 0,
                MyUrl.RecommendService);
    }
}
