/*
 * Adds the ellipsis flag, selection state and extra text that a selectable setting row carries on
 * top of ContentSettingItem.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem

/**
 * 具有 选择勾选功能 的设置项条目
 */
class AlexaStatusItem : ContentSettingItem() {
    // 是否需要显示省略号
    var showEllipseIcon: Boolean = false
    var isSelected: Boolean = false
    var strOtherTxt = ""

}
