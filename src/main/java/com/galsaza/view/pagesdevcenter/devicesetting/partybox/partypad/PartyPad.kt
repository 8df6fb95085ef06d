/*
 * Serializable model of one party pad preset: its type string, display texts, selection flag and
 * three slot items. Each item holds the sound code, label and icon id that
 * DJPadParamsUtil.getPartyPad fills in.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import java.io.Serializable

class PartyPad : Serializable {
    /**
     * The default matches DJPadParamsUtil.TYPE1, and getPartyPad overwrites it with the requested
     * type.
     */
    var type = "1"
    var gender = FEMALE
    var isSelect = false
    var backgroundDrawable = 0
    var portraitResId = 0
    var titleText: String? = null
    var subTitleText: String? = null
    var leftItem: PartyPadItem? = null
    var centerItem: PartyPadItem? = null
    var rightItem: PartyPadItem? = null

    /**
     * As an inner class, each item keeps a reference to the PartyPad that created it, and Java
     * serialization writes that pad along with the item.
     */
    inner class PartyPadItem : Serializable {
        var itemType = 0
        /**
         * Nullable because getPartyPad copies an image map lookup here, which is null for unknown
         * codes and never set for TYPE5 or TYPE_CREATE.
         */
        var resId: Int? = null
        var name: String? = null
        var isSelectStatus = false
        var value = 0//对应的数值
        private val serialVersionUID: Long = 4502664575372257415L
        override fun toString(): String {
            return "PartyPadItem(itemType=$itemType, resId=$resId, name=$name, isSelectStatus=$isSelectStatus, value=$value, serialVersionUID=$serialVersionUID)"
        }
    }

    companion object {
        /**
         * Possible values of gender, which defaults to FEMALE.
         */
        const val FEMALE = "Female"
        const val MALE = "Male"
        private const val serialVersionUID: Long = 5519731738958360015L
    }

    override fun toString(): String {
        return "PartyPad(type='$type', gender='$gender', isSelect=$isSelect, backgroundDrawable=$backgroundDrawable, portraitResId=$portraitResId, titleText=$titleText, subTitleText=$subTitleText, leftItem=$leftItem, centerItem=$centerItem, rightItem=$rightItem)"
    }
}
