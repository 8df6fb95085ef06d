/*
 * Wraps a SoftAPConnector and relays its success and failure results to one IProvisionCallback.
 * startProvision reads the SSID of the network the phone is on and hands it, with the password, to
 * the connector, and stopProvision asks the connector to abort. The prefix and scan-result setters
 * pass straight through to the same connector.
 */
package com.calvato;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class ProvisionSoftApConnector  {
    IProvisionCallback provisionCallback;
    SoftAPConnector softApConnector;
    Context context;

    public ProvisionSoftApConnector(Context context) {
        this.context = context;
        softApConnector = new SoftAPConnector(context);
        // The listener reads provisionCallback at call time, so the callback may be set before or
        // after construction; while it is null, results are dropped.
        softApConnector.setSoftApConnectListener(new ISoftApConnectListener() {
            @Override
            public void onSuccess(int connectMode,String devicejson) {
                Log.i("M_SEARCH", "ProvisionSoftAP-success...");
                if (provisionCallback != null) {
                    provisionCallback.success(connectMode,devicejson);
                }
            }

            @Override
            public void onFailure(String msgFailure) {
                if (provisionCallback != null) {
                    provisionCallback.fail(msgFailure);
                }
            }
        });
    }

    public void startProvision(String ap_ssid, String ap_pwd) {
        String ssid ;
        // If the Wi-Fi service or the connection info throws, provisioning returns without
        // starting and without calling the callback.
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            ssid = WifiScanUtils.trimQuotation(info.getSSID());
        } catch (Exception e) {
            return;
        }

        if(null != softApConnector){
            softApConnector.startConnect(ssid, ap_pwd);
        }

    }

    public void setSpeakerPrefix(String wifiPrefix){
        if(null != softApConnector){
            softApConnector.setWIFI_SSID_PREFIX(wifiPrefix);
        }
    }

    public String getSpeakerPrefix(){
        if(null != softApConnector){
            return softApConnector.getWIFI_SSID_PREFIX();
        }else {
            return null;
        }
    }

    public void setSpeakerSSID(ScanResult scanResult){
        if(null != softApConnector){
            softApConnector.setScanResult(scanResult);
        }
    }

    public void stopProvision() {
        if(null != softApConnector){
            softApConnector.abortConnect();
        }
    }

    /**
     * Replaces any earlier callback; passing null silences later results.
     */
    public void setProvisionCallback(IProvisionCallback provisionCallback) {
        this.provisionCallback = provisionCallback;
    }
}
