/*
 * One sound element: an id, a name string resource and a thumbnail drawable.
 */
package com.quavorio.moment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MomentElement(
    val id: Int,
    @StringRes
    val nameRes: Int,
    @DrawableRes
    val thumbRes: Int,
)
