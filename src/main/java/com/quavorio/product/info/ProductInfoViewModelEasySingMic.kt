/*
 * Forwards general mic info to the view model's easy-sing mic OTA update.
 */
package com.quavorio.product.info

import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo

fun ProductInfoViewModel.applyEasySingMicInfo(info: GeneralMicInfo) {
    updateEasySingMicOtaInfo(info)
}
