/*
 * Fetches a coupon campaign for a device from a remote HTTP endpoint, caches it and keeps per-key
 * boolean card flags in CacheRepository. The device overload of getRemoteCouponCampaign resolves
 * device info and passes the device name, serial number and country code to the string overload.
 * That overload builds the URL through genReqUrl on DISPATCHER_IO, then runs an OkHttp call on
 * DISPATCHER_API. It suspends until a callback resumes it with a parsed CampaignResponse or null.
 * Non-null results are saved under the device uuid, which getCampaignFromCache later reads.
 */
package com.quavorio.streaming.roon

import com.quavorio.connect.syncGetDeviceInfoWithTimeout
import com.quavorio.defaultFullName
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.multichannel.repository.CacheRepository
import com.quavorio.service.CredentialManager
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_IO
import com.galsaza.utils.GsonUtil
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object RoonReadyManager {

    private const val TAG = "RoonReadyManager"

    const val DEFAULT_GOOGLE_PLAY_ROON = "https://play.google.com/store/apps/details?id=com.roon.mobile"
    const val DEFAULT_ROON_READY_REDEEM_URL = "https://roon.link/redeem?code=%s"
    const val DEFAULT_ROON_READY_HOME_URL = "https://roon.app/en/"

    private const val ROONREADYCARDFLAG = "ROONREADCARDFLAG"
    /**
     * The key is the prefix joined with crc, so each crc value has its own flag, and it is the
     * same key that hideRoonReadyCard writes.
     */
    suspend fun hasClickRoonReadyCard(crc: String): Boolean {
        return CacheRepository.getInstance().getFlag(ROONREADYCARDFLAG + crc)
    }

    /**
     * Stores whichever boolean is passed, not always true, under the key that
     * hasClickRoonReadyCard reads.
     */
    suspend fun hideRoonReadyCard(crc: String, clickedRoonReadyCard: Boolean) {
        CacheRepository.getInstance().saveFlag(ROONREADYCARDFLAG + crc, clickedRoonReadyCard)
    }

    suspend fun getRemoteCouponCampaign(device: OneDevice): CampaignResponse? {
        // Device info already held on the device is used first, and syncGetDeviceInfoWithTimeout
        // is called only when it is absent.
        val deviceInfo = device.deviceInfoExt?.deviceInfo ?: device.syncGetDeviceInfoWithTimeout(TAG)
        if (deviceInfo == null) {
            Logger.e(TAG, "refreshRemoteCampaigns() >>> fail to fetch device info")
            return null
        }
        val rsp = getRemoteCouponCampaign(
            device.defaultFullName(),
            device.getSerialNumber(),
            deviceInfo.countryCode
        )
        // Only a non-null response is saved, so a failed request does not overwrite whatever this
        // method cached earlier for the uuid.
        if (rsp != null) {
            CacheRepository.getInstance().saveCampaign(device.uuid, rsp)
        }
        Logger.i(TAG, "refreshRemoteCampaigns() >>> rsp:$rsp")
        return rsp
    }

    /**
     * Reads only what the device overload of getRemoteCouponCampaign saved under this uuid and
     * makes no network request.
     */
    suspend fun getCampaignFromCache(uuid: String?) : CampaignResponse? {
        return CacheRepository.getInstance().getCampaign(uuid)
    }

    // 刷新优惠券卡片
    suspend fun getRemoteCouponCampaign(
        productName: String?,
        serialNumber: String?,
        regionCode: String?
    ): CampaignResponse? {
        // genReqUrl returns null only when URL encoding throws, and that case ends the request
        // before any client is built.
        val url = genReqUrl(productName, serialNumber, regionCode)
        if (url.isNullOrBlank()) {
            return null
        }
        Logger.i(TAG, "getRemoteCouponCampaign() >>> url: $url")
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
        val header = mutableMapOf<String, String>()
        // When no credential is available, the header is still sent, with an empty value.
        header["x-api-key"] = CredentialManager().getAccessCredential() ?: ""
        val req = Request.Builder().url(url).headers(header.toHeaders()).build()
        val call = client.newCall(req)
        return withContext(DISPATCHER_API) {
            // Turns OkHttp's callback into a suspension. Every callback branch calls
            // Tools.safeResume once, and cancelling the coroutine cancels the HTTP call.
            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Logger.e(TAG, "getRemoteCouponCampaign.onFailure() >>> $e")
                        Tools.safeResume(cont, null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        Logger.d(TAG, "getRemoteCouponCampaign.onResponse() >>> ${response.code}")
                        // A non-2xx status closes the response and resumes with null, like every
                        // other failure branch, so the caller cannot tell failures apart.
                        if (!response.isSuccessful) {
                            Logger.e(TAG, "getRemoteCouponCampaign.onResponse() >>> http ${response.code}")
                            response.close()
                            Tools.safeResume(cont, null)
                            return
                        }
                        val body = response.body?.bytes()
                        if (body == null) {
                            Logger.e(TAG, "getRemoteCouponCampaign.onResponse() >>> empty body")
                            Tools.safeResume(cont, null)
                            return
                        }
                        val json = body.toString(Charsets.UTF_8)
                        Logger.d(TAG, "getRemoteCouponCampaign.onResponse() >>> \n$json")
                        // A body that does not parse as CampaignResponse also resumes with null
                        // rather than throwing inside the callback.
                        val jsonRootBean = GsonUtil.parseJsonToBean(json, CampaignResponse::class.java)
                        if (jsonRootBean == null) {
                            Logger.e(TAG, "getRemoteCouponCampaign.onResponse() >>> fail to unmarshall to JsonRootBean")
                            Tools.safeResume(cont, null)
                            return
                        }

                        Tools.safeResume(cont, jsonRootBean)
                    }

                })
            }
        }
    }

    /**
     * Encodes each value with URLEncoder on DISPATCHER_IO and fills the three placeholders in
     * order: product name, serial number and region code.
     */
    private suspend fun genReqUrl(productName: String?, serialNumber: String?, regionCode: String?): String? {
        val format =
            "https://api.vendor.example/apps/v1/marketing/campaigns?product-name=%s&serial-number=%s&region-code=%s"

        Logger.d(
            TAG, "genReqUrl() >>> format: $format\nproductName[$productName]\nserialNumber[$serialNumber]\nregionCode[$regionCode]"
        )
        return withContext(DISPATCHER_IO) {
            try {
                // Null or blank inputs become empty values, so the query always keeps all three
                // keys. For example, a null product name and the serial "A B" give
                // "product-name=&serial-number=A+B&region-code=".
                val pn = if (productName.isNullOrBlank()) "" else productName
                val sn = if (serialNumber.isNullOrBlank()) "" else serialNumber
                val rc = if (regionCode.isNullOrBlank()) "" else regionCode
                String.format(
                    format,
                    URLEncoder.encode(pn, "UTF-8"),
                    URLEncoder.encode(sn, "UTF-8"),
                    URLEncoder.encode(rc, "UTF-8")
                )
            } catch (e: UnsupportedEncodingException) {
                // Returning null here makes the caller skip the request and return null.
                Logger.e(TAG, "genReqUrl() >>> exception while formatting req. url:$e")
                null
            }
        }
    }
}
