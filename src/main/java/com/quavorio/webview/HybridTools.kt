/*
 * Builds the URLs that load the hybrid web pages and the JavaScript strings that carry messages to
 * them. Each page URL starts from a base address. That base comes from a debug remote setting when
 * its flag is on, and from AppConfigurationUtils otherwise. The shared lang, statusBarHeight,
 * theme, brand and env query values from getUnionParams are then appended. Outgoing messages are
 * assembled as org.json objects, escaped with doubleEscapeString and wrapped by formatBridgeCall
 * into a call to HMJSBridge._handleMessageFromNative.
 */
package com.quavorio.webview

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.JsonObject
import com.quavorio.isHKOneApp
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLan
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.debug.DebugConfigKey
import com.galsaza.utils.statusbar.SystemBarTintManager
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.random.Random
import kotlin.random.nextUInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object HybridTools {
    private const val TAG = "HybridTools"

    private const val DASHBOARD_HTML_LOCAL_PATH = "file:///android_asset/one_platform/%s/index.html"

    /**
     * The formats below end with this; getUnionParams() fills its five placeholders in
     * order.
     */
    private const val UNION_PARAMS_FORMAT =
        "lang=%s&statusBarHeight=%s&theme=%s&brand=%s&env=%s"

    //tag: 设备连接成功后，进入配网流程的url
    private const val PAIRING_PATH_FORMAT =
        "%s?pId=%s&" + UNION_PARAMS_FORMAT

    /**
     * Same as PAIRING_PATH_FORMAT with cId placed right after pId, so arguments go in this order:
     * base URL, pid, cid, then the five shared values.
     */
    private const val PAIRING_PATH_WITH_CID_FORMAT =
        "%s?pId=%s&cId=%s&" + UNION_PARAMS_FORMAT

    private const val DASHBOARD_PATH_FORMAT =
        "%s?" + UNION_PARAMS_FORMAT

    /**
     * Sent as env by both getUnionParams and appendUnionParams.
     */
    private const val PRODUCTION = "prd"
    private const val DEV = "dev"


    /**
     * 设备控制页面URL
     */
    fun getDashboardUrl(
        activity: Activity,
        pid: String?
    ): String? {
        // isNullOrBlank treats both null and whitespace-only ids as missing, so no URL is built
        // for them.
        if (pid.isNullOrBlank()) {
            Logger.w(TAG, "getDashboardUrl() >>> pid is null")
            return null
        }
        // With the debug flag on, every product id opens the same remote page; otherwise the local
        // files for this pid are looked up.
        val localHybridUrl = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.formatAsUrl()
        } else {
            mapHybridDeviceControlUrl(pid)
        }
        // Either source may yield null, and the method then returns null instead of formatting.
        localHybridUrl ?: return null
        // Spreading the array fills the five trailing placeholders after the base URL in order.
        val path = String.format(DASHBOARD_PATH_FORMAT, localHybridUrl, *getUnionParams())

        Logger.d(TAG, "getDashboardPath() >>> url:$path")
        return path
    }

    /**
     * 获取新产品连接的页面URL
     */
    fun getNewProductUrl(
        activity: Activity
    ): String? {
        val localHybridUrl = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.formatAsUrl()
        } else {
            AppConfigurationUtils.getLocalAddProductHybridFilesUrl()
        }

        // Null and blank bases both count as missing here; the return inside the if branch leaves
        // the method, so path only ever holds the formatted string.
        val path = if (localHybridUrl.isNullOrBlank()) {
            Logger.w(TAG, "getNewProductUrl() >>> localHybridUrl is empty")
            return null
        } else String.format(DASHBOARD_PATH_FORMAT, localHybridUrl, *getUnionParams()).apply {
            Logger.d(TAG, "getNewProductUrl() >>> $this")

        }
        return path
    }

    /**
     * 公共参数
     */
    private fun getUnionParams(): Array<String?> {
        // An empty language falls back to LocaleLan.LAN_EN below.
        val lan = LocaleLanConfigUtil.getLocaleLanForWeb()
        // Order must match UNION_PARAMS_FORMAT: lang, statusBarHeight fixed at "0", theme, brand,
        // env. The HK app gets light and hk, any other app gets dark and jbl.
        return arrayOf(
            if (TextUtils.isEmpty(lan)) LocaleLan.LAN_EN else lan,
            "0",
            if (isHKOneApp()) "light" else "dark",
            if (isHKOneApp()) "hk" else "jbl",
            PRODUCTION//prd
        )
    }

    /**
     * 配网流页面url
     */
    fun getSetupProductUrl(
        activity: Activity,
        pid: String
    ): String {
        val localHybridUrl = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.formatAsUrl()
        } else {
            AppConfigurationUtils.getLocalSetupProductHybridFilesUrl()
        }
        val lan = LocaleLanConfigUtil.getLocaleLanForWeb().let { if (TextUtils.isEmpty(it)) LocaleLan.LAN_EN else it }
        // Placeholders are filled as base, pid, then the five shared values.
        val path =
            String.format(PAIRING_PATH_FORMAT, localHybridUrl, pid, *getUnionParams())
        Logger.d(TAG, "getDashboardPath() >>> lan[$lan] $path")
        return path
    }

    /**
     * 配网流页面url
     */
    fun getSetupProductUrl(
        activity: Activity,
        pid: String, cid: String?
    ): String? {
        val localHybridUrl = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.formatAsUrl()
        } else {
            AppConfigurationUtils.getLocalSetupProductHybridFilesUrl()
        }
        // A null base yields an empty string rather than null, so callers of this overload must
        // check for empty as well.
        if (localHybridUrl == null) {
            Logger.d(TAG, "getDashboardPath() >>> localHybridUrl is empty")
            return ""
        }
        val lan = LocaleLanConfigUtil.getLocaleLanForWeb().let { if (TextUtils.isEmpty(it)) LocaleLan.LAN_EN else it }
        // A cid that is null, blank or the literal text "null" is dropped and the URL without cId
        // is built; any other cid becomes cId right after pId.
        val path = if (cid.isNullOrBlank() || cid == "null") {
            String.format(PAIRING_PATH_FORMAT, localHybridUrl, pid, *getUnionParams())
        } else {
            String.format(
                PAIRING_PATH_WITH_CID_FORMAT,
                localHybridUrl,
                pid,
                cid,
                *getUnionParams()
            )
        }


        Logger.d(TAG, "getDashboardPath() >>> lan[$lan] $path")
        return path
    }

    /**
     * 新功能介绍页面url
     */
    fun getWhatIsNewUrl(
        activity: Activity
    ): String {
        val localHybridUrl = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.formatAsUrl()?.let { it + "whats_new_index.html" }
                ?: AppConfigurationUtils.getLocalWhatIsNewHybridFilesUrl()
        } else {
            AppConfigurationUtils.getLocalWhatIsNewHybridFilesUrl()
        }
        return String.format(DASHBOARD_PATH_FORMAT, localHybridUrl, *getUnionParams())
    }

    /**
     * 设备异常页面url
     */
    fun getDeviceAbnormalUrl(
        activity: Activity
    ): String {
        // Shares the remote dashboard setting and flag in debug mode, so both pages then load the
        // same remote base.
        val localHybridUrl = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.formatAsUrl()
        } else {
            AppConfigurationUtils.getOneDeviceAbnormalUrl()
        }
        val lan = LocaleLanConfigUtil.getLocaleLanForWeb().let { if (TextUtils.isEmpty(it)) LocaleLan.LAN_EN else it }


        val path = String.format(
            DASHBOARD_PATH_FORMAT,
            localHybridUrl,
            *getUnionParams()
        )

        Logger.d(TAG, "getOneDeviceAbnormalUrl() >>> lan[$lan] $path")
        return path
    }

    /**
     * 广播助手url
     */
    fun getAuracastAssistantUrl(): String {
        // Uses its own remote flag and URL, separate from the dashboard ones.
        val localHybridUrl = if (DebugConfigKey.useRemoteAuracastAssistantUrl) {
            DebugConfigKey.remoteAuracastAssistantUrl?.formatAsUrl()
        } else {
            AppConfigurationUtils.getLocalAuracastAssistantHybridFilesUrl()
        }
        val lan = LocaleLanConfigUtil.getLocaleLanForWeb().let { if (TextUtils.isEmpty(it)) LocaleLan.LAN_EN else it }
        val path =
            String.format(DASHBOARD_PATH_FORMAT, localHybridUrl, *getUnionParams())

        Logger.d(TAG, "getAuracastAssistantUrl() >>> lan[$lan] $path")
        return path
    }

    /**
     * 公共请求参数
     */
    fun appendUnionParams(
        url: String
    ): String {
        // Unlike the String.format builders, this adds the shared values through Uri.Builder,
        // which percent-encodes them and keeps any query the url already has; any failure is
        // logged and the url is returned unchanged.
        return try {
            val lan = LocaleLanConfigUtil.getLocaleLanForWeb()
                .let { if (TextUtils.isEmpty(it)) LocaleLan.LAN_EN else it }
            val statusBarHeight = "0"
            val theme = if (isHKOneApp()) "light" else "dark"
            val brand = if (isHKOneApp()) "hk" else "jbl"
            val env = PRODUCTION//prd
            val parameter = mapOf(
                "lang" to lan,
                "statusBarHeight" to statusBarHeight,
                "theme" to theme,
                "brand" to brand,
                "env" to env
            )
            val uriBuilder = Uri.parse(url).buildUpon()
            parameter.forEach { (key, value) ->
                uriBuilder.appendQueryParameter(key, value)
            }
            uriBuilder.toString().apply {
                Logger.d(TAG, "appendUnionParam() >>> url=$url,\nnewUrl=$this")
            }
        } catch (t: Throwable) {
            Logger.e(TAG, "appendUnionParam() >>> failed", t)
            url
        }
    }

    /**
     * Checks the same debug flag as getDashboardUrl, so in remote mode it yields the same
     * normalized remote base.
     */
    private fun mapHybridDeviceControlUrl(productId: String): String? {
        return if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.formatAsUrl()
        } else {
            AppConfigurationUtils.getLocalDeviceControlHybridFilesUrl(productId)
        }
    }

    internal fun String?.formatAsUrl(): String? {
        return if (this.isNullOrBlank()) {
            null
        } else {
            (if (this.startsWith("http://") || this.startsWith("https://")) this else "http://$this")
                .let { if (it.endsWith("/")) it else "$it/" }
        }
    }

    /**
     * Converts the status bar height reported by SystemBarTintManager from pixels to dp.
     */
    private fun getStatusBarHeight(activity: Activity): Int {
        return ConvertUtils.px2dp(SystemBarTintManager(activity).config.statusBarHeight.toFloat())
    }

    /**
     * The string round trip turns the Gson object into an org.json object so it nests in the
     * message, giving {"data":{...},"handlerName":..,"callbackID":..}.
     */
    fun formatRequest(
        data: JsonObject,
        handlerName: String,
        callbackID: String
    ): String {
        JSONObject().apply {
            this.put("data", JSONObject(data.toString()))
            this.put("handlerName", handlerName)
            this.put("callbackID", callbackID)
        }.run {
            return formatBridgeCall(this)
        }
    }

    /**
     * Builds the reply {"responseID":id,"responseData":{"code","msg","data"}}. org.json's put
     * drops a key whose value is null, so a null code, data or callbackID leaves that key out,
     * while a null msg is sent as an empty string.
     */
    fun formatCallback(
        code: String?,
        msg: String?,
        callbackID: String?,
        data: JSONObject?
    ): String {
        JSONObject().apply {
            this.put("code", code)
            this.put("msg", msg ?: "")
            this.put("data", data)
        }.run {
            JSONObject().apply {
                this.put("responseID", callbackID)
                this.put("responseData", this@run)
            }.run {
                return formatBridgeCall(this)
            }
        }
    }

    /**
     * Null names are sent as empty strings. The callbackID put first is then replaced by one from
     * geneCallbackID, so the message carries the generated id rather than the caller's.
     */
    @Throws(JSONException::class)
    fun formatRequest(callbackID: String?, handleName: String?, data: JSONObject?): String {
        JSONObject().apply {
            this.put("callbackID", callbackID ?: "")
            this.put("handlerName", handleName ?: "")
            this.put("data", data)
        }.run {
            this.put("callbackID", geneCallbackID())
            return formatBridgeCall(this)
        }
    }

    /**
     * The event sits under data next to handlerName "notification" and a generated id, e.g.
     * {"handlerName":"notification","data":{"eventName":"x","params":{...}},"callbackID":"native_Android_cb_42"}.
     */
    fun formatNotification(eventName: String?, params: JSONObject?): String {
        JSONObject().apply {
            this.put("eventName", eventName ?: "")
            this.put("params", params)
        }.run {
            JSONObject().apply {
                this.put("handlerName", "notification")
                this.put("data", this@run)
                this.put("callbackID", geneCallbackID())
            }.run {
                return formatBridgeCall(this)
            }
        }
    }

    /**
     * Same message shape as the JSONObject overload, with params sent as a JSON array.
     */
    @Throws(JSONException::class)
    fun formatNotification(eventName: String?, params: JSONArray?): String {
        JSONObject().apply {
            this.put("eventName", eventName ?: "")
            this.put("params", params)
        }.run {
            JSONObject().apply {
                this.put("handlerName", "notification")
                this.put("data", this@run)
                this.put("callbackID", geneCallbackID())
            }.run {
                return formatBridgeCall(this)
            }
        }
    }

    /**
     * The JSON text becomes a double-quoted JavaScript string literal, so quotes and line breaks
     * must be escaped first; {"a":"b"} turns into
     * HMJSBridge._handleMessageFromNative("{\"a\":\"b\"}").
     */
    private fun formatBridgeCall(params: JSONObject): String {
        val paramsString = "$params".doubleEscapeString()

        return "HMJSBridge._handleMessageFromNative(\"$paramsString\")"
    }

    /**
     * Backslashes are doubled first so the backslashes added by the later replacements are not
     * doubled again; a"b becomes a\"b and a\b becomes a\\b.
     */
    fun String.doubleEscapeString() = this
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\'", "\\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u000C", "\\u000c")

    fun String.removeEscapeCharacter() = this
        .replace("\\\\", "\\")//\\A -> \A
        .replace("\\\"", "\"")//\"A -> "A
        .replace("\\'", "\'")//\'A -> 'A
        .replace("\\n", "\n")
        .replace("\\r", "\r")
        .replace("\\u000c", "\u000C")
        .replace("\\u2028", "\u2028")
        .replace("\\u2029", "\u2029")


    /**
     * nextUInt excludes its upper bound, so ids run from native_Android_cb_1 to
     * native_Android_cb_998.
     */
    private fun geneCallbackID() = "native_Android_cb_" + Random.nextUInt(1u, 999u).toString()

    /**
     * BigDecimal(Double) keeps the exact binary value, so 2.675, stored as slightly under 2.675,
     * rounds to 2.67 at scale 2 even with HALF_UP.
     */
    fun Double.toScaledFloat(newScale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): Float {
        return BigDecimal(this).setScale(newScale, roundingMode).toFloat()
    }
}
