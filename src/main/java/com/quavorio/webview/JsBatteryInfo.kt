/*
 * Builds the battery entries for a device: a sound bar reports its two rear speakers, and any
 * other device reports its own battery or nothing. fromOneDevice checks the sound bar case first,
 * so a sound bar never reaches the plain battery check. Rear speakers are turned into entries
 * through buildSodSupportedInfo and the Rear extension toBatteryInfo.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName
import com.quavorio.command.one.bean.Rear
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.isSoundBar
import com.quavorio.log.Logger
import com.quavorio.supportBattery
import com.quavorio.supportRearSpeaker

data class JsBatteryInfo(
    @SerializedName("batteryList")
    val batteryList: List<BatteryInfo>,
) {

    companion object {
        /**
         * Returns an empty list when a sound bar lacks rear speaker support or another device
         * lacks battery support; otherwise it returns two entries for a sound bar and one for any
         * other device.
         */
        fun fromOneDevice(dev: OneDevice): List<BatteryInfo> {
            if (dev.isSoundBar()) {
                Logger.d(
                    "Event",
                    "fromOneDevice() >>> bar device[${dev.uuid}] pid[${dev.pid}] " +
                            "support rear speaker[${dev.supportRearSpeaker()}]"
                )
                return if (dev.supportRearSpeaker()) {
                    buildSodSupportedInfo(dev)
                } else {
                    emptyList()
                }
            }

            return if (dev.supportBattery()) {
                Logger.d(
                    "Event",
                    "fromOneDevice() >>> device[${dev.uuid}] pid[${dev.pid}] "
                            + "isCharging[${dev.isCharging}] batteryLevel[${dev.batteryLevel}]"
                )
                listOf(
                    BatteryInfo(
                        isCharging = dev.isCharging,
                        isAcOnly = false,
                        batteryLv = dev.batteryLevel
                    )
                )
            } else {
                Logger.d(
                    "Event",
                    "fromOneDevice() >>> device[${dev.uuid}] pid[${dev.pid}] "
                            + "didn't support battery"
                )
                emptyList()
            }
        }

        /**
         * Always returns exactly two entries, left first and then right, using the first online,
         * undocked rear on each side. A side with no such rear, or a device with no wifi device,
         * gets a default BatteryInfo so the positions stay fixed.
         */
        private fun buildSodSupportedInfo(device: OneDevice): List<BatteryInfo> {
            val list = ArrayList<BatteryInfo>()

            val printRears = device.wifiDevice?.rears?.let { Tools.printList(it) }
            Logger.d("Event", "buildSodSupportedInfo() >>> $printRears")

            //left rear speaker
            list.add(
                device.wifiDevice?.rears
                    ?.find { it.isLeft && it.isOnline && !it.docked }
                    ?.toBatteryInfo()
                    ?: BatteryInfo()
            )

            //right rear speaker
            list.add(
                device.wifiDevice?.rears
                    ?.find { it.isRight && it.isOnline && !it.docked }
                    ?.toBatteryInfo()
                    ?: BatteryInfo()
            )

            return list.toList()
        }

        /**
         * A charging rear reports a null level, so only the charging flag is shown; otherwise its
         * capicity is passed through, and the low-battery threshold is set to 20.
         */
        private fun Rear.toBatteryInfo() = BatteryInfo(
            isCharging = this.charging,
            isAcOnly = false,
            batteryLv = if (this.charging) null else this.capicity,
            lowBatteryValue = 20
        )

    }
}
