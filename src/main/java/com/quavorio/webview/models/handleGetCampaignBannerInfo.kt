/*
 * Resolves a model name from the device's pid, fetches marketing banner info for that model, then
 * switches to the fast main dispatcher to answer through the callback with a code, a message and a
 * JSON payload: "0", "success" and the banner JSON on success, or "-1", the error message and no
 * payload otherwise.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.http.MarketingBannerRepo
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 *  Get the device's global marketing banner info
 * */
suspend fun IHybridViewModel<*, *, *, *, *, *, *>.handleGetCampaignBannerInfo(
    data: JsonObject,
    callback: (String, String?, JSONObject?) -> Unit
) {
    val pid = device?.pid
    // A missing device, a missing pid or no default model name all become an empty model name.
    val modName = pid?.let { AppConfigurationUtils.getDefaultModelName(it) ?: "" } ?: ""
    val resp = MarketingBannerRepo.getMarketingBannerInfo(modName)
    Logger.d(
        tag,
        "handleGetCampaignBannerInfo() >>> uuid[${device?.UUID}] data:$data, bannersResult: ${resp.toString()}"
    )
    withContext(DISPATCHER_FAST_MAIN) {
        when (val jObj = resp.getOrNull()) {
            is JsonObject -> {
                if (resp.isSuccess) {
                    callback.invoke("0", "success", JSONObject(jObj.toString()))
                }
            }

            else -> {
                // This branch also runs when the result succeeded without a JsonObject; the
                // message is then null and nothing is logged.
                callback.invoke("-1", resp.exceptionOrNull()?.message, null)
                resp.exceptionOrNull()?.let {
                    Logger.e(
                        tag,
                        "handleGetCampaignBannerInfo() >>> uuid[${device?.UUID}] data:$data",
                        it
                    )
                }
            }
        }
    }
}
