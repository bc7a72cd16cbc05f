/*
 * Supplies fragment_service_detail as the layout for BaseFragment0 and does no view setup of its
 * own. It also holds a Handler with the same message codes as MoudleFragment's: code 0 shows a
 * network toast and code 1 parses the reply and reads its code field.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetailFragment extends BaseFragment0 {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_detail;
    }
    @Override
    protected void initView(View view) {
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; a reply lacking a code field
     * raises JSONException, which is caught and printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;

                case 1://获取分类服务列表
                    String json = (String) msg.obj;
                    LogUtils.e("获取分类服务列表 内容 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


}
