/*
 * Runs the given OTA fetch task with the supplied context.
 */
package com.quavorio

import android.content.Context
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask

fun executeDownload(task: PartyBoxDeviceOtaFetchTask, context: Context) {
    task.execute(context)
}
