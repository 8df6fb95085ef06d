/*
 * Holds the 16-bit command ids a V5Package carries, grouped by high byte: 0x00 device info and
 * notifications, 0x01 OTA, 0x02 analytics.
 */
package com.quavorio.v5protocol

object V5CommandID{
    const val GET_DEVICE_INFO: Short = 0x0001
    const val SET_DEVICE_INFO: Short = 0x0002
    const val NOTIFY_FROM_DEVICE: Short = 0x0003
    const val NOTIFY_TO_DEVICE: Short = 0x0004

    const val START_OTA: Short = 0x0101
    const val SEND_OTA_DATA: Short = 0x0102
    const val STOP_OTA: Short = 0x0103
    const val OTA_NOTIFICATION: Short = 0x0104

    const val GET_DEVICE_ANALYTICS_DATA: Short = 0x0201
    const val CLEAN_DEVICE_ANALYTICS_DATA: Short = 0x02FF
}
