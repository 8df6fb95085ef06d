/*
 * Describes a device by ssid, uuid, ip, release and project, either as a one-line string or as a
 * Gson JsonObject. A null device or null field becomes an empty string in both forms.
 */
package com.galsaza.presenter.autotrack

import com.google.gson.JsonObject
import com.galsaza.model.DeviceItem

object ReportCommonData {

    fun getDeviceInfo(deviceItem: DeviceItem?): String {
        val block = """
            {
             "ssid":"${deviceItem?.ssidName ?: ""}",
             "uuid":"${deviceItem?.uuid ?: ""}",
             "ip":"${deviceItem?.IP ?: ""}",
             "release":"${deviceItem?.devStatus?.release ?: ""}",
             "project":"${deviceItem?.devStatus?.project ?: ""}"
            }
        """.trimIndent()
        // Joins the lines into one; the field lines keep one leading space left by trimIndent.
        return block.replace(Regex("\n"), "")
    }

    /**
     * Returns a JsonObject typed as Any, so callers must cast it to reach its members.
     */
    fun getDeviceInfoObj(deviceItem: DeviceItem?): Any {

        val param = JsonObject()
        param.addProperty("ssid", deviceItem?.ssidName ?: "")
        param.addProperty("uuid", deviceItem?.uuid ?: "")
        param.addProperty("ip", deviceItem?.IP ?: "")
        param.addProperty("release", deviceItem?.devStatus?.release ?: "")
        param.addProperty("project", deviceItem?.devStatus?.project ?: "")

        return param
    }

}
