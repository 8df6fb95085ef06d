/*
 * Stand-in for Cling 1.x org.teleal.cling.android.AndroidUpnpServiceImpl (library not served): the
 * bound Android service that runs the UPnP stack (jUPnP, through org.teleal.cling.UpnpServiceImpl)
 * with the app's AndroidWifiSwitchableRouter, and hands it out through its binder.
 */
package org.teleal.cling.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import org.teleal.cling.UpnpService;
import org.teleal.cling.UpnpServiceConfiguration;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.protocol.ProtocolFactory;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.Router;

/**
 * Starts the UPnP stack in onCreate and shuts it down in onDestroy, but registers no broadcast
 * receiver for connectivity changes, unlike Cling's service, which registers the router's receiver
 * for them.
 */
public class AndroidUpnpServiceImpl extends Service {

    /** Max age of a discovered device in the registry; null keeps the age each device announces. */
    private static Integer maxAgeSeconds;

    protected UpnpServiceImpl upnpService;
    protected Binder binder = new Binder();

    public static void setMaxAgeSecons(int seconds) {
        maxAgeSeconds = seconds;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration(maxAgeSeconds)) {
            @Override
            protected Router createRouter(ProtocolFactory protocolFactory) {
                return new AndroidWifiSwitchableRouter(configuration, protocolFactory, wifiManager, connectivityManager);
            }
        };
        upnpService.startup();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (upnpService != null) {
            upnpService.shutdown();
        }
        super.onDestroy();
    }

    protected class Binder extends android.os.Binder implements AndroidUpnpService {

        @Override
        public UpnpService getUpnpService() {
            return upnpService;
        }

        @Override
        public UpnpServiceConfiguration getConfiguration() {
            return upnpService.getConfiguration();
        }

        @Override
        public Registry getRegistry() {
            return upnpService.getRegistry();
        }

        @Override
        public ControlPoint getControlPoint() {
            return upnpService.getControlPoint();
        }
    }
}
