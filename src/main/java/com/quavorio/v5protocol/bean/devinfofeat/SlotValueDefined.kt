/*
 * Pairs a slot value type with a byte id and holds no value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class SlotValueDefined( val type: SlotValueTypeEnum, val id: Byte) {

}
