/*
 * Brings up the app's UPnP stack under Robolectric against a MockWebServer on loopback that acts
 * as a Wi-Fi speaker, then drives the dashboard, the group-volume dialog, the notification
 * controls and a few model classes, checking what the server receives. speakerFoundOverUpnp swaps
 * in a product list by reflection, starts the server, binds AndroidUpnpServiceImpl, triggers the
 * app's late init, hands the stack a hand-built device description and waits until the app has
 * listed the speaker; forgetTheSpeaker undoes these steps. The dispatcher records every request in
 * received and every SUBSCRIBE in subscriptions; action waits for one SOAP action there, and
 * commands turns volume and track requests into an ordered list. Because HTTP and UPnP work runs
 * on other threads, waitFor alternates main-looper idling with real sleeps until a condition
 * holds. Tests that change shared state such as ZentaliaApplication.me.CurrentDevice or the slave
 * list put it back in finally blocks.
 */
package com.galsaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.view.dlg.DlgOperateGroupDevice;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.quavorio.bar.app.R;
import com.google.gson.JsonParser;
import com.quavorio.discover.DeviceStore;
import com.quavorio.webview.DeviceControlHybridActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.model.meta.Action;
import org.jupnp.model.meta.ActionArgument;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.model.meta.StateVariable;
import org.jupnp.model.meta.StateVariableTypeDetails;
import org.jupnp.model.types.Datatype;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceId;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.model.types.UDN;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.model.meta.RemoteDevice;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import com.galsaza.adapter.tidal.TiDalWhatsNewDetailAdapter;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import config.GlobalUIConfig;
import static org.junit.Assert.assertNull;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.dlna.playqueue.MediaManagerController;
import org.jupnp.model.types.ServiceId;
import com.galsaza.service.DlnaServiceProvider.ServiceScanner;
import org.jupnp.model.types.ServiceType;
import java.util.Map;

/**
 * A Wi-Fi speaker found over UPnP, whose control URLs point at this machine (a MockWebServer that only records,
 * and answers the one query the app waits on, GetControlDeviceInfo, and the app's event subscriptions; every other
 * action fails as with no host, after a while): the dashboard's volume and play requests and then the notification
 * controls reach the speaker as UPnP SOAP actions.
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiSpeakerPlaybackTest {

    /**
     * The Robolectric application; its shadow records the activities and services the app starts
     * and answers bindService.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Answers each request through the dispatcher set in speakerFoundOverUpnp.
     */
    private final MockWebServer speaker = new MockWebServer();
    /**
     * Added to from the server's threads while the test iterates it; a CopyOnWriteArrayList lets
     * iteration proceed on a snapshot without a ConcurrentModificationException.
     */
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();
    /** The app's subscriptions at the speaker: event path, the app's callback URL, the subscription id. */
    private final List<String[]> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * A fresh random UDN for each test; its string form is the uuid the app files the speaker
     * under, as the lookups in DlnaServiceProviderPool and WAUpnpDeviceManager show.
     */
    private final UDN udn = new UDN(UUID.randomUUID());
    /**
     * Held so forgetTheSpeaker can destroy the same service instance the app was bound to.
     */
    private AndroidUpnpServiceImpl upnp;
    /**
     * The DeviceItem WAUpnpDeviceManager holds for the speaker; several tests edit its fields
     * directly.
     */
    private DeviceItem listed;

    /**
     * The configuration's own product list, put back in forgetTheSpeaker so tests that follow see
     * it unchanged.
     */
    private Object productList;

    private static Field products() throws Exception {
        // The field is static, so get and set pass null as the instance; setAccessible lets both
        // reach it whatever its access modifier.
        Field field = Class.forName("com.ralteto.one.configuration.impl.ConfigurationImpl").getDeclaredField("configsSupportModels");
        field.setAccessible(true);
        return field;
    }

    @Before
    public void speakerFoundOverUpnp() throws Exception {
        // the product list the configuration host serves
        productList = products().get(null);
        // One product named Bar 700, the same name the speaker's status reports as project and
        // hm_product_name.
        products().set(null, new com.google.gson.Gson().fromJson("{\"product_list\":{\"1f2e\":{\"model_name\":\"Bar 700\","
                + "\"category\":\"one_platform\"}}}", com.ralteto.one.configuration.model.AppSupportedModels.class));
        // The status JSON carried inside the GetControlDeviceInfo reply; upnp_uuid ties it to the
        // UDN of the description, and DeviceName gives the Kitchen name checked below.
        String status = new JSONObject().put("DeviceName", "Kitchen").put("upnp_uuid", udn.toString())
                .put("project", "Bar 700").put("hm_product_name", "Bar 700").put("upnp_version", "1005").put("ssid", "Kitchen")
                .put("MAC", "00:11:22:33:44:66").put("BT_MAC", "00:11:22:33:44:55").toString();
        // dispatch runs on the server's threads, which is why both recording lists are
        // copy-on-write.
        speaker.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before any branch, so received holds every request in arrival order,
                // subscriptions and failing actions included.
                received.add(request);
                if ("SUBSCRIBE".equals(request.getMethod())) {
                    String sid = "uuid:" + UUID.randomUUID();
                    // CALLBACK holds the app's event URL in angle brackets; stripping them leaves
                    // a URL the test can later send NOTIFY requests to, stored with the event path
                    // and the SID handed out.
                    subscriptions.add(new String[]{request.getPath(), request.getHeader("CALLBACK").replaceAll("[<>]", ""), sid});
                    // Accepts the subscription for 1800 seconds; the SID sent here is the one each
                    // NOTIFY from the test must carry.
                    return new MockResponse().setHeader("SID", sid).setHeader("TIMEOUT", "Second-1800");
                }
                // String.valueOf turns a missing SOAPACTION header into the text "null", so
                // requests without one fall through to the 500 reply.
                if (String.valueOf(request.getHeader("SOAPACTION")).contains("#GetControlDeviceInfo")) {
                    // The JSON goes into Status as element text, so its &, < and > are escaped
                    // first and stay text rather than markup.
                    return new MockResponse().setHeader("Content-Type", "text/xml; charset=\"utf-8\"").setBody(
                            "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                            + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                            + "<u:GetControlDeviceInfoResponse xmlns:u=\"urn:schemas-upnp-org:service:RenderingControl:1\">"
                            + "<MultiType>1</MultiType><SlaveMask>0</SlaveMask><Status>"
                            + status.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                            + "</Status></u:GetControlDeviceInfoResponse></s:Body></s:Envelope>");
                }
                // a busy speaker: it takes a while to answer
                return new MockResponse().setResponseCode(500).setHeadersDelay(200, TimeUnit.MILLISECONDS);
            }
        });
        // Port 0 lets the system pick a free port on loopback; speaker.url later builds addresses
        // with whatever port was chosen.
        speaker.start(InetAddress.getByName("127.0.0.1"), 0);

        // the app's UPnP stack, bound as Android binds it, started as accepting the privacy terms starts it
        upnp = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
        // From here any bindService for AndroidUpnpServiceImpl receives this instance's binder, so
        // the app drives the same stack the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), upnp.onBind(null));
        app.sendBroadcast(new Intent(ZentaliaApplication.LATE_INIT_CONFIG));
        // waitFor idles the main looper between checks, letting the work that follows the
        // broadcast and the binding finish until upnpservice is set.
        waitFor(() -> ZentaliaApplication.me.upnpservice != null);
        // the speaker's description as the UPnP stack reads it from the LOCATION it announced
        ZentaliaApplication.upnpBrowseListener.remoteDeviceAdded(ZentaliaApplication.me.upnpservice.getRegistry(),
                new RemoteDevice(description()));
        // A DLNA helper for this uuid shows that the app has taken up the added device; until then
        // the device lookup below may find nothing.
        waitFor(() -> DlnaServiceProviderPool.me().getDlanHelper(udn.toString()) != null);
        listed = WAUpnpDeviceManager.me().getDeviceItemByuuid(udn.toString());
        assertEquals("Kitchen", listed.Name);
        // what the Wi-Fi scanner hands My Products
        DeviceStore.INSTANCE.onWiFiDevicesNotify(Collections.singletonList(listed));
    }

    /**
     * Clears DeviceStore and the app's devices before the UPnP stack and the server stop, then
     * restores the product list swapped in before the test.
     */
    @After
    public void forgetTheSpeaker() throws Exception {
        DeviceStore.INSTANCE.onWiFiDevicesNotify(Collections.emptyList());
        ZentaliaApplication.clearDevice();
        upnp.onDestroy();
        speaker.shutdown();
        products().set(null, productList);
    }

    @Test
    public void dashboardSetsVolumeAndPlaysOverUpnpAndTheNotificationControlsPause() throws Exception {
        DeviceControlHybridActivity dashboard = openDashboard();
        // Each request sends a custom event as the dashboard page would and then idles the main
        // looper 100 ms.
        request(dashboard, "volumeChange", "{\"volume\":30}");
        request(dashboard, "playFunction", "{\"function\":\"playOrPause\"}");

        // readUtf8 consumes the request body, so this request's body cannot be read again;
        // commands reads from a clone for that reason.
        assertTrue(action("RenderingControl:1#SetVolume").getBody().readUtf8().contains("<DesiredVolume>30</DesiredVolume>"));
        assertNotNull(action("AVTransport:1#Play"));

        // the current speaker plays: the app shows its notification controls; their play/pause pauses the speaker
        Intent controls = shadowOf(app).getNextStartedService();
        // Services the app started earlier are skipped until MusicControlService comes up;
        // getNextStartedService returns null once none are left, which ends the loop.
        while (controls != null && !MusicControlService.class.getName().equals(controls.getComponent().getClassName())) {
            controls = shadowOf(app).getNextStartedService();
        }
        assertNotNull(controls);
        // create runs only onCreate, not onStartCommand, with the intent the app itself used.
        ServiceController<MusicControlService> service = Robolectric.buildService(MusicControlService.class, controls).create();
        try {
            // setPackage keeps the broadcast to receivers in the app's own package.
            app.sendBroadcast(new Intent("action play_pause").setPackage(app.getPackageName()));
            assertNotNull(action("AVTransport:1#Pause"));
        } finally {
            // In finally, so the service is destroyed even when the Pause check fails.
            service.destroy();
        }
    }

    @Test
    public void aRunOfDashboardRequestsReachesTheSpeakerInOrderWhileItSendsEvents() throws Exception {
        DeviceControlHybridActivity dashboard = openDashboard();
        // NOTIFY needs the callback URL and SID of the RenderingControl subscription, so the test
        // waits until the app has made it.
        waitFor(() -> subscriptions.stream().anyMatch(s -> s[0].startsWith("/RenderingControl")));
        String[] events = subscriptions.stream().filter(s -> s[0].startsWith("/RenderingControl")).findFirst().get();
        // Pinned to HTTP/1.1 so the client does not try an upgrade to HTTP/2 on the plain-http
        // callback URL.
        HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
        List<String> sent = new ArrayList<>();
        // Every fourth step sends a track command, Next when i is a multiple of 8 and Previous
        // otherwise; e.g. steps 4, 8, 12 send Previous, Next, Previous, and the 18 other steps
        // send SetVolume i, 24 commands in all.
        for (int i = 1; i <= 24; i++) {
            if (i % 4 == 0) {
                String function = i % 8 == 0 ? "next" : "previous";
                request(dashboard, "playFunction", "{\"function\":\"" + function + "\"}");
                sent.add(i % 8 == 0 ? "Next" : "Previous");
            } else {
                request(dashboard, "volumeChange", "{\"volume\":" + i + "}");
                sent.add("SetVolume " + i);
            }
            // meanwhile the speaker tells of its volume
            String lastChange = "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/RCS/\"><InstanceID val=\"0\">"
                    + "<Volume channel=\"Master\" val=\"" + i + "\"/></InstanceID></Event>";
            // sendAsync does not wait for a reply, so each event is still in flight while the next
            // request goes out; SEQ counts from 0 upward, one per event, as UPnP eventing numbers
            // them.
            client.sendAsync(HttpRequest.newBuilder(URI.create(events[1])).method("NOTIFY", HttpRequest.BodyPublishers.ofString(
                    "<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><LastChange>"
                    + lastChange.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                    + "</LastChange></e:property></e:propertyset>")).header("Content-Type", "text/xml").header("NT", "upnp:event")
                    .header("NTS", "upnp:propchange").header("SID", events[2]).header("SEQ", String.valueOf(i - 1)).build(),
                    HttpResponse.BodyHandlers.discarding());
            // a hand on the slider and the buttons: the next one once the speaker has this one (requests in flight
            // together may arrive in either order, on a phone too)
            waitFor(() -> commands().size() >= sent.size());
        }
        // Equal lists mean every command arrived once, in the order sent, despite the events
        // arriving between them.
        assertEquals(sent, commands());
    }

    /**
     * The speaker leads a group with Bedroom: the group's volume, as the older player's volume bar opens it, shows a
     * named slider for each speaker (the leader first) and one for the group; a drag on Bedroom's sets its volume.
     */
    @Test
    public void groupVolumeShowsANamedSliderPerSpeakerAndADragOnBedroomsSetsItsVolume() throws Exception {
        // The speaker becomes a group leader and Bedroom a member whose Router is the leader's
        // uuid, with a local volume of 20 and a place in the slave list the dialog reads.
        listed.pendSlave = "master";
        listed.devStatus.uuid = listed.uuid;
        DeviceItem bedroom = new DeviceItem();
        bedroom.uuid = "uuid:" + UUID.randomUUID();
        bedroom.devStatus.uuid = bedroom.uuid;
        bedroom.Router = listed.uuid;
        bedroom.pendSlave = "slave";
        bedroom.Name = "Bedroom";
        bedroom.devInfoExt.setDlnaCurrentVolumeByLocal(20);
        WASlaveListDeviceManager.me().addDeviceItemByuuid(bedroom.uuid, bedroom);
        // Saved so finally can restore the current device other tests rely on.
        DeviceItem before = ZentaliaApplication.me.CurrentDevice;
        ZentaliaApplication.me.CurrentDevice = listed;
        try {
            // As the older player's volume bar does when a drag starts on a speaker with others in its group.
            DlgOperateGroupDevice.OperateItemParam param = new DlgOperateGroupDevice.OperateItemParam();
            param.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
            // The dialog needs an activity to show in; a freshly set up ContainerActivity serves
            // as that host.
            MultiDeviceItemsHelper.clickGroupVolume(Robolectric.buildActivity(ContainerActivity.class).setup().get(), listed, param);
            idle();
            // The newest dialog shown is the group-volume dialog opened by clickGroupVolume.
            Dialog group = ShadowDialog.getLatestDialog();
            assertTrue(group.isShowing());

            View window = group.getWindow().getDecorView();
            ViewGroup rows = group.findViewById(R.id.vlinearlayout1);
            List<String> names = new ArrayList<>();
            List<SeekBar> sliders = new ArrayList<>();
            // Converts the 150 dp minimum width below to pixels; at density 2 a slider must be at
            // least 300 px wide.
            float dp = app.getResources().getDisplayMetrics().density;
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_title);
                SeekBar slider = rows.getChildAt(i).findViewById(R.id.vseek_vol);
                // The list scrolls: each row is looked at where its slider shows.
                slider.requestRectangleOnScreen(new Rect(0, 0, slider.getWidth(), slider.getHeight()), true);
                idle();
                // A zero width would mean the row is laid out but its name takes no room to show.
                assertTrue(name.getText() + " hidden or 0 wide", name.isShown() && name.getWidth() > 0);
                names.add(name.getText().toString());
                int[] at = new int[2];
                slider.getLocationInWindow(at);
                // The slider must lie wholly inside the dialog's window, measured in window
                // coordinates, and be at least 150 dp wide; the message gives its position and
                // size when it fails.
                assertTrue(name.getText() + "'s slider at " + at[0] + "," + at[1] + " " + slider.getWidth() + "x" + slider.getHeight()
                        + " in " + window.getWidth() + "x" + window.getHeight(), slider.isShown() && at[0] >= 0 && at[1] >= 0
                        && at[0] + slider.getWidth() <= window.getWidth() && at[1] + slider.getHeight() <= window.getHeight()
                        && slider.getWidth() >= 150 * dp);
                sliders.add(slider);
            }
            // The leader comes first, then the group member, then the slider for the whole group.
            assertEquals(Arrays.asList("Kitchen", "Bedroom", "Group volume"), names);

            // Moves Bedroom's thumb to 70% of its track; from a volume of 20 that aims at about
            // 70.
            drag(window, sliders.get(1), 0.7f);
            // The app sends where the finger was lifted from a thread of its own, 50 ms later (till then the slider
            // may show what it sent while the finger moved): Bedroom is set to it and its slider shows it.
            SeekBar slider = sliders.get(1);
            // The 60 to 80 window allows for rounding of the touch position onto the 0 to max
            // scale; the second check needs the value sent to Bedroom to equal what the slider
            // shows.
            waitFor(() -> slider.getProgress() >= 60 && slider.getProgress() <= 80
                    && bedroom.devInfoExt.getDlnaCurrentVolume() == slider.getProgress());
        } finally {
            // Cleanup runs even when an assertion fails, so no dialog, group member or current
            // device leaks into later tests.
            MultiDeviceItemsHelper.dismissDlg();
            WASlaveListDeviceManager.me().removeDeviceItemByuuid(bedroom.uuid);
            ZentaliaApplication.me.CurrentDevice = before;
        }
    }

    /**
     * A finger put on the thumb of {@code bar} where {@code window} shows it (its page scrolled to it first), moved to
     * {@code to} of its track and lifted.
     */
    private static void drag(View window, SeekBar bar, float to) {
        // With immediate set, any scrolling parent moves the bar into view at once rather than
        // animating.
        bar.requestRectangleOnScreen(new Rect(0, 0, bar.getWidth(), bar.getHeight()), true);
        idle();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // A touch outside the window would not reach the bar, so the test stops here instead.
        assertTrue("bar at " + at[1] + " out of the window", at[1] >= 0 && at[1] + bar.getHeight() <= window.getHeight());
        // The track is the width without padding; e.g. a 300 px bar with 16 px padding on each
        // side has a 268 px track.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The finger starts on the thumb: with that 268 px track and progress 20 of max 100, from
        // is at[0] + 16 + 53.6.
        float from = at[0] + bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax();
        // The target uses the same mapping; for to 0.7 and the 268 px track, x is at[0] + 16 +
        // 187.6.
        float x = at[0] + bar.getPaddingLeft() + track * to;
        // Vertically the touch stays at the bar's centre for the whole gesture.
        float y = at[1] + bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share down time t and follow 50 ms apart, so they form one gesture
        // that the dialog's window passes on to the bar.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The volume and track requests the speaker received, in order. */
    private List<String> commands() {
        // SetVolume becomes "SetVolume n" and Next or Previous becomes its own name; every other
        // action, such as Play or GetControlDeviceInfo, is left out.
        List<String> commands = new ArrayList<>();
        for (RecordedRequest r : received) {
            String action = String.valueOf(r.getHeader("SOAPACTION"));
            if (action.contains("#SetVolume")) {
                // The body is cloned so reading leaves it for later reads; (?s) lets .* cross line
                // breaks, so a body holding <DesiredVolume>7</DesiredVolume> gives "SetVolume 7".
                commands.add("SetVolume " + r.getBody().clone().readUtf8().replaceAll("(?s).*<DesiredVolume>(\\d+)<.*", "$1"));
            } else if (action.contains("#Next") || action.contains("#Previous")) {
                // Keeps the word after #, so a header ending in AVTransport:1#Next" gives Next.
                commands.add(action.replaceAll(".*#(\\w+).*", "$1"));
            }
        }
        return commands;
    }

    private DeviceControlHybridActivity openDashboard() {
        String uuid = null;
        // The dashboard takes the OneDevice's UUID, not the DeviceItem's, so the wrapper around
        // the listed item is looked up; uuid stays null if none wraps it.
        for (com.quavorio.discover.bean.OneDevice one : DeviceStore.INSTANCE.getOneDevices()) {
            if (one.getWifiDevice() != null && listed.uuid.equals(one.getWifiDevice().getDeviceItem().uuid)) uuid = one.getUUID();
        }
        Intent intent = new Intent(app, DeviceControlHybridActivity.class)
                .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal())
                .putExtra("Bundle_Url", "file:///dashboard/index.html")
                .putExtra("Bundle_UUID", uuid);
        DeviceControlHybridActivity dashboard = Robolectric.buildActivity(DeviceControlHybridActivity.class, intent).setup().get();
        // Opening the dashboard is expected to make this speaker the app's current device, the one
        // later requests act on.
        assertEquals(listed.uuid, ZentaliaApplication.me.CurrentDevice.uuid);
        return dashboard;
    }

    private static void request(DeviceControlHybridActivity dashboard, String event, String data) {
        // The reply callback ignores its arguments; tests check the requests the speaker receives
        // rather than what the page is told.
        dashboard.onCustomEvent(event, JsonParser.parseString(data).getAsJsonObject(), (code, msg, json) -> null);
        idle();
    }

    /** The SOAP request of the action the speaker received (waits for it up to 10 s). */
    private RecordedRequest action(String soapAction) throws Exception {
        // An array holds the result because the lambda cannot assign a local variable; each match
        // overwrites it, so the last matching request is returned.
        RecordedRequest[] found = new RecordedRequest[1];
        waitFor(() -> {
            for (RecordedRequest r : received) {
                if (String.valueOf(r.getHeader("SOAPACTION")).contains(soapAction)) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void idle() {
        // Advances the main looper by 100 ms of virtual time, running tasks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 100 ms looper time plus 100 ms real sleep, about 10 s; the sleep
        // gives the server and UPnP threads real time to progress.
        for (int i = 0; i < 100 && !done.call(); i++) {
            idle();
            Thread.sleep(100);
        }
        // A final check after the loop, so a condition that never held fails with "timed out".
        assertTrue("timed out", done.call());
    }

    /** A media renderer as its description names it: the actions the app calls, each control URL at the speaker. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private org.jupnp.model.meta.RemoteDevice description() throws Exception {
        URL location = speaker.url("/description.xml").url();
        // The action arguments match what the server answers: GetControlDeviceInfo returns
        // MultiType, SlaveMask and Status.
        RemoteService rendering = service("RenderingControl",
                action("GetControlDeviceInfo", new String[]{"InstanceID", "UDN"}, new String[]{"MultiType", "SlaveMask", "Status"}),
                action("SetVolume", new String[]{"InstanceID", "Channel", "DesiredVolume"}, new String[0]));
        RemoteService transport = service("AVTransport",
                action("Play", new String[]{"InstanceID", "Speed"}, new String[0]),
                action("Pause", new String[]{"InstanceID"}, new String[0]),
                action("Next", new String[]{"InstanceID"}, new String[0]),
                action("Previous", new String[]{"InstanceID"}, new String[0]));
        // The location sets where relative service URLs resolve, so each control and event URL
        // points at the server; 1800 is the announcement's lifetime in seconds.
        return new org.jupnp.model.meta.RemoteDevice(
                new RemoteDeviceIdentity(udn, 1800, location, null, InetAddress.getByName("127.0.0.1")),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails("Kitchen"),
                new RemoteService[]{rendering, transport});
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static RemoteService service(String type, Action... actions) throws Exception {
        List<StateVariable> variables = new ArrayList<>();
        // LastChange is the evented variable the NOTIFY bodies in the ordering test update.
        variables.add(new StateVariable("LastChange", new StateVariableTypeDetails(Datatype.Builtin.STRING.getDatatype())));
        for (Action action : actions) {
            for (ActionArgument argument : action.getArguments()) {
                String name = argument.getRelatedStateVariableName();
                // Each argument's related variable is named A_ARG_action_argument, so the suffix
                // picks its type; e.g. A_ARG_SetVolume_DesiredVolume becomes UI2, InstanceID
                // arguments UI4 and all others STRING.
                Datatype.Builtin builtin = name.endsWith("InstanceID") ? Datatype.Builtin.UI4
                        : name.endsWith("DesiredVolume") ? Datatype.Builtin.UI2 : Datatype.Builtin.STRING;
                variables.add(new StateVariable(name, new StateVariableTypeDetails(builtin.getDatatype())));
            }
        }
        // All three URIs are relative, e.g. /RenderingControl/event, which is the path the
        // ordering test looks for among subscriptions.
        return new RemoteService(new UDAServiceType(type, 1), new UDAServiceId(type), URI.create("/" + type + ".xml"),
                URI.create("/" + type + "/control"), URI.create("/" + type + "/event"),
                actions, variables.toArray(new StateVariable[0]));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Action action(String name, String[] in, String[] out) {
        List<ActionArgument> arguments = new ArrayList<>();
        // IN arguments come first, then OUT, each tied to a variable named A_ARG_ plus the action
        // and argument names that service declares.
        for (String argument : in) {
            arguments.add(new ActionArgument(argument, "A_ARG_" + name + "_" + argument, ActionArgument.Direction.IN));
        }
        for (String argument : out) {
            arguments.add(new ActionArgument(argument, "A_ARG_" + name + "_" + argument, ActionArgument.Direction.OUT));
        }
        return new Action(name, arguments.toArray(new ActionArgument[0]));
    }

    @Test
    public void aTidalTrackListHighlightsTheTrackTheSpeakerPlays() {
        // The current device's track info matches the list item's title, album and artist, so that
        // row is the one the speaker plays.
        listed.devInfoExt.albumInfo.title = "Song";
        listed.devInfoExt.albumInfo.album = "Album";
        listed.devInfoExt.albumInfo.artist = "Band";
        TiDalTracksBaseItem playing = new TiDalTracksBaseItem();
        playing.title = "Song";
        playing.album = "Album";
        playing.artist = "Band";
        DeviceItem before = ZentaliaApplication.me.CurrentDevice;
        ZentaliaApplication.me.CurrentDevice = listed;
        try {
            // Wrapped in AppTheme so the row inflates with the app's theme attributes.
            TiDalWhatsNewDetailAdapter adapter = new TiDalWhatsNewDetailAdapter(new ContextThemeWrapper(app, R.style.AppTheme));
            adapter.setCurrList(new ArrayList<>(Collections.singletonList(playing)), 3);
            View row = adapter.getView(0, null, new FrameLayout(app));
            // The highlight color from GlobalUIConfig marks the playing track's title.
            assertEquals(GlobalUIConfig.color_hight, ((TextView) row.findViewById(R.id.vtitle)).getCurrentTextColor());
        } finally {
            ZentaliaApplication.me.CurrentDevice = before;
        }
    }

    @Test
    public void aSlaveDroppedFromTheGroupReportComesBackAsAStandaloneSpeaker() throws Exception {
        DeviceItem bedroom = new DeviceItem();
        bedroom.uuid = "uuid:" + UUID.randomUUID();
        bedroom.devStatus.uuid = bedroom.uuid;
        bedroom.devStatus.upnp_uuid = bedroom.uuid;
        bedroom.IP = "127.0.0.1";
        bedroom.Router = listed.uuid;
        bedroom.pendSlave = "slave";
        bedroom.Name = "Bedroom";
        WASlaveListDeviceManager.me().addDeviceItemByuuid(bedroom.uuid, bedroom);
        try {
            // The speaker reports that it leads no group any more.
            listed.devInfoExt.setDlnaSlaveList("{\"slaves\":0,\"slave_list\":[]}");
            assertNull(WASlaveListDeviceManager.me().getDeviceItemByuuid(bedroom.uuid));
            DeviceItem back = WAUpnpDeviceManager.me().getDeviceItemByuuid(bedroom.uuid);
            assertNotNull(back);
            assertEquals("master", back.pendSlave);
            assertEquals("", back.Router);
        } finally {
            // Both managers are cleared, since after the update Bedroom sits in
            // WAUpnpDeviceManager rather than the slave list.
            WASlaveListDeviceManager.me().removeDeviceItemByuuid(bedroom.uuid);
            WAUpnpDeviceManager.me().removeDeviceItemByuuid(bedroom.uuid);
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aDownloadTaskReachesTheSpeakersMediaManagerAndItsAnswerIsReported() throws Exception {
        Action create = action("CreateDownloadTask", new String[]{"TaskContext"}, new String[0]);
        // The service type comes from the id by replacing serviceId with service and adding
        // version 1; an id written as x:serviceId:Y gives x:service:Y:1.
        RemoteService mediaManager = new RemoteService(
                ServiceType.valueOf(ServiceScanner.MediaManagerServiceID.replace("serviceId", "service") + ":1"),
                ServiceId.valueOf(ServiceScanner.MediaManagerServiceID), URI.create("/MediaManager.xml"),
                URI.create("/MediaManager/control"), URI.create("/MediaManager/event"), new Action[]{create},
                new StateVariable[]{new StateVariable("A_ARG_CreateDownloadTask_TaskContext",
                        new StateVariableTypeDetails(Datatype.Builtin.STRING.getDatatype()))});
        // A second device with its own random UDN but the same server location, offering only the
        // MediaManager service.
        org.jupnp.model.meta.RemoteDevice device = new org.jupnp.model.meta.RemoteDevice(
                new RemoteDeviceIdentity(new UDN(UUID.randomUUID()), 1800, speaker.url("/description.xml").url(), null,
                        InetAddress.getByName("127.0.0.1")),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails("Kitchen"), new RemoteService[]{mediaManager});
        // The listener runs on a UPnP thread while the test polls, so the list is copy-on-write.
        List<String> heard = new CopyOnWriteArrayList<>();
        MediaManagerController.CreateDownloadTask("<TaskList/>", new RemoteDevice(device), new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                heard.add("success");
            }

            @Override
            public void onFailure(Throwable e) {
                heard.add("failure");
            }
        });
        assertTrue(action("#CreateDownloadTask").getBody().readUtf8().contains("TaskList"));
        // the mock speaker answers any other action with 500
        waitFor(() -> !heard.isEmpty());
        // Exactly one callback, onFailure, shows the 500 reply is reported once and not as
        // success.
        assertEquals(Collections.singletonList("failure"), heard);
    }
}
