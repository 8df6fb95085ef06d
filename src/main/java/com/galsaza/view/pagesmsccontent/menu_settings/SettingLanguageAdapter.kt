package com.galsaza.view.pagesmsccontent.menu_settings

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavorio.bar.app.R
import com.galsaza.action.lan.LocaleLan

/**
 * Each row shows the display name LocaleLan gives for item.value; rb_select is visible only
 * when item.isSelected is true.
 */
class SettingLanguageAdapter(date: MutableList<SettingLanItem>) :
    BaseQuickAdapter<SettingLanItem, BaseViewHolder>(R.layout.layout_item_setting_language, date) {
    override fun convert(holder: BaseViewHolder, item: SettingLanItem) {
        holder.setText(R.id.tv_content, LocaleLan.getDisplayLan(item.value))
        holder.setVisible(
            R.id.rb_select,
            item.isSelected
        )
    }
}
