/*
 * Enumerates results: Success plus seven errors, most naming the primary or secondary side.
 */
package com.quavorio.connect

enum class TwsResult {
    ErrorConnectPrimaryFail,
    ErrorConnectSecondaryFail,
    ErrorGen3PrimaryNotSupport,
    ErrorGen3SecondaryNotSupport,
    ErrorPrimaryTWS,
    ErrorSecondaryTWS,
    ErrorOther,
    Success
}
