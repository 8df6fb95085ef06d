/*
 * Sends a firmware update check for a device. Firmware, MCU version, uuid, MAC and region from the
 * device status are put into a one-element JSON array, together with the caller's
 * CheckOTAVersionBean fields and the app language. The body is AES-encrypted and Base64-encoded,
 * then posted as text to the given host, and the reply is decrypted inside the returned
 * Observable.
 */
package com.galsaza.view.pagesdevcenter

import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.cloudRequest.model.CheckOTAVersionBean
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.cloudRequest.rxhttp.CloudEncrypt

import io.reactivex.Observable

import java.util.ArrayList

import rxhttp.wrapper.param.RxHttp

object OtaRequest {

    // 检查固件版本
    fun checkFwVersion(
        deviceItem: DeviceItem,
        checkOTAVersionBean: CheckOTAVersionBean,
        host: String,
        packageName: String
    ): Observable<String> {

        val deviceStatus: DeviceProperty = deviceItem.devStatus

        // 获取firmware
        val mcuVer = deviceStatus.mcu_ver
        val firmware = deviceStatus.firmware
        val uuid = deviceStatus.uuid

        val imgList = ArrayList<ImageBean>()

        // An image entry is added only when its version is non-empty. For example, firmware "4.2",
        // MCU "1.3" and an empty packageName give an entry named update followed by one named mcu.
        if (!TextUtils.isEmpty(firmware)) {
            val fwName = if (TextUtils.isEmpty(packageName)) "update" else packageName
            imgList.add(ImageBean(fwName, firmware!!))
        }
        if (!TextUtils.isEmpty(mcuVer)) {
            imgList.add(ImageBean("mcu", mcuVer!!))
        }

        val language =
            LocaleLanConfigUtil.getDefaultAppLan().lowercase()

        // 获取body参数
        var body = """
        [{
            "mcuName": "${checkOTAVersionBean.mcuName}",
            "fwUid": "${checkOTAVersionBean.fwUid}",
            "version": "1.0",
            "language": "$language",
            "deviceUid": "$uuid",
            "fwVersion": "$firmware",
            "macAddr": "${deviceStatus.mac}",
            "region": "${deviceStatus.region}",
            "isBackup": 0,
            "imgList": ${GsonUtils.toJson(imgList)}
        }]
    """.trimIndent()

        // Removes line breaks so the JSON is sent as one line, and the leftover indentation is
        // valid JSON whitespace.
        body = body.replace("\n", "")

        val url = "https://$host/checkFwVersion"
        LogsUtil.i("Device-Setting", "getFWUpdateVersion:body: $body:$url")

        // Nothing is posted until the Observable is subscribed, and the log above records the body
        // before encryption.
        return RxHttp.PostTextBodyParam(url).setBody(CloudEncrypt.encryptAES2Base64(body))
            .asString().map { CloudEncrypt.decryptBase64AES(it) }
    }
}
