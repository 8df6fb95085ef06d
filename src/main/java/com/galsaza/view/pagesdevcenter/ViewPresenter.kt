/*
 * Stateless helpers that fill device-center views. initBattery shows or hides the battery block,
 * writes a clamped percentage, shows the progress bar and picks its drawable, and picks a
 * background from the capacity and dcAcMode. initTextView formats a skinned string around an
 * inline device icon and renders it as HTML. Every view argument may be null and is then skipped.
 */
package com.galsaza.view.pagesdevcenter

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.MixTextImg
import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem

object ViewPresenter {
    fun initBattery(
        batteryInfo: JBLBatteryItem?,
        layoutBatteryInfo: ConstraintLayout?,
        vBatteryLabel: TextView?,
        progressBatteryInfo: ProgressBar?,
        ivBatteryBackground: ImageView?
    ) {
        // The layout is visible only when battery info is present and is hidden for null.
        batteryInfo?.let {
            layoutBatteryInfo?.visibility = View.VISIBLE
        } ?: let {
            layoutBatteryInfo?.visibility = View.GONE
        }
        vBatteryLabel?.let { label ->
            batteryInfo?.let {
                var value = it.batteryCapacity.toDouble()
                // Clamped to 0–100 for display: for example -3 gives "0%", 120 gives "100%", and
                // 57.0 gives "57%".
                val strPercent =
                    if (value < 0) "0%" else if (value > 100) "100%" else "${value.toInt()}%"
                label.text = strPercent
            }
        }
        progressBatteryInfo?.let { progressBar ->
            batteryInfo?.let {
                val capacity = it.batteryCapacity
                val progress = capacity.toDouble()
                // The bar is shown only when dcAcMode is non-zero; mode 0 also selects the
                // charging background below.
                progressBar.visibility = if (it.dcAcMode != 0) View.VISIBLE else View.GONE
                // The threshold is strict: 16 uses the normal drawable, while 15 or less uses the
                // low-battery drawable.
                progressBar.progressDrawable = if (progress > 15) {
                    progressBar.context.getDrawable(R.drawable.progressbar_battery)
                } else {
                    progressBar.context.getDrawable(R.drawable.progressbar_low_battery)
                }
                // Passing false sets the progress without animation.
                progressBar.setProgress(progress.toInt(), false)
            }
        }
        ivBatteryBackground?.let { ivBackground ->
            ivBackground.background = if (batteryInfo != null && batteryInfo.dcAcMode == 0) {
                ivBackground.context.getDrawable(R.drawable.battery_info_charging_background)
            } else {
                ivBackground.context.getDrawable(R.drawable.battery_info_background)
            }
        }
    }

   fun initTextView(key:String,tv_label:TextView?,pid:Int,activity:Context){
       tv_label?.let {
           val value = SkinResourcesUtils.getString(key)
           // The img tag's src carries the favorite icon id for pid, so the image getter can
           // resolve it when fromHtml renders the text.
           val filterText = String.format(value, "<img src='${DeviceImageUtil.getVerifyDeviceFavoriteIconID(pid)}'/>")
           // The image getter sizes the inline icon to the width_22 dimension in pixels for both
           // width and height.
           MixTextImg.getImageGetterInstance(activity, false,
               WAApplication.mResources.getDimension(R.dimen.width_22).toInt(),
               WAApplication.mResources.getDimension(R.dimen.width_22).toInt())
               .let { imageGetter -> Html.fromHtml(filterText, imageGetter, null) }
               .also { tv_label.text = it }

           // The regular font is applied after the text is set.
           it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
       }

    }
}
