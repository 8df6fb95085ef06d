/*
 * Enqueues one background WorkManager job for each device whose uuid is not in the given set,
 * passing the device as JSON under the "data" input key.
 */
package com.galsaza.view.analytics

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.gson.Gson
import com.quavorio.service.CustomerIdWorkManager
import com.galsaza.model.DeviceItem

class AnalyticsProcessor(val context: Context, var deviceList: List<DeviceItem>) {
    /**
     * The set is only read, never updated, so two listed devices sharing an unrecorded uuid each
     * get a job.
     */
    fun start(customerIDDevices: HashSet<String>) {
        if (deviceList.isNotEmpty()) {
            for (i in deviceList) {
                if (!customerIDDevices.contains(i.uuid))
                {  // 没有记录的，执行
                    val deviceJson = Gson().toJson(i)
                    val data: Data = Data.Builder().putString("data", deviceJson).build()
                    val refreshWork: WorkRequest = OneTimeWorkRequest.Builder(CustomerIdWorkManager::class.java).setInputData(data).build()
                    // This is plain enqueue rather than unique work, so calling start again
                    // enqueues the same devices again.
                    WorkManager.getInstance(context).enqueue(refreshWork)
                }
            }
        }
    }
}
