package com.quavorio.command.portable.gatt.auracastassistant

/**
 * What a portable device is asked about nearby Auracast sources: its current status, or to start
 * (with [value] as the scan time) or stop scanning.
 */
data class AuraCastSourceParams(
    val action: PortableEnumReqAuracastSourceActionType,
    val value: Int? = null,
) {
    companion object {
        fun query() = AuraCastSourceParams(PortableEnumReqAuracastSourceActionType.QueryCurrentStatus)
        fun startScan(value: Int?) = AuraCastSourceParams(PortableEnumReqAuracastSourceActionType.StartScan, value)
        fun stopScan() = AuraCastSourceParams(PortableEnumReqAuracastSourceActionType.StopScan)
    }
}
