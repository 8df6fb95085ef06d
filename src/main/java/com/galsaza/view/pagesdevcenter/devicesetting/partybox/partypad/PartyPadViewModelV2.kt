/*
 * Builds the list of party pad entries shown for a device and sends DJ pad settings to it. The
 * list holds four fixed pads, then either a create entry or one entry per custom set the device
 * reports. initList and updateList fill the shared partyPadList, updateSelect marks entries by
 * type, and setDJPad forwards to mainDev, which must be assigned first.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.quavorio.command.one.bean.DJPad
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.toIntList

class PartyPadViewModelV2 : ViewModel() {

    companion object{
        const val REMOVE_CREATE_ITEM = "remove_create_item"
    }

    /**
     * Must be set before setDJPad runs, or the lateinit access throws.
     */
    lateinit var mainDev: OneDevice

    @JvmField
    var partyPadList = mutableListOf<PartyPad>()

    /**
     * 初始化数据
     */
    fun initList(){
        val partyPad1 = DJPadParamsUtil.getPartyPad("1", Utils.getApp())
        val partyPad2 = DJPadParamsUtil.getPartyPad("2", Utils.getApp())
        val partyPad3 = DJPadParamsUtil.getPartyPad("3", Utils.getApp())
        val partyPad4 = DJPadParamsUtil.getPartyPad("4", Utils.getApp())
        val partyPadCreate = DJPadParamsUtil.getPartyPad("type_create", Utils.getApp())
        partyPadList.add(partyPad1)
        partyPadList.add(partyPad2)
        partyPadList.add(partyPad3)
        partyPadList.add(partyPad4)
        partyPadList.add(partyPadCreate)
    }

    fun updateSelect(curType: String){
        partyPadList.forEach {
            // Every entry whose type equals curType becomes selected and all others are cleared,
            // so several custom pads sharing one type would all be selected.
            it.isSelect = it.type == curType
            Logger.d("PartyPadViewModelV2", "updateSelect partyPad: $it")
        }
    }

    /**
     * 更新数据
     */
    fun updateList(djPad: DJPad): List<PartyPad> {
        partyPadList.clear()
        Logger.i("PartyPadViewModelV2", "updateList djPad: $djPad")
        // 判断当前设备是否已创建party Pad
        if(djPad.customizeSet.isNullOrEmpty() || djPad.customizeSet?.any { it.set.isNullOrEmpty() } == true){
            val partyPad1 = DJPadParamsUtil.getPartyPad("1", Utils.getApp())
            val partyPad2 = DJPadParamsUtil.getPartyPad("2", Utils.getApp())
            val partyPad3 = DJPadParamsUtil.getPartyPad("3", Utils.getApp())
            val partyPad4 = DJPadParamsUtil.getPartyPad("4", Utils.getApp())
            val partyPadCreate = DJPadParamsUtil.getPartyPad("type_create", Utils.getApp())
            partyPadList.add(partyPad1)
            partyPadList.add(partyPad2)
            partyPadList.add(partyPad3)
            partyPadList.add(partyPad4)
            partyPadList.add(partyPadCreate)
        }else{
            val partyPad1 = DJPadParamsUtil.getPartyPad("1", Utils.getApp())
            val partyPad2 = DJPadParamsUtil.getPartyPad("2", Utils.getApp())
            val partyPad3 = DJPadParamsUtil.getPartyPad("3", Utils.getApp())
            val partyPad4 = DJPadParamsUtil.getPartyPad("4", Utils.getApp())
            partyPadList.add(partyPad1)
            partyPadList.add(partyPad2)
            partyPadList.add(partyPad3)
            partyPadList.add(partyPad4)
            djPad.customizeSet?.forEach {
                // Each custom entry starts from the template for "100" and takes the set's type
                // only when that type is non-null.
                val partyPadCustom = DJPadParamsUtil.getPartyPad("100", Utils.getApp())
                it.type?.let { type ->
                    partyPadCustom.type = type
                }
                Logger.i("PartyPadViewModelV2", "updateList customizeSet: ${it.set}")
                Logger.i("PartyPadViewModelV2", "updateList customizeSet intSets: ${it.intSets}")

                // The first three numbers of the set's int list go to left, center and right; for
                // a list of [5, 2], right gets 0.
                val leftIndex = it.set?.toIntList()?.getOrNull(0) ?: 0
                val centerIndex = it.set?.toIntList()?.getOrNull(1) ?: 0
                val rightIndex = it.set?.toIntList()?.getOrNull(2) ?: 0
                partyPadCustom.leftItem?.value = leftIndex
                partyPadCustom.centerItem?.value = centerIndex
                partyPadCustom.rightItem?.value = rightIndex

                // The image resource is replaced only when the map knows the value, otherwise the
                // template's image stays.
                getDJPadImageResByValue(leftIndex)?.let { resId ->
                    partyPadCustom.leftItem?.resId = resId
                }
                getDJPadImageResByValue(centerIndex)?.let { resId ->
                    partyPadCustom.centerItem?.resId = resId
                }
                getDJPadImageResByValue(rightIndex)?.let { resId ->
                    partyPadCustom.rightItem?.resId = resId
                }
                // Every custom pad is marked selected, regardless of any earlier updateSelect
                // call.
                partyPadCustom.isSelect = true
                partyPadList.add(partyPadCustom)
            }
        }
        // Returns the view model's own mutable list, so later calls change what the caller holds.
        return partyPadList
    }

    fun setDJPad(djPad: DJPad) {
        Logger.d("PartyPadViewModelV2", "setDJPad: $djPad")
        (mainDev as OneBusiness).setDJPad(djPad)
    }

    fun getDJPadImageResByValue(value: Int): Int? {
        // Null when the value has no image in the map.
        return DJPadParamsUtil.getDJPadImageResMap()[value]
    }
}
