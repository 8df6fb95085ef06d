/*
 * Connects data-binding layout attributes to app state. Each top-level function is registered
 * under one or more XML attribute names and turns a device, list, flag or resource id into changes
 * on a view: text, image, visibility, alpha, adapter or animation. Adapters differ on null: many
 * return early and leave the view as it was, while others reset it, so each function's null branch
 * is part of its contract. Several private helpers and shared values are reused by more than one
 * adapter, such as the scale helpers, isSelected, getAuraCastOffState and the pin distances.
 * RecyclerView adapters are attached once by set* bindings, and separate submit* bindings push new
 * data into whatever adapter is attached.
 */
package com.quavorio

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.quavorio.auracast.AuraCastMoreNearbyDeviceAdapter
import com.quavorio.auracast.AuraCastMoreNearbyDeviceListDecoration
import com.quavorio.auracast.AuraCastNearbyDeviceAdapter
import com.quavorio.auracast.AuraCastNearbyDeviceListDecoration
import com.quavorio.auracast.widget.AuraCastGuideModel
import com.quavorio.auracast.widget.EnumAuraCastOffState
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.APItem
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.customer.service.DiagnosisReportProductUIBean
import com.quavorio.customer.service.DiagnosisReportProductsAdapter
import com.quavorio.customer.service.ErrorType
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.filter.pid2ModelName
import com.quavorio.discover.util.Tools
import com.quavorio.hkone.AuracastOffView
import com.quavorio.hkone.AuracastOnView
import com.quavorio.hkone.BatteryView
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.hkone.HMPagerIndicator
import com.quavorio.hkone.MultiChannelSpeakerView
import com.quavorio.hkone.ScreenUtil
import com.quavorio.log.Logger
import com.quavorio.moment.BaseMomentAdapter
import com.quavorio.moment.EnumMoment
import com.quavorio.moment.IMomentElementDataListener
import com.quavorio.moment.MomentActivity
import com.quavorio.moment.ProgressBarData
import com.quavorio.moment.ScaleInTransformer
import com.quavorio.multichannel.HarmancastManager
import com.quavorio.multichannel.sameComCombinationModelByPid
import com.quavorio.music.IAlbumLoadingListener
import com.quavorio.music.more.ItemQueue
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.music.service.MusicServiceListDecoration
import com.quavorio.oobe.wifi.APListAdapter
import com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback
import com.quavorio.oobe.wifi.SecurityAdapter
import com.quavorio.oobe.wifi.flow.SelfTuningUIState
import com.quavorio.ota.partybox.ViewStyle
import com.quavorio.ota.partylight.PartyLightListDecoration
import com.quavorio.ota.partylight.PartyLightOtaListAdapter
import com.quavorio.partybox.EnumChannelMode
import com.quavorio.partybox.PartyBoxTwsActivity
import com.quavorio.partylight.util.debounceClick
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.product.list.CustomItemAnimator
import com.quavorio.product.list.MyProductsAdapter
import com.quavorio.product.list.bean.BatteryAreaUiBean
import com.quavorio.radio.bean.ScanStationListBean
import com.quavorio.streaming.google.IGoogleCastDialog
import com.quavorio.task.partylight.EnumPartyLightDfuStatus
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.widget.CollapsingToolBar
import com.quavorio.widget.ComponentButtonDoubleMini
import com.quavorio.widget.ComponentCardStandardItem
import com.quavorio.widget.CustomTypefaceSpan
import com.quavorio.widget.DJEffectBar
import com.quavorio.widget.HmCustomVerticalSeekBar
import com.quavorio.widget.RoundCornerButton
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.AuthButton
import com.ralteto.one.configuration.model.CombinationItem
import com.ralteto.one.configuration.model.HmAuraCastPartyIcon
import com.zalsabex.SkinResourcesID
import com.galsaza.utils.JBLDeviceImageUtil
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.SecurityItem
import com.galsaza.model.local_music.MainItem
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.view.component.ButtonStyle
import com.galsaza.view.component.CircleProgress
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.component.ComponentLoadingButton
import com.galsaza.view.component.ComponentTextProgressBar
import com.galsaza.view.pagesmsccontent.FragTabBackBase

import java.util.LinkedList
import java.util.Queue

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pin icon width in pixels, converted from 24dp once when the file loads. decoPinIcon uses it as
 * the offset that hides the icon at zero percent.
 */
private val resourceWidth = SizeUtils.dp2px(24.0f)
/**
 * Total travel of the pin: its own width plus a 12dp gap. At 100 percent the icon's end margin is
 * exactly that gap.
 */
private val pinMovingDistance = resourceWidth + SizeUtils.dp2px(12.0f)

/**
 * Shows the device's display name. A null device leaves the previous text in place rather than
 * clearing it.
 */
@BindingAdapter("deviceName")
fun TextView.deviceName(device: BaseDevice<*, *, *, *, *, *>?) {
    device ?: return
    text = device.displayDeviceName()
}

/**
 * Debug label of the form "Pid|Pname:<pid>  <model name>". Either slot shows "[null]" when the BLE
 * record or its pid is missing, or when the model-name lookup returns null.
 */
@BindingAdapter("pid")
fun TextView.devicePid(device: BaseDevice<*, *, *, *, *, *>) {
    text = "Pid|Pname:${device.bleDevice?.pid ?: "[null]"}  ${
        device.bleDevice?.pid?.pid2ModelName() ?: "[null]"
    }"
}

@BindingAdapter("uuid")
fun TextView.deviceUuid(device: BaseDevice<*, *, *, *, *, *>) {
    text = "UUID:${device.uuid}"
}

@BindingAdapter("bleAddress")
fun TextView.deviceBleAddress(device: BaseDevice<*, *, *, *, *, *>) {
    text = "BLE:${device.bleDevice?.bleAddress ?: "[null]"}"
}

/**
 * Prefers the BLE record's MAC. Otherwise it falls back to the Wi-Fi device item through
 * Tools.macAddress, and to "[null]" when neither yields a value.
 */
@BindingAdapter("macAddress")
fun TextView.deviceMACAddress(device: BaseDevice<*, *, *, *, *, *>) {
    val macAddress = device.bleDevice?.macAddress ?: device.wifiDevice?.deviceItem?.let { Tools.macAddress(it) }
    ?: "[null]"
    text = "MAC:${macAddress}"
}

/**
 * Both attributes must be bound and non-null. If either is null, the RecyclerView keeps whatever
 * adapter and layout manager it already had.
 */
@BindingAdapter("adapter", "orientation")
fun RecyclerView.setAdapter(adapter: BaseAdapter<*, *>?, orientation: Int?) {
    if (orientation != null && adapter != null) {
        // After the adapter is attached, change animations are turned off so an updated row is
        // redrawn in place without a cross-fade. A non-reversed linear manager is then built with
        // the bound orientation.
        this.adapter = adapter
        (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        this.layoutManager = LinearLayoutManager(this.context, orientation, false)
    }
}

/**
 * Overload sharing the "adapter" and "orientation" pair for BaseMultiAdapter values, with the same
 * null rule and setup steps.
 */
@BindingAdapter("adapter", "orientation")
fun RecyclerView.setMultiAdapter(adapter: BaseMultiAdapter<*>?, orientation: Int?) {
    if (orientation != null && adapter != null) {
        this.adapter = adapter
        (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        this.layoutManager = LinearLayoutManager(this.context, orientation, false)
    }
}

/**
 * Attaches a multi-type adapter without creating a layout manager, so the layout must supply one.
 * A null adapter is ignored.
 */
@BindingAdapter("setMultiAdapter")
fun RecyclerView.setMultiAdapter(adapter: BaseMultiAdapter<*>?) {
    if (adapter != null) {
        this.adapter = adapter
    }
}

/**
 * Pushes a device list into the attached adapter, with null becoming an empty list. Type arguments
 * are erased at runtime, so the cast checks only the adapter class. When the adapter is not a
 * BaseAdapter, nothing happens.
 */
@BindingAdapter("submitList")
fun RecyclerView.submitList(list: List<BaseDevice<*, *, *, *, *, *>>?) {
    (adapter as? BaseAdapter<*, BaseDevice<*, *, *, *, *, *>>)?.updateData(list ?: emptyList())
}

/**
 * Generic counterpart for BaseMultiAdapter. A null list clears the data by passing an empty one.
 */
@BindingAdapter("submitMultiList")
fun <Data : Any> RecyclerView.submitMultiList(list: List<Data>?) {
    (adapter as? BaseMultiAdapter<Data>)?.updateData(list ?: emptyList())
}

/**
 * Forwards DFU states to a PartyLightOtaItemAdapter, with null becoming an empty list. Any other
 * adapter type ignores the call.
 */
@BindingAdapter("submitStatus")
fun RecyclerView.submitStatus(list: List<EnumPartyLightDfuStatus>?) {
    (adapter as? PartyLightOtaItemAdapter)?.updateStatus(list ?: emptyList())
}

/**
 * Branches are tested in order, so a Wi-Fi online device gets the first icon whatever its BLE
 * type. Otherwise the BLE record's class chooses, and resource id 0 clears the image when nothing
 * matches.
 */
@BindingAdapter("decoPlatform")
fun ImageView.decoPlatform(device: BaseDevice<*, *, *, *, *, *>) {
    setImageResource(
        when {
            device.isWiFiOnline() -> com.galsaza.R.drawable.icon
            device.bleDevice is OneBTDevice -> com.galsaza.R.drawable.icon
            device.bleDevice is PortableBTDevice -> R.drawable.portable_app_icon
            device.bleDevice is PartyBoxBTDevice -> R.drawable.partybox_app_icon
            device.bleDevice is PartyLightBTDevice -> R.drawable.partybox_app_icon
            else -> 0
        }
    )
}

/**
 * The text is the enum constant's name. Red is used for disconnected, orange for the three
 * in-progress states, and the active color for connected and any other value. A null status
 * changes nothing.
 */
@BindingAdapter("bleConnectionStatus")
fun TextView.bleConnectionStatus(status: EnumConnectionStatus?) {
    status ?: return
    text = status.name
    val color = resources.getColor(
        when (status) {
            EnumConnectionStatus.DISCONNECTED -> R.color.red_1
            EnumConnectionStatus.PRE_PAIR -> R.color.orange_2
            EnumConnectionStatus.CONNECTING -> R.color.orange_2
            EnumConnectionStatus.PAIRING -> R.color.orange_2
            EnumConnectionStatus.CONNECTED -> R.color.fg_activate
            else -> R.color.fg_activate
        }
    )
    setTextColor(color)
}

/**
 * Lists the queued payloads in reverse, so the queue's last element appears first under "[0]".
 * Example: a queue of a, b, c gives "[0] c", "[1] b", "[2] a", with blank lines between entries. A
 * null queue clears the text.
 */
@BindingAdapter("updatePayloads")
fun TextView.updatePayloads(payloads: Queue<String>?) {
    if (payloads == null) {
        text = ""
        return
    }
    // Copies the queue so reversing and size checks work on one snapshot instead of the live
    // collection.
    val linkedList = LinkedList(payloads)
    text = buildString {
        linkedList.reversed().forEachIndexed { index, payload ->
            append("-------- [$index] --------\n")
                .append(payload)
            // Separators go only between entries, so the text never ends with trailing blank
            // lines.
            if (index < linkedList.size - 1) {
                append("\n\n")
            }
        }
    }
}

/**
 * Visible only when the list contains at least one PartyLightDevice. A null or empty list hides
 * the view with GONE.
 */
@BindingAdapter("anyPartyLightDevice")
fun View.anyPartyLightDevice(devices: List<BaseDevice<*, *, *, *, *, *>>?) {
    isVisible = devices?.any { it is PartyLightDevice } == true
}

@BindingAdapter("percentage")
fun TextView.percentage(percentage: Int) {
    text = "$percentage%"
}

/**
 * Both keys go through the skin resource helpers. The text resource is a format string whose
 * single slot receives an HTML img tag with the drawable id as its src.
 */
@BindingAdapter("imageText")
fun TextView.imageText(textKeyName: String, imageKeyName: String) {
    val id = SkinResourcesID.getDrawableId(imageKeyName)
    val msg = SkinResourcesUtils.getString(textKeyName)
    // The image getter passed below resolves the id in src back to a drawable, sized to the
    // width_24 dimension for both width and height.
    val message = String.format(msg, "<img src='${id}'/>")
    text = Html.fromHtml(
        message,
        MixTextImg.getImageGetterInstance(
            context,
            false,
            WAApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.width_24).toInt(),
            WAApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.width_24).toInt(),
        ),
        null
    )
}

/**
 * Maps rssi to one of three icons: 0..24 gives level 1, 25..89 gives level 2, and any other value
 * gives level 3, including negatives and 90 or above. Example: 30 shows level 2 and -60 shows
 * level 3. A null item or rssi leaves the image unchanged.
 */
@BindingAdapter("unselectedSignal")
fun ImageView.unselectedSignal(apItem: APItem?) {
    apItem ?: return
    val signalLevel = apItem.rssi ?: return
    setImageResource(
        when (signalLevel) {
            in 0..24 -> R.drawable.ic_wifi_level_1
            in 25..89 -> R.drawable.ic_wifi_level_2
            else -> R.drawable.ic_wifi_level_3
        }
    )
}

/**
 * Same thresholds as unselectedSignal, using the selected-state icons.
 */
@BindingAdapter("selectedSignal")
fun ImageView.selectedSignal(apItem: APItem?) {
    apItem ?: return
    val signalLevel = apItem.rssi ?: return
    setImageResource(
        when (signalLevel) {
            in 0..24 -> R.drawable.ic_wifi_level_1_selected
            in 25..89 -> R.drawable.ic_wifi_level_2_selected
            else -> R.drawable.ic_wifi_level_3_selected
        }
    )
}

/**
 * Passes the list through unchanged, null included, when the attached adapter is an APListAdapter.
 */
@BindingAdapter("submitAPList")
fun RecyclerView.submitAPList(apList: List<APItem>?) {
    (adapter as? APListAdapter)?.updateData(apList)
}

/**
 * Change animations are disabled and then the animator is removed entirely, so list updates apply
 * with no item animation at all. The adapter and a vertical manager are set only for a non-null
 * adapter.
 */
@BindingAdapter("setAPListAdapter")
fun RecyclerView.setAPListAdapter(adapter: APListAdapter?) {
    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    itemAnimator = null
    if (adapter != null) {
        this.adapter = adapter
        this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
    }
}

/**
 * Passes the list through unchanged, null included, to an attached SecurityAdapter.
 */
@BindingAdapter("submitSecurityList")
fun RecyclerView.submitSecurityList(apList: List<SecurityItem>?) {
    (adapter as? SecurityAdapter)?.updateData(apList)
}

/**
 * Same setup as setAPListAdapter for the security list: no item animator, plus a vertical linear
 * manager when the adapter is non-null.
 */
@BindingAdapter("setSecurityAdapter")
fun RecyclerView.setSecurityAdapter(adapter: SecurityAdapter?) {
    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    itemAnimator = null
    if (adapter != null) {
        this.adapter = adapter
        this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
    }
}

/**
 * The text class is combined with either the visible or the masked password variation, so toggling
 * switches masking while keeping plain text input.
 */
@BindingAdapter("isPasswordVisible")
fun EditText.isPasswordVisible(visible: Boolean) {
    inputType = InputType.TYPE_CLASS_TEXT or if (visible) {
        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    } else {
        InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    // Puts the cursor back at the end of the text after the input type has been replaced.
    setSelection(length())
}

/**
 * Null counts as disabled. Button type 0 is used when enabled and 3 otherwise, the same pair
 * setEnable uses.
 */
@BindingAdapter("decoComponentButtonEnable")
fun ComponentButton.decoComponentButtonEnable(enable: Boolean?) {
    isEnabled = enable ?: false
    setBtnType(
        when (enable == true) {
            true -> 0
            false -> 3
        }
    )
}

/**
 * Null counts as disabled, and a disabled view is also drawn at half opacity.
 */
@BindingAdapter("decoEnable")
fun View.decoEnable(enable: Boolean?) {
    isEnabled = enable ?: false
    alpha = if (enable == true) 1.0f else 0.5f
}

@BindingAdapter("setBtnEnabled")
fun ComponentButton.setBtnEnabled(enable: Boolean?) {
    setBtnEnabled(enable ?: false)
}

/**
 * The network name fills the success string's format slot. A null name is printed as "null" by
 * String.format.
 */
@BindingAdapter("decoAPName")
fun TextView.decoAPName(apName: String?) {
    val msg =
        resources.getString(R.string.raltator_jbl_Your_speaker_is_connected_to_network________successfully_)
    text = String.format(msg, apName)
}

@BindingAdapter("decoPasswordError")
fun TextView.decoPasswordError(apName: String?) {
    val msg =
        resources.getString(R.string.raltator_jbl_Invalid_password_for_____please_retry_)
    text = String.format(msg, apName)
}

/**
 * Decides a selection row's visibility. With showSelected true, the view shows only when both
 * items are non-null and equal; with false, it shows in every other case. Example: both A gives
 * the showSelected view visible and its counterpart hidden.
 */
@BindingAdapter("selectedAP", "selfAP", "showSelected")
fun View.apItemVisible(selectedAP: APItem?, selfAP: APItem?, showSelected: Boolean) {
    val selected: Boolean = if (showSelected) {
        selectedAP == null || selfAP == null || selectedAP != selfAP
    } else {
        selectedAP != null && selfAP != null && selectedAP == selfAP
    }

    isVisible = !selected
}

/**
 * Builds a body text with two clickable highlighted phrases. Span index 0 calls the
 * terms-of-service handler and index 1 the privacy-policy handler; with a null listener, taps do
 * nothing.
 */
@BindingAdapter("decoOobeChromecastAvailableTitle2")
fun TextView.decoOobeChromecastAvailableTitle2(iGoogleCast: IGoogleCastDialog?) {
    // Double quotes are removed from both phrases before they become highlight targets in the
    // body.
    val sz0 = resources.getString(R.string.jbl_google_terms_of_service_no_quotes).replace("\"", "")
    val sz1 = resources.getString(R.string.jbl_privacy_policy_no_quotes).replace("\"", "")
    val ss = arrayOf(sz0, sz1)
    val body =
        resources.getString(R.string.google_cast_terms_of_service_and_google_privacy_policy)
    val color = resources.getColor(R.color.fg_activate)
    val stringSpannableUtils = StringSpannableUtils().apply {
        setTextBody(body)
        setTextHighlight(ss, color)
        setHighTxtTypeface(ResourcesCompat.getFont(context, R.font.poppins_bold))
        setSpannableStrings {
            when (it) {
                0 -> iGoogleCast?.onGoogleTOSClick()
                1 -> iGoogleCast?.onGooglePrivacyPolicyClick()
            }
        }
    }
    text = stringSpannableUtils.spannableString
    typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
    // A highlight color of 0 is fully transparent, so tapping a link paints no selection
    // background.
    highlightColor = 0
    setTextColor(resources.getColor(R.color.fg_secondary))
    setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_12sp)
    )
    // LinkMovementMethod is what delivers taps to the clickable spans; without it the highlighted
    // phrases would not respond.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * A single highlighted phrase whose tap calls onGoogleCastLater, styled the same way as
 * decoOobeChromecastAvailableTitle2.
 */
@BindingAdapter("decoOobeChromecastAvailableTitle3")
fun TextView.decoOobeChromecastAvailableTitle3(iGoogleCast: IGoogleCastDialog?) {
    val hl = resources.getString(R.string.text_here)
    val body = resources.getString(R.string.tap_here_to_enable_later)
    val color = resources.getColor(R.color.fg_activate)
    val stringSpannableUtils = StringSpannableUtils().apply {
        setTextBody(body)
        setTextHighlight(hl, color)
        setHighTxtTypeface(ResourcesCompat.getFont(context, R.font.poppins_bold))
        setSpannableString { iGoogleCast?.onGoogleCastLater() }
    }
    text = stringSpannableUtils.spannableString
    typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
    highlightColor = 0
    setTextColor(resources.getColor(R.color.fg_secondary))
    setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        resources.getDimension(R.dimen.font_12sp)
    )
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Loads the device image with force set, using the disabled-device drawable as both placeholder
 * and error. A null device is passed on to the path and pid lookups as it is.
 */
@BindingAdapter("deviceImgForce")
fun ImageView.deviceImgForce(device: BaseDevice<*, *, *, *, *, *>?) {
    DeviceImageUtil.loadAsBitmap(
        this,
        device.deviceImgPath(),
        com.quavorio.bar.app.R.drawable.ic_device_fg_disable,
        com.quavorio.bar.app.R.drawable.ic_device_fg_disable,
        ImageView.ScaleType.FIT_CENTER,
        pid = device?.pid,
        force = true
    )
}

/**
 * Pid-and-cid variant: a missing pid skips loading, and a missing cid defaults to "01" when
 * building the image path.
 */
@BindingAdapter("devicePid", "deviceCid")
fun ImageView.deviceImgForce(devicePid: String?, deviceCid: String?) {
    devicePid ?: return
    DeviceImageUtil.loadAsBitmap(
        this,
        DeviceImageUtil.getBLEDeviceImageByPid(devicePid, deviceCid ?: "01"),
        com.quavorio.bar.app.R.drawable.ic_device_fg_disable,
        com.quavorio.bar.app.R.drawable.ic_device_fg_disable,
        ImageView.ScaleType.FIT_CENTER,
        pid = devicePid,
        force = true,
    )
}

/**
 * Same as deviceImgForce, but with the broadcast-specific image path and the isAuraCast flag set.
 */
@BindingAdapter("auraCastDeviceImgForce")
fun ImageView.auraCastDeviceImgForce(device: BaseDevice<*, *, *, *, *, *>?) {
    DeviceImageUtil.loadAsBitmap(
        this,
        device.deviceAuraCastImgPath(),
        com.quavorio.bar.app.R.drawable.ic_device_fg_disable,
        com.quavorio.bar.app.R.drawable.ic_device_fg_disable,
        ImageView.ScaleType.FIT_CENTER,
        pid = device?.pid,
        force = true,
        isAuraCast = true,
    )
}

/**
 * Loads any path with no placeholder or error drawable, scaled with CENTER_INSIDE.
 */
@BindingAdapter("loadImage")
fun ImageView.loadImage(imgPath: String?) {
    DeviceImageUtil.loadAsBitmap(this, imgPath, null, null, ImageView.ScaleType.CENTER_INSIDE)
}

/**
 * Null is shown as 0. The label is the number followed by " %", so 42 becomes "42 %".
 */
@BindingAdapter("formatProgress")
fun ComponentTextProgressBar.formatProgress(progress: Int?) {
    setProgress((progress ?: 0).toFloat(), (progress ?: 0).toString() + " %")
}

@BindingAdapter("formatOtaProgress")
fun TextView.formatOtaProgress(progress: Int?) {
    // A null progress leaves the previous text in place.
    progress ?: return
    text = context.getString(com.quavorio.bar.app.R.string.ota_update_progress_text, progress)
}

@BindingAdapter("setOtaProgress")
fun ProgressBar.setOtaProgress(progress: Int?) {
    progress ?: return
    // Values outside 0..100 are ignored, so the bar keeps its last accepted progress.
    if (progress < 0 || progress > 100) {
        return
    }
    this.progress = progress
}

/**
 * Registers the callback now and ties its cleanup to the dialog: on dismiss it is unregistered and
 * then destroyed. A null callback skips both steps.
 */
@BindingAdapter("dialog", "pageChangeCallback")
fun ViewPager2.setViewPager2PageChangeCallback(
    dialog: Dialog,
    pageChangeCallback: OOBEOtaPageChangeCallback?,
) {
    pageChangeCallback ?: return

    // setOnDismissListener replaces any dismiss listener already set on this dialog.
    dialog.setOnDismissListener {
        unregisterOnPageChangeCallback(pageChangeCallback)
        pageChangeCallback.destroy()
    }
    registerOnPageChangeCallback(pageChangeCallback)
}

@BindingAdapter("pageIndicatorTotalIndex")
fun HMPagerIndicator.pageIndicatorTotalIndex(totalIndex: Int) {
    setTotalIndex(totalIndex)
}

@BindingAdapter("remainingMinutes")
fun TextView.remainingMinutes(minutes: Int?) {
    // Null or negative minutes leave the previous text unchanged.
    if (minutes == null || minutes < 0) {
        return
    }
    val msg = resources.getString(com.quavorio.bar.app.R.string.min_remaining)
    text = String.format(msg, minutes)
}

/**
 * Chooses "Updating" for wireless microphone updates and "Installing" for everything else.
 */
@BindingAdapter("installingText")
fun TextView.installingText(isWirelessMicOta: Boolean) {
    if (isWirelessMicOta) {
        text = resources.getString(com.quavorio.bar.app.R.string.jbl_Updating)
    } else {
        text = resources.getString(com.quavorio.bar.app.R.string.jbl_Installing)
    }
}


@BindingAdapter("targetVersion")
fun TextView.targetVersion(version: String?) {
    val msg = resources.getString(com.quavorio.bar.app.R.string.raltator_jbl_Current_version___)
    text = String.format(msg, version)
}

/**
 * Visible only for the three failure styles of the partybox ViewStyle; every other style hides the
 * view with GONE.
 */
@BindingAdapter("alertVisible")
fun View.alertVisible(style: ViewStyle) {
    isVisible =
        style == ViewStyle.TransError || style == ViewStyle.ReconnectError || style == ViewStyle.UpdateFail
}

/**
 * Fades the view to half opacity under the same three failure styles and restores full opacity
 * otherwise.
 */
@BindingAdapter("maskVisible")
fun View.maskVisible(style: ViewStyle) {
    alpha =
        if (style == ViewStyle.TransError || style == ViewStyle.ReconnectError || style == ViewStyle.UpdateFail) {
            0.5f
        } else {
            1.0f
        }
}

@BindingAdapter("whatsNewTitle")
fun TextView.whatsNewTitle(version: String?) {
    // A null version is concatenated as the text "null" after the label.
    text = resources.getString(R.string.jbl_Version) + " " + version
}

/**
 * Starts an endless linear rotation only when no animation is attached, so binding true again does
 * not restart it. False cancels and detaches the animation, and null does nothing.
 */
@BindingAdapter("loadingStyle1")
fun ImageView.loadingStyle1(loading: Boolean?) {
    if (loading == true && animation == null) {
        // 初始化动画，只用初始化一次
        val iconRotating: Animation =
            AnimationUtils.loadAnimation(context, R.anim.anim_loading_1)
        iconRotating.repeatCount = -1 // -1代表一直不停, 0 代表不循环
        iconRotating.interpolator = LinearInterpolator() //动画变化频率
        startAnimation(iconRotating)
    } else if (loading == false) {
        animation?.cancel()
        animation = null
    }
}

/**
 * Same start rule as loadingStyle1 with a different animation resource. Stopping happens only when
 * an animation is attached, and it also clears the view's tag.
 */
@BindingAdapter("loadingStyle2")
fun ImageView.loadingStyle2(loading: Boolean?) {
    if (loading == true && animation == null) {
        val iconRotating: Animation =
            AnimationUtils.loadAnimation(context, R.anim.anim_loading_fg_primary)
        iconRotating.interpolator = LinearInterpolator() //动画变化频率
        iconRotating.repeatCount = -1 // -1代表一直不停，0 代表不循环
        startAnimation(iconRotating)
    } else if (loading == false && animation != null) {
        tag = null
        clearAnimation()
    }
}

/**
 * Same start and stop pattern as loadingStyle1, using the third loading animation.
 */
@BindingAdapter("loadingStyle3")
fun ImageView.loadingStyle3(loading: Boolean?) {
    if (loading == true && animation == null) {
        // 初始化动画，只用初始化一次
        val iconRotating: Animation =
            AnimationUtils.loadAnimation(context, R.anim.anim_loading_3)
        iconRotating.repeatCount = -1 // -1代表一直不停，0代表不循环
        iconRotating.interpolator = LinearInterpolator() //动画变化频率
        startAnimation(iconRotating)
    } else if (loading == false) {
        animation?.cancel()
        animation = null
    }
}

/**
 * Like setAPListAdapter, plus a PartyLightListDecoration built from the same adapter instance.
 */
@BindingAdapter("setPartyLightOtaAdapter")
fun RecyclerView.setPartyLightOtaAdapter(adapter: PartyLightOtaListAdapter?) {
    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    itemAnimator = null
    if (adapter != null) {
        this.adapter = adapter
        this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        addItemDecoration(PartyLightListDecoration(adapter))
    }
}

/**
 * Both lists default to empty before reaching PartyLightOtaListAdapter; other adapter types ignore
 * the call.
 */
@BindingAdapter("devices", "completes")
fun RecyclerView.submitPartyLightDeviceList(
    devices: List<PartyLightDevice>?,
    completes: List<PartyLightDevice>?,
) {
    (adapter as? PartyLightOtaListAdapter)?.updateData(devices ?: emptyList(), completes ?: emptyList())
}

/**
 * Status line for one party light. Failure is checked before completion, so a device in both lists
 * shows the red failed text. Completed devices show their firmware version in the active color,
 * and all others in the secondary color.
 */
@BindingAdapter("device", "fails", "completes")
fun TextView.decoCustomInfo(
    device: PartyLightDevice?,
    fails: List<PartyLightDevice>?,
    completes: List<PartyLightDevice>?
) {
    device ?: return

    when {
        fails?.contains(device) == true -> {
            text = resources.getText(com.galsaza.R.string.muzoa98_newadddevice_Update_failed)
            setTextColor(ContextCompat.getColor(context, R.color.red_1))
        }

        completes?.contains(device) == true -> {
            text = String.format(
                resources.getText(com.quavorio.bar.app.R.string.version_with_num).toString(),
                device.firmwareVersion
            )
            setTextColor(ContextCompat.getColor(context, R.color.fg_activate))
        }

        else -> {
            text = String.format(
                resources.getText(com.quavorio.bar.app.R.string.version_with_num).toString(),
                device.firmwareVersion
            )
            setTextColor(ContextCompat.getColor(context, R.color.fg_secondary))
        }
    }
}

@BindingAdapter("liveProgress")
fun CircleProgress.liveProgress(progress: Int?) {
    // Null is shown as 0; any other value is first rounded by Tools.roundPercentage.
    setProgress(progress?.let { Tools.roundPercentage(it) } ?: 0)
}

/**
 * Visible only on the row whose device equals the one currently transferring.
 */
@BindingAdapter("device", "trans")
fun CircleProgress.upgradeProgressVisible(
    device: PartyLightDevice?,
    trans: PartyLightDevice?
) {
    isVisible = device != null && trans != null && device == trans
}

/**
 * The waiting flag controls both visibility and the loadingStyle2 spinner, so hiding a row also
 * stops its rotation.
 */
@BindingAdapter("device", "waitings")
fun ImageView.waitingDevices(
    device: PartyLightDevice?,
    waitings: List<PartyLightDevice>?
) {
    val waiting = device != null && waitings != null && waitings.contains(device)
    isVisible = waiting
    loadingStyle2(waiting)
}

/**
 * Visible only when the device is non-null and appears in the failure list.
 */
@BindingAdapter("device", "failDevices")
fun TextView.failDevices(
    device: PartyLightDevice?,
    fails: List<PartyLightDevice>?
) {
    isVisible = device != null && fails != null && fails.contains(device)
}

/**
 * A null or blank asset name cancels playback. Otherwise the named asset is loaded and played from
 * the start.
 */
@BindingAdapter("lottie")
fun LottieAnimationView.lottie(res: String?) {
    if (res.isNullOrBlank()) {
        cancelAnimation()
    } else {
        setAnimation(res)
        playAnimation()
    }
}

@BindingAdapter("repeatCount")
fun LottieAnimationView.repeatCount(count: Int?) {
    // A null count keeps the current repeat count.
    count ?: return
    repeatCount = count
}


/**
 * DOING shows the bubble asset looping back and forth forever. DONE keeps the view shown and stops
 * on the last frame. Null or any other state hides the view.
 */
@BindingAdapter("calibrationAnim")
fun calibrationAnim(lottieView: LottieAnimationView, state: SelfTuningUIState?) {
    when (state) {
        SelfTuningUIState.DOING -> {
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimation("oobe_calibration_bubble.json")
            lottieView.repeatMode = LottieDrawable.REVERSE
            lottieView.repeatCount = LottieDrawable.INFINITE
            lottieView.playAnimation()
        }

        SelfTuningUIState.DONE -> {
            lottieView.visibility = View.VISIBLE
            lottieView.repeatMode = LottieDrawable.REVERSE
            lottieView.repeatCount = LottieDrawable.INFINITE
            // The final frame is selected before playback is cancelled.
            lottieView.progress = 1f
            lottieView.cancelAnimation()
        }

        else -> {
            lottieView.visibility = View.GONE
        }
    }
}

/**
 * Overload for the ota.one ViewStyle, with the same three failure styles controlling visibility.
 */
@BindingAdapter("alertVisible")
fun View.alertVisible(style: com.quavorio.ota.one.ViewStyle) {
    isVisible = style == com.quavorio.ota.one.ViewStyle.TransError
            || style == com.quavorio.ota.one.ViewStyle.ReconnectError
            || style == com.quavorio.ota.one.ViewStyle.UpdateFail
}

/**
 * Half opacity for the ota.one failure styles and full opacity otherwise.
 */
@BindingAdapter("maskVisible")
fun View.maskVisible(style: com.quavorio.ota.one.ViewStyle) {
    alpha = if (style == com.quavorio.ota.one.ViewStyle.TransError
        || style == com.quavorio.ota.one.ViewStyle.ReconnectError
        || style == com.quavorio.ota.one.ViewStyle.UpdateFail
    ) {
        0.5f
    } else {
        1.0f
    }
}

/**
 * The estimate is two per device, so three devices give 6. A null list counts as zero devices.
 */
@BindingAdapter("descEstimateUpdateTime")
fun TextView.descEstimateUpdateTime(devices: List<PartyLightDevice>?) {
    text = String.format(
        resources.getString(com.quavorio.bar.app.R.string.estimated_update_time),
        (devices?.size ?: 0).times(2)
    )
}

/**
 * Uses CustomItemAnimator rather than removing animations as the other list setups here do.
 */
@BindingAdapter("setMyProductsAdapter")
fun RecyclerView.setMyProductsAdapter(adapter: MyProductsAdapter?) {
    if (adapter != null) {
        this.adapter = adapter
        this.itemAnimator = CustomItemAnimator()
        this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
    }
}

/**
 * The location drawable is on for allowed and off otherwise; decoPermissionItem uses it for both
 * permission rows.
 */
private fun mapLocationIconImgRes(allowed: Boolean): Int {
    return if (allowed) {
        com.quavorio.bar.app.R.drawable.icon_permission_location_on
    } else {
        com.quavorio.bar.app.R.drawable.icon_permission_location_off
    }
}

/**
 * Allowed rows are dimmed with the disabled color, while rows still needing permission use the
 * primary color.
 */
private fun mapTextColor(context: Context, allowed: Boolean): Int {
    return context.resources.getColor(
        if (allowed) com.quavorio.bar.app.R.color.fg_disabled else com.quavorio.bar.app.R.color.fg_primary,
        context.theme
    )
}

/**
 * Styles a permission block. Each child lookup is optional, so a layout missing any of these ids
 * skips just that part. Allowed rows hide their allow action and show a check mark; otherwise the
 * reverse.
 */
@BindingAdapter("decoPermissionItem")
fun ViewGroup.decoPermissionItem(allowed: Boolean) {
    findViewById<ImageView>(R.id.ic_location)?.setImageResource(
        mapLocationIconImgRes(allowed)
    )
    findViewById<ImageView>(R.id.ic_nearby)?.setImageResource(
        mapLocationIconImgRes(allowed)
    )

    findViewById<TextView>(R.id.tv_location_title)?.setTextColor(
        mapTextColor(context, allowed)
    )
    findViewById<TextView>(R.id.tv_nearby_title)?.setTextColor(
        mapTextColor(context, allowed)
    )

    findViewById<View>(R.id.tv_nearby_allow)?.isVisible = !allowed
    findViewById<View>(R.id.tv_location_allow)?.isVisible = !allowed

    findViewById<View>(R.id.ic_nearby_check)?.isVisible = allowed
    findViewById<View>(R.id.ic_location_check)?.isVisible = allowed
}

/**
 * Shows the selected icon only when both devices are non-null and equal.
 */
@BindingAdapter("targetDevice", "actualDevice")
fun ImageView.decoSelected(targetDevice: PartyBoxDevice?, actualDevice: PartyBoxDevice?) {
    setImageResource(
        if (targetDevice != null && actualDevice != null && targetDevice == actualDevice) {
            R.drawable.svg_icon_security_selected
        } else {
            R.drawable.svg_icon_security_unselected
        }
    )
}

/**
 * Enabled buttons use inverse text on the ripple background. Disabled ones use the bg_s3 color for
 * text on a plain rounded card background, and stop taking clicks.
 */
@BindingAdapter("customEnable")
fun RoundCornerButton.customEnable(enable: Boolean) {
    setTextColor(
        resources.getColor(
            if (enable) {
                R.color.fg_inverse
            } else {
                R.color.bg_s3
            }, context.theme
        )
    )
    background = ResourcesCompat.getDrawable(
        resources,
        if (enable) {
            R.drawable.ripple_button_background
        } else {
            R.drawable.radius_large_bg_card
        },
        context.theme
    )
    this.isEnabled = enable
    this.isClickable = enable
}

/**
 * Colors the first occurrence of the LED phrase inside the full sentence in teal.
 */
@BindingAdapter("decoPartyBoxTwsSelectChannel")
fun TextView.decoPartyBoxTwsSelectChannel(activity: PartyBoxTwsActivity) {
    val fullText = context.resources.getString(R.string.which_product_is_lighting)
    val hl = context.resources.getString(R.string.multi_channel_green_led)

    val ssb = SpannableStringBuilder(fullText)
    val startIndex = fullText.indexOf(hl)
    val endIndex = startIndex + hl.length
    // Passes only when the phrase was found and is non-empty. Not found gives a start of -1; an
    // empty phrase gives start equal to end; both skip the span.
    if (startIndex in 0..<endIndex) {
        val color = context.resources.getColor(R.color.teal_a200)
        val colorSpan = ForegroundColorSpan(color)
        ssb.setSpan(
            colorSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = ssb
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Horizontal scrolling keeps the field on one line. The watcher is added alongside any watchers
 * already present.
 */
@BindingAdapter("bindAfterTextChanged")
fun EditText.bindAfterTextChanged(watcher: TextWatcher) {
    setHorizontallyScrolling(true)
    addTextChangedListener(watcher)
}

@BindingAdapter("bindOnFocusChangeListener")
fun EditText.bindOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener) {
    setOnFocusChangeListener(onFocusChangeListener)
}

/**
 * A null or empty array leaves the current filters in place, so this binding cannot clear them.
 */
@BindingAdapter("setFilters")
fun EditText.setFilters(filters: Array<InputFilter>?) {
    if (filters?.isNotEmpty() == true) {
        this.filters = filters
    }
}

/**
 * Null counts as hidden, and hidden means GONE.
 */
@BindingAdapter("isVisible")
fun View.isVisible(visible: Boolean?) {
    isVisible = visible == true
}

/**
 * Null counts as hidden, and hidden means INVISIBLE, which keeps the view's space in the layout.
 */
@BindingAdapter("isVisibleInVisible")
fun View.isVisibleInVisible(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
}

/**
 * Draws the selected background when the bound mode equals this switcher's own mode; otherwise the
 * background is removed.
 */
@BindingAdapter("selectedChannelMode", "selfChannelMode")
fun ConstraintLayout.decoChannelModeSwitcher(
    selected: EnumChannelMode?,
    self: EnumChannelMode
) {
    background = if (selected == self) {
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.bg_tws_mode_switcher_selected,
            context.theme
        )
    } else {
        null
    }
}

/**
 * Places targetFragment in this container under fragmentTag. Without an activity or a fragment,
 * nothing happens.
 */
@BindingAdapter("activity", "fragmentTag", "targetFragment")
fun FrameLayout.bindFragment(
    activity: FragmentActivity?,
    fragmentTag: String,
    targetFragment: Fragment?
) {
    if (activity == null) {
        return
    }
    if (targetFragment == null) {
        return
    }
    val manager = activity.supportFragmentManager
    val existing = manager.findFragmentByTag(fragmentTag)

    // Compares classes, not instances. An existing fragment of the same class under the tag is
    // kept even when targetFragment is a different instance.
    if (existing != null && existing::class.java == targetFragment::class.java) {
        return // 避免重复替换
    }

    val transaction = manager.beginTransaction().apply {
        setCustomAnimations(
            R.anim.frag_fade_in,
            R.anim.frag_fade_out
        )
        // The container is this FrameLayout's own id, so the layout must give it one.
        replace(id, targetFragment, fragmentTag)
    }

    // commitAllowingStateLoss does not throw after the activity has saved its state; such a commit
    // may then be missing when state is restored.
    transaction.commitAllowingStateLoss()
}

/**
 * A null device hides the view. Otherwise it shows the device image and plays when Tools reports
 * the broadcaster as on.
 */
@BindingAdapter("decoDevice")
fun AuracastOnView.decoDevice(device: BaseDevice<*, *, *, *, *, *>?) {
    if (device == null) {
        isVisible = false
    } else {
        isVisible = true
        setImageResourceFromModel(device)
        setPlaying(
            with(Tools) { device.isBroadcasterOn }
        )
    }
}

@BindingAdapter("receiverDevice", "moreAuraCastDeviceBtnVisible")
fun AuracastOnView.decoLastReceiverWithMoreIcon(
    device: BaseDevice<*, *, *, *, *, *>?,
    moreAuraCastDeviceBtnVisible: Boolean?,
) {
    // Hidden when there is no receiver or the "more" button is shown, so only one of the two
    // occupies this slot.
    if (device == null || moreAuraCastDeviceBtnVisible == true) {
        isVisible = false
    } else {
        isVisible = true
        setImageResourceFromModel(device)
        setPlaying(
            with(Tools) { device.isBroadcasterOn }
        )
    }
}

/**
 * With run true the animation is loaded and played, returning early if already playing so repeated
 * binds do not restart it. Otherwise it is cancelled and the first frame is loaded. Both branches
 * draw at 30 percent opacity.
 */
@BindingAdapter("animRes", "run")
fun LottieAnimationView.startAnim(animRes: Int, run: Boolean?) {
    if (run == true) {
        if (isAnimating) {
            return
        }
        alpha = 0.3f
        setAnimation(animRes)
        playAnimation()
        repeatMode = LottieDrawable.RESTART
    } else {
        if (isAnimating) {
            cancelAnimation()
        }
        alpha = 0.3f
        setAnimation(animRes)
    }
}

@BindingAdapter("playMusicAnim")
fun LottieAnimationView.playMusicAnim(run: Boolean?) {
    // KeyPath "**" matches every layer, so the color filter tints the whole animation with the
    // active color before playback starts.
    if (run == true) {
        setAnimation(R.raw.playing_music)
        val filter = SimpleColorFilter(context.getColor(R.color.fg_activate))
        val keyPath = KeyPath("**")
        val callback = LottieValueCallback<ColorFilter>(filter)
        addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
        playAnimation()
    } else {
        cancelAnimation()
    }
}

@BindingAdapter("loadingDotsAnim")
fun LottieAnimationView.loadingDotsAnim(run: Boolean?) {
    // Same whole-animation tint as playMusicAnim, applied to the loading dots. Null or false
    // cancels.
    if (run == true) {
        setAnimation(R.raw.loading_dots_white)
        val filter = SimpleColorFilter(context.getColor(R.color.fg_activate))
        val keyPath = KeyPath("**")
        val callback = LottieValueCallback<ColorFilter>(filter)
        addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
        playAnimation()
    } else {
        cancelAnimation()
    }
}

/**
 * Shows the battery only for devices reporting battery info. OneDevice and PortableDevice set the
 * level; PartyBoxDevice shows either the AC flag or level with charging; V5Device shows level with
 * charging. Other types become visible without being updated.
 */
@BindingAdapter("decoBattery")
fun BatteryView.decoBattery(device: BaseDevice<*, *, *, *, *, *>?) {
    if (device == null) {
        return
    }
    if (device.hasBatteryInfo()) {
        visible()
    } else {
        gone()
        return
    }

    when (device) {
        is OneDevice -> {
            setBattery(device.batteryLevel)
        }

        is PartyBoxDevice -> {
            if (device.isAcWithoutBattery) {
                setACWithNoBattery(true)
            } else {
                setBattery(device.batteryLevel, device.isCharging)
            }
        }

        is PortableDevice -> {
            setBattery(device.batteryLevel)
        }

        is V5Device -> {
            setBattery(device.batteryLevel, device.isCharging)
        }
    }
}

///////////////////////////////////// Aura Cast ///////////////////////////////////////////////////////////////


@BindingAdapter("setAuraCastNearbyDevicesAdapter")
fun RecyclerView.setAuraCastNearbyDevicesAdapter(adapter: AuraCastNearbyDeviceAdapter?) {
    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    // Removes item animations and, for a non-null adapter, lays the nearby devices out
    // horizontally with their matching decoration.
    itemAnimator = null
    if (adapter != null) {
        this.adapter = adapter
        this.layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(AuraCastNearbyDeviceListDecoration(adapter))
    }
}

/**
 * Derives the row state from the two lists and reassigns it only when it changed. The row stays
 * enabled only for NORMAL and WAITING. Name and image are refreshed through deviceName and
 * auraCastDeviceImgForce.
 */
@BindingAdapter("device", "connectingDevices", "connectedDevices")
fun AuracastOffView.decoAuraCastOffItem(
    device: BaseDevice<*, *, *, *, *, *>?,
    connectingDevices: List<BaseDevice<*, *, *, *, *, *>>?,
    connectedDevices: List<BaseDevice<*, *, *, *, *, *>>?,

    ) {
    device ?: return

    val state = device.getAuraCastOffState(connectingDevices, connectedDevices)
    if (this.state != state) {
        this.state = state
    }

    isEnabled = state == EnumAuraCastOffState.NORMAL || state == EnumAuraCastOffState.WAITING
    tv_device_name.deviceName(device)
    iv_device.auraCastDeviceImgForce(device)
}


/**
 * States are chosen in priority order: the head of the connecting list is CONNECTING, any other
 * connecting device is WAITING, then membership in connected gives CONNECTED, and everything else
 * NORMAL. Example: connecting [A, B] and connected [B] give A CONNECTING, B WAITING, C NORMAL.
 */
fun BaseDevice<*, *, *, *, *, *>.getAuraCastOffState(
    connectingDevices: List<BaseDevice<*, *, *, *, *, *>>?,
    connectedDevices: List<BaseDevice<*, *, *, *, *, *>>?,
): EnumAuraCastOffState {
    return when {
        // Only the first entry of the connecting list counts as actively connecting; isNullOrEmpty
        // also smart-casts the list to non-null.
        !connectingDevices.isNullOrEmpty() && this == connectingDevices.getOrNull(0) -> {
            EnumAuraCastOffState.CONNECTING
        }

        !connectingDevices.isNullOrEmpty() && connectingDevices.contains(this) -> {
            EnumAuraCastOffState.WAITING
        }

        !connectedDevices.isNullOrEmpty() && connectedDevices.contains(this) -> {
            EnumAuraCastOffState.CONNECTED
        }

        else -> {
            EnumAuraCastOffState.NORMAL
        }
    }
}

/**
 * Same setup as the nearby list, but vertical and with the "more" decoration.
 */
@BindingAdapter("setAuraCastMoreNearbyDevicesAdapter")
fun RecyclerView.setAuraCastMoreNearbyDevicesAdapter(adapter: AuraCastMoreNearbyDeviceAdapter?) {
    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    itemAnimator = null
    if (adapter != null) {
        this.adapter = adapter
        this.layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        addItemDecoration(AuraCastMoreNearbyDeviceListDecoration(adapter))
    }
}

/**
 * The party icon configured for the pid picks the image. Without one of the three matches, a
 * V5Device gets the solo or trio image and every other device a generic placeholder. A null device
 * or pid leaves the image as it was.
 */
@BindingAdapter("decoAuraCastExitDemoImg")
fun ImageView.decoAuraCastExitDemoImg(device: BaseDevice<*, *, *, *, *, *>?) {
    device ?: return
    val pid = device.pid ?: return
    val icon = AppConfigurationUtils.getAuraCastPartyIcon(pid)
    setImageResource(
        when {
            HmAuraCastPartyIcon.SoundStick == icon -> {
                R.mipmap.placeholder_with_volume
            }

            HmAuraCastPartyIcon.Horizon == icon -> {
                R.mipmap.placeholder_with_horizon
            }

            HmAuraCastPartyIcon.Play == icon -> {
                R.mipmap.placeholder_with_play
            }

            else -> {
                if (device is V5Device) {
                    if (device.isSolo) {
                        R.drawable.solo_quit_auracast
                    } else {
                        R.drawable.trio_quit_auracast
                    }
                } else {
                    R.mipmap.placeholder_with_auracast
                }
            }
        }
    )
}

/**
 * Horizon is tested first, then V5Device solo or multi, and every other case gets the generic
 * instruction. The SoundStick and Play icons are not tested here, so devices with them get the
 * V5Device or generic text.
 */
@BindingAdapter("decoAuraCastExitDemoTxt")
fun TextView.decoAuraCastExitDemoTxt(device: BaseDevice<*, *, *, *, *, *>?) {
    device ?: return
    val pid = device.pid ?: return
    val icon = AppConfigurationUtils.getAuraCastPartyIcon(pid)
    setText(
        when {
            HmAuraCastPartyIcon.Horizon == icon -> {
                R.string.turn_off_the_PartyTogether
            }

            device is V5Device -> {
                if (device.isSolo) {
                    R.string.press_the_knob_on
                } else {
                    R.string.press_the_first_small
                }
            }

            else -> {
                R.string.press_the_shown_button_on_the_product_to_quit
            }
        }
    )
}

/**
 * Ignores null index, null models and empty models. Total and current are written only when they
 * differ from the indicator's values.
 */
@BindingAdapter("currentIndex", "models")
fun HMPagerIndicator.bindAuraCastGuidePagerIndicator(
    currentIndex: Int?,
    models: List<AuraCastGuideModel>?
) {
    currentIndex ?: return
    models ?: return
    if (models.isEmpty()) {
        return
    }
    if (totalIndex != models.size) {
        totalIndex = models.size
    }
    if (this.currentIndex != currentIndex) {
        this.currentIndex = currentIndex
    }
}

/**
 * A null adapter keeps whatever adapter the pager has.
 */
@BindingAdapter("setAdapter")
fun ViewPager2.setAdapter(adapter: RecyclerView.Adapter<*>?) {
    if (adapter == null) {
        return
    }
    this.adapter = adapter
}

/**
 * Registers the callback on every bind; nothing here unregisters it.
 */
@BindingAdapter("setOnPageChangeCallback")
fun ViewPager2.setOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback?) {
    if (callback == null) {
        return
    }
    registerOnPageChangeCallback(callback)
}

@BindingAdapter("setImgRes")
fun ImageView.setImgRes(resId: Int?) {
    // Null becomes resource id 0, which clears the image.
    this.setImageResource(resId ?: 0)
}

/**
 * With no selection, every item is drawn at normal size. Otherwise the selected item grows to 110
 * percent and the others shrink to 90 percent at 70 percent opacity.
 */
@BindingAdapter("device", "selectedDevice")
fun View.decoSelected(
    device: BaseDevice<*, *, *, *, *, *>?,
    selectedDevice: BaseDevice<*, *, *, *, *, *>?
) {
    if (selectedDevice == null) {
        decoNormal()
        return
    }

    if (device == selectedDevice) {
        decoSelected()
    } else {
        decoUnSelected()
    }
}

private fun View.decoNormal() {
    scaleX = 1.0f
    scaleY = 1.0f
    alpha = 1.0f
}

private fun View.decoSelected() {
    scaleX = 1.1f
    scaleY = 1.1f
    alpha = 1.0f
}

private fun View.decoUnSelected() {
    scaleX = 0.9f
    scaleY = 0.9f
    alpha = 0.7f
}

@BindingAdapter("setOnNegativeButtonClickListener")
fun ComponentButtonDoubleMini.setOnNegativeButtonClickListener(l: View.OnClickListener?) {
    setOnNegativeButtonClickListener(l)
}

@BindingAdapter("setOnPositiveButtonClickListener")
fun ComponentButtonDoubleMini.setOnPositiveButtonClickListener(l: View.OnClickListener?) {
    setOnPositiveButtonClickListener(l)
}

/**
 * Wraps the bound listener in a new object that forwards each progress change with its value and
 * bar.
 */
@BindingAdapter("onSeekBarProgressChanged")
fun DJEffectBar.onSeekBarProgressChanged(listener: DJEffectBar.ProgressListener) {
    setListener(object : DJEffectBar.ProgressListener {
        override fun onProgressChanged(i: Int, bar: DJEffectBar?) {
            listener.onProgressChanged(i, bar)
        }
    })
}

@BindingAdapter("onBarSlideStop")
fun DJEffectBar.onBarSlideStop(listener: DJEffectBar.BarSlideStopListener) {
    // Adapts the bound listener into the bar's listener, passing the touch flag, the back flag and
    // the bar through unchanged.
    setBarSlideStopListener(DJEffectBar.BarSlideStopListener { fromTouch, back, bar ->
        listener.onBarSlideStop(fromTouch, back, bar)
    })
}

@BindingAdapter("addRecyclerViewOnGlobalLayoutListener")
fun RecyclerView.addRecyclerViewOnGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    // Adds the listener on each bind; nothing here removes it.
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

@BindingAdapter("musicServiceIc")
fun ImageView.musicServiceIc(mainItem: MainItem?) {
    // A null item clears the icon with resource id 0.
    mainItem ?: kotlin.run {
        this.setImageResource(0)
        return
    }
    val icon = com.quavorio.music.Tools.toIconResource(mainItem.Key)
    // A key with no mapped icon also clears the image.
    icon ?: kotlin.run {
        this.setImageResource(0)
        return
    }
    this.setImageResource(icon)
}

@BindingAdapter("musicServiceSubIc")
fun ImageView.musicServiceSubIc(mainItem: MainItem?) {
    // The sub-icon is shown only when the item's key maps to one. Otherwise the view is hidden and
    // its image cleared.
    val icon = mainItem?.Key?.let { com.quavorio.music.Tools.toSubIconResource(it) }
    if (icon != null) {
        isVisible = true
        this.setImageResource(icon)
        return
    }
    isVisible = false
    this.setImageResource(0)
}

/**
 * Open services show the red remove icon and closed ones the add icon. A null item leaves the
 * image.
 */
@BindingAdapter("musicServiceSwitcher")
fun ImageView.musicServiceSwitcher(mainItem: MainItem?) {
    mainItem ?: kotlin.run {
        return
    }
    this.setImageResource(
        if (mainItem.bOpen) {
            R.drawable.ic_round_remove_red_1
        } else {
            R.drawable.ic_round_add_fg_primary
        }
    )
}

/**
 * Open moments show the forward arrow and closed ones the add icon.
 */
@BindingAdapter("momentServiceSwitcher")
fun ImageView.momentServiceSwitcher(mainItem: MainItem?) {
    mainItem ?: kotlin.run {
        return
    }
    this.setImageResource(
        if (mainItem.bOpen) {
            R.drawable.ic_arrow_forward_square
        } else {
            R.drawable.ic_round_add_fg_primary
        }
    )
}

/**
 * Same animation-free vertical setup as the other lists, with MusicServiceListDecoration built
 * from the same adapter.
 */
@BindingAdapter("setMusicServiceListAdapter")
fun RecyclerView.setMusicServiceListAdapter(adapter: BaseAdapter<*, *>?) {
    (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    itemAnimator = null
    if (adapter != null) {
        this.adapter = adapter
        this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        addItemDecoration(MusicServiceListDecoration(adapter))
    }
}

/**
 * Null becomes an empty list; adapters of another class ignore the call.
 */
@BindingAdapter("submitListMainItem")
fun RecyclerView.submitListMainItem(list: List<MainItem>?) {
    (adapter as? BaseAdapter<*, MainItem>)?.updateData(list ?: emptyList())
}

@BindingAdapter("decoRemoveMusicService")
fun TextView.decoRemoveMusicService(device: OneDevice?) {
    device ?: return
    val msg = context.resources.getString(
        R.string.newStructure_Removing_this_music_service
    )
    // The device name fills the removal message's format slot.
    text = String.format(msg, device.deviceName)
}

@BindingAdapter("setBackgroundResource")
fun View.setBackgroundResource(src: Int?) {
    // Null, zero and negative ids all clear the background through id 0.
    if (src != null && src > 0) {
        this.setBackgroundResource(src)
    } else {
        this.setBackgroundResource(0)
    }
}

@BindingAdapter("setBackgroundColor")
fun View.setBackgroundColor(integer: Int?) {
    // Any non-null value is applied as a color. A null value sets color 0.
    if (integer != null) {
        this.setBackgroundColor(integer)
    } else {
        this.setBackgroundColor(0)
    }
}

@BindingAdapter("setTextColorResource")
fun TextView.setTextColorResource(src: Int?) {
    // Only positive ids are applied; otherwise the current text color is kept.
    if (src != null && src > 0) {
        this.setTextColor(
            resources.getColor(src)
        )
    }
}

@BindingAdapter("setTextResource")
fun TextView.setTextResource(src: Int?) {
    // Null or non-positive ids clear the text.
    if (src != null && src > 0) {
        text = resources.getString(src)
    } else {
        text = ""
    }
}

/**
 * The button variant keeps its current text for null or non-positive ids.
 */
@BindingAdapter("setTextResource")
fun ComponentButton.setTextResource(src: Int?) {
    if (src != null && src > 0) {
        setBtnText(resources.getString(src))
    }
}

@BindingAdapter("btn_text")
fun ComponentButton.setTextResource(txt: String?) {
    setBtnText(txt)
}

/**
 * Applies the thumb drawable with the current theme and shifts it by -7dp. Null or non-positive
 * ids, or a missing context, leave the bar unchanged.
 */
@BindingAdapter("setThumbResource")
fun AppCompatSeekBar.setThumbResource(src: Int?) {
    if (src != null && src > 0) {
        val res = resources ?: return
        thumb = ResourcesCompat.getDrawable(res, src, context?.theme)
        val ctx = context
        thumbOffset = ScreenUtil.dip2px(ctx ?: return, -7f)
    }
}

/**
 * Plays the preview only on the moment equal to the one being previewed. All others show the
 * paused last frame.
 */
@BindingAdapter("selfMoment", "previewMoment")
fun LottieAnimationView.animPreviewMoment(selfMoment: EnumMoment?, previewMoment: EnumMoment?) {
    if (selfMoment != null && previewMoment != null && selfMoment == previewMoment) {
        playLottieAmbientSoundPreview()
    } else {
        pauseLottieAmbientSoundPreview()
    }
}

@BindingAdapter("animPreviewMoment")
fun LottieAnimationView.animPreviewMoment(isPlay: Boolean?) {
    if (isPlay == true) {
        playLottieAmbientSoundPreview()
    } else {
        pauseLottieAmbientSoundPreview()
    }
}

/**
 * Loads the preview animation and plays it from frame 0 in an endless restart loop.
 */
private fun LottieAnimationView.playLottieAmbientSoundPreview() {
    setAnimation(R.raw.lottie_ambient_sound_preview)
    repeatMode = LottieDrawable.RESTART
    repeatCount = LottieDrawable.INFINITE
    progress = 0f
    playAnimation()
}

/**
 * Stops and then jumps to the final frame, so a paused preview shows a full still image.
 */
private fun LottieAnimationView.pauseLottieAmbientSoundPreview() {
    cancelAnimation()
    progress = 1f
}

/**
 * No music id shows the setup prompt in the regular style. Otherwise the id itself is shown in the
 * strong style. The color is set after setTextAppearance so the style's own color does not
 * override it.
 */
@BindingAdapter("decoMomentNameDesc")
fun TextView.decoMomentNameDesc(musicId: String?) {
    if (musicId.isNullOrBlank()) {
        text = resources.getString(R.string.set_up_your_own_playlist)
        setTextAppearance(R.style.Text_Body_Regular)
        setTextColor(resources.getColor(R.color.fg_primary))
    } else {
        text = musicId
        setTextAppearance(R.style.Text_Body_Strong)
        setTextColor(resources.getColor(R.color.fg_activate))
    }
}

/**
 * Clickable, with an info icon at the end, only when no music id is set; otherwise a switch icon
 * is shown and clicks are off.
 */
@BindingAdapter("decoMomentIcon")
fun TextView.decoMomentIcon(musicId: String?) {
    if (musicId.isNullOrBlank()) {
        isClickable = true
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_round_info_fg_primary,
            0,
        )
    } else {
        isClickable = false
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_round_switch_fg_activate,
            0,
        )
    }
}

/**
 * Delegates loading to the music Tools helper with the listener below. Missing width or height
 * defaults to 75. A null bitmap and an error both show the rounded placeholder shape.
 */
@BindingAdapter("albumUrl", "musicServiceSource", "deviceItem", "width", "height")
fun ImageView.loadAlbumCover(
    albumUrl: String?,
    source: EnumMusicServiceSource?,
    deviceItem: DeviceItem?,
    width: Int?,
    height: Int?,
) {
    com.quavorio.music.Tools.loadAlbumCover(
        context,
        object : IAlbumLoadingListener {
            override fun onSuccess(bitmap: Bitmap?, url: String?) {
                if (bitmap == null) {
                    setImageResource(R.drawable.shape_round_8_bg_sp_player)
                } else {
                    setImageBitmap(bitmap)
                }
            }

            override fun onError(url: String?) {
                setImageResource(R.drawable.shape_round_8_bg_sp_player)
            }
        },
        albumUrl,
        source,
        deviceItem,
        width ?: 75,
        height ?: 75
    )
}

@BindingAdapter("loadMomentAlbumCover")
fun ImageView.loadMomentAlbumCover(url: String?) {
    if (!url.isNullOrBlank()) {
        // Using the application context ties the request to the application lifecycle rather than
        // to this view's screen.
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions().placeholder(R.drawable.shape_round_8_bg_sp_player)
            )
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger.d(
                        "BindingAdapter",
                        "loadRemoteImgWithException.onLoadFailed remoteUrl = $url exception = $e"
                    )
                    // Returning true marks the failure as handled, so the target is not told. The
                    // placeholder stays, since no error drawable is set.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets the bitmap continue to the target below.
                    return false
                }

            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    } else {
        // A null or blank url clears the image.
        setImageBitmap(null)
    }
}

/**
 * Turns the pager into a carousel. 28dp padding on the inner RecyclerView with clipping off lets
 * neighbouring pages show at the edges. Two offscreen pages on each side stay laid out. Margin and
 * scale transformers run together, and the activity's callback is registered.
 */
@BindingAdapter("decoMomentPager")
fun ViewPager2.decoMomentPager(activity: MomentActivity?) {
    if (activity == null) {
        return
    }

    val pagerWidth = ScreenUtil.dip2px(activity, 28f)
    // ViewPager2's first child is its internal RecyclerView; the safe cast yields null for
    // anything else.
    val recyclerView: RecyclerView? = this.getChildAt(0) as? RecyclerView
    recyclerView?.apply {
        setPadding(pagerWidth, 0, pagerWidth, 0)
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    offscreenPageLimit = 2
    // 禁止剪切
    clipChildren = false
    clipToPadding = false
    val transformer = CompositePageTransformer()
    transformer.addTransformer(MarginPageTransformer(pagerWidth))
    transformer.addTransformer(ScaleInTransformer())
    setPageTransformer(transformer)

    registerOnPageChangeCallback(activity.pagerChangeCallback)
}

@BindingAdapter("bindSoundscapes")
fun HMPagerIndicator.bindSoundscapes(soundscapes: List<EnumMoment>?) {
    // The total is the list size, or 0 for null.
    setTotalIndex(soundscapes?.size ?: 0)
}

/**
 * Applied only when 0 <= index < totalIndex. Example: with a total of 3, index 2 is shown and 3 is
 * ignored; with a total of 0, every index is ignored.
 */
@BindingAdapter("bindSelectedMomentIndex")
fun HMPagerIndicator.bindSelectedMomentIndex(index: Int?) {
    index ?: return
    if (index in 0..<totalIndex) {
        setCurrentIndex(index)
    }
}

/**
 * With a null or blank url, the placeholder is shown, else the error drawable, else nothing.
 * Otherwise the url loads as a bitmap; a failure is logged and shows the error drawable when one
 * is given.
 */
@BindingAdapter("remoteUrl", "placeHolder", "error")
fun ImageView.loadRemoteImgWithException(remoteUrl: String?, placeHolder: Drawable?, error: Drawable?) {
    if (remoteUrl == null || remoteUrl.isBlank()) {
        when {
            placeHolder != null -> {
                setImageDrawable(placeHolder)
            }

            error != null -> {
                setImageDrawable(error)
            }

            else -> {
                setImageDrawable(null)
            }
        }

        return
    }

    val requestManager = Glide.with(context.applicationContext).asBitmap().load(remoteUrl)
    placeHolder?.let {
        requestManager.apply(RequestOptions().placeholder(it))
    }
    requestManager.listener(object : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            Logger.d("BindingAdapter", "loadRemoteImgWithException.onLoadFailed remoteUrl = $remoteUrl exception = $e")
            error?.let {
                setImageDrawable(error)
            }
            // True consumes the failure, so only this listener reacts to it.
            return true
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

    })
}

/**
 * Active color with the strong style when isSelected matches; primary color with the regular style
 * otherwise.
 */
@BindingAdapter("selfIndex", "selectedIndex")
fun TextView.decoSelectedMoment(selfIndex: Int?, selectedIndex: Int?) {
    val selected = isSelected(selfIndex, selectedIndex)

    setTextColor(
        resources.getColor(
            if (selected) R.color.fg_activate else R.color.fg_primary,
            context.theme
        )
    )
    setTextAppearance(
        if (selected) R.style.Text_Body_Strong else R.style.Text_Body_Regular
    )
}

@BindingAdapter("selfIndex", "selectedIndex")
fun CheckBox.decoSelectedMoment(selfIndex: Int?, selectedIndex: Int?) {
    // Checks the box under the same rule as the text variant, including the default to position 0.
    isChecked = isSelected(selfIndex, selectedIndex)
}

@BindingAdapter("collapsingToolBarNavigation")
fun CollapsingToolBar.collapsingToolBarNavigation(fragment: FragTabBackBase) {
    // Back delegates to the fragment's back handling; next is left empty.
    setNavigationListener(object : CollapsingToolBar.NavigationListener {
        override fun onBack() {
            fragment.onBackKeyDown()
        }

        override fun onNext() {
        }
    })
}

/**
 * Resolution errors are caught and printed, so a bad id leaves the drawable unchanged instead of
 * failing the binding.
 */
@BindingAdapter("startImg")
fun AppCompatTextView.startImg(resId: Int) {
    try {
        val drawable = ResourceUtils.getDrawable(resId)
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Without a selected index, position 0 counts as selected. Examples: (0, null) is true, (2, null)
 * false, (null, 3) false, (3, 3) true.
 */
private fun isSelected(selfIndex: Int?, selectedIndex: Int?): Boolean {
    selfIndex ?: return false
    return if (selectedIndex != null) {
        selfIndex == selectedIndex
    } else {
        selfIndex == 0
    }
}

@BindingAdapter("setProgressByMomentElement")
fun HmCustomVerticalSeekBar.setProgressByMomentElement(data: ProgressBarData?) {
    // A null bar resets to the range 0..100 at 0.
    if (data == null) {
        min = 0
        max = 100
        progress = 0
        return
    }
    min = data.min
    max = data.max
    progress = data.progress
}

/**
 * Requires a listener, data and an element id. Every progress change is forwarded with the element
 * id, whether it came from the user or from code. When a touch ends, the final progress is
 * reported, or 0 if the bar is null.
 */
@BindingAdapter("elementData", "elementDataChangeListener")
fun AppCompatSeekBar.setElementProgressBarListener(
    elementData: ProgressBarData?,
    elementDataChangeListener: IMomentElementDataListener?
) {
    if (elementDataChangeListener == null) {
        return
    }
    if (elementData == null) {
        return
    }
    elementData.id ?: return
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            elementDataChangeListener.onChanged(elementData.id, progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            elementDataChangeListener.onStopTrackingTouch(elementData.id, seekBar?.progress ?: 0)
        }
    })
}

/**
 * The adapter is attached only once, so later binds keep the first one. The pager moves to the
 * active moment's position; indexOf returns -1 for an absent moment, and that case is skipped.
 */
@BindingAdapter("momentAdapter", "activeSoundscape")
fun ViewPager2.bindMomentPagerAdapter(
    momentAdapter: BaseMomentAdapter?,
    moment: EnumMoment?
) {
    if (momentAdapter == null) {
        return
    }
    if (moment == null) {
        return
    }

    if (adapter == null) {
        adapter = momentAdapter
    }

    val index = momentAdapter.moments.indexOf(moment)
    if (index >= 0 && index < momentAdapter.moments.size) {
        setCurrentItem(index)
    }
}

/**
 * Removing first keeps a rebound decoration from being added twice.
 */
@BindingAdapter("addItemDecoration")
fun RecyclerView.addItemDecoration(decoration: RecyclerView.ItemDecoration?) {
    decoration ?: return
    removeItemDecoration(decoration)
    addItemDecoration(decoration)
}

/**
 * Uses the real pid or else the dummy pid, and shows the configured full model name. Nothing
 * changes when either is missing.
 */
@BindingAdapter("setDeviceModelNameDescText")
fun ComponentCardStandardItem.setDeviceModelNameDescText(device: BaseDevice<*, *, *, *, *, *>?) {
    val pid = device?.pid ?: device?.getDummyPid()
    pid?.run {
        val displayName = AppConfigurationUtils.getDefaultFullName(this)
        displayName?.run {
            setDesc(this)
        }
    }
}

/**
 * OneDevice hides the row when its serial is null or blank. PartyBoxDevice and V5Device set the
 * text without changing visibility. Any other device leaves the row as it was.
 */
@BindingAdapter("setSerialNumberDescText")
fun ComponentCardStandardItem.setSerialNumberDescText(device: BaseDevice<*, *, *, *, *, *>?) {
    if (device is OneDevice) {
        val serialNumber = device.getSerialNumber()
        serialNumber?.run {
            setDesc(this)
        }

        if (serialNumber.isNullOrBlank()) {
            isVisible = false
        } else {
            isVisible = true
        }
    } else if (device is PartyBoxDevice) {
        val serialNumber = device.serialNumber
        serialNumber?.run {
            setDesc(this)
        }
    } else if (device is PartyLightDevice) {
        // Party light devices show no serial number.
    } else if (device is V5Device) {
        val serialNumber = device.serialNumber
        serialNumber?.run {
            setDesc(this)
        }
    }
}

@BindingAdapter("setTitleForSettingsOptionsItem")
fun ComponentCardStandardItem.setTitleForSettingsOptionsItem(content: String?) {
    // A null title leaves the current one.
    content?.run {
        setTitle(this)
    }
}

/**
 * A non-null value sets and shows the description; null hides it.
 */
@BindingAdapter("setDescForSettingsOptionsItem")
fun ComponentCardStandardItem.setDescForSettingsOptionsItem(content: String?) {
    content?.run {
        setDesc(this)
        setDescVisible(true)
    } ?: kotlin.run {
        setDescVisible(false)
    }
}

@BindingAdapter("setItemDescText")
fun ComponentCardStandardItem.setItemDescText(str: String?) {
    str?.run {
        setDesc(this)
    }
}

/**
 * Shown only for OneDevice with a wlan0 value, uppercased so "ab:cd" becomes "AB:CD". Every other
 * case hides the row with GONE.
 */
@BindingAdapter("setDeviceMacDescText")
fun ComponentCardStandardItem.setDeviceMacDescText(device: BaseDevice<*, *, *, *, *, *>?) {
    if (device is OneDevice) {
        device.wlan0?.let {
            visible()
            setDesc(it.uppercase())
        } ?: kotlin.run {
            gone()
        }
    } else {
        gone()
    }
}

@BindingAdapter("setDeviceImages")
fun MultiChannelSpeakerView.setDeviceImages(modelNameAndColors: List<Pair<String, String>>?) {
    setDeviceImagesByPairList(modelNameAndColors)
}

@BindingAdapter("marginBottom")
fun View.marginBottom(pixel: Int?) {
    // The margin is in pixels and only applies when the layout params are margin params.
    pixel ?: return
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    params?.bottomMargin = pixel
    layoutParams = params
}

/**
 * Replaces all children with the given view filling the frame. A view that already has another
 * parent cannot be added here.
 */
@BindingAdapter("bindChildView")
fun FrameLayout.bindChildView(childView: View?) {
    childView ?: return
    removeAllViews()
    addView(
        childView,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    )
}

/**
 * Puts the count into the tip sentence and styles the first match of its digits in orange with a
 * semibold font. Null leaves the text unchanged.
 */
@BindingAdapter("decoCalibrationAbnormalTips")
fun TextView.decoCalibrationAbnormalTips(abnormalSize: Int?) {
    if (abnormalSize == null) {
        return
    }
    val count = abnormalSize.toString()
    val fullText =
        String.format(resources.getString(R.string.calibration_result_number_of_tips), count)
    val ssb = SpannableStringBuilder(fullText)
    val startIndex = fullText.indexOf(count)
    val endIndex = startIndex + count.length
    // A count that is not found gives a start of -1, which fails the range check, so the sentence
    // is shown unstyled.
    if (startIndex in 0..endIndex && endIndex <= fullText.length) {
        val color = resources.getColor(R.color.orange_2)
        val colorSpan = ForegroundColorSpan(color)
        ssb.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ResourcesCompat.getFont(context, R.font.poppins_semibold)?.run {
            val typefaceSpan = CustomTypefaceSpan(context, this)
            ssb.setSpan(
                typefaceSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = ssb
}

@BindingAdapter("setBitmapSource")
fun ImageView.setBitmapSource(bitmap: Bitmap?) {
    setImageBitmap(bitmap)
}

@BindingAdapter("setMultichannelImages")
fun MultiChannelSpeakerView.setMultichannelImages(combinationItem: CombinationItem?) {
    // Skips the first model in the combination and passes element 0 of each remaining model's
    // modelName; null at any step passes null.
    setDeviceImagesByModelNameList(combinationItem?.modelList?.drop(1)?.map { it.modelName[0] })

}

/**
 * The height is truncated to an int, so 120.9 becomes 120 pixels.
 */
@BindingAdapter("setMaxConstraintHeight")
fun View.setMaxConstraintHeight(height: Float?) {
    height ?: return
    val params = layoutParams as? ConstraintLayout.LayoutParams
    params?.matchConstraintMaxHeight = height.toInt()
    layoutParams = params
}

/**
 * Disables change animations and sets a vertical manager, but only when the adapter is non-null.
 */
@BindingAdapter("setDiagnosisReportAdapter")
fun RecyclerView.setDiagnosisReportAdapter(adapter: DiagnosisReportProductsAdapter?) {
    if (adapter != null) {
        this.adapter = adapter
        (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
    }
}

@BindingAdapter("setOnTouchListener")
fun View.setOnTouchListener(listener: View.OnTouchListener?) {
    // A null listener keeps any touch listener already set.
    if (listener == null) {
        return
    }
    setOnTouchListener(listener)
}

@BindingAdapter("setTopMargin")
fun View.setTopMargin(margin: Int?) {
    if (margin == null) {
        return
    }
    // The top margin is in pixels and only applies for margin layout params.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    params?.topMargin = margin
    layoutParams = params
}

/**
 * The entry device always shows the grouping icon. Other devices show a hook or an empty ring
 * depending on membership in the selection. A null current or entry device leaves the image.
 */
@BindingAdapter("currentDevice", "entryPoint", "selectedDevices")
fun ImageView.renderSelectDeviceView(
    currentDevice: BaseDevice<*, *, *, *, *, *>?,
    entryPoint: BaseDevice<*, *, *, *, *, *>?,
    selectedDevices: List<OneDevice>?
) {
    if (currentDevice == null) {
        return
    }

    if (entryPoint == null) {
        return
    }

    if (currentDevice == entryPoint) {
        setImageResource(R.drawable.dev_grouping)
    } else {
        if (selectedDevices?.contains(currentDevice) == true) {
            setImageResource(R.drawable.svg_icon_selected_round_hook)
        } else {
            setImageResource(R.drawable.svg_icon_unselect_ring)
        }

    }
}

@BindingAdapter("isEntryPoint")
fun View.isEntryPoint(status: Boolean) {
    // The entry point is disabled, and every other row is enabled.
    isEnabled = !status
}

/**
 * Enabled only when the selection is non-empty and the manager reports it matches the combination.
 * The result goes through decoEnable, so a disabled button also drops to half opacity.
 */
@BindingAdapter("currentCombinationItem", "selectedDevices")
fun RoundCornerButton.renderNextGroupBtn(
    currentCombinationItem: CombinationItem,
    selectedDevices: List<OneDevice>?,

    ) {
    val enable = if (!selectedDevices.isNullOrEmpty()) {
        HarmancastManager.getInstance().sameComCombinationModelByPid(
            currentCombinationItem, selectedDevices
        )
    } else {
        false
    }

    decoEnable(enable)
}

@BindingAdapter("reportIcon")
fun ImageView.reportIcon(listData: DiagnosisReportProductUIBean) {
    // A valid report id shows the sync icon; otherwise the check icon.
    if (listData.hasValidReportID) {
        setImageResource(R.drawable.icon_sync)
    } else {
        setImageResource(R.drawable.icon_stethoscope_check)
    }
}

@BindingAdapter("customerServiceTextColor")
fun TextView.customerServiceTextColor(listData: DiagnosisReportProductUIBean) {
    // Primary text only when the product is online over Wi-Fi and supports the diagnosis report.
    if (listData.isWiFiOnline && listData.supportDiagnosisReport) {
        setTextColor(context.getColor(R.color.fg_primary))
    } else {
        setTextColor(context.getColor(R.color.fg_disabled))
    }
}

@BindingAdapter("showToastTextByError")
fun TextView.showToastTextByError(errorType: ErrorType?) {
    if (errorType == null) {
        return
    }
    // Other error types, like null, leave the current text.
    when (errorType) {
        ErrorType.Offline -> {
            setText(R.string.make_sure_the_product_is_connected_to_the_same_network_with_your_phone)
        }

        ErrorType.GenerateError -> {
            setText(R.string.something_went_wrong_please_try_again_later)
        }

        ErrorType.NotSupport -> {
            setText(R.string.feature_is_not_supported_by_the_current_software_version)
        }

        else -> {
        }
    }
}

/**
 * Moves to the item with a smooth scroll on each bind.
 */
@BindingAdapter("setCurrentItem")
fun ViewPager2.setAdapter(currentItem: Int) {
    setCurrentItem(currentItem, true)
}

/**
 * Controls whether swipes can change pages; setting the item in code still works either way.
 */
@BindingAdapter("userScrollEnabled")
fun ViewPager2.setAdapter(isUserInputEnabled: Boolean) {
    this.isUserInputEnabled = isUserInputEnabled
}

/**
 * Returning true consumes the long press, so no click follows it.
 */
@BindingAdapter("setOnLongClick")
fun View.setOnLongClick(invoker: () -> Unit) {
    setOnLongClickListener {
        invoker()
        true
    }
}

/**
 * Selected rows use the active color with semibold; others the primary color with regular.
 */
@BindingAdapter("languageSettingsItemTextColor")
fun TextView.languageSettingsItemTextColor(isSelected: Boolean) {
    if (isSelected) {
        setTextColor(context.getColor(R.color.fg_activate))
        typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
    } else {
        setTextColor(context.getColor(R.color.fg_primary))
        typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
    }
}

/**
 * Selected rows show the filled icon and others the empty one.
 */
@BindingAdapter("languageSettingsItemSelectIcon")
fun ImageView.languageSettingsItemSelectIcon(isSelected: Boolean) {
    if (isSelected) {
        setImageResource(R.drawable.svg_icon_security_selected)
    } else {
        setImageResource(R.drawable.svg_icon_security_unselected)
    }
}

/**
 * Negative heights are clamped to 0, so the MATCH_PARENT and WRAP_CONTENT constants cannot be set
 * through this binding.
 */
@BindingAdapter("setLayoutHeight")
fun View.setLayoutHeight(height: Int?) {
    height ?: return
    val params = layoutParams
    params?.height = max(height, 0)
    layoutParams = params
}

/**
 * One-shot measurement: the listener removes itself on the first layout pass and then posts the
 * height. setValue requires the main thread, where layout callbacks run.
 */
@BindingAdapter("measureHeight")
fun View.measureHeight(mutableLiveData: MutableLiveData<Int>) {
    val view = this
    view.viewTreeObserver.addOnGlobalLayoutListener(

        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 为了防止多次触发布局，先移除监听器
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mutableLiveData.setValue(view.height)
            }
        })
}

/**
 * The placeholder and error drawables both come from the device's configured auth button, and the
 * image is center-cropped.
 */
@BindingAdapter("deviceOOBEAuthDemo")
fun ImageView.deviceOOBEAuthDemo(device: BaseDevice<*, *, *, *, *, *>?) {
    val imgPath = device.getOOBEAuthImgPath()
    Logger.d("imgPath", "deviceOOBEAuthDemo() >>> $imgPath")
    DeviceImageUtil.loadAsBitmap(
        this,
        imgPath,
        getOOBEAuthPlaceHolder(device?.pid),
        getOOBEAuthPlaceHolder(device?.pid),
        ImageView.ScaleType.CENTER_CROP,
        device?.pid,
        true
    )
}

@BindingAdapter("deviceOOBEAuthMessage")
fun TextView.deviceOOBEAuthMessage(device: BaseDevice<*, *, *, *, *, *>?) {
    // Commander devices get the authorize-control text; all others get the tone text.
    setText(
        if (device.isOneCommander()) {
            R.string.to_authorize_control_of_this_product_please_press_the_button_to_continue
        } else {
            R.string.The_product_is_now_playing_a_tone_press_the_button_to_continue
        }
    )
}

/**
 * A null pid, or a button outside the three handled values, gives the default placeholder.
 */
fun getOOBEAuthPlaceHolder(pid: String?): Int {
    return when (pid?.run { AppConfigurationUtils.getAuthButton(pid) }) {
        AuthButton.Moment -> R.drawable.img_oobe_auth_placeholder_moment
        AuthButton.Source -> R.drawable.img_oobe_auth_placeholder_source
        AuthButton.Plus -> R.drawable.img_oobe_auth_placeholder_plus
        else -> R.drawable.img_oobe_auth_placeholder_default
    }
}

/**
 * A hook icon when the current device is in the selection, a ring otherwise. A null current device
 * leaves the image.
 */
@BindingAdapter("currentDeviceBle", "selectedDevicesBle")
fun ImageView.renderSelectDeviceViewBle(
    currentDevice: BaseDevice<*, *, *, *, *, *>?,
    selectedDevices: List<OneDevice>?
) {
    if (currentDevice == null) {
        return
    }

    if (selectedDevices?.contains(currentDevice) == true) {
        setImageResource(R.drawable.svg_icon_selected_single)
    } else {
        setImageResource(R.drawable.svg_icon_unselect_ring)
    }
}

/**
 * Compares the two devices directly, so two nulls count as equal and show the selected icon.
 */
@BindingAdapter("currentDeviceBT", "selectedDevicesBT")
fun ImageView.renderSelectDeviceViewBT(
    currentDevice: BaseDevice<*, *, *, *, *, *>?,
    selectedDevices: BaseDevice<*, *, *, *, *, *>?
) {

    if (selectedDevices == currentDevice) {
        setImageResource(R.drawable.svg_icon_selected_single)
    } else {
        setImageResource(R.drawable.svg_icon_unselect_ring)
    }
}

/**
 * UN_NORMAL uses type 7 with no spinner and is disabled. NORMAL uses type 0 and is enabled.
 * LOADING uses type 0 with a spinner, hides the text and is disabled. Null changes nothing.
 */
@BindingAdapter("setButtonStyle")
fun ComponentLoadingButton.setButtonStyle(style: ButtonStyle?) {
    if (style == ButtonStyle.UN_NORMAL) {
        setBtnType(7)
        stopLoading()
        setBtnTextVisible(true)
        isEnabled = false
    } else if (style == ButtonStyle.NORMAL) {
        setBtnType(0)
        stopLoading()
        setBtnTextVisible(true)
        isEnabled = true
    } else if (style == ButtonStyle.LOADING) {
        setBtnType(0)
        startLoading()
        setBtnTextVisible(false)
        isEnabled = false
    }
}

@BindingAdapter("setButtonStyle")
fun ComponentButton.setButtonStyle(integer: Int?) {
    // A null type keeps the current button type.
    integer?.run {
        setBtnType(this)
    }
}

@BindingAdapter("setLayoutManager")
fun RecyclerView.setLayoutManager(layoutManger: RecyclerView.LayoutManager?) {
    // A null manager keeps the current one.
    layoutManger ?: return
    this.layoutManager = layoutManger
}

@BindingAdapter("shortName")
fun TextView.shortName(device: BaseDevice<*, *, *, *, *, *>?) {
    device ?: return
    // A null device leaves the text unchanged.
    text = device.shortName(context)
}

@BindingAdapter("setRedirectMarginBottom")
fun View.setRedirectMarginBottom(redirectionMarginBottom: Int) {
    // Changes the margin object in place, and only for margin layout params.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        p.bottomMargin = redirectionMarginBottom
    }
}

@BindingAdapter("mask")
fun View.mask(isMask: Boolean) {
    // Half opacity when masked, full otherwise.
    alpha = if (isMask) 0.5f else 1.0f
}

@BindingAdapter("miniPlayerPaddingHorizontal")
fun View.miniPlayerPaddingHorizontal(horizontalPadding: Int) {
    // The top padding equals the horizontal value and the bottom is always 0.
    setPadding(
        horizontalPadding,
        horizontalPadding,
        horizontalPadding,
        0
    )
}

@BindingAdapter("miniPlayerPaddingTop")
fun RecyclerView.miniPlayerPaddingTop(marginTop: Int) {
    // Changes the margin object in place for margin layout params.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        p.topMargin = marginTop
    }
    // Makes item decorations recompute their offsets at the next layout.
    this.invalidateItemDecorations()
}

/**
 * Slides and fades the pin with the percentage. Null or values outside 0..100 leave it unchanged.
 */
@BindingAdapter("decoPinIcon")
fun ImageView.decoPinIcon(percentage: Int?) {
    val rate = percentage ?: return
    if (rate < 0 || rate > 100) {
        return
    }

    // Opacity follows the percentage, so 25 gives 0.25.
    alpha = rate.toFloat() / 100

    val params = layoutParams as? ViewGroup.MarginLayoutParams
    // With a 24dp icon and a 12dp gap, 0 percent gives -24dp (fully hidden), 50 gives -6dp and 100
    // gives 12dp. Integer division runs on pixels after the multiplication.
    params?.marginEnd = pinMovingDistance * rate / 100 - resourceWidth
    setLayoutParams(params)
}

@BindingAdapter("setEnable")
fun ComponentButton.setEnable(enable: Boolean) {
    // Type 0 when enabled and 3 when disabled, the same pair as decoComponentButtonEnable.
    setBtnType(
        when (enable) {
            true -> 0
            false -> 3
        }
    )
    isEnabled = enable
}

@BindingAdapter("decoAuracastQualityButton")
fun ComponentButton.decoAuracastQualityButton(isAuraCastSqEnabled: Boolean) {
    // When quality is enabled, the button offers disabling in red text with type 4; otherwise it
    // offers enabling with inverse text and type 0.
    if (isAuraCastSqEnabled) {
        setBtnTextColor(context, R.color.red_1)
        setBtnText(context.getString(R.string.disable))
        setBtnType(4)
    } else {
        setBtnTextColor(context, R.color.fg_inverse)
        setBtnText(context.getString(R.string.jbl_Enable))
        setBtnType(0)
    }
}

@BindingAdapter("setEndImgClickListener")
fun ComponentCardStandardItem.setEndImgClickListener(listener: View.OnClickListener) {
    setEndImgClickListener(listener)
}

/**
 * Shows the item at batteryIndex. An index past the end hides the view: with two items, index 2 is
 * GONE. A null bean changes nothing.
 */
@BindingAdapter("batteryIndex", "batteryAreaUiBean")
fun BatteryView.renderBatteryList(batteryIndex: Int, batteryAreaUiBean: BatteryAreaUiBean?) {
    if (batteryAreaUiBean == null) {
        return
    }

    if (batteryIndex >= batteryAreaUiBean.items.size) {
        gone()
        return
    }

    val battery = batteryAreaUiBean.items[batteryIndex]
    visible()
    setBattery(
        tempLevel = battery.batteryLv,
        charging = battery.isCharging,
        channel = battery.channel
    )
}

@BindingAdapter("renderBattery")
fun BatteryView.renderBattery(battery: BatteryAreaUiBean.Item?) {
    // A null item leaves the view unchanged, and visibility is never changed here.
    if (battery == null) {
        return
    }

    setBattery(
        tempLevel = battery.batteryLv,
        charging = battery.isCharging,
        channel = battery.channel
    )
}

/**
 * Looks up the configured render path for the model name. A non-blank path is loaded by Glide with
 * fitCenter on the main dispatcher; otherwise the local fallback image is shown. A null model name
 * does nothing.
 */
@BindingAdapter("loadImageByModelName")
fun ImageView.loadImageByModelName(modelName: String?) {
    modelName ?: return

    val deviceImage =
        AppConfigurationUtils.getModelRenderPathByModelName(modelName)

    CoroutineScope(
        DISPATCHER_FAST_MAIN
    ).launch {
        if (deviceImage?.isNotBlank() == true) {
            Glide
                .with(context)
                .load(deviceImage)
                .fitCenter()
                .into(this@loadImageByModelName)
        } else {
            // No render path configured for this model.
            CoroutineScope(
                DISPATCHER_FAST_MAIN
            ).launch {
                loadImageByModelNameFallback(deviceImage, modelName, this@loadImageByModelName)
            }
        }
    }
}

/**
 * With no configured render path, the local mipmap named for the model's project is shown.
 */
private fun loadImageByModelNameFallback(deviceImage: String?, modelName: String, imageView: ImageView) {
    // The drawable comes from the skin mipmap table, using the image name mapped from the model's
    // project.
    imageView.setImageResource(SkinResourcesID.getMipmapId(JBLDeviceImageUtil.getDeviceImgNameByProject(modelName)))
}

/**
 * While transitioning with a gif resource, the animated gif plays and is cached on disk. Otherwise
 * the static state image is set through setImgRes, so a null id clears it.
 */
@BindingAdapter("playStateImgRes", "isTransitioning", "transitioningGifRes")
fun ImageView.decoPlayerStateWithTransitioning(
    playStateImgRes: Int?,
    isTransitioning: Boolean?,
    transitioningGifRes: Int?,
) {
    if (isTransitioning == true && transitioningGifRes != null) {
        Glide
            .with(context)
            .asGif()
            .load(transitioningGifRes)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(this@decoPlayerStateWithTransitioning)
        return
    } else {
        setImgRes(playStateImgRes)
    }
}

@BindingAdapter("setGif")
fun ImageView.setGif(transitioningGifRes: Int?) {
    // A null resource leaves the current image.
    if (transitioningGifRes != null) {
        Glide
            .with(context)
            .asGif()
            .load(transitioningGifRes)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(this@setGif)
    }
}


@BindingAdapter("translationText")
fun TextView.text(key: String) {
    // Strips the "@string/" prefix, so "@string/title" is looked up as "title" in the skin
    // strings.
    val newKey = key.replace("@string/", "")
    val result = SkinResourcesUtils.getString(newKey)
    Logger.d("translationText", "key = $key    newKey = $newKey    result = $result")
    text = result
}

/**
 * Handles android:layout_marginStart as a float in pixels, rounded to the nearest int, so 12.6
 * becomes 13. Top, end and bottom are kept. The layout params must be margin params for the cast
 * to succeed.
 */
@BindingAdapter("android:layout_marginStart")
fun View.setLeftMargin(leftMargin: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
        Math.round(leftMargin),
        params.topMargin,
        params.marginEnd,
        params.bottomMargin
    )
    layoutParams = params
}

/**
 * Mirror of setLeftMargin for the end margin, with the same rounding and the same cast
 * requirement.
 */
@BindingAdapter("android:layout_marginEnd")
fun View.setRightMargin(rightMargin: Float) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
        params.marginStart,
        params.topMargin,
        Math.round(rightMargin),
        params.bottomMargin
    )
    layoutParams = params
}

/**
 * DAB stations show their name and FM stations their formatted frequency. A null station or type,
 * or the missing field for that type, falls through to the no-preset text.
 */
@BindingAdapter("decoPresetStationName")
fun TextView.decoPresetStationName(station: RadioInfo.Station?) {
    val displayed = station?.radioType?.let { radioType ->
        when (radioType) {
            RadioInfo.Type.DABRadio -> {
                station.stationName?.let {
                    text = it
                    true
                }
            }

            RadioInfo.Type.FMRadio -> {
                station.frequency?.let {
                    text = ScanStationListBean.formatFrequency(it)
                    true
                }
            }
        }
    } ?: false

    if (!displayed) {
        setText(resources.getString(R.string.no_preset))
    }
}

@BindingAdapter("decoPresetStationTag")
fun TextView.decoPresetStationTag(station: RadioInfo.Station?) {
    // Any known type makes the tag visible with the DAB or FM label. A null station or type hides
    // it.
    val displayed = station?.radioType?.let { radioType ->
        isVisible = true
        when (radioType) {
            RadioInfo.Type.DABRadio -> {
                text = resources.getString(R.string.dab)
            }

            RadioInfo.Type.FMRadio -> {
                text = resources.getString(R.string.fm)
            }
        }
        true
    } ?: false

    if (!displayed) {
        isVisible = false
    }
}

@BindingAdapter("currentStation", "selectedStation")
fun ImageView.decoSelectedStation(
    currentStation: RadioInfo.Station?,
    selectedStation: RadioInfo.Station?,
) {
    // A null station always shows the unselected icon; otherwise the two stations are compared for
    // equality.
    if (currentStation == null) {
        setImageResource(R.drawable.svg_icon_security_unselected)
        return
    }
    setImageResource(
        if (currentStation == selectedStation) {
            R.drawable.svg_icon_security_selected
        } else {
            R.drawable.svg_icon_security_unselected
        }
    )
}

@BindingAdapter("selfItem", "selectedItem")
fun TextView.decoSelectedTextColor(selfItem: ItemQueue?, selectedItem: ItemQueue?) {
    // A missing item on either side keeps the primary color; only equal items get the active
    // color.
    if (selfItem == null || selectedItem == null) {
        setTextColor(context.getColor(R.color.fg_primary))
        return
    }

    setTextColor(
        context.getColor(
            if (selfItem == selectedItem) {
                R.color.fg_activate
            } else {
                R.color.fg_primary
            }
        )
    )
}

/**
 * One options object is built once and shared by all queue covers. It requests 48dp squares,
 * center crop then 4dp rounded corners, DATA disk caching of the source bytes, and one rounded
 * drawable as both placeholder and error.
 */
private val queueAlbumRequestOptions = kotlin.run {
    val px48 = SizeUtils.dp2px(48.0f)
    val smallRadius = SizeUtils.dp2px(4f)
    RequestOptions()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .placeholder(R.drawable.radius_medium_bg_on_card)
        .error(R.drawable.radius_medium_bg_on_card)
        .override(px48, px48)
        .transform(
            CenterCrop(),
            RoundedCorners(smallRadius)
        )
}

@BindingAdapter("loadAlbumCover")
fun ImageView.loadAlbumCover(item: ItemQueue?) {

    // Clearing first cancels any request still targeting this view, so a reused row cannot receive
    // an earlier cover.
    Glide.with(context).clear(this)
    // The placeholder is set before the early returns, so a null item or blank url also ends on
    // the rounded background.
    setImageResource(R.drawable.radius_medium_bg_on_card)

    item ?: return
    val albumUrl = item.albumUrl

    if (albumUrl.isNullOrBlank()) {
        return
    }

    Glide.with(context).asBitmap().load(albumUrl)
        .apply(queueAlbumRequestOptions)
        .into(object : CustomViewTarget<ImageView, Bitmap>(this) {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                view.setImageBitmap(bitmap)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.setImageResource(R.drawable.radius_medium_bg_on_card)
            }

            // When Glide releases the bitmap, the view returns to the placeholder instead of
            // keeping a recycled image.
            override fun onResourceCleared(placeholder: Drawable?) {
                view.setImageResource(R.drawable.radius_medium_bg_on_card)
            }
        })
}

@BindingAdapter("decoProductUsageVisible")
fun View.decoProductUsageVisible(device: BaseDevice<*, *, *, *, *, *>?) {
    // A V5Device row is visible only while its GATT link is connected; every other device is
    // always visible.
    if (device is V5Device) {
        if (device.isGattConnected()) {
            visible()
        } else {
            gone()
        }
    } else {
        visible()
    }
}

/**
 * The same default resource serves as placeholder and error, with CENTER_INSIDE scaling.
 */
@BindingAdapter("imgUrl", "defaultResId")
fun ImageView.loadImgWithDefaultRes(imgUrl: String?, defaultResId: Int?) {
    DeviceImageUtil.loadAsBitmap(this, imgUrl, defaultResId, defaultResId, ImageView.ScaleType.CENTER_INSIDE)
}

@BindingAdapter("decoMultiChannelDevices")
fun MultiChannelSpeakerView.decoMultiChannelDevices(devices: List<BaseDevice<*, *, *, *, *, *>>?) {
    // A null list becomes empty before reaching the speaker view.
    setDeviceImagesByDeviceList(devices ?: emptyList())
}

@BindingAdapter("setSpannableText")
fun TextView.setSpannableText(ss: SpannableString?) {
    text = ss
}

@BindingAdapter("decoTwsModeTvSelected")
fun TextView.decoTwsModeTvSelected(selected: Boolean?) {
    // Null leaves the style unchanged. Selected text uses the strong caption style in primary
    // color; unselected text the regular body in secondary color.
    selected ?: return
    setTextAppearance(if (selected) R.style.Text_Caption_1_Strong else R.style.Text_Body_Regular)
    setTextColor(
        this.context?.resources?.getColor(if (selected) R.color.fg_primary else R.color.fg_secondary) ?: return
    )
}

@BindingAdapter("debounceClick")
fun View.debounceClick(clickListener: () -> Unit) {
    // Adapts a no-argument lambda to the debounced click helper, which passes the view to its
    // listener.
    debounceClick { _ -> clickListener() }
}

@BindingAdapter("showEndImage")
fun ComponentCardStandardItem.showEndImage(show: Boolean?) {
    showImage(show.isTrue)
}
