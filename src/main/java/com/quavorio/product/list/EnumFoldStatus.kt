/*
 * Two-state fold flag; opposite() toggles between FOLD and UNFOLD.
 */
package com.quavorio.product.list

enum class EnumFoldStatus {
    FOLD,
    UNFOLD,
    ;
    fun opposite() = when (this) {
        FOLD -> UNFOLD
        UNFOLD -> FOLD
    }
}
