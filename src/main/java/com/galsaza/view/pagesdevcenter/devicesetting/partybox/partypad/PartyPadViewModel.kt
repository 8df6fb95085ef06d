/*
 * Builds the list of party pads for a device's DJ pad settings, and reads or writes the DJ pad
 * configuration of the current device. initList or updateList fill partyPadList with four default
 * pads, then either a create entry or one entry for each customized set; updateSelect then marks
 * which pad is selected. setDJPad sends a setting through a callback. syncGetDJPad turns the
 * callback-based read into a suspending call that returns null when there is no current device or
 * the request fails.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import com.quavorio.BaseViewModel
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ZentaliaApplication
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.suspendCancellableCoroutine

class PartyPadViewModel : BaseViewModel() {
    /**
     * updateList clears and refills this same list and returns it, so callers holding the
     * reference see every rebuild.
     */
    var partyPadList = mutableListOf<PartyPad>()

    companion object {
        private const val TAG = "PartyPadViewModel"
        const val REMOVE_CREATE_ITEM = "remove_create_item"
    }

    /**
     * Appends without clearing, so calling it twice leaves ten entries; updateList is the method
     * that resets the list first.
     */
    fun initList() {
        partyPadList.add(DJPadParamsUtil.getPartyPad("1", mContext))
        partyPadList.add(DJPadParamsUtil.getPartyPad("2", mContext))
        partyPadList.add(DJPadParamsUtil.getPartyPad("3", mContext))
        partyPadList.add(DJPadParamsUtil.getPartyPad("4", mContext))
        partyPadList.add(
            DJPadParamsUtil.getPartyPad(
                "type_create", mContext
            )
        )
    }

    /**
     * 传递选择的数据
     */
    fun updateSelect(curSet: String) {
        // A pad is selected only when its type equals curSet, and every other pad is deselected;
        // if no type matches, nothing stays selected.
        partyPadList.forEach {
            it.isSelect = it.type == curSet
            LogsUtil.d("updateSelect", it.toString())
        }
    }

    /**
     * Rebuilds the list: the four default pads, followed by either the create item
     * (no sets, or any set without values) or one selected pad per customized set.
     */
    fun updateList(customizeSets: ArrayList<CustomizeSet>?): MutableList<PartyPad> {
        partyPadList.clear()
        val setIsEmpty = customizeSets.isNullOrEmpty()
        if (!setIsEmpty) {
            // The !! holds because isNullOrEmpty returned false. A single set with an empty
            // setArray is enough to fall back to defaults plus the create item, even when the
            // other sets have values.
            val arrayEmpty = customizeSets!!.any {
                it.setArray.isEmpty()
            }
            if (arrayEmpty) {
                partyPadList.add(DJPadParamsUtil.getPartyPad("1", mContext))
                partyPadList.add(DJPadParamsUtil.getPartyPad("2", mContext))
                partyPadList.add(DJPadParamsUtil.getPartyPad("3", mContext))
                partyPadList.add(DJPadParamsUtil.getPartyPad("4", mContext))
                partyPadList.add(
                    DJPadParamsUtil.getPartyPad(
                        "type_create", mContext
                    )
                )
            } else {
                partyPadList.add(DJPadParamsUtil.getPartyPad("1", mContext))
                partyPadList.add(DJPadParamsUtil.getPartyPad("2", mContext))
                partyPadList.add(DJPadParamsUtil.getPartyPad("3", mContext))
                partyPadList.add(DJPadParamsUtil.getPartyPad("4", mContext))
                customizeSets.forEach {
                    // Each customized pad starts from the "100" template, and its type is replaced
                    // only when the set's type is not null.
                    val partyPad = DJPadParamsUtil.getPartyPad("100", mContext)
                    it.type?.let { type -> partyPad.type = type }
                    // set holds up to three values (left, center, right), missing ones default to 0
                    val left = it.setArray.getOrNull(0) ?: 0
                    val center = it.setArray.getOrNull(1) ?: 0
                    val right = it.setArray.getOrNull(2) ?: 0

                    // For example, setArray [3, 7] gives left 3, center 7 and right 0; any values
                    // after index 2 are ignored.
                    partyPad.leftItem?.value = left
                    partyPad.centerItem?.value = center
                    partyPad.rightItem?.value = right

                    // map each value to its image res id
                    getDJPadImageResByValue(left)?.let { theLeft -> partyPad.leftItem?.resId = theLeft }
                    // When the map has no image for a value, the item keeps the resId from the
                    // template.
                    getDJPadImageResByValue(center)?.let { theCenter ->
                        partyPad.centerItem?.resId =
                            theCenter
                    }
                    getDJPadImageResByValue(right)?.let { theRight -> partyPad.rightItem?.resId = theRight }

                    // Every customized pad is marked selected, so several can be selected at once
                    // until updateSelect runs.
                    partyPad.isSelect = true
                    partyPadList.add(partyPad)
                }
            }
        } else {
            partyPadList.add(DJPadParamsUtil.getPartyPad("1", mContext))
            partyPadList.add(DJPadParamsUtil.getPartyPad("2", mContext))
            partyPadList.add(DJPadParamsUtil.getPartyPad("3", mContext))
            partyPadList.add(DJPadParamsUtil.getPartyPad("4", mContext))
            partyPadList.add(
                DJPadParamsUtil.getPartyPad(
                    "type_create", mContext
                )
            )
        }

        return partyPadList
    }

    /**
     * The lookup returns null for a value with no entry in the map, and callers then leave the
     * resource untouched.
     */
    fun getDJPadImageResByValue(value: Int): Int? {
        return DJPadParamsUtil.getDJPadImageResMap().get(value)
    }

    /**
     * With no current device this only logs and returns, so the callback gets neither onSuccess
     * nor onFailure.
     */
    fun setDJPad(djPad: DJPad?, callback: DeviceSettingActionCallback) {
        val curDevice = ZentaliaApplication.me.CurrentDevice
        if (curDevice == null) {
            Logger.e(TAG, "djPad() >>> missing current device")
            return
        }
        DeviceCustomerSettingAction.setDJPad(curDevice.IP, djPad, callback)
    }

    /**
     * Suspends until the device answers. It resumes with the response content parsed into
     * DJPadResponse on success, and with null on failure or when no device is selected.
     */
    suspend fun syncGetDJPad(): DJPadResponse? = suspendCancellableCoroutine {
        val curDevice = ZentaliaApplication.me.CurrentDevice
        if (curDevice == null) {
            Logger.e(TAG, "syncGetDJPad() >>> missing current device")
            it.safeResume(null)
            return@suspendCancellableCoroutine
        }
        DeviceCustomerSettingAction.getDJPad(
            curDevice.IP,
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    Logger.d(TAG, "syncGetDJPad.onSuccess() >>> $content")
                    val djPadResponse =
                        GsonUtil.parseJsonToBean(content, DJPadResponse::class.java)
                    it.safeResume(djPadResponse)
                }

                override fun onFailure(e: Throwable?) {
                    Logger.e(TAG, "syncGetDJPad.onFailure() >>> $e")
                    it.safeResume(null)
                }
            })
    }

    fun showLight() {
    }
}
