/*
 * Feeds a list of settings rows into a multi-type adapter, where each row's itemType enum sets
 * both its view type and its layout. viewType turns a row's itemType into its ordinal. layoutId
 * passes that number to EnumListItem.fromOriginal to get the layout id. bind then matches the
 * generated data-binding class and wires the hosting settings activity and the row data into the
 * layout. Rows past the end of the list resolve to UNKNOWN, and the two comparison hooks judge
 * rows by item type, plus title for dividers.
 */
package com.quavorio.product.setting

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.databinding.ItemAuracastQualityBinding
import com.quavorio.bar.app.databinding.ItemProductSettingDividerBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsAutoPowerOffBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsBackwardScreenBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsBatterySavingBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsBluetoothReconnectionBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsDeepSleepBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsFeedbackTonesBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsIrLearningBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsRenameBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsSmartModeBinding
import com.quavorio.bar.app.databinding.ItemProductSettingGsTopPanelLockBinding
import com.quavorio.bar.app.databinding.ItemProductSettingNWifiBinding
import com.quavorio.bar.app.databinding.ItemProductSettingNWifiStrengthBinding
import com.quavorio.bar.app.databinding.ItemProductSettingRestoreFactorySettingsBinding
import com.quavorio.bar.app.databinding.ItemProductSettingVaAlexaBinding
import com.quavorio.bar.app.databinding.ItemProductSettingVaGoogleAssistantBinding
import com.quavorio.bar.app.databinding.ItemProductSettingWsGeneralBinding
import com.quavorio.product.setting.activity.BaseProductSettingsActivity

/**
 * Holds the settings activity so every bound row can use it as lifecycle owner and, for most row
 * layouts, as a binding variable.
 */
class ProductSettingAdapter(
    groups: List<BaseViewHolderBean>,
    private val activity: BaseProductSettingsActivity
) : BaseMultiAdapter<BaseViewHolderBean>(groups) {

    /**
     * Gives the bottom margin of the row at position in pixels; an out-of-range position gives 0
     * instead of throwing, because getOrNull returns null there.
     */
    fun getItemBottomMarginPx(position: Int) = getOrNull(position)?.bottomMargin ?: 0

    override fun viewType(position: Int): Int {
        // The enum's ordinal is the view type, so reordering EnumListItem constants changes the
        // view type numbers; a missing row maps to UNKNOWN's ordinal.
        return (getOrNull(position)?.itemType ?: EnumListItem.UNKNOWN).ordinal
    }

    override fun layoutId(viewType: Int): Int {
        (EnumListItem.fromOriginal(viewType) ?: EnumListItem.UNKNOWN).let {
            return it.layoutId
        }
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // Set before the row lookup so that a binding whose row is missing, or whose class matches
        // no branch below, still gets a lifecycle owner for its observed data.
        binding.lifecycleOwner = activity
        val data = getOrNull(position) ?: return
        when (binding) {
            is ItemProductSettingDividerBinding -> {
                // Each branch assigns the row only when its runtime class matches the variable the
                // layout declares; a mismatched row leaves that variable unassigned.
                if (data is Divider) binding.divider = data
            }

            is ItemProductSettingGsRenameBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsIrLearningBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsDeepSleepBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsFeedbackTonesBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingNWifiBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingNWifiStrengthBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingWsGeneralBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                // Unlike the other setting rows, this layout takes a WiFiStreamingContent, so a
                // plain Content row is not assigned here.
                if (data is WiFiStreamingContent) binding.content = data
            }

            is ItemProductSettingVaGoogleAssistantBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingVaAlexaBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingRestoreFactorySettingsBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemAuracastQualityBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsAutoPowerOffBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsBluetoothReconnectionBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsBatterySavingBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsSmartModeBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsBackwardScreenBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }

            is ItemProductSettingGsTopPanelLockBinding -> {
                binding.activity = activity
                binding.lifecycleOwner = activity
                if (data is Content) binding.content = data
            }
        }
    }

    override fun isSameItem(old: BaseViewHolderBean, new: BaseViewHolderBean): Boolean {
        // Rows count as the same item whenever their types match, so two rows of one type in a
        // list cannot be told apart by this check.
        return old.itemType == new.itemType
    }

    override fun isSameContent(old: BaseViewHolderBean, new: BaseViewHolderBean): Boolean {
        // Rows of different types never share content; for matching non-divider types the result
        // is always true, so changes inside a Content row are not detected by this check.
        if (old.itemType != new.itemType) return false
        // Dividers are only the same when they show the same title
        if (EnumListItem.DIVIDER == old.itemType) {
            // If a row is not a Divider, its side of the comparison becomes null, so two
            // non-Divider rows compare as equal.
            return (old as? Divider)?.titleStringRes == (new as? Divider)?.titleStringRes
        }
        return true
    }
}
