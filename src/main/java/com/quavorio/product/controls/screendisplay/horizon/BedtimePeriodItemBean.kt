/*
 * Holds one bedtime row: its slot, its on/off state, its start and end times and a tap callback.
 */
package com.quavorio.product.controls.screendisplay.horizon

data class BedtimePeriodItemBean(
    val statusType:BedtimeStatusTypes,
    val bedtimeStatus: BedtimeStatus,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val onClick: ((model: BedtimePeriodItemBean, type: ItemClickType) -> Unit)? = null,
)
