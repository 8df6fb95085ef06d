/*
 * Builds device HTTP commands that put a device onto a Wi-Fi network or read its connection state,
 * and sends them asynchronously through the per-device HttpRequestUtils. connectAp and
 * connectHiddenNetwork join a scanned or hidden access point with a hex-coded password, which
 * connectAp may AES-encrypt first. The connect overloads copy another device's ssid, channel and
 * key so that a device, or a slave named inside the command, joins that network. Commands are
 * colon-separated strings placed into URLs by DeviceActionConstants. The connect overloads only
 * log their outcome, while the other methods pass results to the caller's callback.
 */
package com.galsaza.action;

import android.text.TextUtils;

import com.galsaza.action.deviceaction.DeviceActionConstants;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.AutoTrackKit;
import com.galsaza.utils.AesCBC;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.List;

public class ApcliConfigAction {


    private static boolean bRetry = true;

    /**
     * connect to ap <br>
     * param: <br>
     * setWifiNetwork:ssid=...:pass=hex-code:auth=...:encry=...:identify=
     * <br>
     * The password is sent hex-coded; on security 3 devices it is AES encrypted first.
     */
    public static void connectAp(DeviceItem item, ApScanItem apitem, String pwd, final IOkHttpRequestCallback requestHandler) {
        String ssid = apitem.SSID;
        String ch = "0";
        if (apitem.Channel != -1) {
            ch = apitem.Channel + "";
        }

        String pswd;
        String endcryMode = "NONE";
        String authMode = "OPEN";
        // An Encry of NONE sends an empty password with OPEN auth; anything else takes the scan's
        // auth and encryption and hex-codes the password bytes, e.g. "ab" becomes 6162.
        // apitem.Encry must be non-null here.
        if (apitem.Encry.equals("NONE")) {
            pswd = "";
        } else {
            authMode = apitem.Auth;
            endcryMode = apitem.Encry;
            pswd = ByteIntConverter.bytesToHexString(pwd.getBytes());
        }

        boolean ssl = false;

        // The https 2.0 with security 3.0 case is tested first so it wins over isSecurity3 and
        // keeps the password unencrypted; encryption is only tried when there is a password to
        // send.
        if ((!TextUtils.isEmpty(pswd) && null != item && null != item.devStatus && "https 2.0".equalsIgnoreCase(item.devStatus.security)) && "3.0".equals(item.devStatus.security_version)) {
            ssl = false;
        } else if (!TextUtils.isEmpty(pswd) && null != item && null != item.devStatus && item.devStatus.isSecurity3) {
            ssl = true;
        }
        if (ssl) {
            // The IV is the first 16 characters of the device uuid, which must be at least that
            // long; this substring is outside the try, so a shorter uuid throws to the caller.
            String iv = item.devStatus.uuid.substring(0, 16);
            try {
                pswd = AesCBC.encrypt(pswd, "", iv, "");
                // Line breaks are stripped from the encrypted text before it is hex-coded again
                // and uppercased, so the device receives hex of the encrypted hex password.
                pswd = pswd.replace("\n", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            pswd = ByteIntConverter.bytesToHexString(pswd.getBytes()).toUpperCase();
        }

        // Unlike the connect overloads, the ssid goes in as plain text rather than hex, and
        // identify is left empty.
        String param = "setWifiNetwork:ssid=" + ssid + ":pass=" + pswd + ":auth=" + authMode + ":encry=" + endcryMode + ":identify=";
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(item);
        String url = DeviceActionConstants.wlanConnectApExUrl(item, param);
        LogsUtil.i("DirectConnect", "connectAp:" + url);
        // The request is asynchronous; requestHandler receives the outcome later.
        requestUtils.get(OkHttpDataUtil.getHeaders(), url, requestHandler);

        // UPDATE duration：FOR SETWIFINETWORK:
        AutoTrackKit.geInstance().updateDuration();
    }

    public static void connectHiddenNetwork(DeviceItem item, ApScanItem apitem, String pwd, final IOkHttpRequestCallback requestHandler) {
        String pswd;
        String ssid = apitem.SSID;

        // The password segment is appended only for a non-empty pwd, giving
        // wlanConnectHideApEx:ssid for an open network and wlanConnectHideApEx:ssid:hexpwd
        // otherwise; the URL comes from the same builder as connectAp.
        String param = "wlanConnectHideApEx:" + ssid;
        if (!TextUtils.isEmpty(pwd)) {
            pswd = ByteIntConverter.bytesToHexString(pwd.getBytes());
            param = param + ":" + pswd;
        }

        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(item);
        String url = DeviceActionConstants.wlanConnectApExUrl(item, param);
        LogsUtil.i("DIRECT-LINK", "connectHiddenNetwork:" + item.IP);
        requestUtils.get(OkHttpDataUtil.getHeaders(), url, requestHandler);
        // As in connectAp, this runs as soon as the request is queued, not when it completes.
        AutoTrackKit.geInstance().updateDuration();
    }

    /**
     * @para：ssid、channel、securemode、psk
     * ConnectMasterAp:ssid=hex_ssid:ch=...:auth=OPEN:encry=NONE:pwd=hex_pwd:chext=0
     * <p>
     * pDevItem是掉用命令对象,需要连接的设备
     * pMasterItem用于查询目标设备的ssid信息
     */
    public static void connect(DeviceItem pDevItem, DeviceItem pMasterItem) {
        // All network details come from pMasterItem's status while the command goes to pDevItem;
        // ssid and psk must be non-null because getBytes is called on both.
        DeviceProperty devStatus = pMasterItem.devStatus;
        String masterIP = pDevItem.IP;
        String ssid = devStatus.ssid;
        String ch = devStatus.WifiChannel;
        String securemode = devStatus.securemode;
        String pswd = devStatus.psk;
        boolean bSupportEncrypt = false;
        // Either securemode "1" or a non-empty psk selects WPA2PSK with AES; only when neither
        // holds is the network sent as OPEN/NONE.
        if (TextUtils.equals(securemode, "1") || !TextUtils.isEmpty(pswd)) {
            bSupportEncrypt = true;
        }

        String authMode = bSupportEncrypt ? "WPA2PSK" : "OPEN";
        String endcryMode = bSupportEncrypt ? "AES" : "NONE";
        // Both values are sent as uppercase hex, e.g. ssid "ab" becomes 6162; an empty psk gives
        // an empty pwd field.
        pswd = ByteIntConverter.bytesToHexString(pswd.getBytes()).toUpperCase();
        ssid = ByteIntConverter.bytesToHexString(ssid.getBytes()).toUpperCase();

        String param = "ConnectMasterAp:" + "ssid=" + ssid + ":ch=" + ch + ":auth=" + authMode + ":encry=" + endcryMode + ":pwd=" + pswd + ":chext=0";

        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(pDevItem);
        String url = DeviceActionConstants.ConnectMasterApUrl(pDevItem, param);
        LogsUtil.i("MUZO-UI", "connect ConnectMasterAp:" + url);
        // The callback only logs, so the caller receives no result from this request.
        requestUtils.get(OkHttpDataUtil.getHeaders(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                LogsUtil.i("MUZO-UI", "connect ConnectMasterAp: OK");
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogsUtil.i("MUZO-UI", "connect ConnectMasterAp: Fail: " + e.getLocalizedMessage());
            }
        });
    }


    public static void master_join_start(DeviceItem pDevItem, IOkHttpRequestCallback requestHandler) {
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(pDevItem);
        String url = DeviceActionConstants.getMasterJoinStartUrl(pDevItem);
        requestUtils.get(OkHttpDataUtil.getHeaders(), url, requestHandler);
    }

    /**
     * @para：ssid、channel、securemode、psk
     * <p>
     * pDevItem是掉用命令对象,
     * pSlaveItem是需要连接的设备
     */
    public static void connect(DeviceItem pSlaveItem, DeviceItem pDevItem, DeviceItem pMasterItem) {

        String masterIP = pDevItem.IP;
        String slaveIP = pSlaveItem.IP;

        DeviceProperty devStatus = pMasterItem.devStatus;
        String ssid = devStatus.ssid;
        String ch = devStatus.WifiChannel;
        String securemode = devStatus.securemode;
        String pswd = devStatus.psk;
        boolean bSupportEncrypt = false;
        if (TextUtils.equals(securemode, "1") || !TextUtils.isEmpty(pswd)) {
            bSupportEncrypt = true;
        }
        String authMode = bSupportEncrypt ? "WPA2PSK" : "OPEN";
        String endcryMode = bSupportEncrypt ? "AES" : "NONE";
        // Here the password and ssid hex are not uppercased, unlike the two-argument connect.
        pswd = ByteIntConverter.bytesToHexString(pswd.getBytes());

        // The command is addressed to pDevItem and names slaveIP inside it; chext is 1 here
        // against 0 in the two-argument form.
        String param = "multiroom:ConnnectAP:" + slaveIP + ":ConnectMasterAp:" + "ssid=" +
                ByteIntConverter.bytesToHexString(ssid.getBytes()) + ":ch=" + ch + ":auth=" + authMode + ":encry=" +
                endcryMode + ":pwd=" + pswd + ":chext=1";

        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(pDevItem);
        String url = DeviceActionConstants.ConnnectAPUrl(pDevItem, param);
        LogsUtil.i("MUZO-UI", "connect multiroom:ConnnectAP " + url);
        requestUtils.get(OkHttpDataUtil.getHeaders(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                LogsUtil.i("MUZO-UI", "connect multiroom:ConnnectAP Success");
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogsUtil.i("MUZO-UI", "connect multiroom:ConnnectAP Fail: " + e.getLocalizedMessage());
            }
        });
    }

    public static void getConnectState(String devIP, final IOkHttpRequestCallback requestHandler) {
        if (null == devIP) return;
        // This overload builds a plain http URL from the raw IP and uses the shared OkHttpUtils
        // instance instead of a per-device HttpRequestUtils; a null IP returns without ever
        // calling requestHandler.
        String url = String.format("http://%s/httpapi.asp?command=wlanGetConnectState", devIP);
        LogsUtil.i("MUZO-UI", "getConnectState url " + url);
        List<HttpRequestUtils.Param> headers = OkHttpDataUtil.getHeaders();
        OkHttpUtils.getInstance().get(headers, url, requestHandler);
    }

    public static void getConnectState(DeviceItem pDevItem, final IOkHttpRequestCallback requestHandler) {
        // A null device returns silently, so requestHandler is never invoked and the caller gets
        // no callback.
        if (null == pDevItem) return;
        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(pDevItem);
        String url = DeviceActionConstants.getConnectStateUrl(pDevItem);
        LogsUtil.i("MUZO-UI", "getConnectState url " + url);
        requestUtils.get(OkHttpDataUtil.getHeaders(), url, requestHandler);
    }
}
