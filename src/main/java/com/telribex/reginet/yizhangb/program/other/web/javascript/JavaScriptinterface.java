/*
 * Lets pages in a WebView drive the app through Android's @JavascriptInterface bridge. Page
 * scripts can change the hosting web screen, open native screens and payment flows, share content,
 * and read stored login and location values. Each instance keeps the hosting Activity, plus the
 * WebView or a share callback depending on which constructor built it. Methods that cast mActivity
 * to BaseWebActivity or OnlyWebActivity, or that use mWebView or jsShareClick, therefore need the
 * matching host and constructor. Most navigation methods check login with CommonUtil.checkLogin,
 * fall back to jumpLogin, and copy the script's string arguments into Intent extras. Results go
 * back to the page either as a return value (getLocation) or as a javascript: URL loaded into
 * mWebView (getAndroidToken).
 */
package com.telribex.reginet.yizhangb.program.other.web.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.interfaces.JsShareClick;
import com.telribex.reginet.yizhangb.program.base.ui.BaseWebActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterpriseDetailActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareRedPackActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ServicePayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.WebPayActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardPackageActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.ui.VipActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.other.image.ui.BigImgActivity0;
import com.telribex.reginet.yizhangb.program.other.web.tool.MyWebViewClient;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.ValueAddedServicesActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

/**
 *  app与web通信的java类
 */
public class JavaScriptinterface {

    /**
     * Host Activity, set by every constructor; used as the Intent context, as the caller of
     * startActivity/startActivityForResult, and as the target of the casts in the page-editing
     * methods.
     */
    Activity mActivity;
    /**
     * Set only by the (Activity, WebView) constructor and null otherwise; getAndroidToken reads
     * its URL and loads script into it.
     */
    WebView mWebView;
    /**
     * Set only by the (Activity, JsShareClick) constructor and null otherwise; only the
     * no-argument shareUserLink calls it.
     */
    JsShareClick jsShareClick;


    /**
     * Builds a bridge with only the Activity, so methods that need mWebView or jsShareClick cannot
     * be used with this instance.
     */
    public JavaScriptinterface( Activity activity ) {
        mActivity = activity;
    }

    /**
     * Use this constructor when the page must get the login token back, because getAndroidToken
     * reads the URL of this WebView and loads script into it.
     */
    public JavaScriptinterface( Activity activity, WebView webView ) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * Use this constructor when the page calls the no-argument shareUserLink, which hands the
     * share action to this callback.
     */
    public JavaScriptinterface( Activity activity, JsShareClick jsShareClick ) {
        mActivity = activity;
        this.jsShareClick = jsShareClick;
    }

    /**
     * 修改标题
     */
    @JavascriptInterface
    public void setTitle( String title ) {
        LogUtils.e( "修改值:" );
        // A null or empty title is ignored, so the screen keeps its current title. The cast
        // requires the host to be a BaseWebActivity or a subclass; any other host throws
        // ClassCastException.
        if (!TextUtils.isEmpty( title ))
            ((BaseWebActivity) mActivity).setTitle( title );

    }

    /**
     * 分享微信小程序
     */
    @JavascriptInterface
    public void sharedWxApplet( String title, String desc, String url, String imgUrl, String path, String userName ) {
        LogUtils.e( "sharedWxApplet:" + path );
        // All six arguments go to NewShareUtils unchanged, with no empty checks here, so any
        // validation happens there.
        NewShareUtils.showShareWxApplet( mActivity, title, desc, url, imgUrl, path, userName );

    }

    /**
     * 展示大图片
     *
     * @param imgUrl 图片的链接
     */
    @JavascriptInterface
    public void openBigPic( String imgUrl ) {
        LogUtils.e( "加载大图片:" + imgUrl );
        // An empty or null link opens nothing. The big-image screen gets the link under the extra
        // "imgurl" and is started with request code 0, so the host's onActivityResult sees code 0
        // when it closes.
        if (!TextUtils.isEmpty( imgUrl )) {
            Intent intent = new Intent( MyApp.getInstance(), BigImgActivity0.class );
            intent.putExtra( "imgurl", imgUrl );
            mActivity.startActivityForResult( intent, 0 );
        }
    }

    /**
     * 打开商城下标对应的界面
     *
     * @param position 下标位置
     */
    @JavascriptInterface
    public void openShop( String position ) {
        LogUtils.e( "跳转到：" + position );
        // A missing or non-numeric position becomes 0 because the parse exception is caught and
        // only printed. For example "2" gives child tab 2, while "abc" or null gives 0.
        int childPosition = 0;
        try {
            childPosition = Integer.parseInt( position );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Looks up a live MainActivity in ActivityCollector to decide whether to start a new one
        // or reuse the existing one.
        MainActivity activity = (MainActivity) ActivityCollector.getActivity( MainActivity.class );
        if (activity == null) {
            LogUtils.e( "activity为空" );
            // No MainActivity is alive, so every collected activity is cleared and a new
            // MainActivity is started. It gets currentPosition 1 and the child index as extras,
            // for example childCurrentPosition 2 for position "2".
            ActivityCollector.removeAll();
            Intent intent = new Intent( mActivity, MainActivity.class );
            intent.putExtra( "currentPosition", 1 );
            intent.putExtra( "childCurrentPosition", childPosition );
            mActivity.startActivity( intent );

        } else {
            LogUtils.e( "activity不为空" + childPosition );
            // A MainActivity already exists, so every other collected activity is closed and that
            // instance switches itself to tab 1 and the child index instead of being recreated.
            ActivityCollector.removeAll( MainActivity.class );
            activity.switchFragment( 1, childPosition );
        }
    }

    /**
     * 重新加载页面
     */
    @JavascriptInterface
    public void BaseReload() {
        // Works only when the host is a BaseWebActivity; any other host throws ClassCastException
        // at the cast.
        LogUtils.e( "修改值:" );
            ((BaseWebActivity) mActivity).reload();
    }

    /**
     * 重新加载页面
     */
    @JavascriptInterface
    public void OnlyReload() {
        // The OnlyWebActivity counterpart of BaseReload; any other host throws ClassCastException
        // at the cast.
        LogUtils.e( "修改值:" );
        ((OnlyWebActivity) mActivity).reload();
    }

    /**
     * 修改链接并重新加载
     */
    @JavascriptInterface
    public void setUrl( String url ) {
        LogUtils.e( "修改值:" );
        // An empty url is ignored. Otherwise the host's url field is set before reload is called,
        // so anything reload reads from that field sees the new address.
        if (!TextUtils.isEmpty( url )) {
            ((BaseWebActivity) mActivity).url = url;
            ((BaseWebActivity) mActivity).reload();
        }
    }

    /**
     * 设置分享描述
     */
    @JavascriptInterface
    public void setDesc( String desc ) {
        ((BaseWebActivity) mActivity).desc = desc;
    }

    /**
     * 设置分享图片链接
     */
    @JavascriptInterface
    public void setImg_url( String img_url ) {
        ((BaseWebActivity) mActivity).img_url = img_url;
    }

    /**
     * 设置分享商品的ID
     */
    @JavascriptInterface
    public void setWeb_id( String web_id ) {
        ((BaseWebActivity) mActivity).web_id = web_id;
    }

    /**
     * 修改 分享执行的链接
     */
    @JavascriptInterface
    public void setShared_url( String shared_url ) {
        ((BaseWebActivity) mActivity).shared_url = shared_url;
    }

    /**
     * 修改 分享执行的标题
     */
    @JavascriptInterface
    public void setShared_title( String shared_title ) {
        ((BaseWebActivity) mActivity).shared_title = shared_title;
    }


    /**
     * 吐司消息
     */
    @JavascriptInterface
    public void showToast( String message ) {
        LogUtils.e( "H5打的吐司:" + message );
        // The page's text is shown as-is in a long toast on the host Activity.
        ToastUtil.showLong( mActivity, message );
    }

    /**
     * 打印H5传过来的值
     */
    @JavascriptInterface
    public void showLog( String message ) {
        // Only logs the page's message; nothing is returned or stored.
        LogUtils.e( "H5传过来的信息：" + message );
    }


    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callPhone( String phone ) {
        LogUtils.e( "detailActivity  callPhone" );
        // An empty or null number is ignored. Otherwise DialogUtil shows the call dialog for that
        // number on the host.
        if (!TextUtils.isEmpty( phone )) {
            DialogUtil.showCallDialog( mActivity, phone );
        }
    }


    /**
     * 商品详情
     */
    @JavascriptInterface
    public void shopDetailActivity( String id ) {
        LogUtils.e( "detailActivity  shopDetailActivity:   id:" + id );
        // An empty id opens nothing. This path has no login check, unlike detailActivity, whose
        // type "3" opens the same screen only after login.
        if (!TextUtils.isEmpty( id )) {
            Intent intent = new Intent( mActivity, ShopDetailActivity.class );
            intent.putExtra( "id", id );
            mActivity.startActivity( intent );
        }
    }


    /**
     * 打开服务详情
     */
    @JavascriptInterface
    public void detailActivity( String id, String type ) {
        LogUtils.e( "detailActivity  type:" + type + "   id:" + id );
        // Login is checked before the id. A logged-out user always goes to login, even with an
        // empty id, and a logged-in user with an empty id gets nothing.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            if (!TextUtils.isEmpty( id )) {
                // Picks the screen by type. "4" opens the enterprise service detail and "3" the
                // shop detail, both without a result. "2" opens the service-enterprise detail and
                // any other type, including null or "5", opens the plain service detail, both with
                // request code 1.
                if ("4".equals( type )) {
                    Intent intent = new Intent( mActivity, EnterpriseServiceDetailActivity.class );
                    intent.putExtra( "service_id", id );
                    mActivity.startActivity( intent );
                } else if ("3".equals( type )) {
                    Intent intent = new Intent( mActivity, ShopDetailActivity.class );
                    intent.putExtra( "id", id );
                    mActivity.startActivity( intent );
                } else if ("2".equals( type )) {
                    Intent intent = new Intent( mActivity, ServiceEnterpriseDetailActivity.class );
                    intent.putExtra( "service_id", id );
                    mActivity.startActivityForResult( intent, 1 );
                } else {
                    Intent intent = new Intent( mActivity, ServiceDetailActivity.class );
                    intent.putExtra( "service_id", id );
                    mActivity.startActivityForResult( intent, 1 );
                }
            }
        } else {
            jumpLogin();
        }
    }

    /**
     * 商城订单详情
     */
    @JavascriptInterface
    public void shopOrderActivity( String order_number ) {
        LogUtils.e( "调用了跳转详情页方法 shopOrderActivity:order_number  " + order_number );
        // Opens the shop order detail only when the user is logged in and the order number is
        // non-empty; a logged-out user goes to login instead.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            if (!TextUtils.isEmpty( order_number )) {
                Intent intent = new Intent( mActivity, ShopOrderDetailActivity.class );
                intent.putExtra( "order_number", order_number );
                mActivity.startActivity( intent );
            }
        } else {
            jumpLogin();
        }
    }

    /**
     * 调取手机通信录
     */
    @JavascriptInterface
    public void selectContacts( String value ) {
        // The value is saved under "pic_js" before any permission request or picker, so whatever
        // handles the picked contact later can read it back. A null value is saved as the string
        // "null" because of the + "" concatenation.
        LogUtils.e( "调用了跳转详情页方法 selectContacts:" + value );
        //储存js函数名称
        SaveOrDeletePrefrence.save( mActivity, "pic_js", value + "" );

        // SDK_INT above 22 means API 23 or newer, where READ_CONTACTS must be granted at runtime.
        // If it is not granted, only the permission request is made with
        // Config.PERMISSION_REQUEST_READ_CONTACTS, and this method does not open the picker.
        if (Build.VERSION.SDK_INT > 22) {//6.0以上获取通讯录权限
            if (ContextCompat.checkSelfPermission( mActivity, Manifest.permission.READ_CONTACTS )
                    != PackageManager.PERMISSION_GRANTED) {
                //申请通讯录权限
                ActivityCompat.requestPermissions( mActivity,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        Config.PERMISSION_REQUEST_READ_CONTACTS );
            } else {
                // The permission is already granted, so the contact picker opens via ACTION_PICK
                // on the contacts content URI. It uses request code 0, the same code other
                // launches here use.
                Uri uri = Uri.parse( "content://contacts/people" );
                Intent intent = new Intent( Intent.ACTION_PICK, uri );
                mActivity.startActivityForResult( intent, 0 );
            }
        } else {
            //6.0一下直接打开
            Uri uri = Uri.parse( "content://contacts/people" );
            Intent intent = new Intent( Intent.ACTION_PICK, uri );
            mActivity.startActivityForResult( intent, 0 );
        }

    }

    /**
     * 领取增值服务，小程序角度微信支付
     *
     * @param pay_name        付款名称
     * @param all_price       总价格
     * @param instead_price   代办之后的价格  （增值服务特有）
     * @param formalities_pric 手续费之后的价格
     */
    @JavascriptInterface
    public void payForIncreaseServices( String pay_name, String all_price, String instead_price, String formalities_pric ) {
        LogUtils.e( "调用了跳转详情页方法 payForIncreaseServices" );
        // The fourth argument is stored under the key "formalities_price", which differs from its
        // parameter spelling. The pay screen is started without a result, so the host gets no
        // onActivityResult from it.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            Intent intent = new Intent( mActivity, WebPayActivity.class );
            intent.putExtra( "pay_name", pay_name );
            intent.putExtra( "all_price", all_price );
            intent.putExtra( "instead_price", instead_price );
            intent.putExtra( "formalities_price", formalities_pric );
            mActivity.startActivity( intent );
        } else {
            jumpLogin();
        }

    }

    /**
     * 小程序的增值服务调起支付
     *
     * @param order_number  订单号
     * @param url           分类详情链接
     * @param name          分类名称图标
     * @param price         分类价格
     * @param real_price    分类真实价格
     * @param type          购买的类型  1、主卡 2、副卡
     */
    @JavascriptInterface
    public void payForIncrease( String order_number, String url, String name, String price, String real_price, int type ) {
        LogUtils.e( "调用了跳转详情页方法 payForIncrease" );
        // Delegates to the nine-argument overload with wallet "1", yhq "0" and id "0". For type 2
        // this yields extras type=2, wallet=true, yhq=false and id="0", because "0" is non-empty
        // and is passed on.
        payForIncrease( order_number, url, name, price, real_price, type + "", "1", "0", "0" );
    }

    /**
     * 小程序的增值服务调起支付__钱包
     *
     * @param order_number  订单号
     * @param url           分类详情链接
     * @param name          分类名称图标
     * @param price         分类价格
     * @param real_price    分类真实价格
     * @param type          购买的类型  1、主卡 2、副卡
     * @param wallet        钱包使用 否则不使用  1、使用 0、不使用
     */
    @JavascriptInterface
    public void payForIncrease( String order_number, String url, String name, String price, String real_price, String type, String wallet,String yhq ) {
        LogUtils.e( "调用了跳转详情页方法 payForIncrease" );
        // Builds the unified-pay Intent only for a logged-in user; otherwise the user goes to
        // login and nothing else happens.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            Intent intent = new Intent( mActivity, UnifyPayActivity.class );
            intent.putExtra( "order_number", order_number );
            intent.putExtra( "url", url );
            intent.putExtra( "name", name );
            intent.putExtra( "price", price );
            intent.putExtra( "real_price", real_price );
            // An empty type leaves the "type" extra absent. A non-numeric type makes
            // Integer.parseInt throw NumberFormatException, which this method does not catch.
            if (!TextUtils.isEmpty( type ))
                intent.putExtra( "type", Integer.parseInt( type ) );

            // Only "1" and "0" set the boolean wallet extra. Any other value, such as null or "2",
            // leaves it absent, so the pay screen uses its own default. The yhq flag below follows
            // the same rule.
            if ("1".equals( wallet )) {
                intent.putExtra( "wallet", true );
            } else if ("0".equals( wallet )) {
                intent.putExtra( "wallet", false );
            }
            if("0".equals( yhq )) {
                intent.putExtra( "yhq", false );
            } else if("1".equals( yhq )){
                intent.putExtra( "yhq", true );
            }
            // Request code 0 lets the host's onActivityResult react when the pay screen closes.
            mActivity.startActivityForResult( intent, 0 );
        } else {
            jumpLogin();
        }
    }

    /**
     * 小程序的增值服务调起支付__钱包__优惠券
     *
     * @param order_number  订单号
     * @param url           分类详情链接
     * @param name          分类名称图标
     * @param price         分类价格
     * @param real_price    分类真实价格
     * @param type          购买的类型  1、主卡 2、副卡
     * @param wallet        钱包使用 否则不使用  1、使用 0、不使用
     * @param id            优惠券ID
     */
    @JavascriptInterface
    public void payForIncrease( String order_number, String url, String name, String price, String real_price, String type, String wallet,String yhq,String id ) {
        LogUtils.e( "调用了跳转详情页方法 payForIncrease" );
        // Same as the eight-argument overload, plus an optional coupon id. The three-part overload
        // above also routes here.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            Intent intent = new Intent( mActivity, UnifyPayActivity.class );
            intent.putExtra( "order_number", order_number );
            intent.putExtra( "url", url );
            intent.putExtra( "name", name );
            intent.putExtra( "price", price );
            intent.putExtra( "real_price", real_price );
            // As above, an empty type leaves the extra absent and a non-numeric type throws
            // NumberFormatException.
            if (!TextUtils.isEmpty( type ))
                intent.putExtra( "type", Integer.parseInt( type ) );

            // Only "1" and "0" set the wallet and yhq boolean extras; other values leave them
            // absent.
            if ("1".equals( wallet )) {
                intent.putExtra( "wallet", true );
            } else if ("0".equals( wallet )) {
                intent.putExtra( "wallet", false );
            }
            if("0".equals( yhq )) {
                intent.putExtra( "yhq", false );
            } else if("1".equals( yhq )){
                intent.putExtra( "yhq", true );
            }

            // The coupon id is added only when non-empty, so an empty id leaves the "id" extra
            // absent.
            if (!TextUtils.isEmpty( id ))
                intent.putExtra( "id", id);

            mActivity.startActivityForResult( intent, 0 );
        } else {
            jumpLogin();
        }
    }

    /**
     * 服务模块微信支付 (个人单次付款)
     *
     * @param order_number 下单订单号
     * @param price        显示的原价
     * @param real_price   是否现金支付
     * @param vip_price    账户支付
     * @param isEnterprise      是否是企业业务
     */
    @JavascriptInterface
    public void payForServiceIncrease( String order_number, String price, String real_price, String vip_price, String service_id , String isEnterprise) {
        LogUtils.e( "调用了跳转详情页方法 payForServiceIncrease" );
        // Opens the service pay screen for a logged-in user, with order, prices and service id
        // passed as strings unchanged; otherwise the user goes to login.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            Intent intent = new Intent( mActivity, ServicePayActivity.class );
            intent.putExtra( "order_number", order_number );
            intent.putExtra( "price", price );
            intent.putExtra( "real_price", real_price );
            intent.putExtra( "vip_price", vip_price );
            intent.putExtra( "service_id", service_id );
            // Null, empty or "0" gives isEnterprise=false. Any other value, such as "1" or "yes",
            // gives true.
            if (TextUtils.isEmpty( isEnterprise ) || "0".equals( isEnterprise ))
                intent.putExtra( "isEnterprise", false );
            else
                intent.putExtra( "isEnterprise", true );
            mActivity.startActivityForResult( intent, 0 );
        } else {
            jumpLogin();
        }
    }

    /**
     * 小程序的增值服务打开详情
     *
     * @param service_id 详情id
     */
    @JavascriptInterface
    public void serviceDetailForIncrease( String service_id ) {
        LogUtils.e( "调用了跳转详情页方法 serviceDetailForIncrease" );
        // Always opens the plain service detail with request code 1 for a logged-in user. There is
        // no empty check, so a null service_id is passed through as the extra.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            Intent intent = new Intent( mActivity, ServiceDetailActivity.class );
            intent.putExtra( "service_id", service_id );
            mActivity.startActivityForResult( intent, 1 );
        } else {
            jumpLogin();

        }

    }

    /**
     * 服务详情页面
     *
     * @param service_id 服务模块的id
     * @param type       0:服务模块  1：企业服务的类型
     */
    @JavascriptInterface
    public void serviceDetailForIncrease( String service_id, String type ) {
        LogUtils.e( "调用了跳转详情页方法 serviceDetailForIncrease" );
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            // Null, empty or "0" opens the plain service detail, and "1" opens the
            // service-enterprise detail, both with request code 1. Any other type, such as "2",
            // opens nothing.
            if (!TextUtils.isEmpty( type ) && !"0".equals( type )) {
                if ("1".equals( type )) {
                    Intent intent = new Intent( mActivity, ServiceEnterpriseDetailActivity.class );
                    intent.putExtra( "service_id", service_id );
                    mActivity.startActivityForResult( intent, 1 );
                }

            } else {
                Intent intent = new Intent( mActivity, ServiceDetailActivity.class );
                intent.putExtra( "service_id", service_id );
                mActivity.startActivityForResult( intent, 1 );
            }

        } else {
            jumpLogin();

        }

    }

    /**
     * 增值服务支付页面
     *
     * @param order_number 订单号
     */
    @JavascriptInterface
    public void payForIncreaseServices( String order_number ) {
        // This overload passes only the order number to the same WebPayActivity used by the
        // four-argument version, and starts it without a result.
        if (CommonUtil.checkLogin( MyApp.getInstance() )) {
            LogUtils.e( "跳转支付页面 payForIncreaseServices" );
            LogUtils.e( order_number );
            Intent intent = new Intent( mActivity, WebPayActivity.class );
            intent.putExtra( "order_number", order_number );
            mActivity.startActivity( intent );
        } else {
            jumpLogin();
        }
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closePage() {
        LogUtils.e( "关闭当前页面 closePage" );
        // Closes the hosting Activity that this bridge was built with.
        mActivity.finish();
    }


    /**
     * 获取登陆状态的token并回传给js方法，没有登陆则跳转登录页
     *
     * @param js_name 获取后执行js 程序的方法
     */
    @JavascriptInterface
    public void getAndroidToken( final String js_name ) {
        LogUtils.e( "开始 获取 token  " + js_name );
        LogUtils.e( "javascript:setToken('***')" );
        // A logged-out user is sent to login with a "web" extra. The host is then finished, and a
        // value is saved under "wechattoken" after the login screen has been started.
        if (!CommonUtil.checkLogin( mActivity )) {
            Intent intent = new Intent( mActivity, LoginWithSmsActivity.class );

            intent.putExtra( "web", "aaaaaaaaaaaa" );
            mActivity.startActivity( intent );
            mActivity.finish();
            SaveOrDeletePrefrence.save( mActivity, "wechattoken", "11111111111" );
        } else {
            // Bridge methods run on a background thread, while WebView methods must be called on
            // the UI thread, so the token delivery is posted there. This path needs the (Activity,
            // WebView) constructor.
            mActivity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    // token 只交给本应用主机的页面，js_name 只能是函数名
                    if (MyWebViewClient.isAppHost( mWebView.getUrl() ) && js_name.matches( "[\\w$.]+" )) {
                        // The token is read from the "token" preference when the Runnable runs and
                        // passed as a single-quoted string argument. For example, js_name
                        // "setToken" and token "abc" load javascript:setToken('abc').
                        mWebView.loadUrl( "javascript:" + js_name + "('" + SaveOrDeletePrefrence.look( mActivity, "token" ) + "')" );
                    }
                }
            } );
            // The log shows a masked placeholder, not the actual token.
            LogUtils.e( "执行js函数：  javascript:setToken('***')" );
        }

    }

    /**
     * 执行分享操作
     *
     * @param img_url  分享执行的图片
     * @param url      分享执行的链接
     * @param title    分享执行的标题
     * @param desc     分享执行的描述
     */
    @JavascriptInterface
    public void shareUserLink( String img_url, String url, String title, String desc ) {
        LogUtils.e( "执行了分享的操作  分享链接 url: " + url + "   img_url:" + img_url + "    title:" + title + "   desc:" + desc );
        // All four values go to NewShareUtils unchanged, with no empty checks here.
        NewShareUtils.showShareBoard( mActivity, img_url, url, title, desc );
    }

    /**
     * 执行分享操作
     */
    @JavascriptInterface
    public void shareUserLink() {

        LogUtils.e( "执行了分享的操作  分享链接 shareUserLink " );
        // Hands the share to the host's callback, which then uses whatever share fields the page
        // has set. Only instances built with the JsShareClick constructor have it set.
        jsShareClick.shareUrl();
    }


    /**
     * 返回首页
     */
    @JavascriptInterface
    public void backMain() {
        LogUtils.e( "返回首页  backMain" );
        // With no MainActivity alive, every collected activity is cleared and a new one is
        // started. Otherwise only MainActivity is kept, so the user lands on the existing
        // instance.
        if (ActivityCollector.getActivity( MainActivity.class ) == null) {
            ActivityCollector.removeAll();
            mActivity.startActivity( new Intent( mActivity, MainActivity.class ) );
        } else {
            ActivityCollector.removeAll( MainActivity.class );
        }
    }

    /**
     * 返回首页
     */
    @JavascriptInterface
    public void backEnterprise() {
        LogUtils.e( "返回首页  backEnterprise" );
        // Without a live EnterpriseActivity, everything but MainActivity is closed and
        // MainActivity is started. With one, both MainActivity and EnterpriseActivity are kept, so
        // the user returns to the enterprise screen.
        if (ActivityCollector.getActivity( EnterpriseActivity.class ) == null) {
            ActivityCollector.removeAll( MainActivity.class );
            mActivity.startActivity( new Intent( mActivity, MainActivity.class ) );
        } else {
            ActivityCollector.removeAll( MainActivity.class, EnterpriseActivity.class );
        }
    }

    /**
     * 跳转登录页面
     */
    @JavascriptInterface
    public void jumpLogin() {
        // Starts the login screen and leaves the host open. The login-gated methods in this class
        // call it directly when checkLogin fails.
        LogUtils.e( "执行了 跳转登录的方法  jumpLogin" );
        Intent intent = new Intent( mActivity, LoginWithSmsActivity.class );
        mActivity.startActivity( intent );
    }

    /**
     * 跳转登录页面
     */
    @JavascriptInterface
    public void jumpLoginWithFinish() {
        LogUtils.e( "执行了 跳转登录的方法  jumpLoginWithFinish" );
        // Guards against a null host. Login is started before finish, so closing the host does not
        // stop the new screen from opening.
        if (mActivity != null) {
            Intent intent = new Intent( mActivity, LoginWithSmsActivity.class );
            mActivity.startActivity( intent );
            mActivity.finish();

        }
    }

    /**
     * 获取地理位置
     */
    @JavascriptInterface
    public String getLocation( String type ) {
        LogUtils.e( "执行了 获取地理位置的方法  type  " + type );
        // A Java switch on a null String throws NullPointerException, so type must be non-null. A
        // stored value equal to "defaul" counts as absent throughout this method.
        switch (type) {
            case "1":
                // Type "1" returns the stored region id, or "" when it is empty or "defaul".
                String region_id = SaveOrDeletePrefrence.look( MyApp.getInstance(), "region_id" );
                if (!"defaul".equals( region_id ) && !TextUtils.isEmpty( region_id ))
                    return region_id;
                else
                    return "";
            case "2":
                // Type "2" returns "latitude,longitude", for example "30.5,114.3", or "" when
                // either value is "defaul". Emptiness is not checked here, so two empty values
                // give ",".
                String latitude = SaveOrDeletePrefrence.look( MyApp.getInstance(), "latitude" );
                String longitude = SaveOrDeletePrefrence.look( MyApp.getInstance(), "longitude" );
                if (!"defaul".equals( latitude ) && !"defaul".equals( longitude ))
                    return latitude + "," + longitude;
                else
                    return "";

            default:
                // Any other type prefers the region id and falls back to the coordinate pair, so
                // it returns "" only when both are unavailable.
                String region_id_d = SaveOrDeletePrefrence.look( MyApp.getInstance(), "region_id" );
                if (!"defaul".equals( region_id_d ) && !TextUtils.isEmpty( region_id_d ))
                    return region_id_d;
                else {
                    String latitude_d = SaveOrDeletePrefrence.look( MyApp.getInstance(), "latitude" );
                    String longitude_d = SaveOrDeletePrefrence.look( MyApp.getInstance(), "longitude" );
                    if (!"defaul".equals( latitude_d ) && !"defaul".equals( longitude_d ))
                        return latitude_d + "," + longitude_d;
                    else
                        return "";
                }

        }
    }


    /**
     * 跳转时间卡
     *
     * @param type   打开哪个界面  1、我的时间卡  2、时间卡套餐
     * @param service_id   是否有套餐id
     * @param order_number 购买后获取到的订单号
     *
     */
    @JavascriptInterface
    public void jumpTimeCard( String type, String service_id, String order_number ) {
        LogUtils.e( "执行了 跳转时间卡的方法  jumpTimeCard   " + type + "   service_id： " + service_id + "  order_number：" + order_number );
        // A null type throws NullPointerException in the switch. Type "1" opens the time-card list
        // without a login check, type "2" opens the packages only after login, and any other type
        // does nothing.
        switch (type) {
            case "1":
                Intent intent = new Intent( mActivity, MineTimeCardActivity.class );
                // Service id and order number are added only when non-empty, so the target can
                // tell absent values apart from given ones.
                if (!TextUtils.isEmpty( service_id ))
                    intent.putExtra( "service_id", service_id );
                if (!TextUtils.isEmpty( order_number ))
                    intent.putExtra( "order_number", order_number );
                mActivity.startActivityForResult( intent, 0 );
                break;
            case "2":
                if (!CommonUtil.checkLogin( mActivity )) {
                    jumpLogin();
                    return;
                }
                Intent intent_card = new Intent( mActivity, MineTimeCardPackageActivity.class );
                // Same optional extras as type "1", sent to the package screen with request code
                // 0.
                if (!TextUtils.isEmpty( service_id ))
                    intent_card.putExtra( "service_id", service_id );
                if (!TextUtils.isEmpty( order_number ))
                    intent_card.putExtra( "order_number", order_number );
                mActivity.startActivityForResult( intent_card, 0 );
                break;
            default:
                break;

        }
    }

    /**
     * 跳转VIP
     */
    @JavascriptInterface
    public void jumpVipNew() {
        LogUtils.e( "执行了 跳转VIP的方法  jumpVipNew" );
        // A logged-out user goes to login and the VIP screen is not opened.
        if (!CommonUtil.checkLogin( mActivity )) {
            jumpLogin();
            return;
        }
        Intent intent = new Intent( mActivity, VipActivity.class );
        mActivity.startActivityForResult( intent, 0 );

    }

    /**
     * 跳转钱包
     */
    @JavascriptInterface
    public void jumpWallet() {
        LogUtils.e( "执行了 跳转VIP的方法  jumpWallet" );
        // A logged-out user goes to login and the wallet recharge screen is not opened.
        if (!CommonUtil.checkLogin( mActivity )) {
            jumpLogin();
            return;
        }
        Intent intent = new Intent( mActivity, WalletRechargeActivity.class );
        mActivity.startActivityForResult( intent, 0 );

    }

    /**
     *  跳转我的福利中心
     *
     * @param type   打开哪个界面  1、我的福利中心  2、发红包界面
     */
    @JavascriptInterface
    public void jumpWelfare( String type ) {
        LogUtils.e( "执行了 跳转福利中心的方法  jumpWelfare   " + type );
        // No login check on either target. A null type throws NullPointerException in the switch,
        // and types other than "1" or "2" open nothing.
        switch (type) {
            case "1":
                Intent intent = new Intent( mActivity, WelfareActivity.class );
                mActivity.startActivityForResult( intent, 0 );
                break;
            case "2":
                Intent intent_card = new Intent( mActivity, WelfareRedPackActivity.class );
                mActivity.startActivityForResult( intent_card, 0 );
                break;
            default:
                break;

        }
    }

    /**
     * 跳转增值服务页面
     */
    @JavascriptInterface
    public void jumpValueAdd() {
        LogUtils.e( "执行了 跳转页面的方法  jumpValueAdd  " );
        // A logged-out user goes to login and the value-added services screen is not opened.
        if (!CommonUtil.checkLogin( mActivity )) {
            jumpLogin();
            return;
        }
        Intent intent = new Intent( mActivity, ValueAddedServicesActivity.class );
        mActivity.startActivityForResult( intent, 0 );

    }

    /**
     * 跳转网页
     */
    @JavascriptInterface
    public void jumpBaseWeb( String title, String url, String desc, String img_url, String shared_title, String shared_url ) {
        LogUtils.e( "执行了 跳转页面的方法  jumpBaseWeb  " + url );
        // All six values are put as extras even when null or empty, and the web screen is started
        // with request code 0.
        Intent intent = new Intent( mActivity, BaseWebActivity.class );
        intent.putExtra( "title", title );
        intent.putExtra( "url", url );
        intent.putExtra( "shared_url", shared_url );
        intent.putExtra( "shared_title", shared_title );
        intent.putExtra( "desc", desc );
        intent.putExtra( "img_url", img_url );
        mActivity.startActivityForResult( intent, 0 );

    }

    /**
     * 跳转网页
     */
    @JavascriptInterface
    public void jumpBaseWeb( String title, String url, String desc, String img_url ) {
        LogUtils.e( "执行了 跳转页面的方法  jumpBaseWeb  " + url );
        // Like the six-argument version but without shared_title or shared_url extras, so
        // BaseWebActivity receives none for them.
        Intent intent = new Intent( mActivity, BaseWebActivity.class );
        intent.putExtra( "title", title );
        intent.putExtra( "url", url );
        intent.putExtra( "desc", desc );
        intent.putExtra( "img_url", img_url );
        mActivity.startActivityForResult( intent, 0 );

    }

    /**
     * 跳转网页
     */
    @JavascriptInterface
    public void jumpOnlyWeb( String title, String url, String desc, String img_url ) {
        LogUtils.e( "执行了 跳转页面的方法  jumpOnlyWeb  " + url );
        // Same extras as the four-argument jumpBaseWeb, but the target is OnlyWebActivity.
        Intent intent = new Intent( mActivity, OnlyWebActivity.class );
        intent.putExtra( "title", title );
        intent.putExtra( "url", url );
        intent.putExtra( "desc", desc );
        intent.putExtra( "img_url", img_url );
        mActivity.startActivityForResult( intent, 0 );

    }

    /**
     * 跳转网页
     *
     * @param title        标题
     * @param url          跳转的链接
     * @param desc         分享描述
     * @param img_url      分享图片
     * @param shared_title 分享标题
     * @param shared_url   分享链接
     * @param web_id       分享的商品id
     * @param shared       是否使用分享   不传、传0使用  -2不使用
     * @param is_login     是否要判断已登录   不传  使用   1 进行判断
     */
    @JavascriptInterface
    public void jumpOnlyWeb( String title, String url, String desc, String img_url, String shared_title, String shared_url, String web_id,
                             String shared, String is_login ) {
        LogUtils.e( "执行了 跳转页面的方法  jumpOnlyWeb  " + url );

        // Login is enforced only when is_login is exactly "1". For example, a null or "0" value
        // opens the page even for a logged-out user.
        if (!CommonUtil.checkLogin( mActivity ) && "1".equals( is_login )) {
            jumpLogin();
            return;
        }

        Intent intent = new Intent( mActivity, OnlyWebActivity.class );
        intent.putExtra( "url", url );
        intent.putExtra( "title", title );
        // The optional share fields are added only when non-empty, so OnlyWebActivity keeps its
        // own defaults for missing ones.
        if (!TextUtils.isEmpty( web_id ))
            intent.putExtra( "web_id", web_id );
        if (!TextUtils.isEmpty( shared_url ))
            intent.putExtra( "shared_url", shared_url );
        if (!TextUtils.isEmpty( shared_title ))
            intent.putExtra( "shared_title", shared_title );
        if (!TextUtils.isEmpty( desc ))
            intent.putExtra( "desc", desc );
        if (!TextUtils.isEmpty( img_url ))
            intent.putExtra( "img_url", img_url );
        // Only "-2" adds the int extra shared=-2; null, "" or "0" add nothing, so sharing stays at
        // the receiver's default.
        if (!TextUtils.isEmpty( shared ) && "-2".equals( shared ))
            intent.putExtra( "shared", -2 );


        // This overload uses startActivity, so, unlike the other jumpOnlyWeb versions, the host
        // gets no onActivityResult when the page closes.
        mActivity.startActivity( intent );

    }


    /**
     * 跳转网页
     */
    @JavascriptInterface
    public void jumpOnlyWeb( String title, String url, String desc, String img_url, String shared_title, String shared_url ) {
        LogUtils.e( "执行了 跳转页面的方法  jumpOnlyWeb  " + url );
        // Puts all six values as extras unconditionally, unlike the nine-argument overload, and
        // starts the page with request code 0.
        Intent intent = new Intent( mActivity, OnlyWebActivity.class );
        intent.putExtra( "title", title );
        intent.putExtra( "url", url );
        intent.putExtra( "desc", desc );
        intent.putExtra( "shared_url", shared_url );
        intent.putExtra( "shared_title", shared_title );
        intent.putExtra( "img_url", img_url );
        mActivity.startActivityForResult( intent, 0);

    }

    /**
     * 跳转页面
     */
    @JavascriptInterface
    public void jumpActivity( String className , String is_login) {
        try {
            LogUtils.e( "执行了 跳转页面的方法  jumpActivity  " + className + "    " + is_login );
            // Login is enforced only when is_login is "1".
            if (!CommonUtil.checkLogin( mActivity ) && "1".equals( is_login )) {
                jumpLogin();
                return;
            }
            // className must be a fully qualified class name. An unknown name throws
            // ClassNotFoundException, which is printed and opens nothing, while other failures,
            // such as a class that is not a declared activity, are not caught here.
            Class c = Class.forName( className );
            Intent intent = new Intent( mActivity, c );
            mActivity.startActivityForResult( intent, 0 );
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转页面 通过id
     */
    @JavascriptInterface
    public void jumpActivityById( String className, String id, String is_login ) {
        try {
            LogUtils.e( "执行了 跳转页面的方法  jumpActivityById" );
            // Same login rule as jumpActivity: only "1" forces login.
            if (!CommonUtil.checkLogin( mActivity ) && "1".equals( is_login )) {
                jumpLogin();
                return;
            }
            // The named class is loaded the same way as in jumpActivity, and the id is passed
            // under "id" even when null.
            Class c = Class.forName( className );
            Intent intent = new Intent( mActivity, c );
            intent.putExtra( "id", id );
            mActivity.startActivityForResult( intent, 0 );
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转企业服务页
     */
    @JavascriptInterface
    public void jumpEnterpriseActivity(  ) {
        try {
            LogUtils.e( "执行了 跳转页面的方法  jumpEnterpriseActivity" );
            // Returns quietly when no host is set. Any exception thrown while checking login or
            // starting the screen is caught and printed.
            if (mActivity == null)
                return;
            if (!CommonUtil.checkLogin( mActivity )) {
                jumpLogin();
                return;
            }
            Intent intent = new Intent( mActivity, EnterpriseActivity.class );
            mActivity.startActivity( intent );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
