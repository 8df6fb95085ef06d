/*
 * Adapts the generation-six controller for a grouped device. Switching to TV, Bluetooth or HDMI
 * first opens a confirmation dialog, and that dialog's positive callback runs the inherited switch
 * and then resumes the dashboard. The favourite command only shows a toast saying the feature is
 * unavailable under a group. The companion list sets which buttons the remote screen offers for
 * such a device.
 */
package com.quavorio.control.controller

import android.app.Activity
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.discover.bean.OneDevice
import com.quavorio.home.HomePagesActivity
import kotlinx.coroutines.CoroutineScope

class OneCommanderGroupController(
    device: OneDevice,
    coroutineScope: CoroutineScope,
    val activity: Activity?,
) : GenSixController(device, coroutineScope) {

    companion object {

        /**
         * These eleven commands are what RemoteControllerActivity passes to its adapter when the
         * device is a one-commander group. FAVOURITE is included even though onFavourite only
         * shows a toast.
         */
        private val commands = listOf(
            EnumRemoteControllerCmd.POWER_ON_OFF,
            EnumRemoteControllerCmd.TV,
            EnumRemoteControllerCmd.VOLUME,
            EnumRemoteControllerCmd.BT_HDMI,
            EnumRemoteControllerCmd.MUTE,
            EnumRemoteControllerCmd.PAUSE,
            EnumRemoteControllerCmd.ATMOS,
            EnumRemoteControllerCmd.FAVOURITE,
            EnumRemoteControllerCmd.BASS,
            EnumRemoteControllerCmd.CALIBR,
            EnumRemoteControllerCmd.REAR
        )

        fun getCommands(): List<EnumRemoteControllerCmd> = commands
    }

    /**
     * Keeps the last dialog shown so that a new request can dismiss it first, which leaves at most
     * one confirmation open.
     */
    private var switchSourceConfirmDialog: SwitchSourceConfirmDialog? = null

    override fun onTV() {
        //特殊处理
        val sourceName = activity?.resources?.getString(R.string.tv)
        showSwitchSourceTipDialog(sourceName, activity) {
            super.onTV()
            activity?.let { HomePagesActivity.resumeDashboardWithoutRecreate(it) }
        }
    }

    override fun onBT() {
        //特殊处理
        val sourceName = activity?.resources?.getString(R.string.bluetooth)
        showSwitchSourceTipDialog(sourceName, activity) {
            super.onBT()
            activity?.let { HomePagesActivity.resumeDashboardWithoutRecreate(it) }
        }
    }

    override fun onHDMI() {
        //特殊处理
        val sourceName = activity?.resources?.getString(R.string.hdmi)
        showSwitchSourceTipDialog(sourceName, activity) {
            super.onHDMI()
            activity?.let { HomePagesActivity.resumeDashboardWithoutRecreate(it) }
        }
    }

    override fun onFavourite() {
        //不支持的提示
        CustomToast.showInfo(textRes = R.string.feature_unavailable_under_group)
    }

    fun showSwitchSourceTipDialog(
        sourceName: String?,
        activity: Activity?,
        onPositive: (() -> Unit)? = null
    ) {
        // With a null activity nothing is shown and onPositive is dropped, so neither the source
        // switch nor the dashboard resume happens.
        activity?.let { safeAct ->
            switchSourceConfirmDialog?.dismiss()

            switchSourceConfirmDialog = SwitchSourceConfirmDialog(sourceName, safeAct, onPositive)
            switchSourceConfirmDialog?.show()
        }
    }
}
