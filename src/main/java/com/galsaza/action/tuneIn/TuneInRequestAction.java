/*
 * Wraps TuneIn requests made through a speaker device. The token refresh is an HTTP GET to the
 * device's request prefix with "refreshTuneinToken" appended, and the reply goes straight to the
 * caller's IOkHttpRequestCallback. User info and logout go through a DlnaServiceProvider and
 * report back through the ITuneInLoginCallback and ITuneInLogoutCallback interfaces. In
 * getUserInfo, failure code -300 means no provider was found and -301 means the DLNA query failed.
 */
package com.galsaza.action.tuneIn;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zentalia.amazonmusic_library.bean.DeviceTokenBean;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;

import java.util.Map;

public class TuneInRequestAction {

	public static String TAG = "TuneInRequestAction";
	/**
	 * 
	 * @Title: getTokenFromDevice
	 * @Description: 通过设备刷新TuneIn Token
	 * @param @param deviceItem
	 * @param @param requestHandler
	 * @return void
	 * @throws
	 */
	public static void getTokenFromDevice(DeviceItem deviceItem, final IOkHttpRequestCallback requestHandler) {
		// A null device returns without calling requestHandler, so the caller gets no callback.
		if (deviceItem == null) {
			return;
		}
		HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
		String url = getRefreshToken(deviceItem);
		httpRequestUtils.get(url, requestHandler);
	}

	/**
	 * 刷新Token的设备请求地址
	 *
	 * @return
	 */
	private static String getRefreshToken(DeviceItem deviceItem) {
		String http = HttpRequestUtils.getRequestPrefix(deviceItem);
		// The path is appended directly to the prefix, which must therefore supply any separator.
		return http + "refreshTuneinToken";
	}
	//对话框按键的使用Interface
	public interface OnDlgBtnClickListener {
		/** 确定 */
		void onOption();
		/** 取消 */
		void onCancel();
	}
	/**
	 * @description:用户退出接口回调
	 */
	public interface ITuneInLogoutCallback {
		void onSuccess();
		void onFailure(Exception e);
	}
	/**
	 * @description:用户登录信息获取接口回调
	 */
	public interface  ITuneInLoginCallback{
		void onFailed(int logintype, Exception ex);
		void logined(Object bean);
		void noLogin();
	}


	public static void getUserInfo(final DeviceItem deviceItem, String AccountSource, final TuneInRequestAction.ITuneInLoginCallback handler) {
		if (deviceItem == null)
			return;
		// The provider is looked up by the device's uuid; if none is registered, the else branch
		// reports -300.
		DlnaServiceProvider dlnaservice = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
		if (dlnaservice != null) {
			dlnaservice.makeDlnaGetUserInfo( AccountSource, new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map datamap) {
					LogsUtil.i(TAG, "getUserInfo  datamap received");

					if (handler != null) {
						// The result may come wrapped as "{Result=...}": all "{Result=" markers
						// are removed and then the last character is dropped, so
						// "{Result={"token":"x"}}" becomes "{"token":"x"}". With a null handler,
						// none of this parsing runs.
						String mData = datamap.get("Result").toString();
						if (mData.contains("{Result=")) {
							String mToken = "";
							mToken = mData.replace("{Result=", "");
							mToken = mToken.substring(0, mToken.length() - 1);
							mData = mToken;
						}
						LogsUtil.i(TAG, "getUserInfo  onSuccess");
						DeviceTokenBean bean;
										// Only text that contains "token" is parsed as
										// DeviceTokenBean and passed to logined; text without it,
										// or JSON that fails to parse, leads to noLogin.
										if (mData.contains("token")) {
												try {
														Gson gson = new Gson();
														bean = gson.fromJson(mData, DeviceTokenBean.class);

														handler.logined(  bean);

												} catch (JsonSyntaxException e) {
														e.printStackTrace();
														handler.noLogin();
												}
										}else{
												handler.noLogin();
										}


					}

				}

				@Override
				public void onFailure(Throwable error) {
					LogsUtil.i(TAG, "getUserInfo  onFailure: " + error.getLocalizedMessage());

					if(handler != null){
						// The original Throwable is only logged; the handler gets a fixed -301
						// code and a new Exception.
						handler.onFailed(-301, new Exception("Get User Info Failed."));
					}
				}
			});
		} else {
			if(handler != null){
				handler.onFailed(-300, new Exception("dlna service is null"));
			}
		}
	}

	public static void getUserLogout(String userData,final ITuneInLogoutCallback listener) {
		// Logout goes through the application's current server provider rather than a chosen
		// device.
		DlnaServiceProvider dlnaservice = ZentaliaApplication.me.GetCurrentServerProvider();
		if (dlnaservice != null) {
			dlnaservice.makeDlnaUserLogout(userData,new IDlnaQueryListener() {
				@Override
				public void onSuccess(Map datamap) {
					// The Result is only logged; onSuccess passes no data to the listener.
					Log.d("PRIMEMUSIC", datamap.get("Result").toString());
					if(listener != null){
						listener.onSuccess();
					}
				}
				
				@Override
				public void onFailure(Throwable error) {
					if(listener != null){
						// The original error is not passed on; the listener gets a new Exception
						// with a fixed message.
						listener.onFailure(new Exception("User Login Failed."));
					}
				}
			});
		}else {
			if(listener != null){
				listener.onFailure(new Exception("dlna service is null"));
			}
		}
	}
}
