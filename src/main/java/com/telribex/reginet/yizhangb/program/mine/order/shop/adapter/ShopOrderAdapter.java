/*
 * Binds one shop-order row and attaches click handlers that pass the row's position to a
 * ShopOrderItemClickListener. The base class binds the item first. A click on the row root asks
 * for order details. Each of the two action buttons reads its own label when clicked and uses that
 * text as the command. Delete, cancel, confirm receipt, refund and return requests first show a
 * confirmation dialog built on the stored Context, and call the listener only from the positive
 * button. The other labels call the listener at once.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.shop.interfaces.ShopOrderItemClickListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class ShopOrderAdapter extends TongAdapter {
    private ShopOrderItemClickListener wDDDNewListener;
    private Context context;

    /**
     * Neither argument is checked here. The listener and Context are used inside click handlers
     * that run long after convert returns, and every confirmation dialog is built from this
     * Context.
     */
    public ShopOrderAdapter(Context context, ShopOrderItemClickListener wDDDNewListener) {
        this.wDDDNewListener = wDDDNewListener;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, IMultiItem item, final int index) {
        // Base binding runs first. The handlers below are set on the views afterwards, and
        // setOnClickListener keeps only one listener per view, so each call replaces whatever
        // listener a recycled holder had before.
        super.convert(holder, item, index);
        LogUtils.e("****************************************");
        // The final index is captured per bind. Because rebinding replaces the listener, a click
        // always reports the index of the item most recently bound to this holder.
        View root = holder.find(R.id.rl_item_wddd_root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wDDDNewListener.WDDDOnItemLookDetail(index);
            }
        });
        // do_1 wraps the view with id wddd_item_do2, and do_2 below wraps wddd_item_do. Both
        // buttons map the same set of labels to the same callbacks.
        final TextView do_1 = holder.find(R.id.wddd_item_do2);

        do_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The label is read at click time, not bind time, so code that changes the button
                // text after binding also changes which callback fires. A String switch compares
                // with equals, so the text must match a case exactly, including whitespace. Any
                // other text, even an empty label, reaches the default branch, which only logs.
                switch (do_1.getText().toString()) {
                    case "删除订单":
                        // Pressing the negative button, which has a null listener, or dismissing
                        // the dialog just closes it. Only the positive button reaches
                        // WDDDOnItemDelOrder.
                        new AlertDialog.Builder(context)
                                .setMessage("确定要删除订单吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        wDDDNewListener.WDDDOnItemDelOrder(index);
                                    }
                                }).show();
                        break;
                    // Pay, view logistics, remind shipment and buy again are forwarded straight to
                    // the listener with no dialog.
                    case "立即支付":
                        wDDDNewListener.WDDDOnItemPay(index);
                        break;
                    case "取消订单":
                        new AlertDialog.Builder(context)
                                .setMessage("确定要取消订单吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        wDDDNewListener.WDDDOnItemCancel(index);
                                    }
                                }).show();
                        break;
                    // Confirm receipt uses 是/否 buttons instead of 确定/取消 but follows the same rule:
                    // only the positive choice calls WDDDOnItemSureRec.
                    case "确认收货":
                        new AlertDialog.Builder(context).setMessage("您确认已经收到商品？").setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        wDDDNewListener.WDDDOnItemSureRec(index);
                                    }
                                }).show();
                        break;
                    case "查看物流":
                        wDDDNewListener.WDDDOnItemLogistics(index);
                        break;

                    case "提醒发货":
                        wDDDNewListener.WDDDOnItemRemindingShipments(index);
                        break;
                    case "再次购买":
                        wDDDNewListener.WDDDOnItemAnginOrder(index);
                        break;
                    // These three return-status labels share one case, and 退货中 below calls the
                    // same callback. All four reach WDDDOnItemRefundingGoods, while 退货失败 goes to
                    // WDDDOnItemUnRefundGoods.
                    case "退货申请中":
                    case "退货申请成功":
                    case "已退货":
                        wDDDNewListener.WDDDOnItemRefundingGoods(index);
                        break;
                    case "退货中":
                        wDDDNewListener.WDDDOnItemRefundingGoods(index);
                        break;
                    case "退货失败":
                        wDDDNewListener.WDDDOnItemUnRefundGoods(index);
                        break;
                    // After confirmation, both the refund request label and the return request
                    // label call WDDDOnItemRefundGoods with only the index. The listener therefore
                    // cannot tell from the call which of the two was pressed.
                    case "申请退款":
                        new AlertDialog.Builder(context).setMessage("确定要申请退款吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                wDDDNewListener.WDDDOnItemRefundGoods(index);
                            }
                        }).show();
                        break;
                    case "申请退货":
                        new AlertDialog.Builder(context).setMessage("确定要申请退货吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                wDDDNewListener.WDDDOnItemRefundGoods(index);

                            }
                        }).show();
                        break;
                    // Reached for any label not listed above. Nothing is sent to the listener.
                    default:
                        LogUtils.e("未知操作");
                        break;
                }
            }
        });
        // This second action button repeats do_1's dispatch. A label added to one switch must also
        // be added to the other for both buttons to react to it.
        final TextView do_2 = holder.find(R.id.wddd_item_do);
        do_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same label table as do_1, read from this button's own text. A row whose two
                // buttons show the same label sends the same callback from either one.
                switch (do_2.getText().toString()) {
                    case "删除订单":
                        new AlertDialog.Builder(context)
                                .setMessage("确定要删除订单吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        wDDDNewListener.WDDDOnItemDelOrder(index);
                                    }
                                }).show();
                        break;
                    case "立即支付":
                        wDDDNewListener.WDDDOnItemPay(index);
                        break;
                    case "取消订单":
                        new AlertDialog.Builder(context)
                                .setMessage("确定要取消订单吗")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        wDDDNewListener.WDDDOnItemCancel(index);
                                    }
                                }).show();
                        break;
                    case "查看物流":
                        wDDDNewListener.WDDDOnItemLogistics(index);
                        break;
                    case "确认收货":
                        new AlertDialog.Builder(context).setMessage("您确认已经收到商品？").setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        wDDDNewListener.WDDDOnItemSureRec(index);
                                    }
                                }).show();
                        break;
                    case "提醒发货":
                        wDDDNewListener.WDDDOnItemRemindingShipments(index);
                        break;
                    case "再次购买":
                        wDDDNewListener.WDDDOnItemAnginOrder(index);
                        break;
                    case "退货申请中":
                    case "退货申请成功":
                    case "已退货":
                        wDDDNewListener.WDDDOnItemRefundingGoods(index);
                        break;
                    case "退货中":
                        wDDDNewListener.WDDDOnItemRefundingGoods(index);
                        break;
                    case "退货失败":
                        wDDDNewListener.WDDDOnItemUnRefundGoods(index);
                        break;
                    case "申请退款":
                        new AlertDialog.Builder(context).setMessage("确定要申请退款吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                wDDDNewListener.WDDDOnItemRefundGoods(index);

                            }
                        }).show();
                        break;
                    case "申请退货":
                        new AlertDialog.Builder(context).setMessage("确定要申请退货吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                wDDDNewListener.WDDDOnItemRefundGoods(index);

                            }
                        }).show();
                        break;
                    default:
                        LogUtils.e("未知操作");
                        break;
                }
            }
        });
    }
}
