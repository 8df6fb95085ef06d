/*
 * Reports the power-category wake-up-by-power-key feature: two raw bytes go through toIntValue to
 * give an Int value.
 */
package com.quavorio.command.partybox.gatt.analytics

object PartyBoxWakeUpByPowerKeyInNetworkStandbyParser : IPBGeneralAnalyticsParser<Int> {

    override val category: EnumFeatureCate = EnumFeatureCate.POWER
    override val feature: EnumFeatureInDetail = EnumFeatureInDetail.WAKE_UP_BY_POWER_KEY_IN_NETWORK_STANDBY
    override val rawBytesLength: Int = 2

    override fun parseReportValue(rawBytes: ByteArray): Int = toIntValue(rawBytes)

}
