/*
 * Two scan states; SPPScanner polls only while the state is SCANNING.
 */
package com.quavorio.discover

enum class ScanState {
    IDLE, SCANNING
}
