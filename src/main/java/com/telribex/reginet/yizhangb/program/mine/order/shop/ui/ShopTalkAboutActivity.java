/*
 * Lets a buyer rate a purchased product and post a review with text, optional tags and up to three
 * photos. Intent extras supply the order and product, three star bars set the goods, express and
 * service scores, and each change to the main bar fetches tags for that score. On submit, a score
 * and non-blank text are required. With photos, Luban compresses each one and its base64 data URI
 * is appended to img_string, and upTalk only posts once the last file is done. Network replies
 * come back through handler as what 1 (tags) or 2 (submit), and success opens the finish screen.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceTalkAboutJson;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.TalkAboutFinishActivity;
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
 * 商品评价
 */
public class ShopTalkAboutActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @Override
    public void getPreIntent() {
        // order_number is sent with both requests and passed on to the finish screen, the "id"
        // extra becomes goods_id, and img is an optional picture address for the header image.
        order_number = getIntent().getStringExtra("order_number");
        LogUtils.e("order_number:" + order_number);
        goods_id = getIntent().getStringExtra("id");
        img = getIntent().getStringExtra("img");

    }


    @BindView(R.id.rv_talk_about_tags)
    RecyclerView rvTalkAboutTags;//评价标签
    @BindView(R.id.bt_talk_about_evaluation)
    TextView btTalkAboutEvaluation;//评价按钮
    @BindView(R.id.et_talk_about_text)
    EditText etTalkAboutText;
    @BindView(R.id.recyclerView0)
    RecyclerView recyclerView0;
    @BindView(R.id.tv_talk_about_tag_text1)
    TextView tvTalkAboutTagText1;

    @BindView(R.id.star1)
    RatingBar star1;
    @BindView(R.id.tv_talk_about_tag_text2)
    TextView tvTalkAboutTagText2;
    @BindView(R.id.star2)
    RatingBar star2;
    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;

    @Override
    public void initView() {
        initTitleBar("商品评价");

        // These two views are not bound by @BindView, so they are looked up here, before
        // initListener registers a listener on mRatingBar.
        mRatingBar = findViewById(R.id.star);
        tv_talk_about_tag_text = findViewById(R.id.tv_talk_about_tag_text);
        // Zero stars with evaluateType "0" keeps the submit check failing until a star is picked,
        // and the grey button stays grey until the first rating change.
        mRatingBar.setStar(0);
        evaluateType = "0";
        btTalkAboutEvaluation.setBackgroundResource(R.color.grayd);

        // A null or empty img hides the picture instead of loading nothing into it.
        if (!TextUtils.isEmpty(img)) {
            ivShopPic.setVisibility(View.VISIBLE);
            Glide.with(this).load(img).into(ivShopPic);
        } else {
            ivShopPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        selImageList = new ArrayList<>();
        mTags = new ArrayList<>();
        mAdapter = new TongAdapter();
        // The image grid shows selImageList and is given the cap maxImgCount (3), and taps come
        // back to onItemClick in this class.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView0.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView0.setHasFixedSize(true);
        recyclerView0.setAdapter(adapter);


        rvTalkAboutTags.setLayoutManager(new GridLayoutManager(this, 4));
        rvTalkAboutTags.setAdapter(mAdapter);
        // A tap only flips the tag's select flag. upTalk reads those flags later through
        // ServiceTalkAboutJson.selectedTags, so nothing is sent here.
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
        // The main bar sets the goods score. For example, 4 stars turns the button to the primary
        // colour, shows "满意", sets evaluateType to "4" and calls updateTags, which asks for tags
        // with up_value "4".
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                LogUtils.e(RatingCount + "个星星~~~~");
                btTalkAboutEvaluation.setBackgroundResource(R.color.AppPrimary);
                // The float is truncated, so 3.5 counts as 3. A value outside 1 to 5 leaves the
                // label and evaluateType unchanged, but updateTags still runs.
                switch ((int) RatingCount) {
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
                updateTags();
            }
        });
        // star1 only stores its score in evaluateType1, which upTalk sends as express_score. It
        // changes no label and fetches no tags.
        star1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                LogUtils.e(RatingCount + "个笑脸~~~~");

                switch ((int) RatingCount) {
                    case 1:
                        evaluateType1 = "1";
                        break;
                    case 2:
                        evaluateType1 = "2";
                        break;
                    case 3:
                        evaluateType1 = "3";
                        break;
                    case 4:
                        evaluateType1 = "4";

                        break;
                    case 5:
                        evaluateType1 = "5";

                        break;
                }
            }
        });

        // star2 stores its score in evaluateType2, which upTalk sends as service_score.
        star2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                LogUtils.e(RatingCount + "个笑脸~~~~");

                switch ((int) RatingCount) {
                    case 1:
                        evaluateType2 = "1";
                        break;
                    case 2:
                        evaluateType2 = "2";
                        break;
                    case 3:
                        evaluateType2 = "3";
                        break;
                    case 4:
                        evaluateType2 = "4";

                        break;
                    case 5:
                        evaluateType2 = "5";

                        break;
                }
            }
        });

        // The watcher does nothing, and the text is only read at submit time.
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


    private String order_number;
    private ArrayList<ServiceTalkAboutJson.DataBean> mTags;//评价标签
    private TongAdapter mAdapter;
    private TextView tv_talk_about_tag_text;
    /**
     * "0" means not rated yet. Only evaluateType is checked before submit, so an untouched star1
     * or star2 is sent as "0".
     */
    private String evaluateType = "0";
    private String evaluateType1 = "0";
    private String evaluateType2 = "0";
    private String goods_id;
    /**
     * These hold the input paths of one submit, and afterLuBanpaths grows as each compressed file
     * arrives. Upload starts when both lists have the same size.
     */
    private ArrayList<String> preLuBanpaths;//压缩前
    private ArrayList<String> afterLuBanpaths;//压缩后
    /**
     * This holds every compressed image as a data URI, joined by "#". Two images give
     * "data:image/jpeg;base64,AAA#data:image/jpeg;base64,BBB".
     */
    private String img_string;
    private RatingBar mRatingBar;
    private String img;

    /**
     * what 1 carries the tag reply, what 2 the submit reply, and what 0 shows a network toast.
     * Both request helpers pass 0 next to their own success code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ShopTalkAboutActivity.this, "请检查网络！");
                    break;
                case 1:
                    String data = (String) msg.obj;
                    LogUtils.e("获取评价标签 数据:" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A code other than "1" hides and empties the tag list and shows the
                        // server's message.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            // Clearing first makes each rating change replace the tags instead of
                            // appending to the ones already shown.
                            mTags.clear();
                            ServiceTalkAboutJson mServiceTalkAboutJson = gson.fromJson(data, ServiceTalkAboutJson.class);
                            if (mServiceTalkAboutJson.getData() != null && mServiceTalkAboutJson.getData().size() > 0) {
                                mTags.addAll(mServiceTalkAboutJson.getData());
                                rvTalkAboutTags.setVisibility(View.VISIBLE);
                            } else {
                                rvTalkAboutTags.setVisibility(View.GONE);
                            }
                            mAdapter.setData(mTags);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            rvTalkAboutTags.setVisibility(View.GONE);
                            mTags.clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort(ShopTalkAboutActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    String data2 = (String) msg.obj;
                    LogUtils.e("发表评价 数据:" + data2);
                    try {
                        JSONObject jsonObject = new JSONObject(data2);
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort(ShopTalkAboutActivity.this, "发表评价成功");
                            // optJSONObject returns null if "data" is absent, and the finish screen
                            // is still opened after the success toast.
                            JSONObject dataObject = jsonObject.optJSONObject("data");
                            Intent intent = new Intent(ShopTalkAboutActivity.this, TalkAboutFinishActivity.class);
                            intent.putExtra("order_number", order_number);
                            intent.putExtra("type", "shop");
                            if (dataObject != null) {
                                String integral = dataObject.optString("integral_value");
                                if (!TextUtils.isEmpty(integral)) {
                                    intent.putExtra("integral", integral);
                                }
                            }
                            startActivity(intent);
                            // The form is closed after the finish screen starts, so Back does not
                            // return to a review that was already posted.
                            finish();
                        } else {
                            // On a failed submit the form stays open with its input, so the user
                            // can press submit again.
                            ToastUtil.showShort(ShopTalkAboutActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private boolean isPublishable = false;

    /**
     * 压缩
     *
     * @param preLuBanpaths
     */

    private void Luban(ArrayList<String> preLuBanpaths) {
        // The preLuBanpaths parameter hides the field of the same name, and the identity check in
        // onSuccess compares the two.
        Luban.with(this)
                .load(preLuBanpaths)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each submit puts a new list in the field, so a callback whose list is no
                        // longer that instance belongs to an older submit.
                        if (preLuBanpaths != ShopTalkAboutActivity.this.preLuBanpaths) {
                            return;
                        }
                        afterLuBanpaths.add(file.getAbsolutePath());
                        // The compressed file is decoded and turned into base64 by TransUtils,
                        // then prefixed as a JPEG data URI.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (TextUtils.isEmpty(img_string)) {
                            img_string = "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
                        } else {
                            img_string = img_string + "#" + "data:image/jpeg;base64," + TransUtils.bitmapToBase64(bitmap);
                        }
                        LogUtils.e("图片转base成功。");
                        // Upload starts only once every selected image has been compressed: the
                        // count of compressed paths must reach the count of input paths. Results
                        // of an earlier submit are dropped above, so they never count toward it.
                        if (afterLuBanpaths.size() == preLuBanpaths.size()) {
                            LogUtils.e("全部压缩成功");
                            upTalk();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure the compressed count can never reach the input count for
                        // this submit, so upTalk is not called until the user submits again.
                        ToastUtil.showShort("图片压缩失败，请重新选择图片");
                    }
                }).launch();
    }


    private String getPath() {
        // The folder sits under external storage. mkdirs returns false when the folder already
        // exists, and the path is returned in either case.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 发表评价
     */
    private void upTalk() {
        // All values are strings. The three scores are "0" to "5": goods from the main bar,
        // express from star1 and service from star2.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_number", order_number);
        map.put("goods_id", goods_id);
        map.put("text", etTalkAboutText.getText().toString());
        map.put("service_score", evaluateType2);        //1-5
        map.put("goods_score", evaluateType);        //1-5
        map.put("express_score", evaluateType1);        //1-5
        String tags = ServiceTalkAboutJson.selectedTags(mTags);
        // Tags and images are optional. Their keys are only added when they are non-empty, so a
        // review without photos sends no image_str.
        if (!TextUtils.isEmpty(tags)) {
            map.put("tags", tags);
        }
        if (!TextUtils.isEmpty(img_string)) {
            map.put("image_str", img_string);
        }

        // The reply is handled in handler as what 2.
        MyHttpUtils.okHttpUtilsHead(ShopTalkAboutActivity.this, map, handler, 2, 0, MyUrl.SubmitGoodsEvaluate);
    }

    /**
     * 获取评价标签
     */
    private void updateTags() {
        HashMap<String, String> params = new HashMap<>();
        // up_value is the current goods score, so the server returns the tags for that score, and
        // the reply arrives as what 1.
        params.put("type", "2");
        params.put("up_value", evaluateType);
        params.put("order_number", order_number);
        MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, MyUrl.GetevaluateTag);
    }

    /**
     * IMAGE_ITEM_ADD is the position the adapter reports for the add tile. Any other position is
     * the index of a picked image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private int maxImgCount = 3;                              //允许选择图片最大数
    private ArrayList<ImageItem> selImageList;         //当前选择的所有图片
    private ImagePickerAdapter adapter;

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // The permission request does not block, so the camera or album dialog opens at
                // the same time.
                checkMyPermission();
                List<String> names = new ArrayList<String>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(ShopTalkAboutActivity.this, ImageGridActivity.class);
                                // The camera path sends "TAKE" as true and the album path leaves
                                // it out. Both return through REQUEST_CODE_SELECT.
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(ShopTalkAboutActivity.this, ImageGridActivity.class);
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
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    private void StartCapture() {
        tempFile = new File(Environment.getExternalStorageDirectory(),
                PHOTO_FILE_NAME);
        CaptureFileUtils.startActionCapture(this, tempFile, PHOTO_REQUEST_CAREMA);

    }

    private void checkMyPermission() {
        // Only permissions not yet granted are asked for, in one request. The request reuses
        // PHOTO_REQUEST_CAREMA as its code, and below API 22 nothing is asked.
        if (Build.VERSION.SDK_INT >= 22) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), PHOTO_REQUEST_CAREMA);
            }
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // A finishing activity gets no dialog, but the dialog object is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks from the picker are appended. A preview result replaces the whole list, so
        // deletions made there take effect. A camera result is appended only when storage is
        // mounted.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the full remaining list, so the old list is cleared to
                    // avoid duplicates.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            } else {
                ToastUtil.showShort(ShopTalkAboutActivity.this, "未找到存储卡，无法存储照片！");
            }


        }
    }

    private File tempFile;

    /**
     * Code 1 also serves as the permission request code in checkMyPermission.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 剪切后图片
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";// 临时文件名
    ArrayList<ImageItem> images = null;

    @OnClick({R.id.bt_talk_about_evaluation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_talk_about_evaluation://发表评价
                // The checks run in order: a main score first, then text, then any photos.
                if (TextUtils.isEmpty(evaluateType) || "0".equals(evaluateType)) {
                    ToastUtil.showShort("请打个星吧");
                    return;
                }

                // Trimming only decides whether the text counts as empty. upTalk sends the field's
                // text without trimming.
                String evaluation = etTalkAboutText.getText().toString().trim();
                if (TextUtils.isEmpty(evaluation)) {
                    ToastUtil.showShort("请填写评价");
                    return;
                }
                // New list instances are what let the identity check in Luban drop callbacks from
                // an earlier submit.
                preLuBanpaths = new ArrayList<>();
                afterLuBanpaths = new ArrayList<>();
                // 重新提交时不带上次拼接的图片
                img_string = "";
                // With photos, the return hands the upload over to the compression callbacks.
                // Without photos, upTalk posts right away.
                if (selImageList.size() != 0) {
                    for (int i = 0; i < selImageList.size(); i++) {
                        preLuBanpaths.add(selImageList.get(i).path);
                    }
                    Luban(preLuBanpaths);
                    return;
                }
                upTalk();


                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_talk_about;
    }
}
