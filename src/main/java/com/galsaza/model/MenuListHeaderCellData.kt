/*
 * Holds the nullable title shown in a menu list header cell.
 */
package com.galsaza.model

data class MenuListHeaderCellData(
    val title: String?,
)
