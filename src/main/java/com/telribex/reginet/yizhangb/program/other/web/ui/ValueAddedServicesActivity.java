/*
 * Hosts the value-added service H5 page in a WebView and links it to native features: the login
 * token, contact picking and image compression. initView calls initWebView, which configures the
 * settings, registers JavaScriptinterface as "android", and loads H5ValueAdd with a token header.
 * Native results go back to the page as "javascript:" URLs that call goRecharge, setToken,
 * displayContact, or the function whose name is stored under "pic_js". MyWebViewClient reloads
 * each navigation with token and device headers and can swap an error view into the WebView's
 * parent. The pause, resume and destroy lifecycle calls are forwarded to the WebView.
 */
package com.telribex.reginet.yizhangb.program.other.web.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.javascript.JavaScriptinterface;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebChromeClient;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ValueAddedServicesActivity extends BaseActivity {

    /**
     * Inflated once by initErrorPage and then reused, so its retry and back listeners are attached
     * only once.
     */
    private View mErrorView;
    /**
     * Built in initWebView with the stored token; onActivityResult reuses it when it reloads the
     * page for request code 2.
     */
    private Map<String, String> extraHeaders;
    @BindView(R.id.wv_value_add_service)
    WebView wvValueAddService;
    @BindView(R.id.bt_add_value)
    Button btAddValue;

    /**
     * Holds the compressed images as data URIs joined by '#', and is passed as the single argument
     * to the page's picture callback.
     */
    private String str;
    /**
     * onActivityResult treats a result carrying this request code together with
     * ImagePicker.RESULT_CODE_ITEMS as a set of picked images.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * initLuban waits until the number of compressed files equals the size of this list.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Sized to the number of picked images, and filled in the order the compressed files arrive.
     */
    String[] filePaths;
    private ArrayList<String> photos;
    private ArrayList<String> StringImg;


    @Override
    public int getLayoutId() {
        return R.layout.activity_value_added_services;
    }

    @Override
    public void initView() {
        initWebView();
    }


    /**
     * Calls the page's goRecharge function with the order number as a single-quoted string
     * argument.
     */
    public void goRecharge(String orderNo) {
        LogUtils.e("javascript:goRecharge('" + orderNo + "')");
        wvValueAddService.loadUrl("javascript:goRecharge('" + orderNo + "')");
        LogUtils.e("javascript:goRecharge('" + orderNo + "')");
    }

    /**
     * A user who is not logged in is sent to SMS login and this activity finishes. Otherwise the
     * stored token is passed to the page's setToken.
     */
    public void initToken() {
        LogUtils.e("设置token");
        if (!CommonUtil.checkLogin(this)) {
            startActivity(new Intent(this, LoginWithSmsActivity.class));
            finish();
        } else {
            wvValueAddService.loadUrl("javascript:setToken('" + SaveOrDeletePrefrence.look(this, "token") + "')");
        }
    }

    /**
     * Back first steps through the WebView's own history. Only when the WebView has no history
     * left does the activity handle back itself, and both back cases return true so the event goes
     * no further.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvValueAddService.canGoBack()) {
            LogUtils.e("回退ing……");
            wvValueAddService.goBack();   //后退
            return true;//已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;//返回true，表示该事件在此已被处理，不会再向外传递
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from obtionContacts. Request code 2 reloads the page with the token
        // header when "wechattoken" is empty or equals "defaul".
        switch (requestCode) {
            case 0://选择手机联系人
                // A cancelled pick can arrive with no data Intent; nothing is sent to the page in
                // that case.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String nameAndPhonenum[];
                try {
                    // getPhoneContacts returns null when the query gives no cursor. Indexing that
                    // null result throws inside this try, so the user sees the manual-entry toast
                    // instead.
                    nameAndPhonenum = getPhoneContacts(uri);
                    LogUtils.e("姓名：" + nameAndPhonenum[0]);
                    LogUtils.e("手机号：" + nameAndPhonenum[1]);

                    // Both values are escaped, so a quote or backslash in a name cannot end the
                    // JavaScript string literal early.
                    wvValueAddService.loadUrl("javascript:displayContact('" + escapeJs(nameAndPhonenum[0]) + "','" + escapeJs(nameAndPhonenum[1]) + "')");

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("选择联系人失败,请手动输入");
                }
                break;

            case 2:
                LogUtils.e("zoule        222222222222222222222222222222222");
                String value = SaveOrDeletePrefrence.look(this, "wechattoken");
                if (TextUtils.isEmpty(value) || "defaul".equals(value)) {
                    wvValueAddService.loadUrl(MyUrl.H5ValueAdd, extraHeaders);//重新加载
                }
                break;

        }

        // This check runs after the switch and on its own terms: it needs both the picker's result
        // code and REQUEST_CODE_SELECT.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                LogUtils.e(images.get(0).path);
                if (images != null) {
                    ArrayList<String> lists = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        lists.add(images.get(i).path);
                    }
                    // The picked file paths are copied into plain strings before compression;
                    // initLuban still reads images for the expected count.
                    initLuban(lists);
                }
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // String.valueOf turns a null into the text "null". Backslashes are doubled before quotes
        // are escaped, so the added escapes are not doubled again: O'Ne\il becomes O\'Ne\\il.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Returns {display name, phone number}. It reads the name and _ID from the first row of the
     * picked contact, then queries the phone table for that contact ID and keeps the first number
     * after CommonUtil.getNum. The result is null when the first query returns no cursor, and the
     * number stays null when the phone query returns none.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact ID comes from the picked row and is joined into the selection string
            // directly as CONTACT_ID=<id>.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                LogUtils.e("" + contact[1]);
                phone.moveToFirst();
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contact[1] = CommonUtil.getNum(contact[1]);
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    @Override
    public void initListener() {
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        wvValueAddService.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Settings are applied before the first loadUrl so the first page load already uses them; the
     * load carries the token header, and setToken follows when the user is logged in.
     */
    private void initWebView() {
        MyWebViewClient client = new MyWebViewClient();
        if (Build.VERSION.SDK_INT >= 21) {
            // With this mode, an HTTPS page will not load HTTP sub-resources.
            wvValueAddService.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        wvValueAddService.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvValueAddService.getSettings().setJavaScriptEnabled(true);

        wvValueAddService.getSettings().setSupportZoom(false);//网页是否支持放大或缩小
        wvValueAddService.getSettings().setBuiltInZoomControls(false);//缩放有关，控制是否显现放大缩小按钮
        wvValueAddService.getSettings().setUseWideViewPort(true);
        wvValueAddService.getSettings().setLoadWithOverviewMode(true);
        // Replaces the whole user agent with a fixed string, which lets the page tell it is
        // running inside this app.
        wvValueAddService.getSettings().setUserAgentString("yizhangb_Android_Web");
        // Page scripts reach the native bridge as window.android; the bridge also gets this
        // WebView so it can call back into the page.
        wvValueAddService.addJavascriptInterface(new JavaScriptinterface(this, wvValueAddService), "android");
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        wvValueAddService.setWebChromeClient(myWebChromeClient);
        wvValueAddService.setWebViewClient(client);
        // Caching, DOM storage and the database are all off, so nothing the page stores survives
        // between loads.
        wvValueAddService.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        wvValueAddService.getSettings().setAppCacheEnabled(false);
        wvValueAddService.getSettings().setDomStorageEnabled(false);
        wvValueAddService.getSettings().setDatabaseEnabled(false);

        extraHeaders = new HashMap<>();
        extraHeaders.put("token", SaveOrDeletePrefrence.look(this, "token"));
        LogUtils.e("token   ======  已经添加了 ");

        wvValueAddService.loadUrl(MyUrl.H5ValueAdd, extraHeaders);
        if (CommonUtil.checkLogin(this)) {
            wvValueAddService.loadUrl("javascript:setToken('" + SaveOrDeletePrefrence.look(this, "token") + "')");
            LogUtils.e("javascript:setToken(...)");
        }
    }


    /**
     * Adds headers to navigations, manages the error view in the WebView's parent layout, and
     * closes the loading dialog when a page finishes.
     */
    public class MyWebViewClient extends WebViewClient {
        boolean mIsErrorPage;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Map<String, String> extraHeaders = new HashMap<String, String>();
            if (isAppHost(url)) {
                extraHeaders.put("token", SaveOrDeletePrefrence.look(MyApp.getInstance(), "token"));
            }
            extraHeaders.put("device", "android");
            LogUtils.e("WebView:  " + url);
            view.loadUrl(url, extraHeaders);

            return true;
        }

        /**
         * Compares hosts without regard to case. An empty URL, or one with no host such as a
         * "javascript:" URL, gives false.
         */
        private boolean isAppHost(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            String appHost = Uri.parse(MyUrl.H5ValueAdd).getHost();
            return host != null && host.equalsIgnoreCase(appHost);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only logs the response stream and encoding; the page is not replaced by the error
            // view here.
            LogUtils.e("错误码 ==== " + errorResponse.getData() + "    " + errorResponse.getEncoding());
        }

        /**
         * Removes children from index 0 until only the last child remains, then inserts the
         * full-size error view at index 0. With [title, web] the result is [error, web].
         */
        protected void showErrorPage() {
            LinearLayout webParentView = (LinearLayout) wvValueAddService.getParent();

            initErrorPage(); //初始化自定义页面

            while (webParentView.getChildCount() > 1) {
                webParentView.removeViewAt(0);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webParentView.addView(mErrorView, 0, lp);
            mIsErrorPage = true;
        }

        /**
         * Inflation and listener setup happen only while mErrorView is null. If the title or back
         * view is missing, setup stops early and the back button stays unwired.
         */
        protected void initErrorPage() {
            if (mErrorView == null) {
                mErrorView = View.inflate(ValueAddedServicesActivity.this, R.layout.activity_web_error, null);

                //重新加载按钮
                RelativeLayout reload = mErrorView.findViewById(R.id.online_error_btn_retry);
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error view is taken out before reload, so a successful reload is not
                        // hidden behind it.
                        removeErrorPage(wvValueAddService);
                        wvValueAddService.reload();
                    }
                });

                //标题
                TextView titleTextView = mErrorView.findViewById(R.id.title_bar_title);
                if (titleTextView == null) {
                    return;
                }
                titleTextView.setText("网络错误");
                ImageView imageView = mErrorView.findViewById(R.id.title_bar_back_iv);
                if (imageView == null) {
                    return;
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ValueAddedServicesActivity.this.finish();
                    }
                });
            }
        }

        //移除错误页面
        protected void removeErrorPage(WebView view) {
            //移除无网的显示页面
            if (mErrorView != null) {
                // Works from the error view's current parent, the LinearLayout that showErrorPage
                // used.
                LinearLayout webParentView = (LinearLayout) mErrorView.getParent();
                LogUtils.e("移除 错误网页");
                while (webParentView.getChildCount() > 1) {
                    webParentView.removeViewAt(0);
                }
                // A fresh copy of the activity layout is inserted at index 0 with -1 width and
                // height, which means MATCH_PARENT.
                webParentView.addView(View.inflate(ValueAddedServicesActivity.this, R.layout.activity_value_added_services, null), 0, new LinearLayout.LayoutParams(-1, -1));
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.e("urll===============  " + url);

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes any loading dialog, including the one the compression onStart opens.
            LoadDialog.dismiss(MyApp.getInstance());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            if (request == null || request.getUrl() == null) {
                return super.shouldInterceptRequest(view, request);
            }

            // The null checks above cover the request and its URL only, not the scheme.
            String scheme = request.getUrl().getScheme().trim();
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                return super.shouldInterceptRequest(view, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        return request.getUrl();
                    }

                    @Override
                    public boolean isForMainFrame() {
                        return request.isForMainFrame();
                    }

                    @Override
                    public boolean hasGesture() {
                        return request.hasGesture();
                    }

                    @Override
                    public String getMethod() {
                        return request.getMethod();
                    }

                    @Override
                    public Map<String, String> getRequestHeaders() {
                        LogUtils.e("请求头ing~~");
                        if (isAppHost(request.getUrl().toString())) {
                            request.getRequestHeaders().put("token", SaveOrDeletePrefrence.look(MyApp.getInstance(), "token"));
                        }
                        request.getRequestHeaders().put("device", "android");
                        return request.getRequestHeaders();
                    }

                    @Override
                    public boolean isRedirect() {
                        return false;
                    }
                });
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
                return super.shouldInterceptRequest(view, url);
            }
            String scheme = Uri.parse(url).getScheme().trim();
            if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                return super.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }
    }


    /**
     * ValueAddedServicesActivity_ViewBinding connects this method to the bt_add_value button.
     */
    @OnClick(R.id.bt_add_value)
    public void onViewClicked() {
        initToken();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The contact picker opens only when the first permission in the result was granted; a
        // denial only shows a toast.
        if (requestCode == Config.PERMISSION_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                obtionContacts();
            } else {
                ToastUtil.showShort("获取联系人的权限申请失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts an ACTION_PICK on the legacy people URI with request code 0, and onActivityResult
     * reads the chosen contact from that.
     */
    private void obtionContacts() {
        Uri uri = Uri.parse("content://contacts/people");
        Intent intent1 = new Intent(Intent.ACTION_PICK, uri);
        startActivityForResult(intent1, 0);
    }

    /**
     * mkdirs returns false when the folder already exists, and that result is ignored, so the same
     * path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * @Title: initLuban
     * @Description: 鲁班压缩图片方法
     */
    private void initLuban(List<String> files) {
        photos = new ArrayList<>();
        StringImg = new ArrayList<>();
        // The array is sized from images, not from files, so the two lists must hold the same
        // number of entries.
        filePaths = new String[images.size()];
        Luban.with(this)
                .load(files)
                .ignoreBy(80) // 不压缩的阈值
                .setTargetDir(getPath()) // 存放压缩图片的地址
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //  压缩开始前调用，可以在方法内启动 loading UI
                        LoadDialog.show(MyApp.getInstance(), "正在进行图片压缩ing……");
                    }

                    @Override
                    public void onSuccess(File file) {
                        //  压缩成功后调用，返回压缩后的图片文件
                        LogUtils.e("压缩成功");
                        // The dialog is closed after the first success even when more files are
                        // still compressing.
                        LoadDialog.dismiss(MyApp.getInstance());
                        photos.add(file.getAbsolutePath());
                        // filePaths and the joined string follow the order in which compression
                        // finishes, which may differ from the picked order.
                        if (photos.size() == images.size()) {
                            for (int i = 0; i < images.size(); i++) {
                                filePaths[i] = photos.get(i);
                                Bitmap bm = BitmapFactory.decodeFile(filePaths[i]);
                                String info = TransUtils.bitmapToBase64(bm);
                                // Each compressed file is decoded and re-encoded as a JPEG data
                                // URI for the page.
                                String base64 = "data:image/jpeg;base64," + info;
                                StringImg.add(base64);
                            }
                            // The first item goes in with no separator, so two images give
                            // "data:image/jpeg;base64,A#data:image/jpeg;base64,B".
                            for (int j = 0; j < StringImg.size(); j++) {
                                if (j == 0) {
                                    str = StringImg.get(j);
                                } else {
                                    str = str + "#" + StringImg.get(j);
                                }
                            }
                            // The page's callback name is read from the "pic_js" preference, so
                            // the picture result goes to whichever function is stored there.
                            String js = SaveOrDeletePrefrence.look(ValueAddedServicesActivity.this, "pic_js");
                            wvValueAddService.loadUrl("javascript:" + js + "('" + str + "')");
                            LogUtils.e("javascript:" + js + "('" + str + "')");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //  当压缩过程出现问题时调用
                        LoadDialog.dismiss(MyApp.getInstance());
                        Toast.makeText(ValueAddedServicesActivity.this, "压缩失败！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();    //启动压缩
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the base activity's own teardown.
        wvValueAddService.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the WebView with the activity stops page work while the screen is
        // hidden and restarts it on return.
        wvValueAddService.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wvValueAddService.onResume();
    }
}
