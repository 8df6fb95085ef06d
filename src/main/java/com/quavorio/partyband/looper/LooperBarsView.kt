/*
 * A frame view around a RecyclerView of looper bar choices. The first setData call picks a layout
 * manager and adapter from the list size, and every call refreshes the list. removeLayoutManager
 * clears the manager and its decorations, so the next setData builds them again.
 */
package com.quavorio.partyband.looper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.bar.app.databinding.LayoutLooperBarsBinding
import com.quavorio.dp
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.SpaceItemDecoration

class LooperBarsView : FrameLayout {

    /**
     * setData needs binding, which each constructor sets up through initView.
     */
    constructor(context: Context): super(context) {
        initView()
    }
    constructor(context: Context , attributeSet: AttributeSet?): super(context, attributeSet) {
        initView()
    }

    private lateinit var binding: LayoutLooperBarsBinding

    private fun initView() {
        binding = LayoutLooperBarsBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // With no item animator, differ updates redraw cells without change animations.
        binding.rvList.itemAnimator = null
    }

    fun setData(list: List<LooperBars>) {
        if (binding.rvList.layoutManager == null) {
            // Up to six items share one row with a column each. Seven or more scroll horizontally
            // with spacing.
            if (list.size <= 6) {
                binding.rvList.layoutManager = GridLayoutManager(context, list.size)
            } else {
                binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rvList.addItemDecoration(SpaceItemDecoration(10.dp(), 2))
            }
            binding.rvList.adapter = LooperBarsAdapter(context, binding.rvList)
        }
        (binding.rvList.adapter as? LooperBarsAdapter)?.refresh(list)
    }

    fun removeLayoutManager() {
        binding.rvList.layoutManager = null
        // Decorations are removed from the front until none remain, so a rebuilt horizontal layout
        // adds its spacing only once.
        while (binding.rvList.itemDecorationCount > 0) {
            binding.rvList.removeItemDecorationAt(0)
        }
    }
}
