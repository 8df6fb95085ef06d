/*
 * Decodes subgroup names from fixed 33-byte records, each an index byte followed by a 32-byte name
 * field. Records are read in order until less than a full record remains.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5AuracastAssistantSubgroupName(
    val subgroupNameList: List<SubgroupNameItem>
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID get() {
        return V5DevInfoFeatID.AuracastAssistantSubgroupName
    }

    data class SubgroupNameItem(
        val subgroupIndex: Int,
        val name: String
    )

    companion object {
        private const val ITEM_SIZE = 33

        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantSubgroupName {
            val bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val subgroupNameList = mutableListOf<SubgroupNameItem>()
            while (bb.hasRemaining()) {
                // A leftover shorter than 33 bytes is ignored, so a 70-byte payload gives two
                // names.
                if (bb.remaining() < ITEM_SIZE) break
                // A new buffer is allocated for each record because it may be replaced by a
                // trimmed copy below.
                var nameBytes = ByteArray(32)
                val index = bb.get().toInt() and 0xFF
                bb.get(nameBytes)
                // The name is zero-terminated within its fixed 32-byte field
                val zeroIndex = nameBytes.indexOf(0.toByte())
                // A field with no zero byte keeps all 32 bytes as the name.
                if (zeroIndex >= 0) {
                    nameBytes = nameBytes.copyOfRange(0, zeroIndex)
                }
                subgroupNameList.add(
                    SubgroupNameItem(
                        index,
                        name = String(nameBytes)
                    )
                )
            }
            return V5AuracastAssistantSubgroupName(subgroupNameList)
        }
    }
}
