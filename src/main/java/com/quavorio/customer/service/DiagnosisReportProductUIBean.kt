/*
 * Takes a snapshot of one OneDevice for a diagnosis report row. Nearly every property is a val
 * read from the device when the bean is built, so a changed device needs a new bean. The activity
 * sorts on supportDiagnosisReport, isWiFiOnline, hasValidReportID and firstTouchTime, and the
 * adapter diffs on several of these fields.
 */
package com.quavorio.customer.service

import com.quavorio.canBeShowInDiagnosisReport
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.OneDevice
import com.quavorio.displayModelName
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType
import com.quavorio.product.list.bean.BaseProductUIBean
import com.quavorio.uiConnectStatus

class DiagnosisReportProductUIBean(
    device: OneDevice
) : BaseProductUIBean<OneDevice>(device) {

    override val firstTouchTime = dataSource.firstTouchTime

    override val isOffline = dataSource.isOffline()

    override val viewType = EnumViewHolderType.GENERAL.ordinal

    override val pid = dataSource.pid

    override val uiConnectStatus: EnumUIConnectStatus = device.uiConnectStatus()

    val loading = dataSource.isLoadingDiagnosisReport

    val deviceName = dataSource.displayModelName()

    val isWiFiOnline = dataSource.isWiFiOnline()

    /**
     * True only when the device may appear in the report list and its feature flags allow it; a
     * missing featSupportExt or featSupport gives false.
     */
    val supportDiagnosisReport = run {
        dataSource.canBeShowInDiagnosisReport() &&
                device.featSupportExt?.featSupport?.isDiagnosisReportSupport() == true
    }

    val uuid = dataSource.uuid

    val deviceMac = dataSource.macAddress

    val imgUrl = dataSource.deviceImgPath()

    val reportId = dataSource.customerServiceReportId

    /** Cleared once the user has opened the item. */
    var isShowReportIdSmallDot = false

    /**
     * Null, empty or whitespace-only IDs count as invalid.
     */
    val hasValidReportID = (reportId?.isNotBlank() == true)

    /**
     * The error a tap on this item shows: offline first, then no diagnosis report support.
     */
    val errorType: ErrorType = when {
        // Offline is checked first, so a device that is both offline and unsupported reports
        // Offline.
        !isWiFiOnline -> ErrorType.Offline
        !supportDiagnosisReport -> ErrorType.NotSupport
        else -> ErrorType.None
    }

    var lastTriggerReportTime: Long = 0

    override fun toString(): String {
        // The identity hash tells apart instances that equals treats as the same.
        return "DiagnosisReportProductUIBean(firstTouchTime=$firstTouchTime, viewType=$viewType, pid=$pid, deviceName='$deviceName', isWiFiOnline=$isWiFiOnline, uuid=$uuid, reportID=$reportId, imgUrl=$imgUrl hash=${System.identityHashCode(this)})"
    }

    /**
     * Equality uses uuid only, so two snapshots of the same device are equal even when other
     * fields differ; the adapter's content check compares those fields separately.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiagnosisReportProductUIBean

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
