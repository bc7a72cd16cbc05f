/*
 * Lets the user file a return-and-refund request for one order, which arrives through the intent
 * as an order number plus an order bean. initView lists the order's goods and initData sets up a
 * four-column image grid and shows the order price; both read bean, so getPreIntent must have
 * filled it first. The user picks a reason from items, may type a remark and attach photos. On
 * submit, each photo is compressed with Luban and then Base64-encoded into img_string. Once every
 * file is done, SubmitRefund posts the form, and handler turns the server reply into a toast or a
 * success dialog.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.other.image.adapter.ImagePickerAdapter;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.shop.entity.FoodSureBean;
import com.telribex.reginet.yizhangb.pro.shop.entity.WDDDBeanJson;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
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
 * Implements the picker adapter's click listener, so taps on the photo grid, including its add
 * tile, arrive in onItemClick.
 */
public class RefundActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_refund_shop_food_pic)
    ImageView ivRefundShopFoodPic;
    @BindView(R.id.tv_refund_shop_food_name)
    TextView tvRefundShopFoodName;
    @BindView(R.id.tv_refund_shop_food_attrs)
    TextView tvRefundShopFoodAttrs;
    @BindView(R.id.tv_refund_shop_food_count)
    TextView tvRefundShopFoodCount;
    @BindView(R.id.tv_refund_shop_food_price)
    TextView tvRefundShopFoodPrice;
    @BindView(R.id.ll_refund_shop_food)
    LinearLayout llRefundShopFood;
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
    @BindView(R.id.rv_refund_food_list)
    RecyclerView rvRefundFoodList;
    @BindView(R.id.tv_refund_submit)
    TextView tvRefundSubmit;
    /**
     * Cap on attached photos: passed to the adapter and used to work out how many more the picker
     * may return.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Backing list shared with adapter; onActivityResult edits it in place and then hands it back
     * through setImages.
     */
    private ArrayList<ImageItem> selImageList;
    private ImagePickerAdapter adapter;
    /**
     * Position value that onItemClick treats as the add tile; any other position opens the preview
     * for that photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult matches to tell a picker result from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private String order_number;
    /**
     * Order passed in by the caller; its goods fill the list and its price is shown as the refund
     * amount.
     */
    private WDDDBeanJson.DataBean bean;
    private TongAdapter tongAdapter;
    private ArrayList<FoodSureBean> foodSureBeans;
    /**
     * The list object's identity marks the current submit round; onSuccess compares against it to
     * drop callbacks from an earlier round.
     */
    private ArrayList<String> preLuBanpaths;
    /**
     * Collects compressed files; when its size reaches preLuBanpaths.size() every photo is done
     * and the request is sent.
     */
    private ArrayList<String> afterLuBanpaths;
    /**
     * Reset to null on each submit, then filled with one data URI per compressed photo, joined by
     * '#'.
     */
    private String img_string;
    /**
     * Reason options for showDialog(); none contains '请', which is how the submit check tells a
     * chosen reason from the placeholder.
     */
    CharSequence[] items = {"七天无理由退货", "大小/尺寸与商品描述", "颜色/图案/款式与商品描述不符", "未按约定时间发货", "其它"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void getPreIntent() {
        // The caller must supply the 'bean' extra, since initView and initData dereference it
        // without a null check.
        order_number = getIntent().getStringExtra("order_number");
        bean = (WDDDBeanJson.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        initTitleBar("退货退款");
        //设置菜单列表
        rvRefundFoodList.setLayoutManager(new LinearLayoutManager(this));
        tongAdapter = new TongAdapter();
        foodSureBeans = new ArrayList<>();
        // Copies each goods entry into a FoodSureBean, the row type TongAdapter is given; an order
        // with three goods yields three rows.
        for (int i = 0; i < bean.getGoods_list().size(); i++) {
            FoodSureBean foodSureBean = new FoodSureBean(
                    bean.getGoods_list().get(i).getCount(),
                    bean.getGoods_list().get(i).getGoods_name(),
                    bean.getGoods_list().get(i).getGoods_id(),
                    bean.getGoods_list().get(i).getSpec_id(),
                    bean.getGoods_list().get(i).getSpec_str(),
                    bean.getGoods_list().get(i).getPrice(),
                    bean.getGoods_list().get(i).getImage_url());
            foodSureBeans.add(foodSureBean);
        }
        tongAdapter.setData(foodSureBeans);
        // An order with no goods hides the list instead of showing an empty area.
        if (foodSureBeans != null && foodSureBeans.size() == 0) {
            rvRefundFoodList.setVisibility(View.GONE);
        } else {
            rvRefundFoodList.setVisibility(View.VISIBLE);
        }
        rvRefundFoodList.setAdapter(tongAdapter);
    }

    @Override
    public void initData() {
        selImageList = new ArrayList<>();
        // The adapter holds the same selImageList object, so the list and the grid stay in step.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rvRefundSelectPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvRefundSelectPic.setHasFixedSize(true);
        rvRefundSelectPic.setAdapter(adapter);
        // Shows the whole order's price, not a sum of the listed goods.
        tvRefundMoney.setText("￥" + bean.getPrice());
    }

    @OnClick({R.id.ll_refund_why, R.id.tv_refund_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refund_why:    //退货原因
                showDialog();
                break;
            case R.id.tv_refund_submit: //申请
                // The reason counts as unset while its text contains '请'; any entry picked from
                // items passes this check.
                if (tvRefundWhy.getText().toString().contains("请")) {
                    ToastUtil.showShort("请选择退款原因");
                } else {
                    //先压缩所有的照片
                    img_string = null;
                    // With no photos there is nothing to compress, so the request goes out at
                    // once.
                    if (selImageList == null || selImageList.size() == 0) {
                        SubmitRefund();
                    } else {
                        // Fresh list objects start a new round; Luban callbacks still pending from
                        // an earlier round fail the identity check in onSuccess.
                        preLuBanpaths = new ArrayList<>();
                        afterLuBanpaths = new ArrayList<>();
                        for (int i = 0; i < selImageList.size(); i++) {
                            preLuBanpaths.add(selImageList.get(i).path);
                        }
                        Luban(preLuBanpaths);
                    }
                }
                break;
        }
    }

    /**
     * 提交申请
     */
    private void SubmitRefund() {
        // Builds the form fields; the reason is checked again because this is also reached from
        // the compression callback.
        HashMap<String, String> map = new HashMap<>();
        if (!tvRefundWhy.getText().toString().contains("请")) {
            map.put("reason", tvRefundWhy.getText().toString());
            map.put("order_number", order_number);
            // The remark is sent only when CommonUtil.hasText accepts the EditText. The reason
            // and order_number are always sent.
            if (CommonUtil.hasText(tvRefundExplain)) {
                map.put("remark", CommonUtil.getText(tvRefundExplain));
            }
            // Images are sent only if at least one compressed photo was encoded during this round.
            if (!TextUtils.isEmpty(img_string)) {
                map.put("images", img_string);
            }
            // The reply is delivered to handler, whose case 1 reads the JSON body and case 0
            // reports a network error.
            MyHttpUtils.okHttpUtilsHead(RefundActivity.this, map, handler, 1, 0, MyUrl.ApplyReturnGoods);
        } else {
            ToastUtil.showShort("请选择退款原因");
        }
    }

    /**
     * 获取存放卢班图片的文件夹路径
     *
     * @return path
     */
    private String getPath() {
        // mkdirs returns false when the folder already exists; the result is ignored and the path
        // is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 压缩上传的图片
     *
     * @param preLuBanpaths
     */
    private void Luban(final ArrayList<String> preLuBanpaths) {
        // Compresses every path into getPath(); files under the ignoreBy threshold of 100 are left
        // uncompressed, and onSuccess runs once per file.
        Luban.with(this)
                .load(preLuBanpaths)   //传人要压缩的图片列表
                .ignoreBy(100)  //忽略不压缩图片的大小
                .setTargetDir(getPath())  //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override

                    public void onSuccess(File file) {
                        // Drops results from an earlier submit round whose list was replaced
                        // since.
                        if (preLuBanpaths != RefundActivity.this.preLuBanpaths) {
                            return;
                        }
                        afterLuBanpaths.add(file.getAbsolutePath());
                        Bitmap bitmap0 = BitmapFactory.decodeFile(file.getAbsolutePath());
                        //压缩之后添加转Base64
                        if (TextUtils.isEmpty(img_string)) {
                            img_string = "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap0);
                        } else {
                            img_string += "#" + "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap0);
                        }
                        LogUtils.e("图片转base成功。");
                        // Completion is counted, not ordered: with three photos the third success,
                        // whichever file it is, triggers SubmitRefund.
                        if (afterLuBanpaths.size() == preLuBanpaths.size()) {
                            LogUtils.e("全部压缩成功");
                            SubmitRefund();
                        }
                    }

                    @Override

                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // The permission request is asynchronous; the choice dialog opens at once without
                // waiting for the user's answer.
                checkMyPermission();
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(RefundActivity.this, ImageGridActivity.class);
                                // The "TAKE" extra makes ImageGridActivity open the camera
                                // straight away instead of the gallery grid.
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(RefundActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current photos and can delete some; it returns
                // the remaining list with RESULT_CODE_BACK.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * 提前获取系统权限
     */
    private void checkMyPermission() {
        // Collects only permissions not yet granted and asks for them in a single request; on API
        // below 22 nothing is requested.
        if (Build.VERSION.SDK_INT >= 22) {
            List<String> permissionList = new ArrayList<>();
            /**
             * 判断是否有相机权限
             */
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            /**
             * 判断是否有读写权限
             */
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissionList.isEmpty()) {
                //申请权限
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
            }
        }
    }

    /**
     * A dialog is not shown while the activity is finishing, but it is still created and returned.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Holds the most recent list read from a result intent in onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    /**
     * dialog选择提交单个退款原因
     */
    private void showDialog() {
        // Choosing an entry writes its text into tvRefundWhy, replacing the placeholder so submit
        // is allowed.
        android.support.v7.app.AlertDialog dlg = new android.support.v7.app.AlertDialog.Builder(this).setTitle("退货原因").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvRefundWhy.setText("" + items[which]);
                    }
                }).create();
        dlg.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended, preview results replace the whole list, and the requestCode
        // 1 branch appends when storage is mounted.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the full remaining list, so clearing first applies
                    // deletions instead of duplicating photos.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (requestCode == 1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            } else {
                ToastUtil.showShort(this, "未找到存储卡，无法存储照片！");
            }
        }
    }

    /**
     * Created with the no-argument constructor in a field initializer, so it runs on the thread
     * that built the activity, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = null;
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    json = (String) msg.obj;
                    LogUtils.e("发起退款申请 数据:" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A "code" of "1" means success; any other code shows the server's
                        // "message". A missing key throws JSONException, which is only printed.
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("申请成功，请等待售后人员联系！");
                            new AlertDialog.Builder(RefundActivity.this)
                                    .setMessage("您的申请我们已经收到，我们的客服人员会第一时间确定情况和您进行联系\n拨打客服电话400-0000000")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // From API 23 CALL_PHONE needs a runtime grant;
                                            // without it the grant is requested with
                                            // Config.ReqCallCode and no call is placed on this
                                            // tap.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                if (ContextCompat.checkSelfPermission(RefundActivity.this,
                                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                    ActivityCompat.requestPermissions(RefundActivity.this,
                                                            new String[]{Manifest.permission.CALL_PHONE}, Config.ReqCallCode);
                                                } else {
                                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                                    Uri data = Uri.parse("tel:" + Config.CustomerNum);
                                                    intent.setData(data);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                // Below API 23 the install-time permission applies,
                                                // so the call intent is started directly.
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                Uri data = Uri.parse("tel:" + Config.CustomerNum);
                                                intent.setData(data);
                                                startActivity(intent);
                                            }
                                        }
                                    }).show();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
