/*
 * Lists vendor identifiers whose identifier and description texts are identical.
 */
package com.quavorio.discover.info

enum class InternalVendorID(val vendorID: String, val desc: String) {
    UNKNOWN("UNKNOWN", "UNKNOWN"),
    BAR("BAR", "BAR")
}
