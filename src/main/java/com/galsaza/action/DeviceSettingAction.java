/*
 * Turns device settings and queries from the app into HTTP command requests for networked playback
 * devices, and reports results through callbacks. Most methods get a client for the device from
 * HttpRequestUtils.getRequestUtils, then form a command URL. They build it either through
 * DeviceActionConstants or by appending a command name to the prefix made from the device IP and
 * its cached devStatus.security, and send a GET. The status methods parse the JSON body into a
 * DeviceProperty. Some of them also write it back onto the DeviceItem before notifying one of the
 * listener interfaces declared near the end. Methods given only an IP choose among a plain client
 * and two encrypted clients from a security flag or string, and some alarm requests for a slave
 * are rerouted using its master, which is looked up in WAUpnpDeviceManager.
 */
package com.galsaza.action;

import android.net.Uri;
import android.text.TextUtils;

import com.g00fy2.versioncompare.Version;
import com.galsaza.action.deviceaction.DeviceActionConstants;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.AVSSupportCountryItem;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.WifiProperty;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.GsonUtil;
import com.galsaza.view.alarm.util.UTCTimeUtils;
import com.galsaza.utils.okhttp.EncryptedNewOkHttp;
import com.galsaza.utils.okhttp.EncryptedOkHttp;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static request helpers and the listener interfaces they report through. It declares
 * no fields, so any state that changes lives in the DeviceItem objects passed in or in singletons
 * such as WAUpnpDeviceManager.
 */
public class DeviceSettingAction {

    /***********************************************
     * set device volume
     **********************************************/
    public static void setVolume(DeviceItem deviceItem, int value, IOkHttpRequestCallback requestHandler) {
        // Appends "setPlayerCmd:vol:" and the raw value to the device prefix, and does no range
        // check, so the device decides what to do with out-of-range values. deviceItem.devStatus
        // must already be loaded, because its security field is copied into the prefix parameters.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setPlayerCmd:vol:" + value;
        httpRequestUtils.get(query,requestHandler);
    }

    /********************************************
     * get player status
     ********************************************/
    public static void getPlayerStatus(DeviceItem deviceItem, IOkHttpRequestCallback requestHandler) {
        // Uses the same prefix pattern as setVolume with the fixed "getPlayerStatus" command, and
        // passes the client's response to requestHandler without parsing it here.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getPlayerStatus";
        httpRequestUtils.get(query,requestHandler);
    }

    /************************************************
     * 通过slave链接设备获取状态
     ************************************************/
    public static void getDeviceProperty(DeviceItem deviceItem, DeviceItem dev, final IDevicePropertyRequest request) {
        // The client always comes from deviceItem. When dev is given, the URL is built from
        // deviceItem plus dev.IP through the slave status builder, and the result is stored on
        // dev. With dev null it is deviceItem's own status URL, and the result is stored on
        // deviceItem.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        StringBuffer sbuffer = new StringBuffer();
        if (dev != null) {
            sbuffer.append(DeviceActionConstants.getSlaveStatusExUrl(deviceItem, dev.IP));
        } else {
            sbuffer.append(DeviceActionConstants.getStatusExUrl(deviceItem));
        }
        // This request also sends the shared headers from OkHttpDataUtil, which
        // requestDeviceProperty and the other getStatusEx variants do not.
        requestUtils.get(OkHttpDataUtil.getHeaders(), sbuffer.toString(), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null payload is turned into a failure, so a missing body reaches the listener
                // as onFailed instead of being silently dropped.
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    // The body is parsed once into a typed DeviceProperty. The same raw JSON is
                    // also kept as deviceStatus and parsed again into deviceInfoDictionary, so
                    // both typed fields and arbitrary keys are available on the item afterwards.
                    DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(result.body);
                    // The write to the item happens before request.onSuccess runs, so listener
                    // code can already read the refreshed devStatus and deviceInfoDictionary from
                    // the item it passed in.
                    if (dev != null) {
                        if (dev != null) {
                            dev.devStatus = deviceProperty;
                            dev.devStatus.deviceStatus = result.body;
                            dev.deviceInfoDictionary = GsonUtil.parseJsonToMap(result.body);
                        }
                    } else {
                        if (deviceItem != null) {
                            deviceItem.devStatus = deviceProperty;
                            deviceItem.devStatus.deviceStatus = result.body;
                            deviceItem.deviceInfoDictionary = GsonUtil.parseJsonToMap(result.body);
                        }
                    }
                    if (request != null) {
                        request.onSuccess(result.body, deviceProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                if (request != null) {
                    request.onFailed(error);
                }
            }
        });
    }

    /**
     * Fetches dev's own status and refreshes dev.devStatus, its deviceStatus text and
     * deviceInfoDictionary before notifying. Unlike getDeviceProperty, it sends no extra headers
     * and never calls the base callback's onSuccess or onFailure.
     */
    public static void requestDeviceProperty(DeviceItem dev, final IDevicePropertyRequest request) {
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(dev);
        requestUtils.get(DeviceActionConstants.getStatusExUrl(dev), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }
                try {
                    DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(result.body);
                    if (dev != null) {
                        dev.devStatus = deviceProperty;
                        dev.devStatus.deviceStatus = result.body;
                        dev.deviceInfoDictionary = GsonUtil.parseJsonToMap(result.body);
                    }
                    if (request != null) {
                        request.onSuccess(result.body, deviceProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (request != null) {
                    request.onFailed(error);
                }
            }
        });
    }

    /**
     * 拿到ip地址之后获取设备状态（多房间ip地址获取）
     *
     * @param dev
     * @param request
     */
    public static void getStatusEx(DeviceItem dev, final IDevicePropertyRequest request) {
        // Sends the same status request as requestDeviceProperty but only reports: the parsed
        // DeviceProperty goes to the listener and nothing on dev is changed. A caller that needs
        // dev.devStatus updated must store it itself or use requestDeviceProperty.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(dev);
        requestUtils.get(DeviceActionConstants.getStatusExUrl(dev), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }
                try {
                    DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(result.body);
                    if (request != null) {
                        request.onSuccess(result.body, deviceProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (request != null) {
                    request.onFailed(error);
                }
            }
        });
    }

    /**
     * One boolean drives both the client and the URL. true selects EncryptedOkHttp and false the
     * plain OkHttpUtils, and the same flag tells getStatusExUrl which form of address to build.
     * The failure path also logs the error message before notifying.
     */
    public static void getStatusEx(String devip, boolean bEncrypted, IDevicePropertyRequest request) {
        HttpRequestUtils httpRequestUtils = null;
        if (bEncrypted)
            httpRequestUtils = EncryptedOkHttp.getInstance();
        else
            httpRequestUtils = OkHttpUtils.getInstance();
        httpRequestUtils.get(DeviceActionConstants.getStatusExUrl(devip, bEncrypted), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(result.body);
                    if (request != null) {
                        request.onSuccess(result.body, deviceProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                LogsUtil.v("MUZO-UI", "DeviceProperty==>failure==>" + error.getMessage());
                if (request != null) {
                    request.onFailed(error);
                }
            }
        });
    }

    /**
     * An empty or null devip returns at once without calling request, so a caller waiting on the
     * listener hears nothing. The security text picks the client case-insensitively: "https 3.0"
     * or "https 2.0" gives EncryptedNewOkHttp, exactly "https" gives EncryptedOkHttp, and any
     * other value gives OkHttpUtils.
     */
    public static void getStatusExByIp(String devip, String SECURITY, IDevicePropertyRequest request) {

        if (TextUtils.isEmpty(devip)) {
            return;
        }

        HttpRequestUtils httpRequestUtils = null;
        if ("https 3.0".equalsIgnoreCase(SECURITY) || "https 2.0".equalsIgnoreCase(SECURITY)) {
            httpRequestUtils = EncryptedNewOkHttp.getInstance();
        } else if ("https".equalsIgnoreCase(SECURITY)) {
            httpRequestUtils = EncryptedOkHttp.getInstance();
        } else {
            httpRequestUtils = OkHttpUtils.getInstance();
        }

        // The encrypted-URL flag is true for every security value except "http" in any letter
        // case. For example, "HTTPS 2.0" gives the new encrypted client with true, while "Http"
        // gives the plain client with false.
        httpRequestUtils.get(DeviceActionConstants.getStatusExUrl(devip, !"http".equalsIgnoreCase(SECURITY)), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(result.body);
                    if (request != null) {
                        request.onSuccess(result.body, deviceProperty);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (request != null) {
                    request.onFailed(error);
                }
            }
        });
    }



    /**
     * Returns early on an empty IP and chooses the client with the same three-way security test as
     * getStatusExByIp. It then requests the debug-info URL with the shared OkHttpDataUtil headers.
     */
    public static void getDebugInfo(String devip, String SECURITY, final DeviceDebugAction.ISlaveDevicesRequest request) {
        if (TextUtils.isEmpty(devip)) {
            return;
        }

        HttpRequestUtils httpRequestUtils = null;
        if ("https 3.0".equalsIgnoreCase(SECURITY) || "https 2.0".equalsIgnoreCase(SECURITY)) {
            httpRequestUtils = EncryptedNewOkHttp.getInstance();
        } else if ("https".equalsIgnoreCase(SECURITY)) {
            httpRequestUtils = EncryptedOkHttp.getInstance();
        } else {
            httpRequestUtils = OkHttpUtils.getInstance();
        }

        // As in getStatusExByIp, only the exact text "http" (ignoring case) produces the
        // unencrypted form of the debug URL.
        String debugURL = DeviceActionConstants.getDebugInfoUrl(devip, !"http".equalsIgnoreCase(SECURITY));

        httpRequestUtils.get(OkHttpDataUtil.getHeaders(), debugURL, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
            }
        });
    }


    /***************************************************
     * 获取设备详情
     ****************************************************/
    public static void getStatusEx(DeviceItem deviceItem, final IOkHttpRequestCallback callback) {
        // This overload hands the caller's callback straight to the client. The caller receives
        // the raw response item and must parse it, and nothing is stored on deviceItem.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        requestUtils.get(DeviceActionConstants.getStatusExUrl(deviceItem), callback);
    }


    public static void getDebugInfo(DeviceItem deviceItem, final IOkHttpRequestCallback callback) {
        // Requests debug info for a device already known as a DeviceItem. The client comes from
        // the item, and the callback receives the unparsed response.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        requestUtils.get(DeviceActionConstants.getDebugInfoUrl(deviceItem), callback);
    }

    /***********************************************
     * 设备重启
     ***********************************************/
    public static void makeDeviceReboot(DeviceItem deviceItem, IOkHttpRequestCallback requestHandler) {
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        // The reboot command URL is built entirely from deviceItem. Any handling of the reply is
        // left to requestHandler.
        wrhttp.get(DeviceActionConstants.makeDeviceRebootUrl(deviceItem), requestHandler);
    }

    /**
     * @param deviceItem
     * @param url
     * @param callback
     */
    public static void makeDevicePlayer(DeviceItem deviceItem, String url, IOkHttpRequestCallback callback) {
        // Uri.encode percent-encodes every character except letters, digits and _-!.~'()*. A link
        // such as a/b?x=1&y=2 is therefore sent as a%2Fb%3Fx%3D1%26y%3D2, and its slashes,
        // question marks and ampersands cannot be mistaken for parts of the command URL.
        String encodeUrl = Uri.encode(url);
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.makeDevicePlayer(deviceItem, encodeUrl), callback);

    }

    /***********************************************
     * 设备恢复出厂设置
     ***********************************************/
    public static void makeDeviceRefactory(DeviceItem deviceItem, IOkHttpRequestCallback requestHandler) {
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        // The factory-reset command URL comes from DeviceActionConstants. Success or failure is
        // reported only through requestHandler.
        wrhttp.get(DeviceActionConstants.makeDeviceRefactoryUrl(deviceItem), requestHandler);
    }

    /***********************************************
     * 设备ap模式下的wifi列表探索
     **********************************************/
    public static void requestDeviceAplist(DeviceItem deviceItem, final IDeviceAplistRequest request) {
        // Asks the device for its list of access points it has found, repairs the body if it is
        // not complete JSON, then parses each ap_list entry into an ApScanItem.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        requestUtils.get(DeviceActionConstants.requestDeviceAplistUrl(deviceItem), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                String jsonStr = result.body;
                // A null body becomes an empty string, so the string calls below cannot throw. An
                // empty string then fails both parses and yields an empty list.
                if (jsonStr == null) jsonStr = "";
                try {
                    // This parse only tests whether the text is valid JSON. Its result is thrown
                    // away, and only the exception matters.
                    new JSONObject(jsonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // truncated response: cut after the last complete entry and close the array
                    int lastPos = jsonStr.lastIndexOf("},");
                    if (lastPos != -1) {
                        // Example: a body ending {"ap_list":[{"ssid":"a"},{"ssid":"b is cut just
                        // after the first entry's closing brace and becomes
                        // {"ap_list":[{"ssid":"a"}]}, losing the partial second entry. With no
                        // "}," anywhere, the text is left unchanged and the later parse fails.
                        jsonStr = jsonStr.substring(0, lastPos + 1);
                        jsonStr = jsonStr + "]}";
                    }
                }
                List<ApScanItem> aplist = new ArrayList<ApScanItem>();
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    JSONArray list = json.getJSONArray("ap_list");
                    for (int i = 0; i < list.length(); i++) {
                        // Each entry is converted inside its own try, so one malformed access
                        // point is skipped without losing the entries before or after it.
                        try {
                            JSONObject item = list.getJSONObject(i);
                            ApScanItem addItem = (ApScanItem) GsonUtil.parseJsonToBean(item.toString(), ApScanItem.class);
                            aplist.add(addItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // onSuccess is called even when nothing parsed, and it receives the possibly
                // repaired text rather than the original body. Only a null payload or a failure
                // reported by the client reaches onFailed.
                if (request != null) {
                    request.onSuccess(jsonStr, aplist);
                }

            }

            @Override
            public void onFailure(Exception error) {
                if (request != null) {
                    request.onFailed(error);
                }
            }
        });
    }

    /***********************************************
     * 设置设备语言
     ***********************************************/
    public static void setDeviceLanguage(DeviceItem deviceItem, String strLan, IOkHttpRequestCallback handler) {
        // strLan is passed unchanged to the language URL builder, and the reply goes to handler.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.setDeviceLanguageUrl(deviceItem, strLan), handler);
    }

    /***********************************************
     * 设置设备密码
     ***********************************************/
    public static void setDevicePassword(DeviceItem deviceItem, String password, IOkHttpRequestCallback waAysncRequestHandler) {
        int devicePasswordFlag;
        // An empty password sends flag 0 and any non-empty one sends flag 1, together with the
        // password text. password must not be null, because its length is read first.
        if(password.length()>0)
        {
            devicePasswordFlag = 1;
        }
        else{
            devicePasswordFlag =0;
        }
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.setDevicePasswordUrl(deviceItem,devicePasswordFlag,password), waAysncRequestHandler);
    }
    
    /***********************************************
    		 * 切换到指定来源模式
    		 *
    		 * @param deviceItem 设备
    		 * @param modeString 格式 USB3.0，WiFi，MiniJack。其他无效
    		 *
    		 * 	- iib : cable in
    		 *  - MiniJack : AUX IN,
    		 *  - HDMI ：
    		 *  - SPDIF：
    		 *
    		 ***********************************************/
    public static void switchMode(DeviceItem deviceItem, String modeString) {
        // A null device is ignored without a callback. The mode string is not validated here. The
        // URL is logged, and the outcome is only logged, so the caller cannot learn whether the
        // switch worked.
        if (deviceItem == null) {
            return;
        }
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.switchModeUrl(deviceItem, modeString);
        LogsUtil.i("MUZO-UI", "switchMode url:" + url);
        wrhttp.get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object obj) {
                LogsUtil.i("MUZO-UI", "switchMode success");
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    LogsUtil.i("MUZO-UI", "switchMode failed: " + e.getLocalizedMessage());
                }
            }
        });
    }

    /***************************************************
    		 * 请求设备检查是否有新版本
    		 ***************************************************/
    public static void startCheckUpdate(DeviceItem deviceItem) {
        // Only asks the device to start its update check. Success and failure are written to the
        // log and nothing is reported back, so callers must query the device later for the
        // outcome.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.startCheckUpdateUrl(deviceItem), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object obj) {

                LogsUtil.i("MUZO-UI", "startCheckUpdate success");
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    LogsUtil.i("MUZO-UI", "startCheckUpdate failed: " + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 播放记忆位置
     *
     * @param deviceItem
     * @param pos
     */
    public static void startPlayPreset(DeviceItem deviceItem, int pos) {
        // pos goes to the preset URL builder unchecked. As with startCheckUpdate, the result is
        // only logged.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.startPlayPresetUrl(deviceItem, pos), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(final Object obj) {

                LogsUtil.i("MUZO-UI", "start play Preset success");
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    LogsUtil.i("MUZO-UI", "start play Preset failed: " + e.getMessage());
                }
            }
        });
    }

    /**********************************************
     * 修改设备名
     **********************************************/
    public static void setDeviceSsid(DeviceItem deviceItem, String newSsid, IOkHttpRequestCallback requestHandler) {
        // newSsid is handed to setDeviceSsidUrl as given, so any encoding of spaces or special
        // characters is that builder's job.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.setDeviceSsidUrl(deviceItem, newSsid), requestHandler);
    }

    /**
     * value is forwarded unchanged to the hide-SSID URL builder, and the raw reply goes to
     * responseHandler.
     */
    public static void setHideSSID(DeviceItem deviceItem, String value, IOkHttpRequestCallback responseHandler) {
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.setHideSSIDUrl(deviceItem, value), responseHandler);
    }

    //03 sleep timer interface
    public static void makeDeviceShutdownAt(DeviceItem deviceItem, int timeOfSecond, final IDeviceShutdownCallback shutdownCallback) {
        // A null device is reported to shutdownCallback.onFailure right away, before any request,
        // so the caller still receives an outcome. timeOfSecond is passed to the URL builder as
        // is.
        if (deviceItem == null) {
            if (shutdownCallback != null) {
                shutdownCallback.onFailure(new Exception("shut down device null exception"));
            }
            return;
        }
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.makeDeviceShutdownAtUrl(deviceItem, timeOfSecond), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // The raw body is delivered without parsing, so reading the device's reply is left
                // to the callback.
                if (shutdownCallback != null) {
                    shutdownCallback.onSuccess(result.body);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (shutdownCallback != null) {
                    shutdownCallback.onFailure(error);
                }
            }
        });
    }

    /**
     * Reads the current sleep-timer state, logs the raw body and passes it on. Unlike
     * makeDeviceShutdownAt, this method has no null-device guard before building the client.
     */
    public static void makeDeviceShutdownTimeSearch(DeviceItem deviceItem, final IDeviceShutdownCallback shutdownCallback) {
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.getShutdownTimeUrl(deviceItem), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) data;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                LogsUtil.i("Device", "getSleepTimer:result:" + result.body);
                if (shutdownCallback != null) {
                    shutdownCallback.onSuccess(result.body);
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (shutdownCallback != null) {
                    shutdownCallback.onFailure(error);
                }
            }
        });
    }

    /***********************************************
     * 设备手动时间设置
     ***********************************************/
    public static void makeDeviceSettingTime(DeviceItem deviceItem, String date, final IOkHttpRequestCallback requestHandler) {
        // The date text is inserted by makeDeviceSettingTimeUrl exactly as supplied, so the caller
        // must format it the way the device expects.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.makeDeviceSettingTimeUrl(deviceItem, date), requestHandler);
    }

    /**********************************************************************
     * 获取设备的流状态，https://<ip>/httpapi.asp?command=getStreamingStatus
     **********************************************************************/
    public static void makeDeviceGetStreamingStatus(String devIP, IDeviceActionCallback callback) {
        // Always uses EncryptedOkHttp and an https address, whatever security mode the device
        // reports. It builds the URL here from the bare IP instead of going through
        // DeviceActionConstants, and devIP is inserted without encoding.
        String url = String.format("https://%s/httpapi.asp?command=getStreamingStatus", devIP);
        EncryptedOkHttp.getInstance().get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem result = (OkHttpResponseItem) obj;
                if (result == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // super.onSuccess runs first, and then the callback receives the raw body as a
                // string.
                if (callback != null) {
                    callback.onSuccess(result.body);
                }
            }

            @Override
            public void onFailure(Exception error)
            {
                super.onFailure(error);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public static void setGroupName(DeviceItem deviceItem, String groupName, final IOkHttpRequestCallback requestHandler) {
        // The group name goes to setGroupNameUrl unchanged, and the reply is left to
        // requestHandler.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.setGroupNameUrl(deviceItem, groupName), requestHandler);
    }

    /**
     * 设置内容的邮编
     *
     * @param zip
     * @param wrh
     */
    public static void setZipCode(DeviceItem deviceItem, String zip, IOkHttpRequestCallback wrh) {
        // zip is forwarded as given to the zip-code URL builder, and the device's reply goes to
        // wrh.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.setZipCodeUrl(deviceItem, zip), wrh);
    }

    public static void getZipCode(DeviceItem deviceItem, IOkHttpRequestCallback wrh) {
        // Reads the stored zip code back. The raw reply is for wrh to parse.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.getZipCodeUrl(deviceItem), wrh);
    }

    /**
     * 获取主设备上的所有闹钟或者从设备上的所有的闹钟
     *
     * @param deviceItem
     * @param wrh
     */
    public static void getAlexaAlarm(DeviceItem deviceItem, IOkHttpRequestCallback wrh) {
        // A master or standalone device uses the master alarm URL. For a slave, the request
        // instead carries the master's IP, found by treating deviceItem.Router as the master's
        // uuid. pendSlave must not be null, because equals is called on it.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.getMasterAlexaAlarmUrl(deviceItem);

        if (deviceItem.pendSlave.equals("slave")) {
            DeviceItem master = WAUpnpDeviceManager.me().getDeviceItemByuuid(deviceItem.Router);
            // If the manager does not know the master, the method returns without calling wrh, so
            // the caller gets no response at all.
            if (master == null) {
                return;
            }
            url = DeviceActionConstants.getSlaveAlexaAlarmUrl(deviceItem, master.IP);
        }
        wrhttp.get(url, wrh);
    }

    public static void setAlarmTone(DeviceItem deviceItem, int toneid, IOkHttpRequestCallback callback) {
        // Uses the same master or slave routing as getAlexaAlarm, with toneid added to whichever
        // URL is chosen. An unknown master again ends the call silently.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.setMasterAlarmToneUrl(deviceItem, toneid);

        if (deviceItem.pendSlave.equals("slave")) {
            DeviceItem master = WAUpnpDeviceManager.me().getDeviceItemByuuid(deviceItem.Router);
            if (master == null) {
                return;
            }
            url = DeviceActionConstants.setSlaveAlarmToneUrl(deviceItem, master.IP, toneid);
        }
        wrhttp.get(url, callback);
    }

    public static void orderSpeakerForEufyHome(DeviceItem deviceItem, int result, final IOkHttpRequestCallback waAysncRequestHandler) {
        // The integer result is sent through its own URL builder, and the raw reply goes to
        // waAysncRequestHandler.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.orderSpeakerForEufyHomeUrl(deviceItem, result), waAysncRequestHandler);
    }

    /*********************************************************************
     * 时区设置
     ********************************************************************/
    public static void setTimezone(DeviceItem deviceItem) {
        // Does nothing unless the device and its cached devStatus exist, so the status must have
        // been fetched first, for example through requestDeviceProperty. When the offsets differ,
        // it picks either the extended timezone command or the older numeric one.
        if (deviceItem != null && deviceItem.devStatus != null) {
            DeviceProperty devStatus = deviceItem.devStatus;
            String tz_info_version = devStatus.tz_info_ver;
            float deviceTimezone = devStatus.tz;
            float phoneTimezone = UTCTimeUtils.getTimeZoneOffset();
            String deviceName = deviceItem.ssidName;
            LogsUtil.d("Device-Setting", "DeviceSettingAction:setTimezone: deviceName=" + deviceName + ", deviceTimezone=" + deviceTimezone + ", phoneTimezone=" + phoneTimezone);
            // 设备与手机同时区不设置时区
            if (deviceTimezone == phoneTimezone) {
                LogsUtil.d("Device-Setting", "DeviceSettingAction:setTimezone: timezone are equal, not set timezone");
                return;
            }
            // 设置时区，使用版本tz_info_ver
            if (!TextUtils.isEmpty(tz_info_version) && new Version(tz_info_version).isAtLeast("1.0")) {
                // Versions "1.0" and "1.2" take this extended path, and "0.9" falls through to the
                // release-based one. An empty tz_info_ver never reaches the Version constructor.
                LogsUtil.d("Device-Setting", "setTimezone: deviceName=" + deviceName + ", tz_info_ver= " + tz_info_version);
                setTimezoneEx(deviceItem);
            }
            // 设置时区，使用版本release
            else {
                // 底层yyyyMMdd的readme整数日期作为bRev111
                String bRev111 = devStatus.release;
                boolean bYYYY = false;
                // The isEmpty test comes first because \\d* also matches an empty string, which
                // parseInt would reject. A release containing any non-digit fails the match and
                // leaves bYYYY false, and only an all-digit value above the threshold sets it.
                if (!TextUtils.isEmpty(bRev111) && bRev111.matches("\\d*") && Integer.parseInt(bRev111) > 20180829) {
                    bYYYY = true;
                }
                // bYYYY is used twice: getTimeZoneNum uses it to pick the numeric form, and the
                // overload below uses it to decide whether to append ":0".
                setTimezone(deviceItem, UTCTimeUtils.getTimeZoneNum(bYYYY), bYYYY);
            }
        }
    }

    // 手机的时区时间，h.m为正则东部偏离，负则为西部
    public static void setTimezoneEx(DeviceItem deviceItem) {
        // Sends the phone's current offset, a DST flag and the default zone ID (for example
        // "Asia/Kolkata"). The reply is ignored because get receives a null callback.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        // The ".#" pattern prints at most one decimal and drops a zero fraction. For example, 5.5
        // prints "5.5", 8.0 prints "8", -3.5 prints "-3.5", and 5.75 rounds half-even to "5.8".
        DecimalFormat deciFormat = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        // The next line sets these US symbols on the format, so digits and the minus sign do not
        // follow the default locale. This line keeps the separator '.' so "5.5" is never "5,5".
        dfs.setDecimalSeparator('.');
        deciFormat.setDecimalFormatSymbols(dfs);

        TimeZone timeZone = TimeZone.getDefault();
        float timeZoneOffset = UTCTimeUtils.getTimeZoneOffset();
        float dstOffset = UTCTimeUtils.getDstOffset();
        String bDST = "1";
        // The flag is "0" only when the DST offset is exactly zero. Any other value, such as 1.0,
        // sends "1".
        if (dstOffset == 0.0f) {
            bDST = "0";
        }
        String url = DeviceActionConstants.setTimezoneExUrl(deviceItem, deciFormat.format(timeZoneOffset), bDST, timeZone.getID());
        LogsUtil.d("Device-Setting", "setTimezoneEx: deviceName=" + deviceItem.ssidName + ", url=" + url);
        requestUtils.get(url, null);
    }

    public static void setTimezone(DeviceItem deviceItem, float timezone, boolean bYYYY) {
        // Used for devices without tz_info_ver support. It appends ":0" to the built URL when
        // bYYYY is true, and sends the request without a callback, so failures are not reported to
        // anyone.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.setTimezoneUrl(deviceItem, timezone);
        if (bYYYY) {
            url += ":0";
        }
        LogsUtil.d("Device-Setting", "setTimezone: deviceName=" + deviceItem.ssidName + ", url=" + url);

        requestUtils.get(url, null);
    }

    /*********************************************************************
     * 音效EQ设置
     ********************************************/
    public static void setEQAudioCast(DeviceItem deviceItem, String eq_n, IOkHttpRequestCallback callback) {
        // eq_n is handed unchanged to the EQ URL builder, so the caller must pass a value the
        // device accepts.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.EQAudioCastSetUrl(deviceItem, eq_n);
        requestUtils.get(url, callback);
    }

    public static void getEQAudioCast(DeviceItem deviceItem, IOkHttpRequestCallback callback) {
        // Reads the current EQ setting. The callback gets the raw response, with no parsing here.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.EQAudioCastGetUrl(deviceItem);
        requestUtils.get(url, callback);
    }

    /*********************************************************************
     * 音效EQ设置
     ********************************************/
    public static void setEQTrembleForMuzo(DeviceItem deviceItem, int level, IOkHttpRequestCallback callback) {
        // level goes unchecked to setEQTrembleUrl, so any range limit is enforced by the device,
        // not here.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.setEQTrembleUrl(deviceItem, level);
        requestUtils.get(url, callback);
    }

    public static void setEQBassForMuzo(DeviceItem deviceItem, int level, IOkHttpRequestCallback callback) {
        // The bass counterpart of setEQTrembleForMuzo, with the same unchecked level.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.setEQBassUrl(deviceItem, level);
        requestUtils.get(url, callback);
    }

    public static void setEQEnableOrDisable(DeviceItem deviceItem, boolean bEnable, IOkHttpRequestCallback callback) {
        // The boolean is turned into the enable or disable form by EQEnableSetUrl, not in this
        // method.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.EQEnableSetUrl(deviceItem, bEnable);
        requestUtils.get(url, callback);
    }

    public static void getEQStatus(DeviceItem deviceItem, IOkHttpRequestCallback callback) {
        // Reads the EQ status through EQGetUrl. Interpreting the reply is up to the callback.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.EQGetUrl(deviceItem);
        requestUtils.get(url, callback);
    }

    /*********************************************************************
     * 取消playseemore小组
     *********************************************************************/
    public static void setUnGroup(DeviceItem devItem, final IOkHttpRequestCallback listener) {
        // Unlike most commands in this class, ungrouping also sends the shared headers from
        // OkHttpDataUtil.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String url = DeviceActionConstants.setUnGroupUrl(devItem);
        requestUtils.get(OkHttpDataUtil.getHeaders(), url, listener);
    }

    /**
     * 隐私模式设置（针对talkset开启一个服务去获取ifttt的情况）
     *
     * @param devItem
     * @param b
     */
    public static void setTalksetPrivacyMode(DeviceItem devItem, boolean b) {
        // Sends the privacy-mode change without a callback, so the caller never learns whether the
        // device accepted it.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String url = DeviceActionConstants.setTalksetPrivacyModeUrl(devItem, b);
        requestUtils.get(url, null);
    }

    /**
     * 获取 Yamaha 扩展控制的设备信息
     */
    public static void yamahaDataGet(DeviceItem devItem, IOkHttpRequestCallback wrh) {
        // Reads the device's extended control data, and the callback receives the raw reply.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String url = DeviceActionConstants.yamahaDataGetUrl(devItem);
        requestUtils.get(url, wrh);
    }

    /**
     * deviceapp app 设置，设备使用，设备信息转发机制
     *
     * @param devItem
     * @param cmd
     */
    public static void yamahaDataSet(DeviceItem devItem, String cmd, IOkHttpRequestCallback listener) {
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        // cmd is passed through to the URL builder untouched. What the command means is decided by
        // the device.
        String url = DeviceActionConstants.yamahaDataSetUrl(devItem, cmd);
        requestUtils.get(url, listener);
    }

    public static void SetAmazonAlexaEnableBeta(DeviceItem deviceItem, int nID, IOkHttpRequestCallback callback) {
        // nID is forwarded as an integer to the enable-beta URL builder, and the reply goes to
        // callback.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.amazonAlexaEnableBetaIdUrl(deviceItem, nID);
        requestUtils.get(url, callback);
    }

    /**
     * 遥控器免打扰设置获取
     */
    public static void getMvRemoteSilenceUpdateTime(DeviceItem devItem, IOkHttpRequestCallback callback) {
        // Reads the remote's silence window for updates. The reply is raw, with no parsing here.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String url = DeviceActionConstants.getMvRemoteSilenceUpdateTimeUrl(devItem);
        requestUtils.get(url, callback);
    }

    public static void setMvRemoteSilenceUpdateTime(DeviceItem devItem, String time, IOkHttpRequestCallback callback) {
        // The built URL is logged before sending, which helps to check the time format that was
        // sent.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String url = DeviceActionConstants.setMvRemoteSilenceUpdateTime(devItem, time);
        LogsUtil.d("UPnP", "DeviceSettingAction:setMvRemoteSilenceUpdateTime: " + url);
        requestUtils.get(url, callback);
    }

    public static void getMvRemoteUpdateStartCheck(DeviceItem devItem, IOkHttpRequestCallback callback) {
        // Asks the remote to start its update check. The callback receives whatever the device
        // returns.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String url = DeviceActionConstants.getMvRemoteUpdateStartCheck(devItem);
        requestUtils.get(url, callback);
    }

    /**
     * 请求设备序列号
     */
    public static void getSerialNumber(DeviceItem deviceItem, IOkHttpRequestCallback callback) {
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        // The serial number arrives in the raw reply, and extracting it is up to the callback.
        wrhttp.get(DeviceActionConstants.getSerialNumberUrl(deviceItem), callback);
    }

    //渲染音提示音的开关
    public static void SetPromptStatus(final boolean isSwitchOn, DeviceItem deviceItem,final IOkHttpRequestCallback callback) {
        // Takes the switch state as its first argument. The URL, which contains the on or off
        // value, comes from getPromptStatusUrl.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.getPromptStatusUrl(isSwitchOn,deviceItem);
        wrhttp.get(url, callback);
    }

    public static void getFWUpdateChangeLog(DeviceItem deviceItem,String url,IOkHttpRequestCallback callback) {
        // url is sent verbatim rather than built from DeviceActionConstants. deviceItem only
        // selects which client sends it.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(url, callback);
    }

    public static void getBatteryVal(String uuid) {
        // Nothing is sent when WAUpnpDeviceManager has no device for the uuid. The parsed
        // percentage is stored on item.devInfoExt rather than returned, so readers must look there
        // afterwards.
        final DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
        if (item == null) {
            return;
        }
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(item);
        wrhttp.get(DeviceActionConstants.getBatteryVal(item), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // instanceof already rejects null, so only an actual OkHttpResponseItem is parsed.
                if (obj != null && obj instanceof OkHttpResponseItem) {
                    OkHttpResponseItem okHttpResponseItem = (OkHttpResponseItem) obj;
                    String response = okHttpResponseItem.body;
                    String CAPACITY_STRING = "capacity:";
                    // Example: a body "capacity: 85%" is cut from the label, which gives
                    // "capacity: 85%". Removing the label gives " 85%", and removing "%" and
                    // trimming gives "85", so 85 is stored.
                    int nStartue = response.indexOf(CAPACITY_STRING);
                    if (nStartue < 0) {
                        // A reply without the label leaves the stored percentage unchanged.
                        return;
                    }
                    response = response.substring(nStartue);
                    response = response.replace(CAPACITY_STRING, "");
                    response = response.replace("%", "").trim();
                    // Extra text after the number, such as a following line, makes valueOf throw.
                    // That exception is swallowed, so the previous value stays.
                    try {
                        Integer percent = Integer.valueOf(response);
                        if(item.devInfoExt!=null) {
                            item.devInfoExt.setBatteryPercent(percent);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
            }
        });
    }

    public static void setHandshakeCode(DeviceItem devItem, String connectToken, IOkHttpRequestCallback callback){
        // connectToken is passed unchanged to the handshake URL builder, and the reply goes to
        // callback.
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String url = DeviceActionConstants.getHandshakeCodeUrl(devItem,connectToken);
        requestUtils.get(url, callback);
    }

    /**
     * Returns true when any listed entry contains the default locale's country code as a
     * substring; for example, entry "US,CA" matches country "CA". A null model or an empty list
     * gives false. A locale with no country has an empty code, which every non-empty entry
     * contains, so such a locale matches.
     */
    private static boolean isShowAlexa(AVSSupportCountryItem model){
        if(model==null||model.getCountries()==null||model.getCountries().size()==0){
            return false;
        }

        List<String> list = model.getCountries();
        if(list == null || list.size() == 0) {
            return false;
        }
        Locale locale = Locale.getDefault();
        String currentCountry = locale.getCountry();
        LogsUtil.i("MUZO-UI", "current Country:"+currentCountry);
        int size = list.size();
        for (int i = 0; i<size; i++){
            String country = list.get(i);
            if(!TextUtils.isEmpty(country)&&country.contains(currentCountry)){
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the raw response body, or the error in its place, for example from
     * makeDeviceGetStreamingStatus.
     */
    public interface IDeviceActionCallback {

        void onSuccess(String result);

        void onFailure(Throwable error);
    }

    /**
     * onSuccess gets both the raw JSON and its parsed DeviceProperty. onFailed receives null
     * payloads, client failures and parse exceptions alike.
     */
    public interface IDevicePropertyRequest {

        void onSuccess(String response, DeviceProperty deviceProperty);

        void onFailed(Throwable error);
    }

    /**
     * Has the same shape as IDevicePropertyRequest, but the parsed form is a WifiProperty.
     */
    public interface IWifiPropertyRequest {

        void onSuccess(String response, WifiProperty wifiProperty);

        void onFailed(Throwable error);
    }

    /**
     * destList may be empty, and response may be the repaired text produced by requestDeviceAplist
     * rather than the body the device sent.
     */
    public interface IDeviceAplistRequest {

        void onSuccess(String response, List<ApScanItem> destList);

        void onFailed(Throwable error);
    }

    /**
     * Carries the raw body of a sleep-timer set or query. onFailure also reports a null device
     * passed to makeDeviceShutdownAt.
     */
    public interface IDeviceShutdownCallback {

        void onSuccess(String response);

        void onFailure(Throwable error);
    }

	/* 0.0、设置Slave设备声音时同步时间 */

    public static void SetSyncPlay(DeviceItem deviceItem, int values, IOkHttpRequestCallback callback) {

        // values is appended unchecked after "SetSyncPlayExtraDelay:". As with every prefix-built
        // command here, deviceItem.devStatus must already be loaded.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "SetSyncPlayExtraDelay:" + values;
        wrhttp.get(query, callback);

    }

	/* 0.0、获取Slave设备声音时同步时间 */

    public static void GetSyncPlay(DeviceItem deviceItem,  IOkHttpRequestCallback callback) {

        // Reads back the extra sync delay through the same prefix. The callback gets the raw
        // reply.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "GetSyncPlayExtraDelay";
        wrhttp.get(query, callback);

    }

	/*01.0、 Add一個新的配網協議，系統會自動創建一個WiFi熱點讓手機連，內容包含AP模式，還有手機端對接口的需求。這個接口是在手機連上WiFi熱點后，確保設備WiFi配網成功的說*/

    public static void saveWiFi(String ip, IOkHttpRequestCallback callback) {
        // Needs no DeviceItem and always uses plain http through OkHttpUtils on a fixed port. It
        // is the only request here sent with POST rather than GET.
        String url = String.format("http://%s:8008/setup/save_wifi", ip);
        OkHttpUtils.getInstance().post(url, callback);
    }

    /* 04.0、获取用户自定义设备名称开关状态 */
    public static void getDeviceNameChangeable(DeviceItem deviceItem, IOkHttpRequestCallback callback) {
        // A fixed query with no arguments. The callback receives the raw reply, which holds the
        // switch state.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getDeviceNameChangeable";
        wrhttp.get(query, callback);
    }

    /* 設置訪問PIN */
    public static void setAccessPin(DeviceItem deviceItem, String pin, IOkHttpRequestCallback callback) {
        // pin goes to the URL builder without any length or digit check in this method.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.setAccessPinUrl(deviceItem, pin), callback);
    }

    /* 5.0、獲取確認設定最大音量後的代碼，業務確保只能4到5碼的防呆，有IF輸入且輸入碼正確后馬上回應200 */
    public static void checkAccessPin(DeviceItem deviceItem, IOkHttpRequestCallback callback) {
        // Takes no pin argument, so the whole URL is built from the device alone.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        wrhttp.get(DeviceActionConstants.checkAccessPinUrl(deviceItem), callback);
    }

	/* 09.0、設定最大音量

	     data: 0 ~ 60，超過直接Eco，-1是不限制，0是靜音
	 */

    public static void SetMaxVolume(DeviceItem deviceItem, int nVolume, IOkHttpRequestCallback callback) {

        // nVolume is appended unchecked, so values outside the range in the comment above still
        // reach the device as given.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setMaxVolume:" + nVolume;
        wrhttp.get(query, callback);
    }

	/* 12.0、 設定worknode的最大音量

	data:0、1、2、3 0:2V, 1: 4V, 2: 6V, 3: 2V~6V
	*/

    public static void SetLineOutLevel(DeviceItem deviceItem, int nLevel, IOkHttpRequestCallback callback) {

        // The level is sent under the device command "setVolumeControl", appended after the prefix
        // as an integer.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setVolumeControl:" + nLevel;
        wrhttp.get(query, callback);

    }

	/* 13.0、 配置DNS，目前先僅提供ipv4

	 AutoDns 和 DNS1 必须一起传
	     data: {“AutoDns":0，“DNS1":"192.168.0.1"，“DNS2":"xx.xx","Parkage":"yy",})
	 */

    public static void SetConfigureDNS(DeviceItem deviceItem, String strData, IOkHttpRequestCallback callback) {

        // strData is appended raw, JSON braces, quotes and colons included. The caller must supply
        // the exact text the device expects, because no encoding happens here.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setDnsConfig:" + strData;
        wrhttp.get(query, callback);

    }

	/* 14.0、獲取DNS 配置的設置值

	    <setDNS>{"AutoDns":0,"DNS1":"192.168.0.1","DNS2":"xx.xx","Parkage":"Ye"}</setDNS>
	*/

    public static void GetConfigureDNS(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the DNS configuration back. The callback gets the raw reply to parse.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getDnsConfig";
        wrhttp.get(query, callback);
    }

	/* 18.0、獲取預置Eq列表*/

    public static void getPresetEQList(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Lists the preset EQs. The reply format is left to the callback.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "EQGetList";
        wrhttp.get(query, callback);

    }

	/* 19.0、獲取EQ bands*/

    public static void getPresetEQBand(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the EQ band data through the "EQGetBand" command.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "EQGetBand";
        wrhttp.get(query, callback);

    }

	/* 20.0、取得目前EQ位置*/

    public static void getPresetEQState(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads which EQ is currently active through "EQGetStat".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "EQGetStat";
        wrhttp.get(query, callback);

    }

	/* 21.0、復原所有EQ設定*/

    public static void getPresetEQOff(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Although the name starts with get, this sends "EQOff", which changes the device's EQ
        // state.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "EQOff";
        wrhttp.get(query, callback);
    }

	/* 22.0、加載指定EQ位置*/

    public static void getPresetEQLoad(DeviceItem deviceItem, String strSource, IOkHttpRequestCallback callback) {

        // strSource is appended as given after "EQLoad:", which selects the EQ to load.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "EQLoad:" + strSource;
        wrhttp.get(query, callback);
    }

	/* 23.0、刪除指定EQ位置*/

    public static void getPresetEQDelete(DeviceItem deviceItem, String strSrc, IOkHttpRequestCallback callback) {

        // strSrc is appended as given after "EQDelete:", which selects the EQ to remove.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "EQDelete:" + strSrc;
        wrhttp.get(query, callback);
    }

	/*  24.0、 設置OutputVoltage不為HDMI和雙聲道的優化輸出電壓，Ascend和worknode都需要支援    Status:	0:未支援       1:成功       2:他人正設中      -1:操作失敗，包含不在Home界面、設備在Miroom 模式、一切未預期錯誤,*/

    public static void SetOutputVoltage(DeviceItem deviceItem, int nLevel, IOkHttpRequestCallback callback) {

        // nLevel is sent as an integer after "setOutputVoltage:". The status codes in the reply
        // are listed above.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setOutputVoltage:" + nLevel;
        wrhttp.get(query, callback);
    }

	/* 25.0、获取线路输出模拟电压或系统卡顿信息。xml：<Volume_Level>04</Volume_Level> */

    public static void getOutputVoltage(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the current output voltage setting through the same device prefix.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getOutputVoltage";
        wrhttp.get(query, callback);

    }

	/*  27.0、设置spdif的输出能力，同getSpdifOutMaxCap的值，       Status:	0:未支援       1:成功       2:他人正設中      -1:操作失敗，包含不在Home界面、設備在Miroom 模式、一切未預期錯誤,*/

    public static void SetSpdifOutMaxCap(DeviceItem deviceItem, String strData, IOkHttpRequestCallback callback) {

        // strData is appended raw after "setSpdifOutMaxCap:", with no encoding or checking here.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setSpdifOutMaxCap:" + strData;
        wrhttp.get(query, callback);

    }

	/* 28.0、 获取spdif的输出能力 xml：<Rate t="SPDIF">8</Rate> */

    public static void GetSpdifOutMaxCap(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the S/PDIF capability value through "getSpdifOutMaxCap".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getSpdifOutMaxCap";
        wrhttp.get(query, callback);
    }

	/* 29.0、设置设备保存输出状态，下次设备开机自动恢复到此状态，master or worknode都需要支援       Status:	0:未支援       1:成功       2:他人正設中      -1:操作失敗，包含不在Home界面、設備在Miroom 模式、一切未預期錯誤,*/

    public static void SetAudioOutput(DeviceItem deviceItem, String nLevel, IOkHttpRequestCallback callback) {

        // The String argument is sent as a key event under "GNOTIFY=KeyEvent:" rather than through
        // a dedicated output command.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "GNOTIFY=KeyEvent:" + nLevel;
        wrhttp.get(query, callback);

    }

	/* 30.0、获取当前HW输出的硬件模式，和这个是分开的不一样master or worknode应该都要能支援数据在xml：<Idle t="AUX_BTSP_MODE">1</Idle>*/

    public static void GetAudioOutput(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the hardware output mode through "getAudioOutputHardwareMode".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getAudioOutputHardwareMode";
        wrhttp.get(query, callback);

    }

	/* 32.0、設置支持模式，無線局域網頻段資料*/

    public static void SetWlanConfig(DeviceItem deviceItem, String strData, IOkHttpRequestCallback callback) {

        // strData is appended unencoded after "setWlanBandConfig:", so the caller must pass the
        // band configuration in the device's own format.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setWlanBandConfig:" + strData;
        wrhttp.get(query, callback);
    }

	/* 33.0、取得支持模式，無線局域網頻段資料，XML <setWlanBandConfig>{"Wlan60g":1,"Wlan24g":"1","Wlan50g":0,"MixMode":"2"}</setWlanBandConfig>*/

    public static void GetWlanConfig(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the band configuration back. The callback receives the raw reply.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getWlanBandConfig";
        wrhttp.get(query, callback);
    }

	/* 34.0、生产测试是否使用mute，高电平表示mute上拉电压，低电平为0V，数据字符串为v/5  data:”v/5”       Status:	0:未支援       1:成功       2:他人正設中      -1:操作失敗，包含不在Home界面、設備在Miroom 模式、一切未預期錯誤,*/

    public static void SetSofeMute(DeviceItem deviceItem, String strData, IOkHttpRequestCallback callback) {

        // strData is appended as given after "setSoftMute:".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setSoftMute:" + strData;
        wrhttp.get(query, callback);

    }

	/* 35.0、获取线路输出软静音状态 status:1:静音 0:不静音*/

    public static void GetSoftMute(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the soft-mute state through "getSoftMute".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getSoftMute";
        wrhttp.get(query, callback);
        
    }

	/* 36.0、 led閃燈生產測試,狀態有三種,0:atmos_on 1: atmos_off 2. None USB 1. slowly twinkle, 2. Quick flash data:”n”n={0,1,2}    XML:  Status:	0:未支援       1:成功       2:他人正設中      -1:操作失敗，包含不在Home界面、設備在Miroom 模式、一切未預期錯誤,*/

    public static void SetLEDStatus(DeviceItem deviceItem, String strStatus, IOkHttpRequestCallback callback) {

        // strStatus is appended after "LED_SWITCH_SET:", and the reply carries the status codes
        // described above.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "LED_SWITCH_SET:" + strStatus;
        wrhttp.get(query, callback);

    }
	/* 37.0、获取led状态*/

    public static void GetLEDStatus(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the LED state through "LED_SWITCH_GET".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "LED_SWITCH_GET";
        wrhttp.get(query, callback);

    }

	/* 38.0、設置是否重置音量控制按鈕。使用情境:需要重置顯示音量條*/

    public static void SetOvrrideVolumeButton(DeviceItem deviceItem, String strStatus, IOkHttpRequestCallback callback) {

        // strStatus is appended after "button_reset:", with no validation in this method.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "button_reset:" + strStatus;
        wrhttp.get(query, callback);
    }

	/* 39.0、獲取Ovrride_volume_button 設置值*/

    public static void GetOvrrideVolumeButton(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the button reset setting through "button_get".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "button_get";
        wrhttp.get(query, callback);

    }
	/* 40.0、setWlanRoamConfig 設置值*/

    public static void SetWlanRoamConfig(DeviceItem deviceItem, String strRoadConfig, IOkHttpRequestCallback callback) {

        // strRoadConfig is appended unencoded after "setWlanRoamConfig:".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setWlanRoamConfig:" + strRoadConfig;
        wrhttp.get(query, callback);

    }
	/* 41.0、    获取设置的Roaming extension threshold、Minimum Channel Scan Interval、     Maximum Channel Scan Interval、 Beacon Loss Count 的值*/

    public static void GetWlanRoamConfig(DeviceItem deviceItem, IOkHttpRequestCallback callback) {

        // Reads the roaming thresholds and scan intervals described above, with no parsing here.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getWlanRoamConfig ";
        wrhttp.get(query, callback);

    }
	/* 42.0、setNetworkPreferDNS 設置值*/

    public static void setNetworkPreferDNS(DeviceItem deviceItem, String strRoadConfig, IOkHttpRequestCallback callback) {

        // strRoadConfig is appended unencoded after "setNetworkPreferDNS:".
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "setNetworkPreferDNS:" + strRoadConfig;
        wrhttp.get(query, callback);

    }
	/* 43.0、    获取设置的是首选dns或备用dns*/

    public static void getNetworkPreferDNS(DeviceItem deviceItem,  IOkHttpRequestCallback callback) {

        // Reads which DNS server is preferred. The callback gets the raw reply.
        HttpRequestUtils wrhttp = HttpRequestUtils.getRequestUtils(deviceItem);
        DeviceInfoParam deviceParam = new DeviceInfoParam();
        deviceParam.IP = deviceItem.IP;
        deviceParam.security = deviceItem.devStatus.security;
        String query = HttpRequestUtils.getRequestPrefix(deviceParam) + "getNetworkPreferDNS  ";
        wrhttp.get(query, callback);

    }

}
