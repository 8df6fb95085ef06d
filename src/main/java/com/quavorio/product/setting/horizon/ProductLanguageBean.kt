/*
 * Immutable item holding a language's name, numeric lan code, selection flag and click callback.
 */
package com.quavorio.product.setting.horizon

data class ProductLanguageBean(
    val name: String,
    val lan: Int,
    val selected: Boolean = false,
    val onClick: (ProductLanguageBean) -> Unit
)
