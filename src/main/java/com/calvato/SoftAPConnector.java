/*
 * Hands the phone's current Wi-Fi network to a speaker. It records that network, switches the
 * phone to the speaker's open network and waits for a 10.10 address. It then sends the SSID and
 * password to the speaker by HTTP GET. Afterwards it restores the saved configuration and, if the
 * speaker accepted the command, waits for SoftApDeviceMatcher to see the speaker announce itself.
 * A SoftApItem built in startConnect carries state between these stages, and one abort flag stops
 * every polling loop.
 */
package com.calvato;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import com.calvato.searchdevice.SSDPSearchExecutor;
import com.galsaza.utils.wificonfig.Wifi;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoftAPConnector {

    private Context context;
    private WifiManager mWifiManager;

    /**
     * Codes passed to onSuccess: SPEAKER when the speaker accepted the command or was found again;
     * ROLLBACK when the phone got back to the router after the HTTP step failed or no 10.10
     * address appeared.
     */
    public final static int CONNECT_SUCCESS_TYPE_SPEAKER = 1;
    public final static int CONNECT_SUCCESS_TYPE_ROLLBACK = 2;
    public final static int CONNECT_TYPE_FAIL = 3;

    /**
     * Used to pick a speaker network from scan results only when no ScanResult was set.
     */
    private String WIFI_SSID_PREFIX = "";
    private ISoftApConnectListener softApConnectListener;
    private volatile boolean isConnecting = false;
    /**
     * The same instance is handed to SoftApDeviceMatcher, so abortConnect also ends its wait; each
     * loop checks it once per pass, after its current sleep.
     */
    private volatile AtomicBoolean mAtomAborted = new AtomicBoolean(false);

    /**
     * Replaced by each startConnect and read by later stages on other threads.
     */
    private SoftApItem mSoftApItem;
    private ScanResult scanResult;

    public SoftAPConnector(Context context) {
        this.context = context;
        mWifiManager = (WifiManager) (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    private synchronized void setAborted(boolean isAbort) {
        mAtomAborted.set(isAbort);
    }

    private boolean isAborted() {
        return mAtomAborted.get();
    }

    private synchronized void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    public synchronized void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    private ScanResult peekScanResult(String ssid) {
        return WifiScanUtils.peekoutScanResult(ssid, context);
    }

    /**
     * Only raises the flags; loops that see the abort return without calling the listener.
     */
    public void abortConnect() {
        setAborted(true);
        setConnecting(false);
    }

    /**
     * Runs on the calling thread through connectToSpeaker, sleeping for up to about 43 s, so it
     * must not be called on the UI thread. Each check fails and returns before the phone changes
     * network.
     */
    public void startConnect(String ap_ssid, String ap_pwd) {
        WifiInfo curWIFI = WifiScanUtils.getConnectedWifiInfo(context);
        String wifiIP = WifiScanUtils.getWifiIP(context);
        SoftApScanResult apResult = SoftApScanResult.convert(curWIFI);

        if (apResult == null) {
            logv("1、当前  ap 连接不存在");
            onConnectFailure("1、当前  ap 连接不存在");
            return;
        }
        // Read once into a local, so a later setScanResult does not change this attempt.
        ScanResult wifiScanResult = scanResult;
        String ssidPrefix = WIFI_SSID_PREFIX;
        if (wifiScanResult == null) {
            wifiScanResult = WifiScanUtils.getOneSpeakerWifi(context, ssidPrefix);
        }

        if (wifiScanResult == null) {
            logv("2、当前  wifi 连接不存在");
            onConnectFailure("2、当前  wifi 连接不存在");
            return;
        }

        if (wifiIP == null) {
            logv("2、当前  wifi 连接 IP 不存在");
            onConnectFailure("2、当前  wifi 连接 IP 不存在");
            return;
        }

        // Found by the caller's ap_ssid, not by the current connection; doRollbackConnection
        // reapplies it.
        WifiConfiguration rollbackApConfig = WifiScanUtils.getWifiConfigBySsid(context, ap_ssid);
        if (rollbackApConfig == null) {
            logv("2、当前  wifi 连接  WifiConfiguration 不存在");
            onConnectFailure("2、当前  wifi 连接 WifiConfiguration 不存在");
            return;
        }


        // apResult is stored by reference, so the password set afterwards still reaches the item
        // and sendHttpConnectAp.
        mSoftApItem = new SoftApItem();
        mSoftApItem.setScanAp(apResult);
        SoftApScanResult wfResult = SoftApScanResult.convert(wifiScanResult);
        mSoftApItem.setScanWf(wfResult);
        apResult.setPwd(ap_pwd);

        mSoftApItem.setRollbackApConfig(rollbackApConfig);
        mSoftApItem.setRollbackAPIP(wifiIP);


        connectToSpeaker();
    }


    /**
     * Polls for the speaker network address at most 41 times, one second apart, after a two-second
     * settle. On success it hands the HTTP command to a new thread and returns; on timeout it
     * rolls back without a search.
     */
    private void connectToSpeaker() {
        /*
         * 连接音箱设备的 AP 网络
         */
        writeToFile("开始连接音箱设备...");
        logv("connectToSpeaker...");

        // If the speaker SSID is no longer in the scan list, the attempt fails before the phone
        // leaves its current network.
        ScanResult sr = peekScanResult(mSoftApItem.getScanWf().getSsid());
        logv("------wifi---connect ok ---" + (sr == null));
        if (sr == null) {
            logv("3、当前  wifi 对应的 scanResult 连接不存在");
            onConnectFailure("3、当前  wifi scanResult 连接不存在");
            return;
        }

        //将网络切换到设备的AP网络上并配置网络参数
        final int networkId = Wifi.connectToWifiNoPwd(context, sr.SSID);
        Log.i("", "networkId: " + networkId);
        if (networkId == -1) {
            logv("错误，切换音箱网络失败");
            onConnectFailure("错误，切换音箱网络失败");
            return;
        }

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        /**
         * 获取音箱设备连接上 Wifi 网络后的 IP 地址，在限定次数内未能获取则视为连接失败并回退。
         */
        int rollbackCount = 40;
        //get ip ‘10.10’
        for (int times = 0; times <= rollbackCount; times++) {
            if (isAborted())
                return;
            String tmpIP = WifiScanUtils.getWifiIP(context);
            // Only a 10.10 address counts as having joined the speaker network; an address left
            // over from the previous network does not pass.
            if (tmpIP != null && tmpIP.startsWith("10.10")) {
                writeToFile("连接音箱设备设备成功，IP：" + tmpIP);
                SoftApScanResult scanAp = mSoftApItem.getScanAp();
                String ap_ssid = WifiScanUtils.trimQuotation(scanAp.getSsid());
                String ap_pwd = scanAp.getPwd();
                // devIP becomes the HTTP target, while apIP, the phone's router address from
                // startConnect, is sent as the rollback address.
                final String devIP = WifiScanUtils.getDhcpIP(context);//本地网关IP
                final String apIP = mSoftApItem.getRollbackAPIP();

                // The HTTP callbacks run on this worker thread, so rollback and the device search
                // continue there.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        final String ipRef = "10.10.10.254";
                        EasylinkStopProxy.stopEasylin(ipRef);
                        writeToFile("发送 HTTP-GET connect ap 指令...");
                        sendHttpConnectAp(devIP, ap_ssid, ap_pwd, apIP, new ISoftApConnectListener() {
                            @Override
                            public void onSuccess(int connType, String message) {
                                logv("4、------send http get connect ap success ---" + message);
                                Log.i("M_SEARCH", "SOFTAPCONNECTOR-sendHttpConnectAp-success...");
                                writeToFile("发送SSID和PWD给音箱去连接AP请求成功");
                                // Only the accepted path removes the temporary speaker
                                // configuration.
                                WifiScanUtils.removeWifiConfig(context, networkId);
                                // true makes rollback start the device search instead of reporting
                                // a rollback result.
                                doRollbackConnection("http ok", true);
                            }

                            @Override
                            public void onFailure(String message) {
                                logv("4、------send http get connect ap  failure ---" + message);
                                writeToFile("发送SSID和PWD给音箱去连接AP请求失败");
                                doRollbackConnection("http failure", false);
                            }
                        });
                    }
                };
                thread.start();
                return;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Reached after 41 polls without a 10.10 address.
        logv("获取不到音箱Wifi网络IP地址");
        writeToFile("连接音箱设备失败，原因：获取不到音箱Wifi网络IP地址");
        doRollbackConnection("http failure", false);
    }

    private BufferedWriter writer = null;

    /**
     * Opens the log file on external storage in append mode once and reuses the writer; if opening
     * throws, writer stays null and the next call tries again.
     */
    private void writeToFile(String info) {
        if (writer == null) {
            try {
                File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "muzo-test.txt");
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file, true));
                writer = new BufferedWriter(outputStreamWriter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String dateStr = formatter.format(new Date()) + " ";
        String contentStr = info + "\r\n";
    }

    /**
     * Polls up to 31 times. With no usable IP it waits 2 s. With an IP on another SSID it
     * reapplies the configuration and waits 5 s, so the worst case is about 155 s. Back on the
     * router, it either searches or reports a rollback result.
     */
    private void doRollbackConnection(final String message, boolean hasMSearch) {
        Log.e("CCC", "doRollbackConnection...");
        final WifiConfiguration rollbackApConfig = mSoftApItem.getRollbackApConfig();
        // Fetched again only for the comparison logged below.
        WifiConfiguration rollbackApConfig1 = WifiScanUtils.getWifiConfigBySsid(context, rollbackApConfig.SSID);
        logv("--------------------" + rollbackApConfig.SSID + "," + rollbackApConfig.networkId + " , " + rollbackApConfig1.SSID + "," + rollbackApConfig1.networkId + ",--------------------");
        logv("7、------wifi---connect ap fail,但是尝试通过WifiConfiguration重连" + message);
        WifiScanUtils.setWifi2Config(context, rollbackApConfig);
        int rollbackCount = 30;
        for (int times = 0; times <= rollbackCount; times++) {
            if (isAborted())
                return;
            String ip = WifiScanUtils.getWifiIP(context);
            Log.i("GET_WIFI_IP", "IP: " + ip + " MAC: " + mSoftApItem.getScanWf().getBssid());
            if (ip != null && !ip.startsWith("0")) {
                String currentSSID = WifiScanUtils.getConnectedWifiInfo(context).getSSID();
                // Both strings must use the same SSID form, including any quotes; a mismatch means
                // the phone joined another network.
                if (currentSSID.equals(rollbackApConfig.SSID)) {
                    WifiInfo wifiInfo = WifiScanUtils.getConnectedWifiInfo(context);
                    String log1 = "当前连接的WIFI：  SSID: " + wifiInfo.getSSID() + " BSSID: " + wifiInfo.getBSSID();
                    Log.i("doRollbackConnection", log1);
                    writeToFile(log1 + " hasMSearch: " + hasMSearch);
                    // hasMSearch is true only after the speaker accepted the HTTP command.
                    if (hasMSearch) {
                        doSearchDevice();
                    } else {
                        onConnectSuccess(CONNECT_SUCCESS_TYPE_ROLLBACK, ErrorSoftApCode.MSG_ROLLBACK_SUCCESS.toString());
                    }
                    return;
                } else {
                    Log.i("GET_WIFI_IP", "当前没有连回到路由器");
                    WifiScanUtils.setWifi2Config(context, rollbackApConfig);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        logv("获取不到路由器网络IP地址");
        onConnectFailure("获取不到路由器网络IP地址");
    }

    /**
     * Waits 3 s for the speaker to join the router, then starts the matcher on its own thread and
     * returns. The matcher's result is forwarded with its code, or as a timeout failure.
     */
    private void doSearchDevice() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        logv("6、------wifi---connect ap ok --- delayed 5 seconds to m-search");
        if (isAborted())
            return;

        // The matcher registers as an observer in its constructor, so announcements after this
        // line are not lost before execute.
        SoftApDeviceMatcher deviceMatcher = new SoftApDeviceMatcher(mAtomAborted, mSoftApItem.getScanWf(), context);
        deviceMatcher.setSoftApConnectListener(new ISoftApConnectListener() {
            @Override
            public void onSuccess(int code, String message) {
                logv("7、------wifi---connect finished--- device connected to ap");
                Log.i("M_SEARCH", "SOFTAPCONNECTOR SUCCESS...");
                onConnectSuccess(code, message);
            }

            @Override
            public void onFailure(String message) {
                logv("7、------wifi---connect finished--- device disconnected to ap");
                writeToFile("搜索设备超时");
                onConnectFailure(ErrorSoftApCode.ERROR5_SEARCH_DEVICE_TIMEOUT_FAILURE.toString() + " ," + message);
            }
        });
        deviceMatcher.execute();
    }


    /**
     * With no listener, results are dropped; these run on the caller, HTTP worker or matcher
     * thread.
     */
    private void onConnectFailure(String message) {
        if (softApConnectListener != null)
            softApConnectListener.onFailure(message);
    }

    private void onConnectSuccess(int type, String message) {
        if (softApConnectListener != null)
            softApConnectListener.onSuccess(type, message);
    }

    private static void logv(String msg) {
        LogAp.i(msg);
    }

    /**
     * Makes up to six GET attempts, since failTimes is checked at 0 to 5, with a 1.5 s pause after
     * each failure. Each attempt may spend 30 s connecting and 30 s reading.
     */
    private void sendHttpConnectAp(final String devIP, final String ssid, final String pwd, final String rollbackAPIP, final ISoftApConnectListener requestHandler) {
        /**
         * 连接音响设备到指定的 wifi 网络。
         * 向音箱设备发送 wlanConnectHideAp 指令，内容包括欲连接的 wifi 网络 SSID、密码 和 当前手机所连接的 AP 的 IP 地址。
         */
        String message = "wlanConnectHideApEx:" + WifiScanUtils.bytesToHexString(ssid.getBytes()) + ":" + WifiScanUtils.bytesToHexString(pwd.getBytes()) + ":" + rollbackAPIP;
        // SSID and password were hex-encoded from default-charset bytes, so ':' or spaces in them
        // cannot split the colon-separated fields.
        final String urlInfo = "http://" + devIP + "/httpapi.asp?command=" + message;
        logv("wlanConnectHideAp:" + devIP);
        String response = null;
        int failTimes = 0;
        int maxRetryTimes = 5;

        // 发送命令
        while (failTimes <= maxRetryTimes) {
            failTimes++;
            response = getResponseMsg(urlInfo);
            if (response != null)
                break;
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        logv("----sendHttpConnectAp  over ----" + (response == null));
        writeToFile("----sendHttpConnectAp  over ---- response is null: " + (response == null));
        if (requestHandler != null) {
            if (response == null)
                requestHandler.onFailure(" send http wlan connect ap failure");
            else
                requestHandler.onSuccess(CONNECT_SUCCESS_TYPE_SPEAKER, " send http wlan connect ap success");
        }
    }

    /**
     * Returns "OK" only for HTTP 200. Any other status, or any exception such as a timeout, gives
     * null, which counts as a failed attempt; the body is not read.
     */
    private String getResponseMsg(String urlInfo) {
        HttpURLConnection connection = null;
        String resultResponse = null;
        try {
            URL url = new URL(urlInfo);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            connection.connect();

            int resultCode = connection.getResponseCode();
            logv("CODE: " + resultCode);
            Log.i("RESPONSE_CODE", "CODE: " + resultCode);

            if (resultCode == 200) {
                resultResponse = "OK";
            }
        } catch (Exception e) {
            writeToFile("sendHttpConnectAp 发生异常，原因：" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
        }
        return resultResponse;
    }

    private boolean isConnecting() {
        return this.isConnecting;
    }

    public String getWIFI_SSID_PREFIX() {
        return WIFI_SSID_PREFIX;
    }

    public void setSoftApConnectListener(ISoftApConnectListener softApConnectListener) {
        this.softApConnectListener = softApConnectListener;
    }

    public void setWIFI_SSID_PREFIX(String WIFI_SSID_PREFIX) {
        this.WIFI_SSID_PREFIX = WIFI_SSID_PREFIX;
    }

    public void stopSSDPSearch() {

    }

    SSDPSearchExecutor ssdpSeachExecutor = null;

}
