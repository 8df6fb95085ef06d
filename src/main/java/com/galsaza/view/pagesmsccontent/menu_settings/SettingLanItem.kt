/*
 * Holds one language value and whether it is currently selected.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

data class SettingLanItem(val value: String, var isSelected: Boolean = false)
