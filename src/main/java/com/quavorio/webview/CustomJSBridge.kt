/*
 * Pulls queued events out of the web page and hands them to an IHybridRawEvents listener. When
 * page script calls sendDataToAndroid, the bridge runs JS_SCRIPT in the page, either by suspending
 * on syncEvaluateJavascript inside scope or through asyncEvaluateJavaScript's callback, and both
 * paths feed the returned string to handleEvents. handleEvents turns that string into a list of
 * Event objects and dispatches each by handlerName, passing its callbackID along so the listener
 * can answer the page.
 */
package com.quavorio.webview

import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class CustomJSBridge(
    private val scope: CoroutineScope?,
    private val eventsListener: IHybridRawEvents,
    private val syncEvaluateJavascript: suspend (jsCode: String) -> String?,
    private val asyncEvaluateJavaScript: (String, ValueCallback<String>?) -> Unit
) {
    companion object {
        private const val TAG = "CustomJSBridge"
        private const val JS_SCRIPT = "HMJSBridge._fetchQueue();"
    }

    @JavascriptInterface
    fun sendDataToAndroid(obj: JSONObject?) {
        // Without a scope, fall back to the callback based evaluation.
        if (scope
                ?.launch(DISPATCHER_FAST_MAIN) {
                    val result = syncEvaluateJavascript(JS_SCRIPT)
                    handleEvents(result)
                } == null
        ) {
            asyncEvaluateJavaScript(JS_SCRIPT) { result ->
                handleEvents(result)
            }
        }
    }

    private fun handleEvents(result: String?) {
        if (!result.isNullOrBlank()) {
            Logger.d(TAG, "handleEvents() >>> _fetchQueue:\n$result")
            // The evaluation result arrives quoted, so the outer quotes are stripped before
            // escapes are removed; a result such as
            // "[{\"handlerName\":\"popPage\",\"callbackID\":\"7\"}]" should become
            // [{"handlerName":"popPage","callbackID":"7"}] and end in onPopPage("7").
            val validJson = with(HybridTools) { result.removeSurrounding("\"").removeEscapeCharacter() }
            Logger.d(TAG, "handleEvents() >>> validJson:\n$validJson")
            // A result that fails to parse drops the whole batch, while inside the loop
            // return@forEach skips only an event whose data is missing or unparsable.
            val events = GsonUtil.parseJsonToList<Event>(validJson, object : TypeToken<List<Event>>() {}.type) ?: return
            events.forEach { event ->
                val callbackID = event.callbackID
                // Any other handlerName is ignored; popPage is the only case that needs no data.
                when (event.handlerName) {
                    "customEvent" -> {
                        val data = event.data?.run { toString() } ?: return@forEach
                        val customEvent = GsonUtil.parseJsonToBean(data, CustomEvent::class.java) ?: return@forEach
                        eventsListener.onCustomEvent(customEvent.eventName, customEvent.data, callbackID)
                    }

                    "navigateTo" -> {
                        val data = event.data?.run { toString() } ?: return@forEach
                        val navigation = GsonUtil.parseJsonToBean(data, NavigateEvent::class.java) ?: return@forEach
                        eventsListener.onNavigate(navigation.pageTitle, navigation.pageName, navigation.isPush, navigation.data, callbackID)
                    }

                    "popPage" -> {
                        eventsListener.onPopPage(callbackID)
                    }

                    "logger" -> {
                        val data = event.data?.run { toString() } ?: return@forEach
                        val loggerEvent = GsonUtil.parseJsonToBean(data, LoggerEvent::class.java) ?: return@forEach
                        eventsListener.onLogger(loggerEvent, callbackID)
                    }

                    else -> Unit
                }
            }
        }
    }
}
