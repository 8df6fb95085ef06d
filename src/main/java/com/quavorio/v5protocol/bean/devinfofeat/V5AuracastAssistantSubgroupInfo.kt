/*
 * Decodes a list of subgroup records from a payload of fixed 4-byte entries. Each entry is an
 * index byte, a codec byte, then a little-endian unsigned 16-bit value. Parsing runs until fewer
 * than four bytes remain.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5AuracastAssistantSubgroupInfo(
    val subgroupInfoList: List<SubgroupInfoItem>
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID get() {
        return V5DevInfoFeatID.AuracastAssistantSubgroupInfo
    }

    data class SubgroupInfoItem(
        val subgroupIndex: Int,
        val codec: SubgroupCodec,
        val sampleRateKbps: Int
    )

    enum class SubgroupCodec(val value: Byte) {
        NO_ENCODING(0),
        SBC(1),
        LC3(2),
        IGNORE(-1)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantSubgroupInfo {
            val bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val subgroupInfoList = mutableListOf<SubgroupInfoItem>()
            while (bb.hasRemaining()) {
                // A trailing partial entry is dropped, so a 6-byte payload yields one item.
                if (bb.remaining() < 4) break
                val index = bb.get().toInt() and 0xFF
                val codecValue = bb.get()
                // Unknown codec bytes map to IGNORE. For example, the bytes 01 02 80 BB give index
                // 1, LC3 and 0xBB80 = 48000.
                subgroupInfoList.add(
                    SubgroupInfoItem(
                        index,
                        SubgroupCodec.entries.find { codec -> codec.value == codecValue }
                            ?: SubgroupCodec.IGNORE,
                        bb.getShort().toInt() and 0xFFFF
                    )
                )
            }
            return V5AuracastAssistantSubgroupInfo(subgroupInfoList)
        }
    }
}
