/*
 * Refreshes the view style and records that the first run is over.
 */
package com.quavorio.product.list

import com.galsaza.action.AppFirstTimeSessions

fun MyProductsFragment.applyFirstRunStyle() {
    updateViewStyle()
    AppFirstTimeSessions.saveAppRunFirstStatus(false)
}
