/*
 * Builds the signed headers that ApiRequest.handleParam adds to cloud requests.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.EncryptUtils
import java.util.TreeMap
import java.util.UUID

object BaseHeader {

    /**
     * Each credential is read from RxHttpConfigs on first use and then kept; a null value becomes
     * an empty string.
     */
    val appId: String by lazy {  RxHttpConfigs.appID ?: "" }

    val accessKey: String by lazy {  RxHttpConfigs.accessKey ?: "" }

    val secretKey: String by lazy {  RxHttpConfigs.secretKey ?: "" }

    /**
     * Made once from a random UUID and reused by every header set in the process.
     */
    val nonce: String by lazy {
        val nonce = UUID.randomUUID().toString()
        nonce.substring(0, 16)
    }

    fun getHeaderMap(): Map<String, String> {
        val timestamp = System.currentTimeMillis().toString()
        val shaAppId = EncryptUtils.encryptSHA256ToString(accessKey + appId)
        val str =
            "accessKey=$accessKey&appId=$shaAppId&nonce=$nonce&timestamp=$timestamp&secretKey=$secretKey"
        // SHA-256 of secretKey followed by the key=value string; the TreeMap returns headers
        // sorted by name.
        val sign = EncryptUtils.encryptSHA256ToString(secretKey + str)
        val headerMap = TreeMap<String, String>().apply {
            put("accessKey", accessKey)
            put("appId", shaAppId!!)
            put("nonce", nonce)
            put("timestamp", timestamp)
            put("sign", sign!!)
        }
        return headerMap
    }
}
