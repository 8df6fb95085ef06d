/*
 * Shows a bottom pop-up dialog that confirms ungrouping a device, hands the user's choice to
 * UngroupViewModel, and passes the view model's navigation states on to data binding and to an
 * optional callback. The observer and layout are set up in onCreate before beforeUngroup is
 * called. The view model is attached to the dialog's lifecycle only between onStart and onStop.
 */
package com.quavorio.multichannel

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogUpgroupBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.product.info.ViewNavigator
import com.quavorio.webview.BeanMap
import com.quavorio.webview.models.OneHybridViewModel
import com.galsaza.action.log.print_log.LogsUtil
import org.json.JSONObject

class UngroupDialog(
    private val device: BaseDevice<*, *, *, *, *, *>,
    private val activity: AppCompatActivity,
    private val callback: ((errCode: String?, resp: String?, j: JSONObject?) -> Unit)? = null,
    private val oneHybridViewModel: OneHybridViewModel? = null,
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    companion object {
        private const val TAG = "UngroupDialog"
    }

    private val _viewNavigator = MutableLiveData<ViewNavigator>()
    var viewNavigator: LiveData<ViewNavigator> = _viewNavigator

    private val _groupName = MutableLiveData<String>()
    var groupName: LiveData<String> = _groupName

    /**
     * Lazy, so the view model is first built in onCreate, with this dialog passed as its second
     * argument.
     */
    private val viewModel by lazy {
        UngroupViewModel(device, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogUpgroupBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        binding.device = device
        // Every state is mirrored into viewNavigator for the layout. Only UNGROUP_FAIL and
        // UNGROUP_SUCCESS reach the callback, with codes "1" and "0". Success also refreshes the
        // hybrid view model's device info and finishes the host activity.
        viewModel.viewNavigator.observe(this) {
            _viewNavigator.value = it
            LogsUtil.d(TAG, " newData:$it")
            when (it) {
                ViewNavigator.UNGROUP_FAIL -> {
                    callback?.invoke("1", "", null)
                }
                ViewNavigator.UNGROUP_SUCCESS -> {
                    callback?.invoke("0", "", null)
                    oneHybridViewModel?.notifyDeviceInfo()
                    activity.finishAfterTransition()
                }
                else -> {}
            }
        }
        setContentView(binding.root)
        // Back presses and outside taps cannot close the dialog, so only the button handlers below
        // dismiss it.
        setCancelable(false)
        viewModel.beforeUngroup()
        // A PartyBoxDevice supplies its stored name, a OneDevice derives one through BeanMap from
        // its group info, and any other device type shows an empty name.
        _groupName.value = when (device) {
            is PartyBoxDevice -> {
                device.groupName
            }
            is OneDevice -> {
                with(BeanMap) { device.toGroupName(device.groupInfoExt?.groupInfo) }
            }
            else -> {
                ""
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Adding the observer here and removing it in onStop ties the view model to the dialog's
        // visible period and avoids registering it twice.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        super.onStop()
        lifecycle.removeObserver(viewModel)
    }


    fun onUngroupClick() {
        // Aura-cast capable devices destroy that group, and others take the plain ungroup path.
        // The outcome arrives later through viewNavigator, not as a return value.
        if (viewModel.supportAuraCastGroup()) {
            viewModel.destroyAuraCastGroup()
        } else {
            viewModel.ungrouping()
        }
    }

    fun onCancelBtnClick() {
        dismiss()
    }

    fun onGotitBtnClick() {
        dismiss()
    }
}
