/*
 * Turns an EQ selection that arrives as JSON into an EQ write to a portable V5 device and reports
 * the outcome through a callback. setPortableEQ picks one of two paths based on whether
 * ProductCatalog reports EQ support for the device's model. The unsupported path builds the EQ
 * from currentEqInfoList() and writes a V5EqInfoWrap. The supported path builds it from
 * queryEqInfo() and writes a V5SetEqPortableWrap. In both paths, choosing CUSTOM while isLightOn
 * is true skips the write: the device is queried for its custom EQ and the result goes to
 * onBridgeAttached.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.PortableEQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5SetEqPortableWrap
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.EqSetRequest
import com.quavorio.webview.WebViewBridge
import com.quavorio.util.JsonParser2
import java.lang.ref.WeakReference
import com.ralteto.one.configuration.ProductCatalog

/**
 * V5 Hybrid Device ViewModel.
 */
class PortableV5HybridViewModel : ViewModel(),
    IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {
    private var hybridBridge: WebViewBridge? = null
    private lateinit var deviceManager: DeviceManager
    private lateinit var deviceAddress: String
    private lateinit var deviceBindings: Map<String, DeviceEntry>
    private var connectionStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>?) -> Unit)? = null
    private var brEdrStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>?) -> Unit)? = null
    /**
     * Read by setPortableEQ: when true, a CUSTOM selection queries the device instead of applying
     * the requested gains.
     */
    private var isLightOn = false
    private var active = false
    private var eqInfoList: List<V5EqInfo>? = null

    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private var device: PortableV5Device? = null

    companion object

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    // ========== EQ Handling ==========

    private suspend fun setPortableEQ(jsonData: JsonObject?, successCallback: ((String, String?, Any?) -> Unit)) {
        Logger.log("PortableV5HybridViewModel", "set eq to device == " + Gson().toJson(jsonData) + " == " + ProductCatalog.isEqSupported(getDevice().modelId))

        /**
         * Any exception is caught and reported as code "-1" with its text. This covers a null
         * jsonData hitting !!, a missing CUSTOM entry, or fewer gains than bands.
         */
        runCatching {
            if (!ProductCatalog.isEqSupported(getDevice().modelId)) {
                // If parsing yields null, nothing is written, yet the method still reaches the "0"
                // callback below.
                JsonParser2.fromJson(jsonData!!.toString(), EqSetRequest::class.java)?.let { request ->
                    Logger.log("PortableV5HybridViewModel", "selected eq ${request.eqName} == $isLightOn")

                    // The match is an exact, case-sensitive comparison with "CUSTOM".
                    val selectedEq = if (request.eqName == "CUSTOM") {
                        Logger.log("PortableV5HybridViewModel", "custom EQ selected == ${Gson().toJson(request.gains)} == ${Gson().toJson(currentEqInfoList())}")
                        if (isLightOn){ // eq has been set
                            Logger.log("PortableV5HybridViewModel", "Switching from preset to custom EQ, querying device...")
                            val result = getEQFromDevice(EQCategoryEnum.CUSTOM)
                            onBridgeAttached(result)
                            successCallback("0", null, null)
                            // This return exits setPortableEQ entirely, so the shared "0" callback
                            // after the branches is skipped; that is why the callback is sent just
                            // above.
                            return
                        } else {
                            Logger.log("PortableV5HybridViewModel", "custom EQ selected with no previous preset EQ")
                        }
                        // deep copy through JSON so the cached EQ list stays untouched
                        val customEQ: V5EqInfo = GsonUtils.fromJson(GsonUtils.toJson(currentEqInfoList()?.find {
                            // If the list has no CUSTOM entry, the !! throws and the caller
                            // receives "-1".
                            it.category == EQCategoryEnum.CUSTOM
                        }!!), V5EqInfo::class.java)

                        // Gains are matched to bands by position. Extra gains are ignored, and
                        // having fewer gains than bands throws. For example, gains 8 and -2.5 on
                        // two bands give 6.0 and -2.5, because only the upper bound is capped.
                        var index = 0
                        customEQ.bandInfos.forEach { bandInfo ->
                            var g = request.gains!![index].toFloat()
                            // gain is capped at 6
                            if (g > 6.0f) {
                                g = 6.0f
                            }
                            bandInfo.gain = g
                            index++
                        }
                        customEQ
                    } else {
                        // A preset is found by comparing the enum constant's name with eqName. If
                        // nothing matches, the !! throws and the caller receives "-1".
                        currentEqInfoList()?.find {
                            it.category.name == request.eqName
                        }!!
                    }

                    // selectedEq cannot be null here, because both arms above end in a value or
                    // throw.
                    selectedEq?.let {

                        Logger.log("PortableV5HybridViewModel", "final EQ == ${Gson().toJson(selectedEq)}")
                        getDevice().writeAll(V5EqInfoWrap(it), getDevice().writeListener)
                    }
                }
            }else{
                // As in the other path, a null parse result leads to no write but still a "0"
                // result.
                val tmpRequest = JsonParser2.fromJson(jsonData!!.toString(), EqSetRequest::class.java)
                var selectedEq: V5PortableEqInfo? = null
                tmpRequest?.let {
                    if (it.eqName == "CUSTOM") {
                        if (isLightOn){ // eq has been set
                            Logger.log("PortableV5HybridViewModel", "Switching from preset to custom EQ, querying device...")
                            // Same early exit as the other path, but this one queries the
                            // CUSTOM_EQ category.
                            val result = getEQFromDevice(EQCategoryEnum.CUSTOM_EQ)
                            onBridgeAttached(result)
                            successCallback("0", null, null)
                            return
                        } else {
                            // The EQ list is queried afresh here. If the query returns null or has
                            // no CUSTOM entry, selectedEq stays null and nothing is written.
                            queryEqInfo()?.let { info ->
                                info.find {
                                    it.category == PortableEQCategoryEnum.CUSTOM
                                }?.let { found ->
                                    // deep copy through JSON so the queried EQ stays untouched
                                    val customEQ: V5PortableEqInfo = GsonUtils.fromJson(GsonUtils.toJson(found), V5PortableEqInfo::class.java)

                                    // Gains are copied by position as given, with no upper cap.
                                    // For example, a gain of 8 is written as 8.0.
                                    var index = 0
                                    customEQ.bandInfos.forEach { bandInfo ->
                                        bandInfo.gain = it.gains!![index].toFloat()
                                        index++
                                    }

                                    selectedEq = customEQ
                                }
                            }

                        }
                    }  else {
                        // If no preset name matches, this yields null instead of throwing, so no
                        // write happens and "0" is still reported.
                        selectedEq = queryEqInfo()?.find {
                            it.category.name == tmpRequest.eqName
                        }
                    }
                }

                selectedEq?.let {
                    getDevice().writeAll(V5SetEqPortableWrap(it), getDevice().writeListener)
                }

            }


            // Every path that neither throws nor returns early reaches this line, including paths
            // that wrote nothing.
            successCallback("0", null, null)
        }.onFailure {
            // The message ends with the exception's toString(), which includes its class name and
            // message.
            successCallback("-1", "setPortableEQ failed $it", null)
        }
    }
}
