package com.quavorio.discover.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SoundscapeV2Element
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.connect.isOnyx
import com.quavorio.connect.stereoGroupInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.log.Logger
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.Job
import org.json.JSONObject
import kotlin.math.absoluteValue

object Tools {
    fun Context.getStringFromResource(@StringRes res: Int?, default: String = ""): String {
        return if (res != null) {
            resources?.getString(res) ?: default
        } else {
            default
        }
    }

    fun <T> MutableLiveData<List<T>>.addIfAbsent(device: T) {
        if (contains(device)) return
        // A new list is assigned instead of mutating the old one, so observers receive a distinct
        // instance.
        val newList = value?.toMutableList() ?: mutableListOf()
        newList += device
        value = newList
    }

    fun <T> MutableLiveData<List<T>>.remove(device: T) {
        if (!contains(device)) return
        // A null value is left as is.
        value?.let {
            val newList = it.toMutableList()
            newList -= device
            value = newList
        }
    }

    fun Any.objectUniID(): Int {
        return System.identityHashCode(this)
    }

    fun threadName(): String {
        return Thread.currentThread().name
    }

    fun <T> MutableLiveData<List<T>>.refresh() {
        value ?: return
        // Assigning a copy re-notifies observers without changing contents; a null value stays
        // null.
        value = value?.toList()
    }

    /**
     * Keeps the current order for items still present and appends new ones in incoming order; a
     * null or empty input clears the value to null. For example, current [A, B, C] and devices [C,
     * D, A] give [A, C, D].
     */
    fun <T> MutableLiveData<List<T>>.updateWithoutReOrder(devices: List<T>?) {
        if (devices.isNullOrEmpty()) {
            value = null
            return
        }
        val currentList = value
        if (currentList.isNullOrEmpty()) {
            value = devices
            return
        }
        val restList = arrayListOf<T>()
        currentList.run {
            restList += filter { d -> d in devices }
        }
        val sameSortNewDevices = restList.toMutableList()
        val differentDevices = devices.filter { d -> d !in sameSortNewDevices }
        sameSortNewDevices += differentDevices
        value = sameSortNewDevices
    }

    fun Any.toJSONObj(): JSONObject {
        return JSONObject(GsonUtil.parseBeanToJson(this))
    }

    fun PartyBoxDevice.foundSecondaryDeviceOnline(): PartyBoxDevice? {
        // The device itself is excluded. A group match needs this device's own group ID to be
        // valid, while a MAC match uses this device's secondaryInfo.
        return DeviceStore.partyBoxDevices.find {
            (this != it) && (matchGroupId(it) || matchSecondaryMacAddr(it))
        }
    }

    fun PartyBoxDevice.isSecondaryDeviceOnline(): Boolean = foundSecondaryDeviceOnline() != null

    fun PartyBoxDevice.hasValidGroupId(): Boolean {
        val groupID = this.groupID
        Logger.d("Tools", "mapPartyBox >>>  uuid:[${this.uuid}], group info${this.stereoGroupInfo()}")
        return isValidGroupId(groupID)
    }

    /**
     * Blank, "00" and "00000000" all count as having no group.
     */
    fun isValidGroupId(groupID: String?) = groupID?.isNotBlank() == true && groupID != "00" && groupID != "00000000"

    private fun PartyBoxDevice.matchGroupId(secondary: PartyBoxDevice): Boolean =
        isValidGroupId(this.groupID) && sameGroupID(secondary)

    /**
     * A firmware of "0.0.0" together with battery 0 is treated as an empty report.
     */
    fun PartyBoxSecondaryInfo.isInValid(): Boolean =
        "0.0.0".equals(this.firmwareVersion, true) && this.batteryLevel == 0

    fun PartyBoxDevice.isStereoPair(): Boolean {
        // Onyx devices also need secondaryInfo before they count as a pair; other devices only
        // need a party connection.
        return (isOnyx() && isPartyConnected() && secondaryInfo != null) ||
                (!isOnyx() && isPartyConnected())
    }

    fun PartyBoxDevice.isPartyConnected(): Boolean = AppConfigurationUtils.isSupportPairStereo(pid)
            && (partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED
            || partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED)

    fun PartyBoxDevice.isStereoConnectedState(): Boolean =
        AppConfigurationUtils.isSupportPairStereo(pid) && isValidGroupId(
            groupID
        ) && isPartyStatusConnected() && !isStandByMode

    /**
     * This differs from the connected state only in requiring standby mode.
     */
    fun PartyBoxDevice.isStereoStandbyState(): Boolean =
        AppConfigurationUtils.isSupportPairStereo(pid) && isValidGroupId(
            groupID
        ) && isPartyStatusConnected() && isStandByMode

    fun PartyBoxDevice.isPartyStatusConnected(): Boolean {
        return when (partyConnectStatus) {
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
            PartyConnectStatus.PARTY_CONNECT_WIRED,
            -> true

            else -> false
        }
    }

    fun PartyBoxDevice.isPartyConnectWired(): Boolean {
        return partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED
    }

    // Case-insensitive prefix comparison: characters beyond the target's length are not compared.
    fun PartyBoxDevice.sameGroupID(targetGroupID: String?): Boolean {
        val thiz = this.groupID?.toCharArray()
        val target = targetGroupID?.toCharArray()
        if (thiz == null || target == null || thiz.isEmpty() || target.isEmpty()) return false
        // Only the shorter length is compared, so "AB" also matches "ab34". Null or empty IDs on
        // either side never match.
        return thiz.indices.find { i ->
            i < target.size && !thiz[i].equals(target[i], true)
        } == null
    }

    fun PartyBoxDevice.sameGroupID(coDevice: PartyBoxDevice?): Boolean =
        sameGroupID(coDevice?.groupID)

    fun PartyBoxDevice.matchSecondaryMacAddr(targetMac: String?): Boolean =
        secondaryInfo?.macAddress?.let {
            if (it.isBlank()) false else it.equals(targetMac, true)
        } ?: false

    fun PartyBoxDevice.matchSecondaryMacAddr(coDevice: PartyBoxDevice?): Boolean =
        coDevice?.let { matchSecondaryMacAddr(it.macAddress) } ?: false

    fun EditText.showSoftKeyboard() {
        // The keyboard is requested only once the view has actually taken focus.
        if (requestFocus()) {
            context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                with(it as InputMethodManager) {
                    showSoftInput(this@showSoftKeyboard, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    fun EditText.hideSoftKeyboard() {
        with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun Job?.isActive(): Boolean {
        if (this == null) return false
        // This reads the Job member, not this extension, so it does not recurse.
        return isActive
    }

    fun Long.overThreshold(thresholdMills: Long, setter: ((mills: Long) -> Unit)? = null): Boolean {
        val current = System.currentTimeMillis()
        // The absolute difference means a timestamp ahead of the clock also counts as elapsed. For
        // example, this = 1000, now = 6000 and threshold 5000 give true and call setter(6000). The
        // setter runs only when this returns true.
        return if ((current - this).absoluteValue >= thresholdMills) {
            setter?.invoke(current)
            true
        } else {
            false
        }
    }

    fun <T> List<T>?.printList(): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][$kind]\n" }
        return msg
    }

    fun <T> List<T>?.printList(printer: (T) -> String): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][${printer(kind)}]\n" }
        return msg
    }

    fun BooleanArray?.printArray(): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][$kind] " }
        return msg
    }

    fun IntArray?.printArray(): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][$kind] " }
        return msg
    }

    fun Map<String, *>?.printMap(): String {
        var msg = ""
        this?.forEach { kind -> msg += "[${kind.key}][${kind.value}] " }
        return msg
    }

    fun List<DeviceItem>?.printListMacAddressCRC(): String {
        var msg = ""
        this?.forEachIndexed { index, item ->
            msg += "[$index][${item.macAddressCRCWithCache()}] "
        }
        return msg
    }

    fun List<SoundscapeV2Item>.update(req: SetSoundscapeV2ConfigRequest) {
        // Matching elements are changed in place, and null IDs never match.
        filter { it.soundscapeId != null && it.soundscapeId == req.soundscapeId }
            .run {
                flatMap { it.elementList ?: emptyList() }
            }
            .run {
                filter { it.id != null && it.id == req.elementId }
            }
            .run {
                forEach { it.value = req.elementValue }
            }
    }

    fun same(
        source: List<BaseDevice<*, *, *, *, *, *>>,
        compare: List<BaseDevice<*, *, *, *, *, *>>,
    ): Boolean {
        if (source.size != compare.size) return false
        // The comparison is order-sensitive, so the same devices in another order are not the
        // same.
        source.forEachIndexed { index, originDevice ->
            val newDevice = compare.getOrNull(index) ?: return false
            if (!sameDevice(originDevice, newDevice)) return false
        }
        return true
    }

    operator fun Collection<BaseDevice<*, *, *, *, *, *>>?.plus(
        devices: Iterable<BaseDevice<*, *, *, *, *, *>>,
    ): List<BaseDevice<*, *, *, *, *, *>> {
        // A null receiver yields a copy of devices. Otherwise the result is always a new list,
        // even when nothing is added.
        return this?.run {
            // Only devices whose UUID is not already present are appended.
            val different = devices.filter { device -> none { it.uuid == device.uuid } }
            if (different.isEmpty()) {
                return@run toList()
            }
            ArrayList<BaseDevice<*, *, *, *, *, *>>(size + different.size).apply {
                addAll(this@run)
                addAll(different)
            }
        } ?: devices.toList()
    }
}
