package com.quavorio.product.setting

/**
 * Open so subclasses can supply all four view-holder fields through the constructor.
 */
open class Content(
    override val itemType: EnumListItem,
    override val layoutId: Int,
    override val backgroundResId: Int?,
    override val bottomMargin: Int,
) : BaseViewHolderBean()
