/*
 * Checks with a server whether each connected device needs the app to be updated, and reports
 * positive answers on the default EventBus. For each device a key is built from the app name and
 * version plus the device's project, firmware and MCU version. A response already cached in
 * AppForceUpdateSP under that key is reused. Otherwise an HTTP GET is sent through an OkHttp
 * client with an AwsInterceptor, and its body is cached when the status is successful. Either way,
 * the JSON is parsed into an AppForceUpgradeItem, which is posted only if it asks for an update
 * and carries a URL. showAppUpgradeDlg is a separate step that shows the blocking update dialog.
 */
package com.galsaza.utils.forcedtoupgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.amazon.AWSCONSTANTS;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AwsInterceptor;
import com.galsaza.view.dlg.MessageDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ForcedToUpgradeUtil {
	
	private static final String TAG = "ForcedToUpgradeUtil";
	
	private static final String OS = "android";

	/**
	 * Kept between calls so that a second showAppUpgradeDlg can dismiss the dialog already showing
	 * before it creates a new one.
	 */
	MessageDialog upgradeDlg = null;

	/**
	 * Shows a single-button dialog that neither the back key nor an outside tap can cancel, so the
	 * button is the only way to leave it. A null activity does nothing.
	 */
	public void showAppUpgradeDlg(final Activity activity, final String link) {
		if (activity == null) {
			return;
		}
		if (upgradeDlg != null && upgradeDlg.isShowing()) {
			upgradeDlg.dismiss();
			upgradeDlg = null;
		}
		upgradeDlg = new MessageDialog(activity, R.style.CustomDialog);
		upgradeDlg.show();
		upgradeDlg.setTitle(null);
		upgradeDlg.setMessage(SkinResourcesUtils.getString("devicelist_For_a_better_experience_and_more_features__update_your_application"));
		upgradeDlg.setBtnText(SkinResourcesUtils.getString("devicelist_Update_App"));
		upgradeDlg.setDoubleVisible(false);
		upgradeDlg.setCanceledOnTouchOutside(false);
		upgradeDlg.setCancelable(false);
		upgradeDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				upgradeDlg.dismiss();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(link);
				intent.setData(content_url);

                activity.startActivity(intent);
				
				// exitApp runs right after startActivity, so the app does not stay open behind the
				// opened link.
				ZentaliaApplication.me.exitApp();
			}
		});
	}

	/**
	 * A null or empty list does nothing. Each device is checked on its own, so one call can send
	 * several requests and post several events. The cache is written only when a response arrives
	 * later on another thread. Two devices with the same key in one list therefore both miss the
	 * cache and both send a request.
	 */
	public void getUpgradeInfo(final Context context, final List<DeviceItem> receivedDevices) {
		if (receivedDevices == null || receivedDevices.size() <= 0) {
			return;
		}

		final String appname = ZentaliaApplication.mResources.getString(R.string.applicationName);
		final String appversion = ZentaliaApplication.me.getVersion();

		for (DeviceItem deviceItem : receivedDevices) {
			final String project = deviceItem.project;
			// devStatus must be non-null; a device without it throws a NullPointerException here
			// and stops the loop for the remaining devices.
			final String firmware = deviceItem.devStatus.firmware;
			final String mcu = deviceItem.devStatus.mcu_ver;

			// Plain concatenation with no separators: "App", "1.2", "P", "F1", "M3" give
			// "App1.2PF1M3", and a null part appears as "null". onResponse rebuilds the same
			// string, so the two must stay identical or cached entries are never found.
			final String key = appname + appversion + project + firmware + mcu;
			LogsUtil.i("MUZO-UI", "ForcedToUpgradeUtil getUpdateInfo: " + deviceItem.ssidName);
			final String info = AppForceUpdateSP.getUpdateInfo(context, key);
			if (!TextUtils.isEmpty(info)) {
				LogsUtil.i("MUZO-UI", "ForcedToUpgradeUtil has updateInfo: " + info);
				notifyUpdateInfo(parseItem(info));
			} else {
				LogsUtil.i("MUZO-UI", "ForcedToUpgradeUtil has no updateInfo");
				getUpgradeInfo(context, appname, appversion, project, firmware, mcu);
			}
		}
	}

	/**
	 * Only an item with status 0 or more, needUpdate true and a non-empty url is posted. The
	 * default item built for an unparseable body has status -1, so it is never posted.
	 */
	private void notifyUpdateInfo(AppForceUpgradeItem upgradeItem) {
		if (upgradeItem != null && upgradeItem.status >= 0 && upgradeItem.needUpdate && !TextUtils.isEmpty(upgradeItem.url)) {
			EventBus.getDefault().post(upgradeItem);
		}
	}

	/**
	 * Runs asynchronously. The callbacks run on an OkHttp worker thread, not the caller's thread,
	 * and so do the cache write and the EventBus post.
	 */
	public void getUpgradeInfo(final Context context, final String appname, final String appversion, final String project, final String firmware, final String mcu) {
		String url = "https://api.vendor.example/apiv1/muzo/forceupdate?appname=%s&ostype=%s&appversion=%s&firmwareproject=%s&firmwareversion=%s&mcuversion=%s";
		try {
			// Each value is URL-encoded, and a null or empty value becomes an empty parameter. OS
			// is inserted without encoding.
			url = String.format(url,
					URLEncoder.encode(!TextUtils.isEmpty(appname) ? appname : "", "UTF-8"),
					OS,
					URLEncoder.encode(!TextUtils.isEmpty(appversion) ? appversion : "", "UTF-8"),
					URLEncoder.encode(!TextUtils.isEmpty(project) ? project : "", "UTF-8"),
					URLEncoder.encode(!TextUtils.isEmpty(firmware) ? firmware : "", "UTF-8"),
					URLEncoder.encode(!TextUtils.isEmpty(mcu) ? mcu : "", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogsUtil.i("MUZO-UI", "ForcedToUpgradeUtil url: " + url);

		// Each call to getCredentials builds new BasicAWSCredentials from AWSCONSTANTS; refresh
		// does nothing.
		AWSCredentialsProvider aWSCredentialsProvider = new AWSCredentialsProvider() {
			@Override
			public AWSCredentials getCredentials() {
				LogsUtil.i("MUZO-UI", "ForcedToUpgradeUtil getUpgradeInfo success");
				return new BasicAWSCredentials(AWSCONSTANTS.getAccesskey(), AWSCONSTANTS.getSecretkey());
			}

			@Override
			public void refresh() {

			}
		};

		// The interceptor gets this provider, the service name "execute-api" and the region
		// "us-east-1".
		AwsInterceptor awsSigningInterceptor = new AwsInterceptor(aWSCredentialsProvider, "execute-api", "us-east-1");

		// A new client is built on each call, with a 15-second connect timeout.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).addInterceptor(awsSigningInterceptor).build();
		final Request request = new Request.Builder().url(url).build();
		Call call = client.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A failure is only logged. Nothing is cached and no event is posted, so the next
				// getUpgradeInfo call for the device sends the request again.
				LogsUtil.i("MUZO-UI", "ForcedToUpgradeUtil onFailure: " + e.getLocalizedMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// A successful response body is cached, whatever its content, and later lookups
				// with the same key reuse it without a new request.
				String info = new String(response.body().bytes());
				String key = appname + appversion + project + firmware + mcu;
				if (response.isSuccessful()) {
					AppForceUpdateSP.setUpdateInfo(context, key, info);
				}
				LogsUtil.i("MUZO-UI", "ForcedToUpgradeUtil onResponse: " + info);
				// The body is parsed for any status code, so a non-success reply that carries
				// valid JSON can still post an event.
				AppForceUpgradeItem upgradeItem = parseItem(info);
				notifyUpdateInfo(upgradeItem);
			}
		});
	}

	/**
	 * Starts from the defaults (status -1, needUpdate false, url empty) and overwrites only the
	 * keys present. Invalid JSON, or a value of the wrong type, stops parsing at that point, and
	 * fields already set keep their values. Never returns null.
	 */
	private AppForceUpgradeItem parseItem(String info) {
		AppForceUpgradeItem upgradeItem = new AppForceUpgradeItem();
		try {
			JSONObject jsonObject = new JSONObject(info);
			if (jsonObject.has("status")) {
				upgradeItem.status = jsonObject.getInt("status");
			}
			if (jsonObject.has("error")) {
				upgradeItem.error = jsonObject.getInt("error");
			}
			if (jsonObject.has("needUpdate")) {
				upgradeItem.needUpdate = jsonObject.getBoolean("needUpdate");
			}
			if (jsonObject.has("url")) {
				upgradeItem.url = jsonObject.getString("url");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return upgradeItem;
	}
}
