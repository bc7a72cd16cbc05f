/*
 * Displays one delivery order passed in the launching Intent as a serializable bean under
 * "xxdjbean". getPreIntent reads that bean, and initData fills the text views from it: order
 * number, delivery time and address, assigned worker, price, payment method, creation time, and a
 * block of goods lines built with PrintUtils.printThreeData. Tapping the worker's phone text or
 * the worker-tel row opens a call dialog for the worker's number. When the bean is missing, only a
 * toast is shown and the views keep their layout defaults.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXDJHistoryJson;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.PrintUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

public class XXDJDetailActivity extends BaseActivity {

    @BindView(R.id.xxdj_det_ord_number)
    TextView xxdjDetOrdNumber;
    @BindView(R.id.xxdj_det_custom_name)
    TextView xxdjDetCustomName;
    @BindView(R.id.xxdj_det_custom_phone)
    TextView xxdjDetCustomPhone;
    @BindView(R.id.xxdj_det_pay_way)
    TextView xxdjDetPayWay;
    @BindView(R.id.xxdj_det_pay_price)
    TextView xxdjDetPayPrice;
    @BindView(R.id.xxdj_det_content)
    TextView xxdjDetContent;
    @BindView(R.id.xxdj_det_all_price)
    TextView xxdjDetAllPrice;
    @BindView(R.id.xxdj_det_ord_name)
    TextView xxdjDetOrdName;
    @BindView(R.id.xxdj_det_yuyue_time)
    TextView xxdjDetYuyueTime;
    @BindView(R.id.xxdj_det_yycon_weizhi)
    RelativeLayout xxdjDetYyconWeizhi;
    @BindView(R.id.xxdj_det_place)
    TextView xxdjDetPlace;
    @BindView(R.id.xxdj_det_time)
    TextView xxdjDetTime;
    @BindView(R.id.xxdj_det_address)
    TextView xxdjDetAddress;
    @BindView(R.id.xxdj_det_workman_name)
    RelativeLayout xxdjDetWorkmanName;
    @BindView(R.id.title_bar_back_iv)
    ImageView titleBarBackIv;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.xxdj_det_workman_tel)
    RelativeLayout xxdjDetWorkmanTel;
    @BindView(R.id.kinds_content)
    LinearLayout kindsContent;

    private XXDJHistoryJson.DataBean bean;
    /**
     * Accumulates the goods table text. It starts null, which is how the first goods row knows to
     * prepend the header row.
     */
    private String kinds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xxdj_detail;
    }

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
            LogUtils.e(bean.getOrder_number());
            //订单号
            xxdjDetOrdNumber.setText(bean.getOrder_number());
            xxdjDetTime.setText(bean.getDistribution_time());
            //配送地址ID
            if (bean.getDistribution_address_id() != null) {
                // The address is shown only when an address id is present, built by joining
                // province, city, area, street and detail with no separator.
                xxdjDetPlace.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getStreet() + bean.getDetail_address());
            } else {
                xxdjDetPlace.setText("地址错误");
            }

            //服务人员
            if (TextUtils.isEmpty(bean.getWorkman_id())){
                xxdjDetCustomName.setText("暂无服务人员");
                xxdjDetCustomPhone.setText("暂无服务人员");
            }else {
                //服务人员名字
                xxdjDetCustomName.setText(bean.getWorkman_name());
                //电话
                xxdjDetCustomPhone.setText(bean.getWorkman_phone());
                // The listener is attached only when a worker id is set, so with no worker the
                // placeholder text is not clickable.
                xxdjDetCustomPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showCallDialog(XXDJDetailActivity.this,bean.getWorkman_phone());
                    }
                });
            }
            //金额
            xxdjDetAllPrice.setText("￥"+bean.getPrice());
            // A null pay_way is treated as unpaid. Any non-null value, including unrecognised
            // ones, shows the same price as the total.
            if (bean.getPay_way() != null) {
                //支付方式加支付费用
                if (bean.getPay_way().equals("wx_pay")){
                    xxdjDetPayWay.setText("微信");
                }else if (bean.getPay_way().equals("ali_pay")) {
                    xxdjDetPayWay.setText("支付宝");
                }else if (bean.getPay_way().equals("wallet")) {
                    xxdjDetPayWay.setText("钱包");
                }else if (bean.getPay_way().equals("union_pay")) {
                    xxdjDetPayWay.setText("银联支付");
                }else {
                    xxdjDetPayWay.setText("其它支付方式");
                }
                xxdjDetPayPrice.setText("￥"+bean.getPrice());
            }else {
                xxdjDetPayWay.setText("未支付");
                xxdjDetPayPrice.setText("未支付");
            }
            //下单时间
            xxdjDetYuyueTime.setText("下单时间："+bean.getCreate_time());

            // Each goods entry adds one three-column row of name, quantity with its unit, and
            // price. Example: two items give the header row plus two rows; the header is prepended
            // only on the first pass, because kinds is still empty then.
            for (int i = 0; i < bean.getGoods_list().size(); i++) {
                if (TextUtils.isEmpty(kinds)){
                    kinds = PrintUtils.printThreeData("名称","数量","单价\n") + PrintUtils.printThreeData(bean.getGoods_list().get(i).getName(),bean.getGoods_list().get(i).getGood_num() + bean.getGoods_list().get(i).getUnit(),bean.getGoods_list().get(i).getPrice() + "\n");
                }else {
                    String s = PrintUtils.printThreeData(bean.getGoods_list().get(i).getName(),bean.getGoods_list().get(i).getGood_num() + bean.getGoods_list().get(i).getUnit(),bean.getGoods_list().get(i).getPrice() + "\n");
                    kinds = kinds + s;
                }
            }

            // With no goods, kinds stays empty and the content view keeps its layout text; the
            // delivery fee and remark are then not shown either.
            if (!TextUtils.isEmpty(kinds)){
                // A fee row is added only when the fee is present and not exactly the string 0.00.
                // So 5.00 adds a row, and so would a value written as 0 or 0.0.
                if (bean.getDistribution_fee() != null && !"0.00".equals(bean.getDistribution_fee())) {
                    kinds = kinds + PrintUtils.printThreeData("配送费"," ",bean.getDistribution_fee() + "\n");
                }
                if (bean.getRemark() != null) {
                    // The remark is appended after the last row with no newline of its own.
                    kinds = kinds + "备注:"+bean.getRemark();
                }
                xxdjDetContent.setText(kinds);
            }

        } else {
            ToastUtil.showShort(this, "没有获取到订单详情！");
        }

    }

    /**
     * Runs even when no workman is assigned, in which case the dialog gets a null phone; with a
     * null bean there is nothing to call.
     */
    @OnClick(R.id.xxdj_det_workman_tel)
    public void onViewClicked() {
        if (bean == null) {
            return;
        }
        DialogUtil.showCallDialog(XXDJDetailActivity.this,bean.getWorkman_phone());
    }
}
