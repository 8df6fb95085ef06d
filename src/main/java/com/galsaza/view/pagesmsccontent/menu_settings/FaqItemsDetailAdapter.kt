/*
 * Binds each FAQ detail entry to a data-binding row, giving every row both the owning fragment and
 * its own ContentSettingItem. The base adapter receives an IntArray sized from currList, so the
 * row count follows the list length at construction.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import com.quavorio.BaseItemAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutItemContentFaqDetailBinding

class FaqItemsDetailAdapter(val fragment: FragSettingFAQDetail, val currList: List<ContentSettingItem> = emptyList()) :
    BaseItemAdapter<LayoutItemContentFaqDetailBinding>(IntArray(currList.size)) {
    override fun getLayoutId() = R.layout.layout_item_content_faq_detail
    override fun bind(binding: LayoutItemContentFaqDetailBinding, position: Int) {
        binding.fragment = fragment
        // position indexes currList directly and must stay below its size.
        binding.faqItem = currList[position]
    }
}
