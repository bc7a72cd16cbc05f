/*
 * Shows a list of VIP benefit icons supplied by the caller. getPreIntent reads the parcelable list
 * from the intent extra "list". initView sets the page title and hands that list to a
 * VipNewBenefitAdapter on a RecyclerView laid out by a FullyLinearLayoutManager, so it relies on
 * lists already having been read.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.ui;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.adapter.VipNewBenefitAdapter;
import com.telribex.reginet.yizhangb.program.mine.vip.entity.VipNewInfoJson;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;

public class VipNewBenefitActivity extends BaseActivity {

  @BindView(R.id.rv_benefit)
  RecyclerView rvBenefit;

  private ArrayList<VipNewInfoJson.DataBean.IconBean> lists;

  @Override
  public void getPreIntent() {
    // This is null when the extra is absent, and that value is passed to the adapter unchanged.
    lists = getIntent().getParcelableArrayListExtra("list");
  }

  @Override
  public void initView() {
    initTitleBar("会员权益");
    rvBenefit.setLayoutManager(new FullyLinearLayoutManager(this));
    VipNewBenefitAdapter svipBenefitAdapter = new VipNewBenefitAdapter(this, lists);
    rvBenefit.setAdapter(svipBenefitAdapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_vip_new_benefit;
  }
}
