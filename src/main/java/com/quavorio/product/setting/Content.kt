/*
 * Generic list row bean that takes its item type, layout, optional background and bottom margin
 * from constructor arguments.
 */
package com.quavorio.product.setting

open class Content(
    override val itemType: EnumListItem,
    override val layoutId: Int,
    background: Int?,
    bottomMarginPixel: Int,
) : BaseViewHolderBean() {
    override val backgroundResId: Int? = background
    override val bottomMargin: Int = bottomMarginPixel
}
