/*
 * Draws a compound battery indicator: a percentage label, a progress bar over a background image,
 * an optional left/right channel badge and an icon for AC power with no battery. Every constructor
 * inflates layout_battery into this view and caches the child views, and the setters work on those
 * references. setBattery and setSODBattery both reset the AC state, set the channel badge and
 * round the level. Each then shows either a charging background with the bar hidden, or the bar
 * with a normal or low-level drawable. They differ in their low threshold and in whether the label
 * stays visible while charging.
 */
package com.quavorio.hkone

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavorio.bar.app.R
import com.quavorio.discover.util.Tools
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.galsaza.app.WAApplication

class BatteryView : RelativeLayout {

    /**
     * Kept from init. Drawable lookups for the bar fall back to WAApplication.me when it is null.
     */
    private var mContext: Context? = null

    /**
     * These are filled by init and stay null if the layout lacks the id, which is why every access
     * uses a safe call.
     */
    var iv_channel_label: ImageView? = null
    var iv_battery_background: ImageView? = null

    var progress_battery_info: ProgressBar? = null

    var tv_battery_label: TextView? = null

    var battery_layout: ConstraintLayout? = null

    var iv_ac_with_no_battery: ImageView? = null

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * RelativeLayout, so the lookups below find them. Calling it again would inflate a second
     * copy.
     */
    fun init(context: Context?) {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_battery, this)
        iv_channel_label = view.findViewById(R.id.iv_channel_label)
        iv_battery_background = view.findViewById(R.id.iv_battery_background)
        progress_battery_info = view.findViewById(R.id.progress_battery_info)
        tv_battery_label = view.findViewById(R.id.tv_battery_label)
        battery_layout = view.findViewById(R.id.battery_layout)
        iv_ac_with_no_battery = view.findViewById(R.id.iv_ac_with_no_battery)
    }

    /**
     * Clears the AC-only state first so the background, bar and label are visible before being
     * updated. Here the label keeps showing the percentage even while charging.
     */
    fun setBattery(
        tempLevel: Int = 0,
        charging: Boolean = false,
        channel: EnumBatteryViewChannel = EnumBatteryViewChannel.NONE
    ) {
        setACWithNoBattery(isACWithNoBattery = false)
        decoChannel(channel)
        // The rounded value feeds both the label and the bar.
        val level = Tools.roundPercentage(tempLevel)
        // For example, a level of 42 becomes "42%"; %% is a literal percent sign.
        tv_battery_label?.text = String.format("%s%%", level)
        if (charging) {
            iv_battery_background?.background =
                ContextCompat.getDrawable(context, R.drawable.battery_info_charging_background)
            // Hides the bar that setACWithNoBattery just made visible, leaving only the charging
            // background and the label.
            progress_battery_info?.visibility = View.GONE
        } else {
            iv_battery_background?.background = ContextCompat.getDrawable(context, R.drawable.battery_info_background)
            progress_battery_info?.visibility = View.VISIBLE
            progress_battery_info?.setProgress(level, true)
            // The comparison is strictly greater, so level 15 gets the low drawable and 16 gets
            // the normal one.
            if (level > GENERAL_LOW_BATTERY_THRESHOLD) {
                progress_battery_info?.progressDrawable =
                    AppCompatResources.getDrawable(
                        (mContext ?: WAApplication.me),
                        R.drawable.progressbar_battery
                    )
            } else {
                progress_battery_info?.progressDrawable =
                    AppCompatResources.getDrawable(
                        (mContext ?: WAApplication.me),
                        R.drawable.progressbar_low_battery
                    )
            }
        }
    }

    companion object {
        /**
         * The SOD threshold is stricter: level 20 still counts as low there, while 21 is normal.
         */
        private const val GENERAL_LOW_BATTERY_THRESHOLD = 15
        private const val SOD_LOW_BATTERY_THRESHOLD = 20
    }

    /**
     * The AC icon's visibility is always the inverse of the other three views. Passing false
     * therefore restores the normal indicator, and the battery setters rely on that.
     */
    fun setACWithNoBattery(isACWithNoBattery: Boolean) {
        iv_ac_with_no_battery?.visibility = if (isACWithNoBattery) View.VISIBLE else View.GONE
        iv_battery_background?.visibility = if (isACWithNoBattery) View.GONE else View.VISIBLE
        progress_battery_info?.visibility = if (isACWithNoBattery) View.GONE else View.VISIBLE
        tv_battery_label?.visibility = if (isACWithNoBattery) View.GONE else View.VISIBLE
    }

    /**
     * Unlike setBattery, this hides the label while charging and shows it again otherwise. It
     * switches to the low drawable at 20 instead of 15.
     */
    fun setSODBattery(
        tempLevel: Int = 0,
        charging: Boolean = false,
        channel: EnumBatteryViewChannel = EnumBatteryViewChannel.NONE
    ) {
        decoChannel(channel)
        val level = Tools.roundPercentage(tempLevel)
        // This touches only the four indicator views, so the channel badge set just before is
        // unaffected. It also makes the label visible, which the charging branch may then hide.
        setACWithNoBattery(isACWithNoBattery = false)
        if (charging) {
            tv_battery_label?.gone()
            iv_battery_background?.background =
                ContextCompat.getDrawable(context, R.drawable.battery_info_charging_background)
            progress_battery_info?.visibility = View.GONE
        } else {
            tv_battery_label?.visible()
            tv_battery_label?.text = String.format("%s%%", level)
            iv_battery_background?.background = ContextCompat.getDrawable(context, R.drawable.battery_info_background)
            progress_battery_info?.visibility = View.VISIBLE
            progress_battery_info?.setProgress(level, true)
            if (level > SOD_LOW_BATTERY_THRESHOLD) {
                progress_battery_info?.progressDrawable =
                    AppCompatResources.getDrawable(
                        (mContext ?: WAApplication.me),
                        R.drawable.progressbar_battery
                    )
            } else {
                progress_battery_info?.progressDrawable =
                    AppCompatResources.getDrawable(
                        (mContext ?: WAApplication.me),
                        R.drawable.progressbar_low_battery
                    )
            }
        }
    }

    /**
     * NONE hides the badge, and LEFT and RIGHT pick their icons. Any other value passes resource
     * id 0 while the badge stays visible.
     */
    fun decoChannel(channel: EnumBatteryViewChannel) {
        iv_channel_label?.visibility = if (EnumBatteryViewChannel.NONE != channel) View.VISIBLE else View.GONE
        iv_channel_label?.setImageResource(
            when (channel) {
                EnumBatteryViewChannel.LEFT -> {
                    R.drawable.ic_channel_left_fg_primary
                }

                EnumBatteryViewChannel.RIGHT -> {
                    R.drawable.ic_channel_right_fg_primary
                }

                else -> 0
            }
        )
    }
}
