/*
 * Describes a Wi-Fi streaming list item with its icon and text resources, and passes the layout
 * data on to Content.
 */
package com.quavorio.product.setting

class WiFiStreamingContent(
    val wifiStreamingIcRes: Int,
    val wifiStreamingTextRes: Int,
    reserved: Boolean,
    itemType: EnumListItem,
    layoutId: Int,
    background: Int?,
    bottomMarginPixel: Int
) : Content(itemType, layoutId, background, bottomMarginPixel) {
    /**
     * The reserved flag decides whether the arrow icon is shown.
     */
    val isArrowIconVisible: Boolean = reserved
}
