package com.galsaza.model

import android.graphics.drawable.Drawable

/**
 * Item data for a play-control menu entry.
 */
data class NewPlayControlMenuItemData(
    val title: String,
    val subTitle: String,
    val icon: Drawable?,
)
