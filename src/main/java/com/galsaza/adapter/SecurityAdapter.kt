/*
 * Binds each SecurityItem to a row showing its value text and a selection icon that is shown for
 * every item. Selected items get the activate color and the selected skin drawable. Others get the
 * primary color and the unselected drawable. Both drawables are looked up by name from the skin
 * resources each time a row is bound.
 */
package com.galsaza.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.SecurityItem

class SecurityAdapter(date: MutableList<SecurityItem>) : BaseQuickAdapter<SecurityItem, BaseViewHolder >(R.layout.item_security, date){
    override fun convert(helper: BaseViewHolder, item: SecurityItem) {
        helper.setText(R.id.tv_content,item.value).setVisible(R.id.rb_select,item.isSelected)
        val rbSelect =helper.getView<ImageView>(R.id.rb_select)
        helper.setVisible(R.id.rb_select,true)
        if(item.isSelected){
            helper.setTextColor(R.id.tv_content,WAApplication.me.getColor(R.color.fg_activate))

            rbSelect.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_security_selected"))
        }else{
            helper.setTextColor(R.id.tv_content,WAApplication.me.getColor(R.color.fg_primary))
            //rb_select setImageDrawable
            rbSelect.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_security_unselected"))
        }

    }
}
