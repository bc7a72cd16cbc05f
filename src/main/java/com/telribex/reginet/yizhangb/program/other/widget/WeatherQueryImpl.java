/*
 * Posts the stored region id to the weather endpoint asynchronously and parses the reply. Only a
 * reply whose "code" is "1" is mapped with Gson and handed to the caller's callback. Network
 * failures, other codes and parse errors are only logged, so the callback is not called at all in
 * those cases. The callback runs on OkHttp's background thread, not the main thread.
 */
package com.telribex.reginet.yizhangb.program.other.widget;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.WeatherServiceBean;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class WeatherQueryImpl {


    /**
     * 获取天气信息接口
     */
    public void weatherQuery(final WeatherInterface weatherInterface) {
        // A fresh client is built for each query.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        // The region id comes from the app-wide preferences under the key "region_id".
        formBody.add("region_id", SaveOrDeletePrefrence.look(MyApp.getInstance(), "region_id"));
        FormBody build = formBody.build();
        Request request = new Request.Builder().url(MyUrl.GetWeather).post(build).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; both callbacks below fire later on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("获取天气信息失败");
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // A response body can be read only once, so the string is kept and parsed twice
                // below.
                String responseBody = response.body().string();
                LogUtils.e("请求json成功 :" + responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // A missing "code" field throws and is swallowed by the catch below.
                    if (jsonObject.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        WeatherServiceBean weatherServiceBean = gson.fromJson(responseBody, WeatherServiceBean.class);
                        if (weatherServiceBean != null && weatherInterface != null) {
                            weatherInterface.getWeather(weatherServiceBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Single-method callback that receives the parsed weather bean.
     */
    public interface WeatherInterface {
        void getWeather(WeatherServiceBean weatherServiceBean);
    }
}
