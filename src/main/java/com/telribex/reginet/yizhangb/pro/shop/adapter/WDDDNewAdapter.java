/*
 * Binds the action buttons of one order row and turns taps into calls on a WDDDNewListener, always
 * passing the row's bind-time index. After the base adapter binds the row, convert attaches three
 * click handlers: the row root opens details, and two action buttons each dispatch on the label
 * they show when tapped. Both buttons use the same label table, so a label triggers the same
 * listener method whichever button carries it. Deleting, cancelling, confirming receipt and
 * requesting a refund first ask for confirmation in an AlertDialog built on the stored context.
 * Paying, buying again and viewing logistics call the listener at once.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDDDNewListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class WDDDNewAdapter extends TongAdapter{

    /**
     * Receives every row action, always with the row index as the only argument.
     */
    private WDDDNewListener wDDDNewListener;
    /**
     * Only used to build the confirmation dialogs.
     */
    private Context context;

    public WDDDNewAdapter(Context context,WDDDNewListener wDDDNewListener) {
        this.wDDDNewListener = wDDDNewListener;
        this.context=context;
    }


    @Override
    public void convert(BaseViewHolder holder, IMultiItem data, final int index) {

        // Runs the base binding before any handler below is attached.
        super.convert(holder, data, index);

      // Logs a fixed separator line on every bind, not only on taps.
      LogUtils.e("****************************************");

        // The whole row is the tap target for opening the order detail.
        View view = holder.find(R.id.rl_item_wddd_root);

        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            // index is the position captured when the row was bound; the handler is replaced on
            // the next bind of this view.
            wDDDNewListener.WDDDOnItemLookDetail(index);

          }
        });


        // Second action button; declared final so the click handler can read its current label.
        final TextView do2=(TextView) holder.find(R.id.wddd_item_do2);
        do2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {




              // The label is read at tap time, not at bind time, so changing the text later
              // changes the action without a rebind. For example, a button showing the pay label
              // calls WDDDOnItemPay(index), while one showing the delete label opens a dialog
              // first.
              switch (do2.getText().toString()) {
                case "立即支付":
                  wDDDNewListener.WDDDOnItemPay(index);
                  break;
                // Confirmed actions call the listener only from the positive button. The negative
                // button has a null listener, so it just closes the dialog and nothing reaches
                // WDDDOnItemDelOrder.
                case "删除订单":

                  // The returned dialog is not kept; show() both creates and displays it.
                  AlertDialog dialog12 = new AlertDialog.Builder(context)
                          .setMessage("确定要删除订单吗")
                          .setNegativeButton("取消", null)
                          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemDelOrder(index);


                            }
                          }).show();

                  break;
                case "取消订单":


                  AlertDialog dialog1 = new AlertDialog.Builder(context)
                          .setMessage("确定要取消订单吗")
                          .setNegativeButton("取消", null)
                          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemCancel(index);


                            }
                          }).show();
                  break;
                // Confirming receipt uses yes/no buttons instead of confirm/cancel, but follows
                // the same rule: only the positive choice calls the listener.
                case "确认收货":


                  AlertDialog dialog2 = new AlertDialog.Builder(context)
                          .setMessage("您确认已经收到商品？")
                          .setNegativeButton("否", null)
                          .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemSureRec(index);


                            }
                          }).show();
                  break;
                case "申请退款":


                  AlertDialog dialog3 = new AlertDialog.Builder(context)
                          .setMessage("确定要申请退款吗")
                          .setNegativeButton("取消", null)
                          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemRefundOrder(index);


                            }
                          }).show();
                  break;
                // Buying again and viewing logistics need no confirmation and call the listener
                // directly.
                case "再次购买":

                  wDDDNewListener.WDDDOnItemAnginOrder(index);

                  break;
                case "查看物流":
                  wDDDNewListener.WDDDOnItemLogistics(index);
                  break;
                // Any other label, including an empty one, only logs an unknown-operation message
                // and calls no listener.
                default:
                  LogUtils.e("未知操作");
                  break;
              }
          }
        });


        // First action button, handled by the same label table as the second one; a change to one
        // switch must be copied to the other to keep the two buttons consistent.
        final TextView do1=(TextView) holder.find(R.id.wddd_item_do);
        do1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {


              switch (do1.getText().toString()) {
                case "立即支付":
                  wDDDNewListener.WDDDOnItemPay(index);
                  break;
                case "删除订单":

                  AlertDialog dialog12 = new AlertDialog.Builder(context)
                          .setMessage("确定要删除订单吗")
                          .setNegativeButton("取消", null)
                          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemDelOrder(index);


                            }
                          }).show();

                  break;
                case "取消订单":


                  AlertDialog dialog1 = new AlertDialog.Builder(context)
                          .setMessage("确定要取消订单吗")
                          .setNegativeButton("取消", null)
                          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemCancel(index);


                            }
                          }).show();
                  break;
                case "确认收货":


                  AlertDialog dialog2 = new AlertDialog.Builder(context)
                          .setMessage("您确认已经收到商品？")
                          .setNegativeButton("否", null)
                          .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemSureRec(index);


                            }
                          }).show();
                  break;
                case "申请退款":


                  AlertDialog dialog3 = new AlertDialog.Builder(context)
                          .setMessage("确定要申请退款吗")
                          .setNegativeButton("取消", null)
                          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                              wDDDNewListener.WDDDOnItemRefundOrder(index);


                            }
                          }).show();
                  break;
                case "再次购买":

                  wDDDNewListener.WDDDOnItemAnginOrder(index);

                  break;
                case "查看物流":
                  wDDDNewListener.WDDDOnItemLogistics(index);
                  break;
                default:
                  LogUtils.e("未知操作");
                  break;
              }
          }
        });



    }


}
