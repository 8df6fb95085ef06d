package com.quavorio.discover

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A device that comes online reaches the V5 flows' scan listeners as found and online. */
@RunWith(RobolectricTestRunner::class)
class ScanManagerTest {

    @Test
    fun onlineDeviceReachesScanListeners() {
        val found = mutableListOf<BaseDevice<*, *, *, *, *, *>>()
        val failures = mutableListOf<Int>()
        val listener = object : DeviceManager {
            override fun onDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {
                found += device
            }

            override fun onScanFailed(errorCode: Int) {
                failures += errorCode
            }
        }
        val device = V5Device(
            V5BTDevice("abcd", "1.0.0", BatteryInfo(false, 80), PartyMethodInfo(), PartyInfo(), DeviceMiscInfo(),
                "2111", "01", "0ECB", "Speaker", "00:11:22:33:44:55"),
            null,
        )
        ScanManager.addListener(listener)
        try {
            DeviceScanner.notifyDeviceOnlineOrUpdate(device)
            DeviceScanner.notifyBluetoothServiceFailed(3)
        } finally {
            ScanManager.removeListener(listener)
        }
        DeviceScanner.notifyDeviceOnlineOrUpdate(device)

        assertEquals(listOf<BaseDevice<*, *, *, *, *, *>>(device), found)
        assertEquals(listOf(3), failures)
    }
}
