package com.quavorio.connect

/**
 * Marks an Int that names the link a request goes over: 1 = BR/EDR, 2 = GATT.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Protocol
