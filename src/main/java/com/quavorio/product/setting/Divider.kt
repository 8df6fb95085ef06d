/*
 * Divider row bean with a fixed layout, an optional title string and a 4 dp bottom margin
 * converted to pixels once at construction.
 */
package com.quavorio.product.setting

import com.quavorio.bar.app.R
import com.galsaza.view.custom_view.scrollpicker.util.ScreenUtil

class Divider(val titleStringRes: Int?) : BaseViewHolderBean() {
    override val itemType = EnumListItem.DIVIDER
    override val layoutId = R.layout.item_product_setting_divider
    override var backgroundResId: Int? = null
        private set
    override val bottomMargin = ScreenUtil.dpToPx(4)
}
