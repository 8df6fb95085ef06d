/*
 * Binds VoiceLanguage entries into rows of one layout through BaseQuickAdapter, which calls
 * convert for each row it shows. Each row shows the language and its countries. The select icon is
 * always shown, and it switches between a selected and an unselected skin drawable with the
 * highlight or normal tint from GlobalUIConfig. The incoming list is copied into a new mutable
 * list, so later changes to the caller's list do not reach the adapter.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavorio.bar.app.R
import com.quavorio.bean.VoiceLanguage
import com.zalsabex.SkinResourcesUtils

import config.GlobalUIConfig

class AlexaSettingLanguageAdapter(
    context: Context,
    date: List<VoiceLanguage>
) :
    BaseQuickAdapter<VoiceLanguage, BaseViewHolder>(
        R.layout.recycler_item_voice_language,
        date.toMutableList()
    ) {

    private var mContext: Context = context
    override fun convert(holder: BaseViewHolder, item: VoiceLanguage) {
        holder.setText(R.id.tv_sub_content, item.countries)
        holder.setText(R.id.tv_content, item.language).setVisible(R.id.rb_select, item.isSelected)
        holder.getView<ImageView>(R.id.rb_select).run {
            // This overrides the visibility set just above, so the icon stays visible in both
            // states and only the drawable and tint mark the selection.
            holder.setVisible(R.id.rb_select, true)
            if (item.isSelected) {

                setImageDrawable(
                    SkinResourcesUtils.getDrawable(
                        "shape_security_selected"
                    )
                )
                // The same color is passed for both states, so the tint doesn't change between
                // pressed and normal.
                imageTintList = SkinResourcesUtils.getBtnSelectColorStateList(
                    GlobalUIConfig.color_hight,
                    GlobalUIConfig.color_hight
                )
            } else {
                setImageDrawable(
                    SkinResourcesUtils.getDrawable(
                        "shape_security_unselected"
                    )
                )
                imageTintList = SkinResourcesUtils.getBtnSelectColorStateList(
                    GlobalUIConfig.color_info_normal,
                    GlobalUIConfig.color_info_normal
                )
            }
        }

    }
}
