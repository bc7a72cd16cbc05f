/*
 * Runs the join-an-enterprise form. initData requests the enterprise list, and the Handler turns
 * each reply into dataList contents or a toast according to msg.what. Typing in or focusing the
 * company-name field filters dataList on a background thread and shows the matches in a
 * PopupWindow under the field. Picking a match writes the name back and sets textChang, so that
 * write does not start another search. Submitting checks the required fields and posts them; a
 * success code opens a dialog whose button closes the activity.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.adapter.EnterpriseCompanyAdapter;
import com.telribex.reginet.yizhangb.program.home.enterprise.entity.EnterpriseListJson;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
        加入企业
 */
public class EnterEnterpriseActivity extends BaseActivity {
    @BindView(R.id.title_rl)
    RelativeLayout rlTitle;
    @BindView(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @BindView(R.id.et_enterprise_department)
    EditText etEnterpriseDepartment;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_enterprise_name)
    LinearLayout llEnterpriseName;

    /**
     * Created on the main thread during field initialisation, so messages are handled there. what
     * 0 is the failure path, 1 is the join reply and 2 is the list reply, matching the codes
     * passed to okHttpUtilsHead in initData and onViewClicked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = "";
            JSONObject jsonObject;
            switch (msg.what) {
                case 0://失败
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    if (etUserPhone != null) etUserPhone.setEnabled(true);
                    break;
                case 1://申请企业账户
                    json = ((String) msg.obj).trim();
                    LogUtils.e("申请企业账户  " + json);
                    try {
                        jsonObject = new JSONObject(json);
                        // Only a code string equal to "1" counts as success, and any other code
                        // shows the server's message. A reply that is not JSON or lacks a code
                        // ends in the catch and is only printed.
                        if (jsonObject.getString("code").equals("1")) {
                            dialogApplySuccess();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://获取企业列表
                    json = ((String) msg.obj).trim();
                    LogUtils.e("获取企业列表  " + json);

                    try {
                        jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")) {
                            // The list is cleared before it is refilled, so a repeated list reply
                            // replaces the entries instead of appending. A success reply with
                            // empty or missing data leaves dataList empty, and the focus listener
                            // then shows no popup.
                            if (dataList == null) dataList = new ArrayList<>();
                            dataList.clear();
                            EnterpriseListJson enterpriseListJson = new Gson().fromJson(json, EnterpriseListJson.class);
                            if (enterpriseListJson != null && enterpriseListJson.getData() != null && enterpriseListJson.getData().size() > 0) {
                                List<EnterpriseListJson.DataBean> list = enterpriseListJson.getData();
                                dataList.addAll(list);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        LoadDialog.dismiss(EnterEnterpriseActivity.this);
                        e.printStackTrace();
                    } finally {
                        // The finally dismisses the loading dialog on every path, including a
                        // non-success code.
                        LoadDialog.dismiss(EnterEnterpriseActivity.this);
                    }
                    break;
            }
        }
    };

    //申请成功
    private void dialogApplySuccess() {
        // Built fresh on each successful join, with tv_auto_close hidden. Its submit button
        // dismisses the dialog and then finishes the activity.
        final Dialog builder = new Dialog(this, R.style.transparentDialog);
        View view = View.inflate(this, R.layout.dialog_enterprise_apply, null);
        builder.setContentView(view);
        builder.show();

        TextView tvAutoClose = view.findViewById(R.id.tv_auto_close);
        tvAutoClose.setVisibility(View.GONE);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                finish();
            }
        });
    }

    @Override
    public void initView() {
        initTitleBar("加入企业");
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty parameter map; the reply fills dataList through handler case 2.
        MyHttpUtils.okHttpUtilsHead(this, params, handler, 2, 0, MyUrl.GetEnterpriseList);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String strName = etEnterpriseName.getText().toString().trim();
        String department = etEnterpriseDepartment.getText().toString().trim();
        String user = etUserName.getText().toString().trim();
        String phone = etUserPhone.getText().toString().trim();

        // Company name, user name and phone are checked in that order, and only the first missing
        // one is reported. Department is never checked, so it is sent even when empty.
        if (!CommonUtil.hasText(etEnterpriseName)) {
            ToastUtil.showShort("请输入公司名称");
        } else if (!CommonUtil.hasText(etUserName)) {
            ToastUtil.showShort("请输入您的姓名");
        } else if (!CommonUtil.hasText(etUserPhone)) {
            ToastUtil.showShort("请输入您的联系方式");
        } else {
            // The reply to this request arrives as handler case 1.
            Map<String, String> params = new HashMap<>();
            params.put("en_name", strName);
            params.put("name", user);
            params.put("phone", phone);
            params.put("department", department);
            MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, MyUrl.JoinEnterprise);
        }
    }

    /**
     * Created by the first popupShow call and then reused; later calls only hand the adapter a new
     * list.
     */
    private PopupWindow popupWindow;
    private ListView lv_popup;
    private EnterpriseCompanyAdapter lvPopupListAdapter;

    @Override
    public void initListener() {
        etEnterpriseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // text set from a list selection does not trigger a new search
                if (textChang) {
                    textChang = false;
                } else {
                    LogUtils.e("afterTextChanged");
                    String keyword = s.toString();
                    LogUtils.e("keyword:" + keyword);
                    enterpriseNameShow(keyword);
                }
            }
        });
        etEnterpriseName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reopens suggestions only once the list has loaded. Losing focus
                // closes any open popup.
                if (hasFocus) {
                    if (dataList != null && dataList.size() > 0) {
                        enterpriseNameShow();
                    }
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

            }
        });
    }


    /**
     * With text already in the field, the suggestions are filtered by it; an empty field shows the
     * whole list.
     */
    private void enterpriseNameShow() {
        if (CommonUtil.hasText(etEnterpriseName)) {
            String trim = etEnterpriseName.getText().toString().trim();
            enterpriseNameShow(trim);
        } else {
            popupShow(etEnterpriseName, dataList);
        }
    }

    /**
     * dataList holds every enterprise from the last list reply. searchDataList holds the current
     * filter result shown while a keyword is active.
     */
    private List<EnterpriseListJson.DataBean> dataList = new ArrayList<>();
    private List<EnterpriseListJson.DataBean> searchDataList = new ArrayList<>();

    /**
     * Filters on a new thread for each call and hands the result back through runOnUiThread,
     * because popupShow touches views. Matching is a case-sensitive substring test: with names
     * "Acme Ltd" and "Beta Co", keyword "Ac" keeps only "Acme Ltd", while "ac" keeps none. Entries
     * with a null or empty name are skipped.
     */
    private void enterpriseNameShow(final String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            if (searchDataList == null) {
                searchDataList = new ArrayList<>();
            }
            try {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        final List<EnterpriseListJson.DataBean> result = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            EnterpriseListJson.DataBean enterpriseInfoItem = dataList.get(i);
                            if (enterpriseInfoItem != null) {

                                String enterprise_name = enterpriseInfoItem.getEnterprise_name();
                                if (!TextUtils.isEmpty(enterprise_name) && enterprise_name.contains(keyword)) {
                                    result.add(enterpriseInfoItem);
                                }
                            }
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (searchDataList != null) {
                                    searchDataList.clear();
                                    searchDataList.addAll(result);
                                    LogUtils.e("搜索结果：" + new Gson().toJson(searchDataList));
                                    popupShow(etEnterpriseName, searchDataList);
                                }
                            }
                        });
                    }
                };
                thread.start();
            } catch (Exception e) {
                LogUtils.e("搜索出现了异常：" + e.toString());
                e.printStackTrace();
            }

        } else {
            // An empty keyword, for example after all text is deleted, shows the full dataList
            // rather than an empty match list.
            popupShow(etEnterpriseName, dataList);
        }
    }

    /**
     * The first call builds the window, adapter and cancel button; later calls swap the adapter's
     * list and re-show the window only if it was dismissed. The popup's left edge sits half a dp
     * right of the anchor's screen x, and its top at the anchor's bottom: an anchor at y 300 with
     * height 120 puts the popup at y 420.
     */
    private void popupShow(View view, final List<EnterpriseListJson.DataBean> list) {
        int listSize = 0;
        if (list != null) {
            listSize = list.size();
        }
        if (popupWindow != null && lvPopupListAdapter != null) {
            // 更新数据
            lvPopupListAdapter.setList(list);
            // 之后判断是否已经显示
            if (!popupWindow.isShowing()) {
                // 获取需要显示的view的位置，把它显示在其下方
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                int height = view.getHeight();

                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x + DensityUtil.dp2px(this, 0.5f), y + height);
            }
        } else {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_lv, null);
            lv_popup = popupView.findViewById(R.id.popup_lv);
            TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
            lvPopupListAdapter = new EnterpriseCompanyAdapter(this, list);
            lv_popup.setAdapter(lvPopupListAdapter);

            // 获取需要显示的view的位置，把它显示在其下方
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int height = view.getHeight();
            int ScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int topHeight = rlTitle.getMeasuredHeight();
            int lpopup_height = view.getMeasuredHeight();

            // The popup is as wide as the anchor and not focusable, so the EditText keeps focus
            // and typing continues while suggestions are visible.
            popupWindow = new PopupWindow(popupView, view.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, false) {
                @Override
                public void showAsDropDown(View anchor) {
                    // From API 24, showAsDropDown first limits the height to the space from the
                    // anchor's visible bottom to the screen bottom. For example, a 1920-pixel
                    // screen with the bottom at 700 gives a height of 1220.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Rect visibleFrame = new Rect();
                        anchor.getGlobalVisibleRect(visibleFrame);
                        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                        setHeight(height);
                    }
                    super.showAsDropDown(anchor);
                }
            };

            // 设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 点击外部不取消
            popupWindow.setOutsideTouchable(false);

            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x + DensityUtil.dp2px(this, 0.5f), y + height);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                }
            });
        }
        // The listener is set again on every call so it closes over the list just passed in, and a
        // tap reads the name from the list the adapter is showing.
        if (lv_popup != null) {
            lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (etEnterpriseName != null && position >= 0 && position < list.size()) {
                        // Set before setText because afterTextChanged runs inside setText and
                        // consumes the flag instead of searching for the chosen name. Placing the
                        // cursor at the end lets further typing append.
                        textChang = true;
                        String item = list.get(position).getEnterprise_name();
                        if (!TextUtils.isEmpty(item)) {
                            etEnterpriseName.setText(item);
                            etEnterpriseName.setSelection(item.length());
                        }
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Set only by a suggestion tap and cleared by the next afterTextChanged.
     */
    private Boolean textChang = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_enterprise;
    }
}
