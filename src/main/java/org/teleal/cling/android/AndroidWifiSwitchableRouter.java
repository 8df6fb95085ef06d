/*
 * Starts and stops the UPnP router according to two conditions: the app process is in the
 * foreground and a Wi-Fi network is available. A process lifecycle observer tracks the foreground
 * state and keeps the Wi-Fi callback registered only while the process is started. The callback
 * records connectivity, starts the router when both conditions hold, and schedules a router search
 * and a gateway ping on RxJava timers. Going to the background or losing Wi-Fi disables the router
 * and tells the SSDP helper, which must already be set on the device manager singleton.
 */
package org.teleal.cling.android;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.braretro.LPDeviceManager;
import org.teleal.cling.UpnpServiceConfiguration;
import org.teleal.cling.protocol.ProtocolFactory;
import org.teleal.cling.transport.SwitchableRouterImpl;
import org.teleal.cling.transport.spi.InitializationException;
import org.ellelia.LogsUpnpSearchUtil;

public class AndroidWifiSwitchableRouter extends SwitchableRouterImpl {

    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private String preSSID = null;
    private boolean removeDevice = false;

    private Timer removeTimer = null;
    /**
     * Holds every pending timer. startRouter clears it, which cancels any timer not yet fired,
     * such as a pending disable from going to the background.
     */
    CompositeDisposable mDisposable = new CompositeDisposable();
    private NetworkRequest networkRequest;

    boolean hasArpScan = false;
    boolean wifiConnected = false;

    /**
     * Static, so it is shared by every instance. It is set to true when the listener is installed
     * and then follows the process start and stop events.
     */
    public static boolean foreground = false;

    public AndroidWifiSwitchableRouter(UpnpServiceConfiguration configuration,
                                       ProtocolFactory protocolFactory,
                                       WifiManager wifiManager, ConnectivityManager connectivityManager) {
        super(configuration, protocolFactory);

        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;

        networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();

        initListener();
    }

    public void initListener() {
        foreground = true;
        androidx.lifecycle.Lifecycle applifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // An observer added while the process is already started is brought up to that state, so
        // ON_START and the Wi-Fi registration can run straight away.
        applifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onAppForeground() {
                foreground = true;
                LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppForeGround();
                connectivityManager.registerNetworkCallback(networkRequest, wifiCallback);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onAppBackground() {
                foreground = false;
                LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppBackground();
                connectivityManager.unregisterNetworkCallback(wifiCallback);
                // Disable runs 10 ms later on an io thread rather than in the lifecycle callback,
                // because it takes the write lock and may wait for it.
                mDisposable.add(Flowable.timer(10, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(aLong -> disable()));
            }
        });
    }

    final ConnectivityManager.NetworkCallback wifiCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            String ip = NetworkUtils.getIpAddressByWifi();
            String gatewayIP = NetworkUtils.getGatewayByWifi();
            String ssid = NetworkUtils.getSSID();

            String ipInfo = "SSID=" + ssid + ", IP=" + ip + ", gatewayIP=" + gatewayIP;
            LogsUpnpSearchUtil.i("UPNP-SEARCH", "AndroidWifiSwitchRouter:onAvailable: " + ipInfo + ": WiFiAvailable");

            WifiInfo wifiInfo1 = wifiManager.getConnectionInfo();
            String wifissid = wifiInfo1.getBSSID();
            int rssi = wifiInfo1.getRssi();

            LogsUpnpSearchUtil.d("UPNP-SEARCH", "AndroidWifiSwitchRouter:onAvailable: " + "SSID=" + ssid + "," + "BSSID=" + wifissid + ":SSIDInfo");
            LogsUpnpSearchUtil.d("UPNP-SEARCH", "AndroidWifiSwitchRouter:onAvailable:" + "RSSI=" + rssi + "," + "preSSID=" + preSSID);

            wifiConnected = true;
            // startRouter clears mDisposable, so it must run before the two timers below are
            // added; calling it after them would cancel them.
            startRouter();

            mDisposable.add(Flowable.timer(100, TimeUnit.MILLISECONDS, Schedulers.io())
                    .filter(aLong -> LPDeviceManager.getInstance().getUpnpService() != null)
                    .subscribe(aLong -> {
                        // The search runs on the first connection, when preSSID is empty, and
                        // whenever the SSID differs from the last one; reconnecting to the same
                        // SSID skips it.
                        if (TextUtils.isEmpty(preSSID) || !TextUtils.equals(preSSID, ssid)) {
                            LPDeviceManager.getInstance().getUpnpService().getControlPoint().searchRouterInfo();
                        }
                        preSSID = ssid;
                    }));

            mDisposable.add(Flowable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                    .filter(aLong -> LPDeviceManager.getInstance().getUpnpService() != null).subscribe(aLong -> {
                        // Checked when the timer fires, because the app may have gone to the
                        // background during the 10 seconds.
                        if (!foreground) return;
                        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpAvailablePing(gatewayIP);
                    }));
        }

        @Override
        public void onLost(Network network) {
            LogsUpnpSearchUtil.i("UPNP-SEARCH", "AndroidWifiSwitchRouter:onLost: WiFiNotAvailable");
            wifiConnected = false;
            disable();
            LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnWiFiLost();
        }
    };

    void startRouter() {
        if (wifiConnected && foreground) {
            LogsUpnpSearchUtil.i("UPNP-SEARCH", "AndroidWifiSwitchRouter:enable: UPnP start ++++");
            enable();
            mDisposable.clear();
            // The SSDP helper is told of the connection 100 ms after enabling, on an io thread
            // rather than the network callback's thread.
            mDisposable.add(Flowable.timer(100, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(aLong -> {
                LogsUpnpSearchUtil.i("UPNP-SEARCH", "AndroidWifiSwitchRouter:enable: UPnP start ----");
                LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnWiFiConnect();
                if (!hasArpScan) {
                    hasArpScan = true;
                }
            }));
        }
    }

    /**
     * Holds the write lock for the whole base enable so that it cannot interleave with disable;
     * failing to take the lock surfaces as RouterLockAcquisitionException.
     */
    public boolean enable() throws SwitchableRouterImpl.RouterLockAcquisitionException {
        lock(writeLock);
        try {
            return super.enable();
        } finally {
            unlock(writeLock);
        }
    }

    @Override
    public void handleStartFailure(InitializationException ex) {
        super.handleStartFailure(ex);
    }

    public boolean disable() throws SwitchableRouterImpl.RouterLockAcquisitionException {
        lock(writeLock);
        try {
            return super.disable();
        } finally {
            unlock(writeLock);
        }
    }

    public void destroyWifiListener() {
    }

    /**
     * The lock wait limit returned to the base class is 10 000 ms.
     */
    protected int getLockTimeoutMillis() {
        return 10000;
    }
}
