/*
 * Reads a device's bass mode, tuner mode and supported feature list once, over its GATT session,
 * when the view model is created. It exposes the results as LiveData for the instrument screen,
 * and changeMode writes a new bass mode back. The init coroutine fills instrument and
 * supportUkulele and the private tunerMode. changeMode then reads tunerMode to decide whether to
 * also send a matching tuner mode. Until that read finishes, tunerMode is null, so a change sends
 * the bass mode alone.
 */
package com.quavorio.partyband.tuner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.BandboxSupportFeatureEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5BandBoxSupportedFeatureList
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerBassMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import kotlinx.coroutines.launch

class TunerInstrumentViewModel(savedState: SavedStateHandle) : ViewModel() {

    /**
     * A null value here is treated like Auto by changeMode, so only the bass mode is sent.
     */
    private var tunerMode: V5TunerMode.Mode? = null

    private val device: V5Device?

    val instrument = MutableLiveData<V5TunerBassMode.Mode>()

    val supportUkulele = MutableLiveData(false)

    init {
        // The value comes from the launching intent's extras, and a missing key throws here.
        val uuid = savedState.get<String>("uuid")!!
        // This is null when no stored device matches or it is not a V5Device. The read is then
        // skipped and changeMode sends nothing, though it still updates instrument.
        device = DeviceStore.find(uuid) as? V5Device
        viewModelScope.launch {
            val v5device = device ?: return@launch
            val session = v5device.gattSession ?: return@launch

            // Reads bass mode, tuner mode and the supported feature list in one request
            val (a, b, c) = try {
                val command = V5GetDeviceInfoCommand(
                    listOf(
                        v5ClzDevInfoFeatIDMap[V5TunerBassMode::class]!!,
                        v5ClzDevInfoFeatIDMap[V5TunerMode::class]!!,
                        v5ClzDevInfoFeatIDMap[V5BandBoxSupportedFeatureList::class]!!
                    )
                )
                // Entries are read by position in the order the IDs were requested. An entry of
                // the wrong type becomes null through as?.
                val resp = session.syncSendCommand(command, v5DeviceInfoParser).resp as List<*>?
                if (resp != null) {
                    Triple(
                        resp.getOrNull(0) as? V5TunerBassMode,
                        resp.getOrNull(1) as? V5TunerMode,
                        resp.getOrNull(2) as? V5BandBoxSupportedFeatureList
                    )
                } else {
                    Triple(null, null, null)
                }
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse 3 device info feature data exception ${V5TunerBassMode::class} , ${V5TunerMode::class} , ${V5BandBoxSupportedFeatureList::class} ${e.stackTraceToString()}"
                )
                // This also catches the !! map lookups above, so any failure leaves all three
                // values null and the LiveData at their defaults.
                Triple(null, null, null)
            }

            // If no bass mode came back, instrument stays unset and no icon is marked selected.
            a?.mode?.let {
                instrument.value = it
            }

            tunerMode = b?.mode

            supportUkulele.value =
                c?.isSupport(BandboxSupportFeatureEnum.UkuleleTuner) ?: false
        }
    }

    fun changeMode(mode: V5TunerBassMode.Mode) {
        // A tap on the already selected instrument sends nothing.
        if (mode == instrument.value) {
            return
        }
        val tunerMode = this.tunerMode
        // For example, with the tuner in String6, picking Ukulele sends Ukulele together with
        // String4. With the tuner in Auto, only Ukulele is sent.
        if (tunerMode != null && tunerMode != V5TunerMode.Mode.Auto) {
            device?.asyncSetDevInfoFeat(
                V5TunerBassMode(mode),
                V5TunerMode(
                    when (mode) {
                        V5TunerBassMode.Mode.Guitar33,
                        V5TunerBassMode.Mode.Guitar6InLine -> V5TunerMode.Mode.String6

                        V5TunerBassMode.Mode.Bass4String,
                        V5TunerBassMode.Mode.Ukulele -> V5TunerMode.Mode.String4
                    }
                )
            )
        } else {
            device?.asyncSetDevInfoFeat(V5TunerBassMode(mode))
        }
        // The value is set right after the async send, without waiting for the device, so the UI
        // shows the new choice at once.
        instrument.value = mode
    }

}
