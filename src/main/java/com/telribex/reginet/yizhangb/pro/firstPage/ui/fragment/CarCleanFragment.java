/*
 * Shows a car-wash service list built from fixed local rows rather than a network reply, or an
 * empty placeholder when the "id" argument is "3". newInstance sets the arguments, and
 * onCreateView reads them once. ButterKnife binds the two views in onCreateView, and onDestroyView
 * releases that binding. The adapter reports taps back through the ServiceNowListener methods.
 * These send a user who is not logged in to the SMS login screen, and otherwise open the detail
 * screen for category "1" only.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarCleanListJson;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.CarCleanDetailActivity;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.shop.adapter.CarCleanAdapter;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;

/** 洗车
 *
 */

public class CarCleanFragment extends Fragment implements ServiceNowListener {


    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbinder.unbind() in
     * onDestroyView, so these are only usable while the view exists.
     */
    @BindView(R.id.rv_service_moudle)
    RecyclerView mRvServiceMoudle;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private TongAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the click handlers index into it by the position the
     * adapter reports, so positions must stay within its size.
     */
    private ArrayList<CarCleanListJson.DataBean> dataBeans = new ArrayList<>();
    private String category;
    private String wsid;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moudle, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments must already be set, as newInstance does; without them getArguments() returns
        // null and this line throws.
        String id = getArguments().getString("id");
        category = getArguments().getString("category");
        wsid = getArguments().getString("wsid");
        // For id "3" neither initData nor initView runs, so the list stays empty and no adapter or
        // layout manager is attached.
        if ("3".equals(id)) {
            rlEmpty.setVisibility(View.VISIBLE);
            mRvServiceMoudle.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            mRvServiceMoudle.setVisibility(View.VISIBLE);
            // initData runs before initView so the list already holds its rows when it is handed
            // to the adapter.
            initData();
            initView();
        }
        return view;
    }

    private void initView() {
        mAdapter = new CarCleanAdapter(this);
        mRvServiceMoudle.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        mAdapter.setData(dataBeans);
        mRvServiceMoudle.setAdapter(mAdapter);
        mRvServiceMoudle.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    private void initData() {
        dataBeans.clear();
        // One fixed first row followed by ten generated ones gives eleven rows in all.
        dataBeans.add(new CarCleanListJson.DataBean("83", "25.00", "次", "", "轿车外观清洗", "http://cdn.carwash.example/20171107/58fde7334cd9f40db31ed0d199cd5721.jpg", "您下单后，工作人员会尽快和您联系并确认时间和地点上门洗车，如有任何疑问可拨打400-0000000", "20.00", "0.8"));
        for (int i = 0; i < 10; i++) {
            // In i + 1 + "" the addition happens before the string join, so i = 4 yields "5",
            // while "1" + i yields "14" and "6" + i yields "64".
            dataBeans.add(new CarCleanListJson.DataBean(i + 1 + "", "1" + i, "次", "desc描述" + i, "name项目" + i, "http://img.carwash.example/avatar/132", "desc1描述" + i, "6" + i, "0.8"));
        }
    }

    public static Fragment newInstance(String id, String category, String wsid) {
        CarCleanFragment movieTagFragment = new CarCleanFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("category", category);
        b.putString("wsid", wsid);
        movieTagFragment.setArguments(b);
        return movieTagFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        // A stored token equal to the literal "defaul" is treated as not logged in.
        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
            ToastUtil.showShort(getActivity(), "您还没有登录");
            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
            startActivity(intent);
        } else {
            // Only category "1" opens the detail screen; any other category ignores the tap.
            if ("1".equals(category)) {
                Intent intent = new Intent(getActivity(), CarCleanDetailActivity.class);
                intent.putExtra("bean", dataBeans.get(position));
                intent.putExtra("wsid", wsid);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onNowYYClick(int position) {
        if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
            ToastUtil.showShort(getActivity(), "您还没有登录");
            Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
            startActivity(intent);
        } else {
            if ("1".equals(category)) {
                Intent intent = new Intent(getActivity(), CarCleanDetailActivity.class);
                // Unlike onItemClick, this path passes only the row, not wsid.
                intent.putExtra("bean", dataBeans.get(position));
                startActivity(intent);
            }
        }
    }
}
