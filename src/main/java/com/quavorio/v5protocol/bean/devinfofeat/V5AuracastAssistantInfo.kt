/*
 * Decodes the assistant's status report. Reading stops early when the status is a scanning-only
 * value or the data runs out. Otherwise it reads a playing-subgroup index, a 40- or 41-byte
 * group-info block handed to V5AuracastAssistantGroupInfo, and then 4-byte subgroup records until
 * fewer than 4 bytes remain. Fields that were not reached stay null.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Auracast™助手信息
 */
data class V5AuracastAssistantInfo(
    val status: AuracastStatus,
    val playingSubgroupIndex: Int? = null,
    val groupInfo: V5AuracastAssistantGroupInfo? = null,
    val subgroupInfoList: List<SubgroupInfoItem>? = null
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastAssistantInfo

    enum class AuracastStatus(val value: Byte) {
        NOT_SCANNING(0x00),
        IS_SCANNING(0x01),
        SELECTED_NOT_PLAYING(0x02),
        SELECTED_AND_PLAYING(0x03),
        SCANNING_SELECTED_NOT_PLAYING(0x04),
        SCANNING_SELECTED_AND_PLAYING(0x05)
    }

    enum class SubgroupCodec(val value: Byte) {
        NO_ENCODING(0x00),
        SBC(0x01),
        LC3(0x02),
        IGNORE(-1)
    }

    data class SubgroupInfoItem(
        val subgroupIndex: Int,
        val codec: SubgroupCodec,
        val sampleRateKbps: Int
    )

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantInfo {
            if (payload.isEmpty()) {
                // An empty payload is reported as NOT_SCANNING instead of throwing on the first
                // read.
                return V5AuracastAssistantInfo(AuracastStatus.NOT_SCANNING)
            }
            
            val byteBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            
            val statusValue = byteBuffer.get()
            // An unknown status byte maps to NOT_SCANNING, so the next check returns only the
            // status.
            val status = AuracastStatus.entries.firstOrNull { it.value == statusValue } ?: AuracastStatus.NOT_SCANNING
            
            // 如果状态是0x00或0x01，只有状态字段
            if (status == AuracastStatus.NOT_SCANNING || status == AuracastStatus.IS_SCANNING) {
                return V5AuracastAssistantInfo(status)
            }
            
            // 检查是否有更多数据
            if (!byteBuffer.hasRemaining()) {
                return V5AuracastAssistantInfo(status)
            }
            
            // 读取播放子组索引 (1字节) - 只在0x02..0x05状态时存在
            val playingSubgroupIndex = byteBuffer.get().toInt() and 0xFF
            
            // 读取组信息 (40字节)
            if (byteBuffer.remaining() < 40) {
                return V5AuracastAssistantInfo(status, playingSubgroupIndex)
            }
            
            // 组信息可能为41字节或40字节：
            // 剩余长度不少于41且减去41后能被4整除时按41字节读取，否则按40字节读取
            val groupInfoSize = if (byteBuffer.remaining() >= 41 && 
                ((byteBuffer.remaining() - 41) % 4 == 0)) {
                // The block size is chosen so the remaining bytes split evenly into 4-byte
                // records. With 49 bytes left, 49-41=8 divides by 4, so 41 bytes are read. With 48
                // left, 48-41=7 does not, so 40 are read and 8 bytes remain for two records.
                41
            } else {
                40
            }
            
            val groupInfoBytes = ByteArray(groupInfoSize)
            byteBuffer.get(groupInfoBytes)
            val groupInfo = V5AuracastAssistantGroupInfo.fromPayload(groupInfoBytes)
            
            // 读取子组信息 (重复的)
            val subgroupInfoList = mutableListOf<SubgroupInfoItem>()
            // Any trailing 1 to 3 bytes that cannot fill a record are silently dropped.
            while (byteBuffer.hasRemaining() && byteBuffer.remaining() >= 4) {
                val subgroupIndex = byteBuffer.get().toInt() and 0xFF
                val codecValue = byteBuffer.get()
                val codec = SubgroupCodec.entries.firstOrNull { it.value == codecValue } ?: SubgroupCodec.IGNORE
                // Read as an unsigned little-endian 16-bit value; bytes 0x80 0xBB give 0xBB80 =
                // 48000.
                val sampleRate = byteBuffer.short.toInt() and 0xFFFF
                
                subgroupInfoList.add(
                    SubgroupInfoItem(
                        subgroupIndex = subgroupIndex,
                        codec = codec,
                        sampleRateKbps = sampleRate
                    )
                )
            }
            
            return V5AuracastAssistantInfo(
                status = status,
                playingSubgroupIndex = playingSubgroupIndex,
                groupInfo = groupInfo,
                subgroupInfoList = subgroupInfoList
            )
        }
    }
}
