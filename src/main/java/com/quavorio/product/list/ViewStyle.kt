/*
 * Names the states in which the product list screen can be drawn.
 */
package com.quavorio.product.list

enum class ViewStyle {
    PRODUCTS, GRANT_PERMISSION, TURN_ON_GPS, TURN_ON_BLUETOOTH, DISCOVERING, NO_NETWORK
}
