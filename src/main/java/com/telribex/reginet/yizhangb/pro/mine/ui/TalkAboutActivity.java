/*
 * Lets a user rate an order and post a review. The star bar or the radio group sets a score from
 * "1" to "5", and each score change fetches a matching tag list from the server. The user toggles
 * tags, picks up to three images and submits text, score, tags and images sent as base64 data URIs
 * joined by "#". Both requests go through MyHttpUtils with the shared handler, which dispatches on
 * msg.what. The title bar's right button compresses images with Luban and submits once every file
 * is done, while the bottom button encodes the original files directly. A successful post opens
 * TalkAboutOKActivity and finishes this screen.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.other.image.adapter.ImagePickerAdapter;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.TalkAboutJson;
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

public class TalkAboutActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * onItemClick treats this position as a request to add images; any other position opens the
     * preview instead.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private TongAdapter mAdapter;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CAREMA = 1;// 从相机中选择
    /**
     * Source paths handed to Luban; onSuccess compares this reference to ignore results from an
     * older batch.
     */
    private ArrayList<String> preLuBanpaths;
    /**
     * Compressed file paths collected in onSuccess; when its size equals the source list size, the
     * review is submitted.
     */
    private ArrayList<String> afterLuBanpaths;
    private static final int PHOTO_REQUEST_CUT = 3;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final int REQUEST_CODE_PREVIEW = 101;
    private File tempFile;
    /**
     * Written by both the star bar and the radio group, so whichever changed last decides the
     * score sent as "score" and "up_value".
     */
    private String evaluateType = "5";//评价的类型 1 差  2 一般 3 还不错 4 很满意 5 强烈推荐
    private RatingBar mRatingBar;
    /**
     * The picker limit is this minus images already chosen, e.g. 3 - 1 = 2 more allowed.
     */
    private int maxImgCount = 3;//允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    private String order_number;//订单编号
    private String categoryValue;//分类值
    /**
     * Comma-joined tags of the selected entries, rebuilt before each submit; it stays null when
     * none is selected, so the "tags" key is left out.
     */
    private String submitTags;
    private TextView tv_talk_about_tag_text;
    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_about0;
    }

    @Override
    public void getPreIntent() {
        // Both extras go into the tag and submit requests and are forwarded to
        // TalkAboutOKActivity.
        order_number = getIntent().getStringExtra("order_number");
        categoryValue = getIntent().getStringExtra("category_value");
    }


    @BindView(R.id.et_talk_about_text)
    EditText etTalkAboutText;

    @BindView(R.id.rg_talk_about)
    RadioGroup rgTalkAbout;
    @BindView(R.id.rbtn_talk_about_type1)
    RadioButton rbtnTalkAboutType1;

    @BindView(R.id.rbtn_talk_about_type2)
    RadioButton rbtnTalkAboutType2;

    @BindView(R.id.rbtn_talk_about_type3)
    RadioButton rbtnTalkAboutType3;

    @BindView(R.id.rbtn_talk_about_type4)
    RadioButton rbtnTalkAboutType4;

    @BindView(R.id.rbtn_talk_about_type5)
    RadioButton rbtnTalkAboutType5;

    @BindView(R.id.bt_talk_about_evaluation)
    Button btTalkAboutEvaluation;

    @BindView(R.id.recyclerView0)
    RecyclerView recyclerView0;

    @BindView(R.id.rv_talk_about_tags)
    RecyclerView rvTalkAboutTags;

    @Override
    public void initView() {
        initTitleBar("订单评价", "发表", new TitleListener() {
            @Override
            public void RightClick() {
                // Rebuilt from scratch on every click so deselected tags drop out; e.g. with tags
                // A and C selected it becomes "A,C".
                submitTags = null;
                for (int i = 0; i < mTags.size(); i++) {
                    if (mTags.get(i).isSelect()) {
                        if (TextUtils.isEmpty(submitTags)) {
                            submitTags = mTags.get(i).getTag();
                        } else {
                            submitTags = submitTags + "," + mTags.get(i).getTag();
                        }
                    }
                }

                // Reset so onSuccess starts a new "#" chain instead of appending to an earlier
                // attempt.
                img_string = null;
                if (selImageList.size() != 0) {
                    preLuBanpaths = new ArrayList<>();
                    afterLuBanpaths = new ArrayList<>();
                    for (int i = 0; i < selImageList.size(); i++) {
                        preLuBanpaths.add(selImageList.get(i).path);
                    }
                    // Compression runs asynchronously; upTalk is called from onSuccess after the
                    // last file, not here.
                    Luban(preLuBanpaths);
                    for (int i = 0; i < selImageList.size(); i++) {
                        String path = selImageList.get(i).path;
                    }
                } else {
                    // With no images there is nothing to compress, so the review is sent at once.
                    upTalk();
                }
            }
        });
        mRatingBar = findViewById(R.id.star);
        tv_talk_about_tag_text= findViewById(R.id.tv_talk_about_tag_text);
        // Five stars matches the default evaluateType "5" and the radio button checked in
        // initData.
        mRatingBar.setStar(5.0f);
    }

    private String img_string;


    @Override
    public void initData() {
        // selImageList is handed to ImagePickerAdapter, which displays it; later additions go
        // through adapter.setImages.
        selImageList = new ArrayList<>();
        mTags = new ArrayList<>();
        mAdapter = new TongAdapter();
        rgTalkAbout.check(R.id.rbtn_talk_about_type5);


        adapter = new ImagePickerAdapter(TalkAboutActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView0.setLayoutManager(new GridLayoutManager(TalkAboutActivity.this, 4));
        recyclerView0.setHasFixedSize(true);
        recyclerView0.setAdapter(adapter);


        rvTalkAboutTags.setLayoutManager(new GridLayoutManager(TalkAboutActivity.this, 4));
        rvTalkAboutTags.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int position) {
                // Only flips the flag; the flag is read back when submitTags is built at submit
                // time.
                mTags.get(position).setSelect(!mTags.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });
        // First tag request, for the default score "5".
        updateTags();
    }

    @Override
    public void initListener() {
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                LogUtils.e(ratingCount + "个星星~~~~");

                // The cast truncates, e.g. 3.5 stars becomes case 3; a value matching no case
                // leaves evaluateType and the label as they were, but tags are still refetched.
                switch ((int) ratingCount) {
                    case 1:
                        tv_talk_about_tag_text.setText("差");
                        evaluateType = "1";
                        break;
                    case 2:
                        tv_talk_about_tag_text.setText("一般");
                        evaluateType = "2";
                        break;
                    case 3:
                        tv_talk_about_tag_text.setText("还不错");
                        evaluateType = "3";
                        break;
                    case 4:
                        tv_talk_about_tag_text.setText("很满意");
                        evaluateType = "4";
                        break;
                    case 5:
                        tv_talk_about_tag_text.setText("强烈推荐");
                        evaluateType = "5";
                        break;
                }
                // The reply replaces mTags wholesale, so tags selected before a score change are
                // lost.
                updateTags();
            }
        });

        rgTalkAbout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Unlike the star bar, this updates only evaluateType, not the tag text label.
                switch (checkedId) {
                    case R.id.rbtn_talk_about_type1:
                        evaluateType = "1";
                        break;

                    case R.id.rbtn_talk_about_type2:
                        evaluateType = "2";
                        break;

                    case R.id.rbtn_talk_about_type3:
                        evaluateType = "3";
                        break;

                    case R.id.rbtn_talk_about_type4:
                        evaluateType = "4";
                        break;

                    case R.id.rbtn_talk_about_type5:
                        evaluateType = "5";
                        break;

                }
                updateTags();
            }
        });
    }


    private void Luban(ArrayList<String> path) {
        Luban.with(this)
                .load(path)        //传人要压缩的图片列表
                .ignoreBy(100)
                .setTargetDir(getPath())//  设置压缩后文件存储位置。
                .setCompressListener(new OnCompressListener() { //设置回调。
                    @Override
                    public void onStart() {
                        // 这里压缩开始
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Reference check: if a later click replaced preLuBanpaths, callbacks from
                        // the earlier batch return here without adding anything.
                        if (path != preLuBanpaths) {
                            return;
                        }
                        // 这里压缩成功，返回压缩后的图片文件。
                        afterLuBanpaths.add(file.getAbsolutePath());
                        // Each compressed file is decoded and appended as a JPEG data URI; two
                        // images give two URIs joined by a single "#".
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (TextUtils.isEmpty(img_string))
                            img_string = "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
                        else
                            img_string = img_string + "#" + "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
                        LogUtils.e("图片转base成功。");

                        // Submits exactly once, when the callback count reaches the number of
                        // source paths.
                        if (afterLuBanpaths.size() == path.size()) {
                            LogUtils.e("全部压缩成功");
                            upTalk();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        LogUtils.e("图片压缩失败：" + e);
                        // No submit follows an error, because afterLuBanpaths can no longer reach
                        // the source size for this batch.
                        ToastUtil.showShort(TalkAboutActivity.this, "图片压缩失败，请重新选择图片");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Returns the same path whether mkdirs created the directory or not; mkdirs also returns false
     * when it already exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Created with the activity, so messages are handled on the thread whose Looper it bound to,
     * and handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 0 shows a network toast; 1 and 2 match the codes updateTags and upTalk pass
                // to okHttpUtilsHead.
                case 0:
                    ToastUtil.showShort(TalkAboutActivity.this, "请检查网络！");
                    break;
                case 1://获取评价标签
                    String json = (String) msg.obj;
                    LogUtils.e("获取评价标签 数据:" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        String returnStatus = object.getString("code");
                        // Code "1" means success; any other code shows the server's "message"
                        // field.
                        if (returnStatus.equals("1")) {
                            Gson gson = new Gson();
                            // Cleared before adding so old tags and their selection flags do not
                            // survive.
                            mTags.clear();
                            TalkAboutJson talkAboutJson = gson.fromJson(json, TalkAboutJson.class);
                            mTags.addAll(talkAboutJson.getData());
                            mAdapter.setData(mTags);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The list is emptied on failure so no stale tags can be submitted.
                            mTags.clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort(TalkAboutActivity.this, object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://发表评价
                    String json1 = (String) msg.obj;
                    LogUtils.e("发表评价 数据:" + json1);
                    try {
                        JSONObject object = new JSONObject(json1);
                        String returnStatus = object.getString("code");
                        if (returnStatus.equals("1")) {
                            ToastUtil.showShort(TalkAboutActivity.this, "发表评价成功");

                            // Passes category and order number on, then finishes so Back does not
                            // return to the filled-in form.
                            Intent intent = new Intent(TalkAboutActivity.this, TalkAboutOKActivity.class);
                            intent.putExtra("category_value", categoryValue);
                            intent.putExtra("order_number",order_number);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showShort(TalkAboutActivity.this, object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the submit request from current fields; "tags" and "image_str" are sent only when
     * non-empty.
     */
    private void upTalk() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", order_number);
        map.put("text", etTalkAboutText.getText().toString());
        map.put("score", evaluateType);
        if(!TextUtils.isEmpty(submitTags))
            map.put("tags", submitTags);
        if (!TextUtils.isEmpty(img_string)) {
            map.put("image_str", img_string);
        }
        MyHttpUtils.okHttpUtilsHead(TalkAboutActivity.this, map, handler, 2, 0, MyUrl.SubmitEvaluate);

    }

    /**
     * Asks for tags for the current score; "type" is always "2" here.
     */
    private void updateTags() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("up_value", evaluateType);
        map.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(TalkAboutActivity.this, map, handler, 1, 0, MyUrl.GetevaluateTag);
    }


    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports IMAGE_ITEM_ADD for adding; other positions are indexes into the
        // chosen images.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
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
                                Intent intent = new Intent(TalkAboutActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(TalkAboutActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }


                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(TalkAboutActivity.this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * The result of this capture comes back under PHOTO_REQUEST_CAREMA, handled in the last branch
     * of onActivityResult.
     */
    private void StartCapture() {
        tempFile = new File(Environment.getExternalStorageDirectory(),
                PHOTO_FILE_NAME);
        CaptureFileUtils.startActionCapture(TalkAboutActivity.this,
                tempFile, PHOTO_REQUEST_CAREMA);
    }

    private void checkMyPermission() {
        // Checks run on API 22 and up; all missing permissions are requested together with request
        // code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<String> permissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(TalkAboutActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(TalkAboutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(TalkAboutActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissionList.isEmpty()) {
                ActivityCompat.requestPermissions(TalkAboutActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
            }
        }
    }

    /**
     * A finishing activity skips show(), but the dialog is still returned.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener,
                                    List<String> names) {
        SelectDialog dialog = new SelectDialog(TalkAboutActivity.this, R.style.transparentFrameWindowStyle, listener, names);

        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Holds the most recent list read from a result intent.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on result code first: the picker returns RESULT_CODE_ITEMS, the preview
        // RESULT_CODE_BACK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picked images are appended to those already chosen.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full remaining list, so it replaces the selection
                    // rather than appending.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {

            // 判断存储卡是否可以用，可用进行存储
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            } else {
                ToastUtil.showShort(TalkAboutActivity.this, "未找到存储卡，无法存储照片！");
            }
        }
    }

    /**
     * Submits synchronously with original, uncompressed images, unlike the title button, which
     * compresses them first.
     */
    @OnClick(R.id.bt_talk_about_evaluation)
    public void onViewClicked() {
        img_string = null;
        for (int i = 0; i < selImageList.size(); i++) {
            String path = selImageList.get(i).path;
            // Decodes each file at full size before base64 encoding.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            LogUtils.e("这是第" + i + "张图片。");
            if (TextUtils.isEmpty(img_string))
                img_string = "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
            else
                img_string = img_string + "#" + "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
            LogUtils.e("第" + i + "张图片转base成功。");
        }
        // Same tag joining as the title button, e.g. selected A and C give "A,C".
        submitTags = null;
        for (int i = 0; i < mTags.size(); i++) {
            if (mTags.get(i).isSelect()) {
                if (TextUtils.isEmpty(submitTags)) {
                    submitTags = mTags.get(i).getTag();
                } else {
                    submitTags = submitTags + "," + mTags.get(i).getTag();
                }
            }
        }

        // Same request fields as upTalk.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", order_number);
        map.put("text", etTalkAboutText.getText().toString());
        map.put("score", evaluateType);
        if(!TextUtils.isEmpty(submitTags))
            map.put("tags", submitTags);
        if (!TextUtils.isEmpty(img_string)) {
            map.put("image_str", img_string);
        }
        MyHttpUtils.okHttpUtilsHead(TalkAboutActivity.this, map, handler, 2, 0, MyUrl.SubmitEvaluate);
    }

    /**
     * Tag entries from the last tag reply; the tag adapter shows this list and the select flags
     * live on its entries.
     */
    private ArrayList<TalkAboutJson.DataBean> mTags;

}
