/*
 * Shows a contact page whose phone label opens a call dialog for the number in Config.CustomerNum.
 * The generated binding class wires the label's click to onViewClicked.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.utils.DialogUtil;

/**
 * 联系我们
 */
public class MineCustomerConnectionFragment extends BaseFragment {

    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;

    public static MineCustomerConnectionFragment newInstance() {
        return new MineCustomerConnectionFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_connection;
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * getActivity() is handed straight to the dialog, so the fragment must be attached when the
     * click arrives.
     */
    @OnClick(R.id.tv_call_phone)
    public void onViewClicked() {
        DialogUtil.showCallDialog(getActivity(), Config.CustomerNum);
    }
}
