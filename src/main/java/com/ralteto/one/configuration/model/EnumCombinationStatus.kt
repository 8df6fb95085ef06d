/*
 * Says whether a combination is available or which product step blocks it.
 */
package com.ralteto.one.configuration.model

enum class EnumCombinationStatus {
    AVAILABLE,
    CONNECT_PRODUCT_TO_WIFI_TO_CONTINUE,
    UPDATE_PRODUCT_SOFTWARE_TO_CONTINUE
}
