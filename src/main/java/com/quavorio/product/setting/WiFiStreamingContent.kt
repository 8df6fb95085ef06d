package com.quavorio.product.setting

/**
 * The icon and text fields hold resource IDs, and the base fields pass straight to Content.
 */
class WiFiStreamingContent(
    val wifiStreamingIcRes: Int,
    val wifiStreamingTextRes: Int,
    val isArrowIconVisible: Boolean,
    itemType: EnumListItem,
    layoutId: Int,
    backgroundResId: Int?,
    bottomMargin: Int
) : Content(itemType, layoutId, backgroundResId, bottomMargin)
