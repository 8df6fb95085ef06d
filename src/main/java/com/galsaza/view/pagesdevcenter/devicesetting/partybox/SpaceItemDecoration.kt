/*
 * Adds a fixed gap between RecyclerView items along one axis, with no outer gap before the first
 * item or after the last. For each child, getItemOffsets compares its adapter position with the
 * last index from the state and fills in either the top and bottom offsets or the left and right
 * ones. Any direction value other than the two constants leaves the offsets as super set them.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private var spacing: Int,
    private var direction: Int = VERTICAL
) : RecyclerView.ItemDecoration() {

    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // The last index is matched before the 0 and 1 cases, so a single item and the second of
        // two items take the "last" branch. Inner items get spacing on both sides, so neighbours
        // end up 2 × spacing apart: with spacing 8 and three items, each gap is 16.
        val itemCount = state.itemCount - 1
        when (direction) {
            VERTICAL -> {
                when (pos) {
                    itemCount -> { // 最后一个
                        outRect.bottom = 0
                        // pos is 0 here only when the list has one item, which then gets no offset
                        // at all.
                        outRect.top = if (pos == 0) 0 else spacing
                    }
                    1 -> { // 第二个
                        outRect.bottom = spacing
                        outRect.top = spacing
                    }
                    0 -> { // 第一个
                        outRect.top = 0
                        outRect.bottom = spacing
                    }
                    else -> {
                        outRect.bottom = spacing
                        outRect.top = spacing
                    }
                }
            }
            HORIZONTAL -> {
                when (pos) {
                    itemCount -> { // 最后一个
                        outRect.left = if (pos == 0) 0 else spacing
                        outRect.right = 0
                    }
                    1 -> { // 第二个
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                    0 -> { // 第一个
                        outRect.left = 0
                        outRect.right = spacing
                    }
                    else -> {
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                }
            }
        }

    }
}
