/*
 * Feeds a RecyclerView of device audio options, picking one of three row layouts from each item's
 * id and binding title text, fonts, colors and controls to each DevOptionItem. User edits flow
 * back in two steps: the row first writes the new value into the item's subTitle, then calls the
 * registered IOnItemClickListener (onSetAtmosLevel with the item, onSetAudioSync with the raw
 * slider value, onItemClick with the row position). The list and the listener are plain fields set
 * from outside. subTitle carries each row's current value or its display text.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.text.TextUtils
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
import com.galsaza.utils.ViewUtil

import config.GlobalUIConfig

class DevMoreAudioSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Bound rows read this list directly, so a null list gives zero rows and getItemViewType falls
     * back to ITEM_1.
     */
    private var currList: ArrayList<DevOptionItem>? = null

    /**
     * Optional; each callback is skipped silently while no listener is registered.
     */
    private var mListener: IOnItemClickListener? = null
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder: ITEM_1 is a
     * title and trailing-text row, ITEM_2 a level selector or switch, ITEM_3 a millisecond slider.
     */
    private val ITEM_1 = 1
    private val ITEM_2 = 2
    private val ITEM_3 = 3

    fun setOnItemClickListener(listener: IOnItemClickListener) {
        mListener = listener
    }

    /**
     * Maps option ids to layouts: ID_1 and ID_3 share ITEM_1, ID_2 gets ITEM_2, ID_4 gets ITEM_3.
     * Any other id, a null id or a null list also ends at ITEM_1.
     */
    override fun getItemViewType(position: Int): Int {
        val optionId = currList?.get(position)?.id
        when (optionId) {
            IDS.ID_1 -> return ITEM_1
            IDS.ID_3 -> return ITEM_1
            IDS.ID_2 -> return ITEM_2
            IDS.ID_4 -> return ITEM_3
            else -> {}
        }
        return ITEM_1
    }

    /**
     * An unknown viewType gets the ITEM_1 layout, matching the fallback in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_1) {

            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dev_more_audio_settings_1, null)
            return Option1HolderView(view)
        } else if (viewType == ITEM_2) {

            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dev_more_audio_settings_2, null)
            return Option2HolderView(view)
        } else if (viewType == ITEM_3) {

            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dev_more_audio_settings_3, null)
            return Option3HolderView(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_dev_more_audio_settings_1, null)
        return Option1HolderView(view)
    }

    /**
     * Dispatches on the holder's concrete class rather than on position, so each branch only
     * touches the views that its own holder type found.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currList?.get(position)
        if (holder is Option1HolderView) {
            holder.run {
                tv_title?.apply {
                    text = item?.title
                    setTextColor(GlobalUIConfig.color_info_normal)
                    typeface = FontUtils.getInstance().getResFontTypeface(com.quavorio.bar.app.R.font.poppins_regular)
                }
                tv_more?.apply {
                    text = item?.subTitle
                    setTextColor(GlobalUIConfig.color_hight)
                    typeface = FontUtils.getInstance().getResFontTypeface(com.quavorio.bar.app.R.font.poppins_regular)
                    // Uses more_Name as the skin drawable name and tints it; when no drawable
                    // comes back, the compound drawable is left as it was.
                    val mDrawable = SkinResourcesUtils.getSingleTintDrawable(item?.more_Name, GlobalUIConfig.color_info_normal)
                    mDrawable?.let {
                        // Explicit bounds are required because setCompoundDrawablesRelative draws
                        // with the drawable's current bounds, which would otherwise be empty.
                        mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
                        setCompoundDrawablesRelative(null, null, mDrawable, null)
                    }
                }
                ViewUtil.setViewAlphaClickListener(holder.itemView)
            }
        } else if (holder is Option2HolderView) {
            holder.run {
                tv_title?.apply {
                    text = item?.title
                    setTextColor(GlobalUIConfig.color_info_normal)
                    typeface = FontUtils.getInstance().getResFontTypeface(com.quavorio.bar.app.R.font.poppins_regular)
                }
                // hasMore picks the three-level selector; any other value, including null, shows
                // the on/off switch instead.
                if (item != null && item.hasMore == true) {
                    // The listener is detached before clearing and re-checking, so restoring the
                    // stored level on a recycled row does not report it back through
                    // onSetAtmosLevel.
                    vRadioGroup?.setOnCheckedChangeListener(null)
                    vRadioGroup?.clearCheck()
                    // Resets every button and label to the unselected look first. If subTitle is
                    // not "1", "2" or "3", the row stays that way with nothing checked.
                    updateRadioGroup(View.NO_ID)
                    val atmosLevelName: String? = item?.subTitle
                    atmosLevelName?.let { it1 ->
                        when (it1) {
                            "1" -> { //低：1
                                vRadioBtn_One!!.isChecked = true
                                updateRadioGroup(vRadioBtn_One!!.id)
                            }
                            "2" -> { //中：2
                                vRadioBtn_Two!!.isChecked = true
                                updateRadioGroup(vRadioBtn_Two!!.id)
                            }
                            "3" -> { //高：3
                                vRadioBtn_Three!!.isChecked = true
                                updateRadioGroup(vRadioBtn_Three!!.id)
                            }
                        }
                    }
                    // Attached only after the stored level has been restored, so from here on only
                    // a user's choice reaches the listener.
                    vRadioGroup?.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
                        updateRadioGroup(checkedId)
                        // Example: tapping the second button sets the item's subTitle to "2" and
                        // then passes the same item to onSetAtmosLevel.
                        when (checkedId) {
                            vRadioBtn_One!!.id -> {
                                run {
                                    item?.apply {
                                        this.subTitle = "1"
                                        mListener?.onSetAtmosLevel(this@apply)
                                    }
                                }
                            }
                            vRadioBtn_Two!!.id -> {
                                run {
                                    item?.apply {
                                        this.subTitle = "2"
                                        mListener?.onSetAtmosLevel(this@apply)
                                    }
                                }
                            }
                            vRadioBtn_Three!!.id -> {
                                run {
                                    item?.apply {
                                        this.subTitle = "3"
                                        mListener?.onSetAtmosLevel(this@apply)
                                    }
                                }
                            }
                        }
                    }

                    // The two modes are exclusive: the level selector and the switch are never
                    // both visible in one row.
                    atmos_layout?.visibility = View.VISIBLE
                    sw_atmos?.visibility = View.GONE
                } else {
                    atmos_layout?.visibility = View.GONE
                    sw_atmos?.visibility = View.VISIBLE
                    sw_atmos?.apply {
                        // Checked only when subTitle is exactly "on"; null, "off" or anything else
                        // leaves the switch off.
                        isChecked = TextUtils.equals(
                                item?.subTitle,
                                "on"
                        )
                        // The isPressed guard drops programmatic changes, such as the isChecked
                        // assignment above running while an earlier binding's listener is still
                        // attached, so only a touch writes "on"/"off" and reports it.
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            if (!buttonView.isPressed) return@setOnCheckedChangeListener
                            item?.apply {
                                this.subTitle = if (isChecked) "on" else "off"
                                mListener?.onSetAtmosLevel(this@apply)
                            }
                        }
                    }
                }
            }
        } else if (holder is Option3HolderView) {
            holder.run {
                tv_title?.apply {
                    text = item?.title
                    setTextColor(GlobalUIConfig.color_info_normal)
                    typeface = FontUtils.getInstance().getResFontTypeface(com.quavorio.bar.app.R.font.poppins_regular)
                }
                // subTitle is parsed as whole milliseconds. A null subTitle leaves audioSyncNum
                // null, so the label reads "nullms" and the progress keeps its previous value.
                val audioSyncNum = item?.subTitle?.toInt()

                tv_sub_title?.apply {
                    text = "${audioSyncNum}ms"
                    setTextColor(GlobalUIConfig.color_info_normal)
                    typeface = FontUtils.getInstance().getResFontTypeface(com.quavorio.bar.app.R.font.poppins_regular)
                }
                seekbarVolume?.apply {
                    // Set before progress, so the stored value is not clamped against an older
                    // maximum. Example: subTitle "120" puts the thumb at 120 of 250 and the label
                    // at "120ms".
                    max = 250
                    audioSyncNum?.let {
                        progress = it
                    }
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // Programmatic progress updates are ignored, so rebinding does not
                            // rewrite the label. Dragging only updates the text.
                            if (!fromUser) return
                            tv_sub_title?.apply {
                                text = "${progress}ms"
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        }

                        // The value is reported once, when the drag ends, not on every step. The
                        // item's subTitle is not updated here.
                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            seekBar?.apply {
                                val progress = seekBar.progress
                                mListener?.onSetAudioSync(progress)
                            }
                        }
                    })
                }
            }
        }
        // Set on every row type. The position captured here is the one given at bind time.
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return currList?.size ?: 0
    }

    fun getCurrList(): ArrayList<DevOptionItem>? {
        return currList
    }

    /**
     * Only stores the reference. The caller has to notify the adapter for the RecyclerView to pick
     * up a new or changed list.
     */
    fun setCurrList(list: ArrayList<DevOptionItem>) {
        currList = list
    }

    /**
     * Callbacks from row interaction. onSetAtmosLevel gets the already updated item for both the
     * level selector and the switch.
     */
    interface IOnItemClickListener {
        fun onItemClick(position: Int)
        fun onSetAtmosLevel(item: DevOptionItem?)
        fun onSetAudioSync(value: Int)
    }

    /**
     * Looks up its views once, at creation. Any id missing from the layout leaves that field null,
     * and binding then skips it through the safe calls.
     */
    class Option1HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = null
        var body_layout: LinearLayout? = null
        var tv_title: TextView? = null
        var tv_more: TextView? = null

        init {
            contentView = itemView
            body_layout = itemView.findViewById(R.id.body_layout)
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_more = itemView.findViewById(R.id.tv_more)
        }
    }

    /**
     * Holds both modes of the ITEM_2 row, the three-button level selector and the switch. Binding
     * toggles which of the two is visible.
     */
    class Option2HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var tabhost_layout: LinearLayout? = null
        var atmos_layout: LinearLayout? = null
        var radiogroup_layout: RelativeLayout? = null
        var tv_title: TextView? = null
        var sw_atmos: Switch? = null
        var vRadioGroup: RadioGroup? = null
        var vRadioBtn_One: RadioButton? = null
        var vRadioBtn_Two: RadioButton? = null
        var vRadioBtn_Three: RadioButton? = null
        var tv_label_1: TextView? = null
        var tv_label_2: TextView? = null
        var tv_label_3: TextView? = null

        init {
            contentView = itemView
            body_layout = itemView.findViewById(R.id.body_layout)
            tabhost_layout = itemView.findViewById(R.id.tabhost_layout)
            atmos_layout = itemView.findViewById(R.id.atmos_layout)
            radiogroup_layout = itemView.findViewById(R.id.radiogroup_layout)
            tv_title = itemView.findViewById(R.id.tv_title)
            sw_atmos = itemView.findViewById(R.id.sw_atmos)
            vRadioGroup = itemView.findViewById(R.id.radiogroup)
            vRadioBtn_One = itemView.findViewById(R.id.radio_one)
            vRadioBtn_Two = itemView.findViewById(R.id.radio_two)
            vRadioBtn_Three = itemView.findViewById(R.id.radio_three)
            tv_label_1 = itemView.findViewById(R.id.tv_label_1)
            tv_label_2 = itemView.findViewById(R.id.tv_label_2)
            tv_label_3 = itemView.findViewById(R.id.tv_label_3)

            //UI设置
            update()
            updateRadioGroupLayoutBG()
        }

        /**
         * Sets the three level labels from skin strings. Labels 1 and 3 start at 0.25 alpha, which
         * updateRadioGroup later replaces with 0.45 or 1.
         */
        private fun update() {
            tv_label_1?.apply {
                text = SkinResourcesUtils.getString("jbl_LOW")
                setTextColor(GlobalUIConfig.color_info_normal)
                    .let {
                        alpha = 0.25f
                    }
            }
            tv_label_2?.apply {
                text = SkinResourcesUtils.getString("jbl_MID")
                setTextColor(GlobalUIConfig.color_info_normal)
            }
            tv_label_3?.apply {
                text = SkinResourcesUtils.getString("jbl_HIGH")
                setTextColor(GlobalUIConfig.color_info_normal)
                    .let {
                        alpha = 0.25f
                    }
            }

            sw_atmos?.apply {
                // Tints the switch track with a checked/unchecked color list (gray when off, app
                // theme color when on). It falls back to the untinted skin drawable when no color
                // list is returned.
                var swThumbDrawable = SkinResourcesUtils.getDrawable(WAApplication.me, 0, "global_switch_track")
                SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_app_theme)?.let {
                    swThumbDrawable = SkinResourcesUtils.getTintListDrawable(swThumbDrawable, it)
                }
                trackDrawable = swThumbDrawable
            }
        }

        //单选按钮区域背景
        fun updateRadioGroupLayoutBG() {
            // Gives the selector area a rounded background in one fixed color by filling all three
            // gradient stops with the same value.
            radiogroup_layout?.apply {
                val devSettingItemBgDrawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable
                devSettingItemBgDrawable.apply {
                    setColors(intArrayOf(Color.parseColor("#393939"), Color.parseColor("#393939"), Color.parseColor("#393939")))
                    cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_30)
                }
                background = devSettingItemBgDrawable
            }
            tabhost_layout?.apply {
                val px = WAApplication.mResources.getDimension(R.dimen.width_4).toInt()
                setPadding(px, px, px, px)
            }
        }

        /**
         * Repaints the selection: all three buttons lose their background and all labels drop to
         * 0.45 alpha, then only the button whose id equals checkId gets the theme-colored rounded
         * background and a fully opaque label. View.NO_ID matches no branch, so everything stays
         * unselected.
         */
        fun updateRadioGroup(checkId: Int) {

            val currTheme = GlobalUIConfig.color_app_theme
            // These !! accesses mean the layout must contain all three radio buttons. The same
            // holds for the checked-change listener in onBindViewHolder.
            vRadioBtn_One!!.background = null
            vRadioBtn_Two!!.background = null
            vRadioBtn_Three!!.background = null

            tv_label_1?.apply {
                setTextColor(GlobalUIConfig.color_info_normal)
                    .let {
                        alpha = 0.45f
                    }
            }
            tv_label_2?.apply {
                setTextColor(GlobalUIConfig.color_info_normal)
                    .let {
                        alpha = 0.45f
                    }
            }
            tv_label_3?.apply {
                setTextColor(GlobalUIConfig.color_info_normal)
                    .let {
                        alpha = 0.45f
                    }
            }
            // A drawable is fetched from the skin for each call and recolored with the current
            // theme color, so a theme change shows up on the next selection.
            val devSettingItemBgDrawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable
            devSettingItemBgDrawable.apply {
                setColors(intArrayOf(currTheme, currTheme, currTheme))
                cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_30)
            }

            when (checkId) {
                vRadioBtn_One!!.id -> {
                    vRadioBtn_One!!.background = devSettingItemBgDrawable
                    tv_label_1?.apply {
                        setTextColor(GlobalUIConfig.color_info_normal)
                            .let {
                                alpha = 1f
                            }
                    }
                }
                vRadioBtn_Two!!.id -> {
                    vRadioBtn_Two!!.background = devSettingItemBgDrawable
                    tv_label_2?.apply {
                        setTextColor(GlobalUIConfig.color_info_normal)
                            .let {
                                alpha = 1f
                            }
                    }
                }
                vRadioBtn_Three!!.id -> {
                    vRadioBtn_Three!!.background = devSettingItemBgDrawable
                    tv_label_3?.apply {
                        setTextColor(GlobalUIConfig.color_info_normal)
                            .let {
                                alpha = 1f
                            }
                    }
                }
            }
        }
    }

    /**
     * Builds its slider style once at creation. Binding then sets only the maximum, the progress
     * and the listener.
     */
    class Option3HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var tv_title: TextView? = null
        var tv_sub_title: TextView? = null
        var seekbarVolume: SeekBar? = null

        init {
            contentView = itemView
            body_layout = itemView.findViewById(R.id.body_layout)
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_sub_title = itemView.findViewById(R.id.tv_volume)
            seekbarVolume = itemView.findViewById(R.id.sb_volume)
            //UI设置
            updateVolSeekerStyle()
        }

        /**
         * Replaces the slider's progress drawable with a three-layer stack: background and
         * secondary layers in the gray info color, and the progress layer in the highlight color.
         */
        fun updateVolSeekerStyle() {
            seekbarVolume ?: return
            val progressBack = ColorDrawable(GlobalUIConfig.color_info_gray)
            val secondProgress = ColorDrawable(GlobalUIConfig.color_info_gray)
            // The wrapped color is scaled by the drawable level that the SeekBar sets from its
            // progress, so its width follows the slider position. A scaleHeight of -1 leaves the
            // height unscaled.
            val progress = ScaleDrawable(
                ColorDrawable(GlobalUIConfig.color_hight), 3, 1f, -1f
            )
            val layerDrawable = LayerDrawable(arrayOf(progressBack, secondProgress, progress))
            // These ids let the SeekBar find which layer to drive as background, secondary
            // progress and progress. Without them the progress layer would not track the slider.
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            // A newly built drawable has empty bounds, so the previous drawable's bounds are
            // copied over to keep it drawn at the right size until the next layout.
            val oldBounds = seekbarVolume?.progressDrawable?.bounds
            seekbarVolume?.progressDrawable = layerDrawable
            if (oldBounds != null) {
                seekbarVolume?.progressDrawable?.bounds = oldBounds
            }
        }
    }
}
