/*
 * Background worker that makes sure a device, passed in as JSON, carries the customer id kept in
 * this app's preferences. doWork decodes the DeviceItem and skips it if its uuid is already in
 * WAApplication.customerIDDevices. Otherwise it asks the device, by its IP, for its current
 * customer id. An error code of "1" or an account type of "default" makes it send the stored id.
 * Any other reply just records the device. The send path records the device only when the device
 * answers with error code "0".
 */
package com.quavorio.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem

class CustomerIdWorkManager(
    val appContext: Context,
    workerParams: WorkerParameters,
) :
    Worker(appContext, workerParams) {

    private lateinit var notificationManager: NotificationManager

    /**
     * Returns success whether the input is missing or decoding throws, so WorkManager does not
     * retry this work. Failures show up only as a device left out of the shared uuid set.
     */
    override fun doWork(): ListenableWorker.Result {
        val jsonString = inputData.getString(KEY_DATA_ARG)

        jsonString?.let {
            try {
                val device: DeviceItem? = Gson().fromJson(jsonString, DeviceItem::class.java)
                handleGetCustomerID(device)
            } catch (_: Exception) {
            }
        }
        return ListenableWorker.Result.success()
    }

    private fun createForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(1001, createNotification());
    }

    private fun createNotificationChannel(): NotificationChannel {
        val NOTIFICATION_CHANNEL_ID = "channelId"
        val notificationChannel: NotificationChannel =
            NotificationChannel(NOTIFICATION_CHANNEL_ID, "ChannelName",
                NotificationManager.IMPORTANCE_LOW
            )
        notificationManager.createNotificationChannel(notificationChannel)
        return notificationChannel
    }

    private fun createNotification(): Notification {
        WorkManager.getInstance(appContext).createCancelPendingIntent(getId());
        var notification: Notification.Builder
        notification = Notification.Builder(appContext, "channelId").setContentTitle("App")
            .setOngoing(true)
        notification.setChannelId(createNotificationChannel().getId())
        return notification.build()
    }

    private fun handleGetCustomerID(item: DeviceItem?) {
        item?.let {
            // The uuid set serves as the record of devices already handled, so a device already in
            // it is not queried again.
            if (!WAApplication.customerIDDevices.contains(item.uuid)) {
                DeviceCustomerSettingAction.makeDeviceGetCustomerID(item.IP, object : DeviceSettingActionCallback {
                    override fun onSuccess(content: String?) {
                        LogsUtil.i("Device-Setting", "getCustomerId:Success:$content")
                        content?.let {
                            processCustomerIdResponse(item, content)
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        LogsUtil.i("Device-Setting", "getCustomerId:onFailure:${e?.printStackTrace()}")
                    }
                })
            }
        }
    }

    private fun processCustomerIdResponse(item: DeviceItem?, jsonString: String) {
        item?.let {
            // A reply that is not valid JSON is swallowed here, which ends the chain for this
            // device without recording it.
            try {
                val response = Gson().fromJson(jsonString, CommandResponse::class.java)

                response?.let {

                    // For example, {"error_code":"1"} or {"result":{"acc_type":"default"}} leads
                    // to sending the stored id. {"error_code":"0","result":{"customer_id":"abc"}}
                    // falls to the last branch and records the device.
                    if (response.errorCode == "1") {
                        callSetCustomerId(item, getCustomerID())
                    } else if (response.result?.accType != null && response.result.accType == "default") {
                        callSetCustomerId(item, getCustomerID())
                    } else {
                        updateCustomerIDs(item, response.result?.customerId)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun callSetCustomerId(item: DeviceItem?, customerId: String) {
        item?.let {
            LogsUtil.i("Device-Setting", "call SetCustomerId: ${it.devStatus.mac}, customerId: $customerId")
            DeviceCustomerSettingAction.makeDeviceSendCustomerID(it.IP,
                customerId,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(content: String?) {
                        LogsUtil.i("Device-Setting", "setCustomerId:Success:$content")

                        content?.let {
                            try {
                                val response = Gson().fromJson(content, CommandResponse::class.java)

                                // Only "0" counts as accepted. Any other code, or an unparsable
                                // reply, leaves the device unrecorded, so a later run queries it
                                // again.
                                if (response.errorCode == "0") {
                                    updateCustomerIDs(item, customerId)
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        LogsUtil.i("Device-Setting", "setCustomerId:onFailure:${e?.printStackTrace()}")
                    }
                }
            )
        }
    }

    /**
     * Reads from the preferences file named after the package plus "_preferences". A missing key
     * or null value falls back to an empty string, which is then sent unchanged.
     */
    private fun getCustomerID(): String {
        val sh = appContext.getSharedPreferences(
            appContext.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        return sh.getString("KEY_CUSTOMER_ID", "") ?: ""
    }

    /**
     * Marks the device as done by its uuid. customerId is only logged, not stored.
     */
    private fun updateCustomerIDs(device: DeviceItem, customerId: String?) {
        WAApplication.customerIDDevices.add(device.uuid)
        LogsUtil.i("Device-Setting", "Device MAC Address: ${device.devStatus.mac}, customerId: $customerId")
    }

    companion object {
        /**
         * Input data key under which the caller supplies the DeviceItem JSON.
         */
        const val KEY_DATA_ARG = "data"
    }
}
