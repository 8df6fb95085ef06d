/*
 * Lists two product kinds, SPEAKER and MIC, with no data.
 */
package com.ralteto.one.configuration.model

enum class ProductType() {
    SPEAKER,
    MIC,
}
