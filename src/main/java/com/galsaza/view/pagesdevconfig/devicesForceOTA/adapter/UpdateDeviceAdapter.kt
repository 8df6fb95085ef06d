/*
 * Binds the rows of a list of devices being forced to update, showing each device's name and its
 * update state. Colours that don't depend on the item are set once, when a holder is created.
 * convert then rebinds the texts, the progress value and which views are visible each time a row
 * is shown. The state decides which group of views appears: the progress views, the retry views or
 * the check mark. The retry views are collapsed when hidden, while the others are only made
 * invisible.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.adapter

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevconfig.UpdateInfo
import config.GlobalUIConfig
import java.util.Locale

/**
 * An item whose updateInfo is null is bound with a fresh UpdateInfo (waiting, 0%), so a recycled
 * holder never keeps what the previous item showed.
 */
class UpdateDeviceAdapter(data: MutableList<DeviceItem>) : BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.force_update_item, data) {

    /**
     * Both strings are loaded lazily, on the first bind rather than at construction. The fail text
     * is uppercased with Locale.ROOT so that the result doesn't change with the device language.
     */
    private val updatingText by lazy { SkinResourcesUtils.getString("devicelist_Updating") }

    private val failText by lazy { SkinResourcesUtils.getString("content_Fail").uppercase(Locale.ROOT) }

    /**
     * Runs once for each new holder. Recycled holders keep these colours, so convert never sets
     * them again.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.setTextColor(R.id.device_name, GlobalUIConfig.color_normal)
                .setTextColor(R.id.update_status, GlobalUIConfig.color_gray)
                .setTextColor(R.id.tv_update_progress, GlobalUIConfig.color_gray)
        viewHolder.getView<ImageView>(R.id.update_item_checked).setColorFilter(GlobalUIConfig.color_app_theme)
        viewHolder.getView<ProgressBar>(R.id.update_progressbar).run {
            progressTintList = ColorStateList.valueOf(GlobalUIConfig.color_app_theme)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DeviceItem) {
        (item.updateInfo ?: UpdateInfo()).let { info ->
            val progress = info.progress
            val state = info.state
            // Progress views are hidden in states 1, 3 and 4; state 3 shows retry, state 4 shows the check mark
            val showProgress = state != 1 && state != 3 && state != 4
            holder.setText(R.id.device_name, item.Name)
                    .setText(R.id.tv_update_progress, "$progress%")
                    .setText(R.id.update_retry, failText)
                    .setText(R.id.update_status, updatingText)
                    .setVisible(R.id.update_item_checked, state == 4)
                    .setGone(R.id.update_retry, state != 3)
                    .setGone(R.id.update_retry_tips, state != 3)

            holder.setVisible(R.id.update_status, showProgress)
                    .setVisible(R.id.update_progressbar, showProgress)
                    .setVisible(R.id.tv_update_progress, showProgress)

            // The progress is written even when the bar is hidden, so the bar is already current
            // if the state changes back.
            holder.getView<ProgressBar>(R.id.update_progressbar).progress = progress
        }
    }
}
