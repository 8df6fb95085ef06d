/*
 * One menu list row, with an optional header and optional cell data.
 */
package com.galsaza.model

data class MenuListCellData(
    val headerData: MenuListHeaderCellData?,
    val cellData: NewPlayControlMenuItemData?
)
