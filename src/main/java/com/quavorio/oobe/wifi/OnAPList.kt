/*
 * When a new sorted AP list arrives, clears the selection if its AP was removed.
 */
package com.quavorio.oobe.wifi

import com.quavorio.command.one.bean.APItem

internal infix fun WiFiOOBEViewModelEventsListener.onAPList(sortedAPList: List<APItem>) {
    clearSelectedIfRemoved(sortedAPList)
}
