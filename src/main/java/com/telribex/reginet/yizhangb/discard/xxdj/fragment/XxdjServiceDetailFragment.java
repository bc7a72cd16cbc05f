/*
 * Hooks into BaseFragment by returning fragment_service_detail as its layout id and leaves
 * initView empty. Its handler shows a network toast for what 0. For what 1 it logs the reply and
 * parses it as JSON, printing the stack trace if parsing fails.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XxdjServiceDetailFragment extends BaseFragment {

    /**
     * 设置布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_detail;
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * Handler() with no Looper binds to the thread that creates the fragment, so toasts are shown
     * from that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    //获取分类服务列表 内容 数据
                    String json = (String) msg.obj;
                    LogUtils.e("获取分类服务列表 内容 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        jsonObject.getString("code").equals("1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


}
