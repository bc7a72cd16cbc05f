/*
 * Sends the app's form-encoded POST and GET requests with OkHttp and hands each reply to a
 * caller's Handler as a Message whose what is the caller's success or error code and whose obj is
 * the raw body text. okHttpUtilsHead is the main entry: it checks connectivity, shows a
 * LoadDialog, cleans and fills the parameter map (site id, coordinates, region id), may first ask
 * a reverse-geocoding service for a region code through getRegionId, and then sends through
 * okHttpUtilsHeadWithData. The static mHandler and mContext are shared across calls, and any
 * message sent to mHandler dismisses the loading dialog on the last context recorded. A reply
 * whose code field is 401 clears the stored user and token and opens the SMS login screen. A reply
 * that is not JSON is reported to MyUrl.SendLog through okHttpUtilsHeadWithError.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so the dialog context and dismiss handler below are one shared
 * instance for every request in the process.
 */
public class MyHttpUtils {

    /**
     * Set by okHttpUtilsHead and okHttpUtilsHeadWithError on every call and never cleared, so it
     * is the context of the most recent such caller; mHandler dismisses the dialog on it, or on
     * the application instance while it is still null.
     */
    private static Context mContext;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initializes
     * this class. handleMessage ignores what and obj, so every sendEmptyMessage(0) in this class,
     * from any thread, means only "dismiss the loading dialog".
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (mContext != null) {
                    LoadDialog.dismiss(mContext);
                } else {
                    LoadDialog.dismiss(MyApp.getInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The caller hears back on handler: rightCode with the body String in obj, or erroCode on a
     * transport failure. It gets no message when the device is offline, when the reply's code is
     * 401, or when the reply is not JSON. params is changed in place, since keys are removed and
     * added, so the caller's map differs after the call.
     */
    public static void okHttpUtilsHead(final Context context, Map params, final Handler handler,
                                       final int rightCode, final int erroCode, final String url) {
        mContext = context;

        // When offline, the method toasts, tells mHandler to dismiss any dialog, and returns
        // before showing a dialog or sending anything.
        if (!NetworkUtil.isNetAvailable(context)) {
            try {
                ToastUtil.showLong(MyApp.getInstance(), "网络不可用，请检查网络");
                mHandler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        LogUtils.e("带token的post请求:=== " + url);
        // Only whether a token exists is logged; its value is replaced with "***".
        LogUtils.e("token: ====  " + (TextUtils.isEmpty(MyHttpUtils.getToken()) ? "" : "***"));
        // The dialog shown here is dismissed from the HTTP callbacks in okHttpUtilsHeadWithData,
        // which every path below ends in.
        try {
            LoadDialog.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //还是一个容错预防
        try {
            if (params.containsKey("city")) {
                //去除地址参数，该参数为地址，通过经纬度获取行政区域id
                params.remove("city");
            }
            //设置站点信息
            if (params.containsKey("wsid")) {
                //接口传入了站点了，这里不用管
                LogUtils.e("请求中有站点信息，不用加入 wsid:" + params.get("wsid"));
            } else {
                //看已经选择的站点有数据吗
                String hadSelectedWsid = SaveOrDeletePrefrence.look(mContext, "already_selected_wsid");
                if (!TextUtils.isEmpty(hadSelectedWsid) & !hadSelectedWsid.contains("defaul")) {
                    LogUtils.e("站点ID不为空，请求中没有站点ID，第一次判断中加入站点ID-->" + hadSelectedWsid);
                    params.put("wsid", hadSelectedWsid);
                } else {
                    String publicWsid = SaveOrDeletePrefrence.look(mContext, "wsid");
                    if (!TextUtils.isEmpty(publicWsid) & !publicWsid.contains("defaul")) {
                        LogUtils.e("站点ID不为空，请求中没有站点ID，第二次判断中加入站点ID-->" + publicWsid);
                        params.put("wsid", publicWsid);
                    } else {
                        LogUtils.e("本地存的站点ID为空");
                    }
                }
            }
            // The cast to String throws for a non-String value, such as a Double, and the catch
            // turns that into "", so such a value is removed just like an empty or "defaul" one.
            if (params.containsKey("lat")) {
                Object lat;
                try {
                    lat = (String) params.get("lat");
                } catch (Exception e) {
                    LogUtils.e("lat 转字符串异常");
                    lat = "";
                }
                if (TextUtils.isEmpty((String) lat) || "defaul".equals((String) lat)) {
                    params.remove("lat");
                }
            }

            if (params.containsKey("lon")) {
                Object lon;
                try {
                    lon = (String) params.get("lon");
                } catch (Exception e) {
                    LogUtils.e("lat 转字符串异常");
                    lon = "";
                }

                if (TextUtils.isEmpty((String) lon) || "defaul".equals((String) lon)) {
                    params.remove("lon");
                }
            }

            // Unlike lat and lon, latitude is stringified with "" + value, so numbers are kept. It
            // is removed when the text is empty, "defaul", not parseable, or not above zero. For
            // example, "0" and "abc" both end up as 0 and are removed, while "31.2" is kept.
            if (params.containsKey("latitude")) {
                Object latitude;
                try {
                    latitude = "" + params.get("latitude");
                } catch (Exception e) {
                    LogUtils.e("latitude 转字符串异常");
                    latitude = "";
                }
                if (TextUtils.isEmpty((String) latitude) || "defaul".equals((String) latitude)) {
                    params.remove("latitude");
                } else {
                    double latitudeDouble;
                    try {
                        latitudeDouble = Double.parseDouble((String) latitude);
                    } catch (Exception e) {
                        LogUtils.e("latitudeDouble转换出异常");
                        latitudeDouble = 0;
                    }
                    if (latitudeDouble <= 0) {
                        params.remove("latitude");
                    }
                }
            }

            // Same rule as latitude: "-73.9" parses to a value not above zero and is removed, and
            // "121.5" is kept.
            if (params.containsKey("longitude")) {
                Object longitude = "" + params.get("longitude");
                LogUtils.e("接口传经纬度(longitude): " + longitude);
                if (TextUtils.isEmpty((String) longitude) || "defaul".equals((String) longitude)) {
                    params.remove("longitude");
                } else {
                    double longitudeDouble;
                    try {
                        longitudeDouble = Double.parseDouble((String) longitude);
                    } catch (Exception e) {
                        LogUtils.e("longitudeDouble转换出异常");
                        longitudeDouble = 0;
                    }
                    if (longitudeDouble <= 0) {
                        params.remove("longitude");
                    }
                }
            }

            // Here the cast is outside any inner try. A non-String region_id throws into the catch
            // below, which skips the rest of this cleanup.
            if (params.containsKey("region_id")) {
                Object region_id = params.get("region_id");
                if (TextUtils.isEmpty((String) region_id) || "defaul".equals((String) region_id)) {
                    params.remove("region_id");
                }
            }
        }catch (Exception e) {
            LogUtils.e("异常：" + e.toString());
            try {
                mHandler.sendEmptyMessage(0);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
        //接口没有所属地区的话，看看本地存的所属地区能不能用
        if (!params.containsKey("region_id")) {
            LogUtils.e("没有region_id");
            if (SaveOrDeletePrefrence.isHave(context, "region_id")) {
                //接口没有传region_id，但是本地存的有，这里加上
                params.put("region_id", SaveOrDeletePrefrence.look(context, "region_id"));
                LogUtils.e("接口没有传region_id，但是这里加上了 =  " + SaveOrDeletePrefrence.look(context, "region_id"));
                //包含用户信息
                okHttpUtilsHeadWithData(context, params, handler, rightCode, erroCode, url);
            } else {
                String latitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "latitude");
                String longitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "longitude");
                double[] bdLatLon;
                // "defaul" is the marker this code compares stored coordinates against to mean "no
                // location".
                if ("defaul".equals(latitude) || "defaul".equals(longitude)) {
                    LogUtils.e("无法获取您的位置，请打开定位");
                } else {
                    //地位取得经纬度为百度经纬度，转换成高德
                    bdLatLon = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    // Index 0 is used as the latitude and index 1 as the longitude. A point where
                    // either is zero or negative is rejected, and the request then goes out
                    // without lat, lon or region_id.
                    if (bdLatLon[0] <= 0 || bdLatLon[1] <= 0) {
                        LogUtils.e("经纬度不正确，首位都是零");
                    } else {
                        LogUtils.e("经纬度：" + bdLatLon[1] + "," + bdLatLon[0]);
                        // These are Double values, so the form body later writes them with their
                        // Java text, for example "31.2".
                        params.put("lat", bdLatLon[0]);
                        params.put("lon", bdLatLon[1]);
                        getRegionId(context, params, handler, rightCode, erroCode, url, bdLatLon[0], bdLatLon[1]);
                        // getRegionId sends the request itself once the lookup ends
                        return;
                    }
                }
                //包含用户信息
                okHttpUtilsHeadWithData(context, params, handler, rightCode, erroCode, url);
            }
        } else {
            LogUtils.e("有region_id");
            // The value is cast to String here, outside the try above, so a non-String region_id
            // that reached this point throws out of the method before the request is sent.
            String region_id = (String) params.get("region_id");
            if ("defaul".equals(region_id) || TextUtils.isEmpty(region_id)) {
                params.remove("region_id");
                String latitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "latitude");
                String longitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "longitude");
                double[] bdLatLon;
                if ("defaul".equals(latitude) || "defaul".equals(longitude)) {
                    LogUtils.e("无法获取您的位置，请打开定位");
                } else {
                    bdLatLon = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    if (bdLatLon[0] <= 0 || bdLatLon[1] <= 0) {
                        LogUtils.e("无法获取您的位置，请打开定位");
                    } else {
                        LogUtils.e("经纬度：" + bdLatLon[1] + "," + bdLatLon[0]);
                        params.put("lat", bdLatLon[0]);
                        params.put("lon", bdLatLon[1]);
                        getRegionId(context, params, handler, rightCode, erroCode, url, bdLatLon[0], bdLatLon[1]);
                        // getRegionId sends the request itself once the lookup ends
                        return;
                    }
                }
            }
            // Reached when region_id was usable, or when the fallback lookup could not produce a
            // valid point; in that case region_id has been removed and the request carries none.
            okHttpUtilsHeadWithData(context, params, handler, rightCode, erroCode, url);
            LogUtils.e("发出去网络请求了");
        }
    }

    /**
     * The request is sent exactly once, whatever the lookup's outcome: after a success or a parse
     * error (through the finally), after a transport failure, or after a setup exception. If the
     * lookup yields a code, the request carries it and later calls reuse it from preferences.
     */
    private static void getRegionId(final Context context, final Map params, final Handler handler,
                                    final int rightCode, final int erroCode, final String url, double lat, double lon) {
        try {
            Map<String, String> keyValues = new HashMap<>();
            // The service takes longitude first, so lat 31.2 and lon 121.5 become "121.5,31.2".
            keyValues.put("location", lon + "," + lat);
            keyValues.put("key", "YOUR_AMAP_WEB_KEY");
            keyValues.put("extensions", "base");
            OkHttpClient mOkHttpClient = new OkHttpClient();
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> key : keyValues.entrySet()) {
                builder.add("" + key.getKey(), "" + key.getValue());
                LogUtils.e(key.getKey() + "    " + key.getValue());
            }
            LogUtils.e("网络获取regionId");
            FormBody formBody = builder.build();
            final Request request = new Request.Builder().url("http://restapi.amap.com/v3/geocode/regeo")
                    .post(formBody).build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    LogUtils.e(e.toString());
                    LogUtils.e("http://restapi.amap.com/v3/geocode/regeo MyHttpUtil:call--error");
                    // On a lookup failure the request goes out with only the lat and lon added
                    // earlier.
                    okHttpUtilsHeadWithData(context, params, handler, rightCode, erroCode, url);
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    String str = response.body().string();
                    LogUtils.e("http://restapi.amap.com/v3/geocode/regeo MyHttpUtil:call--" + str);
                    try {
                        JSONObject json = new JSONObject(str);
                        String status = json.getString("status");
                        // Only status "1" is treated as success; any other status skips straight
                        // to the finally and sends without a region_id.
                        if ("1".equals(status)) {
                            JSONObject regeocode = json.getJSONObject("regeocode");
                            JSONObject addressComponent = regeocode.getJSONObject("addressComponent");
                            String adcode = addressComponent.getString("adcode");
                            LogUtils.e("从高德获取的regionId:" + adcode);
                            // A missing code can come back as an empty JSON array, whose string
                            // form "[]" is rejected here along with an empty string.
                            if (!TextUtils.isEmpty(adcode) && !"[]".equals(adcode)) {
                                // Saving the code makes the next okHttpUtilsHead call take the
                                // stored-region path and skip this lookup.
                                SaveOrDeletePrefrence.save(context, "region_id", adcode);
                                params.put("region_id", adcode);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e("e:" + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        //包含用户信息
                        try {
                            okHttpUtilsHeadWithData(context, params, handler, rightCode, erroCode, url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            LogUtils.e("e:" + e.getMessage());
            try {
                okHttpUtilsHeadWithData(context, params, handler, rightCode, erroCode, url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * A new OkHttpClient is built for every request, and the callbacks below run on an OkHttp
     * worker thread, not on the caller's thread.
     */
    private static void okHttpUtilsHeadWithData(Context context, Map params, final Handler handler,
                                                final int rightCode, final int erroCode, final String url) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        // Every value is written with "" + value, so Doubles keep their decimal text and a null
        // value is sent as the text "null".
        for (Map.Entry<String, Object> key : ((Map<String, Object>) params).entrySet()) {
            builder.add("" + key.getKey(), "" + key.getValue());
            //key.getKey() 得到的是参数的key
            //key.getValue() 得到的是参数的value
            LogUtils.e(key.getKey() + "    " + key.getValue());
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")//注意：可以通过removeHeader()将原来的值remove调
                .addHeader("User-Agent", getUserAgent(context))//然后通过addHeader()添加自己想要的值
                .addHeader("token", MyHttpUtils.getToken())
                .post(formBody)
                .build();
        LogUtils.e("访问网络");
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                try {
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                LogUtils.e(url + " MyHttpUtil:call--error");
                LogUtils.e(e.toString());
                Message msg = handler.obtainMessage();
                msg.what = erroCode;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                LogUtils.e(url + " MyHttpUtil:call--" + result);
                try {
                    try {
                        // The dialog is dismissed before parsing, so it closes whether the reply
                        // turns out valid, a 401, or malformed.
                        mHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // getString also accepts a numeric code, so 401 and "401" both match. HTTP
                    // status is not checked, so any reply with a JSON body, even an error status,
                    // reaches one of the branches below.
                    String code = jsonObject.getString("code");
                    if (code.equals("401")) {
                        // OkHttp callbacks run on a worker thread, so the logout, the Toast and
                        // the login screen are posted to the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MyApp.getInstance().deleteUser();
                                SaveOrDeletePrefrence.delete(MyApp.getInstance(), "token");
                                LogUtils.e("登录超时，请重新登录");
                                ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                                //把主页面关掉
                                ActivityCollector.removeAll(MainActivity.class);
                                //新建登录页面
                                Intent intent = new Intent(MyApp.getInstance(), LoginWithSmsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getInstance().startActivity(intent);
                            }
                        });
                    } else {
                        // The caller receives the whole body as a String and parses it itself. On
                        // a 401 the caller's handler gets no message at all.
                        Message msg = handler.obtainMessage();
                        msg.obj = result;
                        msg.what = rightCode;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    LogUtils.e("-------->  " + e.toString());
                    try {
                        HashMap<String, String> keyValues = new HashMap<>();
                        // Builds a JSON-style text of the url plus every parameter, for example
                        // {"url":"U","wsid":"7"}, by plain concatenation.
                        String s1 = "{\"url\":\"" + url + "\"";
                        for (Map.Entry<String, Object> key : ((Map<String, Object>) params).entrySet()) {
                            LogUtils.e(key.getKey() + "    " + key.getValue());
                            s1 += ",\"" + key.getKey() + "\":" + "\"" + key.getValue() + "\"";
                        }
                        s1 += "}";
                        keyValues.put("param_json", s1);
                        keyValues.put("error_web", result);
                        LogUtils.e("json1：" + s1);
                        LogUtils.e("json：" + result);
                        // The caller's handler is reused for the log upload with rightCode 1 and
                        // erroCode 0, so it may later receive a message with what 1 or 0 from this
                        // report.
                        okHttpUtilsHeadWithError(context, keyValues, handler, 1, 0, MyUrl.SendLog);
                    } catch (Exception e2) {
                        LogUtils.e("e:" + e2.toString());
                        e2.printStackTrace();
                    } finally {
                        try {
                            LogUtils.e("MyHttpUtil:call----" + url);
                            ToastUtil.showShort("网络错误，错误码：1000" + url);
                            mHandler.sendEmptyMessage(0);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Works like okHttpUtilsHead but shows no loading dialog and never calls getRegionId; it only
     * adds converted lat and lon when no region code is available. The 401 handling matches
     * okHttpUtilsHeadWithData.
     */
    public static void okHttpUtilsHeadWithError(Context context, Map params, final Handler handler,
                                           final int rightCode, final int erroCode, final String url) {
        mContext = context;

        if (!NetworkUtil.isNetAvailable(context)) {
            try {
                ToastUtil.showLong(MyApp.getInstance(), "网络不可用，请检查网络");
                mHandler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        LogUtils.e("带token的post请求:=== " + url);
        LogUtils.e("token: ====  " + (TextUtils.isEmpty(MyHttpUtils.getToken()) ? "" : "***"));
        //还是一个容错预防
        try {
            // These casts are not guarded one by one, so the first non-String value throws into
            // the catch below and leaves the remaining keys unchecked.
            if (params.containsKey("city")) {
                //去除地址参数，该参数为地址，通过经纬度获取行政区域id
                params.remove("city");
            }
            if (params.containsKey("lat")) {
                String lat = (String) params.get("lat");
                if (TextUtils.isEmpty(lat) || "defaul".equals(lat)) {
                    params.remove("lat");
                }
            }

            if (params.containsKey("lon")) {
                String lon = (String) params.get("lon");
                if (TextUtils.isEmpty(lon) || "defaul".equals(lon)) {
                    params.remove("lon");
                }
            }

            if (params.containsKey("latitude")) {
                String latitude = (String) params.get("latitude");
                if (TextUtils.isEmpty(latitude) || "defaul".equals(latitude)) {
                    params.remove("latitude");
                }
            }

            if (params.containsKey("longitude")) {
                String longitude = (String) params.get("longitude");
                if (TextUtils.isEmpty(longitude) || "defaul".equals(longitude)) {
                    params.remove("longitude");
                }
            }

            if (params.containsKey("region_id")) {
                String region_id = (String) params.get("region_id");
                if (TextUtils.isEmpty(region_id) || "defaul".equals(region_id)) {
                    params.remove("region_id");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //接口没有所属地区的话，看看本地存的所属地区能不能用
        if (!params.containsKey("region_id")) {
            // Without a stored region, the converted coordinates are added as lat and lon with no
            // sign check. The conversion runs twice, once for each component.
            if (SaveOrDeletePrefrence.isHave(context, "region_id")) {
                //接口没有传region_id，但是本地存的有，这里加上
                params.put("region_id", SaveOrDeletePrefrence.look(context, "region_id"));
                LogUtils.e("接口没有传region_id，但是这里加上了 =  " + SaveOrDeletePrefrence.look(context, "region_id"));
            } else {
                String latitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "latitude");
                String longitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "longitude");
                if ("defaul".equals(latitude) || "defaul".equals(longitude)) {

                } else {
                    //地位取得经纬度为百度经纬度，转换成高德
                    params.put("lat", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[0]);
                    params.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
                }
            }
        } else {
            String region_id = (String) params.get("region_id");
            if ("defaul".equals(region_id) || TextUtils.isEmpty(region_id)) {
                params.remove("region_id");
                String latitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "latitude");
                String longitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "longitude");
                if ("defaul".equals(latitude) || "defaul".equals(longitude)) {

                } else {
                    params.put("lat", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[0]);
                    params.put("lon", TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
                }
            }
        }

        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> key : ((Map<String, Object>) params).entrySet()) {
            builder.add("" + key.getKey(), "" + key.getValue());
            //key.getKey() 得到的是参数的key
            //key.getValue() 得到的是参数的value
            if (!"error_web".equals(key.getKey()))
                LogUtils.e(key.getKey() + "    " + key.getValue());
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")//注意：可以通过removeHeader()将原来的值remove调
                .addHeader("User-Agent", MyHttpUtils.getUserAgent(context))//然后通过addHeader()添加自己想要的值
                .addHeader("token", MyHttpUtils.getToken())
                .post(formBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtils.e(url + " MyHttpUtil:call--error");
                Message msg = handler.obtainMessage();
                msg.what = erroCode;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                LogUtils.e(url + " MyHttpUtil:call--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (code.equals("401")) {
                        // As in the other 401 branch, this runs on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MyApp.getInstance().deleteUser();
                                SaveOrDeletePrefrence.delete(MyApp.getInstance(), "token");
                                LogUtils.e("登录超时，请重新登录");
                                ToastUtil.showShort(MyApp.getInstance(), "登录超时，请重新登陆");
                                //把主页面关掉
                                ActivityCollector.removeAll(MainActivity.class);
                                //新建登录页面
                                Intent intent = new Intent(MyApp.getInstance(), LoginWithSmsActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getInstance().startActivity(intent);
                            }
                        });
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.obj = result;
                        msg.what = rightCode;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    try {
                        LogUtils.e("MyHttpUtil:call----" + url);
                        mHandler.sendEmptyMessage(0);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A plain GET with no User-Agent override and no 401 check. Every reply, whatever its status
     * or content, reaches the caller as rightCode with the body text in obj.
     */
    public static void okHttpGet(final Handler handler, final int rightCode, final int erroCode,
                                 final String url) {
        // Connectivity is checked against the application instance because no context is passed
        // in. When offline, the caller's handler gets no message.
        if (!NetworkUtil.isNetAvailable(MyApp.getInstance())) {
            try {
                ToastUtil.showLong(MyApp.getInstance(), "网络不可用，请检查网络");
                mHandler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        //创建okHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // removeHeader acts on a fresh builder that holds no headers yet, so the request keeps
        // whatever User-Agent OkHttp adds by default.
        final Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")//注意：可以通过removeHeader()将原来的值remove调
                .addHeader("token", MyHttpUtils.getToken())
                .build();
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtils.e(url + " MyHttpUtil:call--error");
                Message msg = handler.obtainMessage();
                msg.what = erroCode;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                Message msg = handler.obtainMessage();
                String result = response.body().string();
                msg.obj = result;
                LogUtils.e(url + " MyHttpUtil:call--" + result);
                msg.what = rightCode;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Older API (pro.* screens): POSTs params as a form without the token header; the reply
     * reaches handler as rightCode with the body in obj, or as erroCode on failure.
     */
    public static void okHttpUtils(Map params, final Handler handler, final int rightCode,
                                   final int erroCode, final String url) {
        FormBody.Builder builder = new FormBody.Builder();
        // String.valueOf turns a null value into the text "null", and non-String keys into their
        // text.
        for (Object key : params.keySet()) {
            builder.add(String.valueOf(key), String.valueOf(params.get(key)));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(erroCode);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp worker thread and passed as obj with what set to
                // rightCode. The callback does not check connectivity and sends no message to
                // mHandler.
                Message msg = handler.obtainMessage(rightCode, response.body().string());
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Older API (pro.* screens): a GET with the token header, as okHttpGet.
     */
    public static void header(Context context, Handler handler, int rightCode, int erroCode, String url) {
        // context is not used; this is exactly okHttpGet, including its connectivity check.
        okHttpGet(handler, rightCode, erroCode, url);
    }

    /**
     * 获取token
     */
    public static String getToken() {
        // Read fresh from preferences on every call, so a token removed after a 401 stops being
        // sent on the very next request.
        return SaveOrDeletePrefrence.look(MyApp.getInstance(), "token");
    }

    /**
     * 获取手机型号能获取到的一些信息
     */
    public static String getUserAgent(Context context) {
        String view = SystemUtil.getVersionName(context);
        String systemModel = SystemUtil.getSystemModel();
        String systemVersion = SystemUtil.getSystemVersion();
        // Format is Android/versionName/brand+model/systemVersion, with brand and model joined
        // without a separator. For example, version 1.2.0, brand Brand, model X1 and system 10
        // give "Android/1.2.0/BrandX1/10".
        String userAgent = "Android/" + view + "/" +
                SystemUtil.getDeviceBrand() + systemModel + "/" + systemVersion;
        LogUtils.e("UserAgent  " + userAgent);
        return userAgent;
    }
}
