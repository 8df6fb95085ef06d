/*
 * Runs a real jUPnP service in the test JVM, bound to loopback, that hosts one MediaRenderer, and
 * lets the app's own search find it. The test hands the app a Robolectric-built
 * AndroidUpnpServiceImpl as the binder for bindService, sends the LATE_INIT_CONFIG broadcast, then
 * polls WAUpnpDeviceManager's list until the device with the generated UDN appears.
 * ConfigurationImpl's product list is cleared by reflection for the run; the finally block
 * restores it, clears the app's devices and shuts both UPnP services down, whether the search
 * succeeds or not.
 */
package org.teleal.cling.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WAUpnpDeviceManager;
import com.ralteto.one.configuration.AppConfigurationUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jupnp.UpnpServiceImpl;
import org.jupnp.model.action.ActionExecutor;
import org.jupnp.model.meta.Action;
import org.jupnp.model.meta.ActionArgument;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.StateVariable;
import org.jupnp.model.meta.StateVariableEventDetails;
import org.jupnp.model.meta.StateVariableTypeDetails;
import org.jupnp.model.state.StateVariableAccessor;
import org.jupnp.model.types.Datatype;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDAServiceId;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.model.types.UDN;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's UPnP search (started as accepting the privacy terms starts it) finds a speaker that the
 * test serves on 127.0.0.1, reads its state through GetControlDeviceInfo and lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpnpSearchTest {

    @Test
    public void searchListsSpeakerOnLoopback() throws Exception {
        // SSDP, descriptors and SOAP stay on the loopback interface
        System.setProperty("org.jupnp.network.useInterfaces", "lo");
        // Set before either UPnP service is built, so both the speaker and the app's service bind
        // only to 127.0.0.1.
        System.setProperty("org.jupnp.network.useAddresses", "127.0.0.1");
        Application app = ApplicationProvider.getApplicationContext();
        // A random UDN lets the poll pick this speaker out of whatever the app has already listed.
        UDN udn = new UDN(UUID.randomUUID());
        // no product list: the configuration host is not here (an earlier test class may have left its own)
        java.lang.reflect.Field products = Class.forName("com.ralteto.one.configuration.impl.ConfigurationImpl").getDeclaredField("configsSupportModels");
        products.setAccessible(true);
        Object productList = products.get(null);
        // The original list is saved before it is nulled, so the finally block can put it back.
        products.set(null, null);
        List<String> models = AppConfigurationUtils.INSTANCE.getSupportModelNameList();
        // The project is the first supported model name, or "Loopback" when the list is null or
        // empty.
        String project = models == null || models.isEmpty() ? "Loopback" : models.get(0);
        String status = "{\"DeviceName\":\"Loopback Speaker\",\"upnp_uuid\":\"" + udn + "\",\"project\":\""
                + project + "\",\"upnp_version\":\"1005\",\"ssid\":\"Loopback Speaker\"}";

        // The speaker runs on the same Android configuration, so it too sees the loopback
        // properties.
        UpnpServiceImpl speaker = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        speaker.startup();
        // Once added to its registry, the speaker is advertised and answers searches and SOAP
        // calls.
        speaker.getRegistry().addDevice(renderer(udn, status));
        // Android creates the bound service; under Robolectric the test hands its binder to bindService
        AndroidUpnpServiceImpl service = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
        // The shadow maps the service's component to this binder, so the app's bindService
        // connects to the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), service.onBind(null));
        try {
            app.sendBroadcast(new Intent(ZentaliaApplication.LATE_INIT_CONFIG));
            DeviceItem listed = null;
            // Up to 300 passes of 100 ms give about 30 seconds, each idling the main looper for
            // results posted back from the search threads.
            for (int i = 0; i < 300 && listed == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                for (DeviceItem item : WAUpnpDeviceManager.me().getAllDevices()) {
                    // Matched by UDN string against the item's uuid; a later match with the same
                    // uuid replaces an earlier one.
                    if (udn.toString().equals(item.uuid)) {
                        listed = item;
                    }
                }
            }
            assertNotNull("speaker not listed", listed);
            // The item's IP is the loopback address the speaker served on.
            assertEquals("127.0.0.1", listed.IP);
            assertEquals("Loopback Speaker", listed.Name);
        } finally {
            // Cleanup runs in the finally block, so a failed search still restores the product
            // list and stops both services.
            products.set(null, productList);
            ZentaliaApplication.clearDevice();
            service.onDestroy();
            speaker.shutdown();
        }
    }

    /** A media renderer whose RenderingControl answers GetControlDeviceInfo as a master speaker. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static LocalDevice renderer(UDN udn, String status) throws Exception {
        Map<StateVariable, StateVariableAccessor> variables = new HashMap<>();
        for (String name : new String[]{"A_ARG_TYPE_InstanceID", "A_ARG_TYPE_UDN", "MultiType", "SlaveMask", "Status"}) {
            // InstanceID is typed UI4 and every other variable STRING; none of them sends events.
            Datatype type = (name.endsWith("InstanceID") ? Datatype.Builtin.UI4 : Datatype.Builtin.STRING).getDatatype();
            variables.put(new StateVariable(name, new StateVariableTypeDetails(type), new StateVariableEventDetails(false)), null);
        }
        Action action = new Action("GetControlDeviceInfo", new ActionArgument[]{
                new ActionArgument("InstanceID", "A_ARG_TYPE_InstanceID", ActionArgument.Direction.IN),
                new ActionArgument("UDN", "A_ARG_TYPE_UDN", ActionArgument.Direction.IN),
                new ActionArgument("MultiType", "MultiType", ActionArgument.Direction.OUT),
                new ActionArgument("SlaveMask", "SlaveMask", ActionArgument.Direction.OUT),
                new ActionArgument("Status", "Status", ActionArgument.Direction.OUT)});
        // The executor ignores its inputs and always returns MultiType 1, SlaveMask 0 and the
        // status JSON built above.
        ActionExecutor executor = invocation -> {
            invocation.setOutput("MultiType", "1");
            invocation.setOutput("SlaveMask", "0");
            invocation.setOutput("Status", status);
        };
        Map<Action, ActionExecutor> actions = new HashMap<>();
        actions.put(action, executor);
        // A RenderingControl:1 service holding the one action and its state variables.
        LocalService service = new LocalService(new UDAServiceType("RenderingControl", 1),
                new UDAServiceId("RenderingControl"), actions, variables, Collections.emptySet(), false);
        return new LocalDevice(new DeviceIdentity(udn), new UDADeviceType("MediaRenderer", 1),
                new DeviceDetails("Loopback Speaker"), service);
    }
}
