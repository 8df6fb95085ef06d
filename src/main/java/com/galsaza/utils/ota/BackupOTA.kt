/*
 * Runs a dual-backup firmware upgrade over HTTP, partly against a cloud OTA service and partly
 * against the device's own web endpoints. getDownloadUrl stores the device and calls
 * checkFwVersion, which sends an AES-encrypted, Base64 JSON description of the device's images and
 * decrypts the reply. downloadImage and rxUploadFile only build requests; the caller executes
 * them. notifyUpgradeType, getMvKillProcess and getUpdatePercent are then called against the
 * device IP. State is shared through the object's lateinit fields, so deviceItem must be set
 * before the version check or the download.
 */
package com.galsaza.utils.ota

import com.blankj.utilcode.util.GsonUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.utils.cloudRequest.rxhttp.CloudEncrypt
import java.io.File
import rxhttp.toStr
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam
import rxhttp.wrapper.param.RxHttpNoBodyParam
import rxhttp.wrapper.entity.UpFile
import com.galsaza.utils.cloudRequest.model.ImageBean

/**
 * 双备份升级
 */
object BackupOTA {

    const val TAG = "OTA"

    /**
     * Assigned by getDownloadUrl; checkFwVersion and downloadImage read it, so calling either one
     * first throws UninitializedPropertyAccessException.
     */
    lateinit var deviceItem: DeviceItem
    /**
     * fileName and fileDir are read by PostFileFormParam.getRequestBody to locate the image, so
     * they must be assigned before that body is built.
     */
    lateinit var fileName: String
    lateinit var fileDir: File

    /**
     * 双备份升级
     * update firmware
     */
    suspend fun getDownloadUrl(deviceItem: DeviceItem): CheckFWResp.Result? {
        this.deviceItem = deviceItem
        val respJson = checkFwVersion()
        LogsUtil.d(TAG, "getDownloadUrl:respJson=$respJson")
        val resp = GsonUtils.fromJson(respJson, CheckFWResp::class.java)
        LogsUtil.d(TAG, "getDownloadUrl:resp=$resp")
        val results = resp?.result
        // Only the first entry is considered, and only when newOta is exactly "yes"; for example
        // [{newOta:"no"}], an empty list or an unparsable reply all give null.
        if (results != null && results.isNotEmpty() && results[0]?.newOta == "yes") {
            return results[0]
        }
        return null
    }

    /**
     * 检查版本
     */
    suspend fun checkFwVersion(): String {
        val devStatus = deviceItem.devStatus
        val uuid = devStatus.uuid
        // The first 8 characters of the uuid; a uuid shorter than 8 characters throws
        // StringIndexOutOfBoundsException.
        val fwUid = uuid.substring(0, 8)
        val imgList = ArrayList<ImageBean>()
        // Firmware is listed as the "audiopro" image only when non-empty, and the MCU version only
        // when non-null and non-empty, so imgList can be empty.
        devStatus.firmware.orEmpty().let {
            if (it.isNotEmpty()) {
                imgList.add(ImageBean("audiopro", it))
            }
        }
        devStatus.mcu_ver.let {
            if (!it.isNullOrEmpty()) {
                imgList.add(ImageBean("mcu", it))
            }
        }
        // isBackup is sent as a JSON number, 1 or 0, not a boolean.
        val isBuildBackup = if (devStatus.isBuildBackup()) 1 else 0
        val ver = deviceItem.project
        // trimIndent and the newline removal turn the template into a one-line JSON array holding
        // a single object before encryption.
        val get = """
            [{
                "mcuName": "$ver",
                "fwUid": "${fwUid}",
                "fwVersion": "${devStatus.firmware}",
                "deviceUid": "${uuid}",
                "macAddr": "00:22:6C:68:84:C4",
                "isBackup": $isBuildBackup,
                "imgList": ${GsonUtils.toJson(imgList)}
            }]
        """.trimIndent().replace("\n", "")
        val encryptGet2Base64 = CloudEncrypt.encryptAES2Base64(get)
        // A failed request gives null from tryAwait, which becomes "" and then fails decryption,
        // so the catch below also covers network errors.
        var result = RxHttp.PostTextBodyParam("checkFwVersion")
            .setBody(encryptGet2Base64)//设置请求体
            .setDomainToOTAUrlIfAbsent()
            .toStr().tryAwait() ?: ""
        try {
            //解密数据
            result = CloudEncrypt.decryptBase64AES(result)
        } catch (e: Exception) {
            // on failure the caller gets an empty string
            result = ""
        }
        return result
    }

    /**
     * 下载升级文件
     */
    fun downloadImage(domain: String, img: CheckFWResp.Result.Img): RxHttpNoBodyParam {
        LogsUtil.d(TAG, "BackupOTA:downloadImage:domain=$domain,fileName=${img.fileName}:downloadImage start +++")
        val fwUid = deviceItem.devStatus.uuid.substring(0, 8)
        return RxHttp.get("https:${domain}${img.uri}")
            .addHeader("downloadCode", img.downloadCode)
            .addHeader("fwUid", fwUid)
            .addHeader("mcuName", deviceItem.project)
    }

    /**
     * 烧写之后发送通知升级
     * Upgrade after sending notification after burning
     */
    suspend fun notifyUpgradeType(ip: String) {
        LogsUtil.d(TAG, "BackupOTA:notifyUpgradeType:ip=$ip")
        // tryAwait swallows errors; the reply is only logged, never checked.
        val fileWriteResult = RxHttp.get("http://$ip/httpapi.asp?command=NotifyUpgradeType:firmware")
            .toStr().tryAwait()
        LogsUtil.d(TAG, "BackupOTA:notifyUpgradeType:result=$fileWriteResult")
    }

    suspend fun getMvKillProcess(ip: String) {
        val url = "http://$ip/goform/getMvKillProcess"
        // Any failure is caught and replaced by Unit, so the call never throws and the log line
        // always runs.
        val fileWriteResult: Any = try {
            RxHttp.get(url)
                .toStr().await()
        } catch (e: Exception) {
            LogsUtil.d(TAG, "BackupOTA:getMvKillProcess:e=$e")
            Unit
        }
        LogsUtil.d(TAG, "BackupOTA:getMvKillProcess:result=$fileWriteResult")
    }

    /**
     * 重写上传文件
     */
    fun rxUploadFile(ip: String, imageFile: File): RxHttpFormParam {
        LogsUtil.d(TAG, "BackupOTA:uploadImage:imageFile=$imageFile:start uploadImage")
        // Multipart upload with the image in field "file"; each timeout is 120 * 1000 ms, that is
        // 120 seconds.
        return RxHttp.postForm("http://$ip/cgi-bin/upload.cgi")
            .addFile(UpFile("file", imageFile))
            .connectTimeout(120 * 1000)
            .readTimeout(120 * 1000)
            .writeTimeout(120 * 1000)
            .setMultiForm()
    }

    /**
     * 升级进度
     */
    suspend fun getUpdatePercent(ip: String): String {
        // Returns the device's raw reply text, or "" on any failure; parsing is left to the
        // caller.
        val percent = RxHttp.get("http://$ip/httpapi.asp?command=getMvRomBurnPrecent")
            .toStr()
            .tryAwait() ?: ""
        LogsUtil.d(TAG, "BackupOTA:getUpdatePercent: result=$percent")
        return percent
    }
}
