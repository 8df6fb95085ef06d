/*
 * Converts the lighting group feature between a GroupID and its byte payload. fromPayload accepts
 * either a single element id or a run of [id, state] pairs. valuePayload always writes both pairs,
 * edge first, so reading that payload back goes through the pair loop and then fromFlags.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightingGroupID(
    val groupId: GroupID,
) : IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LightingGroupID

    companion object {
        private const val STRIPE_ELEMENT_ID = 0x83
        private const val EDGE_ELEMENT_ID = 0x87

        private const val ACTIVE_VALUE: Byte = 0x01
        private const val INACTIVE_VALUE: Byte = 0x00

        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingGroupID {
            // 单字节：仅包含元素 ID
            if (payload.size == 1) {
                // Masking with 0xFF reads the byte as unsigned, so 0x83 compares as 131 rather
                // than as a negative value.
                val singleId = payload[0].toInt() and 0xFF
                return V5LightingGroupID(
                    groupId = when (singleId) {
                        EDGE_ELEMENT_ID -> GroupID.EDGE
                        STRIPE_ELEMENT_ID -> GroupID.STRIPE
                        // 0xFF and any unrecognised id both select ALL.
                        0xFF -> GroupID.ALL
                        else -> GroupID.ALL
                    }
                )
            }

            // A flag stays false when its element is absent, so an empty payload skips the loop
            // and gives EDGE through fromFlags.
            var isEdgeEnabled = false
            var isStripeEnabled = false

            // 按 [ID, STATE] 格式每两个字节解析一对
            for (i in 0 until payload.size - 1 step 2) {
                // The range stops before the last index, so an odd trailing byte is skipped. For
                // example, [0x87, 0x01, 0x83, 0x00] sets edge on and stripe off, giving EDGE. When
                // an id repeats, its last state wins.
                val id = payload[i].toInt() and 0xFF
                // Only exactly 0x01 counts as enabled; any other state byte means disabled.
                val isEnabled = payload[i + 1] == ACTIVE_VALUE
                when (id) {
                    EDGE_ELEMENT_ID -> isEdgeEnabled = isEnabled
                    STRIPE_ELEMENT_ID -> isStripeEnabled = isEnabled
                    else -> { /* ignore unknown */ }
                }
            }

            return V5LightingGroupID(
                groupId = GroupID.fromFlags(isEdgeEnabled, isStripeEnabled)
            )
        }
    }

    /**
     * Emits four bytes, [0x87, edge, 0x83, stripe]; ALL becomes 87 01 83 01 and EDGE becomes 87 01
     * 83 00.
     */
    override fun valuePayload(): ByteArray {
        // 不处理协议兼容
        val edgeByte = if (groupId.edgeEnabled) ACTIVE_VALUE else INACTIVE_VALUE
        val stripeByte = if (groupId.stripeEnabled) ACTIVE_VALUE else INACTIVE_VALUE

        return byteArrayOf(
            EDGE_ELEMENT_ID.toByte(), edgeByte,
            STRIPE_ELEMENT_ID.toByte(), stripeByte
        )
    }

    /**
     * Each constant carries the per-element flags that valuePayload writes.
     */
    enum class GroupID(val edgeEnabled: Boolean, val stripeEnabled: Boolean) {
        EDGE(true, false),
        STRIPE(false, true),
        ALL(true, true);

        companion object {
            /**
             * With neither flag set, the result is EDGE rather than an empty group.
             */
            fun fromFlags(edgeEnabled: Boolean, stripeEnabled: Boolean): GroupID {
                return when {
                    edgeEnabled && stripeEnabled -> ALL
                    edgeEnabled -> EDGE
                    stripeEnabled -> STRIPE
                    else -> EDGE
                }
            }
        }
    }
}
