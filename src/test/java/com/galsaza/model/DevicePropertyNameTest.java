package com.galsaza.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device list shows the name the speaker's status reports; with name_ver the name comes hex
 * coded.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePropertyNameTest {

    @Test
    public void hexNameIsDecodedOnlyWithNameVer() {
        // "Küche" as UTF-8 hex
        DeviceProperty hex = DeviceProperty.withJsonConvert("{\"name_ver\":\"1\",\"DeviceName\":\"4BC3BC636865\",\"uuid\":\"u1\"}");
        assertEquals("Küche", hex.DeviceName);

        DeviceProperty plain = DeviceProperty.withJsonConvert("{\"DeviceName\":\"4BC3BC636865\",\"uuid\":\"u1\"}");
        assertEquals("4BC3BC636865", plain.DeviceName);
    }

    @Test
    public void statusWithoutTheNewerKeysKeepsProjectNewVersionAndGroupName() {
        // A speaker that reports project and new_version, but not hm_product_name or NewVer.
        DeviceProperty p = DeviceProperty.withJsonConvert("{\"uuid\":\"u1\",\"DeviceName\":\"Kitchen\",\"GroupName\":\"Downstairs\","
                + "\"project\":\"Bar 700\",\"new_version\":\"4.2.1\",\"ssid\":\"Kitchen\"}");
        assertEquals("Bar 700", p.project);
        assertEquals("4.2.1", p.NewVer);
        assertEquals("Downstairs", p.GroupName);
    }
}
