/*
 * Decodes a read-only payload of fixed-size lighting effect records into a list of items, each
 * with an id, an active flag, loop and colour ids, and an RGB custom colour.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightingEffectInfoList(
    val effectInfoList: List<V5LightingEffectInfoItem>
): IV5Read {
    override val devFeatId = V5DevInfoFeatID.LightingEffectInfoList

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingEffectInfoList {
            val list = ArrayList<V5LightingEffectInfoItem>()
            // each entry is 7 bytes: id, active, loop, color id, r, g, b
            val items = payload.size / 7
            for (i in 0..<items) {
                val baseIndex = i * 7
                val effectId = payload[baseIndex].toUByte().toInt()
                val isActiveFlag = payload[baseIndex + 1]
                // Only exactly 1 marks an effect active.
                val isActive = isActiveFlag.toUByte() == 1u.toUByte()
                val loopInfo = payload[baseIndex + 2].toUByte().toInt()
                val colorId = payload[baseIndex + 3].toUByte().toInt()
                // A colour is built for every entry, so customColor is never null here.
                val customColor = V5LightingCustomColor(
                    payload[baseIndex + 4].toUByte().toInt(),
                    payload[baseIndex + 5].toUByte().toInt(),
                    payload[baseIndex + 6].toUByte().toInt(),
                )
                list.add(V5LightingEffectInfoItem(effectId, isActive, loopInfo, colorId, customColor))
            }
            return V5LightingEffectInfoList(list)
        }
    }
}
