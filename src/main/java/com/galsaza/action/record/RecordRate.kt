/*
 * Keeps per-device UPnP event counters in shared preferences and turns them into a success
 * percentage for logging. Each key is the device IP followed by a fixed suffix, so every IP has
 * its own request count and success count. Callers record a request with saveUPNPEventRequest,
 * which also stamps the start time, and later record its outcome with saveUPNPEventStatus. A
 * successful outcome logs the seconds elapsed since the latest request. Methods lock the object,
 * so read-increment-write steps don't interleave.
 */
package com.galsaza.action.record

import android.content.Context
import android.content.SharedPreferences

import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ZentaliaApplication

/**
 *The class used for Record Device UPnP Event Success Rate
 */
object RecordRate {
    private var shardPer: SharedPreferences =
        ZentaliaApplication.me.getSharedPreferences("record success rate", Context.MODE_PRIVATE)
    private val App_Sharde_Name: String = "record success rate"

    /**记录UPNP发送事件的数量 */
    private val upnp_event_count: String = "UPNP Event Count"
    /**记录UPNP发送事件成功的数量 */
    private val upnp_event_success: String = "UPNP Event Success Count"

    @Synchronized
    fun saveUPNPEventRequest(IP: String) {
        val edit = shardPer.edit()
        val count: Int = getUPNPEventCount(IP) + 1
        edit.putInt(IP + upnp_event_count, count)
        edit.commit()
        // Only one start time is kept for all IPs, so with requests to two devices in flight, the
        // time is measured from the later request.
        upnpRequestStartTime = System.currentTimeMillis();
    }

    @Synchronized
    fun saveUPNPEventStatus(success: Boolean, IP: String) {
        val edit = shardPer.edit()
        if (success) {
            val suc_count: Int = getUPNPEventSuccessCount(IP) + 1
            edit.putInt(IP + upnp_event_success, suc_count)
        }
        edit.commit()

        if (success) {
            printUpnpEventLog(IP)
        }
    }


    /**
     * 获取UPNP信息发送成功次数
     */
    @Synchronized
    fun getUPNPEventSuccessCount(IP: String): Int {
        return shardPer.getInt(IP + upnp_event_success, 0)
    }

    @Synchronized
    private fun getUPNPEventCount(ip: String): Int {
        return shardPer.getInt(ip + upnp_event_count, 0)
    }

    @Synchronized
    fun getUPNPEventSuccessRate(IP: String): String {
        if (getUPNPEventCount(IP) == 0) {
            return "0%"
        }
        // For example, 3 successes out of 4 requests gives 75.00%. The clamp caps the rate at 100
        // when more successes than requests have been recorded.
        var rate: Float = getUPNPEventSuccessCount(IP) * 100f / getUPNPEventCount(IP)
        if (rate > 100) {
            rate = 100f
        }
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f",rate) + "%"
    }

    /**
     * Holds the wall-clock milliseconds of the latest saveUPNPEventRequest call and stays 0 until
     * the first one.
     */
    private var upnpRequestStartTime = 0L

    @Synchronized
    private fun printUpnpEventLog(ip: String) {
        // Dividing by 1000f logs seconds, so 1500 ms appears as 1.5s.
        val time = (System.currentTimeMillis() - upnpRequestStartTime) / 1000f
        LogsUtil.i(
            "UPnP",
            ip + " Upnp:ActionCallback, "+ time +"s, suc " + getUPNPEventSuccessCount(ip) + "(" + getUPNPEventSuccessRate(
                ip
            ) + ")" + getUPNPEventCount(ip)
        )
    }

}
