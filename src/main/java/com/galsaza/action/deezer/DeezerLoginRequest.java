/*
 * Sends Deezer user-info, login and logout requests through the current DlnaServiceProvider and
 * turns each JSON "Result" string into a DeezerUserInfoItem for a DeezerUserInfoListener. The
 * user-info and login callbacks also set the shared DeezerRequestAction.time_offset from the
 * server's fw_cur_time and offset_time fields and the app clock. That clock is read in seconds
 * when the request is sent. Each public call gets its own listener, and the class keeps no state
 * of its own.
 */
package com.galsaza.action.deezer;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeezerLoginRequest {
	/**
	 * Created eagerly when the class loads and returned by getInstance.
	 */
	private static final DeezerLoginRequest instance = new DeezerLoginRequest();

	private DeezerLoginRequest() {

	}
	/**
	 * Fails at once through the listener when no current server provider exists, without sending a
	 * request.
	 */
	public void getUserInfo(String accountSource, DeezerUserInfoListener listener) {
		DlnaServiceProvider dlnaService = ZentaliaApplication.me.GetCurrentServerProvider();
		if (dlnaService == null) {
			if(listener != null) {
				listener.onFailure(new Exception("dlna service is null"));
			}
			return;
		}

		getUserInfo(accountSource, dlnaService, listener);
	}

	public void getUserInfo(String accountSource, DlnaServiceProvider localDLNAService,
	                        final DeezerUserInfoListener listener) {
		// Taken before the request leaves, so getOffsetTime sees the app time at send time and not
		// when the callback runs.
		final long app_cur_time = System.currentTimeMillis() / 1000;
		localDLNAService.makeDlnaGetUserInfo(accountSource, new IDlnaQueryListener() {
			@Override
			public void onSuccess(Map data) {
				// With no listener, the reply is not parsed and time_offset is not updated.
				if(listener != null) {
					String Result = data.get("Result").toString();
					LogsUtil.i("MUZO-UI", "Deezer getUserInfo received");
					DeezerUserInfoItem loginUserInfoItem = parseGetUserInfoResult(Result);
					if(loginUserInfoItem == null) {
						listener.onFailure(new Exception("Get User Info Failed."));
						return;
					}
					// "Auto_Define" is the value parseGetUserInfoResult gives when the reply has
					// no msg key, meaning a plain user-info payload. Replies that carry a msg
					// leave time_offset unchanged.
					if(loginUserInfoItem.msg.equals("Auto_Define")) {
						// A missing key already defaults to "0", so this branch runs only for an
						// empty string. Non-numeric text makes Long.valueOf throw inside the
						// callback.
						if(TextUtils.isEmpty(loginUserInfoItem.fw_cur_time) || TextUtils.isEmpty(loginUserInfoItem.offset_time)) {
							DeezerRequestAction.time_offset = 0;
						}else {
							DeezerRequestAction.time_offset = DeezerRequestAction.getOffsetTime(Long.valueOf(loginUserInfoItem.fw_cur_time),
									Long.valueOf(loginUserInfoItem.offset_time), app_cur_time);
						}
					}
					listener.onSuccess(loginUserInfoItem);

				}
			}

			@Override
			public void onFailure(Throwable error) {
				if(listener != null) {
					listener.onFailure(new Exception("Get User Info Failed."));
				}
			}
		});
	}

	/**
	 * Returns null when strResult is not valid JSON. Replies with msg "not login" or "action
	 * timeout" return early, and their other fields are left as constructed.
	 */
	public DeezerUserInfoItem parseGetUserInfoResult(String strResult) {
		DeezerUserInfoItem item = new DeezerUserInfoItem();
		try {
			JSONObject result_array = new JSONObject(strResult);
			if(result_array.has("msg")) {
				item.msg = result_array.getString("msg");
			}else {
				item.msg = "Auto_Define";
			}
			if(item.msg != null && (item.msg.equals("not login") || item.msg.equals("action timeout")))
				return item;
			if(result_array.has("user_name")) {
				item.user_name = result_array.getString("user_name");
			}else {
				item.user_name = "";
			}

			if(result_array.has("user_password")) {
				item.user_password = result_array.getString("user_password");
			}else {
				item.user_password = "";
			}

			if(result_array.has("access_token")) {
				item.access_token = result_array.getString("access_token");
			}else {
				item.access_token = "";
			}

			if(result_array.has("deezer_secret")) {
				item.deezer_secret = result_array.getString("deezer_secret");
			}else {
				item.deezer_secret = "";
			}

			if(result_array.has("time")) {
				item.time = result_array.getString("time");
			}else {
				item.time= null;
			}
			if(result_array.has("fw_cur_time")) {
				item.fw_cur_time = result_array.getString("fw_cur_time");
			}else {
				// Missing time fields default to "0" here, unlike the login parser, which uses ""
				// and null.
				item.fw_cur_time= "0";
			}
			if(result_array.has("offset_time")) {
				item.offset_time = result_array.getString("offset_time");
			}else {
				item.offset_time= "0";
			}
			if(result_array.has("list_url")) {
				item.list_url = result_array.getString("list_url");
			}else {
				item.list_url= "";
			}

		} catch (JSONException e) {
			e.printStackTrace();
			LogsUtil.i("MUZO-UI", "Deezer parseGetUserInfoResult JSONException:" + e.getLocalizedMessage());
			item = null;
		}

		return item;
	}

	/**
	 * Unlike the other entry points, this one hands a null provider to the overload, which then
	 * reports the failure.
	 */
	public void getUserLogin(String accountSource, String username, String password, String proxy,
	                         DeezerUserInfoListener listener) {
		DlnaServiceProvider dlnaService = ZentaliaApplication.me.GetCurrentServerProvider();
		getUserLogin(dlnaService, accountSource, username, password, proxy, listener);
	}

	public void getUserLogin(DlnaServiceProvider dlnaService, String accountSource, String username, String password,
	                         String proxy, final DeezerUserInfoListener listener) {
		if (dlnaService == null) {
			if(listener != null) {
				listener.onFailure(new Exception("dlna service is null"));
			}
			return;
		}

		final long app_cur_time = System.currentTimeMillis() / 1000;
		dlnaService.makeDlnaUserLogin(accountSource, username, password, proxy, new IDlnaQueryListener() {
			@Override
			public void onSuccess(Map data) {
				if(listener != null) {
					String Result = data.get("Result").toString();
					LogsUtil.i("MUZO-UI", "Deezer getUserLogin  onSuccess");
					DeezerUserInfoItem loginUserInfoItem = DeezerLoginRequest.parseLoginUserInfoResult(Result);
					if(loginUserInfoItem == null) {
						listener.onFailure(new Exception("User Login Failed."));
						return;
					}
					// Empty time fields count as 0. The offset is recomputed even for replies that
					// carry error or message, and onSuccess is still called, so the listener must
					// check those fields.
					long serverCurTime = 0;
					if (!StringUtils.isEmpty(loginUserInfoItem.fw_cur_time)) {
						serverCurTime = Long.valueOf(loginUserInfoItem.fw_cur_time);
					}
					long offsetTime = 0;
					if (!StringUtils.isEmpty(loginUserInfoItem.offset_time)) {
						offsetTime = Long.valueOf(loginUserInfoItem.offset_time);
					}
					DeezerRequestAction.time_offset = DeezerRequestAction.getOffsetTime(serverCurTime, offsetTime, app_cur_time);

					listener.onSuccess(loginUserInfoItem);
				}
			}

			@Override
			public void onFailure(Throwable error) {
				if(listener != null) {
					listener.onFailure(new Exception("User Login Failed."));
				}
			}
		});
	}

	/**
	 * Builds a DeezerLoginUserInfoItem but returns it under the base type, so callers cast to read
	 * error and message. When either field is non-empty, parsing stops and only those two fields
	 * are filled. Malformed JSON gives null.
	 */
	public static DeezerUserInfoItem parseLoginUserInfoResult(String strResult) {
		DeezerLoginUserInfoItem item = new DeezerLoginUserInfoItem();
		try {
			JSONObject result_array = new JSONObject(strResult);
			if(result_array.has("error")) {
				item.error = result_array.getString("error");
			}else {
				item.error = "";
			}
			if(result_array.has("message")) {
				item.message = result_array.getString("message");
			}else {
				item.message = "";
			}
			if (!StringUtils.isEmpty(item.error) || !StringUtils.isEmpty(item.message)) {
				return item;
			}
			if(result_array.has("user_name")) {
				item.user_name = result_array.getString("user_name");
			}else {
				item.user_name = "";
			}

			if(result_array.has("user_password")) {
				item.user_password = result_array.getString("user_password");
			}else {
				item.user_password = "";
			}

			if(result_array.has("access_token")) {
				item.access_token = result_array.getString("access_token");
			}else {
				item.access_token = "";
			}

			if(result_array.has("deezer_secret")) {
				item.deezer_secret = result_array.getString("deezer_secret");
			}else {
				item.deezer_secret = "";
			}

			if(result_array.has("time")) {
				item.time = result_array.getString("time");
			}else {
				item.time= null;
			}
			if(result_array.has("fw_cur_time")) {
				item.fw_cur_time = result_array.getString("fw_cur_time");
			}else {
				item.fw_cur_time= "";
			}
			if(result_array.has("offset_time")) {
				item.offset_time = result_array.getString("offset_time");
			}else {
				item.offset_time= null;
			}
			if(result_array.has("list_url")) {
				item.list_url = result_array.getString("list_url");
			}else {
				item.list_url= "";
			}


		} catch (JSONException e) {
			e.printStackTrace();
			LogsUtil.i("MUZO-UI", "Deezer parseLoginUserInfoResult JSONException:" + e.getLocalizedMessage());
			item = null;
		}
		return item;
	}


	/**
	 * Unlike the other two requests, this does not update time_offset.
	 */
	public void getUserLogout(String accountSource, final DeezerUserInfoListener listener) {
		DlnaServiceProvider dlnaService = ZentaliaApplication.me.GetCurrentServerProvider();
		if (dlnaService == null) {
			if(listener != null) {
				listener.onFailure(new Exception("dlna service is null"));
			}
			return;
		}

		dlnaService.makeDlnaUserLogout(accountSource, new IDlnaQueryListener() {
			@Override
			public void onSuccess(Map data) {
				String Result = data.get("Result").toString();
				LogsUtil.i("MUZO-UI", "Deezer Logout:  " + Result);
				// Parsed even when there is no listener. Malformed JSON gives null here, and that
				// null is passed to onSuccess rather than reported through onFailure.
				DeezerUserInfoItem item = parseLogoutResult(Result);
				if(listener != null) {
					listener.onSuccess(item);
				}
			}

			@Override
			public void onFailure(Throwable error) {
				if(listener != null) {
					listener.onFailure(new Exception("User Login Failed."));
				}
			}
		});
	}

	private DeezerUserInfoItem parseLogoutResult(String strResult) {
		DeezerUserInfoItem item = new DeezerUserInfoItem();
		try {
			JSONObject result_array = new JSONObject(strResult);
			if(result_array.has("msg")) {
				item.msg = result_array.getString("msg");
			}else {
				item.msg = "";
			}
			return item;
		} catch (JSONException e) {
			e.printStackTrace();
			LogsUtil.i("MUZO-UI", "Deezer parseLogoutResult JSONException:" + e.getLocalizedMessage());
		}
		return null;
	}

	public static DeezerLoginRequest getInstance() {
		return instance;
	}

	/**
	 * Callback pair used by all three requests. onSuccess may receive an item carrying an error
	 * message, or null after a logout.
	 */
	public interface DeezerUserInfoListener {
		public void onSuccess(DeezerUserInfoItem result);
		public void onFailure(Throwable e);
	}
}
