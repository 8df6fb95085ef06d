package com.galsaza.service;

import static org.junit.Assert.assertEquals;

import com.galsaza.model.DlnaPlayerData;

import java.net.URL;

import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.model.meta.RemoteDevice;

/**
 * A speaker that SSDP finds is listed online with the address of its description, and its
 * renderer is kept for the UPnP controls; its status query then goes to that address.
 */
@RunWith(RobolectricTestRunner.class)
public class UpnpDiscoveryTest {

    @Test
    public void rendererFoundIsListedWithItsAddress() throws Exception {
        UpnpBrowseRegistryListener listener = new UpnpBrowseRegistryListener(RuntimeEnvironment.getApplication());
        RemoteDevice speaker = new RemoteDevice(new org.jupnp.model.meta.RemoteDevice(
                new RemoteDeviceIdentity(new UDN("speaker-1"), 1800, new URL("http://127.0.0.1:49152/description.xml"), null, null),
                new UDADeviceType("MediaRenderer", 1), new DeviceDetails("Kitchen"), (RemoteService[]) null));
        String uuid = speaker.getIdentity().getUdn().toString();

        listener.remoteDeviceAdded(null, speaker);
        assertEquals("127.0.0.1", WAUpnpDeviceManager.onlineDevices.get(uuid).IP);
        assertEquals(speaker, DlnaPlayerData.me().getMediaRenderByuuid(uuid));
    }
}
