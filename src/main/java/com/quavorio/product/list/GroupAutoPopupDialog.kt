/*
 * Non-cancelable bottom dialog that invites the user to set up a stereo, commander or multichannel
 * group. onCreate picks an image and a message from the CombinationItem and publishes them through
 * LiveData that the bound layout observes. Continue looks for an online, single-mode device whose
 * model matches the item and opens the multichannel screen for it. Not now sets showIconPage to
 * false, and Got it just closes the dialog.
 */
package com.quavorio.product.list

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogGroupAutoPopupBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.multichannel.MultichannelActivity
import com.quavorio.modelName
import com.quavorio.portalActivity
import com.ralteto.one.configuration.model.CombinationItem
import com.zalsabex.SkinResourcesUtils

class GroupAutoPopupDialog(
    private val combinationItem: CombinationItem,
    private val activity: Activity,
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {
    companion object {
        private const val TAG = "GroupAutoPopupDialog"
    }

    private val _showIconPage: MutableLiveData<Boolean> = MutableLiveData()
    val showIconPage: LiveData<Boolean>
        get() = _showIconPage

    private val _image: MutableLiveData<Drawable> = MutableLiveData()
    val image: LiveData<Drawable>
        get() = _image

    private val _text: MutableLiveData<CharSequence> = MutableLiveData()
    val text: LiveData<CharSequence>
        get() = _text

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogBinding = DialogGroupAutoPopupBinding.inflate(LayoutInflater.from(context)).apply {
            this.dialog = this@GroupAutoPopupDialog
            this.lifecycleOwner = this@GroupAutoPopupDialog
        }
        setContentView(dialogBinding.root)
        // Back press and outside touches cannot close it, so only the buttons can.
        setCancelable(false)
        // Starts on the icon page each time the dialog is created.
        _showIconPage.value = true
        // Stereo is checked first, so an item that is both stereo and a commander group gets the
        // stereo art; anything else falls through to multichannel.
        if (combinationItem.isStereo()) {
            _image.value = SkinResourcesUtils.getDrawable("stereo_auto_popup")
            _text.value = context.getString(R.string.newStructure_Upgrade_your_listening_experience_with_stereo_effect)

        } else if (combinationItem.isOneCommanderGroup()){
            _image.value = SkinResourcesUtils.getDrawable("one_commander_group")
            _text.value = context.getString(R.string.group_one_commander_msg_udpate)

        } else {
            _image.value = SkinResourcesUtils.getDrawable("multichannel_auto_popup")
            _text.value = context.getString(
                R.string.newStructure_Upgrade_your_listening_experience_with_multi_channel_effect)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun onContinueClick() {
        dismiss()
        // The dialog is dismissed first, then a device must be Wi-Fi online with a single group.
        // If none matches goModelName, only a warning is logged.
        DeviceStore.oneDevices
            .filter { device -> device.isWiFiOnline() && device.groupInfoExt?.groupInfo?.isSingle() == true }
            .find { device -> device.modelName() == combinationItem.goModelName }
            ?.let { device -> activity.portalActivity(MultichannelActivity::class.java, device) }
            ?: Logger.w(TAG, "onContinueClick >>> target device is offline or not in single mode")
    }

    fun onNotNowClick() {
        _showIconPage.value = false
    }

    fun onGotItClick() {
        dismiss()
    }
}
