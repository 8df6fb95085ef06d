/*
 * Gives each preset operation the byte that V5GuitarPresetOperation writes as its second payload
 * byte and matches when decoding.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class V5GuitarPresetOperationEnum(val value: Byte) {

    Duplicate(0x01),

    ResetToDefault(0x02),

    Rename(0x03),

    SavePreset(0x04),

    SaveToOnProductList(0x05),

    RemoveFromOnProductList(0x06),

    Delete(0x07),

    ExitPreview(0x08),

    SaveAs(0x09),
}
