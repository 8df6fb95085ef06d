/*
 * Sends HTTP GET commands about a speaker group to a master device and turns the replies into
 * listener callbacks. The commands list the master's slaves, rename a device or slave, mask,
 * unmask or remove a slave, set a slave's channel or volume, read a slave's extended status, and
 * read the device's network password and security mode. Every method gets a client for the target
 * device from HttpRequestUtils.getRequestUtils, takes its URL from DeviceActionConstants and sends
 * one Accept-Language header. The class has no fields, so no state carries from one call to the
 * next, and results reach the caller only through the listener or handler passed in.
 */
package com.galsaza.action;

import com.galsaza.action.deviceaction.DeviceActionConstants;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.HttpHeaderUtil;
import com.galsaza.utils.WifiIPUtil;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlaveDeviceAction {

    /**
     * Receives the parsed slave list from getSlaveList. onFailure gets either the HTTP error or a
     * plain "err" exception when the response is null or no Wi-Fi SSID is found.
     */
    public interface ISlaveDevicesRequest {
        void onSuccess(List<DeviceItem> slaveDevices);

        void onFailure(Throwable error);
    }

    /**
     * Result listener shared by mask, unmask and exitGroup. onSucess receives the raw response
     * body without parsing, so the caller must decide from that text whether the device accepted
     * the command.
     */
    public interface ISlaveCmdRequest {
        void onSucess(String rsp);

        void onFailure(Throwable error);
    }

    /**
     * Result listener for getDevicePwdAndSecuremode. onSucess is also called with partly empty
     * fields when the body cannot be parsed or the mode is not recognised, so a call to it does
     * not mean a password was read.
     */
    public interface ISlavePwdRequest {
        void onSucess(GetNetWorkItems rsp);

        void onFailure(Throwable error);
    }

    /**
     * Asks the master device for its slave list and builds one DeviceItem for each entry. Each
     * item is tagged as a slave and linked back to devitem through Router and RouterAlias. A body
     * that fails to parse, or that has no slave_list key, still ends in onSuccess, carrying only
     * the items built before the error, which may be none.
     */
    public static void getSlaveList(
            final DeviceItem devitem,
            final ISlaveDevicesRequest request
    ) {
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(devitem);
        String deviceUrl = DeviceActionConstants.getSlaveListUrl(devitem);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));

        httpClient.get(headers, deviceUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object rsp) {
                // A null response is sent through this callback's own onFailure, so the caller's
                // failure listener is the one told.
                if (rsp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) rsp;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                // Collects the parsed slaves. The list is handed to onSuccess even when it is
                // empty.
                List<DeviceItem> childs = new ArrayList<>();
                String ssid = WifiIPUtil.getConnectWifiSSID(ZentaliaApplication.me);
                // With no connected Wi-Fi SSID this reports a failure to the caller.
                if (ssid == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                LogsUtil.i("MUZO-UI", "getSlaveList onSuccess: " + item.body);
                try {
                    JSONObject jsonObject = new JSONObject(item.body);
                    if (jsonObject.has("slave_list")) {
                        JSONArray list = jsonObject.getJSONArray("slave_list");
                        // Each slave_list entry is read key by key behind has() checks, so a
                        // missing key leaves the DeviceItem default in place. A lookup that throws
                        // ends the loop, and only the entries finished before it are kept.
                        for (int i = 0; i < list.length(); i++) {
                            DeviceItem deviceItem = new DeviceItem();
                            JSONObject slave = list.getJSONObject(i);
                            if (slave.has("ip")) {
                                deviceItem.IP = slave.getString("ip");
                            }
                            // mask starts empty, so only an explicit "0" marks the slave unmasked.
                            // A missing key, or any other value such as "1", gives "mask".
                            String mask = "";
                            if (slave.has("mask")) {
                                mask = slave.getString("mask");
                            }
                            if (mask.equals("0")) {
                                deviceItem.pendMask = "unmask";
                            } else {
                                deviceItem.pendMask = "mask";
                            }
                            deviceItem.pendSlave = "slave";
                            if (slave.has("version")) {
                                deviceItem.Version = slave.getString("version");
                            }
                            if (slave.has("uuid")) {
                                deviceItem.uuid = slave.getString("uuid");
                            }
                            if (slave.has("name")) {
                                deviceItem.Name = slave.getString("name");
                            }
                            if (slave.has("ssid")) {
                                deviceItem.ssidName = slave.getString("ssid");
                            }
                            deviceItem.Router = devitem.uuid; // masterdevice
                            deviceItem.RouterAlias = devitem.Name; // masterdevice
                            // volume and channel default to 0 when absent, and both are stored in
                            // devInfoExt together with the slave's uuid.
                            int volume = 0;
                            if (slave.has("volume")) {
                                volume = slave.getInt("volume");
                            }
                            if (slave.has("mute")) {
                                slave.getString("mute");
                            }
                            int channel = 0;
                            if (slave.has("channel")) {
                                channel = slave.getInt("channel");
                            }
                            deviceItem.devInfoExt.setDeviceUUID(deviceItem.uuid);
                            deviceItem.devInfoExt.setDlnaChannel(channel);
                            deviceItem.devInfoExt.setDlnaCurrentVolume(volume);
                            childs.add(deviceItem);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed here, and control then falls through to the
                    // onSuccess call below.
                    e.printStackTrace();
                }

                if (request != null) {
                    request.onSuccess(childs);
                }
            }

            @Override
            public void onFailure(Exception error) {
                LogsUtil.i("MUZO-UI", "getSlaveList onFailure: " + error.getLocalizedMessage());
                if (request != null) {
                    request.onFailure(error);
                }
            }
        });
    }

    /**
     * Renames a device by sending the request straight to dev, passing the caller's handler
     * through with no checks on the response. By default the name goes into the URL encoded as
     * UTF-8.
     */
    public static void setDeviceName(DeviceItem dev, String name, IOkHttpRequestCallback handler) {
        String ip = dev.IP;
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(dev);
        String deviceUrl = "";
        try {
            deviceUrl = DeviceActionConstants.setDeviceNameUrl(dev, URLEncoder.encode(name, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This check runs after the encoded URL has been built, so for any name containing '#' the
        // hex form replaces that URL. The hex form is built from name.getBytes(), which uses the
        // platform default charset, and is upper-cased.
        if (name.contains("#")) {
            deviceUrl = DeviceActionConstants.setHexDeviceNameUrl(dev,
                    ByteIntConverter.bytesToHexString(name.getBytes()).toUpperCase());
        }
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
        LogsUtil.i("MUZO-UI", "set name to url: " + deviceUrl);
        httpClient.get(headers, deviceUrl, handler);
    }

    /**
     * Renames a slave through its master: the request goes to masterDevItem, and the URL carries
     * the slave's IP and the new name. The one-argument URLEncoder.encode used here applies the
     * platform default charset, while setDeviceName names UTF-8.
     */
    public static void setSlaveDeviceName(DeviceItem masterDevItem,
                                          DeviceItem slaveDeviceItem,
                                          String slaveDeviceName,
                                          final IOkHttpRequestCallback requestHandler) {
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(masterDevItem);
        String deviceUrl = DeviceActionConstants.setSlaveDeviceNameUrl(masterDevItem,
                slaveDeviceItem.IP, URLEncoder.encode(slaveDeviceName));
        System.out.println("setSlaveDeviceName:" + deviceUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
        httpClient.get(headers, deviceUrl, requestHandler);
    }

    /**
     * Tells the master at deviceItem to unmask the slave at slaveIP and hands the raw body to
     * request. mask and exitGroup have the same shape and differ only in the URL they use and in
     * what they log.
     */
    public static void unmask(DeviceItem deviceItem, String slaveIP, final ISlaveCmdRequest request) {
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(deviceItem);
        String dvcUrl = DeviceActionConstants.SlaveUnMaskUrl(deviceItem, slaveIP);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
        httpClient.get(headers, dvcUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object rsp) {
                if (rsp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) rsp;
                if (item == null) {
                    onFailure(new Exception("err"));
                } else if (request != null) {
                    request.onSucess(item.body);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (request != null) {
                    request.onFailure(error);
                }
            }
        });
    }

    /**
     * Counterpart of unmask that uses SlaveMaskUrl. The listener is optional: when request is
     * null, the command is still sent and its outcome is ignored.
     */
    public static void mask(DeviceItem deviceItem, String slaveIP, final ISlaveCmdRequest request) {
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(deviceItem);
        String dvcUrl = DeviceActionConstants.SlaveMaskUrl(deviceItem, slaveIP);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
        httpClient.get(headers, dvcUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object rsp) {
                if (rsp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) rsp;
                if (item == null) {
                    onFailure(new Exception("err"));
                } else if (request != null) {
                    request.onSucess(item.body);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (request != null) {
                    request.onFailure(error);
                }
            }
        });
    }

    /**
     * Removes the slave at slaveIP from the master's group through the kick-out URL. It logs the
     * URL, the reply body and any failure message.
     */
    public static void exitGroup(DeviceItem deviceItem, String slaveIP, final ISlaveCmdRequest request) {
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(deviceItem);
        String dvcUrl = DeviceActionConstants.SlaveKickoutUrl(deviceItem, slaveIP);
        LogsUtil.v("MUZO-UI", "exitGroup:" + dvcUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
        httpClient.get(headers, dvcUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object rsp) {
                if (rsp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) rsp;
                if (item == null) {
                    onFailure(new Exception("err"));
                } else {
                    LogsUtil.v("MUZO-UI","exitGroup success: " + item.body);
                    if (request != null) {
                        request.onSucess(item.body);
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                // error is checked for null before its message is read, so a null error still
                // produces a log line and is still forwarded to request.
                LogsUtil.v("MUZO-UI","exitGroup onFailure: " + (error != null ? error.getLocalizedMessage() : ""));
                if (request != null) {
                    request.onFailure(error);
                }
            }
        });
    }

    /**
     * Reads the device's network settings and reports the password, security mode and
     * softap_enable through request. A securemode of "0" gives an empty password, and "1" takes
     * psk when that key is present. Any other mode, or a parse error, falls through to the final
     * onSucess carrying whatever fields were set by then.
     */
    public static void getDevicePwdAndSecuremode(
            DeviceItem devitem,
            final ISlavePwdRequest request
    ) {
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(devitem);
        String networkUrl = DeviceActionConstants.getNetworkUrl(devitem);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));

        httpClient.get(headers, networkUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object rsp) {
                if (rsp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) rsp;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                String pwd = "";
                String secureMode = "";
                String softap_enable = "";
                // The body carries the network password, so it is not logged
                LogsUtil.i("MUZO-UI", "getDevicePwdAndSecuremode: onSuccess");
                // Drop a trailing comma before the closing brace
                if (item.body.length() > 7 && item.body.endsWith("\",}")) {
                    // For example {"a":"b",} loses its last two characters and gets the closing
                    // brace back, giving {"a":"b"}, which the JSON parser accepts. Bodies of seven
                    // characters or fewer are left unchanged.
                    String s = item.body.substring(0, item.body.length() - 2);
                    item.body = s + "}";
                }
                try {
                    JSONObject jsonObject = new JSONObject(item.body);

                    // org.json's getString throws when securemode is absent. That skips both mode
                    // branches, and the fallback onSucess below then reports an empty secureMode.
                    secureMode = jsonObject.getString("securemode");
                    if (jsonObject.has("softap_enable")) {
                        softap_enable = jsonObject.getString("softap_enable");
                    }
                    if (secureMode.equals("0")) {
                        if (request != null) {
                            GetNetWorkItems items = new GetNetWorkItems();
                            items.pwd = "";
                            items.secureMode = secureMode;
                            items.softap_enable = softap_enable;
                            request.onSucess(items);
                        }
                        return;
                    } else if (secureMode.equals("1")) {
                        if (jsonObject.has("psk")) {
                            pwd = jsonObject.getString("psk");
                        }
                        if (request != null) {
                            GetNetWorkItems items = new GetNetWorkItems();
                            items.pwd = pwd;
                            items.secureMode = secureMode;
                            items.softap_enable = softap_enable;
                            request.onSucess(items);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fallback for unrecognised modes and for parse failures. Fields that were never
                // reached stay empty strings: for example, an unknown mode "2" arrives with pwd ""
                // and secureMode "2".
                if (request != null) {
                    GetNetWorkItems items = new GetNetWorkItems();
                    items.pwd = pwd;
                    items.secureMode = secureMode;
                    items.softap_enable = softap_enable;
                    request.onSucess(items);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (request != null) {
                    request.onFailure(error);
                }
            }
        });
    }

    /**
     * Sends a channel change for the slave through the master. There is no listener, so the
     * outcome reaches no caller: a reply is only logged, and onFailure does nothing.
     */
    public static void setSlaveChannel(DeviceItem masterDevItem, DeviceItem slaveDeviceItem, final int channel) {
        String ip = slaveDeviceItem.IP;
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(masterDevItem);
        String deviceUrl = DeviceActionConstants.setSlaveChannelUrl(masterDevItem, ip, channel);
        LogsUtil.v("MUZO-UI", "slaveChannel" + deviceUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
        httpClient.get(headers, deviceUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object rsp) {
                if (rsp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) rsp;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                LogsUtil.v("MUZO-UI", "slaveChannel " + item.body + "channel=" + channel);
            }

            @Override
            public void onFailure(Exception error) {
            }
        });
    }

    /**
     * Follows the same pattern as setSlaveChannel, but for volume: the reply body is never read,
     * and failures only print a stack trace.
     */
    public static void setSlaveVolume(DeviceItem masterDevItem, DeviceItem slaveDeviceItem, final int newVolume) {
        String ip = slaveDeviceItem.IP;
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(masterDevItem);
        String deviceUrl = DeviceActionConstants.setSlaveVolumeUrl(masterDevItem, ip, newVolume);
        LogsUtil.v("MUZO-UI", "setSlaveVolume" + deviceUrl);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));
        httpClient.get(headers, deviceUrl, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object rsp) {
                if (rsp == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) rsp;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }
            }

            @Override
            public void onFailure(Exception error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * Requests the extended status of the slave at slaveDeviceItem.IP from the master. The
     * caller's handler is passed through unchanged, so checking and parsing the response fall to
     * the caller.
     */
    public static void getSlaveStatusSYNC(final DeviceItem masterDevItem, DeviceItem slaveDeviceItem,
                                          final IOkHttpRequestCallback requestHandler) {
        String ip = slaveDeviceItem.IP;
        HttpRequestUtils httpClient = HttpRequestUtils.getRequestUtils(masterDevItem);
        String deviceUrl = DeviceActionConstants.getSlaveStatusExUrl(masterDevItem, ip);
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()));

        httpClient.get(headers, deviceUrl, requestHandler);
    }
}
