/*
 * Holds one configuration request: its type, its content text, and a nullable retry flag that
 * defaults to false.
 */
package com.ralteto.one.configuration.impl

internal data class ConfigRequest(val requestType: RequestType, val requestContent: String, val retry: Boolean? = false)
