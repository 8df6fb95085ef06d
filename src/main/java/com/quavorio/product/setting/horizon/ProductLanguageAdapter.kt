/*
 * Displays language rows in a RecyclerView through ListAdapter, which diffs each submitted list.
 * Rows are matched by their lan value and are redrawn only when the bean's equals reports a
 * change. Each row's look and click come from the bean alone.
 */
package com.quavorio.product.setting.horizon

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemProductLanguageBinding

class ProductLanguageAdapter:ListAdapter<ProductLanguageBean,ProductLanguageAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object{
        const val TAG = "MicSensitivityDbAdapter"
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductLanguageBean>() {
            // The same lan means the same row, so a changed selected flag counts as a content
            // change rather than a removal and insert.
            override fun areItemsTheSame(oldItem: ProductLanguageBean, newItem: ProductLanguageBean): Boolean {
                return oldItem.lan == newItem.lan
            }

            override fun areContentsTheSame(oldItem: ProductLanguageBean, newItem: ProductLanguageBean): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    inner class ViewHolder(parent:ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_language,parent,false)){

        private val binding = ItemProductLanguageBinding.bind(itemView)

        /**
         * Selected rows get the activate color, bold text and the selected icon; unselected ones
         * get the primary color, normal style and the unselected icon. Colors are read through the
         * application context from Utils.getApp().
         */
        fun bindTo(model:ProductLanguageBean){
            binding.tvContent.text = model.name
            binding.tvContent.setTextColor(
                if (model.selected) {
                    Utils.getApp().getColor(R.color.fg_activate)
                } else {
                    Utils.getApp().getColor(R.color.fg_primary)
                }
            )
            binding.tvContent.setTypeface(binding.tvContent.typeface,if (model.selected) Typeface.BOLD else Typeface.NORMAL)
            binding.rbSelect.setImageResource(
                if (model.selected){
                    R.drawable.svg_icon_security_selected
                }else{
                    R.drawable.svg_icon_security_unselected
                })
            // The listener is set again on every bind, so a recycled view always calls back with
            // its current bean.
            binding.root.setOnClickListener {
                model.onClick.invoke(model)
            }
        }
    }
}
