/*
 * Describes one settings list row: type, layout, bottom margin, optional background.
 */
package com.quavorio.product.setting

abstract class BaseViewHolderBean {
    abstract val itemType: EnumListItem
    abstract val layoutId: Int
    abstract val bottomMargin: Int
    abstract val backgroundResId: Int?
}
