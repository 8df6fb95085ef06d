/*
 * Enumerates three style constants, whose ordinals follow declaration order from zero.
 */
package com.galsaza.view.component

enum class ButtonStyle {
    UN_NORMAL,
    NORMAL,
    LOADING,
}
