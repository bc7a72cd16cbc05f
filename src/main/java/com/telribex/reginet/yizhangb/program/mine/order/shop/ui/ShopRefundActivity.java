/*
 * Lets a user apply for a refund on one shop order. It shows the order's goods, loads the list of
 * refund reasons from the server, and collects a refund type, a reason, an optional remark and up
 * to six proof pictures before posting the request. getPreIntent reads the order number and order
 * bean, initData fills the goods views and sends the reason request, and one shared handler turns
 * both server replies into UI updates. On submit, the selected pictures are first compressed with
 * Luban and each result is appended to img_string as a base64 data URI; SubmitRefund runs only
 * after the last picture has been added. A successful reply opens ShopRefundingActivity with the
 * same bean and closes this screen.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopOrderJson;
import com.telribex.reginet.yizhangb.program.mine.order.shop.entity.ShopRefundReason;
import com.telribex.reginet.yizhangb.program.other.image.adapter.ImagePickerAdapter;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopSureOrderListAdapter;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarUnifyBean;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商城申请退款
 */
public class ShopRefundActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.ll_refund_type)
    LinearLayout llRefundType;
    @BindView(R.id.tv_refund_why)
    TextView tvRefundWhy;
    @BindView(R.id.ll_refund_why)
    LinearLayout llRefundWhy;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.ll_refund_money)
    LinearLayout llRefundMoney;
    @BindView(R.id.tv_refund_explain)
    EditText tvRefundExplain;
    @BindView(R.id.rv_refund_select_pic)
    RecyclerView rvRefundSelectPic;
    @BindView(R.id.tv_refund_submit)
    TextView tvRefundSubmit;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_shop_pic1)
    ImageView ivShopPic1;
    @BindView(R.id.tv_shop_item_name1)
    TextView tvShopItemName1;
    @BindView(R.id.tv_weight1)
    TextView tvWeight1;
    @BindView(R.id.tv_shop_item_price1)
    TextView tvShopItemPrice1;
    @BindView(R.id.ll_good1)
    LinearLayout llGood1;
    @BindView(R.id.iv_good1)
    ImageView ivGood1;
    @BindView(R.id.iv_good2)
    ImageView ivGood2;
    @BindView(R.id.iv_good3)
    ImageView ivGood3;
    @BindView(R.id.tv_order1_more)
    TextView tvOrder1More;
    @BindView(R.id.ll_good11)
    LinearLayout llGood11;
    /**
     * Order passed in by the caller. Its goods, state and price drive the whole page, and it is
     * forwarded unchanged to ShopRefundingActivity after a successful submit.
     */
    private ShopOrderJson.DataBean bean;
    /**
     * The order's goods wrapped as ShoppingCarUnifyBean, so the thumbnails, the detail jumps and
     * the popup adapter all work from one list.
     */
    private List<ShoppingCarUnifyBean> goods_list;
    private PopupWindow popupWindowMore;
    /**
     * Picture payload for the request: base64 JPEG data URIs joined by "#". For example, two
     * pictures give "data:image/jpeg;base64,AAA#data:image/jpeg;base64,BBB". It is cleared on each
     * submit and rebuilt by the compression callbacks.
     */
    private String img_string;
    /**
     * Taken from the first goods item. The value "15" switches the reason request to type 1 and
     * makes a proof picture mandatory when the second type label is chosen.
     */
    private String nav_id;

    /*
     * 相册
     * */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";  //照相存储照片名字

    private ImagePickerAdapter adapter;
    ArrayList<ImageItem> images = null;
    private String order_number;

    /**
     * Position value that onItemClick treats as the add action; any other position opens the
     * preview instead.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Upper bound on proof pictures. The picker limit is this value minus the pictures already
     * chosen, so with 4 chosen only 2 more can be picked.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    /**
     * Refund reasons shown by showDialog. It stays empty until the reason request returns code "1"
     * with a non-empty list.
     */
    CharSequence[] items = {};
    /**
     * SubmitRefund sends index 0 as type "1" and any other label as type "2". Index 1 is the
     * choice that needs a picture when nav_id is "15".
     */
    CharSequence[] typeItems = {"仅退款", "退货退款"};
    private static final int PHOTO_REQUEST_CUT = 3; // 剪切
    /**
     * Source paths for the current compression run. A new list is made on each submit, and
     * onSuccess uses the list's identity to drop callbacks from an earlier run.
     */
    private ArrayList<String> preLuBanpaths;
    /**
     * Compressed files collected in the current run. When its size equals the source count, every
     * picture has been encoded and the request is sent.
     */
    private ArrayList<String> afterLuBanpaths;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void getPreIntent() {
        // order_number is sent as-is in the refund request. When bean is null, the goods block and
        // the reason request in initData are skipped.
        order_number = getIntent().getStringExtra("order_number");
        bean = (ShopOrderJson.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        initTitleBar("申请退货");
        // Moving focus to the container keeps the page from opening with focus in the remark
        // field.
        ll.setFocusable(true);
        ll.requestFocus();
    }

    @Override
    public void initData() {
        if (bean != null) {
            goods_list = new ArrayList<>();
            for (int i = 0; i < bean.getGoods_list().size(); i++) {
                ShoppingCarUnifyBean b = new ShoppingCarUnifyBean(bean.getGoods_list().get(i));
                goods_list.add(b);
            }
            // Order state "1" fixes the type to the first label and makes the type row
            // unclickable. Any other state leaves the placeholder, so the user must pick a type.
            if ("1".equals(bean.getOrder_state())) {
                tvRefundType.setText("仅退款");
                llRefundType.setClickable(false);
            } else {
                tvRefundType.setText("请选择");
                llRefundType.setClickable(true);
            }
            if (goods_list != null && goods_list.size() > 0) {
                if (!TextUtils.isEmpty(goods_list.get(0).getNav_id())) {
                    nav_id = goods_list.get(0).getNav_id();
                    HashMap<String, Object> params = new HashMap<>();
                    // The reason list depends on the first item's nav_id: "15" asks for type 1 and
                    // anything else asks for type 2. The handler parses message code 2 as this
                    // reply.
                    if ("15".equals(nav_id)) {
                        params.put("type", 1);
                    } else {
                        params.put("type", 2);
                    }
                    MyHttpUtils.okHttpUtilsHead(ShopRefundActivity.this, params, handler, 2, 0, MyUrl.RefundReason);
                }
                // A single item fills the full row with its picture, name, price and count×spec.
                // Two or more items show thumbnails of the first three, and tv_order1_more opens
                // the whole list.
                if (goods_list.size() == 1) {
                    llGood1.setVisibility(View.VISIBLE);
                    ShoppingCarUnifyBean b1 = goods_list.get(0);
                    Glide.with(ShopRefundActivity.this).load(b1.getImage_url()).into(ivShopPic1);
                    tvShopItemName1.setText("" + b1.getGoods_name());
                    tvShopItemPrice1.setText("￥" + b1.getPrice());
                    tvWeight1.setText(b1.getCount() + "×" + b1.getSpec_str());
                } else {
                    llGood11.setVisibility(View.VISIBLE);
                    ivGood1.setVisibility(View.VISIBLE);
                    ivGood2.setVisibility(View.VISIBLE);
                    Glide.with(ShopRefundActivity.this).load(goods_list.get(0).getImage_url()).into(ivGood1);
                    Glide.with(ShopRefundActivity.this).load(goods_list.get(1).getImage_url()).into(ivGood2);
                    if (goods_list.size() == 2) {
                        // With exactly two goods, the third thumbnail is INVISIBLE rather than
                        // GONE, so it is hidden but keeps its space in the row.
                        ivGood3.setVisibility(View.INVISIBLE);
                    } else {
                        ivGood3.setVisibility(View.VISIBLE);
                        Glide.with(ShopRefundActivity.this).load(goods_list.get(2).getImage_url()).into(ivGood3);
                    }
                }
            }
        }

        /**相册*/
        selImageList = new ArrayList<>();
        // The adapter is built on selImageList. onActivityResult changes that list and then pushes
        // it back with setImages.
        adapter = new ImagePickerAdapter(ShopRefundActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rvRefundSelectPic.setLayoutManager(new GridLayoutManager(ShopRefundActivity.this, 4));
        rvRefundSelectPic.setHasFixedSize(true);
        rvRefundSelectPic.setAdapter(adapter);
        // The refund amount shown is the order's full price, and it is read-only here.
        tvRefundMoney.setText("￥" + bean.getPrice());
    }

    @OnClick({R.id.iv_good1, R.id.tv_order1_more, R.id.ll_good1, R.id.ll_refund_type, R.id.ll_refund_why, R.id.tv_refund_submit, R.id.iv_good2, R.id.iv_good3, R.id.ll_good11})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refund_type:
                showDialogByType();
                break;
            case R.id.ll_refund_why:
                showDialog();
                break;
            case R.id.tv_refund_submit:
                // The reason label keeps its "请…" placeholder until a reason is picked in
                // showDialog, so the placeholder means no reason has been chosen yet.
                if (tvRefundWhy.getText().toString().contains("请")) {
                    ToastUtil.showShort("请选择退款原因");
                    return;
                }
                // The type label is never empty after initData, because it is set to either "仅退款"
                // or "请选择". So this check also treats the "请选择" placeholder as unselected.
                String type = tvRefundType.getText().toString().trim();
                if (TextUtils.isEmpty(type) || type.contains("请")) {
                    ToastUtil.showShort("请选择退款类型");
                    return;
                }
                // 每次提交重新生成图片数据
                img_string = null;
                // Without pictures the request goes out at once. The one exception is nav_id "15"
                // with the second type label, which requires at least one picture.
                if (selImageList == null || selImageList.size() == 0) {
                    if ("15".equals(nav_id) && type.equals(typeItems[1])) {
                        ToastUtil.showShort("请上传图片凭证");
                    } else {
                        SubmitRefund();
                    }
                } else {
                    // With pictures, submission is deferred: the paths go to Luban, and
                    // SubmitRefund is called from the last onSuccess.
                    preLuBanpaths = new ArrayList<>();
                    afterLuBanpaths = new ArrayList<>();
                    for (int j = 0; j < selImageList.size(); j++) {
                        preLuBanpaths.add(selImageList.get(j).path);
                    }
                    Luban(preLuBanpaths);
                }
                break;
            case R.id.tv_order1_more:
                popupMore(goods_list);
                break;
            case R.id.iv_good1:
                jumpShopDetail(goods_list, 0);
                break;
            case R.id.iv_good2:
                jumpShopDetail(goods_list, 1);
                break;
            case R.id.iv_good3:
                jumpShopDetail(goods_list, 2);
                break;
            case R.id.ll_good1:
                jumpShopDetail(goods_list, 0);
                break;
        }
    }

    /**
     * Indexes outside the list are ignored, so tapping the third thumbnail when only two goods
     * exist does nothing. Otherwise it opens the detail page by goods id.
     */
    private void jumpShopDetail(List<ShoppingCarUnifyBean> goods_list, int index) {
        if (goods_list == null || goods_list.size() <= index || index < 0) return;
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("id", goods_list.get(index).getGoods_id());
        startActivity(intent);
    }

    /**
     * Bottom popup that lists every goods item; tapping a row opens that item's detail page.
     */
    private void popupMore(final List<ShoppingCarUnifyBean> goods_list) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_shop_list, null);
        RecyclerView rvList = popupView.findViewById(R.id.rv_list);
        TextView tvCount = popupView.findViewById(R.id.tv_count);
        tvCount.setText("共" + goods_list.size() + "件");
        rvList.setLayoutManager(new FullyLinearLayoutManager(this));
        ShopSureOrderListAdapter adapter = new ShopSureOrderListAdapter(this, goods_list);
        rvList.setAdapter(adapter);
        // More than four items caps the list at two thirds of the screen height, for example 1280
        // px on a 1920 px screen. Shorter lists wrap their content.
        if (goods_list != null && goods_list.size() > 4) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MyApp.screenHeight * 2 / 3);
            rvList.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rvList.setLayoutParams(lp);
        }
        // Kept in a field so that onBackPressed can dismiss the popup before leaving the page.
        popupWindowMore = DialogUtil.showPopWithBottom(this, popupView, ll);
        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowMore.dismiss();
            }
        });

        adapter.setOnItemClick(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                jumpShopDetail(goods_list, position);
            }
        });
    }

    /**
     * 提交退款请求
     */
    private void SubmitRefund() {
        // Both selections are checked again here, because this method is also reached from the
        // compression callback, not only from the submit tap. The remark and the images are added
        // only when they are non-empty.
        HashMap<String, Object> params = new HashMap<>();
        if (!tvRefundWhy.getText().toString().contains("请")) {
            params.put("reason", tvRefundWhy.getText().toString());
        } else {
            ToastUtil.showShort("请选择退款原因");
            return;
        }
        String type = tvRefundType.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showShort("请选择退款类型");
            return;
        }
        // Only the exact first label maps to "1"; every other text, including the second label,
        // maps to "2".
        if (type.equals(typeItems[0])) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        params.put("order_number", order_number);
        if (CommonUtil.hasText(tvRefundExplain)) {
            params.put("remark", CommonUtil.getText(tvRefundExplain));
        }
        if (!TextUtils.isEmpty(img_string)) {
            params.put("images", img_string);
        }
        // Message code 1 routes this reply to the handler's submit branch.
        MyHttpUtils.okHttpUtilsHead(ShopRefundActivity.this, params, handler, 1, 0, MyUrl.ApplyReturnGoods);
    }

    /**
     * 压缩文件路径
     */
    private String getPath() {
        // Compressed files go to a Luban/image folder on external storage. mkdirs returns false
        // when the folder already exists, and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the goods popup if it is open, and only leaves the page on a later
        // press.
        if (popupWindowMore != null && popupWindowMore.isShowing()) {
            popupWindowMore.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    String data = (String) msg.obj;
                    LogUtils.e("发起退款申请 数据:" + data);
                    try {
                        JSONObject object = new JSONObject(data);
                        // On success it opens the refund progress page with the same order bean
                        // and finishes this screen, so back does not return to the form.
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort("申请成功，请等待售后人员联系！");
                            Intent intent = new Intent(ShopRefundActivity.this, ShopRefundingActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String data1 = (String) msg.obj;
                    LogUtils.e("获取退款原因 数据:" + data1);
                    try {
                        JSONObject object = new JSONObject(data1);
                        if (object.getString("code").equals("1")) {
                            ShopRefundReason reason = new Gson().fromJson(data1, ShopRefundReason.class);
                            if (reason != null) {
                                // items is replaced only when the returned list is non-empty;
                                // otherwise it keeps its previous value.
                                if (reason.getData() != null && reason.getData().size() > 0)
                                    items = reason.getData().toArray(new String[reason.getData().size()]);
                            }
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 压缩图片
     */
    private void Luban(ArrayList<String> path) {
        // Compresses each path into getPath(), and onSuccess is called once per file.
        // ignoreBy(100) sets the size threshold below which Luban does not compress a picture.
        Luban.with(this).load(path).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() { //设置回调
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // path is the list this run started with. If a newer submit has replaced
                // preLuBanpaths, the result belongs to a stale run and is dropped so it cannot
                // leak into the new img_string.
                if (path != preLuBanpaths) {
                    return;
                }
                afterLuBanpaths.add(file.getAbsolutePath());
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // The first picture starts the string, and each later one is appended after a "#"
                // separator.
                if (TextUtils.isEmpty(img_string)) {
                    img_string = "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
                } else {
                    img_string += "#data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
                }
                LogUtils.e("图片转base成功。");
                // Submission fires only when every path has produced a compressed file. If any
                // file reaches onError, the count never reaches path.size() and SubmitRefund is
                // never called; onError tells the user instead.
                if (afterLuBanpaths.size() == path.size()) {//全部压缩成功
                    LogUtils.e("全部压缩成功");
                    SubmitRefund();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only informs the user. The partial results stay in img_string and
                // afterLuBanpaths until the next submit resets both.
                ToastUtil.showShort("图片压缩失败，请重试");
            }
        }).launch();    //启动压缩
    }

    /**
     * 相册点击事件回调
     */

    @Override
    public void onItemClick(View view, int position) {
        // Permissions are requested without waiting for the answer, and the camera-or-album choice
        // is shown right away.
        if (position == IMAGE_ITEM_ADD) {
            checkMyPermission();
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int poi, long id) {
                    switch (poi) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(ShopRefundActivity.this, ImageGridActivity.class);
                            // EXTRAS_TAKE_PICKERS makes the picker open the camera directly. Both
                            // options report back under REQUEST_CODE_SELECT.
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            // 从相册中选取
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(ShopRefundActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }

            }, names);
        } else {
            // Tapping a chosen picture opens the preview-with-delete page on the adapter's images.
            // The edited list comes back under REQUEST_CODE_PREVIEW.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * 申请相机及存储权限
     */
    private void checkMyPermission() {
        // Collects only the permissions not yet granted and requests them in one call with request
        // code 1. Nothing is requested when all of them are already held.
        if (Build.VERSION.SDK_INT >= 22) {
            List<String> pl = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                pl.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pl.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pl.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!pl.isEmpty()) ActivityCompat.requestPermissions(this,
                    pl.toArray(new String[pl.size()]), 1);
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned in both
     * cases.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 显示退款原因列表
     */
    private void showDialog() {
        // items is empty until the reason request succeeds, so a tap before that shows a
        // slow-network toast instead of an empty dialog.
        if (items != null && items.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ShopRefundActivity.this);
            builder.setTitle("退货原因");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    tvRefundWhy.setText("" + items[which]);
                }
            });
            builder.create().show();
        } else {
            ToastUtil.showShort("当前网速较慢");
        }
    }

    private void showDialogByType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopRefundActivity.this);
        builder.setTitle("服务类型");
        // Writes the chosen label into tvRefundType, which the submit check and SubmitRefund read
        // back later.
        builder.setItems(typeItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tvRefundType.setText("" + typeItems[which]);
            }
        });
        builder.create().show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to selImageList. Preview results replace the list entirely,
        // since the preview can delete pictures.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (requestCode == 1) { //相册返回
            // For request code 1 with any other result code, the returned items are appended only
            // when external storage is mounted.
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) { // 判断sd卡是否存在
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            } else {
                ToastUtil.showShort(this, "未找到存储卡，无法存储照片！");
            }
        }
    }
}
