/*
 * Binds a list of service orders to reusable rows of the item_wdyy0 layout and turns each row's
 * buttons into calls on a ServiceOrderCallBackListener. For every row, getView fills the title,
 * time and order number, picks an address by category, then branches on order_state to set the
 * status label, the two action buttons and the zlyd view. Each action passes only the row
 * position, so the listener must resolve it against the same list this adapter holds. Most cancel,
 * refund, finish and delete actions first ask for confirmation in an AlertDialog. Rating opens
 * ServiceTalkAboutActivity, and sharing sends the order link to WeChat through SharedUtils.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceOrderJson;
import com.telribex.reginet.yizhangb.program.mine.order.service.interfaces.ServiceOrderCallBackListener;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceTalkAboutActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SharedUtils;
import com.telribex.reginet.yizhangb.utils.ShowPopup;

import java.util.List;

public class ServiceOrderAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up after the
     * caller calls notifyDataSetChanged.
     */
    private List<ServiceOrderJson.DataBean> datas;
    private Context context;
    /**
     * Receives row positions rather than beans, so it must look orders up in the same list, in the
     * same order, as this adapter.
     */
    private ServiceOrderCallBackListener serviceOrderCallBackListener;

    public ServiceOrderAdapter(Context context, List<ServiceOrderJson.DataBean> datas, ServiceOrderCallBackListener serviceOrderCallBackListener) {
        this.context = context;
        this.datas = datas;
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        this.serviceOrderCallBackListener = serviceOrderCallBackListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getView is not
        // reached.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an order's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        final ServiceOrderJson.DataBean bean;
        //如果复用内存等于null就做初始化视图操作
        if (convertView == null) {
            // The parent is passed so the row gets the list's layout params, but attachToRoot is
            // false because the list view adds the row itself.
            convertView = layoutInflater.inflate(R.layout.item_wdyy0, parent, false);
            hold = new ViewHold(convertView);

            //做完首次初始化操作，就给了当前视图一个标签，方便下次复用修改
            convertView.setTag(hold);
        } else {
            //如果当前的视图有标签，说明它是可复用的，直接用
            hold = (ViewHold) convertView.getTag();
        }
        //赋值数据
        bean = datas.get(position);
        hold.wdyyItemTittle.setText(bean.getService_name());
        //时间
        hold.wdyyItemTime.setText(bean.getBespeak_time());
        // The order number is shown after a fixed label prefix, e.g. an order number of 123 shows
        // the label followed by 123.
        hold.wdyyItemOrderNumber.setText("订单编号："+bean.getOrder_number());

        //根据不同的类型设置地址信息
        hold.wdyyItemAddress.setText("");
        // Categories "6" and "8" show the store name. Every other category prefers the trimmed
        // user_address and falls back to the trimmed location address. For example, with category
        // "6" and an empty store name, the field stays blank even if a user address exists,
        // because the reset above already cleared it.
        if ("6".equals(bean.getCategory()) || "8".equals(bean.getCategory())) {
            if (!TextUtils.isEmpty(bean.getStore_name())) {
                hold.wdyyItemAddress.setText(bean.getStore_name());
            }
        } else {
            //用户地址
            if (!TextUtils.isEmpty(bean.getUser_address())) {
                // Logs at error level every time a row with a user address is bound.
                LogUtils.e("我的地址----" + bean.getUser_address());
                hold.wdyyItemAddress.setText("" + bean.getUser_address().trim());
            } else {
                //定位地址
                LogUtils.e("定位地址----" + bean.getAddress() + "-------");
                if (!TextUtils.isEmpty(bean.getAddress())) {
                    hold.wdyyItemAddress.setText("" + bean.getAddress().trim());
                }
            }
        }

        //0待支付   1待服务  2待评价   3已完成
        if ("0".equals(bean.getOrder_state())) {
            hold.wdyyItemTag.setText("待支付");
            hold.wdyyItemzlyd.setVisibility(View.GONE);
            hold.wdyyItemDo.setText("付款");
            hold.wdyyItemDo.setVisibility(View.VISIBLE);
            hold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Payment goes to the listener straight away, without the confirmation dialog
                    // that cancelling uses.
                    serviceOrderCallBackListener.WDYYCallBackListenerZF(position);
                }
            });
            hold.wdyyItemDo2.setText("取消订单");
            hold.wdyyItemDo2.setVisibility(View.VISIBLE);
            hold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //取消订单
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only on the positive button. The negative button has no
                                    // listener, so it only closes the dialog.
                                    serviceOrderCallBackListener.WDYYCallBackListenerQX(position);
                                }
                            }).show();
                }
            });
        } else if ("1".equals(bean.getOrder_state())) {
            hold.wdyyItemzlyd.setVisibility(View.GONE);

            hold.wdyyItemTag.setText("待服务");
            hold.wdyyItemDo.setVisibility(View.GONE);
            hold.wdyyItemDo2.setVisibility(View.VISIBLE);
            hold.wdyyItemDo2.setText("申请退款");
            hold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(context).setMessage("确定要申请退款吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A refund request uses the same QX callback as cancelling, so
                                    // the listener cannot tell the two apart by the method called,
                                    // only by the order's state.
                                    serviceOrderCallBackListener.WDYYCallBackListenerQX(position);
                                }
                            }).show();
                }
            });
        } else if ("10".equals(bean.getOrder_state())) {
            // State "10" is labelled by category. Category "1" shows the finish button, and every
            // other category hides it, although the finish listener below is still attached in
            // both cases.
            if ("1".equals(bean.getCategory())) {
                hold.wdyyItemTag.setText("待服务");
                hold.wdyyItemDo.setVisibility(View.VISIBLE);
            } else {
                hold.wdyyItemTag.setText("待改价");
                hold.wdyyItemDo.setVisibility(View.GONE);
            }
            hold.wdyyItemzlyd.setVisibility(View.GONE);
            hold.wdyyItemDo.setText("完成");
            hold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //完成订单
                    new AlertDialog.Builder(context).setMessage("确定要完成订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reached only after the user confirms the finish dialog. It
                                    // passes the row position to the OK callback.
                                    serviceOrderCallBackListener.WDYYConCallBackListenerOK(position);
                                }
                            }).show();
                }
            });
            // This button's text is set in this branch, so it does not keep whatever label the
            // recycled row last had.
            hold.wdyyItemDo2.setText("取消订单");
            hold.wdyyItemDo2.setVisibility(View.VISIBLE);
            hold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serviceOrderCallBackListener.WDYYCallBackListenerQX(position);
                                }
                            }).show();
                }
            });
        } else if ("12".equals(bean.getOrder_state())) {
            hold.wdyyItemzlyd.setVisibility(View.GONE);
            hold.wdyyItemTag.setText("待接单");
            hold.wdyyItemDo.setVisibility(View.GONE);
            hold.wdyyItemDo2.setText("取消订单");
            hold.wdyyItemDo2.setVisibility(View.VISIBLE);
            hold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(context).setMessage("确定要取消订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serviceOrderCallBackListener.WDYYCallBackListenerQX(position);
                                }
                            }).show();
                }
            });
        } else if ("11".equals(bean.getOrder_state())) {  //待支付
            // State "11" gets the same label and payment action as state "0", but the second
            // button is hidden.
            hold.wdyyItemzlyd.setVisibility(View.GONE);
            hold.wdyyItemTag.setText("待支付");
            hold.wdyyItemDo.setText("付款");
            hold.wdyyItemDo.setVisibility(View.VISIBLE);
            hold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceOrderCallBackListener.WDYYCallBackListenerZF(position);
                }
            });
            hold.wdyyItemDo2.setVisibility(View.GONE);
            hold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceOrderCallBackListener.WDYYCallBackListenerQX(position);
                }
            });
        } else if ("2".equals(bean.getOrder_state())) {
            hold.wdyyItemTag.setText("待评价");
            hold.wdyyItemDo.setText("删除订单");
            // States "2" and "3" are the only branches that make zlyd visible. The listener for it
            // is set again after the branches.
            hold.wdyyItemzlyd.setVisibility(View.VISIBLE);
            hold.wdyyItemDo.setVisibility(View.VISIBLE);
            hold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除订单
                    new AlertDialog.Builder(context).setMessage("确定要删除订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serviceOrderCallBackListener.WDYYCallBackListenerSC(position);
                                }
                            }).show();
                }
            });
            hold.wdyyItemDo2.setVisibility(View.VISIBLE);
            hold.wdyyItemDo2.setText("评价");
            hold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These extras are read from datas.get(position) when the button is tapped,
                    // not from the bean captured during binding, so they reflect whatever the list
                    // holds at that position by then.
                    Intent intent = new Intent(context, ServiceTalkAboutActivity.class);
                    intent.putExtra("order_number", datas.get(position).getOrder_number());
                    intent.putExtra("category_value", datas.get(position).getCategory());
                    intent.putExtra("service_name", datas.get(position).getService_name());

                    context.startActivity(intent);
                }
            });
            hold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceOrderCallBackListener.WDYYConCallBackListenerZLYD(position);
                }
            });
        } else if ("3".equals(bean.getOrder_state())) {
            hold.wdyyItemTag.setText("已完成");
            hold.wdyyItemDo.setText("删除订单");
            hold.wdyyItemzlyd.setVisibility(View.VISIBLE);
            hold.wdyyItemDo.setVisibility(View.VISIBLE);
            hold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除订单
                    new AlertDialog.Builder(context).setMessage("确定要删除订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serviceOrderCallBackListener.WDYYCallBackListenerSC(position);
                                }
                            }).show();
                }
            });
            hold.wdyyItemDo2.setVisibility(View.VISIBLE);
            hold.wdyyItemDo2.setText("分享");
            hold.wdyyItemDo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the share popup. The two WeChat callbacks differ only in the final
                    // SharedUtils call, and OtherClick does nothing.
                    ShowPopup.showPopup(context, new ShareOnClickInterface() {
                        @Override
                        public void WXclick() {
                            // Preference keys are a prefix plus the order's category. For example,
                            // category "3" reads "sharetitle3", "sharedesc3" and "shareimg3".
                            String title = SaveOrDeletePrefrence.look(context, "sharetitle" + datas.get(position).getCategory());//分享标题
                            String desc = SaveOrDeletePrefrence.look(context, "sharedesc" + datas.get(position).getCategory());//分享描述
                            String img = SaveOrDeletePrefrence.look(context, "shareimg" + datas.get(position).getCategory());//分享图片
                            LogUtils.e(datas.get(position).getCategory() + "");
                            LogUtils.e("分享标题：" + title);
                            // An empty value or the literal "defaul" is replaced by a built-in
                            // default, and each of the three fields is checked on its own.
                            if (TextUtils.isEmpty(title) || "defaul".equals(title)) {
                                title = "惠家服务";
                            }
                            if (TextUtils.isEmpty(desc) || "defaul".equals(desc)) {
                                desc = "分享有好礼";
                            }
                            if (TextUtils.isEmpty(img) || "defaul".equals(img)) {
                                img = "https://cdn.shareapp.example/2018-04-28-081709.png";
                            }
                            // The shared link is MyUrl.OrderShare with the order number appended.
                            SharedUtils.performWeixin(img, MyUrl.OrderShare + datas.get(position).getOrder_number(), title, desc);
                        }

                        @Override
                        public void WXpyqclick() {
                            String title = SaveOrDeletePrefrence.look(context, "sharetitle" + datas.get(position).getCategory());//分享标题
                            String desc = SaveOrDeletePrefrence.look(context, "sharedesc" + datas.get(position).getCategory());//分享描述
                            String img = SaveOrDeletePrefrence.look(context, "shareimg" + datas.get(position).getCategory());//分享图片
                            if (TextUtils.isEmpty(title) || "defaul".equals(title)) {
                                title = "惠家服务";
                            }
                            if (TextUtils.isEmpty(desc) || "defaul".equals(desc)) {
                                desc = "分享有好礼";
                            }
                            if (TextUtils.isEmpty(img) || "defaul".equals(img)) {
                                img = "https://cdn.shareapp.example/2018-04-28-081709.png";
                            }
                            // Same values and fallbacks as the WeChat chat share, but posted
                            // through performPengyouQuan and without the logging.
                            SharedUtils.performPengyouQuan(img, MyUrl.OrderShare + datas.get(position).getOrder_number(), title, desc);
                        }

                        @Override
                        public void OtherClick() {

                        }
                    });
                }
            });
            hold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceOrderCallBackListener.WDYYConCallBackListenerZLYD(position);
                }
            });
        } else if ("-1".equals(bean.getOrder_state())) {
            // A cancelled order offers only deletion, so the second button and zlyd are hidden.
            hold.wdyyItemTag.setText("服务已取消");
            hold.wdyyItemDo.setText("删除订单");
            hold.wdyyItemzlyd.setVisibility(View.GONE);
            hold.wdyyItemDo.setVisibility(View.VISIBLE);
            hold.wdyyItemDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除订单
                    new AlertDialog.Builder(context).setMessage("确定要删除订单吗")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serviceOrderCallBackListener.WDYYCallBackListenerSC(position);
                                }
                            }).show();
                }
            });
            hold.wdyyItemDo2.setVisibility(View.GONE);
        }
        // 拨打电话
        hold.wdyy_item_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showCallDialog(context, bean.getWorkman_phone());
            }
        });
        // This listener is attached after the state branches for every state, but the branches
        // make zlyd visible only for states "2" and "3".
        hold.wdyyItemzlyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceOrderCallBackListener.WDYYConCallBackListenerZLYD(position);
            }
        });
        // A tap on the row outside its clickable children reports the position through
        // WDYYConCallBackListenerSC.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceOrderCallBackListener.WDYYConCallBackListenerSC(position);
            }
        });
        return convertView;
    }

    /**
     * Looks up every child view once when a row is inflated and is stored as the row's tag, so a
     * recycled row is rebound without calling findViewById again.
     */
    class ViewHold {
        private TextView wdyyItemzlyd, wdyyItemTittle, wdyyItemTag, wdyyItemTime, wdyyItemAddress, wdyyItemDo, wdyyItemDo2;
        private TextView wdyy_item_telephone;
        private TextView wdyyItemWorkmanName;
        private TextView wdyyItemOrderNumber;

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
