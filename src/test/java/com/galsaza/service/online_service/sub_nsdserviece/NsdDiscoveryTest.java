package com.galsaza.service.online_service.sub_nsdserviece;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.braretro.LPDeviceManager;
import org.robolectric.shadows.ShadowNsdManager;

import java.util.List;

/**
 * mDNS discovery: when the app comes to the foreground it browses for the speakers' service type, and asks the
 * platform to resolve a speaker's service the platform found.
 */
@RunWith(RobolectricTestRunner.class)
public class NsdDiscoveryTest {

    @Test
    public void foregroundAppBrowsesForSpeakersAndResolvesAFoundOne() {
        Application app = ApplicationProvider.getApplicationContext();
        // the app leaves and comes back to the foreground, as its process lifecycle reports it to the UPnP router
        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppBackground();
        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppForeGround();
        ShadowNsdManager nsd = shadowOf(app.getSystemService(NsdManager.class));
        List<NsdManager.DiscoveryListener> browsing = nsd.getDiscoveryListeners("_jbl-product._tcp");
        assertEquals(1, browsing.size());

        // the platform finds a speaker's service
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Kitchen");
        found.setServiceType("_jbl-product._tcp");
        browsing.get(0).onServiceFound(found);
        List<NsdManager.ResolveListener> resolving = nsd.getResolveListeners(found);
        assertEquals(1, resolving.size());
    }
}
