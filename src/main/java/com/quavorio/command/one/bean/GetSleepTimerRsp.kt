/*
 * Gson maps a sleep timer reply that holds an error code, the timer setting and the time left.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

/**
 * remainingTimeSec is read from either remaining_time or remain_time; if both keys appear, Gson
 * keeps the last one.
 */
@Suppress("ConstructorParameterNaming")
data class GetSleepTimerRsp(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("sleep_timer")
    val sleepTimerSec: Int? = null,
    @SerializedName(value = "remaining_time", alternate = ["remain_time"])
    val remainingTimeSec: Int? = null,
) {
    fun success(): Boolean {
        return errorCode != null && errorCode == 0
    }

    override fun toString(): String {
        return "errorCode[$errorCode] sleepTimerSec[$sleepTimerSec] remainingTimeSec[$remainingTimeSec]"
    }
}
