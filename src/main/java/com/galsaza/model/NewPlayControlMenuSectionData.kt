package com.galsaza.model

import java.util.ArrayList

/**
 * Section data: a header title and a list of [NewPlayControlMenuItemData].
 */
data class NewPlayControlMenuSectionData(
    val title: String,
    var items: ArrayList<NewPlayControlMenuItemData>
)
