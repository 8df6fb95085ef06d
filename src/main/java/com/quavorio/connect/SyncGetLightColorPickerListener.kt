/*
 * Completes a suspended colour-picker read. When onGetColorPicker arrives, it detaches from
 * oneDevice and resumes completer with the converted picker.
 */
package com.quavorio.connect

import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ColorPickerResp
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Unregisters itself and resumes [completer] with the color picker, or null if the response failed.
 */
class SyncGetLightColorPickerListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<ColorPicker?>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<ColorPicker>(tag, device, completer, null) {
    override fun onGetColorPicker(colorPickerResp: ColorPickerResp) {
        oneDevice.unregisterDeviceListener(this)
        // convert2ColorPicker runs only on a successful response. A failed one resumes with null,
        // so callers read null as failure rather than getting a partial picker.
        completer.resume(
            if (colorPickerResp.isSuccess()) colorPickerResp.convert2ColorPicker() else null
        )
    }
}
