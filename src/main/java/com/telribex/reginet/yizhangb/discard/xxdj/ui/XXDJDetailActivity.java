/*
 * Shows one fresh-delivery order that was passed in through the intent as a serialized bean under
 * the key xxdjbean. initData copies the bean into the bound views, turns the pay-way code into a
 * label, and builds one text block from the goods list, delivery fee and remark. The workman phone
 * field has two click paths. When a workman is assigned, initData puts its own listener on the
 * field, replacing the one the binding class attached. Otherwise the binding's listener stays and
 * leads to onViewClicked. If the bean is null, only a toast is shown and the views keep their
 * layout text.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXDJHistoryJson;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.PrintUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

public class XXDJDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.xxdj_det_ord_number)
    TextView xxdjDetOrdNumber;  //订单编号
    @BindView(R.id.xxdj_det_ord_name)
    TextView xxdjDetOrdName;
    @BindView(R.id.xxdj_det_time)
    TextView xxdjDetTime;   //配送时间
    @BindView(R.id.xxdj_det_address)
    TextView xxdjDetAddress;
    @BindView(R.id.xxdj_det_place)
    TextView xxdjDetPlace;  //详细地址
    @BindView(R.id.xxdj_det_yycon_weizhi)
    RelativeLayout xxdjDetYyconWeizhi;
    @BindView(R.id.xxdj_det_custom_name)
    TextView xxdjDetCustomName;   //师傅姓名
    @BindView(R.id.xxdj_det_workman_name)
    RelativeLayout xxdjDetWorkmanName;
    @BindView(R.id.xxdj_det_custom_phone)
    TextView xxdjDetCustomPhone;     //联系电话，点击拨打电话
    @BindView(R.id.xxdj_det_workman_tel)
    RelativeLayout xxdjDetWorkmanTel;
    @BindView(R.id.xxdj_det_all_price)
    TextView xxdjDetAllPrice;   //订单总价
    @BindView(R.id.xxdj_det_pay_way)
    TextView xxdjDetPayWay;   //支付方式
    @BindView(R.id.xxdj_det_pay_price)
    TextView xxdjDetPayPrice;   //支付金额
    @BindView(R.id.xxdj_det_yuyue_time)
    TextView xxdjDetYuyueTime;   //下单时间
    @BindView(R.id.xxdj_det_content)
    TextView xxdjDetContent;   // 商品列表
    @BindView(R.id.kinds_content)
    LinearLayout kindsContent;
    /**
     * Filled only by getPreIntent, and null when the intent has no xxdjbean extra; initData and
     * onViewClicked both check it.
     */
    private XXDJHistoryJson.DataBean bean;
    /**
     * Accumulates the goods text. It starts null, so the first pass of the loop below writes the
     * header row.
     */
    private String kinds;

    @Override
    public void getPreIntent() {
        bean = (XXDJHistoryJson.DataBean) getIntent().getSerializableExtra("xxdjbean");
    }

    @Override
    public void initView() {
        initTitleBar("新鲜到家订单详情");
    }

    @Override
    public void initData() {
        if (bean != null) {
//            将bean的数据再现出来
            LogUtils.e(bean.getOrder_number());
            xxdjDetOrdNumber.setText(bean.getOrder_number());
            xxdjDetTime.setText(bean.getDistribution_time());
            // The address parts are joined with no separator, and only when the order has an
            // address id.
            if (bean.getDistribution_address_id() != null) {
                xxdjDetPlace.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
            } else {
                xxdjDetPlace.setText("地址错误");
            }

            // An empty or null workman id counts as "no workman", and both the name and phone
            // fields get the same placeholder.
            if (TextUtils.isEmpty(bean.getWorkman_id())) {
                xxdjDetCustomName.setText("暂无服务人员");
                xxdjDetCustomPhone.setText("暂无服务人员");
            } else {
                xxdjDetCustomName.setText(bean.getWorkman_name());
                xxdjDetCustomPhone.setText(bean.getWorkman_phone());
                // This replaces the debounced listener set by XXDJDetailActivity_ViewBinding, so
                // with a workman assigned, clicks no longer reach onViewClicked.
                xxdjDetCustomPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showCallDialog(XXDJDetailActivity.this, bean.getWorkman_phone());
                    }
                });
            }
            // The total and, below, the paid amount both show getPrice; a null pay_way is what
            // marks the order as unpaid.
            xxdjDetAllPrice.setText("￥" + bean.getPrice());

            if (bean.getPay_way() != null) {
                if (bean.getPay_way().equals("wx_pay")) {
                    xxdjDetPayWay.setText("微信");
                } else if (bean.getPay_way().equals("ali_pay")) {
                    xxdjDetPayWay.setText("支付宝");
                } else if (bean.getPay_way().equals("wallet")) {
                    xxdjDetPayWay.setText("钱包");
                } else if (bean.getPay_way().equals("union_pay")) {
                    xxdjDetPayWay.setText("银联支付");
                } else {
                    xxdjDetPayWay.setText("其它支付方式");
                }
                xxdjDetPayPrice.setText("￥" + bean.getPrice());
            } else {
                xxdjDetPayWay.setText("未支付");
                xxdjDetPayPrice.setText("未支付");
            }

            xxdjDetYuyueTime.setText("下单时间：" + bean.getCreate_time());

            // With two goods, the first pass makes kinds the header row plus row one, and the
            // second pass appends row two. Each row comes from PrintUtils.printThreeData with
            // name, quantity followed by unit, and price ending in a newline.
            for (int i = 0; i < bean.getGoods_list().size(); i++) {

                if (TextUtils.isEmpty(kinds)) {
                    kinds = PrintUtils.printThreeData("名称", "数量", "单价\n")
                            + PrintUtils.printThreeData(bean.getGoods_list().get(i).getName(), bean.getGoods_list().get(i).getGood_num() + bean.getGoods_list().get(i).getUnit(), bean.getGoods_list().get(i).getPrice() + "\n");
                } else {
                    kinds += PrintUtils.printThreeData(bean.getGoods_list().get(i).getName(), bean.getGoods_list().get(i).getGood_num() + bean.getGoods_list().get(i).getUnit(), bean.getGoods_list().get(i).getPrice() + "\n");
                }
            }
            // An empty goods list leaves kinds null, so the fee and remark are skipped and the
            // content view keeps its layout text.
            if (!TextUtils.isEmpty(kinds)) {
                // Only the exact string "0.00" is filtered: a fee of "5.00" adds a row, and a null
                // fee adds nothing.
                if (bean.getDistribution_fee() != null && !"0.00".equals(bean.getDistribution_fee())) {
                    kinds += PrintUtils.printThreeData("配送费", " ", bean.getDistribution_fee() + "\n");
                }
                if (bean.getRemark() != null) {
                    // The last goods row ends in a newline, so the remark starts on its own line.
                    kinds += ("备注:" + bean.getRemark());
                }
                xxdjDetContent.setText(kinds);
            }
        } else {
            ToastUtil.showShort(XXDJDetailActivity.this, "没有获取到订单详情！");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xxdj_detail;
    }

    /**
     * Reached only while the binding's listener is still attached, which means no workman was
     * found in initData or the bean was null.
     */
    @OnClick(R.id.xxdj_det_custom_phone)
    public void onViewClicked() {
        // Reached through the binding's click listener; with a null bean there is nothing to
        // call, since initData never replaced the listener.
        if (bean == null) {
            return;
        }
        DialogUtil.showCallDialog(this,bean.getWorkman_phone());
    }
}
