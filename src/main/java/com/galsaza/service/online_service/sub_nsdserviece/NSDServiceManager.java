/*
 * Discovers network services of one DNS-SD type through NsdManager, resolves them one at a time
 * and passes resolved ones on for processing. Discovery runs only while both the app-state flag
 * and the Wi-Fi flag are set. Both start cleared, so nothing starts until runningForeGround. Found
 * services resolve through one shared listener, guarded by a busy flag and a pending queue. A loss
 * is confirmed later by a delayed main-thread message per service name; that message triggers
 * serviceLost, which may first try a TCP connection before removing the device.
 */
package com.galsaza.service.online_service.sub_nsdserviece;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.service.online_service.util.OnlineServiceInfoProcess;
import com.galsaza.utils.device.IPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class NSDServiceManager {

    private static NSDServiceManager instance;

    NsdManager nsdManager;

    NsdManager.DiscoveryListener nsdListener;

    NsdManager.ResolveListener resolveListener;

    /**
     * Passed to discoverServices and matched as a substring against resolved types; setServiceType
     * changes it for the next start.
     */
    String serviceType = "_jbl-product._tcp";

    /**
     * True while a resolve is running on resolveListener. Because that one listener object is
     * reused, only one resolve runs at a time, and later finds wait in pendingNsdServices.
     */
    AtomicBoolean resolveListenerBusy = new AtomicBoolean(false);

    ConcurrentLinkedQueue<NsdServiceInfo> pendingNsdServices = new ConcurrentLinkedQueue<>();

    final List<NsdServiceInfo> resolvedNsdServices = Collections.synchronizedList(new ArrayList<NsdServiceInfo>());

    /**
     * Parsed items by service name; serviceLost acts only when the name has an entry here, and it
     * removes the entry when it drops the device.
     */
    private Map<String, OnlineResolvedServiceInfoItem> resolvedInfoMap = Collections.synchronizedMap(new HashMap<String, OnlineResolvedServiceInfoItem>());

    private int APP_STATE = 0;    //0 background 1 foreground
    private int WIFI_CONNECT_STATE = 0;    //0 unavailable 1 availble

    private static final int APP_BACKGROUND = 0;
    private static final int APP_FOREGROUND = 1;

    private static final int WIFI_DISCONNECTED = 0;
    private static final int WIFI_CONNECTED = 1;

    //检查是否在线
    private Handler serviceHandler = new Handler(Looper.getMainLooper()) {
        // Each message uses the hash of the service name as its what, so removeMessages with that
        // hash cancels an earlier check for the same service. An arg1 of 1 makes serviceLost try a
        // TCP connection first; any other value, such as the 2 sent by clearDevices, removes the
        // device without trying.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.obj instanceof NsdServiceInfo) {
                NsdServiceInfo info = (NsdServiceInfo) msg.obj;
                boolean bPing = msg.arg1 == 1;
                serviceLost(info, bPing);
            }
        }
    };

    private NSDServiceManager() {

        // init resolve listener
        initializeResolveListener();
    }

    public static NSDServiceManager getInstance() {
        if (instance == null) {
            instance = new NSDServiceManager();
        }
        return instance;
    }


    /***
     * Discovery Listener
     */
    public void startNsdService() {

        // Both flags start at 0, so this returns until runningForeGround has set them.
        if(this.APP_STATE != APP_FOREGROUND) return;
        if (this.WIFI_CONNECT_STATE != WIFI_CONNECTED) return;

        LogsUtil.i("NSD-SERVICE", "NsdService start");

        // init start nsd listener
        initDiscoveryListener();

        // nsd manager
        nsdManager = (NsdManager) ZentaliaApplication.me.getApplicationContext().getSystemService(Context.NSD_SERVICE);

        // start NSD search service
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, nsdListener);
    }

    /***
     * Stop Discovery Listener
     */
    public void stopNsdService() {

        LogsUtil.i("NSD-SERVICE", "NsdService stop");
        // Nulling nsdManager makes later find and resolve callbacks skip resolving, because they
        // check it for null.
        if (nsdManager != null) {
            nsdManager.stopServiceDiscovery(nsdListener);
        }

        nsdManager = null;
        nsdListener = null;
    }


    /**
     * init start nsd listener
     */
    private void initDiscoveryListener() {

        this.nsdListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                LogsUtil.i("NSD-SERVICE", "onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                LogsUtil.i("NSD-SERVICE", "onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                if (nsdManager != null) {
                    nsdManager.stopServiceDiscovery(this);
                }
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
                LogsUtil.i("NSD-SERVICE", "onDiscoveryStarted->serviceType=" + serviceType);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                LogsUtil.i("NSD-SERVICE", "onDiscoveryStopped->serviceType=" + serviceType);
            }

            @Override
            public void onServiceFound(NsdServiceInfo nsdServiceInfo) {

                // Finds that arrive while the app is in the background are dropped, not queued.
                if(APP_STATE == APP_BACKGROUND) return;
                LogsUtil.i("NSD-SERVICE", "onServiceFound->NsdServiceInfo=" + nsdServiceInfo.toString());
                // Example: while nothing is resolving, the first find wins the flag and resolves
                // at once. A second find during that resolve is queued, and resolveNextInQueue
                // takes it when the first resolve ends.
                if (resolveListenerBusy.compareAndSet(false, true)) {
                    if(nsdManager != null) {
                        nsdManager.resolveService(nsdServiceInfo, resolveListener);
                    } else {
                        // Discovery was stopped in between, so the flag is released instead of
                        // staying set with no resolve to clear it.
                        resolveListenerBusy.set(false);
                    }
                } else {
                    pendingNsdServices.add(nsdServiceInfo);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
                // Drops every entry with the lost service's name from both the queue and the
                // resolved list. Only if something was dropped is a pinged removal check scheduled
                // 15 seconds later, replacing any earlier check for that name.
                boolean rmRolved = false;
                boolean rmPend = false;
                for (Iterator<NsdServiceInfo> iterator = pendingNsdServices.iterator(); iterator.hasNext(); ) {
                    NsdServiceInfo serviceInfo = iterator.next();
                    if (serviceInfo.getServiceName().equals(nsdServiceInfo.getServiceName())) {
                        iterator.remove();
                        rmPend = true;
                    }
                }

                synchronized (resolvedNsdServices) {
                    for (Iterator<NsdServiceInfo> iter = resolvedNsdServices.iterator(); iter.hasNext(); ) {
                        NsdServiceInfo serviceInfo = iter.next();
                        if (serviceInfo.getServiceName().equals(nsdServiceInfo.getServiceName())) {
                            iter.remove();
                            rmRolved = true;
                        }
                    }
                }

                if (rmPend || rmRolved) {
                    LogsUtil.i("NSD-SERVICE", "onServiceLost->NsdServiceInfo=" + (nsdServiceInfo != null ? nsdServiceInfo.toString() : ""));
                    serviceHandler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                    Message msg = serviceHandler.obtainMessage(nsdServiceInfo.getServiceName().hashCode());
                    msg.obj = nsdServiceInfo;
                    msg.arg1 = 1;
                    serviceHandler.sendMessageDelayed(msg, 15000);
                }
            }
        };
    }


    /**
     * confirm services
     */
    private void confirmServices() {

        // Gives each resolved service a pinged loss check in 15 seconds. The check is cancelled
        // only if that service resolves again before it fires.
        if(this.APP_STATE != APP_FOREGROUND) return;
        if (this.WIFI_CONNECT_STATE != WIFI_CONNECTED) return;

        if(resolvedNsdServices == null || resolvedNsdServices.size() <= 0) return;

        synchronized (resolvedNsdServices) {
            for(NsdServiceInfo info: resolvedNsdServices) {
                serviceHandler.removeMessages(info.getServiceName().hashCode());
                Message msg = serviceHandler.obtainMessage(info.getServiceName().hashCode());
                msg.obj = info;
                msg.arg1 = 1;
                serviceHandler.sendMessageDelayed(msg, 15000);
            }
        }
    }

    /**
     * init resolve service listener
     */
    private void initializeResolveListener() {
        this.resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
                LogsUtil.i("NSD-SERVICE", "onResolveFailed->NsdServiceInfo=" + nsdServiceInfo.toString() + ", errorCoe=" + errorCode);
                resolveNextInQueue();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
                // 加入服务列表
                resolvedNsdServices.add(nsdServiceInfo);

                // Every resolved service is recorded, but only those whose type contains
                // serviceType are parsed, stored by name and sent on. Removing the name's messages
                // cancels a loss check that was scheduled before the service came back.
                if (nsdServiceInfo.getServiceType().contains(serviceType)) {   //retrieve the service
                    OnlineResolvedServiceInfoItem aInfo = OnlineServiceInfoProcess.getInstance().parseJBLNSDServiceInfo(nsdServiceInfo);
                    LogsUtil.i("NSD-SERVICE", "onServiceResolved->NsdServiceInfo=" + aInfo.toString());
                    // send service resolved info
                    serviceHandler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                    resolvedInfoMap.put(aInfo.ServiceName, aInfo);
                    OnlineServiceInfoProcess.getInstance().sendRequest(aInfo);
                }

                // Runs after both success and failure, so the queue keeps moving and the busy flag
                // is released once the queue is empty.
                resolveNextInQueue();
            }
        };
    }

    /**
     * Schedules every resolved service for removal in 15 seconds with arg1 set to 2, so
     * serviceLost skips the TCP check. A later resolve of the same name cancels the removal.
     */
    public void clearDevices() {

        if(resolvedNsdServices == null || resolvedNsdServices.size() <= 0) return;

        synchronized (resolvedNsdServices) {
            for (NsdServiceInfo info : resolvedNsdServices) {
                serviceHandler.removeMessages(info.getServiceName().hashCode());
                Message msg = serviceHandler.obtainMessage(info.getServiceName().hashCode());
                msg.obj = info;
                msg.arg1 = 2;
                serviceHandler.sendMessageDelayed(msg, 15000);
            }
        }
    }


    /**
     * Called from the main-looper handler; the work moves to a new thread because the TCP check
     * blocks. A name with no parsed entry is ignored. If the connection succeeds, the entry stays;
     * otherwise, or when no ping was asked for, it is removed and its uuid is reported to the
     * browse listener when one is set. An IOException from the check is printed and the entry is
     * kept.
     */
    private void serviceLost(final NsdServiceInfo nsdInfo, final boolean bPing) {

        if(nsdInfo == null) return;
        final OnlineResolvedServiceInfoItem aInfo = this.resolvedInfoMap.get(nsdInfo.getServiceName());
        if(aInfo == null) return;

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    if (bPing) {
                        boolean connected = IPUtils.connectTCP(aInfo.host);
                        if (connected) {
                            LogsUtil.i("NSD-SERVICE", "serviceLost:connectTCP" + nsdInfo.getServiceName() + " tcp connected status=" + connected);
                            return;
                        }
                    }

                    LogsUtil.i("NSD-SERVICE", "serviceLost:" + nsdInfo.getServiceName());
                    resolvedInfoMap.remove(nsdInfo.getServiceName());
                    if(ZentaliaApplication.upnpBrowseListener!=null){
                        ZentaliaApplication.upnpBrowseListener.deviceRemove(aInfo.uuid);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Going to the background also clears the Wi-Fi flag. A later onWiFiAvailable sets that flag
     * again, but startNsdService still returns until runningForeGround.
     */
    public void runningBackGround() {

        if(this.APP_STATE == APP_BACKGROUND) return;

        this.APP_STATE = APP_BACKGROUND;
        this.WIFI_CONNECT_STATE = WIFI_DISCONNECTED;

        stopNsdService();
    }

    /**
     * Treats Wi-Fi as up when coming to the foreground. Loss checks are scheduled before discovery
     * restarts, so services that are still present can cancel them by resolving again.
     */
    public void runningForeGround() {
        if(this.APP_STATE == APP_FOREGROUND) return;

        this.APP_STATE = APP_FOREGROUND;
        this.WIFI_CONNECT_STATE = WIFI_CONNECTED;

        confirmServices();
        startNsdService();

    }

    /**
     * Each Wi-Fi callback acts only on a real change of its flag, so repeated notices do nothing.
     */
    public void onWiFiLost() {

        if(this.WIFI_CONNECT_STATE == WIFI_DISCONNECTED) return;

        //stop discover service
        this.WIFI_CONNECT_STATE = WIFI_DISCONNECTED;

        runningWiFiLost();
    }


    public void onWiFiAvailable() {

        if(this.WIFI_CONNECT_STATE == WIFI_CONNECTED) return;

        //start discover service
        this.WIFI_CONNECT_STATE = WIFI_CONNECTED;

        runningWiFiAvailable();
    }

    private void runningWiFiLost() {

        stopNsdService();

    }

    private void runningWiFiAvailable() {


        confirmServices();
        startNsdService();

    }

    private void resolveNextInQueue() {
        // Takes the next queued service while discovery runs. With none taken, the busy flag is
        // released so the next find resolves right away.
        NsdServiceInfo nextNsdService = nsdManager != null ? pendingNsdServices.poll() : null;
        if (nextNsdService != null) {
            if(nsdManager != null)
                nsdManager.resolveService(nextNsdService, resolveListener);
        } else {
            resolveListenerBusy.set(false);
        }
    }


    /**
     * Returns this, so the call can be chained after getInstance and before startNsdService.
     */
    public NSDServiceManager setServiceType(String serviceType) {

        this.serviceType = serviceType;
        return this;
    }
}
