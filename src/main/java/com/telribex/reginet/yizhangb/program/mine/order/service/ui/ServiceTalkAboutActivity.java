/*
 * Lets a user rate a finished service order with one to five stars, a text review, optional
 * server-supplied tags and up to three photos, then submit it. Each star change sets evaluateType
 * and a label, then re-requests the tag list for that score. Submitting checks the stars and text,
 * then either uploads at once or first compresses every selected image with Luban. Each compressed
 * image is Base64-encoded into img_string, and the upload starts only once the whole batch is
 * done. Server replies reach the shared handler, split by message code: 1 for tags, 2 for submit,
 * 0 for network failure. A successful submit opens TalkAboutFinishActivity and closes this screen.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceTalkAboutJson;
import com.telribex.reginet.yizhangb.program.other.image.adapter.ImagePickerAdapter;
import com.telribex.reginet.yizhangb.utils.CaptureFileUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.RatingBar;
import com.telribex.reginet.yizhangb.view.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 服务端 订单评价界面
 */
public class ServiceTalkAboutActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Tag grid; handler hides it when the server returns no tags or a non-"1" code.
     */
    @BindView(R.id.rv_talk_about_tags)
    RecyclerView rvTalkAboutTags;
    /**
     * Submit button; initView shows it gray, and any star change turns it AppPrimary.
     */
    @BindView(R.id.bt_talk_about_evaluation)
    TextView btTalkAboutEvaluation;
    /**
     * Label for the chosen star count; it is looked up by hand in initView rather than bound.
     */
    private TextView tv_talk_about_tag_text;
    /**
     * Review text; submit is refused when this is blank after trimming.
     */
    @BindView(R.id.et_talk_about_text)
    EditText etTalkAboutText;
    /**
     * Four-column grid of the selected images, fed by ImagePickerAdapter.
     */
    @BindView(R.id.recyclerView0)
    RecyclerView recyclerView0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_about0;
    }

    @Override
    public void getPreIntent() {
        // order_number keys both the tag request and the submit; category_value is only passed on
        // to the finish screen.
        order_number = getIntent().getStringExtra("order_number");
        categoryValue = getIntent().getStringExtra("category_value");
        serviceName = getIntent().getStringExtra("service_name");
    }

    private RatingBar mRatingBar;
    private ArrayList<ServiceTalkAboutJson.DataBean> mTags;
    private TongAdapter mAdapter;
    private String order_number;
    private String categoryValue;
    /**
     * The picker limit each time is this minus images already chosen, e.g. 3 - 1 = 2 more.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    private ImagePickerAdapter adapter;
    /**
     * Same list object handed to ImagePickerAdapter; onActivityResult edits it and calls setImages
     * again.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private String serviceName;

    @Override
    public void initView() {
        initTitleBar("订单评价");
        if (!TextUtils.isEmpty(serviceName)) {
            tvServiceName.setText(serviceName);
        }
        mRatingBar = findViewById(R.id.star);
        tv_talk_about_tag_text = findViewById(R.id.tv_talk_about_tag_text);

        // Zero stars pairs with evaluateType "0", which the submit button rejects.
        mRatingBar.setStar(0f);
        evaluateType = "0";
        btTalkAboutEvaluation.setBackgroundResource(R.color.grayd);
    }

    @Override
    public void initData() {
        // Must be created before the adapter below, which is built around this list.
        selImageList = new ArrayList<>();
        mTags = new ArrayList();
        mAdapter = new TongAdapter();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView0.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView0.setHasFixedSize(true);
        recyclerView0.setAdapter(adapter);
        rvTalkAboutTags.setLayoutManager(new GridLayoutManager(this, 4));
        rvTalkAboutTags.setAdapter(mAdapter);
        // Tapping a tag flips its select flag; upTalk later collects flagged tags through
        // ServiceTalkAboutJson.selectedTags.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mTags.get(position).setSelect(!mTags.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                LogUtils.e(rating + "个星星~~~~");
                btTalkAboutEvaluation.setBackgroundResource(R.color.AppPrimary);
                // The float is truncated, so 3.5 stars becomes 3 and reads 一般. A value under 1
                // matches no case, so the label and evaluateType keep their previous values.
                switch ((int) rating) {
                    case 1:
                        tv_talk_about_tag_text.setText("非常差");
                        evaluateType = "1";
                        break;
                    case 2:
                        tv_talk_about_tag_text.setText("差");
                        evaluateType = "2";
                        break;
                    case 3:
                        tv_talk_about_tag_text.setText("一般");
                        evaluateType = "3";
                        break;
                    case 4:
                        tv_talk_about_tag_text.setText("满意");
                        evaluateType = "4";
                        break;
                    case 5:
                        tv_talk_about_tag_text.setText("十分满意");
                        evaluateType = "5";
                        break;
                }
                // Runs on every star change; the reply clears mTags, so any tags the user already
                // picked are lost.
                updateTags();
            }
        });
        // All three callbacks are empty, so typing changes no state; the text is read only at
        // submit.
        etTalkAboutText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean isPublishable = false;

    /**
     * List for the current submit batch; onSuccess compares against this exact object to drop
     * callbacks left over from an earlier tap.
     */
    private ArrayList<String> preLuBanpaths;
    /**
     * Compressed files finished so far in this batch; when its size matches the batch size, the
     * upload starts.
     */
    private ArrayList<String> afterLuBanpaths;

    private void Luban(ArrayList<String> path) {
        // onSuccess is called once per finished file. ignoreBy(100) sets the size under which
        // Luban leaves a file uncompressed.
        Luban.with(this)
                .load(path)                                   //传入要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // A fresh tap replaces preLuBanpaths with a new list, so late results from
                        // the old batch fail this reference check and stay out of the new
                        // img_string.
                        if (path != preLuBanpaths) {
                            return;
                        }
                        afterLuBanpaths.add(file.getAbsolutePath());
                        //图片转base
                        final Bitmap bitmap0 = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // The first image gets only the data prefix; later ones are joined with
                        // "#", e.g. two images give
                        // "data:image/jpeg;base64,A#data:image/jpeg;base64,B".
                        if (TextUtils.isEmpty(img_string)) {
                            img_string = "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap0);
                        } else {
                            img_string = img_string + "#" + "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap0);
                        }
                        LogUtils.e("图片转base成功。");
                        // For example, with three images upTalk runs on the third success. If any
                        // file fails, the count never matches and this batch is not sent.
                        if (afterLuBanpaths.size() == path.size()) {
                            LogUtils.e("全部压缩成功");
                            upTalk();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the user has to tap submit again to start a new
                        // batch.
                        ToastUtil.showShort("图片压缩失败，请重新选择图片");
                    }
                }).launch();    //启动压缩
    }

    /**
     * 压缩后路径
     */
    private String getPath() {
        // Folder under the external storage root. mkdirs returns false when it already exists, and
        // that result is not needed.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Joined Base64 images; cleared before each compression batch so a retry does not repeat
     * earlier images.
     */
    private String img_string;

    /**
     * Sends the review: score is the "1" to "5" string from the rating, anonymous is 1 or 0, tags
     * joins the selected tags with commas, and tags and image_str are left out when empty.
     */
    private void upTalk() {
        // The text and the anonymous checkbox are read now, which may be after compression ends
        // rather than at the tap.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_number", order_number);
        map.put("text", etTalkAboutText.getText().toString());
        map.put("score", evaluateType);
        String tags = ServiceTalkAboutJson.selectedTags(mTags);
        if (!TextUtils.isEmpty(tags)) {
            map.put("tags", tags);
        }
        if (!TextUtils.isEmpty(img_string)) {
            map.put("image_str", img_string);
        }

        if (cbAnonymous.isChecked()) {
            map.put("anonymous", 1);
        } else {
            map.put("anonymous", 0);
        }
        LogUtils.e("是否匿名评价：" + cbAnonymous.isChecked());
        // The server reply comes back to handler with what = 2.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 2, 0, MyUrl.SubmitEvaluate);
    }

    /**
     * Created as a field, so it is tied to the thread that builds the activity and its messages
     * run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取评价标签
                case 1:
                    String str = (String) msg.obj;
                    LogUtils.e("获取评价标签 数据:" + str);

                    try {
                        JSONObject json = new JSONObject(str);
                        // Code "1" means success; if "code" or "message" is missing, getString
                        // throws, and the catch below only prints the error.
                        if (json.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            // Cleared before parsing so tags from an earlier score are not kept.
                            mTags.clear();
                            ServiceTalkAboutJson s = gson.fromJson(str, ServiceTalkAboutJson.class);
                            if (s.getData() != null && s.getData().size() > 0) {
                                mTags.addAll(s.getData());
                                rvTalkAboutTags.setVisibility(View.VISIBLE);
                            } else {
                                rvTalkAboutTags.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mTags);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On a server error the list is emptied and hidden, and the server's
                            // own message is shown.
                            rvTalkAboutTags.setVisibility(View.GONE);
                            mTags.clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort(ServiceTalkAboutActivity.this, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                //发评价
                case 2:
                    String str2 = (String) msg.obj;
                    LogUtils.e("发表评价 数据:" + str2);
                    try {
                        JSONObject json = new JSONObject(str2);
                        if (json.getString("code").equals("1")) {
                            ToastUtil.showShort(ServiceTalkAboutActivity.this, "发表评价成功");
                            // optJSONObject returns null when "data" is missing or not an object,
                            // and the finish screen is still opened after the success toast.
                            JSONObject data = json.optJSONObject("data");
                            Intent intent = new Intent(ServiceTalkAboutActivity.this, TalkAboutFinishActivity.class);
                            intent.putExtra("category_value", categoryValue);
                            intent.putExtra("type", "service");
                            intent.putExtra("order_number", order_number);
                            // "integral" is added only when data holds a non-empty integral_value.
                            if (data != null) {
                                String integral_value = data.optString("integral_value");
                                if (!TextUtils.isEmpty(integral_value))
                                    intent.putExtra("integral", integral_value);
                            }
                            startActivity(intent);
                            // Closing this screen means Back does not return to a review that was
                            // already sent.
                            finish();
                        } else {
                            ToastUtil.showShort(ServiceTalkAboutActivity.this, json.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 0:
                    // Message code 0 is the network-failure reply from both requests.
                    ToastUtil.showShort(ServiceTalkAboutActivity.this, "请检查网络！");
                    break;
            }
        }
    };
    /**
     * "0" means no stars yet; the rating listener sets "1" to "5", which is sent as both up_value
     * and score.
     */
    private String evaluateType = "0";

    private void updateTags() {
        HashMap<String, Object> map = new HashMap<>();
        // Fixed type "2" goes with the current score; the reply arrives in handler with what = 1.
        map.put("type", "2");// 评价类型
        map.put("up_value", evaluateType);// 分数
        map.put("order_number", order_number);// 订单编号
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetevaluateTag);
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD (-1) is the add cell; any other position is a picked image, opened for
        // preview.
        if (position == IMAGE_ITEM_ADD) {
            // The permission request does not wait for an answer; the source dialog is shown
            // straight after it.
            checkMyPermission();
            List<String> permissions = new ArrayList<>();
            permissions.add("拍照");
            permissions.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choice 0 opens the picker straight into the camera and choice 1 opens the
                    // album. Both cap the count at what is still free.
                    switch (i) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent0 = new Intent(ServiceTalkAboutActivity.this, ImageGridActivity.class);
                            intent0.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent0, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(ServiceTalkAboutActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, permissions);
        } else {
            // Opens the preview with delete; its result (REQUEST_CODE_PREVIEW) replaces the whole
            // selection.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Position the image adapter reports for its add cell.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes matched in onActivityResult for picker and preview results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private File tempFile;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * 启动拍照程序
     */
    private void StartCapture() {
        // A fixed file name, so each capture writes to the same file.
        tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
        CaptureFileUtils.startActionCapture(this, tempFile, PHOTO_REQUEST_CAREMA);
    }

    /**
     * 检查权限
     */
    private void checkMyPermission() {
        // Only on API 22 and up; each missing permission is collected, then all are asked for in
        // one request with code 1.
        if (Build.VERSION.SDK_INT >= 22) {
            List<String> applyPermiss = new ArrayList<String>();
            //申请摄像头权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                applyPermiss.add(Manifest.permission.CAMERA);
            }
            //申请写存储卡权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                applyPermiss.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //申请读存储卡权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                applyPermiss.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!applyPermiss.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        applyPermiss.toArray(new String[applyPermiss.size()]), 1);
            }
        }
    }

    /**
     * 显示对话框
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener handler,
                                    List<String> permissions) {
        SelectDialog dialog = new SelectDialog(this,
                R.style.transparentFrameWindowStyle, handler, permissions);
        // The dialog is shown only if the activity is not finishing, but it is returned either
        // way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Holds the list from the most recent result; only onActivityResult reads it.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are chosen first by the picker's result code, then checked against the request
        // code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // A new pick adds to the images already chosen.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full remaining list after deletions, so the
                    // selection is replaced, not added to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {//拍照完成
            // Photo results are read only when external storage is mounted; otherwise a toast is
            // shown.
            String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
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

    @OnClick({R.id.cb_anonymous, R.id.bt_talk_about_evaluation})
    public void onViewClicked(View view) {
        // The checkbox click does nothing here; its checked state is read only in upTalk.
        switch (view.getId()) {
            case R.id.bt_talk_about_evaluation:
                // No stars and no text are checked first, so neither an upload nor a compression
                // batch starts.
                if (TextUtils.isEmpty(evaluateType) || "0".equals(evaluateType)) {
                    ToastUtil.showShort("请打个星吧");
                    return;
                }

                if (TextUtils.isEmpty(etTalkAboutText.getText().toString().trim())) {
                    ToastUtil.showShort("请填写评价");
                    return;
                }

                // When images exist, the upload waits for the Luban callbacks; otherwise it is
                // sent straight away.
                if (selImageList.size() != 0) {
                    // Batch state is reset before compression starts, so a second tap starts over.
                    img_string = null;
                    preLuBanpaths = new ArrayList<>();
                    afterLuBanpaths = new ArrayList<>();
                    for (int i = 0; i < selImageList.size(); i++) {
                        preLuBanpaths.add(selImageList.get(i).path);
                    }
                    Luban(preLuBanpaths);
                } else {
                    upTalk();
                }

                break;
            case R.id.cb_anonymous:
                break;
        }
    }

    /**
     * Service-name text, set in initView only when the service_name extra is non-empty.
     */
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.cb_anonymous)
    CheckBox cbAnonymous;
}
