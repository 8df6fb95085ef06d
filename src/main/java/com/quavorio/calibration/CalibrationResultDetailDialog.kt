/*
 * Shows a bottom pop-up that lists calibration issues, one row per issue with a title and a
 * description. In onCreate the dialog builds an issue adapter and publishes it through LiveData.
 * The adapter fills each row with string resources taken from one of two pairs of mappings, chosen
 * by whether the device supports rear speakers. The got button only dismisses.
 */
package com.quavorio.calibration

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BaseMultiAdapter
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogCalibrationResultDetailBinding
import com.quavorio.bar.app.databinding.ItemCalibrationResultDetailBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.supportRearSpeaker

class CalibrationResultDetailDialog(
    private val context: Context,
    val device: OneDevice,
    val issues: List<EnumAbnormalIssue>,
) : BottomPopUpDialog(context) {

    /**
     * Resolved in pixels at construction: the 380dp dimension for rear speaker devices, otherwise
     * 280dp.
     */
    val constraintHeightMax =
        context.resources.getDimension(if (device.supportRearSpeaker()) R.dimen.dimen_380dp else R.dimen.dimen_280dp)

    /**
     * The backing field is private, so only onCreate can set the adapter; views get it read-only.
     */
    private val _adapter = MutableLiveData<IssueAdapter>()
    val adapter: LiveData<IssueAdapter>
        get() = _adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogCalibrationResultDetailBinding.inflate(layoutInflater).run {
            dialog = this@CalibrationResultDetailDialog
            lifecycleOwner = this@CalibrationResultDetailDialog
            setContentView(root)
            // Created after the content view is set, when the dialog is already the lifecycle
            // owner, and set only this once.
            _adapter.value = IssueAdapter(this@CalibrationResultDetailDialog.issues)
        }
    }

    fun onGotBtnClick() {
        dismiss()
    }

    inner class IssueAdapter(items: List<EnumAbnormalIssue>) :
        BaseMultiAdapter<EnumAbnormalIssue>(items) {
        /**
         * Skips bindings of any other type and positions out of range; rear speaker support is
         * checked again on every bind.
         */
        override fun bind(binding: ViewDataBinding, position: Int) {
            if (binding !is ItemCalibrationResultDetailBinding) return
            val itemParent = getOrNull(position) ?: return
            // If an issue is missing from a mapping, the binding's current title or description
            // stays as it was.
            if (device.supportRearSpeaker()) {
                sodTitleStringRes(itemParent)?.let {
                    binding.titleRes = it
                }
            } else {
                nonSodTitleStringRes(itemParent)?.let {
                    binding.titleRes = it
                }
            }
            if (device.supportRearSpeaker()) {
                sodDescStringRes(itemParent)?.let {
                    binding.descRes = it
                }
            } else {
                nonSodDescStringRes(itemParent)?.let {
                    binding.descRes = it
                }
            }
        }

        /**
         * Titles for rear speaker devices; the non-sod mapping below returns the same three
         * strings.
         */
        private fun sodTitleStringRes(issue: EnumAbnormalIssue): Int? {
            return when (issue) {
                EnumAbnormalIssue.ENV_NOISE -> R.string.reduce_environment_noise
                EnumAbnormalIssue.WALL_TOO_CLOSE -> R.string.adjust_the_soundbar_position
                EnumAbnormalIssue.OTHER_ISSUE -> R.string.check_the_rear_speakers
                else -> null
            }
        }

        private fun nonSodTitleStringRes(issue: EnumAbnormalIssue): Int? {
            return when (issue) {
                EnumAbnormalIssue.ENV_NOISE -> R.string.reduce_environment_noise
                EnumAbnormalIssue.WALL_TOO_CLOSE -> R.string.adjust_the_soundbar_position
                EnumAbnormalIssue.OTHER_ISSUE -> R.string.check_the_rear_speakers
                else -> null
            }
        }

        private fun sodDescStringRes(issue: EnumAbnormalIssue): Int? {
            return when (issue) {
                EnumAbnormalIssue.ENV_NOISE -> R.string.Remain_quiet_during_the_calibration_2
                EnumAbnormalIssue.WALL_TOO_CLOSE -> R.string.adjust_the_soundbar_position_desc
                EnumAbnormalIssue.OTHER_ISSUE -> R.string.check_the_rear_speakers_desc
                else -> null
            }
        }

        /**
         * Matches sodDescStringRes except for OTHER_ISSUE, which uses the _5 description.
         */
        private fun nonSodDescStringRes(issue: EnumAbnormalIssue): Int? {
            return when (issue) {
                EnumAbnormalIssue.ENV_NOISE -> R.string.Remain_quiet_during_the_calibration_2
                EnumAbnormalIssue.WALL_TOO_CLOSE -> R.string.adjust_the_soundbar_position_desc
                EnumAbnormalIssue.OTHER_ISSUE -> R.string.check_the_rear_speakers_desc_5
                else -> null
            }
        }

        /**
         * Every row uses the one layout below, so the view type is always zero.
         */
        override fun viewType(position: Int): Int {
            return 0
        }

        /**
         * Because of enum equality, duplicate issues in the list count as the same item, and their
         * content counts as equal too.
         */
        override fun isSameItem(old: EnumAbnormalIssue, new: EnumAbnormalIssue): Boolean {
            return old == new
        }

        override fun isSameContent(old: EnumAbnormalIssue, new: EnumAbnormalIssue): Boolean {
            return old == new
        }

        /**
         * Ignores viewType and returns the issue row layout for every row.
         */
        override fun layoutId(viewType: Int) = R.layout.item_calibration_result_detail

    }
}
