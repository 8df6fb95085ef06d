/*
 * Looks up the scanned access point whose SSID matches a DeviceItem's ssidName and joins it
 * through the Wifi helper. The password is empty, stored, typed into a DlgUpnpPwd dialog, or
 * supplied by the caller. It then polls the live connection and reports to a listener. setWifi
 * calls the IConfigResultHandle from setConfigResultHandle unconditionally, so that handle must be
 * set first; testWifi and connectZentaLiaWifi use the optional ITestWifiConnectHandler. Polling
 * starts after a delay posted on this object's Handler and runs on a new thread, so connected and
 * disconnected results arrive on that thread.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.db.LocalWifiPwd;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.wificonfig.Wifi;
import com.galsaza.view.dlg.DlgUpnpPwd;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * <p>Description: 得到一个扫描到的热点Scanresult,尝试进行连接以获得连接结果返回<p>
 * <p>热点不存在时连接被拒绝<p>
 * 
 */
public class WifiConnector {

    /**
     * Listener for setWifi and for the password dialog's dismiss path.
     */
    IConfigResultHandle configResultHandle;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this object; that thread needs a Looper, as the Activity's main thread has.
     */
    Handler aphandler = new Handler();

    /**
     * When true, a secured network prompts for a password in a DlgUpnpPwd; when false, the
     * password saved in LocalWifiPwd for that SSID is used without asking.
     */
    boolean needPwdDlg = true;
    
    /**
     * connectRejected means no scan result matched. disconnected means polling never saw the
     * connection or the dialog was dismissed. connected means polling succeeded or the phone was
     * already joined.
     */
    public interface IConfigResultHandle {
        void connected(DeviceItem item);

        void disconnected(DeviceItem item);
        
        void connectRejected(DeviceItem item);
    }
    
    Activity activity;
    WifiManager wifiman;
    LocalWifiPwd pwdProxy;
    public WifiConnector(Activity act) {
        activity = act;
        wifiman = (WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        pwdProxy = new LocalWifiPwd(act);
    }

    /**
     * Static, so it needs no instance. It is true only when both SSIDs match after
     * makeSSIDNoneQuoted and the Wi-Fi NetworkInfo reports connected, so a matching SSID that is
     * still associating gives false.
     */
    public static boolean isConnected2SSID(Application app, String SSID) {
        WifiManager wifiManger = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManger.getConnectionInfo();
        if (wifiInfo != null){
            boolean isWifi = false;
            String ssid = ZentaliaApplication.makeSSIDNoneQuoted(wifiInfo.getSSID());
            String connSSID = ZentaliaApplication.makeSSIDNoneQuoted(SSID);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((ssid != null) && (ssid.equals(connSSID)) && (ni != null) && (ni.isConnected())) {
                isWifi = true;
            } else {
                isWifi = false;
            }
            LogsUtil.i("MUZO-UI", "makeMobileConnectAp---wifi info equals ssid ---" + isWifi+" ,当前连接的ssid= "+ssid+" 需要连接的目的 ssid = "+connSSID);
            return (isWifi);
        }
        return false;
    }
    
    /**
     * The results are read straight after startScan, so matching uses whatever list the manager
     * already holds. The first entry whose normalised SSID equals ssidName wins when several
     * access points share it, and null means no match or no list.
     */
    private ScanResult getRelativeScanResult(DeviceItem speaker) {
        
        wifiman.startScan();
        List<ScanResult> results = wifiman.getScanResults();
        ScanResult rst = null;
        if (results != null) {
            Iterator<ScanResult> iter = results.iterator();
            while (iter.hasNext()) {
                rst = iter.next();
                String wifiFromDev = ZentaliaApplication.makeSSIDNoneQuoted(rst.SSID);
                String inputApItemSSID = ZentaliaApplication.makeSSIDNoneQuoted(speaker.ssidName);
                if (wifiFromDev.equals(inputApItemSSID)) {
                    return rst;
                }
            }
        }
        
        return null;
    }
    
    public ScanResult getRelativeScanResult(String ssid) {
        
        wifiman.startScan();
        List<ScanResult> results = wifiman.getScanResults();
        ScanResult rst = null;
        if (results != null) {
            Iterator<ScanResult> iter = results.iterator();
            while (iter.hasNext()) {
                rst = iter.next();
                String wifiFromDev = ZentaliaApplication.makeSSIDNoneQuoted(rst.SSID);
                String inputApItemSSID = ZentaliaApplication.makeSSIDNoneQuoted(ssid);
                if (wifiFromDev.equals(inputApItemSSID)) {
                    return rst;
                }
            }
        }
        
        return null;
    }

    
    /**
     * Open only for "0" or "OPEN"; any other value goes down a password path where
     * Integer.parseInt reads it, so it must then be numeric.
     */
    private boolean isWifiNeedPwd(ScanResult scanRst) {
        String cap = Wifi.ConfigSec.getScanResultSecurity(scanRst);
        LogsUtil.i("MUZO-UI", "makeMobileReconnectDevice---start---has deviceitem--------" + cap);
        if (cap.equals("0") || cap.equals("OPEN"))
            return false;
        return true;
    }
    
    /**
     * A missing hotspot reports connectRejected at once on the calling thread. An open one is
     * joined with an empty password and security 0 and then polled. A secured one goes to
     * launchWifiConnecter.
     */
    public void setWifi(DeviceItem speaker) {
        
        ScanResult scanRst = getRelativeScanResult(speaker);
        if (null == scanRst) {//热点不存在
            ZentaliaApplication.me.showProgDlg(activity, false, null);
            configResultHandle.connectRejected(speaker);
            return;
        }
        
        if(!isWifiNeedPwd(scanRst)) {
            Wifi.connectToNewNetwork(activity, wifiman, scanRst, "", 0);
            checkResult(speaker, configResultHandle);
            return;
        }
        
        String cap = Wifi.ConfigSec.getScanResultSecurity(scanRst);
        launchWifiConnecter(activity, scanRst, cap, speaker, configResultHandle);
    }
    
    /**
     * Waits 12000 ms, then polls up to 20 times on a new thread, sleeping 600 ms after every check
     * including a successful one. The worst case is 12 s + 20 × 0.6 s = 24 s, and an immediate
     * success still reports after about 12.6 s.
     */
    private void checkResult(final DeviceItem speaker, final IConfigResultHandle loginSpeakerListener) {
        aphandler.postDelayed(new Runnable() {

            @Override
            public void run() {
              
                new Thread() {
                    @Override
                    public void run() {
                        boolean succ = false;
                        
                        for (int i=0; i<20; i++) {
                            succ = isMP2APConnected(speaker);
                            
                            
                            // An interrupt is only printed; polling goes on.
                            try {
                                sleep(600);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            
                            if (succ) {
                                break;
                            }
                        }
                        
                        ZentaliaApplication.me.showProgDlg(activity, false, null);
                        if (succ) {
                            loginSpeakerListener.connected(speaker);
                        }else {
                            loginSpeakerListener.disconnected(speaker);
                        }
                    }
                }.start();
                
            }
        }, 12000);
    }

    /**
     * Set while a password dialog is showing, so a second launchWifiConnecter call then shows no
     * dialog and reports nothing. It is cleared on dismiss or on an accepted password, but not
     * when a short password is refused.
     */
    volatile boolean isLaunchWifiConnecterFlag = false;
    
    /**
     * Called from the polling threads. It is true only when both normalised SSIDs are non-null and
     * equal and the Wi-Fi NetworkInfo is connected; the log prints both SSIDs and their lengths.
     */
    public boolean isMP2APConnected(DeviceItem apitem) {
        WifiInfo info = wifiman.getConnectionInfo();
        boolean isWifi = false;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (info == null) {
            LogsUtil.i("MUZO-UI", "makeMobileConnectAp---wifi info is null---");
            return isWifi;
        }else {
            String ssid = ZentaliaApplication.makeSSIDNoneQuoted(info.getSSID());
            
            String connSSID = ZentaliaApplication.makeSSIDNoneQuoted(apitem.ssidName);
            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((ssid != null) && (connSSID != null) && (ssid.equals(connSSID)) && (ni != null) && (ni.isConnected())) {
                isWifi = true;
            } else {
                isWifi = false;
            }
            LogsUtil.i("MUZO-UI", "makeMobileConnectAp---wifi info equals ssid ---" + ((ni != null) && ni.isConnected())+","+isWifi+" , "+ssid+" ,"+connSSID+", "+((ssid != null) && ssid.equals(connSSID))
                                                                                            +" ,"+(ssid == null ? "null" : String.valueOf(ssid.length()))+">= ? "+(connSSID == null ? "null" : String.valueOf(connSSID.length())));
            
            
            return isWifi;
        }
    }
    
    /**
     * If the phone is already on the device's SSID it reports connected without joining. Otherwise
     * needPwdDlg picks the dialog or the stored password, and a confirmed dialog or the
     * stored-password path ends in checkResult.
     */
    private void launchWifiConnecter(final Activity activity, final ScanResult selectedWifi,
            final String cap, final DeviceItem speaker, final IConfigResultHandle configWifiListener) {
        
        boolean connected = isMP2APConnected(speaker);
        if (!connected) {
            
            if (needPwdDlg) {
                if (!isLaunchWifiConnecterFlag)
                {
                    isLaunchWifiConnecterFlag = true;
                    
                    // Read and written under the scan result's raw SSID, not ssidName, so both
                    // sides use the same key.
                    String pwd = pwdProxy.readPwd(selectedWifi.SSID);
                    final DlgUpnpPwd updlg = new DlgUpnpPwd(activity, pwd, speaker.ssidName);
                    updlg.setPasswordCallback(new DlgUpnpPwd.IPasswordCallback() {
                        
                        // Reports through the null-checked configResultHandle field, not the
                        // configWifiListener argument; from setWifi both are the same object.
                        @Override
                        public void doAlertDismiss() {
                            updlg.dismiss();
                            isLaunchWifiConnecterFlag = false;
                            ZentaliaApplication.me.showProgDlg(activity, false, null);
                            
                            if (configResultHandle != null)
                                configResultHandle.disconnected(speaker);
                        }
                        
                        @Override
                        public void doAlertConfirm(boolean isHtmlReg, String string) {
                            // Under 5 characters, including null or empty, the password is refused
                            // with a toast and the dialog stays open: "abcd" is refused, "abcde"
                            // goes on.
                            if ((string == null) || (string.length() == 0) || (string.length() < 5)) {
                                ZentaliaApplication.me.toastMessage(activity, true, SkinResourcesUtils.getString("adddevice_Password_length_needs_to_be_at_least_5_characters"));
                                return;
                            }
    
                            updlg.dismiss();
                            isLaunchWifiConnecterFlag = false;
                            
                            // The flag only decides whether the password is saved; checkResult
                            // runs either way and decides what the listener hears.
                            boolean succ = Wifi.connectToNewNetwork(activity, wifiman, selectedWifi, string, Integer.parseInt(cap));
                            System.out.println(succ);
    
                            if (succ) {
                                pwdProxy.writePwd(selectedWifi.SSID, string);
                            }
                            
                            checkResult(speaker, configWifiListener);
                        }
                    });
                    updlg.show();
                }
            
            } else {
                // The stored password is reused as is and written back only when the connect call
                // returns true.
                String pwd = pwdProxy.readPwd(selectedWifi.SSID);

                LogsUtil.i("DIRECT-LINK", "security: " + cap);
                
                boolean succ = Wifi.connectToNewNetwork(activity, wifiman, selectedWifi, pwd, Integer.parseInt(cap));
                System.out.println(succ);

                if (succ) {
                    pwdProxy.writePwd(selectedWifi.SSID, pwd);
                }
                            
                checkResult(speaker, configWifiListener);
            }
        }else {
            // Already connected: nothing is joined and the listener hears connected on the calling
            // thread.
            ZentaliaApplication.me.showProgDlg(activity, false, null);
            configWifiListener.connected(speaker);
        }
    }
    
    private ITestWifiConnectHandler testWifiConnectHandler;
    
    /**
     * connected also receives the password tried, null when the attempt came from
     * connectZentaLiaWifi.
     */
    public interface ITestWifiConnectHandler {
        void connected(DeviceItem item, String password);

        void disconnected(DeviceItem item);
        
        void connectRejected(DeviceItem item);
    }
    

    /**
     * Like setWifi but with the caller's password: no dialog, no LocalWifiPwd access, and shorter
     * polling. An open network ignores the password for joining but still passes it to connected.
     */
    public void testWifi(DeviceItem speaker, String password) {
        
        ScanResult scanRst = getRelativeScanResult(speaker);
        if (null == scanRst) {//热点不存在
            ZentaliaApplication.me.showProgDlg(activity, false, null);
            if (testWifiConnectHandler != null) {
                testWifiConnectHandler.connectRejected(speaker);
            }
            return;
        }
        
        if(!isWifiNeedPwd(scanRst)) {
            Wifi.connectToNewNetwork(activity, wifiman, scanRst, "", 0);
        } else {
            String cap = Wifi.ConfigSec.getScanResultSecurity(scanRst);
            LogsUtil.i("DIRECT-LINK", "security: " + cap);
            
            Wifi.connectToNewNetwork(activity, wifiman, scanRst, password, Integer.parseInt(cap));
        }
        
        checkIsConnected(speaker, testWifiConnectHandler, password);
    }
   
    /**
     * Waits 5000 ms, then polls up to 20 times 500 ms apart, about 15 s worst case. With no
     * handler the result is dropped, and no showProgDlg call is made.
     */
    private void checkIsConnected(final DeviceItem speaker, final ITestWifiConnectHandler handler, final String password) {
        
        aphandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                
                new Thread() {
                    @Override
                    public void run() {
                        boolean succ = false;
                        
                        for (int i=0; i<20; i++) {
                            succ = isMP2APConnected(speaker);
                            
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            
                            if (succ) {
                                break;
                            }
                        }
                        
                        if (null == handler) {
                            return;
                        }
                        
                        if (succ) {
                            handler.connected(speaker, password);
                        }else {
                            handler.disconnected(speaker);
                        }
                    }
                }.start();
                
            }
        }, 5000);
    }
    
    private WifiAdmin wifiAdmin = null;
    
    /**
     * Skips the scan lookup: WifiAdmin connects by ssidName, then checkIsConnected reports with a
     * null password.
     */
    public void connectZentaLiaWifi(DeviceItem speaker) {
        if (speaker == null) {
            return;
        }
        
        if (null == wifiAdmin) {
            wifiAdmin = new WifiAdmin(activity);
        }
        
        wifiAdmin.connectConfiguratedWifi(speaker.ssidName);
        checkIsConnected(speaker, testWifiConnectHandler, null);
    }
    
    public void setConfigResultHandle(IConfigResultHandle configResultHandle) {
        this.configResultHandle = configResultHandle;
    }

    /**
     * Read on each launchWifiConnecter call, so a dialog already showing is unaffected.
     */
    public void setNeedPwdDlg(boolean needPwdDlg) {
        this.needPwdDlg = needPwdDlg;
    }

    public void setTestWifiConnectHandler(ITestWifiConnectHandler testWifiConnectHandler) {
        this.testWifiConnectHandler = testWifiConnectHandler;
    }
}
