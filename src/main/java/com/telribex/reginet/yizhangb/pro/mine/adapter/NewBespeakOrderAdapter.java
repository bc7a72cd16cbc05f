/*
 * Binds a list of booking orders to ListView rows. For each order it picks a status label and
 * which of two action buttons appear, based on the order's state. getView reuses recycled rows
 * through the ViewHold tag, fills in title, time, order number and address, then branches on the
 * order_state string to set button texts, visibility and click listeners. Payment, cancel, delete,
 * completion, zlyd and whole-row taps are passed to the WDYYCallBackListener given at
 * construction, usually after a confirm dialog. Rating opens TalkAboutActivity, and sharing opens
 * a popup that calls SharedUtils with texts read from preferences.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.pro.mine.entity.NewBespeakOrderJson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYYCallBackListener;
import com.telribex.reginet.yizhangb.pro.mine.ui.TalkAboutActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SharedUtils;
import com.telribex.reginet.yizhangb.utils.ShowPopup;

import java.util.List;

/**
 * Adapter that only renders rows and forwards actions. It never changes the order list itself, so
 * any removal or status change after a callback is up to the listener's owner.
 */
public class NewBespeakOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list reference, not a copy, so getCount and getView see whatever that
     * list contains at the time they run.
     */
    private List<NewBespeakOrderJson.DataBean> datas;
    private LayoutInflater layoutInflater;
    /**
     * Receives every action by row position, which indexes datas.
     */
    private WDYYCallBackListener wdyyCallBackListener;

    public NewBespeakOrderAdapter(Context context, List<NewBespeakOrderJson.DataBean> datas, WDYYCallBackListener wdyyCallBackListener) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        this.wdyyCallBackListener = wdyyCallBackListener;
    }

    @Override
    public int getCount() {
        // Reads the size on every call, so an empty list gives zero rows, and a null list passed
        // to the constructor throws here.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    /**
     * Picks a branch from order_state, which is compared as a string. Each branch sets the label,
     * the visibility of the zlyd, do and do2 views, and the listeners. The telephone, zlyd and
     * whole-row listeners are set after the branch for every row. Listeners capture the final
     * position, so a click reports the index the row had when it was bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;
        // A fresh row is inflated with attachToRoot false, because the ListView adds it itself.
        // Its ViewHold is stored as the tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_wdyy0, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The bean is captured for the telephone listener, while the share and rating listeners
        // call datas.get(position) again when clicked.
        final NewBespeakOrderJson.DataBean bean = datas.get(position);
        viewHold.wdyyItemTittle.setText(bean.getService_name());
        viewHold.wdyyItemTime.setText(bean.getBespeak_time());
        // The order number is shown behind a fixed Chinese label, so it reads as one string such
        // as the label followed by the number.
        viewHold.wdyyItemOrderNumber.setText("订单编号：" + bean.getOrder_number());
        // The address falls back in order: the order's own address, then the user's address, then
        // empty text. Setting empty text in the last case keeps a recycled row from showing a
        // previous order's address.
        if (!TextUtils.isEmpty(bean.getAddress())) {
            LogUtils.e("我的地址----" + bean.getAddress());
            viewHold.wdyyItemAddress.setText(bean.getAddress());
        } else if (!TextUtils.isEmpty(bean.getUser_address())) {
            viewHold.wdyyItemAddress.setText(bean.getUser_address() + "");
        } else {
            viewHold.wdyyItemAddress.setText("");
        }


        // Unpaid orders show a pay button that calls back straight away with no dialog. The second
        // button cancels only after the user confirms.
        if ("0".equals(bean.getOrder_state())) { //0待支付
            viewHold.wdyyItemTag.setText("待支付");
            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            viewHold.wdyyItemDo.setText("付款");
            viewHold.wdyyItemDo.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wdyyCallBackListener.WDYYCallBackListenerZF(position);
                }
            });
            viewHold.wdyyItemDo2.setText("取消订单");
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative button has a null listener, so it just closes the dialog. Only
                    // the positive button sends the cancel callback for this position.
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerQX(position);
                        }
                    }).show();
                }
            });
        } else if ("1".equals(bean.getOrder_state())) { //1待服务
            // In this state the first button is hidden, so only cancelling is offered. The first
            // button's old text and listener from a recycled row stay attached but cannot be seen.
            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            viewHold.wdyyItemTag.setText("待服务");
            viewHold.wdyyItemDo.setVisibility(View.GONE);
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setText("取消订单");
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerQX(position);
                        }
                    }).show();
                }
            });
        } else if ("10".equals(bean.getOrder_state())) { //10待服务或待接单，视类别而定
            // State "10" depends on category: category "1" shows the in-service label with a
            // visible complete button, and any other category shows the awaiting-acceptance label
            // with that button hidden. In both cases the complete listener and the cancel button
            // are set below.
            if ("1".equals(bean.getCategory())) {
                viewHold.wdyyItemTag.setText("待服务");
                viewHold.wdyyItemDo.setVisibility(View.VISIBLE);
            } else {
                viewHold.wdyyItemTag.setText("待接单");
                viewHold.wdyyItemDo.setVisibility(View.GONE);
            }

            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            viewHold.wdyyItemDo.setText("完成");
            // Completion goes through a confirm dialog before WDYYConCallBackListenerOK is called
            // for this position.
            viewHold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要完成订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYConCallBackListenerOK(position);
                        }
                    }).show();
                }
            });
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setText("取消订单");
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerQX(position);
                        }
                    }).show();
                }
            });
        } else if ("12".equals(bean.getOrder_state())) { //12待接单
            // Same layout as state "1": no first button, only cancel with confirmation, and the
            // label reads awaiting acceptance.
            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            viewHold.wdyyItemTag.setText("待接单");
            viewHold.wdyyItemDo.setVisibility(View.GONE);
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setText("取消订单");
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerQX(position);
                        }
                    }).show();
                }
            });
        } else if ("11".equals(bean.getOrder_state())) { //11待支付
            // Same buttons as state "0": pay calls back at once, and cancel asks for confirmation
            // first.
            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            viewHold.wdyyItemTag.setText("待支付");
            viewHold.wdyyItemDo.setText("付款");
            viewHold.wdyyItemDo.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wdyyCallBackListener.WDYYCallBackListenerZF(position);
                }
            });
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setText("取消订单");
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerQX(position);
                        }
                    }).show();
                }
            });
        } else if ("2".equals(bean.getOrder_state())) { //2待评价
            // Finished-but-unrated orders show the zlyd view, a delete button that confirms before
            // WDYYCallBackListenerSC, and a rating button.
            viewHold.wdyyItemTag.setText("待评价");
            viewHold.wdyyItemDo.setText("删除订单");
            viewHold.wdyyItemzlyd.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要删除订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerSC(position);
                        }
                    }).show();
                }
            });
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setText("评价");
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order number and category as extras under the keys "order_number"
                    // and "category_value". Both are read from the list at click time.
                    Intent intent = new Intent(context, TalkAboutActivity.class);
                    intent.putExtra("order_number", datas.get(position).getOrder_number());
                    intent.putExtra("category_value", datas.get(position).getCategory());
                    context.startActivity(intent);
                }
            });
            // This listener is replaced by the one set after the branch, which makes the same
            // call.
            viewHold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wdyyCallBackListener.WDYYConCallBackListenerZLYD(position);
                }
            });
        } else if ("3".equals(bean.getOrder_state())) { //3已完成
            // Completed orders keep delete and zlyd, and the second button becomes share.
            viewHold.wdyyItemTag.setText("已完成");
            viewHold.wdyyItemDo.setText("删除订单");
            viewHold.wdyyItemzlyd.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要删除订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerSC(position);
                        }
                    }).show();
                }
            });
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setText("分享");
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup's callbacks build the share content. The two callbacks that share
                    // read the same three preference keys, each made of a prefix plus the order's
                    // category. For example, category "1" reads "sharetitle1", "sharedesc1" and
                    // "shareimg1".
                    ShowPopup.showPopup(context, new ShareOnClickInterface() {
                        @Override
                        public void WXclick() {
                            String shareTextTitle = SaveOrDeletePrefrence.look(context, "sharetitle" + datas.get(position).getCategory());
                            String shareTextDesc = SaveOrDeletePrefrence.look(context, "sharedesc" + datas.get(position).getCategory());
                            String shareTextImg = SaveOrDeletePrefrence.look(context, "shareimg" + datas.get(position).getCategory());
                            LogUtils.e(datas.get(position).getCategory() + "");
                            LogUtils.e("分享标题：" + shareTextTitle);
                            // A stored value that is empty or equals the sentinel "defaul" is
                            // replaced by a fixed title. The description and image below follow
                            // the same rule, so each share always has some text and an image.
                            if (TextUtils.isEmpty(shareTextTitle) || "defaul".equals(shareTextTitle)) {
                                shareTextTitle = "家政通";
                            }
                            if (TextUtils.isEmpty(shareTextDesc) || "defaul".equals(shareTextDesc)) {
                                shareTextDesc = "分享有好礼";
                            }
                            if (TextUtils.isEmpty(shareTextImg) || "defaul".equals(shareTextImg)) {
                                shareTextImg = "https://cdn.example/2018-04-28-081709.png";
                            }
                            // The shared link is MyUrl.OrderShare with the order number appended.
                            // For example, order "A100" gives MyUrl.OrderShare followed by "A100".
                            SharedUtils.performWeixin(shareTextImg, MyUrl.OrderShare + datas.get(position).getOrder_number(), shareTextTitle, shareTextDesc);
                            // The popup is closed only after the share call returns.
                            ShowPopup.dismiss();
                        }

                        @Override
                        public void WXpyqclick() {
                            String shareTextTitle = SaveOrDeletePrefrence.look(context, "sharetitle" + datas.get(position).getCategory());
                            String shareTextDesc = SaveOrDeletePrefrence.look(context, "sharedesc" + datas.get(position).getCategory());
                            String shareTextImg = SaveOrDeletePrefrence.look(context, "shareimg" + datas.get(position).getCategory());
                            if (TextUtils.isEmpty(shareTextTitle) || "defaul".equals(shareTextTitle)) {
                                shareTextTitle = "家政通";
                            }
                            if (TextUtils.isEmpty(shareTextDesc) || "defaul".equals(shareTextDesc)) {
                                shareTextDesc = "分享有好礼";
                            }
                            if (TextUtils.isEmpty(shareTextImg) || "defaul".equals(shareTextImg)) {
                                shareTextImg = "https://cdn.example/2018-04-28-081709.png";
                            }
                            // Same content as the callback above, sent through performPengyouQuan
                            // instead of performWeixin.
                            SharedUtils.performPengyouQuan(shareTextImg, MyUrl.OrderShare + datas.get(position).getOrder_number(), shareTextTitle, shareTextDesc);
                            ShowPopup.dismiss();
                        }

                        @Override
                        public void OtherClick() {

                        }
                    });
                }
            });
            viewHold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wdyyCallBackListener.WDYYConCallBackListenerZLYD(position);
                }
            });
        } else if ("-1".equals(bean.getOrder_state())) { //-1 服务已取消
            // Cancelled orders offer only deletion with confirmation. The zlyd view and the second
            // button are hidden.
            viewHold.wdyyItemTag.setText("服务已取消");
            viewHold.wdyyItemDo.setText("删除订单");
            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            viewHold.wdyyItemDo.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要删除订单吗").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            wdyyCallBackListener.WDYYCallBackListenerSC(position);
                        }
                    }).show();
                }
            });
            // Hiding do2 here stops a recycled row from showing a share or cancel button from its
            // earlier state.
            viewHold.wdyyItemDo2.setVisibility(View.GONE);
        }

        //拨打电话
        viewHold.wdyy_item_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured when the row was bound, so the number dialed belongs to
                // the order shown at bind time.
                DialogUtil.showCallDialog(context, bean.getWorkman_phone());
            }
        });
        // Set for every row regardless of state, so it replaces any zlyd listener set in the
        // branches above. In states where zlyd is GONE it cannot be tapped anyway.
        viewHold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wdyyCallBackListener.WDYYConCallBackListenerZLYD(position);
            }
        });

        // A tap anywhere else on the row is sent to WDYYConCallBackListenerSC with this row's
        // position. The buttons have their own listeners, so their taps do not reach this one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wdyyCallBackListener.WDYYConCallBackListenerSC(position);
            }
        });
        return convertView;

    }

    /**
     * Holds the row's view references so getView can reach them through the tag. It is built once
     * per inflated row.
     */
    class ViewHold {
        private TextView wdyyItemzlyd;
        private TextView wdyyItemTittle;
        private TextView wdyyItemTag;
        private TextView wdyyItemTime;
        private TextView wdyyItemAddress;
        private TextView wdyyItemDo;
        private TextView wdyyItemDo2;

        private TextView wdyyItemWorkmanName;
        private TextView wdyyItemOrderNumber;
        private TextView wdyy_item_telephone;

        /**
         * Every id must exist in item_wdyy0. A missing id gives a null field, and getView would
         * fail on the first call that uses it.
         */
        public ViewHold(View view) {
            wdyyItemzlyd = view.findViewById(R.id.wdyy_item_zlyd);
            wdyyItemTittle = view.findViewById(R.id.wdyy_item_tittle);
            wdyyItemTag = view.findViewById(R.id.wdyy_item_tag);
            wdyyItemTime = view.findViewById(R.id.wdyy_item_time);
            wdyyItemAddress = view.findViewById(R.id.wdyy_item_address);
            wdyyItemDo = view.findViewById(R.id.wdyy_item_do);
            wdyyItemDo2 = view.findViewById(R.id.wdyy_item_do2);

            wdyy_item_telephone = view.findViewById(R.id.wdyy_item_telephone);
            wdyyItemWorkmanName = view.findViewById(R.id.wdyy_item_workman_name);
            wdyyItemOrderNumber = view.findViewById(R.id.wdyy_item_order_number);
        }
    }
}
