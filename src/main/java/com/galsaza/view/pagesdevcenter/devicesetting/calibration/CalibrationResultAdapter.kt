/*
 * Shows calibration result hints as a vertical list, one row per state code string in currList.
 * onBindViewHolder maps each code to a pair of skin strings, a title and a description. For code
 * "4" the description depends on barHasSOD, which the owner must set before the list is bound.
 * CalibrationResultDialogFragment creates this adapter, sets barHasSOD, then assigns the filtered
 * code list.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil

class CalibrationResultAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context
    /**
     * Holds codes such as "1" to "4". Any other value binds no text.
     */
    var currList: ArrayList<String> = ArrayList()     // 处理滤波后的流程状态
    var barHasSOD = false   // Soundbar IS or NOT support SOD by different project

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against the parent without attaching keeps the row root's layout params, and
        // RecyclerView performs the attach itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_calibration_result,
            parent,
            false
        )
        return ItemHolderView(
            view
        )
    }

    override fun getItemCount(): Int {
        return currList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val state = currList[position]

        LogsUtil.d("Device", "$TAG onBindViewHolder state:$state")
        if (holder is ItemHolderView) {
            holder.apply {
                // Only "1" to "4" are handled. Any other code leaves the row's texts as the layout
                // defines them, or as a recycled holder last set them.
                when (state) {

                    "1" -> {
                        tvTitle?.text = SkinResourcesUtils.getString("reduce_environment_noise")
                        tvSubDesc?.text =
                            SkinResourcesUtils.getString("emain_quiet_during_the_calibration_2")
                    }

                    "2" -> {
                        tvTitle?.text = SkinResourcesUtils.getString("adjust_the_soundbar_position")
                        tvSubDesc?.text =
                            SkinResourcesUtils.getString("adjust_the_soundbar_position_desc")
                    }

                    "3" -> {
                        // CalibrationResultDialogFragment removes "3" before handing over its
                        // list, so on that path this branch is not reached.
                        tvTitle?.text =
                            SkinResourcesUtils.getString("do_not_block_the_microphone")
                        tvSubDesc?.text =
                            SkinResourcesUtils.getString("check_the_rear_speakers_desc_5")
                    }

                    "4" -> {
                        tvTitle?.text =
                            SkinResourcesUtils.getString("check_the_rear_speakers")

                        // Has SOD
                        if (barHasSOD)
                            tvSubDesc?.text =
                                SkinResourcesUtils.getString("check_the_rear_speakers_desc")

                            // No SOD
                        else
                            tvSubDesc?.text =
                                SkinResourcesUtils.getString("check_the_rear_speakers_desc_5")
                    }
                }
            }
        }
    }

    //自定义layout里面的控件
    inner class ItemHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are nullable and found by id in the row layout. A missing id makes the later
         * text assignments no-ops.
         */
        var tvTitle: TextView? =
            null
        var tvSubDesc: TextView? = null

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvSubDesc = itemView.findViewById(R.id.tv_sub_desc)
        }
    }

    companion object {
        val TAG: String = CalibrationResultAdapter::class.java.simpleName
    }
}
