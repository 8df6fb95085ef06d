/*
 * Shows a list of device options as rows of three kinds: a row with a minutes value and a trailing
 * icon, a volume row with a seek bar, and an atmos row with an on/off switch and a three-level
 * radio group. getItemViewType picks the row kind from each item's id, onCreateViewHolder inflates
 * the matching layout into a holder that styles itself once, and onBindViewHolder fills it from
 * currList. The atmos row also reads smartConfigItem at bind time, so that config has to be set
 * before the row binds if the row is to show the reported switch state and level. User actions go
 * to the one listener set through setOnItemClickListener.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.StringUtils
import com.galsaza.utils.ViewUtil

import config.GlobalUIConfig

class DevActionsUIAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type constants. ITEM_1 is also the fallback for any item whose id is not handled.
     */
    private val ITEM_1 = 1
    private val ITEM_2 = 2
    private val ITEM_3 = 3

    /**
     * Data behind the adapter. Null counts as zero rows, and assigning a new list does not refresh
     * the view by itself.
     */
    var currList: ArrayList<DevOptionItem>? = null
    /**
     * Source of the atmos switch state and level. While it is null the switch binds unchecked and
     * the level falls back to the middle option.
     */
    private var smartConfigItem: DevSmartBtnConfigItem? = null

    /**
     * Maps the item id to a layout: ID_2 gives the volume row and ID_3 the atmos row. Every other
     * id, and a null item when currList is null, gives ITEM_1.
     */
    override fun getItemViewType(position: Int): Int {
        var ret: Int? = null
        // A position outside the list makes get throw, so currList must match the count
        // RecyclerView was last given.
        val tmpData: DevOptionItem? = currList?.get(position)
        ret = when (tmpData?.id) {
            IDS.ID_1 -> {
                ITEM_1
            }
            IDS.ID_2 -> {
                ITEM_2
            }
            IDS.ID_3 -> {
                ITEM_3
            }
            else -> {
                ITEM_1
            }
        }
        return ret ?: ITEM_1
    }

    /**
     * Any view type other than ITEM_1 and ITEM_2 gets the atmos layout, so the when always returns
     * a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ITEM_1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_dev_action_remote, null)
                return Option1HolderView(view)
            }
            ITEM_2 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_dev_action_volume, null)
                return Option2HolderView(view)
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_dev_action_atmos_level, null)
                return Option3HolderView(view)
            }
        }
    }

    /**
     * Each branch rewrites every view and replaces every listener, because a recycled holder still
     * holds the previous item's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: DevOptionItem? = currList?.get(position)
        when (holder) {
            is Option1HolderView -> {

                holder.tv_title?.let {
                    it.setText(item?.title)
                    it.setTextColor(GlobalUIConfig.color_info_normal)
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                }

                holder.tv_more?.let {
                    var subTitle: String? = null
                    // A digit-only subtitle is read as seconds and divided by 60 into whole
                    // minutes: "150" gives 2 and shows "2" plus the minutes string, and "45" gives
                    // 0 and shows the none string. A digit string too large for Int makes toInt
                    // throw.
                    subTitle = if (StringUtils.isNumDigits(item?.subTitle)) {
                        val mins = item?.subTitle?.toInt()?.div(60)
                        if (mins == 0) {
                            SkinResourcesUtils.getString("jbl_None")
                        } else {
                            "$mins ${SkinResourcesUtils.getString("jbl_Minutes")}"
                        }
                    } else {
                        SkinResourcesUtils.getString("jbl_None")
                    }

                    it.text = subTitle
                    it.setTextColor(GlobalUIConfig.color_hight)
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                    // The icon named by more_Name is tinted to the normal info color. Its bounds
                    // are set to its minimum size because setCompoundDrawablesRelative draws a
                    // drawable at the bounds it already has.
                    val dr: Drawable? = SkinResourcesUtils.getSingleTintDrawable(item?.more_Name, GlobalUIConfig.color_info_normal)
                    if (dr != null) {
                        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight())
                        it.setCompoundDrawablesRelative(null, null, dr, null)
                    }
                }

                ViewUtil.setViewAlphaClickListener(holder.itemView)
            }
            is Option2HolderView -> {

                holder.tv_title?.let {
                    it.setText(item?.title)
                    it.setTextColor(GlobalUIConfig.color_info_normal)
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                }

                // The subtitle holds the volume level, with 15 when it is null. For example "20"
                // puts the thumb at 20 of 32. A non-numeric subtitle makes toInt throw.
                val currLevel: Int = item?.subTitle?.toInt() ?: 15
                holder.tv_sub_title?.let {
                    it.text = currLevel.toString()
                    it.setTextColor(GlobalUIConfig.color_info_normal)
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                }
                holder.seekbarVolume?.let {
                    // The volume range is 0 to 32 and is set before progress so that a level above
                    // the previous max is not clamped.
                    it.max = 32
                    it.progress = currLevel
                    // progress was set above while the previous bind's listener was still
                    // attached. That call arrives with fromUser false and is ignored below.
                    it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        }

                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // While the user drags, only the label follows the thumb. The level
                            // goes to the listener once, when the drag stops.
                            if (!fromUser) return
                            holder.tv_sub_title?.text = progress.toString()
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            seekBar?.run {
                                // Inside run, progress is the seek bar's final position, which is
                                // in the 0 to 32 range.
                                mListener?.onSetVolumeLevel(progress)
                            }
                        }
                    })
                }
            }
            is Option3HolderView -> {
                holder.tv_title?.let {
                    it.setText(item?.title)
                    it.setTextColor(GlobalUIConfig.color_info_normal)
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                }

                // hasMore true shows the atmos layout and hides the switch. Otherwise the switch
                // shows and the layout is hidden.
                holder.atmos_layout?.visibility = if (item?.hasMore == true) View.VISIBLE else View.GONE

                holder.sw_atmos?.let {
                    // The switch is checked only when the status is exactly "on". Any other value,
                    // or a missing config, leaves it unchecked.
                    it.isChecked = TextUtils.equals(smartConfigItem?.smart_config?.atmos?.status, "on")
                    it.visibility = if (item?.hasMore == true) View.GONE else View.VISIBLE
                    // The isPressed check drops changes made by code, such as the isChecked set
                    // above, so only a touch sends onSetAtmosStatus.
                    it.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (!buttonView.isPressed) {
                            return@setOnCheckedChangeListener
                        }
                        mListener?.onSetAtmosStatus(isChecked)
                    }
                }

                // Every bind first resets the checked button to the middle one, then checks the
                // reported level. updateRadioGroup below only restyles the buttons.
                holder.vRadioGroup?.setOnCheckedChangeListener(null)
                holder.vRadioBtn_Two!!.isChecked = true
                val atmos_level: String? = smartConfigItem?.smart_config?.atmos?.atmos_level
                if (atmos_level != null) {
                    // The strings "1", "2" and "3" map to the matching button, and any other value
                    // maps to the middle one. For example "5" checks radio_two.
                    val defId: Int? = holder.getDefaultCheckedRadioID(atmos_level)
                    if (defId != null) {
                        // The group listener was cleared above, so this check sends no level. The
                        // buttons still need restyling, which updateRadioGroup does.
                        holder.vRadioGroup?.check(defId)
                        holder.updateRadioGroup(defId)
                    }
                } else {
                    // No level reported yet: fall back to the middle level
                    val defId: Int? = holder.getDefaultCheckedRadioID("2")
                    if (defId != null) {
                        holder.vRadioGroup?.check(defId)
                        holder.updateRadioGroup(defId)
                    }
                }

                // This listener is attached only after the initial selection is set and styled,
                // so binding does not send a level.
                holder.vRadioGroup?.setOnCheckedChangeListener { radioGroup, i ->
                    (holder as Option3HolderView).updateRadioGroup(i)
                    // An id that matches none of the three buttons, such as -1 after the group is
                    // cleared, sends nothing.
                    when (i) {
                        holder.vRadioBtn_One!!.id -> {
                            mListener?.onSetAtmosLevel("1")
                        }
                        holder.vRadioBtn_Two!!.id -> {
                            mListener?.onSetAtmosLevel("2")
                        }
                        holder.vRadioBtn_Three!!.id -> {
                            mListener?.onSetAtmosLevel("3")
                        }
                    }
                }
            }
        }

        // A tap on the row reports the position captured at bind time together with the item. When
        // there is no item, nothing is sent.
        holder.itemView.setOnClickListener {
            item?.run {
                mListener?.onItemClick(position, this)
            }
        }
    }

    override fun getItemCount(): Int {
        // Row count is the list size, or 0 while currList is null.
        return currList?.run { this.size } ?: 0
    }

    /**
     * Holder for the minutes row. The views are looked up once here, and any id missing from the
     * layout leaves its field null, which the bind code skips.
     */
    class Option1HolderView(v: View) : RecyclerView.ViewHolder(v) {
        var contentView: View? = null
        var body_layout: LinearLayout? = null
        var tv_title: TextView? = null
        var tv_more: TextView? = null

        init {
            contentView = v
            body_layout = v.findViewById(R.id.body_layout)
            tv_title = v.findViewById(R.id.tv_title)
            tv_more = v.findViewById(R.id.tv_more)
        }
    }

    /**
     * Holder for the volume row. It restyles its seek bar once at creation, so binds only set max,
     * progress and the listener.
     */
    class Option2HolderView(v: View) : RecyclerView.ViewHolder(v) {
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var tv_title: TextView? = null
        var tv_sub_title: TextView? = null
        var seekbarVolume: SeekBar? = null

        init {
            contentView = v
            body_layout = v.findViewById(R.id.body_layout)
            tv_title = v.findViewById(R.id.tv_title)
            tv_sub_title = v.findViewById(R.id.tv_volume)
            seekbarVolume = v.findViewById(R.id.sb_volume)
            updateVolSeekerStyle()
        }

        /**
         * Builds a three-layer progress drawable under the ids that ProgressBar looks up. The
         * ScaleDrawable scales only the width, anchored left, so the progress layer's level sets
         * how much of it is drawn: progress 16 of 32 gives level 5000 and fills the left half in
         * the highlight color. The old drawable's bounds are copied over so the new one draws in
         * the same area before the next layout pass.
         */
        fun updateVolSeekerStyle() {
            if (seekbarVolume == null) return
            // Layers: background, secondary progress, progress
            val backgroundDrawable: Drawable = ColorDrawable(GlobalUIConfig.color_info_gray)
            val secondProgress: Drawable = ColorDrawable(GlobalUIConfig.color_info_gray)
            val progressColor: Drawable = ColorDrawable(GlobalUIConfig.color_hight)
            val progressDrawable: Drawable = ScaleDrawable(progressColor, Gravity.LEFT, 1f, -1f)
            val layers: Array<Drawable> = arrayOf(backgroundDrawable, secondProgress, progressDrawable)
            val layerDrawable = LayerDrawable(layers)
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            val bounds: Rect? = seekbarVolume?.progressDrawable?.bounds
            seekbarVolume?.progressDrawable = layerDrawable
            if (bounds != null) {
                seekbarVolume?.progressDrawable?.bounds = bounds
            }
        }
    }

    /**
     * Holder for the atmos row. It sets label text, dimming, the switch track tint and the radio
     * group background once at creation. Binds then only change the selection and the highlight.
     */
    class Option3HolderView(v: View) : RecyclerView.ViewHolder(v) {
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var tabhost_layout: LinearLayout? = null
        var radiogroup_layout: RelativeLayout? = null

        var sw_atmos: Switch? = null
        var atmos_layout: LinearLayout? = null
        var tv_title: TextView? = null

        var vRadioGroup: RadioGroup? = null
        var vRadioBtn_One: RadioButton? = null
        var vRadioBtn_Two: RadioButton? = null
        var vRadioBtn_Three: RadioButton? = null

        var tv_label_1: TextView? = null
        var tv_label_2: TextView? = null
        var tv_label_3: TextView? = null

        init {
            contentView = v
            body_layout = v.findViewById(R.id.body_layout)
            tabhost_layout = v.findViewById(R.id.tabhost_layout)
            radiogroup_layout = v.findViewById(R.id.radiogroup_layout)
            sw_atmos = v.findViewById(R.id.sw_atmos)
            atmos_layout = v.findViewById(R.id.atmos_layout)
            tv_title = v.findViewById(R.id.tv_title)

            vRadioGroup = v.findViewById(R.id.radiogroup)
            vRadioBtn_One = v.findViewById(R.id.radio_one)
            vRadioBtn_Two = v.findViewById(R.id.radio_two)
            vRadioBtn_Three = v.findViewById(R.id.radio_three)

            tv_label_1 = v.findViewById(R.id.tv_label_1)
            tv_label_2 = v.findViewById(R.id.tv_label_2)
            tv_label_3 = v.findViewById(R.id.tv_label_3)

            update()
            updateRadioGroupLayoutBG()
        }

        /**
         * All three labels start dimmed at 0.45 alpha. The switch track is tinted from a
         * checked-state list, gray when off and theme color when on, and stays untinted if no list
         * is returned.
         */
        private fun update() {
            tv_label_1?.let {
                it.text = SkinResourcesUtils.getString("jbl_LOW")
                it.setTextColor(GlobalUIConfig.color_info_normal)
                it.alpha = 0.45f
                it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
            tv_label_2?.let {
                it.text = SkinResourcesUtils.getString("jbl_MID")
                it.setTextColor(GlobalUIConfig.color_info_normal)
                it.alpha = 0.45f
                it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
            tv_label_3?.let {
                it.text = SkinResourcesUtils.getString("jbl_HIGH")
                it.setTextColor(GlobalUIConfig.color_info_normal)
                it.alpha = 0.45f
                it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
            sw_atmos?.let {
                val sw_track: Drawable? = SkinResourcesUtils.getDrawable(WAApplication.me, 0, "global_switch_track")
                val clorstlist: ColorStateList? = SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_app_theme)
                it.trackDrawable = if (clorstlist != null) {
                    SkinResourcesUtils.getTintListDrawable(sw_track, clorstlist)
                } else {
                    sw_track
                }
            }
        }

        /**
         * The skin drawable is cast to GradientDrawable, so any other drawable type throws here.
         * Three identical colors give a flat fill, and the corners are rounded by width_30.
         */
        fun updateRadioGroupLayoutBG() {
            radiogroup_layout?.let {
                val bg_wrap: GradientDrawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable
                bg_wrap.setColors(intArrayOf(Color.parseColor("#393939"), Color.parseColor("#393939"), Color.parseColor("#393939")))
                bg_wrap.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_30)
                it.background = bg_wrap
            }
            tabhost_layout?.let {
                // Insets the tab host by width_4 pixels on all sides.
                val p = WAApplication.mResources.getDimension(R.dimen.width_4).toInt()
                it.setPadding(p, p, p, p)
            }
        }

        /**
         * Unknown level strings fall back to the middle button. The result is null only when the
         * matching button is missing from the layout.
         */
        fun getDefaultCheckedRadioID(atmos_level: String): Int? {
            var ret: Int? = null

            if (TextUtils.equals(atmos_level, "1")) {
                ret = vRadioBtn_One?.id
            } else if (TextUtils.equals(atmos_level, "2")) {
                ret = vRadioBtn_Two?.id
            } else if (TextUtils.equals(atmos_level, "3")) {
                ret = vRadioBtn_Three?.id
            } else {
                ret = vRadioBtn_Two?.id
            }

            return ret
        }

        /**
         * Clears every button background and dims every label, then gives only the checked button
         * a theme-colored rounded background and full label alpha. For example, checkId equal to
         * radio_three's id highlights option three and label 3. An id that matches no button
         * leaves all three unselected.
         */
        fun updateRadioGroup(checkId: Int) {
            // Reset all options to the unselected look
            val color_default_radio: Int = GlobalUIConfig.color_app_theme
            // The !! here throws if the layout has no radio_one, radio_two or radio_three.
            vRadioBtn_One!!.background = null
            vRadioBtn_Two!!.background = null
            vRadioBtn_Three!!.background = null

            tv_label_1?.let {
                it.setTextColor(GlobalUIConfig.color_info_normal)
                it.alpha = 0.45f
                it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
            tv_label_2?.let {
                it.setTextColor(GlobalUIConfig.color_info_normal)
                it.alpha = 0.45f
                it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
            tv_label_3?.let {
                it.setTextColor(GlobalUIConfig.color_info_normal)
                it.alpha = 0.45f
                it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }

            // A new background is built on each call, from the same skin drawable and corner
            // radius as the group background but filled with the theme color.
            val bg_wrap: GradientDrawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable
            bg_wrap.setColors(intArrayOf(color_default_radio, color_default_radio, color_default_radio))
            bg_wrap.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_30)

            // Highlight the checked option
            when (checkId) {
                vRadioBtn_One!!.id -> {
                    vRadioBtn_One!!.background = bg_wrap
                    tv_label_1?.let {
                        it.setTextColor(GlobalUIConfig.color_info_normal)
                        it.alpha = 1f
                    }
                }
                vRadioBtn_Two!!.id -> {
                    vRadioBtn_Two!!.background = bg_wrap
                    tv_label_2?.let {
                        it.setTextColor(GlobalUIConfig.color_info_normal)
                        it.alpha = 1f
                    }
                }
                vRadioBtn_Three!!.id -> {
                    vRadioBtn_Three!!.background = bg_wrap
                    tv_label_3?.let {
                        it.setTextColor(GlobalUIConfig.color_info_normal)
                        it.alpha = 1f
                    }
                }
            }
        }
    }

    /**
     * The single receiver of row events. While it is null, taps, switch changes, level picks and
     * volume changes are all dropped.
     */
    private var mListener: IOnItemClickListener? = null

    fun setOnItemClickListener(mListener: IOnItemClickListener) {
        this.mListener = mListener
    }

    /**
     * Atmos levels arrive as the strings "1" to "3", and volume levels are seek bar positions from
     * 0 to 32.
     */
    interface IOnItemClickListener {
        fun onItemClick(position: Int, item: DevOptionItem)
        fun onSetAtmosStatus(bOn: Boolean)
        fun onSetAtmosLevel(atmos_level: String)
        fun onSetVolumeLevel(volLvl: Int)
    }

    /**
     * Only stores the reference. Atmos rows that are already bound show the new state only after
     * they bind again.
     */
    fun setSmartConfigItem(setting: DevSmartBtnConfigItem) {
        smartConfigItem = setting
    }
}
