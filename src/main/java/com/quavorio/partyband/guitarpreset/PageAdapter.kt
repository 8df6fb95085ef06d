/*
 * Gives the ViewPager2 one preset page fragment per item in the model's simple preset list. Each
 * list goes through a differ. Count, creation and ids all read the differ's current list.
 */
package com.quavorio.partyband.guitarpreset

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.partylight.util.generateSimpleDiffer

class PageAdapter(
    val activity: GuitarPresetActivity,
    val vp: ViewPager2,
) : FragmentStateAdapter(activity) {

    private val differ = generateSimpleDiffer<UiPresetSimpleItem>()

    init {
        activity.vm.uiPresetSimpleList.observe(activity) { differ.submitList(it) }
    }

    override fun getItemCount() = differ.currentList.size

    override fun createFragment(position: Int): GuitarPresetPageFragment = GuitarPresetPageFragment.newInstance(differ.currentList[position].presetId)

    /**
     * Using preset ids as item ids lets FragmentStateAdapter match existing pages to presets
     * across list changes.
     */
    override fun getItemId(position: Int) = differ.currentList[position].presetId.toLong()

    override fun containsItem(itemId: Long) = differ.currentList.any { it.presetId.toLong() == itemId }
}
