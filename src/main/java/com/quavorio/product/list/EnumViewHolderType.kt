/*
 * Maps each product list view holder type to the layout resource for its item.
 */
package com.quavorio.product.list

import com.quavorio.bar.app.R

enum class EnumViewHolderType(val layoutId: Int) {
    GENERAL(R.layout.layout_item_my_product_general),
    ONE(R.layout.layout_item_my_product_one),
    ONE_HARMANCAST_STEREO(R.layout.layout_item_my_product_one_stereo),
    PARTY_BOX_STEREO(R.layout.layout_item_my_product_partybox_stereo),
    ONE_HARMANCAST_MULTICHANNEL(R.layout.layout_item_my_product_one_multichannel),
    PARTY_LIGHT_GROUP(R.layout.layout_item_my_product_partylight),
    PARTY_BAND(R.layout.layout_item_my_product_partyband),
    ;

    companion object {
        /**
         * 通过原始数值获取对应的 layout id，如果没有找到则返回 null
         */
        fun getLayoutId(target: Int): Int? {
            // The match is on ordinal, so reordering entries changes which raw value maps to which
            // layout. For example, 2 gives the ONE_HARMANCAST_STEREO layout, while 7 or -1 gives
            // null.
            return EnumViewHolderType.values().find { it.ordinal == target }?.layoutId
        }
    }
}
