/*
 * Failure kinds an OTA run can report alongside its state.
 */
package com.quavorio.smartmic

enum class OtaError {
    TransferFail,

    InstallFail,

    ReconnectFail
}
