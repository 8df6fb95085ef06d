/*
 * Pairs a list item type with the ordered items grouped under it.
 */
package com.quavorio.product.setting

data class ProductSettingGroup(val type: EnumListItemType, val items: List<EnumListItem>)
