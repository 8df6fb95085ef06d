/*
 * Lists the outcome codes handed to LoadObserver.onFailed, SUCCESS among them.
 */
package com.ralteto.one.configuration.observer

enum class FailureCode{
    SUCCESS, UNKNOWN_ERROR, NOT_INITIALIZED, CANT_ACCESS_REMOTE_CONFIG,
    UNAVAILABLE_NETWORK, DOWNLOAD_FAILED, UNZIP_FAILED, TIMEOUT
}
