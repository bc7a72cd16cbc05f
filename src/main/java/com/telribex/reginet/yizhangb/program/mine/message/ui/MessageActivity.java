/*
 * Hosts a notifications tab and a headlines tab in a ViewPager and, once at start, fetches the
 * unread count to label the first tab. The fragment list and the title array are matched by index,
 * and the handler assumes that notifications stay at index 0.
 */
package com.telribex.reginet.yizhangb.program.mine.message.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.message.fragment.MessageNewsFragment;
import com.telribex.reginet.yizhangb.program.mine.message.fragment.MessageNotifyFragment;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息中心: notifications (tab 0) and headlines (tab 1); the "position" extra picks the tab.
 * GetMsgCount's unread count is shown on the notification tab.
 */
public class MessageActivity extends BaseActivity {

    private TabLayout tlMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        initTitleBar("消息中心");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MessageNotifyFragment.newInstance());
        fragments.add(MessageNewsFragment.newInstance());
        ViewPager vp = findViewById(R.id.vp_message);
        // Titles pair with fragments by position, so reordering one without the other mislabels
        // the tabs.
        vp.setAdapter(new ShopOrderVpAdapter(getSupportFragmentManager(), fragments, new String[]{"通知", "头条"}));
        tlMessage = findViewById(R.id.tl_message);
        tlMessage.setupWithViewPager(vp);
        // Without the extra the pager opens on notifications (0); a value of 1 opens headlines.
        vp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void initData() {
        // No parameters are sent; handler acts only on a what 1 reply.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<String, Object>(), handler, 1, 0, MyUrl.GetMsgCount);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Anything but a reply, such as what 0, is ignored, so a failed request leaves the
            // plain tab title.
            if (msg.what != 1) {
                return;
            }
            String s = (String) msg.obj;
            LogUtils.e("消息数量：" + s);
            try {
                JSONObject json = new JSONObject(s);
                // optString gives "" for a missing data key and the text form of a number, so a
                // data value of 12 becomes "12".
                String count = json.optString("data");
                // Only a positive count with no leading zeros changes the label: "12" gives
                // "通知(12)", while "0", "", "-3" or "05" leave "通知".
                if ("1".equals(json.getString("code")) && count.matches("[1-9]\\d*")) {
                    tlMessage.getTabAt(0).setText("通知(" + count + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
