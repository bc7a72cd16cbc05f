/*
 * Binds a list of order records to rows of a list view, one reusable row layout per order. getView
 * fills the title, time, order number and address, then reads the order's state code to choose the
 * status label, the texts and visibility of two action buttons and a support button, and their
 * click handlers. Most taps are passed back by row position to the WDYYCallBackListener given to
 * the constructor, several only after a confirmation dialog. The review button starts
 * TalkAboutActivity instead. The share button opens a popup that builds a WeChat share from stored
 * preferences.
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
import com.telribex.reginet.yizhangb.pro.mine.entity.WDYYEnenty;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYYCallBackListener;
import com.telribex.reginet.yizhangb.pro.mine.ui.TalkAboutActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SharedUtils;
import com.telribex.reginet.yizhangb.utils.ShowPopup;

import java.util.List;

/**
 * Every order state uses the same row layout, item_wdyy0; each state branch in getView decides
 * which of the buttons are visible and what they do.
 */
public class WDYYAdapter extends BaseAdapter {


    /**
     * Used to inflate rows, build confirmation dialogs, start the review activity, read share
     * preferences and show the call dialog, so it needs to be a context that can show dialogs.
     */
    private Context context;

    /**
     * Held by reference, not copied: getCount, getItem and the click handlers all read this list,
     * so a handler that fires after the list changes reads whatever entry is at its position by
     * then.
     */
    private List<WDYYEnenty.DataBean> datas;

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;

    /**
     * Receives every row action by position; none of the handlers check it for null, so a null
     * listener fails on the first tap.
     */
    private WDYYCallBackListener wdyyCallBackListener;

    public WDYYAdapter(Context context, List<WDYYEnenty.DataBean> datas, WDYYCallBackListener wdyyCallBackListener) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        this.wdyyCallBackListener = wdyyCallBackListener;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the number of rows the view asks for.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list is reordered or shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;

        // A null convertView means there is no row to reuse: inflate one and store its holder as
        // the tag. Otherwise reuse the holder and skip the findViewById lookups.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.item_wdyy0, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }


        // Captured once for this bind. The telephone handler uses this object, while other
        // handlers call datas.get(position) again when they are tapped.
        final WDYYEnenty.DataBean dataBean = datas.get(position);
        viewHold.wdyyItemTittle.setText(dataBean.getService_name());
        viewHold.wdyyItemTime.setText(dataBean.getBespeak_time());
        viewHold.wdyyItemOrderNumber.setText("订单编号：" + dataBean.getOrder_number());
        // A structured address wins. Street and detail are joined with no separator, so street "A
        // Road" and detail "12B" display as "A Road12B".
        if (dataBean.getBespeak_address()!=null){
            LogUtils.e("我的地址----"+dataBean.getBespeak_address().getStreet()+"\n"+dataBean.getBespeak_address().getDetail_address());
            viewHold.wdyyItemAddress.setText(dataBean.getBespeak_address().getStreet() + dataBean.getBespeak_address().getDetail_address());
        }else {
            LogUtils.e("定位地址----"+dataBean.getAddress()+"-------");
            if (!TextUtils.isEmpty(dataBean.getAddress())){
                // A free-text address keeps only its first line, trimmed. For example, "Main St 5
                // \nnear the park" displays as "Main St 5".
                String[] strs = dataBean.getAddress().split("\n");
                if (strs != null && strs.length>0){
                    viewHold.wdyyItemAddress.setText(""+strs[0].trim());
                }
            }else {
                // Clearing the field matters because a reused row may still show the previous
                // order's address.
                viewHold.wdyyItemAddress.setText("");
            }
        }
        // State codes are compared as strings with the literal first. A null or unlisted state
        // matches no branch, and the tag, buttons and visibilities keep whatever the reused row
        // last showed.
        if ("0".equals(dataBean.getOrder_state())) {
            viewHold.wdyyItemTag.setText("待支付");
            // State "0" is awaiting payment: the first button pays through WDYYCallBackListenerZF,
            // and the second cancels through WDYYCallBackListenerQX after confirmation.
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
                    // The cancel callback runs only on the positive button; the negative button
                    // has no listener, so it just closes the dialog.
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    wdyyCallBackListener.WDYYCallBackListenerQX(position);
                                }
                            }).show();
                }
            });
        } else if ("1".equals(dataBean.getOrder_state())) {
            // State "1" is awaiting service: only cancellation is offered, and the first button is
            // hidden.
            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            viewHold.wdyyItemTag.setText("待服务");
            viewHold.wdyyItemDo.setVisibility(View.GONE);
            viewHold.wdyyItemDo2.setVisibility(View.VISIBLE);
            viewHold.wdyyItemDo2.setText("取消订单");
            viewHold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    wdyyCallBackListener.WDYYCallBackListenerQX(position);
                                }
                            }).show();
                }
            });
        } else if ("10".equals(dataBean.getOrder_state())) {
            // Within state "10", category value "1" shows "awaiting service" with the finish
            // button visible; any other category shows "awaiting acceptance" with the finish
            // button hidden.
            if ("1".equals(dataBean.getCategory_value())) {
                viewHold.wdyyItemTag.setText("待服务");
                viewHold.wdyyItemDo.setVisibility(View.VISIBLE);
            }
            //正常待接单状态
            else {
                viewHold.wdyyItemTag.setText("待接单");
                viewHold.wdyyItemDo.setVisibility(View.GONE);
            }

            viewHold.wdyyItemzlyd.setVisibility(View.GONE);
            // The finish text and handler are set in both cases, but the handler can only be
            // tapped when the category branch above made the button visible. Confirming calls
            // WDYYConCallBackListenerOK.
            viewHold.wdyyItemDo.setText("完成");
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
        } else if ("12".equals(dataBean.getOrder_state())) {
            // State "12" is awaiting acceptance, with only cancellation offered.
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
        } else if ("11".equals(dataBean.getOrder_state())) {
            // State "11" shows the same payment and cancel buttons as state "0".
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
        } else if ("2".equals(dataBean.getOrder_state())) {
            // State "2" is awaiting review. The first button deletes through
            // WDYYCallBackListenerSC after confirmation, the second opens the review screen, and
            // the support button is shown.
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
                    // The review screen receives the order number and category value, read from
                    // the list at tap time rather than bind time.
                    Intent intent = new Intent(context, TalkAboutActivity.class);
                    intent.putExtra("order_number", datas.get(position).getOrder_number());
                    intent.putExtra("category_value", datas.get(position).getCategory_value());
                    context.startActivity(intent);
                }
            });
            viewHold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wdyyCallBackListener.WDYYConCallBackListenerZLYD(position);
                }
            });
        } else if ("3".equals(dataBean.getOrder_state())) {
            // State "3" is completed. It shows delete and share, and the support button is
            // visible.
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
                    // The popup calls back WXclick or WXpyqclick. Both build the same title,
                    // description and image from preferences and differ only in the SharedUtils
                    // method they call.
                    ShowPopup.showPopup(context, new ShareOnClickInterface() {
                        @Override
                        public void WXclick() {
                            // Preference keys are formed by appending the category value. For
                            // category "3" the keys are "sharetitle3", "sharedesc3" and
                            // "shareimg3".
                            String sharetitle = "sharetitle" + datas.get(position).getCategory_value();
                            String sharedesc = "sharedesc" + datas.get(position).getCategory_value();
                            String shareimg= "shareimg" + datas.get(position).getCategory_value();
                            String shareTextTitle = SaveOrDeletePrefrence.look(context, sharetitle);
                            String shareTextDesc = SaveOrDeletePrefrence.look(context, sharedesc);
                            String shareTextImg = SaveOrDeletePrefrence.look(context, shareimg);
                            LogUtils.e(""+datas.get(position).getCategory_value());
                            LogUtils.e("分享标题："+shareTextTitle);
                            // An empty stored value or the literal "defaul" both fall back to the
                            // built-in title. The description and image below use the same rule.
                            if (TextUtils.isEmpty(shareTextTitle)||"defaul".equals(shareTextTitle)){
                                shareTextTitle="逸掌帮";
                            }
                            if (TextUtils.isEmpty(shareTextDesc)||"defaul".equals(shareTextDesc)){
                                shareTextDesc="分享有好礼";
                            }
                            if (TextUtils.isEmpty(shareTextImg)||"defaul".equals(shareTextImg)){
                                shareTextImg="https://cdn.shareimages.example/2018-04-28-081709.png";
                            }
                            // The shared link is MyUrl.OrderShare with the order number appended.
                            // The popup is dismissed only after the share call returns.
                            SharedUtils.performWeixin(shareTextImg,MyUrl.OrderShare+datas.get(position).getOrder_number(),shareTextTitle,shareTextDesc);
                            ShowPopup.dismiss();
                        }

                        @Override
                        public void WXpyqclick() {
                            // Same lookups and fallbacks as WXclick, repeated here; a change to
                            // the keys or defaults has to be made in both handlers.
                            String sharetitle = "sharetitle" + datas.get(position).getCategory_value();
                            String sharedesc = "sharedesc" + datas.get(position).getCategory_value();
                            String shareimg= "shareimg" + datas.get(position).getCategory_value();
                            String shareTextTitle = SaveOrDeletePrefrence.look(context, sharetitle);
                            String shareTextDesc = SaveOrDeletePrefrence.look(context, sharedesc);
                            String shareTextImg = SaveOrDeletePrefrence.look(context, shareimg);
                            if (TextUtils.isEmpty(shareTextTitle)||"defaul".equals(shareTextTitle)){
                                shareTextTitle="逸掌帮";
                            }
                            if (TextUtils.isEmpty(shareTextDesc)||"defaul".equals(shareTextDesc)){
                                shareTextDesc="分享有好礼";
                            }
                            if (TextUtils.isEmpty(shareTextImg)||"defaul".equals(shareTextImg)){
                                shareTextImg="https://cdn.shareimages.example/2018-04-28-081709.png";
                            }
                            SharedUtils.performPengyouQuan(shareTextImg,MyUrl.OrderShare+datas.get(position).getOrder_number(),shareTextTitle,shareTextDesc);
                            ShowPopup.dismiss();
                        }

                        @Override
                        public void OtherClick() {

                        }
                    });
                }
            });
            // Overwritten by the support-button listener set after the state branches, which calls
            // the same method.
            viewHold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    wdyyCallBackListener.WDYYConCallBackListenerZLYD(position);
                }
            });
        } else if ("-1".equals(dataBean.getOrder_state())) {
            // State "-1" is cancelled. Only delete is offered, and the second button is hidden.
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
            viewHold.wdyyItemDo2.setVisibility(View.GONE);
        }
        // Set on every row whatever the state, passing the worker phone number captured at bind
        // time to the call dialog.
        viewHold.wdyy_item_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCallDialog(context, dataBean.getWorkman_phone());
            }
        });
        // Set after all state branches, so on every row a tap on the support button goes to
        // WDYYConCallBackListenerZLYD, even in states where the button is hidden.
        viewHold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wdyyCallBackListener.WDYYConCallBackListenerZLYD(position);
            }
        });
        // A tap anywhere on the row outside the buttons is reported through
        // WDYYConCallBackListenerSC. This listener is rebound on each bind, so a recycled row
        // reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wdyyCallBackListener.WDYYConCallBackListenerSC(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so reused rows skip the lookups. It is created once per inflated row
     * and kept as the row's tag.
     */
    class ViewHold {
        private TextView wdyyItemzlyd, wdyyItemTittle, wdyyItemTag, wdyyItemTime, wdyyItemAddress, wdyyItemDo, wdyyItemDo2, wdyy_item_telephone, wdyyItemWorkmanName, wdyyItemOrderNumber;


        /**
         * Each id must exist in item_wdyy0; a missing id leaves the field null and the matching
         * setText or setOnClickListener in getView fails.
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
