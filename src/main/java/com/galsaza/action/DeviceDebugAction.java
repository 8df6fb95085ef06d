/*
 * Sends one-shot HTTP GET commands to speaker devices through the httpapi.asp endpoint at a given
 * IP. They cover multiroom control (slave list, mask, unmask, kick-out, channel, volume, slave
 * name), WPS modes, naming and key presses. Each method builds the command URL, takes shared
 * headers from OkHttpDataUtil and hands a callback to a singleton request helper, so it returns at
 * once and the result arrives later on that callback. getStatusEx and getDebugInfo choose the
 * encrypted helper and URL when bEncrypted is true, and the rest use the plain helper. Methods
 * taking an ISlaveCmdRequest pass it the reply body or error; the others only log the result or
 * drop it.
 */
package com.galsaza.action;

import com.galsaza.action.deviceaction.DeviceActionConstants;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.okhttp.EncryptedOkHttp;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class DeviceDebugAction {

	/**
	 * Receives the raw response body of a command sent through the master, or the error when the
	 * request fails or returns nothing.
	 */
	public interface ISlaveCmdRequest {
		public void onSucess(String result);

		public void onFailure(Throwable error);
	}

	public static interface ISlaveDevicesRequest {

		void onSuccess(List<DeviceItem> list);

		void onFailure(Throwable error);

	}

	/**
	 * Asks the device at ip for its multiroom slave list; the reply body is only written to the
	 * log under the MUZO-UI tag.
	 */
	public static void getSlaveList(final String ip, final ISlaveDevicesRequest request) {
		LogsUtil.i("MUZO-UI", ip + " getSlaveList " +ip);
		String url = "http://" + ip + "/httpapi.asp?command=multiroom:getSlaveList";
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				// A null response is routed into onFailure, so empty results and network errors
				// end up on the same path; the handlers below follow the same pattern.
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
				LogsUtil.i("MUZO-UI", ip + " getSlaveList onSuccess-content: " + result.body);
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
				LogsUtil.i("MUZO-UI", ip + " getSlaveList onFailure" + error);
			}
		};

		httpUtils.get(headers, url, callback);
	}

	public static void getStatusEx(final String ip, boolean bEncrypted, final ISlaveDevicesRequest request) {
		LogsUtil.i("MUZO-UI", ip + " getStatusEx " +ip);
		// The same flag chooses the helper here and the URL form on the next line, keeping the
		// transport and the URL built for it in step.
		HttpRequestUtils requestUtils = bEncrypted?EncryptedOkHttp.getInstance():OkHttpUtils.getInstance();
		String url = DeviceActionConstants.getStatusExUrl(ip, bEncrypted);
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
				LogsUtil.i("MUZO-UI", ip + "Security("+bEncrypted+") getStatusEx onSuccess-content: " + result.body);
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
				LogsUtil.i("MUZO-UI", ip + "Security("+bEncrypted+") getStatusEx onFailure: " + error.getMessage());
			}
		};

		requestUtils.get(headers, url, callback);
	}

	/**
	 * Same flow as getStatusEx but requests the debug-info URL; the body is only logged.
	 */
	public static void getDebugInfo(final String ip, boolean bEncrypted, final ISlaveDevicesRequest request) {
		LogsUtil.i("MUZO-UI", ip + " getDebugInfo " +ip);
		HttpRequestUtils requestUtils = bEncrypted?EncryptedOkHttp.getInstance():OkHttpUtils.getInstance();
		String url = DeviceActionConstants.getDebugInfoUrl(ip, bEncrypted);
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
				LogsUtil.i("MUZO-UI", ip + "Security("+bEncrypted+") getDebugInfo onSuccess: " + result.body);
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
				LogsUtil.i("MUZO-UI", ip + "Security("+bEncrypted+") getDebugInfo onFailure: " + error.getMessage());
			}
		};

		requestUtils.get(headers, url, callback);
	}

	/**
	 * Fire-and-forget: the callback only calls the base methods, so the caller learns neither
	 * result nor error.
	 */
	public static void wpsservermode(DeviceItem dev) {
		String ip = dev.IP;
		String url = "http://" + ip + "/httpapi.asp?command=wpsservermode";
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * Same fire-and-forget pattern, sending wpscancel to the device.
	 */
	public static void wpscancel(DeviceItem dev) {
		String ip = dev.IP;
		String url = "http://" + ip + "/httpapi.asp?command=wpscancel";
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * Sends CleanMasterAp to the device, again without reporting the outcome.
	 */
	public static void cleanWPSMaster(DeviceItem dev) {
		String ip = dev.IP;
		String url = "http://" + ip + "/httpapi.asp?command=CleanMasterAp";
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * The new name is URL-encoded as UTF-8 so spaces and non-ASCII letters survive in the query
	 * string; for example "Living Room" is sent as Living+Room.
	 */
	public static void setDeviceName(DeviceItem dev, String newDeviceName) {
		String ip = dev.IP;
		String url = "";
		try {
			url = "http://" + ip + "/httpapi.asp?command=setDeviceName:"
					+ URLEncoder.encode(newDeviceName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * Unlike setDeviceName, the caller's own callback receives the raw response and decides how to
	 * treat success and failure.
	 */
	public static void setGroupName(DeviceItem devItem,
			String groupName, final IOkHttpRequestCallback requestHandler) {
		String ip = devItem.IP;
		String url = "";
		try {
			url = "http://" + ip + "/httpapi.asp?command=setGroupName:"
					+ URLEncoder.encode(groupName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();

		httpUtils.get(headers, url, requestHandler);
	}

	/**
	 * Addressed to the master, with the slave's IP and the new name following the command as
	 * colon-separated arguments.
	 */
	public static void setSlaveDeviceName(DeviceItem masterDev,
			DeviceItem slaveDev, String newSlaveDeviceName,
			final IOkHttpRequestCallback requestHandler) {
		String masterIP = masterDev.IP;
		String url = "http://" + masterIP
				+ "/httpapi.asp?command=multiroom:SlaveDeviceName:"
				+ slaveDev.IP + ":"
				+ URLEncoder.encode(newSlaveDeviceName);

		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();

		httpUtils.get(headers, url, requestHandler);
	}

	/**
	 * Sends SlaveUnMask to the master for slaveIP; the reply body goes to request.onSucess and
	 * errors to request.onFailure, and a null request is allowed.
	 */
	public static void unmask(String masterIP, String slaveIP, final ISlaveCmdRequest request) {
		String url = "http://" + masterIP + "/httpapi.asp?command=multiroom:SlaveUnMask:"
				+ slaveIP;
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
				if (request != null){
					request.onSucess(result.body);
				}
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
				if (request != null){
					request.onFailure(error);
				}
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * Same flow as unmask, using the SlaveMask command.
	 */
	public static void mask(String masterIP, String slaveIP, final ISlaveCmdRequest request) {
		String url = "http://" + masterIP + "/httpapi.asp?command=multiroom:SlaveMask:"
				+ slaveIP;
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
				if (request != null){
					request.onSucess(result.body);
				}
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
				if (request != null){
					request.onFailure(error);
				}
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * Sends SlaveKickout to the master for slaveIP and forwards the outcome to request when one is
	 * given.
	 */
	public static void exitGroup(String masterIP, String slaveIP, final ISlaveCmdRequest request) {
		String url = "http://" + masterIP + "/httpapi.asp?command=multiroom:SlaveKickout:"
				+ slaveIP;
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
				if (request != null){
					request.onSucess(result.body);
				}
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
				if (request != null){
					request.onFailure(error);
				}
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * channel is appended as a decimal after the slave IP, so channel 1 gives
	 * ...SlaveChannel:<slaveIP>:1; a null reply is turned into a failure but nothing is reported
	 * to the caller.
	 */
	public static void setSlaveChannel(DeviceItem masterDevItem,
			DeviceItem slaveDeviceItem, final int channel) {
		String masterIP = masterDevItem.IP;
		String url = "http://" + masterIP
				+ "/httpapi.asp?command=multiroom:SlaveChannel:"
				+ slaveDeviceItem.IP + ":" + channel;
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * newVolume is appended unchanged with no range check here, and no outcome is reported back.
	 */
	public static void setSlaveVolume(DeviceItem masterDevItem,
			DeviceItem slaveDeviceItem, final int newVolume) {
		String masterIP = masterDevItem.IP;
		String url = "http://" + masterIP
				+ "/httpapi.asp?command=multiroom:SlaveVolume:"
				+ slaveDeviceItem.IP + ":" + newVolume;
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
			}
		};

		httpUtils.get(headers, url, callback);
	}

	/**
	 * Builds the same SlaveVolume command as setSlaveVolume, with newVolume as its last argument,
	 * and reports nothing back.
	 */
	public static void getSlaveVolume(DeviceItem masterDevItem,
									  DeviceItem slaveDeviceItem, final int newVolume) {
		String masterIP = masterDevItem.IP;
		String url = "http://" + masterIP
				+ "/httpapi.asp?command=multiroom:SlaveVolume:"
				+ slaveDeviceItem.IP + ":" + newVolume;
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
			}
		};

		httpUtils.get(headers, url, callback);
	}
	/**
	 * Sends MCUKeyShortClick with keyPosition to masterIP; the reply body or error goes to request
	 * when one is supplied.
	 */
	public static void pressRemoteDeviceKey(String masterIP, int keyPosition, final ISlaveCmdRequest request) {
		String url = "http://" + masterIP + "/httpapi.asp?command=MCUKeyShortClick:" + keyPosition;
		List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
		OkHttpUtils httpUtils = OkHttpUtils.getInstance();
		IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if (object == null){
					this.onFailure(new Exception("err"));
					return;
				}
				OkHttpResponseItem result = (OkHttpResponseItem) object;
				if (result == null){
					this.onFailure(new Exception("err"));
					return;
				}
				if (request != null){
					request.onSucess(result.body);
				}
			}

			@Override
			public void onFailure(Exception error) {
				super.onFailure(error);
				if (request != null){
					request.onFailure(error);
				}
			}
		};

		httpUtils.get(headers, url, callback);
	}
}
