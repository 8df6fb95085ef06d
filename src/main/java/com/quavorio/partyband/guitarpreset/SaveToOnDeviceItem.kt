/*
 * One slot row: the preset held there, or null for an empty slot, and whether it is selected.
 */
package com.quavorio.partyband.guitarpreset

data class SaveToOnDeviceItem(val uiPresetSimple: UiPresetSimpleItem? = null, var isChecked: Boolean = false)
