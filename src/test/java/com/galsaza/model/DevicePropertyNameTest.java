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
}
