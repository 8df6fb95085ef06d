package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.UltimateLight
import com.quavorio.command.one.bean.UltimateLightId
import com.quavorio.command.one.bean.UltimatePattern
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.connect.syncCmd
import com.quavorio.connect.syncGetLightColorPicker
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.JsLightInfo
import com.galsaza.utils.GsonUtil
import com.galsaza.model.DeviceItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class OneHybridViewModel : ViewModel(), IHybridViewModel<OneBusiness,
        DefaultSppBusinessSession,
        OneBTDevice,
        OneRole,
        OneAuracastRole,
        DeviceItem,
        OneDevice> {


    companion object {
        private const val TAG = "OneHybridViewModel"
    }

    private val _context = WeakReference(HarmanConnect.app)

    /**
     * Looked up on first use, over a snapshot copy of the device list. If no device has
     * FBI_WIFI_DEVICE_ID, checkNotNull throws IllegalStateException, so building this view model
     * fails.
     */
    private val _customDevice: OneDevice by lazy {
        val device = EverestContext.deviceList.toList()
            .firstNotNullOfOrNull { if (it.devId == FBI_WIFI_DEVICE_ID) it else null }
        checkNotNull(device)
    }

    data class UiState(
        val colorPicker: ColorPicker,
        val ultimateLight: UltimateLight
    ) {
        companion object {
            val default = UiState(
                colorPicker = ColorPicker(Red = 0, Green = 0, Blue = 0),
                ultimateLight = UltimateLight(
                    colorPickerId = 0,
                    ultimatePattern = UltimatePattern.HOLIDAYS_ONE,
                    am = mapOf() // Default empty map
                )
            )
        }
    }

    private val inlineScope = CoroutineScope(Dispatchers.IO)


    override fun onHybridMessage(
        messageType: String,
        payload: JSONObject?,
        callback: Function3<@ParameterName(name = "code") String?, @ParameterName(
            name = "msgInfo"
        ) String?, @ParameterName(
            name = "msgData"
        ) JSONObject?, Unit>
    ) {
        // Other message types are ignored, and their callback is never invoked.
        when (messageType) {
            JSBridgeType.GET_LIGHT_INFO -> handleGetLightInfo(callback)
            JSBridgeType.CHANGE_LIGHT -> handleChangeLightShow(payload, callback)
        }
    }

    /**
     * Reading the lazy value here forces the lookup during construction, not on the first message.
     */
    val device: OneDevice = _customDevice

    private var uiState: UiState = UiState.default


    private val lightCommandChannel = Channel<() -> Unit>(Channel.BUFFERED)

    /**
     * Light commands run one at a time in the order they were sent, with at least 50 ms between
     * them. The buffered channel lets senders queue commands without waiting.
     */
    init {
        // 消费者协程，确保顺序执行
        inlineScope.launch {
            for (command in lightCommandChannel) {
                command()
                delay(50)
            }
        }
    }




    private fun handleGetLightInfo(
        callback: Function3<@ParameterName(name = "code") String?, @ParameterName(
            name = "msgInfo"
        ) String?, @ParameterName(
            name = "msgData"
        ) JSONObject?, Unit>
    ) {
        viewModelScope.launch {
            // Every !! turns a missing or unparsable reply into an exception. The catch below
            // reports it as code "-1" with the exception text.
            try {
                val cp = device.syncGetLightColorPicker()!!

                val swc = device.syncCmd<ValueResponse>(
                    EnumCommandMapping.GET_GENERAL_CONFIG,
                    null,
                    GsonUtil.parseBeanToJson(
                        GeneralConfigType(generalConfigName = "LED Light Show switch")
                    )
                )!!.toIntValue()!!

                val pm = device.syncCmd<ValueResponse>(
                    EnumCommandMapping.GET_GENERAL_CONFIG,
                    null,
                    GsonUtil.parseBeanToJson(
                        GeneralConfigType(generalConfigName = "LED Light Pattern Number")
                    )
                )!!
                val pmVal = UltimatePattern.fromValue(pm.toIntValue()!!)!!

                val am = device.syncCmd<MutableMap<String, Any>>(
                    EnumCommandMapping.GET_GENERAL_CONFIG,
                    null,
                    GsonUtil.parseBeanToJson(
                        GeneralConfigType(generalConfigName = "Led Light Show All Switch")
                    )
                )!!

                // Drop keys that match no known light id
                am.keys.toSet().forEach { key ->
                    if (UltimateLightId.entries.firstOrNull { it.tag == key } == null) {
                        am.remove(key)
                    }
                }

                val amMapV = am
                    .mapKeys { UltimateLightId.fromTag(it.key)!! }
                    .mapValues { (it.value as Number).toInt() }
                // Keys follow UltimateLightId declaration order. Any id missing from the device
                // reply throws, and the whole request fails.
                val amSorted = UltimateLightId.entries.associateWith {
                    amMapV[it] ?: error("Missing value for $it")
                }

                Logger.d(TAG,"handleGetLightInfo >>>> am:${amMapV}")
                Logger.d(TAG,"handleGetLightInfo >>>> amSorted:${amSorted}")

                val ultimateLight = UltimateLight(
                    colorPickerId =  swc,
                    ultimatePattern = pmVal,
                    am = amSorted
                )

                callback(
                    "0",
                    null,
                    Tools.toJSONObj(JsLightInfo.fromUltimateLight(ultimateLight,cp))
                )
                // The cached state changes only after a fully successful read, after the callback
                // has run.
                this@OneHybridViewModel.uiState = uiState.copy(
                    colorPicker = cp,
                    ultimateLight = ultimateLight
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                callback("-1", e.toString(), null)
            }
        }
    }

}
