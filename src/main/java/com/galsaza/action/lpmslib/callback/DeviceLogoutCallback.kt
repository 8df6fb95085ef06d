/*
 * Reports how a device logout ended: onSuccess, or onError with a possibly null exception.
 */
package com.galsaza.action.lpmslib.callback

interface DeviceLogoutCallback {
    fun onSuccess()
    fun onError(error: Exception?)
}
