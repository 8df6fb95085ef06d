/*
 * Bottom sheet that shows and changes the pickup type of one channel on a device. prepareData
 * sends a pickup query and waits up to six seconds for the reply through PickupDevInfoListener,
 * then stores the result in pickupType. Tapping Passive or Active sends the new type and sets the
 * same field. Observers restyle the two options from pickupType and show or hide the description
 * from expanded.
 */
package com.quavorio.partyband.control

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPickupBinding
import com.quavorio.discover.bean.V5Device
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.PickupTypeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPickup
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPickupQuery
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class PickupDialog(private val chNum: V5ChannelNumber, val device: V5Device) :
    BottomPopUpDialogFragment() {

    private val binding by lazy { DialogPickupBinding.inflate(layoutInflater) }

    /**
     * Null until the device replies or the user picks a type, so neither option is highlighted at
     * first.
     */
    private val pickupType = MutableLiveData<PickupTypeEnum?>(null)

    private val expanded = MutableLiveData(false)


    override fun getContentView(): View {
        return binding.root
    }

    override fun buildContentView(view: View) {
        listOf(binding.tvPickupType, binding.ivExpand).forEach {
            it.setOnClickListener {
                toggleExpand()
            }
        }

        binding.tvPickupDesc.text =
            getString(R.string.pickup_desc1) + "\n" + getString(R.string.pickup_desc2)


        binding.tvPassive.apply {
            // The tag ties each view to its enum value, and both the click handler and the
            // pickupType observer compare against it.
            tag = PickupTypeEnum.Passive
            setOnClickListener {
                switchType(tag as PickupTypeEnum)
            }
        }

        binding.tvActive.apply {
            tag = PickupTypeEnum.Active
            setOnClickListener {
                switchType(tag as PickupTypeEnum)
            }
        }

        binding.btnConfirm.setOnClickListener {
            this.dismiss()
        }
    }

    private fun switchType(type: PickupTypeEnum) {
        // Nothing here waits for a reply, so the highlight follows the tap at once whether or not
        // the device applies it.
        device.asyncSetDevInfoFeat(V5GuitarPickup(chNum, type))
        pickupType.value = type
    }

    override fun observeModel() {
        pickupType.observe(this) { pte ->
            listOf(binding.tvPassive, binding.tvActive).forEach {
                if (it.tag == pte) {
                    it.background = ResourceUtils.getDrawable(R.drawable.radius_round_bg_inverse)
                    it.setTextColor(ColorUtils.getColor(R.color.fg_inverse))
                } else {
                    it.background = null
                    it.setTextColor(ColorUtils.getColor(R.color.fg_secondary))
                }
            }
        }

        expanded.observe(this) {
            // The arrow is at 0 degrees when open and 180 when closed, and because expanded starts
            // false the description starts hidden.
            binding.ivExpand.rotation = if (it) 0f else 180f
            binding.tvPickupDesc.let { t ->
                if (it) t.visible() else t.gone()
            }
        }
    }

    private fun toggleExpand() {
        // The !! cannot fail because expanded starts as false and is only ever assigned non-null
        // values.
        expanded.value = !expanded.value!!
    }


    override fun prepareData() {
        lifecycleScope.launch {
            device.asyncSetDevInfoFeat(V5GuitarPickupQuery(chNum))

            // Wait up to 6 s for the device to report the current pickup type
            val completer = CompletableDeferred<IV5Payload>()
            val listener = PickupDevInfoListener(device, completer)
            runCatching {
                device.registerDeviceListener(listener)
                withTimeout(6_000) {
                    completer.await()
                }
            }.onFailure {
                // On timeout withTimeout throws and runCatching turns that into a failure. The
                // listener only removes itself on success, so it is unregistered here.
                device.unregisterDeviceListener(listener)
            }.getOrNull()?.let {
                // Only a successful reply sets pickupType. On timeout it keeps its current value,
                // which is null unless the user has already tapped an option.
                pickupType.value = (it as V5GuitarPickup).type
            }
        }
    }
}
