/*
 * Feeds a list of remote-control commands into a multi-type list adapter. It picks one of four row
 * layouts for each command and wires each row's data binding to the shared click listener.
 * viewType maps a command to an EnumViewType ordinal, layoutId turns that ordinal into a layout,
 * and bind branches on the binding class that layout produced, so all three mappings must be
 * changed together. Only common rows get a command and an icon; the grouped rows get just the
 * listener.
 */
package com.quavorio.control.controller

import androidx.databinding.ViewDataBinding
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemRemoteControllerBtHdmiBinding
import com.quavorio.bar.app.databinding.ItemRemoteControllerCommonBinding
import com.quavorio.bar.app.databinding.ItemRemoteControllerTvBtBinding
import com.quavorio.bar.app.databinding.ItemRemoteControllerVolumeBinding

class RemoteControllerAdapter(
    commands: List<EnumRemoteControllerCmd>,
    private val clickListener :IRemoteControllerClickListener?
) : BaseMultiAdapter<EnumRemoteControllerCmd>(commands) {

    /**
     * Row kinds. Their ordinals serve as the integer view types, and viewType and layoutId both
     * read ordinals, so they stay consistent even if the constants are reordered.
     */
    private enum class EnumViewType {
        COMMON,
        TV_BT,
        BT_HDMI,
        VOLUME
    }

    override fun viewType(position: Int): Int {
        // getOrNull gives null for a position outside the list, which falls to COMMON. Any command
        // without a grouped layout of its own, such as POWER_ON_OFF, also renders as a common row.
        return when (this.getOrNull(position)) {
            EnumRemoteControllerCmd.TV_BT -> EnumViewType.TV_BT.ordinal
            EnumRemoteControllerCmd.VOLUME -> {
                EnumViewType.VOLUME.ordinal
            }
            EnumRemoteControllerCmd.BT_HDMI -> EnumViewType.BT_HDMI.ordinal
            else -> EnumViewType.COMMON.ordinal
        }
    }

    override fun layoutId(viewType: Int): Int {
        return when(viewType){
            EnumViewType.TV_BT.ordinal -> R.layout.item_remote_controller_tv_bt
            EnumViewType.COMMON.ordinal -> R.layout.item_remote_controller_common
            EnumViewType.BT_HDMI.ordinal -> R.layout.item_remote_controller_bt_hdmi
            EnumViewType.VOLUME.ordinal -> R.layout.item_remote_controller_volume
            else -> {
                R.layout.item_remote_controller_common
            }
        }
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        when(binding){
            is ItemRemoteControllerCommonBinding -> {
                // The command is null when the position is out of range, and the else branch below
                // then returns before any icon is set.
                val cmd = this.getOrNull(position)
                binding.listener = clickListener
                binding.command = cmd
                // For example, MUTE resolves to the mute icon, while DOLBY reuses an atmos
                // drawable variant instead of having its own.
                binding.drawableRes = when(cmd) {
                    EnumRemoteControllerCmd.POWER_ON_OFF -> {
                        R.drawable.jbl_icon_remote_control_onoff
                    }
                    EnumRemoteControllerCmd.MUTE -> {
                        R.drawable.jbl_icon_remote_control_mute
                    }
                    EnumRemoteControllerCmd.BASS -> {
                        R.drawable.jbl_icon_remote_control_bass
                    }
                    EnumRemoteControllerCmd.HDMI -> {
                        R.drawable.jbl_icon_remote_control_hdmi
                    }
                    EnumRemoteControllerCmd.FAVOURITE -> {
                        R.drawable.jbl_icon_remote_control_favorite
                    }
                    EnumRemoteControllerCmd.PAUSE -> {
                        R.drawable.jbl_icon_remote_control_pause
                    }
                    EnumRemoteControllerCmd.ATMOS -> {
                        R.drawable.jbl_icon_remote_control_atmos
                    }
                    EnumRemoteControllerCmd.REAR -> {
                        R.drawable.jbl_icon_remote_control_rear
                    }
                    EnumRemoteControllerCmd.CALIBR -> {
                        R.drawable.jbl_icon_remote_control_calibr
                    }
                    EnumRemoteControllerCmd.DOLBY -> {
                        R.drawable.jbl_icon_remote_control_atmos_700
                    }
                    EnumRemoteControllerCmd.TV -> {
                        R.drawable.jbl_icon_remote_control_tv
                    }
                    else -> {
                        // No icon for this command: leave the drawable untouched
                        return
                    }
                }
            }
            is ItemRemoteControllerTvBtBinding ->{
                // Grouped rows receive only the listener, with no command or icon. A binding that
                // matches none of these branches is left unchanged.
                binding.listener = clickListener
            }
            is ItemRemoteControllerVolumeBinding ->{
                binding.listener = clickListener
            }
            is ItemRemoteControllerBtHdmiBinding ->{
                binding.listener = clickListener
            }
        }
    }

    fun onClick(command: EnumRemoteControllerCmd?){
        // A null command, for example from a common row bound out of range, is ignored. With no
        // listener set, the click also does nothing.
        if (command == null) return
        clickListener?.onClick(command)
    }

    /**
     * Enum constants are singletons, so equality here amounts to identity.
     */
    override fun isSameItem(
        old: EnumRemoteControllerCmd,
        cmd: EnumRemoteControllerCmd
    ): Boolean {
        return old == cmd
    }

    override fun isSameContent(
        old: EnumRemoteControllerCmd,
        cmd: EnumRemoteControllerCmd
    ): Boolean {
        // This is the same comparison as isSameItem, so any two entries that count as the same
        // item are also reported as unchanged content.
        return old == cmd
    }
}
