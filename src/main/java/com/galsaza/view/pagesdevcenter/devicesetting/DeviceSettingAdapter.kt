/*
 * Shows a device settings screen as a RecyclerView of DevOptionItem rows, choosing one of ten row
 * layouts for each item. getItemViewType maps each item's IDS id to a local view-type constant,
 * onCreateViewHolder inflates the matching layout into its holder class, and onBindViewHolder
 * fills that holder from the item at the same position, handing four types to private update
 * helpers. Row backgrounds are built fresh on each bind from strBGName, so consecutive rows can
 * join into one rounded card. The list, the DataFragInfo, the AuthDevice and the listener are set
 * through setters, which do not refresh the view.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.ScreenUtil
import com.galsaza.utils.ViewUtil

import java.util.ArrayList

/**
 * Each piece of row state is rewritten on every bind because RecyclerView reuses holders. Every
 * tap, switch toggle and picker request is routed to the single IOnItemClickListener.
 */
class DeviceSettingAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type values returned by getItemViewType and consumed by onCreateViewHolder. They only
     * need to be distinct. ID_GROUP also serves as the fallback type for unknown ids and unknown
     * view types.
     */
    private val ID_GROUP: Int = 0
    private val ID_ITEM_1: Int = 1
    private val ID_ITEM_2: Int = 2
    private val ID_ITEM_3: Int = 3
    private val ID_ITEM_4: Int = 4
    private val ID_ITEM_5: Int = 5
    private val ITEM_STREAM_SERVICE: Int = 6
    private val ITEM_VOICE_ASSISTANT: Int = 7
    private val ITEM_BATTERY_SAVING_MODE: Int = 8
    private val ITEM_SMART_MODE: Int = 9

    /**
     * Null means no rows, so getItemCount returns 0. setCurrList stores the caller's list
     * reference, and edits to that list appear only after the caller notifies the adapter.
     */
    private var currList: ArrayList<DevOptionItem>? = null
    /**
     * Read only by the Item2 binding, which uses the device's status and offline flag to color the
     * software row's extra text.
     */
    private var dataInfo: DataFragInfo? = null
    private var mContext: Context = context
    /**
     * Optional device state. It greys the calibration title in Item1 rows and decides whether the
     * Item2 software row shows the upgrade icon.
     */
    private var authDevice: AuthDevice? = null

    /**
     * Every callback is invoked through ?., so with no listener set, taps and toggles change
     * nothing outside the view.
     */
    private var listener: IOnItemClickListener? = null

    /**
     * Callbacks out of the list. onItemClicked receives the adapter position captured when the row
     * was bound, and the switch callbacks receive the switch state read after the user's tap.
     */
    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: DevOptionItem?)
        fun onAudioToneSwitchClick(checked: Boolean)
        fun onAudioPowerOffSelectTime()
        fun onBatterySavingMode(checked: Boolean)
        fun onSmartModeSwitch(checked: Boolean)
        fun onSmartModeTip(item: DevOptionItem)
    }

    /**
     * Holder for section headers; only the title is bound.
     */
    class GroupHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)

    }

    class Item1HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var body_layout: RelativeLayout? = itemView.findViewById(R.id.body_layout)
        var view_foreground: RelativeLayout? = itemView.findViewById(R.id.view_foreground)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var iv_more: ImageView? = itemView.findViewById(R.id.ic_more)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
    }

    class Item2HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var body_layout: RelativeLayout? = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
        var tv_other_title: TextView? = itemView.findViewById(R.id.tv_other_title)
        var iv_more: ImageView? = itemView.findViewById(R.id.ic_more)
        var view_foreground: RelativeLayout? = itemView.findViewById(R.id.view_foreground)
        var iv_icon: ImageView? = itemView.findViewById(R.id.iv_icon)
    }

    class Item3HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var body_layout: RelativeLayout? = itemView.findViewById(R.id.body_layout)
        var view_foreground: RelativeLayout? = itemView.findViewById(R.id.view_foreground)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
    }

    /**
     * Holder for a title/subtitle row with a switch. The switch's state and callback come from the
     * audio tone path in onBindViewHolder.
     */
    class Item4HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var body_layout: LinearLayout? = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
        var switch_audio_tones: Switch? = itemView.findViewById(R.id.switch_audio_tones)
    }

    /**
     * Holder for a row whose time text and trailing arrow both open the power-off time picker
     * through the listener.
     */
    class Item5HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var body_layout: ConstraintLayout? = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
        var tv_time: TextView? = itemView.findViewById(R.id.tv_time)
        var iv_more_lan: ImageView? = itemView.findViewById(R.id.iv_more_lan)
    }

    class StreamServiceHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = null
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
        var iv_icon: ImageView? = itemView.findViewById(R.id.iv_icon)
        var tv_enable_status: TextView? = itemView.findViewById(R.id.tv_enable_status)
        var iv_more: ImageView? = itemView.findViewById(R.id.ic_more)
        var view_foreground: RelativeLayout? = itemView.findViewById(R.id.view_foreground)
    }

    class VoiceAssistantHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = null
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
        var iv_icon: ImageView? = itemView.findViewById(R.id.iv_icon)
        var tv_enable_status: TextView? = itemView.findViewById(R.id.tv_enable_status)
        var iv_more: ImageView? = itemView.findViewById(R.id.ic_more)
        var view_foreground: RelativeLayout? = itemView.findViewById(R.id.view_foreground)
    }

    /**
     * Inflated from the same item4 layout as Item4HolderView, which is why its switch field
     * carries the audio tones id. Its toggles go to onBatterySavingMode instead.
     */
    class BatterySavingModeHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var body_layout: LinearLayout? = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)
        var switch_audio_tones: Switch? = itemView.findViewById(R.id.switch_audio_tones)
    }

    class SmartModeHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var body_layout: ConstraintLayout? = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var switch_smart_mode: Switch? = itemView.findViewById(R.id.switch_smart_mode)
        var iv_tip: ImageView? = itemView.findViewById(R.id.iv_tip)
    }

    /**
     * Top-only rounded card for the first row of a group. cornerRadii takes four (x, y) pairs
     * ordered top-left, top-right, bottom-right, bottom-left, so only the first four values are
     * non-zero here.
     */
    private fun getItemHeaderBG(): GradientDrawable {
        var gdBgHeader = GradientDrawable()
        gdBgHeader.shape = GradientDrawable.RECTANGLE
        gdBgHeader.setColor(WAApplication.mResources.getColor(R.color.bg_card))
        var radius = WAApplication.mResources.getDimension(R.dimen.width_10)
        gdBgHeader.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0F, 0F, 0F, 0F)
        return gdBgHeader
    }

    /**
     * Square card piece for rows in the middle of a group, so neighbouring rows meet without
     * visible corners.
     */
    private fun getItemCenterBG(): GradientDrawable {
        var gdBGCenter = GradientDrawable()
        gdBGCenter.shape = GradientDrawable.RECTANGLE
        gdBGCenter.setColor(WAApplication.mResources.getColor(R.color.bg_card))
        gdBGCenter.cornerRadii = floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)
        return gdBGCenter
    }

    /**
     * Bottom-only rounded card for the last row of a group; the radius sits in the last four
     * values (bottom-right and bottom-left pairs).
     */
    private fun getItemFooterBG(): GradientDrawable {
        var gdBGFooter = GradientDrawable()
        gdBGFooter.shape = GradientDrawable.RECTANGLE
        gdBGFooter.setColor(WAApplication.mResources.getColor(R.color.bg_card))
        var radius = WAApplication.mResources.getDimension(R.dimen.width_10)
        gdBGFooter.cornerRadii = floatArrayOf(0F, 0F, 0F, 0F, radius, radius, radius, radius)
        return gdBGFooter
    }

    /**
     * Card rounded on all four corners, used for a row that stands alone. Each of these builders
     * returns a new GradientDrawable, so recoloring one never affects another row.
     */
    private fun getItemRectangleBG(): GradientDrawable {
        var gdBGRectangle = GradientDrawable()
        gdBGRectangle.shape = GradientDrawable.RECTANGLE
        gdBGRectangle.setColor(WAApplication.mResources.getColor(R.color.bg_card))
        gdBGRectangle.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
        return gdBGRectangle
    }

    /**
     * Picks the same shape updateLayoutBackground would pick for bgName, then paints it with
     * disableColor. For example, "-1" gives the header shape in that color. Any other value,
     * including "2" or null, keeps the fully rounded rectangle built first.
     */
    private fun getDisabledItemRectangleBG(disableColor: Int, bgName: String?): GradientDrawable? {
        var gdBGRectangle: GradientDrawable? = getItemRectangleBG()

        when (bgName) {
            "1" -> gdBGRectangle = getItemFooterBG()
            "0" -> gdBGRectangle = getItemCenterBG()
            "-1" -> gdBGRectangle = getItemHeaderBG()
        }
        gdBGRectangle?.setColor(disableColor)

        return gdBGRectangle
    }

    /**
     * Inflates the layout for a view type without attaching it, because RecyclerView attaches it
     * itself. A viewType outside the ten constants falls through to the group layout below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            ID_GROUP -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_group, parent , false)
                return GroupHolderView(orderView)
            }
            ID_ITEM_1 -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_item1, parent , false)
                return Item1HolderView(orderView)
            }
            ID_ITEM_2 -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_item2, parent , false)
                return Item2HolderView(orderView)
            }
            ID_ITEM_3 -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_item3, parent , false)
                return Item3HolderView(orderView)
            }
            ID_ITEM_4 -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_item4, parent , false)
                return Item4HolderView(orderView)
            }
            ID_ITEM_5 -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_item5, parent , false)
                return Item5HolderView(orderView)
            }
            ITEM_STREAM_SERVICE -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_stream_service, parent , false)
                return StreamServiceHolderView(orderView)
            }
            ITEM_VOICE_ASSISTANT -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_voice_assistant, parent , false)
                return VoiceAssistantHolderView(orderView)
            }
            // Uses the item4 layout again; only the holder class, and so the bind path and
            // callback, differ from ID_ITEM_4.
            ITEM_BATTERY_SAVING_MODE -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_item4, parent, false)
                return BatterySavingModeHolderView(orderView)
            }
            ITEM_SMART_MODE -> {
                val orderView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_smart_mode, parent, false)
                return SmartModeHolderView(orderView)
            }
        }

        // Fallback for any unmatched viewType. It keeps the function total, so it always returns a
        // holder.
        val orderView = LayoutInflater.from(parent.context).inflate(R.layout.item_dev_support_group, parent, false)
        return GroupHolderView(orderView)
    }

    /**
     * Binds in two stages. First the type-specific branch sets texts, colors, visibility and
     * background. Then the common block at the end sets or clears the whole-row click handler from
     * bClickItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // optionItem is null only when currList is null. In that case getItemCount is 0, so
        // RecyclerView should not bind at all.
        var optionItem: DevOptionItem? = currList?.get(position)

        if (holder is GroupHolderView) {
            var view: GroupHolderView = holder as GroupHolderView
            view.tv_title?.let {
                // An empty or null title hides the header, so a group can start without a visible
                // label.
                it.visibility = if (TextUtils.isEmpty(optionItem?.title)) View.GONE else View.VISIBLE
                it.text = optionItem?.title
            }

        } else if (holder is Item1HolderView) {
            var view: Item1HolderView = holder as Item1HolderView

            view.tv_title?.let {
                it.text = optionItem?.title

                var disableColor = WAApplication.mResources.getColor(R.color.fg_disabled)
                var fgPrimaryColor = WAApplication.mResources.getColor(R.color.fg_primary)

                // Color priority for the title: a disabled item is always grey. Otherwise the
                // calibration row turns grey only when authDevice exists and reports the product
                // missing, and every other row uses the primary color.
                if (optionItem?.bDisableItem == true) {
                    it.setTextColor(disableColor)
                } else {
                    if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("group_calibration"))) {
                        if (authDevice != null && authDevice!!.isProductMissing) {
                            it.setTextColor(disableColor)
                        } else {
                            it.setTextColor(fgPrimaryColor)
                        }
                    } else {
                        it.setTextColor(fgPrimaryColor)
                    }

                }
            }

            view.tv_sub_title?.let {
                it.text = optionItem?.subTitle
                // Only the row whose title equals the Wi-Fi strength skin string gets a grey
                // subtitle. All other Item1 subtitles are set back to primary, which also resets
                // recycled rows.
                if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("jbl_Wi_Fi_Strength"))) {
                    it.setTextColor(WAApplication.mResources.getColor(R.color.fg_disabled))
                } else {
                    it.setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
                }

            }
            view.iv_more?.let {
                // The trailing icon needs hasMore to be exactly true. Its image is looked up by
                // name from more_Name through the skin resources.
                if (optionItem != null && optionItem.hasMore == true) {
                    it.visibility = View.VISIBLE
                    it.setImageDrawable(SkinResourcesUtils.getDrawable(optionItem?.more_Name))
                } else {
                    it.visibility = View.GONE
                }

            }

            // Item1 rows get their group background and disabled alpha from strBGName and
            // bDisableItem.
            updateLayoutBackground(optionItem, view.body_layout)
        } else if (holder is Item2HolderView) {
            var view: Item2HolderView = holder as Item2HolderView

            view.tv_title?.let {
                it.text = optionItem?.title
                it.setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
            }

            view.tv_sub_title?.let {
                it.text = optionItem?.subTitle
                it.setTextColor(WAApplication.mResources.getColor(R.color.fg_secondary))
            }

            view.tv_other_title?.let {
                // The extra text hides when otherTxt is empty or null; its typeface is forced to
                // Poppins regular on every bind.
                it.visibility = if (TextUtils.isEmpty(optionItem?.otherTxt)) View.GONE else View.VISIBLE

                it.text = optionItem?.otherTxt
                it.typeface = FontUtils.getInstance()?.getResFontTypeface(R.font.poppins_regular)

                val deviceItem: DeviceItem? = dataInfo?.deviceItem
                val devStatus: DeviceProperty? = deviceItem?.devStatus

                // Highlight the software entry when an update is available for an online device
                if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("product_software"))) {
                    // All three conditions must hold for the highlight: status present, a new
                    // version reported, and a device that is not offline. Any missing piece falls
                    // back to the secondary color.
                    if (devStatus != null && devStatus.hasNewVersion() && deviceItem != null && !deviceItem.bOfflineDevice) {
                        it.setTextColor(WAApplication.mResources.getColor(R.color.fg_activate))
                    } else {
                        it.setTextColor(WAApplication.mResources.getColor(R.color.fg_secondary))
                    }
                } else {
                    it.setTextColor(WAApplication.mResources.getColor(R.color.fg_secondary))
                }
            }

            view.iv_icon?.let {
                if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("product_software"))) {
                    // The upgrade icon uses a different source from the text color above:
                    // authDevice's VersionUpdate must equal "1" and the device must be online. The
                    // two checks can therefore disagree for the same row.
                    if (authDevice?.wifiDevice?.devStatus?.VersionUpdate == "1" && authDevice?.isDeviceOnline == true) {
                        it.visibility = View.VISIBLE
                        it.setImageDrawable(SkinResourcesUtils.getDrawable("jbl_upgrade_icon"))

                        // Tapping the icon reports the same position and item as a whole-row tap.
                        ViewUtil.setOnClickListener(it) {
                            listener?.onItemClicked(position, optionItem)
                        }
                    } else {
                        it.visibility = View.GONE
                    }
                } else {
                    it.visibility = View.GONE
                }

            }

            updateLayoutBackground(optionItem, view.body_layout)
        } else if (holder is Item3HolderView) {
            var view: Item3HolderView = holder as Item3HolderView

            view.tv_title?.let {
                it.text = optionItem?.title

                var fgPrimaryColor = WAApplication.mResources.getColor(R.color.fg_primary)
                var disableColor = WAApplication.mResources.getColor(R.color.red_1)

                if (optionItem?.bDisableItem == true) {
                    it.setTextColor(fgPrimaryColor)
                } else {
                    it.setTextColor(disableColor)
                }
            }

            // Leave extra space below the last item
            var params: RelativeLayout.LayoutParams = view.body_layout?.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = if (position == currList?.size!! - 1) ScreenUtil.dip2px(mContext, 60f) else 0
        } else if (holder is Item4HolderView) {
            var view: Item4HolderView = holder as Item4HolderView

            view.tv_title?.let {
                it.text = optionItem?.title
            }

            view.tv_sub_title?.let {
                it.text = optionItem?.subTitle
            }

            view.switch_audio_tones?.let {
                // The switch is on only when switch_value is 1; 0, -1 or null all show it off.
                it.setChecked(optionItem?.switch_value == 1)

                // A click listener is used instead of a checked-change listener, so setChecked
                // during binding sends no callback. By the time the click handler runs, the Switch
                // has already toggled, so isChecked is the new state.
                it.setOnClickListener {
                    listener?.onAudioToneSwitchClick((it as Switch).isChecked())
                }
            }

            // Item4 background and disabled alpha come from the shared helper.
            updateLayoutBackground(optionItem, view.body_layout)

        } else if (holder is Item5HolderView) {
            var view: Item5HolderView = holder as Item5HolderView


            view.tv_title?.let {
                it.text = optionItem?.title
            }

            view.tv_sub_title?.let {
                it.text = optionItem?.subTitle

            }

            // otherTxt holds the displayed time text. Both this text and the arrow below call the
            // same picker callback, and neither passes the position.
            view.tv_time?.let {
                it.text = optionItem?.otherTxt
                it.setOnClickListener {
                    listener?.onAudioPowerOffSelectTime()
                }

            }

            view.iv_more_lan?.let {
                it.setOnClickListener {
                    listener?.onAudioPowerOffSelectTime()
                }
            }

            // Item5 background and disabled alpha come from the shared helper.
            updateLayoutBackground(optionItem, view.body_layout)
        } else if (holder is StreamServiceHolderView) {
            updateStreamService(holder, position, optionItem)
        } else if (holder is VoiceAssistantHolderView) {
            updateVoiceAssistant(holder, position, optionItem)
        } else if (holder is BatterySavingModeHolderView) {
            updateBatterSavingModeStatus(holder, position, optionItem)
        } else if (holder is SmartModeHolderView) {
            updateSmartModeStatus(holder, position, optionItem)
        }

        // This applies to every view type, including the headers. The lambda captures the position
        // and item from this bind, so it is rebuilt each time. The stream service and voice
        // helpers set the same listener before this point.
        if (optionItem?.bClickItem == true) {
            holder.itemView?.setOnClickListener {
                listener?.onItemClicked(position, optionItem)
            }
        } else {
            // Rows with bClickItem false or null go through ViewUtil, so a reused view does not
            // keep the handler from an earlier row.
            ViewUtil.removeClickListener(holder.itemView)
        }

    }

    /**
     * Maps strBGName to the card piece: "-1" header, "0" middle, "1" footer, "2" standalone. Any
     * other value, or a null item, leaves whatever background the layout already has, which may
     * come from a previous bind.
     */
    private fun updateLayoutBackground(optionItem: DevOptionItem?, layout: View?) {
        // Round the corners according to the item's position in its group
        if (TextUtils.equals(optionItem?.strBGName, "-1")) {
            if (layout != null) {
                layout.background = getItemHeaderBG()
            }
        } else if (TextUtils.equals(optionItem?.strBGName, "0")) {
            if (layout != null) {
                layout.background = getItemCenterBG()
            }
        } else if (TextUtils.equals(optionItem?.strBGName, "1")) {
            if (layout != null) {
                layout.background = getItemFooterBG()
            }
        } else if (TextUtils.equals(optionItem?.strBGName, "2")) {
            if (layout != null) {
                layout.background = getItemRectangleBG()
            }
        }

        // Alpha is always reset. Disabled rows show at 0.5, and every other row, including one
        // with a null item, is put back to fully opaque.
        layout?.let {
            if (optionItem != null && optionItem.bDisableItem == true) {
                it.alpha = 0.5f
            } else {
                it.alpha = 1f
            }
        }

    }

    /**
     * Returns 0 until setCurrList has been called.
     */
    override fun getItemCount(): Int {
        return if (currList == null) 0 else currList!!.size
    }

    /**
     * The !! on currList is reached only for positions below getItemCount, which is 0 while
     * currList is null. Ids not listed here render as group headers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currList!![position].id) {
            IDS.ID_NONE -> ID_GROUP
            IDS.ID_1 -> ID_ITEM_1
            IDS.ID_2 -> ID_ITEM_2
            IDS.ID_3 -> ID_ITEM_3
            IDS.ID_4 -> ID_ITEM_4
            IDS.ID_5 -> ID_ITEM_5
            IDS.ID_STREAM_SERVICE -> ITEM_STREAM_SERVICE
            IDS.ID_VOICE_ASSISTANT -> ITEM_VOICE_ASSISTANT
            IDS.ID_BATTERY_SAVING_MODE->ITEM_BATTERY_SAVING_MODE
            IDS.ID_SMART_MODE->ITEM_SMART_MODE
            else -> ID_GROUP
        }
    }

    /**
     * Battery saving row: the title is forced to the primary color, and the switch follows
     * switch_value == 1 in the same way as Item4. The switch's post-tap state goes to
     * onBatterySavingMode.
     */
    private fun updateBatterSavingModeStatus(
        holder: BatterySavingModeHolderView,
        position: Int,
        optionItem: DevOptionItem?
    ) {
        holder.let {
            it.tv_title.let {
                it?.text = optionItem?.title
                it?.setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
            }

            it.tv_sub_title.let {
                it?.text = optionItem?.subTitle
            }

            it.switch_audio_tones?.let {
                it.setChecked(optionItem?.switch_value == 1)

                it.setOnClickListener {
                    listener?.onBatterySavingMode((it as Switch).isChecked())
                }
            }

        }

        updateLayoutBackground(optionItem, holder.body_layout)
    }

    /**
     * Smart mode row: the switch is on only when switch_value is 1, and a tap reports the new
     * state to onSmartModeSwitch. The tip icon reports the item itself instead of a position.
     */
    private fun updateSmartModeStatus(
        holder: SmartModeHolderView,
        position: Int,
        optionItem: DevOptionItem?
    ) {
        holder.let {
            it.tv_title?.let {
                it?.text = optionItem?.title
                it?.setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
            }

            it.switch_smart_mode?.let {
                it.setChecked(optionItem?.switch_value == 1)

                it.setOnClickListener {
                    listener?.onSmartModeSwitch((it as Switch).isChecked())
                }
            }

            it.iv_tip?.let {
                // The tip listener is attached only when bDisableItem is exactly false. A null
                // item, or bDisableItem true or null, clears any listener left by a previous row.
                if (optionItem != null&&optionItem.bDisableItem==false){
                    ViewUtil.setOnClickListener(it){
                        optionItem?.let { listener?.onSmartModeTip(
                            it
                        ) }
                    }
                } else {
                    ViewUtil.removeClickListener(it)
                }
            }

        }

        // Smart mode background and disabled alpha come from the shared helper.
        updateLayoutBackground(optionItem, holder.body_layout)
    }

    /**
     * Binds the stream service row. Disabled items dim the title and subtitle to 0.5 here.
     * updateLayoutBackground then also sets the whole itemView to 0.5, so the text ends up at
     * about 0.25 effective opacity.
     */
    private fun updateStreamService(
        holder: StreamServiceHolderView,
        position: Int,
        optionItem: DevOptionItem?
    ) {
        holder?.let {
            it.tv_title?.let {
                it.text = optionItem?.title

                it.alpha = if (optionItem?.bDisableItem == true) 0.5f else 1f
            }

            it.tv_sub_title?.let {
                it.text = optionItem?.subTitle
                it.alpha = if (optionItem?.bDisableItem == true) 0.5f else 1f

                // An empty subtitle collapses its view so the title can sit alone in the row.
                it.visibility = if (TextUtils.isEmpty(optionItem?.subTitle)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }


            // The arrow drawable is tinted with bg_s3. If the skin lookup or tint yields null, the
            // arrow's visibility is left as it was.
            if (TextUtils.isEmpty(optionItem?.more_Name)) {
                it.iv_more?.visibility = View.GONE
            } else {
                var moreDrawable = SkinResourcesUtils.getDrawable(optionItem?.more_Name)
                moreDrawable = SkinResourcesUtils.getTintDrawable(
                    moreDrawable,
                    WAApplication.me.getColor(R.color.bg_s3)
                )

                moreDrawable?.let {
                    holder.iv_more?.let {
                        it.visibility = View.VISIBLE
                        it.setImageDrawable(moreDrawable)
                    }
                }
            }

            // The icon shows only when icon_Name is set and resolves to a drawable; in every other
            // case it is hidden.
            if (!TextUtils.isEmpty(optionItem?.icon_Name)) {
                val iconDrawable = SkinResourcesUtils.getDrawable(optionItem?.icon_Name)

                iconDrawable?.let {
                    holder.iv_icon!!.visibility = View.VISIBLE
                    holder.iv_icon!!.setImageDrawable(iconDrawable)
                } ?: run {
                    holder.iv_icon!!.visibility = View.GONE
                }
            } else {
                it.iv_icon!!.visibility = View.GONE
            }

            // The background goes on the itemView itself, because this holder has no body_layout.
            updateLayoutBackground(optionItem, it.itemView)

            if (optionItem?.bClickItem == true) {
                it?.itemView?.setOnClickListener {
                    listener?.onItemClicked(position, optionItem)
                }

            } else {
                ViewUtil.removeClickListener(it?.itemView)
            }

            // A switch_value of -1 hides the status text. A value of 1 shows the enabled string in
            // the primary color, and any other value, null included, shows the permission prompt
            // in the activate color.
            it.tv_enable_status?.visibility = if (optionItem?.switch_value == -1) {
                View.GONE
            } else {
                View.VISIBLE
            }

            it.tv_enable_status?.text = SkinResourcesUtils.getString(
                if (optionItem?.switch_value == 1) "jbl_Enabled" else "jbl_Grant_Permission_In_Settings"
            )
            it.tv_enable_status?.setTextColor(
                it.tv_enable_status?.context?.getColor(
                    if (optionItem?.switch_value == 1) R.color.fg_primary else R.color.fg_activate
                )!!
            )
        }
    }


    /**
     * Binds the voice assistant row in the same way as the stream service row, except that the
     * status text is always visible. A switch_value of 1 gives the enabled string in the primary
     * color; anything else gives the permission prompt in the activate color.
     */
    private fun updateVoiceAssistant(
        holder: VoiceAssistantHolderView,
        position: Int,
        optionItem: DevOptionItem?
    ) {
        holder?.let {
            it.tv_title?.let {
                it.text = optionItem?.title
                it.alpha = if (optionItem?.bDisableItem == true) 0.5f else 1f
            }

            it.tv_sub_title?.let {
                it.text = optionItem?.subTitle
                it.alpha = if (optionItem?.bDisableItem == true) 0.5f else 1f
                it.visibility = if (TextUtils.isEmpty(optionItem?.subTitle)) View.GONE else View.VISIBLE
            }

            // The arrow is tinted with bg_s3. It is hidden only when more_Name is empty, and left
            // untouched when the drawable resolves to null.
            if (TextUtils.isEmpty(optionItem?.more_Name)) {
                it.iv_more?.visibility = View.GONE
            } else {
                var moreDrawable = SkinResourcesUtils.getDrawable(optionItem?.more_Name)
                moreDrawable = SkinResourcesUtils.getTintDrawable(
                    moreDrawable,
                    WAApplication.me.getColor(R.color.bg_s3)
                )
                moreDrawable?.let {
                    holder.iv_more?.let {
                        it.visibility = View.VISIBLE
                        it.setImageDrawable(moreDrawable)
                    }
                }
            }

            if (!TextUtils.isEmpty(optionItem?.icon_Name)) {
                val iconDrawable = SkinResourcesUtils.getDrawable(optionItem?.icon_Name)

                iconDrawable?.let {
                    holder.iv_icon!!.visibility = View.VISIBLE
                    holder.iv_icon!!.setImageDrawable(iconDrawable)
                } ?: run {
                    holder.iv_icon!!.visibility = View.GONE
                }
            } else {
                it.iv_icon!!.visibility = View.GONE
            }

            it.tv_enable_status?.let {
                it.visibility = View.VISIBLE
                it.text = SkinResourcesUtils.getString(
                    if (optionItem?.switch_value == 1) "jbl_Enabled" else "jbl_Grant_Permission_In_Settings"
                )

                it.setTextColor(it.context.getColor(if (optionItem?.switch_value == 1) R.color.fg_primary else R.color.fg_activate))
            }


            // Background and disabled alpha go on itemView, which also multiplies with the 0.5
            // text alpha set above.
            updateLayoutBackground(optionItem, it.itemView)

            if (optionItem?.bClickItem == true) {
                it?.itemView?.setOnClickListener {
                    listener?.onItemClicked(position, optionItem)
                }

            } else {
                ViewUtil.removeClickListener(it?.itemView)
            }

        }
    }

    /**
     * Returns the same list instance the adapter binds from, not a copy.
     */
    fun getCurrList(): ArrayList<DevOptionItem>? {
        return currList
    }

    /**
     * Takes effect only on rows bound after the call; the adapter does not refresh itself.
     */
    fun setAuthDevice(device: AuthDevice) {
        authDevice = device
    }

    /**
     * Replaces the row source without notifying RecyclerView, so the caller must trigger a
     * refresh.
     */
    fun setCurrList(list: ArrayList<DevOptionItem>) {
        currList = list
    }

    /**
     * Used only by the Item2 software row; rows already bound stay as they are until rebound.
     */
    fun setDataInfo(dataInfo: DataFragInfo) {
        this.dataInfo = dataInfo
    }

    /**
     * Passing null turns all row and switch callbacks into no-ops.
     */
    fun setOnItemClickListener(listener: IOnItemClickListener?) {
        this.listener = listener
    }

}
