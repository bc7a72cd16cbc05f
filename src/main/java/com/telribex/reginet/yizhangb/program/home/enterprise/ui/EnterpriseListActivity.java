/*
 * Enterprise area menu: one button opens the enterprise entry screen, one opens the account
 * application screen, and one shows a dialog for entering a union card number. Submitting a card
 * closes the dialog, shows a loading dialog and posts the number. The reply returns to the
 * main-thread Handler as message 2, and a success opens the service enterprise list and finishes
 * this screen. Message 1 handles a card-number reply by reopening the dialog prefilled, message 0
 * reports a network failure, and each of these paths dismisses the loading dialog.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterpriseListActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class EnterpriseListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_list;
    }

    @Override
    public void initView() {
        initTitleBar("企业专区");
    }

    /**
     * Reads nothing from the launching Intent.
     */
    @Override
    public void getPreIntent() {

    }

    @OnClick({R.id.tv_enter_enterprise, R.id.tv_apply_account, R.id.tv_enter_labour})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_enterprise:
                startActivity(new Intent(this, EnterEnterpriseActivity.class));
                break;
            case R.id.tv_apply_account:
                startActivity(new Intent(this, EnterpriseApplyActivity.class));
                break;
            case R.id.tv_enter_labour:
                // An empty card number opens the dialog with a blank field.
                labourDialogShow("");
                break;
        }
    }

    /**
     * 申请成功弹窗
     */
    private void dialogApplySuccess() {
        // Variant of the success dialog without a countdown: the timer label is hidden and only
        // the button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_enterprise_apply, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView tv_auto_close = view.findViewById(R.id.tv_auto_close);
        tv_auto_close.setVisibility(View.GONE);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 填写/ 更新 工会卡 dialog
     */
    private void labourDialogShow(String cardNumber) {
        // Uses the transparentDialog style; the dialog is local, so only its own listener closes
        // it.
        final Dialog alertDialog = new Dialog(this, R.style.transparentDialog);
        View view = View.inflate(this, R.layout.dialog_enterprise_labour, null);
        alertDialog.setContentView(view);
        alertDialog.show();
        EditText et_labour_number = view.findViewById(R.id.et_labour_number);
        TextView tv_info = view.findViewById(R.id.tv_info);
        tv_info.setText("注意事项：\n" +
                "1.请输入工会卡号加入公会\n" +
                "2.企业服务付款请通过工会卡支付否则无法享受优惠\n" +
                "3.更多问题请联系400-0000000");
        // A known card number is prefilled with the cursor placed after its last character, so the
        // user edits it in place.
        if (!TextUtils.isEmpty(cardNumber)) {
            et_labour_number.setText(cardNumber);
            et_labour_number.setSelection(et_labour_number.getText().length());
        }
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog closes and the loading dialog opens before the request, so
                // every handler branch for this reply has to dismiss the loading dialog.
                if (CommonUtil.hasText(et_labour_number)) {
                    alertDialog.dismiss();
                    LoadDialog.show(EnterpriseListActivity.this, "正在更新您的工会卡号");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("card_number", et_labour_number.getText().toString().trim());
                    // Reply code 2 and failure code 0 match the handler cases below.
                    MyHttpUtils.okHttpUtilsHead(EnterpriseListActivity.this, params, handler, 2, 0, MyUrl.JoinUnion);
                } else {
                    ToastUtil.showShort("请输入卡号");
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String string;
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    // The failure path also clears the loading dialog so the screen does not stay
                    // blocked.
                    LoadDialog.dismiss(EnterpriseListActivity.this);
                    break;
                case 1:
                    string = ((String) msg.obj).trim();
                    LogUtils.e("获取工会卡号  " + string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // Success reads data.card_number and reopens the dialog with it; a
                        // non-success code, a missing field or unparsable JSON reopens it blank.
                        // The finally block dismisses the loading dialog on every path, so on an
                        // error it is dismissed twice.
                        if (jsonObject.getString("code").equals("1")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String cardNumber = jsonObject1.getString("card_number");
                            labourDialogShow(cardNumber);
                        } else {
                            labourDialogShow("");
                        }
                    } catch (Exception e) {
                        labourDialogShow("");
                        LoadDialog.dismiss(EnterpriseListActivity.this);
                        e.printStackTrace();
                    } finally {
                        LoadDialog.dismiss(EnterpriseListActivity.this);
                    }
                    break;
                case 2:
                    string = ((String) msg.obj).trim();
                    LogUtils.e("设置工会卡  " + string);
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getString("code").equals("1")) {
                            Intent intent = new Intent(EnterpriseListActivity.this, ServiceEnterpriseListActivity.class);
                            // This screen finishes right away, so the service list replaces it and
                            // Back does not return here.
                            startActivityForResult(intent, 0);
                            finish();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // An exception from dismissing is caught here so it cannot escape
                        // handleMessage.
                        try {
                            LoadDialog.dismiss(EnterpriseListActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
}
