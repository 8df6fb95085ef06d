package com.galsaza.service.online_service.sub_nsdserviece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.service.WAUpnpDeviceManager;

import org.braretro.LPDeviceManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.util.ReflectionHelpers;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * mDNS discovery: when the app comes to the foreground it browses for the speakers' service type, resolves a
 * speaker the platform found, and asks the resolved address for the speaker's UPnP description (a MockWebServer
 * here that has none: the speaker is not listed).
 */
@RunWith(RobolectricTestRunner.class)
public class NsdDiscoveryTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final MockWebServer speaker = new MockWebServer();
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private AndroidUpnpServiceImpl upnp;

    @Test
    public void foregroundAppBrowsesResolvesAFoundSpeakerAndAsksItForItsDescription() throws Exception {
        speaker.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getMethod() + " " + request.getPath());
                return new MockResponse().setResponseCode(404);
            }
        });
        speaker.start(InetAddress.getByName("127.0.0.1"), 0);
        startInTheForeground();
        ShadowNsdManager nsd = shadowOf(app.getSystemService(NsdManager.class));
        List<NsdManager.DiscoveryListener> browsing = nsd.getDiscoveryListeners("_jbl-product._tcp");
        assertEquals(1, browsing.size());

        // the platform finds a speaker's service and resolves it to this machine
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("Study");
        found.setServiceType("_jbl-product._tcp");
        browsing.get(0).onServiceFound(found);
        List<NsdManager.ResolveListener> resolving = nsd.getResolveListeners(found);
        assertEquals(1, resolving.size());
        String udn = "uuid:" + UUID.randomUUID();
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("Study");
        resolved.setServiceType("._jbl-product._tcp");
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(speaker.getPort());
        resolved.setAttribute("uuid", udn);
        resolving.get(0).onServiceResolved(resolved);

        waitFor(() -> asked.contains("GET /description.xml"));
        idle();
        assertNull(WAUpnpDeviceManager.me().getDeviceItemByuuid(udn));
    }

    /**
     * The app leaves the foreground while one found speaker is being resolved and another waits its turn; that
     * resolve then fails. Back in the foreground, a speaker the platform finds is resolved at once.
     */
    @Test
    public void aSpeakerFoundAfterTheAppReturnsToTheForegroundIsResolved() throws Exception {
        startInTheForeground();
        ShadowNsdManager nsd = shadowOf(app.getSystemService(NsdManager.class));

        NsdServiceInfo study = service("Study");
        NsdServiceInfo kitchen = service("Kitchen");
        nsd.getDiscoveryListeners("_jbl-product._tcp").get(0).onServiceFound(study);
        nsd.getDiscoveryListeners("_jbl-product._tcp").get(0).onServiceFound(kitchen);
        assertEquals(1, nsd.getResolveListeners(study).size());
        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppBackground();
        failResolve(nsd, study);

        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppForeGround();
        NsdServiceInfo bedroom = service("Bedroom");
        nsd.getDiscoveryListeners("_jbl-product._tcp").get(0).onServiceFound(bedroom);
        assertEquals(1, nsd.getResolveListeners(bedroom).size());

        // the waiting speaker's turn comes after; both resolves fail, leaving nothing in flight
        failResolve(nsd, bedroom);
        failResolve(nsd, kitchen);
    }

    /**
     * The app's UPnP stack, bound as Android binds it, started as accepting the privacy terms starts it; then the app
     * comes to the foreground, as its process lifecycle reports it to the UPnP router.
     */
    private void startInTheForeground() throws Exception {
        upnp = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), upnp.onBind(null));
        app.sendBroadcast(new Intent(ZentaliaApplication.LATE_INIT_CONFIG));
        waitFor(() -> ZentaliaApplication.me.upnpservice != null);
        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppBackground();
        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppForeGround();
    }

    /** The platform reports that a resolve failed and, as it does, lets go of the resolve's listener. */
    private static void failResolve(ShadowNsdManager nsd, NsdServiceInfo info) {
        NsdManager.ResolveListener listener = nsd.getResolveListeners(info).get(0);
        ReflectionHelpers.callInstanceMethod(nsd, "removeResolveListener",
                ReflectionHelpers.ClassParameter.from(NsdManager.ResolveListener.class, listener));
        listener.onResolveFailed(info, NsdManager.FAILURE_INTERNAL_ERROR);
    }

    private static NsdServiceInfo service(String name) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType("_jbl-product._tcp");
        return info;
    }

    @After
    public void leaveTheForeground() throws Exception {
        LPDeviceManager.getInstance().getmSSDPSDKHelper().ssdpOnAppBackground();
        if (upnp != null) upnp.onDestroy();
        speaker.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            idle();
            Thread.sleep(100);
        }
        assertTrue("timed out", done.call());
    }
}
