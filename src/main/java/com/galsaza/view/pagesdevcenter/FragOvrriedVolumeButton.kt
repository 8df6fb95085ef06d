/*
 * Shows and edits one device setting through a single switch: whether the volume buttons act as
 * next/previous track controls. onCreateView runs initView, bindSlots and initUtils in that order,
 * and initView takes the device from the application and starts fetching the current value.
 * Fetched values set the switch with isget raised, so the change listener does not send them back.
 * A send posts an OverridVolume event when it is applied, and otherwise flips the switch back.
 */
package com.galsaza.view.pagesdevcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpResponseItem

import config.GlobalUIConfig

import org.greenrobot.eventbus.EventBus

class FragOvrriedVolumeButton : Fragment(), IInitView {

    private var cview: View? = null
    private var deviceItem: DeviceItem? = null

    private var titleLayout: View? = null
    private var vBack: Button? = null
    private var vtitle: TextView? = null

    private var vtvlab: TextView? = null
    private var onOff: Switch? = null
    private var tv_tips: TextView? = null
    private var isget: Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept across calls, so a recreated view hierarchy reuses it, and
        // initView runs again and fetches the value anew.
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_ovrried_volume_button, null)
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        deviceItem = WAApplication.me.deviceItem

        titleLayout = cview?.findViewById(R.id.vheader)
        vBack = titleLayout?.findViewById(R.id.vback)
        vtitle = titleLayout?.findViewById(R.id.vtitle)
        vtitle?.setText(SkinResourcesUtils.getString("device_setting_OVB"))
        vtvlab = cview?.findViewById(R.id.vtvlab)
        vtvlab?.setText(SkinResourcesUtils.getString("device_setting_override_volume_buttons"))
        onOff = cview?.findViewById(R.id.onOff)
        tv_tips = cview?.findViewById(R.id.tv_tips)
        tv_tips?.setText(SkinResourcesUtils.getString("Override volume +/- buttons with Next/Prev to control playback"))
        getOvrriedVolumeButton()
    }

    override fun bindSlots() {
        vBack?.setOnClickListener {
            activity?.finish()
        }
        // A setChecked from the fetched state is made while isget is true, so it is not sent back
        // to the device.
        onOff?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isget) {
                setOvrriedVolumeButton(isChecked)
            }
        }
    }

    override fun initUtils() {
        updateTheme()
    }

    fun getOvrriedVolumeButton() {
        DeviceSettingAction.GetOvrrideVolumeButton(deviceItem, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                if (null != response && response is OkHttpResponseItem) {
                    // Only a body of exactly "1" checks the switch, and any other body leaves it
                    // unchecked.
                    val irs = response.body == "1"
                    isget = true
                    onOff?.setChecked(irs)
                    isget = false
                } else {
                    // A null response or one that is not an OkHttpResponseItem goes to onFailure,
                    // which here only calls the superclass, so the switch keeps its position.
                    onFailure(Exception("fail"))
                }
            }

            override fun onFailure(e: Exception?) {
                super.onFailure(e)
            }
        })
    }

    fun setOvrriedVolumeButton(state: Boolean) {
        // Maps true to "1" and false to "0", the same encoding the fetch reads.
        var states: String
        if (state) {
            states = "1"
        } else {
            states = "0"
        }
        DeviceSettingAction.SetOvrrideVolumeButton(deviceItem, states, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any?) {
                super.onSuccess(response)
                if (null != response && response is OkHttpResponseItem) {
                    // Only a body of exactly "OK" counts as applied. Otherwise no event is posted
                    // and the switch returns to its previous position.
                    val irs = response.body == "OK"
                    if (irs) {
                        if (state) {
                            statechange("On")
                        } else {
                            statechange("Off")
                        }
                    } else {
                        revertSwitch(state)
                    }
                } else {
                    // This onFailure reverts the switch, so an unexpected response type is handled
                    // like a failed request.
                    onFailure(Exception("fail"))
                }
            }

            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                revertSwitch(state)
            }
        })
    }

    /**
     * Sets the switch to the opposite of the state that was not applied, with isget raised so this
     * change is not sent to the device again.
     */
    private fun revertSwitch(state: Boolean) {
        isget = true
        onOff?.setChecked(!state)
        isget = false
    }

    fun updateTheme() {
        titleLayout?.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg)
        vtitle?.setTextColor(GlobalUIConfig.color_normal)

        // Clears the default background. The track is the skin's global_switch_track, tinted with
        // a checked-state color list built from the gray and theme colors, and it is left as it
        // was when no drawable comes back.
        onOff?.setBackground(null)
        val color_app_theme = GlobalUIConfig.color_app_theme
        onOff?.setThumbResource(R.drawable.global_switch_thumb)
        var it =
            SkinResourcesUtils.getDrawable(WAApplication.me, 0, "global_switch_track")
        it = SkinResourcesUtils.getTintListDrawable(
            it,
            SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, color_app_theme)
        )
        if (it != null) onOff?.setTrackDrawable(it)

        // Tip text uses the normal text color at 55% alpha.
        tv_tips?.setTextColor(
            SkinResourcesUtils.getColorWithAlpha(
                0.55f,
                GlobalUIConfig.color_normal
            )
        )
    }

    /**
     * Posts to the default EventBus so that subscribers for OverridVolume receive the applied
     * value as "On" or "Off". setOvrriedVolumeButton calls it only after an "OK" reply.
     */
    fun statechange(state: String) {
        var volume = OverridVolume()
        volume.state = state
        EventBus.getDefault().post(volume)
    }

    /**
     * Event payload whose state stays empty unless it is set before posting.
     */
    class OverridVolume {
        var state: String = ""
    }
}
