/*
 * Callback contract with one method for when the network becomes available and one for when it
 * becomes unavailable.
 */
package com.ralteto.one.configuration.impl

interface NetworkObserver {
    fun onAvailable()
    fun onUnavailable()
}
