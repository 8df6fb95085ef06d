/*
 * Turns a OneDevice into ready-to-bind values for one product list row. Every property is computed
 * once at construction from dataSource and the derived uiConnectStatus, so the bean is a snapshot
 * and must be rebuilt to reflect later device changes. The battery area comes from a companion
 * helper used as a default constructor argument. For a soundbar with exactly two rear speakers, it
 * lists the rears that show battery, left first. Otherwise it shows the device's own battery only
 * when the device is on Wi-Fi or Bluetooth and its level is positive.
 */
package com.quavorio.product.list.bean

import android.graphics.drawable.Drawable
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.displayBattery
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.displayShortDeviceName
import com.quavorio.hkone.EnumBatteryViewChannel
import com.quavorio.isOneCommander
import com.quavorio.isSoundBar
import com.quavorio.log.Logger
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType
import com.quavorio.supportBattery
import com.quavorio.supportRearSpeaker
import com.quavorio.uiConnectStatus
import com.zalsabex.SkinResourcesUtils

/**
 * The default runs only when a caller omits batteryUi, so a caller can pass null to hide the
 * battery area.
 */
class OneProductUIBean(device: OneDevice
                       , val batteryUi:BatteryAreaUiBean? = buildBatteryAreaUiBean(device)
                       , val isBLEConnecting :Boolean
)
    : BaseProductUIBean<OneDevice>(device) {

    override val viewType: Int = EnumViewHolderType.ONE.ordinal

    override val firstTouchTime: Long = dataSource.firstTouchTime
    override val isOffline: Boolean = dataSource.isOffline()
    override val pid: String? = dataSource.pid
    /**
     * Several properties below read this value, so it must stay declared above them; Kotlin runs
     * initializers in declaration order.
     */
    override val uiConnectStatus: EnumUIConnectStatus = dataSource.uiConnectStatus()
    val deviceName: String = dataSource.displayShortDeviceName()
    val whatsnewIcon: Drawable? = if (Tools.hasWhatsNew(dataSource)) {
        SkinResourcesUtils.getDrawable("update_dot")
    } else null

    /**
     * One Commander devices always hide the status icon; every other device takes its visibility
     * from the status mapping.
     */
    val icConnectStatusVisible: Boolean = if (device.isOneCommander()) false else {
        uiConnectStatus.toIcConnectStatusVisible()
    }

    val statusDeviceNameTextColor: Int = when (uiConnectStatus) {
        EnumUIConnectStatus.OFFLINE -> R.color.fg_disabled
        else -> R.color.fg_primary
    }

    val icConnectStatusRes: Int? = uiConnectStatus.toIcConnectStatusRes()

    val tvConnectStatusColor: Int? = uiConnectStatus.toTvConnectStatusColor()

    val tvConnectStatusText: Int? = uiConnectStatus.toTvConnectStatusText()

    /**
     * The status text is hidden only for a One Commander on Wi-Fi; it is shown for every other
     * device and status.
     */
    val tvConnectStatusVisible: Boolean = if (device.isOneCommander() && uiConnectStatus == EnumUIConnectStatus.WIFI_ONLINE) false else true

    /**
     * Needs both conditions, so an offline device that supports battery still hides battery views.
     */
    val batteryRelatedVisible: Boolean = if (dataSource.isOnline() && dataSource.supportBattery()) true else false

    /**
     * apply only logs the path and hands the same value through, so a null path stays null.
     */
    val imgUrl: String? = dataSource.deviceImgPath()
        .apply {
            Logger.d("OneProductUIBean", "uuid[${device.uuid}] imgUrl[${this}]")
        }

    companion object {

        /**
         * Is true only with exactly two rears; a missing wifiDevice or rears list makes the size
         * check null == 2, which is false.
         */
        fun isSoundBarSodState(device: OneDevice): Boolean {
            return (device.isSoundBar() && device.supportRearSpeaker()
                    && device.wifiDevice?.rears?.size == 2)
        }

        private fun buildBatteryAreaUiBean(device: OneDevice): BatteryAreaUiBean? {

            // This block only logs the rear list for soundbars with rear support; it does not
            // change the result.
            if (device.isSoundBar() && device.supportRearSpeaker()) {
                val uuid = device.uuid
                val rears = device.wifiDevice?.rears
                Logger.i("OneProductUIBean", "buildBatteryAreaUiBean() >>> NOTIFY_REAR_SPEAKER_STATUS UUID[${uuid}] rears \n${rears}")
            }

            //SOD
            if (isSoundBarSodState(device)) {
                val rears = device.wifiDevice?.rears ?: return null

                val batteries = mutableListOf<BatteryAreaUiBean.Item>()

                // Index 0 is taken as the left rear and index 1 as the right. A rear whose
                // displayBattery() is false is left out, so if only the right one qualifies, the
                // list holds a single RIGHT item.
                rears.getOrNull(0)?.let { leftRear ->
                    if (leftRear.displayBattery()) {
                        batteries.add(
                            BatteryAreaUiBean.Item(
                                isCharging = leftRear.charging,
                                batteryLv = leftRear.capicity,
                                channel = EnumBatteryViewChannel.LEFT
                            )
                        )
                    }
                }
                rears.getOrNull(1)?.let { rightRear ->
                    if (rightRear.displayBattery()) {
                        batteries.add(
                            BatteryAreaUiBean.Item(
                                isCharging = rightRear.charging,
                                batteryLv = rightRear.capicity,
                                channel = EnumBatteryViewChannel.RIGHT
                            )
                        )
                    }
                }

                // Returns null when neither rear qualifies, which hides the battery area.
                return if (batteries.isEmpty()) null else BatteryAreaUiBean(batteries)
            } else if (device.supportBattery()) {
                // Any status other than these two returns null. A batteryLevel of 0 or below also
                // returns null, so the area only appears with a positive level and a single
                // NONE-channel item.
                return when (device.uiConnectStatus()) {
                    EnumUIConnectStatus.WIFI_ONLINE,
                    EnumUIConnectStatus.BLUETOOTH_CONNECTED -> if (device.batteryLevel > 0) BatteryAreaUiBean(
                        items = listOf(
                            BatteryAreaUiBean.Item(
                                isCharging = device.isCharging,
                                batteryLv = device.batteryLevel,
                                channel = EnumBatteryViewChannel.NONE
                            )
                        )
                    ) else null
                    else -> return null
                }
            } else {
                return null
            }
        }
    }
}
