/*
 * Receives a configuration load's progress values, its success, or a FailureCode.
 */
package com.ralteto.one.configuration.observer

interface LoadObserver {
    fun onSucceed()
    fun onFailed(code: FailureCode)
    fun onProgress(progress: Float)
}
