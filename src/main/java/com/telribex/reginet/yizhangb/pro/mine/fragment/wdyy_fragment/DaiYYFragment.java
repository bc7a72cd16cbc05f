/*
 * Shows a list of bookings fetched with order_state 3 and lets the user delete one, open its
 * detail or place it again. Every request goes through MyHttpUtils with this fragment's handler,
 * and each carries its own what code that the handler's switch routes on: 1 for the list, 3 for
 * delete, 4 for a wash reorder, 6 for any other reorder and 7 for the city's service hours.
 * Loading waits until the fragment has been shown once, then repeats on resume and after each
 * successful delete. A successful wash reorder stores the returned order fields, and a delayed
 * message 5 then opens the payment screen with them.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.wdyy_fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.YuyueJson;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.OrderDetailActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuYueActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuyuefinishActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.CarCleanPayActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WDYYAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.WDYYEnenty;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYYCallBackListener;
import com.telribex.reginet.yizhangb.utils.EncryptUtils;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.TimeSelector;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class DaiYYFragment extends Fragment {
	/**
	 * Set true the first time the fragment becomes visible and false in onDestroy; loadDatas does
	 * nothing while it is false.
	 */
	private boolean tag;
	private View view;
	private ListView daiListview;
	private LinearLayout llNoData;
	private WDYYAdapter tsAdapter;
	/**
	 * Shared with the adapter, so the handler fills this same instance and then calls
	 * notifyDataSetChanged. The callbacks take their index i as a position in this list.
	 */
	private List<WDYYEnenty.DataBean> tsList = new ArrayList<>();
	private LoadToast lt;
	private int wsid;

	/**
	 * These fields are filled by showTimePicker and by case 4 of the handler, and read by case 5
	 * when the payment screen is opened.
	 */
	private String bespeak_time;
	private String service_name;
	private int workman_id;
	private int bespeak_address_id;
	private String order_number;
	private String real_price;
	private String vip_price;
	private double price;
	private int service_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_all_yy, container, false);

		// One loading toast is used for delete and reorder progress; the handler later ends it
		// with success() or error().
		lt = new LoadToast(getActivity());
		lt.setTranslationY(100);
		lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

		daiListview = view.findViewById(R.id.all_listview);
		llNoData = view.findViewById(R.id.ll_wdyy_fragment_no_data);
		tsAdapter = new WDYYAdapter(getActivity(), tsList, new WDYYCallBackListener() {
			@Override
			public void WDYYCallBackListenerQX(int i) {

			}

			@Override
			public void WDYYCallBackListenerZF(int i) {

			}

			@Override
			public void WDYYCallBackListenerSC(int i) {
				// Deleting sends only the order number. The reply comes back as message 3, which
				// reloads the list on success.
				lt.setText("正在删除订单...");
				lt.show();
				HashMap<String, Object> params = new HashMap<>();
				params.put("order_number", tsList.get(i).getOrder_number());
				MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 3, 0, MyUrl.DeleteYuYue);
			}

			@Override
			public void WDYYConCallBackListenerSC(int i) {
				Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
				// The whole DataBean is passed as a Serializable extra, so the cast fails at
				// runtime if the bean does not implement Serializable.
				intent.putExtra("bean", (Serializable) tsList.get(i));
				startActivity(intent);
			}

			@Override
			public void WDYYConCallBackListenerZLYD(int i) {
				LogUtils.e("点击再来一单");
				/**
				 * 再来一单
				 */
				WDYYEnenty.DataBean dataBean = tsList.get(i);
				// Category "1" goes to the wash reorder (request 4), and "8" only logs. Every
				// other category goes to the generic reorder (request 6).
				if ("1".equals(dataBean.getCategory_value())) {
					LogUtils.e("洗车再来一单");
					/**
					 * 洗车再来一单
					 */
					showTimePicker(i);
				} else if ("8".equals(dataBean.getCategory_value())) {
					// 新鲜到家再来一单：只记录日志
					LogUtils.e("新鲜到家再来一单");
				} else {
					LogUtils.e("其他再来一单");
					showTimePicker0(i);
				}
			}

			@Override
			public void WDYYConCallBackListenerOK(int i) {

			}
		});
		daiListview.setAdapter(tsAdapter);
		return view;
	}

	/**
	 * Generic reorder: opens a TimeSelector given the current time as yyyy-MM-dd HH:mm and the
	 * string from YuYueActivity.getOldDate(7). It then books the same service, worker, car and
	 * address again at the picked time.
	 */
	private void showTimePicker0(int i) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		String old = YuYueActivity.getOldDate(7);
		TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
			@Override
			public void handle(String beginTime) {
				// The picked string's characters 11-13 are the hour, and the window is
				// start-inclusive and end-exclusive. With the defaults 8 and 18, a pick at 09:30
				// passes, while 18:00 shows the toast instead.
				if (Integer.parseInt(beginTime.substring(11, 13)) >= beginNum && Integer.parseInt(beginTime.substring(11, 13)) < endNum) {
					lt.setText("正在生成订单...");
					lt.show();
					// Builds the date, the weekday from TimeUtil in brackets, then HH:mm. A pick
					// of yyyy-MM-dd 09:30 becomes yyyy-MM-dd(weekday) 09:30.
					String bespeak_time = beginTime.substring(0, 10) + "(" + TimeUtil.getWeek(beginTime.substring(0, 10)) + ") " + beginTime.substring(11, 16);
					LogUtils.e("选择时间结果：" + bespeak_time);
					HashMap<String, Object> params = new HashMap<>();
					WDYYEnenty.DataBean dataBean = tsList.get(i);
					// An address id of "0" is left out of the request rather than sent.
					if (!"0".equals(dataBean.getBespeak_address_id())) {
						params.put("bespeak_address_id", dataBean.getBespeak_address_id());
					}
					// The service id arrives as a string and is sent as an int. A non-numeric
					// value throws NumberFormatException inside handle().
					params.put("service_id", Integer.parseInt(dataBean.getService_id()));
					params.put("bespeak_time", bespeak_time);
					params.put("workman_id", dataBean.getWorkman_id());
					params.put("wsid", dataBean.getWsid());
					params.put("car_id", dataBean.getCar_id());
					params.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
					MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 6, 0, MyUrl.YuYue);
				} else {
					ToastUtil.showShort(getActivity(), "当前城市预约时间仅限于每天"+serviceBeginTime+"--"+serviceEndTime);
				}
			}
		}, str, old);
		timeSelector.setIsLoop(false);
		timeSelector.show();
	}

	/**
	 * Wash reorder: same time check as showTimePicker0, but it also sends contact details, address
	 * and coordinates plus a sign. The reply is handled as message 4.
	 */
	private void showTimePicker(int i) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		String old = YuYueActivity.getOldDate(7);
		TimeSelector timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
			@Override
			public void handle(String beginTime) {
				if (Integer.parseInt(beginTime.substring(11, 13)) >= beginNum && Integer.parseInt(beginTime.substring(11, 13)) < endNum) {
					lt.setText("正在生成订单...");
					lt.show();
					// Stored in the field, not a local, together with service_name and service_id,
					// so later steps can use them.
					bespeak_time = beginTime.substring(0, 10) + "(" + TimeUtil.getWeek(beginTime.substring(0, 10)) + ") " + beginTime.substring(11, 16);
					LogUtils.e("选择时间结果：" + bespeak_time);
					HashMap<String, Object> params = new HashMap<>();
					WDYYEnenty.DataBean dataBean = tsList.get(i);
					// service_name is kept only for the title passed to the payment screen in case
					// 5.
					service_name = dataBean.getService_name();
					service_id = Integer.parseInt(dataBean.getService_id());
					params.put("service_id", service_id);
					params.put("wsid", dataBean.getWsid());
					params.put("bespeak_time", bespeak_time);
					params.put("workman_id", dataBean.getWorkman_id());
					params.put("car_id", dataBean.getCar_id());
					params.put("user_name", dataBean.getUser_name());
					params.put("user_phone", dataBean.getUser_phone());
					params.put("address", dataBean.getAddress());
					// The stored latitude and longitude strings are parsed and converted by
					// TransUtils. Element 0 of the result is sent as latitude and element 1 as
					// longitude.
					double[] doubles = TransUtils.bd09_To_Gcj02(Double.parseDouble(dataBean.getLatitude()), Double.parseDouble(dataBean.getLongitude()));
					params.put("latitude", doubles[0]);
					params.put("longitude", doubles[1]);
					params.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
					// The sign is the SHA-1 string of the expression
					// service_id+wsid+bespeak_time+user_phone. Any change to those values or their
					// order changes the sign.
					String sign = EncryptUtils.encryptSHA1ToString(service_id+dataBean.getWsid()+bespeak_time+dataBean.getUser_phone());
					params.put("sign", sign);
					MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 4, 0, MyUrl.PlaceYuYueWashCar);
				} else {
					ToastUtil.showShort(getActivity(), "当前城市预约时间仅限于每天"+serviceBeginTime+"--"+serviceEndTime);
				}
			}
		}, str, old);
		timeSelector.setIsLoop(false);
		timeSelector.show();
	}

	/**
	 * Created at field initialisation, so it is bound to the looper of the thread that builds the
	 * fragment. Code 0 is the network-failure case passed to every request here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					ToastUtil.showShort(getActivity(), "请检查网络！");
					break;
				case 1:
					String msg1 = (String) msg.obj;
					LogUtils.e("已完成 数据" + msg1);
					try {
						JSONObject o = new JSONObject(msg1);
						// Only code "1" replaces the list. Any other code shows the server message
						// and keeps the old rows.
						if (o.getString("code").equals("1")) {
							Gson gson = new Gson();
							WDYYEnenty wdyyEnenty = gson.fromJson(msg1, WDYYEnenty.class);
							// The list is cleared before the empty check, so an empty or null data
							// array leaves no stale rows and shows the no-data view.
							tsList.clear();
							if (wdyyEnenty.getData() == null || wdyyEnenty.getData().size() == 0) {
								llNoData.setVisibility(View.VISIBLE);
							} else {
								tsList.addAll(wdyyEnenty.getData());
								llNoData.setVisibility(View.GONE);
							}
							tsAdapter.notifyDataSetChanged();
						} else {
							ToastUtil.showShort(getActivity(), o.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;

				case 3://删除订单
					String msg3 = (String) msg.obj;
					LogUtils.e("删除订单  数据" + msg3);
					try {
						JSONObject o = new JSONObject(msg3);
						if (o.getString("code").equals("1")) {
							// A successful delete reloads the whole list from the server instead
							// of removing the row locally.
							loadDatas();
							lt.success();
						} else {
							lt.error();
							ToastUtil.showShort(getActivity(), o.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 4://洗车再来一单
					String msg4 = (String) msg.obj;
					LogUtils.e("洗车正在再来一单" + msg4);
					try {
						JSONObject o = new JSONObject(msg4);
						if (o.getString("code").equals("1")) {
							lt.success();
							// The order fields are copied into fields because case 5 runs later on
							// a separate message and reads them from there.
							JSONObject data = o.getJSONObject("data");
							order_number = data.getString("order_number");
							real_price = data.getString("real_price");
							vip_price = data.getString("vip_price");
							price = data.getDouble("price");
							Gson gson = new Gson();
							YuyueJson json = gson.fromJson(msg4, YuyueJson.class);
							// Waits one second on a background thread, then posts message 5 back
							// to the handler so the intent is built on the handler's thread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										Thread.sleep(1000);
										handler.sendEmptyMessage(5);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();
						} else {
							// Code 404 logs the user out by deleting the stored user and token.
							// Codes 101 and 109 get fixed toasts.
							if (o.getString("code").equals("404")) {
								((MyApp) getActivity().getApplication()).deleteUser();
								SaveOrDeletePrefrence.delete(getActivity().getApplication(), "token");
								ToastUtil.showShort(getActivity().getApplicationContext(), "登录超时，请重新登陆");
								lt.error();
							} else if (o.getString("code").equals("101")) {
								ToastUtil.showShort(getActivity().getApplicationContext(), "无默认地址，请添加地址！");
								lt.error();
							} else if (o.getString("code").equals("109")) {
								ToastUtil.showShort(getActivity().getApplicationContext(), "请勿下达重复订单！");
								lt.error();
							} else {
								ToastUtil.showShort(getActivity(), o.getString("message"));
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 5://洗车再来一单 跳转支付页面
					// The fragment may have been detached during the one-second delay; if so,
					// nothing is opened.
					if (getActivity() == null) {
						break;
					}
					Intent intent = new Intent(getActivity(), CarCleanPayActivity.class);
					intent.putExtra("order_number", order_number);
					intent.putExtra("title", "" + service_name);
					intent.putExtra("price", price);
					intent.putExtra("real_price", real_price);
					intent.putExtra("vip_price", vip_price);
					intent.putExtra("type", MyUrl.TYPE_Ser);
					startActivity(intent);
					// After opening payment, the host activity is finished, so this screen is not
					// left behind it.
					getActivity().finish();
					break;

				case 6://非洗车服务 再来一单

					String msg6 = (String) msg.obj;
					LogUtils.e("非洗车服务 再来一单：" + msg6);
					try {
						JSONObject jsonObject = new JSONObject(msg6);
						if (jsonObject.getString("code").equals("1")) {
							lt.success();
							// For the generic reorder the finish screen is started straight from
							// the sleeping thread after one second, using the activity captured
							// after the delay.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										Thread.sleep(1000);
										Activity activity = getActivity();
										if (activity == null) {
											return;
										}
										Intent intent = new Intent(activity, YuyuefinishActivity.class);
										activity.startActivity(intent);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}).start();
						} else if (jsonObject.getString("code").equals("101")) {
							ToastUtil.showShort(MyApp.getInstance(), "无默认地址，请添加地址！");
							lt.error();
						} else if (jsonObject.getString("code").equals("109")) {
							ToastUtil.showShort(MyApp.getInstance(), "请勿下达重复订单！");
							lt.error();
						} else {
							lt.error();
							ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				case 7:
					String msg7 = (String) msg.obj;
					LogUtils.e("获取当前城市 服务时间 " + msg7);
					try {
						JSONObject jsonObject = new JSONObject(msg7);
						if (jsonObject.getString("code").equals("1")) {
							JSONObject data = jsonObject.getJSONObject("data");
							// Only the first five characters of each time are kept, and the hour
							// numbers come from the first two. For example 08:00:00 gives 08:00
							// and beginNum 8.
							serviceBeginTime = data.getString("service_begin_time").substring(0,5);
							serviceEndTime = data.getString("service_end_time").substring(0,5);
							beginNum = Integer.parseInt(serviceBeginTime.substring(0, 2));
							endNum = Integer.parseInt(serviceEndTime.substring(0, 2));
							LogUtils.e("更新服务时间成功");
						} else {
							LogUtils.e("各种失败~~");
						}
					} catch (JSONException e) {
						// If parsing fails, the previous window stays in force, which at first is
						// the defaults below.
						LogUtils.e("json解析失败" + e.toString());
					} catch (Exception e) {
						LogUtils.e("int强转失败了~~" + e.toString());
					}
					break;
			}
		}
	};

	/**
	 * Defaults of 08:00–18:00 are used until a message 7 reply replaces them. The hours are shown
	 * in the out-of-window toast.
	 */
	private String serviceBeginTime = "08:00";
	private String serviceEndTime = "18:00";

	/**
	 * Whole hours used for the start-inclusive, end-exclusive check in both time pickers.
	 */
	private int beginNum = 8;
	private int endNum = 18;

	@Override
	public void onResume() {
		super.onResume();
		// Has no effect until setUserVisibleHint has set tag. After that, every resume refetches
		// the list and the service hours.
		loadDatas();
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only becoming visible sets tag, so a fragment that is never shown sends no requests.
		if (isVisibleToUser) {
			tag = true;
			loadDatas();
		}
	}

	private void loadDatas() {
		// view is null before onCreateView, so a visibility hint that arrives first is ignored and
		// the load happens on the following onResume.
		if (tag && view != null) {
			HashMap<String, Object> params = new HashMap<>();
			// The list request asks for order_state 3 only.
			params.put("order_state", 3);
			MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 1, 0, MyUrl.GetYuYue);
			//刷新当前城市的服务时间
			HashMap<String, Object> params1 = new HashMap<>();
			// The city saved in preferences is used both here and in each reorder request.
			params1.put("city", SaveOrDeletePrefrence.look(getActivity(), "city"));
			MyHttpUtils.okHttpUtilsHead(getActivity(), params1, handler, 7, 0, MyUrl.GetServiceTime);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing tag makes any later loadDatas call, for example from a pending visibility
		// change, do nothing.
		tag = false;
	}
}
