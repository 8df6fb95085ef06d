/*
 * One slot's settings, with algorithm, bypass and values all optional. valuePayload writes the
 * fields in a fixed byte order, fromPayloadBuffer reads that order back from a shared buffer and
 * advances it, and copyWith merges a partial update.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.discover.util.Tools
import java.io.Serializable
import java.nio.ByteBuffer

data class V5SlotItem(
    val slotId: SlotId,
    var algorithm: Algorithm? = null,
    var isBypass: Boolean? = null,
    var valueList: List<SlotValue>? = null,
) : Serializable {

    /**
     * 用 new 中非空的字段覆盖当前字段；
     * needCoverAllValueList 为 false 时，只替换 id 相同的值
     */
    fun copyWith(new: V5SlotItem, needCoverAllValueList: Boolean): V5SlotItem {
        // slotId always comes from new; algorithm and isBypass fall back to the current value
        // where new has null.
        val slotId = new.slotId
        val algorithm = new.algorithm ?: algorithm
        val isByPass = new.isBypass ?: isBypass
        val valueList = if (needCoverAllValueList) {
            new.valueList
        } else {
            // Each current entry takes the last same-id entry from new; ids only in new are
            // dropped, so [a1, b2] with [b9, c3] gives [a1, b9].
            valueList?.toMutableList()?.also { list ->
                list.forEachIndexed { index, value ->
                    new.valueList?.forEach {
                        if (it.id == value.id) {
                            list[index] = it
                        }
                    }
                }
            }
        }
        return V5SlotItem(slotId, algorithm, isByPass, valueList)
    }

    /**
     * slotId, algorithmId, configId, bypass, 值数量, 之后每个值依次为 id 与 value 的字节
     * 缺省字段写 -1 (0xFF)
     */
    fun valuePayload(): ByteArray {
        // Null fields become -1 (0xFF); an empty list writes count 0, the same as null.
        val array = mutableListOf<Byte>(
            slotId.id,
            algorithm?.id ?: -1,
            algorithm?.configId ?: -1,
            if (isBypass == true) 1 else if (isBypass == false) 0 else -1,
            valueList?.size?.toByte() ?: 0
        )
        valueList?.forEach {
            array.add(it.id)
            array.addAll(Tools.toByteArray(it.value).toList())
        }
        return array.toByteArray()
    }

    companion object {

        fun fromPayloadBuffer(buffer: ByteBuffer): V5SlotItem {
            val id = buffer.get()
            // An unknown slot id makes !! throw.
            val slotId = SlotId.entries.find { it.id == id }!!
            val algorithmId = buffer.get()
            val algorithmCfgId = buffer.get()
            val algorithm = Algorithm.entries.find { it.id == algorithmId && it.configId == algorithmCfgId }
            var isBypass: Boolean?
            val iByPass = buffer.get().toInt()
            isBypass = if (iByPass == -1) null else iByPass == 1
            // Masked to read unsigned, so 0xFF counts 255; a count of 0 yields a null list.
            val numOfValue = buffer.get().toInt() and 0xff
            val valueDataList: MutableList<SlotValue>? = if (numOfValue > 0) mutableListOf() else null
            valueDataList?.let {
                for (index in 0 until numOfValue) {
                    val valueId = buffer.get()
                    // Every counted value is consumed, keeping the buffer aligned even when it is
                    // then skipped for an id the algorithm lacks.
                    val value = buffer.getFloat()

                    val v = algorithm?.valueTypes?.find { v ->
                        valueId == v.id
                    }?.type?.let { type -> SlotValue(valueId, value, type) }
                    if (v != null) {
                        valueDataList.add(v)
                    }
                }
            }

            return V5SlotItem(slotId, algorithm, isBypass, valueDataList)
        }
    }
}
