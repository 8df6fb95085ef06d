/*
 * Shows a bottom sheet for reading and setting the guitar pickup type (Low, Mid or High) of one
 * channel on a device. When prepareData runs, it sends a query and waits up to 6 seconds for a
 * V5GuitarPickup reply, which a PickupInfoListener passes back through a CompletableDeferred. The
 * reply goes into the pickupType LiveData, and its observer highlights the matching option.
 * Tapping an option writes the new type to the device and sets the same LiveData. A second
 * LiveData, expanded, controls the arrow rotation and whether the tips text is shown.
 */
package com.quavorio.partyband.control

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.discover.bean.PartyBandDevice
import com.quavorio.v5protocol.bean.devinfofeat.PickupTypeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPickup
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPickupQuery
import com.quavorio.bar.app.databinding.PickupDialogBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.quavorio.bar.app.R.color as ColorRes
import com.quavorio.bar.app.R.drawable as DrawableRes
import com.quavorio.bar.app.R.string as StringRes

class PickupDialog2(
    private val chNum: V5ChannelNumber,
    val device: PartyBandDevice
) : BottomPopUpDialogFragment() {

    /**
     * Inflated on first access, which getContentView triggers; every view lookup in the dialog
     * goes through this one instance.
     */
    private val binding by lazy { PickupDialogBinding.inflate(layoutInflater) }

    /**
     * Stays null until the device answers the query, so no option is highlighted at first.
     */
    private val pickupType = MutableLiveData<PickupTypeEnum?>(null)

    /**
     * Starts false, so the tips are hidden and the arrow sits at 180 degrees until the first tap.
     */
    private val expanded = MutableLiveData(false)

    override fun getContentView(): View = binding.root

    override fun initView(view: View) {
        // Both the label and the arrow icon toggle the tips.
        listOf(binding.tvPickupType, binding.ivExpand).forEach {
            it.setOnClickListener(::onExpandClick)
        }
        binding.tvPickupTips.text = getString(StringRes.pickupTips)

        binding.tvLow.run {
            // The tag holds the view's enum value, which updatePickupSelection compares against
            // and the click handler casts back.
            tag = PickupTypeEnum.Low
            setOnClickListener { onLowPickupClick(this, it) }
        }

        binding.tvMid.run {
            tag = PickupTypeEnum.Mid
            setOnClickListener { onMidPickupClick(this, it) }
        }

        binding.tvHigh.run {
            tag = PickupTypeEnum.High
            setOnClickListener { onHighPickupClick(this, it) }
        }

        binding.btnClose.setOnClickListener(::onCloseClick)
    }

    override fun initObserver() {
        pickupType.observe(this) { pickupType -> updatePickupSelection(pickupType) }
        expanded.observe(this) { expanded -> applyExpandedState(expanded) }
    }

    /**
     * Query pickup type
     */
    override fun prepareData() {
        lifecycleScope.launch {
            // The query goes out before the listener that catches its reply is registered.
            device.write(V5GuitarPickupQuery(chNum))

            val deferred = CompletableDeferred<V5GuitarPickup>()
            val listener = PickupInfoListener(device, deferred)

            val pickupTypeInfo = try {
                device.registerDeviceListener(listener)
                // If no reply arrives within 6000 ms, withTimeout throws, the catch removes the
                // listener and pickupType stays null. On success, the listener has already
                // unregistered itself.
                withTimeout(6000) {
                    deferred.await()
                }
            } catch (e: Throwable) {
                device.unregisterDeviceListener(listener)
                return@launch
            }

            // lifecycleScope runs on the main thread, so the value is set directly and the
            // observer updates the highlight.
            pickupType.value = pickupTypeInfo.type
        }
    }

    private fun applyExpandedState(expanded: Boolean) {
        binding.ivExpand.rotation = if (expanded) {
            0f
        } else {
            180f
        }

        binding.tvPickupTips.let {
            if (expanded) {
                it.visible()
            } else {
                it.gone()
            }
        }
    }

    /**
     * Update the view according to pickup type.
     */
    private fun updatePickupSelection(pickupType: PickupTypeEnum?) {
        listOf(binding.tvLow, binding.tvMid, binding.tvHigh).forEach {
            // A null pickupType matches no tag, so all three options get the normal style.
            if (it.tag == pickupType) {
                it.background = ResourceUtils.getDrawable(DrawableRes.bgPickupSelected)
                it.setTextColor(ColorUtils.getColor(ColorRes.textSelected))
            } else {
                it.background = null
                it.setTextColor(ColorUtils.getColor(ColorRes.textNormal))
            }
        }
    }

    /**
     * Expand/collapse when to click icon.
     */
    private fun onExpandClick(view: View) {
        toggleExpanded()
    }

    private fun onLowPickupClick(item: TextView, view: View) {
        selectPickupType(item.tag as PickupTypeEnum)
    }

    private fun onMidPickupClick(item: TextView, view: View) {
        selectPickupType(item.tag as PickupTypeEnum)
    }

    private fun onHighPickupClick(item: TextView, view: View) {
        selectPickupType(item.tag as PickupTypeEnum)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 1. Notify the device
     * 2. Update the view
     */
    private fun selectPickupType(pickupType: PickupTypeEnum) {
        // No reply is awaited, so the highlight follows the tap whether or not the device applies
        // it.
        device.write(V5GuitarPickup(chNum, pickupType))
        this.pickupType.value = pickupType
    }

    private fun toggleExpanded() {
        // The non-null assertion relies on expanded starting as false and only ever being assigned
        // non-null values.
        expanded.value = !expanded.value!!
    }

}
