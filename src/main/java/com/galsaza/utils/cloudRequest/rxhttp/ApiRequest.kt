/*
 * Builds the HTTP layer for cloud and on-device calls: a shared OkHttp client with 16-second
 * timeouts, a hook that adds signed headers from BaseHeader to cloud requests, and request
 * builders. Firmware checks build a JSON array from the device status, AES-encrypt it to Base64
 * through CloudEncrypt, post it as a text body and decrypt the string reply. Alexa sign-in calls
 * go straight to the device's IP over HTTPS and read its httpapi.asp replies.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.GsonUtils
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cbl.CBLStatusBean
import com.galsaza.utils.cbl.GetResult
import com.galsaza.utils.cloudRequest.model.CheckOTAVersionBean
import com.galsaza.utils.cloudRequest.model.ImageBean
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.ssl.SSLUtil
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam
import rxhttp.wrapper.param.RxHttpJsonParam
import rxhttp.wrapper.param.RxHttpNoBodyParam
import rxhttp.wrapper.ssl.HttpsUtils

object ApiRequest {

    //超时时间
    private const val DEFAULT_TIME_OUT = 16
    private const val DEFAULT_READ_TIME_OUT = 16

    /**
     * Built once on first access; TLS pairs SSLUtil's socket factory with the trust manager of
     * RxHttp's default HttpsUtils factory.
     */
    val okHttpClient: OkHttpClient by lazy {
        val defaultSslSocketFactory = HttpsUtils.getSslSocketFactory()
        val harmanSSLSocketFactory = SSLUtil.getHarmanSSLSocketFactory()
        val defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
            .sslSocketFactory(
                harmanSSLSocketFactory,
                defaultSslSocketFactory.trustManager
            )
            .hostnameVerifier { hostname, session ->
                IPUtils.isIPv4Address(hostname) || defaultHostnameVerifier.verify(hostname, session)
            }
            .build()
    }

    //region for gxhttp statement
    /**
     * Adds the signed cloud headers; requests to devices addressed by IPv4 are left unchanged.
     */
    fun handleParam(param: Param<*>): Param<*> {
        if (IPUtils.isIPv4Address(param.httpUrl.host)) {
            return param
        }
        // Headers are rebuilt on every call, so each cloud request carries a fresh timestamp and
        // its own sign.
        val headerMap = BaseHeader.getHeaderMap()
        headerMap.forEach {
            param.addHeader(it.key, it.value)
        }
        return param
    }

    private fun getRequest(url: String): RxHttpNoBodyParam {
        return RxHttp.get(url)
    }

    private fun postRequest(url: String): RxHttpJsonParam {
        return RxHttp.postJson(url)
    }
    //endregion

    fun checkFwVersion(deviceItem: DeviceItem, checkOTAVersionBean: CheckOTAVersionBean): Observable<String> {
        val deviceStatus = deviceItem.devStatus
        val devUuid = deviceStatus.uuid
        val imageList = mutableListOf<ImageBean>()
        // Throws if firmware is null; an empty firmware string adds no update image but still
        // fills fwVersion.
        val fwVer = deviceStatus.firmware!!
        if (fwVer.isNotEmpty()) imageList.add(ImageBean("update", fwVer))
        val mcuVer = deviceStatus.mcu_ver
        // With firmware 1.2 and an empty mcu_ver, imgList holds only the update entry; with both
        // set it holds update and then mcu.
        if (mcuVer != null && mcuVer.isNotEmpty()) imageList.add(ImageBean("mcu", mcuVer))
        // trimIndent followed by removing newlines sends the array as a single line before
        // encryption.
        val postParams = """
            [{
                "mcuName": "${checkOTAVersionBean.mcuName}",
                "fwUid": "${checkOTAVersionBean.fwUid}",
                "version": "1.0",
                "language": "en",
                "deviceUid": "$devUuid",
                "fwVersion": "$fwVer",
                "macAddr": "${deviceStatus.mac}",
                "isBackup": 0,
                "imgList": ${GsonUtils.toJson(imageList)}
            }]
        """.trimIndent().replace("\n", "")
        // The body is the Base64 of the AES-encrypted JSON, and the reply string is decrypted the
        // same way before it is emitted.
        val params = CloudEncrypt.encryptAES2Base64(postParams)
        return RxHttp.PostTextBodyParam(CloudUrl.JBL_Ota_Url + "checkFwVersion")
                .setBody(params)
                .asString().map { result -> CloudEncrypt.decryptBase64AES(result) }
    }

    /**
     * The caller supplies the version, the image is tagged moduleMulti, and mcuName comes from the
     * device's project.
     */
    fun checkFwVersion(deviceItem: DeviceItem, oldVersion: String): Observable<String> {
        val deviceStatus = deviceItem.devStatus
        val devUuid = deviceStatus.uuid
        val imageList = mutableListOf<ImageBean>()
        val fwVer = oldVersion
        if (fwVer.isNotEmpty()) imageList.add(ImageBean("moduleMulti", fwVer))
        val mcuVer = deviceStatus.mcu_ver
        if (mcuVer != null && mcuVer.isNotEmpty()) imageList.add(ImageBean("mcu", mcuVer))

        val mcuName = deviceItem.project
        // fwUid is the first eight characters of the device uuid, so ABCDEFGH1234 gives ABCDEFGH;
        // a null uuid or one shorter than eight characters throws.
        val ssid = devUuid!!.substring(0, 8)

        val postParams = """
            [{
                "mcuName": "$mcuName",
                "fwUid": "$ssid",
                "fwVersion": "${oldVersion}",
                "language": "en",
                "deviceUid": "$devUuid",
                "macAddr": "${deviceStatus.mac}",
                "imgList": ${GsonUtils.toJson(imageList)}
            }]
        """.trimIndent().replace("\n", "")
        val params = CloudEncrypt.encryptAES2Base64(postParams)
        // Only the path is given here; the host comes from the domain setter chained below.
        return (RxHttp.PostTextBodyParam("checkFwVersion")
            .setBody(params)
            .setDomainToOTAUrlIfAbsent() as RxHttpFormParam) //动态设置域名
            .asString().map { result -> CloudEncrypt.decryptBase64AES(result) }
    }

    /**
     * States 2 and 3 count as signed in, so state 1 or 0 gives false.
     */
    fun isAlexaLogin(ip: String): Observable<Boolean> {
        return getCBLStatus(ip).map {
            it.state
        }.map {
            it == 2 || it == 3
        }
    }

    fun getCBLLogout(ip: String): Observable<GetResult> {
        // Sends CBLLogout to the device's own httpapi.asp and parses the reply into GetResult.
        return RxHttp.get( "https://${ip}/httpapi.asp?command=CBLLogout").asClass(GetResult::class.java).map { it }
    }

    fun getCBLStatus(ip: String): Observable<CBLStatusBean> {
        return RxHttp.get( "https://${ip}/httpapi.asp?command=alexaCBLStatus").asClass(
            CBLStatusBean::class.java
        ).map { it }
    }

    /**
     * Sends the same command as getCBLStatus but emits the raw reply text without parsing it.
     */
    fun getStatus(ip: String): Observable<String> {
        return RxHttp.get( "https://${ip}/httpapi.asp?command=alexaCBLStatus").asString().map { it }
    }

}
