/*
 * Turns an operation result into one setUiState call with a string code, a message and a null
 * third argument.
 */
package com.quavorio.webview.models

import com.quavorio.command.partybox.gatt.auracastassistant.EnumOperationResult

internal inline fun notifyConnectionResult(result: EnumOperationResult, setUiState: (String, String, Any?) -> Unit) {
    // Codes run from "0" for Success through "1" and "2" to "3" for Timeout, one per listed
    // result.
    when (result) {
        EnumOperationResult.Success -> {
            setUiState.invoke("0", "success", null)
        }

        EnumOperationResult.UnknownError -> {
            setUiState.invoke("1", "unknown error", null)
        }

        EnumOperationResult.WrongAccessCode -> {
            setUiState.invoke("2", "wrong access code", null)
        }

        EnumOperationResult.Timeout -> {
            setUiState.invoke("3", "connect timeout", null)
        }
    }
}
