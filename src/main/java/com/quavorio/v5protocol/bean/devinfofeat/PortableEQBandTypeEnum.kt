/*
 * Lists the filter types an EQ band can take, each with its one-byte wire code, and translates
 * each one to the matching EQBandTypeEnum constant.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class PortableEQBandTypeEnum(val value: Byte) {

    LOW_SHELF_FILTER(0x00.toByte()),
    PEAKING_EQ(0x01.toByte()),
    HIGH_SHELF_FILTER(0x02.toByte()),
    LOW_PASS_FILTER(0x03.toByte()),
    HIGH_PASS_FILTER(0x04.toByte());

    companion object {
        fun PortableEQBandTypeEnum.getEQBandTypeEnum(): EQBandTypeEnum =
            when (this) {
                LOW_SHELF_FILTER -> EQBandTypeEnum.LowShelf
                PEAKING_EQ -> EQBandTypeEnum.Peaking
                HIGH_SHELF_FILTER -> EQBandTypeEnum.HighShelf
                LOW_PASS_FILTER -> EQBandTypeEnum.LPF
                else -> {
                    EQBandTypeEnum.HPF
                }
            }
    }
}
