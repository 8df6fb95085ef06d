/*
 * A mutable, serializable holder for one device-setting entry: every field starts at an empty,
 * false, zero or null default until callers assign it, and toString prints all of them.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import com.quavorio.bean.MusicServiceItem
import java.io.Serializable

/**
 * 设备设置项目类
 */
class DevOptionItem : Serializable {
    /**
     * Starts as IDS.ID_NONE, so an item whose id was never set can be told apart.
     */
    var id: IDS = IDS.ID_NONE
    var title: String? = ""
    var subTitle: String? = ""
    var otherTxt: String? = ""
    var hasMore: Boolean? = false
    var more_Name: String = ""
    var hasIcon: Boolean? = false
    var icon_Name: String? = ""
    var strBGName: String = ""
    var bClickItem: Boolean? = false
    var bDisableItem: Boolean? = false
    var disableColor = 0
    var showTitleIcon: Boolean? = false
    var imageId: Int? = 0
    var spanSize = 2
    /**
     * Unlike the other strings, both colours default to null rather than empty.
     */
    var startColor: String? = null
    var endColor: String? = null
    var switch_value = 0

    var isConnecting = false
    /**
     * Java serialization of this item also writes each list element, so it succeeds only if
     * MusicServiceItem is Serializable.
     */
    var tmpList = ArrayList<MusicServiceItem>()

    override fun toString(): String {
        return "DevOptionItem(id=$id, title=$title, subTitle=$subTitle, otherTxt=$otherTxt, hasMore=$hasMore, more_Name='$more_Name', hasIcon=$hasIcon, icon_Name=$icon_Name, strBGName='$strBGName', bClickItem=$bClickItem, bDisableItem=$bDisableItem, disableColor=$disableColor, showTitleIcon=$showTitleIcon, imageId=$imageId, spanSize=$spanSize, startColor=$startColor, endColor=$endColor, switch_value=$switch_value, isConnecting=$isConnecting, tmpList=$tmpList)"
    }
}
