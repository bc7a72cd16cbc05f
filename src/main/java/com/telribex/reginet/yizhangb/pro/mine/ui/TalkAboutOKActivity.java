/*
 * Screen shown after an order has been rated. It offers two paths: the later-share button shows a
 * confirmation dialog that opens the coupon screen, and the share-now button opens a share popup.
 * getPreIntent reads the order number and a category value from the launching Intent. Both share
 * callbacks build share text from preferences keyed by that category, then close the popup and
 * finish the activity.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.base.interfaces.ShareOnClickInterface;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SharedUtils;
import com.telribex.reginet.yizhangb.utils.ShowPopup;

public class TalkAboutOKActivity extends BaseActivity {


    @BindView(R.id.bt_talk_about_now_share)
    Button btTalkAboutNowShare;
    @BindView(R.id.bt_talk_about_later_share)
    Button btTalkAboutLaterShare;

    @BindView(R.id.tv_talk_about_later_share)
    TextView tvTalkAboutLaterShare;

    /**
     * Appended to MyUrl.OrderShare to form the shared link. If the extra is missing, string
     * concatenation inserts the text "null".
     */
    private String order_number;
    /**
     * Used as a suffix on preference keys. For example, the value "3" gives the keys
     * "sharetitle3", "sharedesc3" and "shareimg3".
     */
    private String categoryValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_about_ok;
    }

    @Override
    public void getPreIntent() {
        // Both values are read by their extra names, so the launching screen must use exactly
        // these names.
        order_number = getIntent().getStringExtra("order_number");
        categoryValue = getIntent().getStringExtra("category_value");
    }


    @OnClick({R.id.bt_talk_about_later_share, R.id.bt_talk_about_now_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_talk_about_later_share:
                // The dialog's positive button goes on to the coupon screen and finishes this one.
                // The negative button's listener does nothing, so clicking it only closes the
                // dialog and leaves this screen open.
                AlertDialog.Builder dg = new AlertDialog.Builder(this);
                dg.setTitle("领取成功！").setMessage("优惠券已经领取成功！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(TalkAboutOKActivity.this, YHQActivity.class);
                                startActivity(intent);
                                // Finishing after starting YHQActivity removes this screen, so
                                // pressing back from the coupon screen does not return here.
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
                break;
            case R.id.bt_talk_about_now_share:
                // Each callback in the popup rebuilds the share data on its own, so a preference
                // changed while the popup is open is still picked up.
                ShowPopup.showPopup(TalkAboutOKActivity.this, new ShareOnClickInterface() {
                    @Override
                    public void WXclick() {
                        // If categoryValue is null, these keys become "sharetitlenull" and so on.
                        String shareTextTitle = SaveOrDeletePrefrence.look(TalkAboutOKActivity.this, "sharetitle" + categoryValue);
                        String shareTextDesc = SaveOrDeletePrefrence.look(TalkAboutOKActivity.this, "sharedesc" + categoryValue);
                        String shareTextImg = SaveOrDeletePrefrence.look(TalkAboutOKActivity.this, "shareimg" + categoryValue);
                        LogUtils.e("" + categoryValue);
                        // A stored "defaul" is treated the same as an empty value, so the fixed
                        // fallback title is used.
                        if (TextUtils.isEmpty(shareTextTitle) || "defaul".equals(shareTextTitle)) {
                            shareTextTitle = "示例应用";
                        }
                        if (TextUtils.isEmpty(shareTextDesc) || "defaul".equals(shareTextDesc)) {
                            shareTextDesc = "分享有好礼";
                        }
                        if (TextUtils.isEmpty(shareTextImg) || "defaul".equals(shareTextImg)) {
                            shareTextImg = "https://cdn.sharedemo.example/2018-04-28-081709.png";
                        }
                        // The order number is appended directly to the base URL, with no separator
                        // added here.
                        SharedUtils.performWeixin(shareTextImg, MyUrl.OrderShare + order_number,
                                shareTextTitle, shareTextDesc);
                        // The popup is dismissed before finish so that it is not left attached to
                        // a finishing activity.
                        ShowPopup.dismiss();
                        finish();
                    }

                    //微信朋友圈
                    @Override
                    public void WXpyqclick() {
                        String shareTextTitle = SaveOrDeletePrefrence.look(TalkAboutOKActivity.this, "sharetitle" + categoryValue);
                        String shareTextDesc = SaveOrDeletePrefrence.look(TalkAboutOKActivity.this, "sharedesc" + categoryValue);
                        String shareTextImg = SaveOrDeletePrefrence.look(TalkAboutOKActivity.this, "shareimg" + categoryValue);
                        if (TextUtils.isEmpty(shareTextTitle) || "defaul".equals(shareTextTitle)) {
                            shareTextTitle = "示例应用";
                        }
                        if (TextUtils.isEmpty(shareTextDesc) || "defaul".equals(shareTextDesc)) {
                            shareTextDesc = "分享有好礼";
                        }
                        if (TextUtils.isEmpty(shareTextImg) || "defaul".equals(shareTextImg)) {
                            shareTextImg = "https://cdn.sharedemo.example/2018-04-28-081709.png";
                        }
                        // Same fallback rules as the callback above, but it shares through
                        // performPengyouQuan instead of performWeixin.
                        SharedUtils.performPengyouQuan(shareTextImg, MyUrl.OrderShare + order_number, shareTextTitle, shareTextDesc);
                        ShowPopup.dismiss();
                        finish();
                    }

                    @Override
                    public void OtherClick() {

                    }
                });
                break;
        }
    }
}
