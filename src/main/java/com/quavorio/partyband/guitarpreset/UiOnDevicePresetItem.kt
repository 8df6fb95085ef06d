/*
 * Mutable device-preset row where type, in-use flag, name and id are all reassignable, and all but
 * type may be null.
 */
package com.quavorio.partyband.guitarpreset

data class UiOnDevicePresetItem(
    var type: Type,
    var isInUse: Boolean?,
    var name: String?,
    var presetId: Int?
){
    enum class Type {
        Normal,
        Editing,
        EditingChecked,
        NormalEmpty,
        EditingEmpty
    }
}
