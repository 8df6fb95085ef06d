/*
 * Sends settings commands to a networked device at its httpapi.asp endpoint over HTTPS, with one
 * static wrapper per device command. Each wrapper picks a command name and builds its JSON payload
 * with string formatting. It then hands off to one of three transports: httppostASPRequest puts
 * command and payload in a POST body, httpget puts both in the query string, and
 * httpgetCusCommandRequest sends only the command. All three take the client from
 * EncryptedOkHttp.getInstance(), log the request under the Device-Setting tag, and report to the
 * caller's DeviceSettingActionCallback with either the raw response body or an exception.
 */
package com.galsaza.action;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.utils.okhttp.EncryptedOkHttp;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.GeneralConfig;
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.LightColorPicker;
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad.DJPad;

import java.util.List;

/**
 * Holds no fields and every method is static, so each request builds its own URL, body and log
 * buffer, and calls for different devices or commands share nothing.
 */
public class DeviceCustomerSettingAction {
    /**
     * Posts the command and payload and passes the response body string to callback.onSuccess, or
     * any failure to callback.onFailure. The payload is inserted by String.format as given, so an
     * empty payload yields a body such as command=getLWAState&payload=. A null callback is
     * accepted: the request is still sent, but the result is dropped and the response is not
     * logged.
     */
    public static void httppostASPRequest(String ip, String cmd, String payload, DeviceSettingActionCallback callback) {
        HttpRequestUtils httpRequest = EncryptedOkHttp.getInstance();
        // The URL ends with ? but carries no query; on this path the command and payload travel
        // only in the body.
        String request = String.format("https://%s/httpapi.asp?", ip);
        String body = String.format( "command=%s&payload=%s", cmd, payload);
        // The buffer outlives the request log line and is appended to in onSuccess, so the
        // response log line repeats the request text before the body.
        StringBuffer sb = new StringBuffer();
        sb.append("http body post ");
        sb.append(request);
        // keep the authorization code out of the log
        sb.append("setLWAAuthCode".equals(cmd) ? "command=" + cmd : body);
        LogsUtil.i("Device-Setting",sb.toString());
        // post receives the URL, the adapter below, null and the body string; the adapter turns
        // the client's result into calls on the caller's DeviceSettingActionCallback.
        httpRequest.post(request, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object results) {
                super.onSuccess(results);
                // A null result is turned into a failure by calling this adapter's own onFailure,
                // so the caller gets onFailure with an Exception whose message is err rather than
                // onSuccess with nothing.
                if (results == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // Only the body field of the OkHttpResponseItem is used, and it is forwarded
                // unchanged, so parsing the device's reply is left to each caller.
                OkHttpResponseItem response = (OkHttpResponseItem) results;
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                if (callback != null) {
                    // For setLWAAuthCode the request part of this line still omits the payload,
                    // because sb was built without it.
                    sb.append("        response = ");
                    sb.append(response.body);
                    LogsUtil.i("Device-Setting",sb.toString());
                    callback.onSuccess(response.body);
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        },null,body);
    }

    /**
     * GET variant that puts command and payload in the query string instead of a body. Whatever
     * JSON the payload holds appears after payload= exactly as formatted. Result handling matches
     * httppostASPRequest: a null result becomes an err failure, otherwise the body string goes to
     * the callback.
     */
    public static void httpget(String ip, String cmd, String payload, DeviceSettingActionCallback callback) {
        HttpRequestUtils httpRequest = EncryptedOkHttp.getInstance();
        String request = String.format("https://%s/httpapi.asp?command=%s&payload=%s", ip, cmd, payload);
        StringBuffer sb = new StringBuffer();
        sb.append("http body get ");
        sb.append(request);
        LogsUtil.i("Device-Setting",sb.toString());
        // No body argument is given, unlike post; everything the device receives is already in the
        // URL.
        httpRequest.get(request, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object results) {
                super.onSuccess(results);
                // Same null guard as the POST path, so a missing result reaches the caller through
                // onFailure.
                if (results == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) results;
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                // The response is logged after the request URL only when a callback exists; with a
                // null callback nothing further happens.
                if (callback != null) {
                    sb.append("      response = ");
                    sb.append(response.body);
                    LogsUtil.i("Device-Setting",sb.toString());
                    callback.onSuccess(response.body);
                }

            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Builds a URL with only command=..., so the device gets no payload parameter at all. POST
     * commands with an empty payload differ: they still send payload= in the body.
     */
    public static void httpgetCusCommandRequest(String ip, String cmd, DeviceSettingActionCallback callback) {//不带playload投参的指令，使用此方法
        HttpRequestUtils httpRequest = EncryptedOkHttp.getInstance();
        String request = String.format("https://%s/httpapi.asp?command=%s", ip, cmd);
        StringBuffer sb = new StringBuffer();
        sb.append("http body get ");
        sb.append(request);
        LogsUtil.i("Device-Setting",sb.toString());
        httpRequest.get(request, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object results) {
                super.onSuccess(results);
                // A missing result is reported as an err failure rather than passed to onSuccess.
                if (results == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) results;
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                if (callback != null) {
                    sb.append("      response = ");
                    sb.append(response.body);
                    LogsUtil.i("Device-Setting",sb.toString());
                    callback.onSuccess(response.body);
                }

            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }


    /**
     * Clear Wi-Fi history
     *
     * @param ip       host ip
     * @param playload request payload
     * @param callback
     */
    public static void makeDeviceDeleteWiFiHistory(String ip, String playload, DeviceSettingActionCallback callback) {
        // The payload string is posted unchanged; building its JSON is up to the caller.
        httppostASPRequest(ip,"deleteWifiHistory",playload,callback);
    }

    /**
     * Get Wi-Fi history
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetWiFiHistory(String ip, DeviceSettingActionCallback callback) {
        // Read with no arguments, so it uses the command-only GET path.
        httpgetCusCommandRequest(ip,"getWifiHistory",callback);
    }



    /**
     * Set Timezone and DST on/off
     *
     * @param ip
     * @param name
     * @param DST
     * @param callback
     */
    public static void makeDeviceSetSysSetting(String ip, String name, boolean DST, DeviceSettingActionCallback callback) {
        // A boolean formatted with %s becomes a quoted word: name UTC with DST true gives
        // {"timezone": {"name": "UTC","DST": "true"}}. The on/off setters further down send on or
        // off instead, so how a switch is spelled depends on the command.
        httppostASPRequest(ip,"setSysSetting",String.format("{\"timezone\": {\"name\": \"%s\",\"DST\": \"%s\"}}",name,DST),callback);
    }


    /**
     * Set wifi country code
     *
     * @param ip
     * @param countryCode
     * @param callback
     */
    public static void makeDeviceSetWifiCountryCode(String ip, String countryCode, DeviceSettingActionCallback callback) {
        // The country code is quoted as a JSON string: US gives {"country_code": "US"}.
        httppostASPRequest(ip,"setWifiCountryCode",String.format("{\"country_code\": \"%s\"}", countryCode),callback);
    }

    /**
     *  Smart Button Config
     * @param ip
     * @param playload
     * @param callback
     */
    public static void makeDeviceSetSmartBtnConfig(String ip, String playload, DeviceSettingActionCallback callback) {
        // Like the other payload-taking setters, the caller supplies the complete JSON text.
        httppostASPRequest(ip,"setSmartButtonConfig",playload,callback);
    }



    /**
     * Get Smart Button Config
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetSmartBtnConfig(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getSmartButtonConfig",callback);
    }

    /**
     * Trigger Smart Button
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceTriggerSmartBtn(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"triggerSmartButton",callback);
    }

    /**
     * request Device Ota
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceRequestDeviceOta(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"requestDeviceOta",callback);
    }

    /**
     * Set device calibration
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceSetCalibration(String ip, DeviceSettingActionCallback callback) {
        // A no-argument command sent by POST still carries an empty payload, producing the body
        // command=setCalibration&payload=.
        httppostASPRequest(ip,"setCalibration","",callback);
    }

    /**
     * Get calibration state
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetCalibrationState(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getCalibrationState",callback);
    }

    /**
     * Cancel calibration
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceCancelCalibration(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"cancelCalibration","",callback);
    }


    /**
     * Playback Demo Sound
     *
     * @param ip
     * @param callback
     */
    public static void makeDevicePlayDemoSound(String ip, DeviceSettingActionCallback callback) {

        httppostASPRequest(ip,"playDemoSound","",callback);
    }


    /**
     * Cancel Demo Sound
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceCancelDemoSound(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"cancelDemoSound","",callback);
    }



    /**
     * Get Atmos level
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetAtmosLevel(String ip, DeviceSettingActionCallback callback) {
        // Getters in this group use the command-only GET, while their matching setters POST a
        // payload.
        httpgetCusCommandRequest(ip,"getAtmosLevel",callback);
    }


    /**
     * Set Atmos level
     *
     * @param ip
     * @param playload
     * @param callback
     */
    public static void makeDeviceSetAtmosLevel(String ip, String playload, DeviceSettingActionCallback callback) {
        // The caller's preformatted JSON is posted as is under setAtmosLevel.
        httppostASPRequest(ip,"setAtmosLevel",playload,callback);
    }


    /**
     * Get Audio Sync
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetAudioSync(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getAudioSync",callback);
    }

    /**
     * Get EQ
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetEQ(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getEQ",callback);
    }

    public static void makeDeviceGetFeatureSupport(String ip,DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getFeatureSupport",callback);
    }

    /**
     * Entering and leaving Auracast are two separate commands, each posted with an empty payload.
     */
    public static void enterAuracast(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"enterAuracast","",callback);
    }

    public static void exitAuracast(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"exitAuracast","",callback);
    }
/**
     * Send controller command from App to device
     * @param ip
     * @param key_pressed
     * @param callback
     */
    public static void makeDeviceSendAppController(String ip,String key_pressed, DeviceSettingActionCallback callback){
        // key_pressed is quoted as a string: up gives {"key_pressed": "up"}.
        httppostASPRequest(ip,"sendAppController",String.format("{\"key_pressed\": \"%s\"}",key_pressed),callback);
    }
    /**
     * Set EQ via GET request
     * @param ip
     * @param playload
     * @param callback
     */
    private static void makeDeviceSetEQ(String ip, String playload, DeviceSettingActionCallback callback) {
        // Sends setEQ through the query-string GET path. makeDevicePostEQ below sends the same
        // command with the payload in a POST body.
        httpget(ip,"setEQ",playload,callback);
    }

  public static void makeDevicePostEQ(String ip, String playload, DeviceSettingActionCallback callback) {
        // Same setEQ command as the private variant above, but the payload travels in the body
        // rather than the URL.
        httppostASPRequest(ip,"setEQ",playload,callback);
    }

    /**
     * Set Audio Sync
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceSetAudioSync(String ip,int audio_sync, DeviceSettingActionCallback callback) {
        // The int is formatted with %s inside quotes, so 120 becomes {"audio_sync": "120"}, a
        // string rather than a JSON number.
        httppostASPRequest(ip,"setAudioSync",String.format("{\"audio_sync\": \"%s\"}",audio_sync),callback);
    }

    /**
     * Set Grant Permission
     * setC4aPermissionStatus
     *
     * @param ip
     * @param status
     * @param callback
     */
    public static void makeDeviceSetC4aPermissionStatus(String ip, String status, DeviceSettingActionCallback callback) {
        // status is quoted and passed through exactly as the caller words it; setChromecastOptIn
        // below treats opt_in the same way.
        httppostASPRequest(ip,"setC4aPermissionStatus",String.format("{\"status\": \"%s\"}", status),callback);
    }

    /**
     * Chrome-Cast opt-in/opt-out
     * setChromecastOptIn
     *
     * @param ip
     * @param opt_in
     * @param callback
     */
    public static void makeDeviceSetChromecastOptIn(String ip, String opt_in, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"setChromecastOptIn",String.format("{\"opt_in\": \"%s\"}", opt_in),callback);
    }


    /**
     * Get Chrome-Cast opt-in state
     * getChromecastOptIn
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetChromecastOptIn(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getChromecastOptIn",callback);
    }


    /**
     * Get Grant Permission
     * getC4aPermissionStatus
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetC4aPermissionStatus(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getC4aPermissionStatus",callback);
    }


    /**
     * Get rear speaker volume
     * getRearSpeakerVolume
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetRearSpeakerVolume(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getRearSpeakerVolume",callback);
    }


    /**
     * Set rear speaker volume
     * setRearSpeakerVolume
     *
     * @param ip
     * @param volume
     * @param callback
     */
    public static void makeDeviceSetRearSpeakerVolume(String ip, int volume, DeviceSettingActionCallback callback) {
        // %d inside quotes still yields a string field: volume 30 gives {"volume": "30"}.
        // setAuthStart, by contrast, leaves its number bare.
        httppostASPRequest(ip,"setRearSpeakerVolume",String.format("{\"volume\": \"%d\"}", volume),callback);
    }


    /**
     * Get device name
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetDeviceName(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getDeviceName",callback);
    }


    /**
     * Set device name
     *
     * @param ip
     * @param device_name
     * @param callback
     */
    public static void makeDeviceSetDeviceName(String ip, String device_name, DeviceSettingActionCallback callback) {

        String payload = String.format("{\"device_name\": %s}", GsonUtils.toJson(device_name).replace("&", "\\u0026"));
        httppostASPRequest(ip,"setDeviceName",payload,callback);
    }


    /**
     * rename Group
     *
     * @param ip
     * @param group_name
     * @param callback
     */
    public static void renameGroup(String ip, String group_name, DeviceSettingActionCallback callback) {
        // Same Gson quoting and & replacement as setDeviceName, applied to the group name under
        // the key name.
        httppostASPRequest(ip,"renameGroup",String.format("{\"name\": %s}", GsonUtils.toJson(group_name).replace("&", "\\u0026")),callback);
    }
    /**
     * Get AVS info
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetAvsInfo(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getAvsInfo",callback);
    }


    /**
     *Upload product log
     * @param ip
     * @param callback
     */

    public static void makeDeviceUploadProductLog(String ip, DeviceSettingActionCallback callback) {
        // Posted with an empty payload under the device command uploadDeviceLog.
        httppostASPRequest(ip,"uploadDeviceLog","",callback);
    }

    /**
     *Set debug mode
     * @param ip
     * @param debug_mode
     * @param callback
     */

    public static void makeDeviceEnableRemoteDebug(String ip, String debug_mode, DeviceSettingActionCallback callback) {
        // debug_mode is quoted and sent exactly as the caller supplies it.
        httppostASPRequest(ip,"setDebugMode",String.format("{\"debug_mode\": \"%s\"}", debug_mode),callback);
    }

    /**
     *Get debug mode
     * @param ip
     * @param callback
     */

    public static void makeDeviceGetRemoteDebug(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getDebugMode",callback);
    }


    /**
     * set Bluetooth Config
     * @param ip
     * @param automatic
     * @param callback
     */
    public static void makeDeviceSetBluetoothConfig(String ip, String automatic, DeviceSettingActionCallback callback) {
        // automatic is a String, so the caller picks its exact text; it is quoted in the payload.
        httppostASPRequest(ip,"setBluetoothConfig",String.format("{\"automatic\": \"%s\"}", automatic),callback);
    }


    /**
     * Get Bluetooth Config
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetBluetoothConfig(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getBluetoothConfig",callback);
    }



    /**
     * Get battery status
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetBatteryStatus(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getBatteryStatus",callback);

    }


    /**
     * Get the time left before the system shuts down
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceShutdownTimeSearch(String ip, DeviceSettingActionCallback callback) {
        // Sends getSleepTimer; reading the remaining time out of the reply is left to the
        // callback.
        httpgetCusCommandRequest(ip,"getSleepTimer",callback);
    }



    /**
     * Set Auth auth_cmd_start
     *
     * @param ip
     * @param timeout
     * @param callback
     */
    public static void makeDeviceSetAuthStart(String ip, int timeout, DeviceSettingActionCallback callback) {

        // timeout is written as a bare JSON number: 30 gives {"timeout":30}.
        httppostASPRequest(ip,"setAuthStart",String.format("{\"timeout\":%d}", timeout),callback);
    }


    /**
     * Cancel Auth auth_cmd_cancel
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceSetAuthCancel(String ip, DeviceSettingActionCallback callback) {
        // Cancelling uses the command-only GET, while the matching start is a POST with a payload.
        httpgetCusCommandRequest(ip,"setAuthCancel",callback);
    }

    /**
     * Set anchor indicate
     * setAnchorIndicate
     *
     * @param ip
     * @param timeout
     * @param callback
     */

    public static void setAnchorIndicate(String ip, int timeout, DeviceSettingActionCallback callback) {

        // Same bare-number timeout payload as setAuthStart, sent under setAnchorIndicate.
        httppostASPRequest(ip,"setAnchorIndicate",String.format("{\"timeout\":%d}", timeout),callback);
    }


    /**
     * Cancel anchor indicate
     * setAnchorCancel
     *
     * @param ip
     * @param callback
     */
    public static void setAnchorCancel(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"setAnchorCancel",callback);
    }


    /**
     * Get OTA access point
     *
     * @param ip
     * @param callback
     */
    public static void makeDeviceGetOTAAccessPoint(String ip, DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getOTAAccessPoint",callback);

    }


    /**
     * get device information
     *
     * @param ip
     * @param callback
     */
    public static void getDeviceInfo(String ip, final DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getDeviceInfo",callback);
    }

    /**
     * set GernalConfig
     *
     * @param ip
     * @param generalConfig
     * @param callback
     */
    public static void setGeneralConfig(String ip, final GeneralConfig generalConfig, DeviceSettingActionCallback callback) {
        // Starts with the two-field form {"type":"...","value":n}; value goes through %d, so it is
        // sent as a bare number.
        String payload = String.format("{\"type\":\"%s\",\"value\":%d}", generalConfig.getType(), generalConfig.getValue());
        // TextUtils.isEmpty treats both null and an empty string as no sub type. Otherwise the
        // payload is rebuilt with sub_type between type and value: type light, sub type mode,
        // value 2 gives {"type":"light","sub_type":"mode","value":2}.
        if (!TextUtils.isEmpty(generalConfig.getSubType()))
            payload = String.format("{\"type\":\"%s\",\"sub_type\":\"%s\",\"value\":%d}", generalConfig.getType(), generalConfig.getSubType(), generalConfig.getValue());
        httppostASPRequest(ip,"setGernalConfig",payload,callback);
    }

    /**
     * get GernalConfig
     *
     * @param ip
     * @param type
     * @param callback
     */
    public static void getGeneralConfig(String ip, String type, DeviceSettingActionCallback callback) {
        // Passing an empty string makes the overload below skip its sub_type branch, so the
        // payload holds only type.
        getGeneralConfig(ip, type, "", callback);
    }

    /**
     * get GernalConfig
     *
     * @param ip
     * @param type
     * @param subType
     * @param callback
     */
    public static void getGeneralConfig(String ip, String type, String subType, DeviceSettingActionCallback callback) {
        // Reading a config is a POST that names the type, unlike most getters here, which use GET
        // with no payload. A non-empty subType adds a sub_type field, e.g.
        // {"type":"light","sub_type":"mode"}.
        String payload = String.format("{\"type\":\"%s\"}", type);
        if (!TextUtils.isEmpty(subType))
            payload = String.format("{\"type\":\"%s\",\"sub_type\":\"%s\"}", type, subType);
        httppostASPRequest(ip,"getGernalConfig",payload,callback);
    }

    /**
     * set LightColorPicker
     *
     * @param ip
     * @param lcp
     * @param callback
     */
    public static void setLightColorPicker(String ip, final LightColorPicker lcp, DeviceSettingActionCallback callback) {
        // All four values are bare numbers: loop 1 with red 255, green 0, blue 0 gives
        // {"loop":1,"r":255,"g":0,"b":0 }, including the space before the closing brace.
        String payload = String.format("{\"loop\":%d,\"r\":%d,\"g\":%d,\"b\":%d }", lcp.getLoop(), lcp.getRed(), lcp.getGreen(), lcp.getBlue());
        httppostASPRequest(ip,"setLightColorPicker",payload,callback);
    }

    /**
     * get LightColorPicker
     *
     * @param ip
     * @param callback
     */
    public static void getLightColorPicker(String ip, DeviceSettingActionCallback callback) {
        // The read is done as a POST with an empty payload.
        httppostASPRequest(ip,"getLightColorPicker","",callback);
    }

    /**
     * play PartySound
     *
     * @param ip
     * @param callback
     */
    public static void playPartySound(String ip, int index, DeviceSettingActionCallback callback) {
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale is; index 3 gives
        // {"index":3}.
        String payload = String.format(java.util.Locale.ENGLISH, "{\"index\":%d}",index);

        httppostASPRequest(ip,"playPartySound",payload,callback);
    }


    /**
     * set DJEvent
     *
     * @param ip
     * @param set
     * @param callback
     */
    public static void setDjEvent(String ip, String set, DeviceSettingActionCallback callback) {
        // set is quoted as a string: x gives {"set": "x"}.
        String payload = String.format("{\"set\": \"%s\"}", set);
        httppostASPRequest(ip,"setDJEvent",payload,callback);
    }



    /**
     * set DJPad (old)
     *
     * @param ip
     * @param type
     * @param set1
     * @param set2
     * @param callback
     */
    public static void setDJPad(String ip, String type, String set1, String set2, String set3, DeviceSettingActionCallback callback) {
        // Flat DJ pad form: all four fields, including the three sets, are sent as quoted strings
        // in a fixed key order.
        String payload = String.format("{\"type\":\"%s\",\"set1\":\"%s\",\"set2\":\"%s\",\"set3\":\"%s\"}", type, set1, set2, set3);
        httppostASPRequest(ip,"setDJPad",payload,callback);
    }

    /**
     * set DJPad
     *
     * @param ip
     * @param djPad
     * @param callback
     */
    public static void setDJPad(String ip, final DJPad djPad, DeviceSettingActionCallback callback) {
        // cur_set is rendered by hand as numbers separated by a comma and space inside brackets:
        // [1, 4, 7] becomes the text [1, 4, 7], and an empty list becomes [].
        List<Integer> list = djPad.getCurSet();
        StringBuilder curSet = new StringBuilder();
        curSet.append("[");
        for (int i = 0; i < list.size(); i++) {
            curSet.append(list.get(i));
            if (i < list.size() - 1) {
                curSet.append(", ");
            }
        }
        curSet.append("]");
        String formatCurSet = curSet.toString();
        // customize_set is serialized by Gson and placed into the payload without quotes, so it
        // arrives as real JSON. cur_set, by contrast, is wrapped in quotes and arrives as a
        // string.
        String customizeSet = GsonUtils.toJson(djPad.getCustomizeSet());

        LogsUtil.d("DeviceCustomerSettingAction", "formatCurSet: " + formatCurSet);

        // With cur set [1, 2], the cur_set part reads "cur_set":"[1, 2]"; type and status are
        // inserted through %s, so their toString text is what is sent.
        String payload = String.format("{\"type\":\"%s\",\"status\":\"%s\",\"cur_set\":\"%s\",\"customize_set\":%s}", djPad.getType(), djPad.getStatus(), formatCurSet, customizeSet);
        LogsUtil.d("DeviceCustomerSettingAction", "payload: " + payload);

        // Both setDJPad overloads post to the same setDJPad command; only the shape of the payload
        // differs.
        httppostASPRequest(ip,"setDJPad",payload,callback);
    }

    /**
     * get DJPad
     *
     * @param ip
     * @param callback
     */
    public static void getDJPad(String ip, DeviceSettingActionCallback callback) {
        // Read through the command-only GET, unlike the POST setters above.
        httpgetCusCommandRequest(ip,"getDJPad",callback);
    }

    /**
     * Destroy Cast Group
     *
     * @param ip
     * @param callback
     */
    public static void destroyCastGroup(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"destroyCastGroup","",callback);
    }

    /**
     * get Cast Group Parameter
     *
     * @param ip
     * @param callback
     */
    public static void getGroupParameter(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getGroupParameter","",callback);
    }
    /**
     * set Cast Group
     *
     * @param ip
     * @param payload
     * @param callback
     */
    public static void setCastGroup(String ip, String payload, DeviceSettingActionCallback callback) {
        // The caller's payload is posted exactly as built.
        httppostASPRequest(ip,"setCastGroup",payload,callback);
    }

    /**
     * get Cast Group Info
     *
     * @param ip
     * @param callback
     */
    public static void getGroupInfo(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getGroupInfo","",callback);
    }

    /**
     * send Group Calibration
     *
     * @param ip
     * @param anchor 指定主音箱
     * @param callback
     */
    public static void groupCalibration(String ip, String anchor, DeviceSettingActionCallback callback) {
        // An empty or null anchor sends the empty JSON object {}, not the empty string that other
        // no-argument commands send; otherwise anchor A1 gives {"anchor": "A1"}.
        String param = "{}";
        if (!TextUtils.isEmpty(anchor)) {
            param = String.format("{\"anchor\": \"%s\"}",anchor);
        }

        httppostASPRequest(ip,"groupCalibration",param,callback);
    }

    /**
     * get Calibration Room State
     *
     * @param ip
     * @param callback
     */
    public static void getCalibrationRoomState(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getCalibrationRoomState","",callback);
    }

    /**
     * Skip DemoSound
     * @param ip
     * @param callback
     */
    public static void skipDemoSound(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"skipDemoSound","",callback);
    }


    /**
     * Stereo swap Left-Right Channel
     * 切换左右声道
     * @param ip
     * @param callback
     */
    public static void switchStereoChannel(String ip, DeviceSettingActionCallback callback) {
        // Posted with an empty payload; the device decides which channel becomes which.
        httppostASPRequest(ip,"switchStereoChannel","",callback);
    }


    public static void triggerCastLED(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"triggerCastLED","",callback);
    }

    public static void makeDeviceGetCustomerID(String ip,DeviceSettingActionCallback callback) {
        httpgetCusCommandRequest(ip,"getCustomerID",callback);
    }


    public static void makeDeviceSendCustomerID(String ip, String customerID, DeviceSettingActionCallback callback) {

        // acc_type is always guest; only customer_id varies.
        httppostASPRequest(ip,"setCustomerID",String.format("{\"customer_id\": \"%s\",\"acc_type\": \"guest\"}", customerID),callback);
    }


    /**
     * set VoiceRequest StartTone
     * @param ip
     * @param source
     * @param status
     * @param callback
     */
    public static void setVoiceRequestStartTone(String ip, String source,int status, DeviceSettingActionCallback callback) {
        // The int status is converted with String.valueOf and quoted: source s with status 1 gives
        // {"source": "s","status": "1"}.
        httppostASPRequest(ip,"setVoiceRequestStartTone",String.format("{\"source\": \"%s\",\"status\": \"%s\"}", source,String.valueOf(status)),callback);
    }

    public static void getVoiceRequestStartTone(String ip, String source, DeviceSettingActionCallback callback) {
        // The voice tone and language getters are POSTs carrying the source, so each reading is
        // for one source.
        httppostASPRequest(ip,"getVoiceRequestStartTone",String.format("{\"source\": \"%s\"}", source),callback);
    }

    public static void setVoiceRequestEndTone(String ip, String source,int status, DeviceSettingActionCallback callback) {
        // Same payload shape as the start tone setter, sent under setVoiceRequestEndTone.
        httppostASPRequest(ip,"setVoiceRequestEndTone",String.format("{\"source\": \"%s\",\"status\": \"%s\"}", source,String.valueOf(status)),callback);
    }

    public static void getVoiceRequestEndTone(String ip, String source, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getVoiceRequestEndTone",String.format("{\"source\": \"%s\"}", source),callback);
    }

    public static void setVoiceLanguage(String ip, String source,String locale, DeviceSettingActionCallback callback) {
        // source and locale are both sent as quoted strings.
        httppostASPRequest(ip,"setVoiceLanguage",String.format("{\"source\": \"%s\",\"locale\": \"%s\"}", source,locale),callback);
    }

    public static void getVoiceLanguage(String ip, String source, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getVoiceLanguage",String.format("{\"source\": \"%s\"}", source),callback);
    }

    public static void getSupportedVoiceLanguage(String ip, String source, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getSupportedVoiceLanguage",String.format("{\"source\": \"%s\"}", source),callback);
    }




    /**
     * Get the status of Amazon account.
     * @param ip
     * @param callback
     */

    public static void getLWAState(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getLWAState","",callback);
    }
    public static void setLWAAuthCode(String ip,String auth_code, String app_id, String uri, DeviceSettingActionCallback callback) {
        // This command name must equal the setLWAAuthCode check in httppostASPRequest. That check
        // keeps this payload, with authorization_code, client_id and redirect_uri, out of both the
        // request and response log lines.
        httppostASPRequest(ip,"setLWAAuthCode",String.format("{\"authorization_code\": \"%s\",\"client_id\": \"%s\",\"redirect_uri\": \"%s\"}",auth_code,app_id,uri),callback);
    }

    public static void requestLWALogout(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"requestLWALogout","",callback);
    }
    /**
     * Set auto power off timer
     * @param ip
     * @param timer
     * @param callback
     */
    public static void setAutoPowerOffTimer(String ip, int timer, DeviceSettingActionCallback callback) {
        // timer is a bare number: 60 gives {"timer":60}.
        httppostASPRequest(ip,"setAutoPowerOffTimer",String.format("{\"timer\":%d}", timer),callback);
    }

    public static void getAutoPowerOffTimer(String ip, DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getAutoPowerOffTimer","",callback);
    }

    public static void setFeedbackToneConfig(String ip,boolean status,DeviceSettingActionCallback callback) {
        // The boolean is mapped to on or off before quoting: true gives {"status": "on"}.
        // setBatterySavingMode, setSmartMode and setPersonalListeningMode use the same mapping.
        httppostASPRequest(ip,"setFeedbackToneConfig",String.format("{\"status\": \"%s\"}", status? "on" : "off"),callback);
    }

    public static void requestGoogleLogout(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"requestGoogleLogout","",callback);
    }

    public static void getFeedbackToneConfig(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getFeedbackToneConfig","",callback);
    }

    public static void setBatterySavingMode(String ip,boolean status,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"setBatterySavingMode",String.format("{\"status\": \"%s\"}", status? "on" : "off"),callback);
    }

    public static void getBatterySavingMode(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getBatterySavingMode","",callback);
    }


    public static void getProductUsage(String ip,DeviceSettingActionCallback callback){
        httppostASPRequest(ip,"getProductUsage","",callback);

    }

    /**
     * Preview a soundscape
     * @param ip
     * @param soundscape_id
     * @param duration
     * @param callback
     */
    public static void makeDevicePreviewSoundscape(String ip, int soundscape_id,  int duration, DeviceSettingActionCallback callback) {
        // Both numbers are bare: id 5 with duration 30 gives {"soundscape_id": 5,"duration": 30}.
        httppostASPRequest(ip,"previewSoundscape",String.format("{\"soundscape_id\": %d,\"duration\": %d}",soundscape_id,duration),callback);
    }
    public static void makeDeviceCancelSoundscape(String ip,  DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"cancelSoundscape","",callback);
    }

    public static void clearHistoryOneOSVersion(String ip,  DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"clearHistoryOneOSVersion","",callback);
    }

    public static void setSmartMode(String ip,boolean status,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"setSmartMode",String.format("{\"status\": \"%s\"}", status? "on" : "off"),callback);
    }

    public static void getSmartMode(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getSmartMode","",callback);
    }

    public static void getRearSpeakerStatus(String ip,DeviceSettingActionCallback callback) {
        // Unlike the nearby getters, which POST an empty payload, rear speaker status is fetched
        // with the command-only GET.
        httpgetCusCommandRequest(ip,"getRearSpeakerStatus",callback);
    }

    public static void setPersonalListeningMode(String ip,boolean status,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"setPersonalListeningMode",String.format("{\"status\": \"%s\"}", status? "on" : "off"),callback);
    }

    public static void getPersonalListeningMode(String ip,DeviceSettingActionCallback callback) {
        httppostASPRequest(ip,"getPersonalListeningMode","",callback);
    }

    /**
     * Put the device into IR learning mode
     * @param ip
     * @param callback
     */
    public static void setIRLearn(String ip,DeviceSettingActionCallback callback) {
        // IR learning is started with an empty-payload POST, and any reply reaches the callback as
        // the raw body.
        httppostASPRequest(ip,"setIRLearn","",callback);
    }
}
