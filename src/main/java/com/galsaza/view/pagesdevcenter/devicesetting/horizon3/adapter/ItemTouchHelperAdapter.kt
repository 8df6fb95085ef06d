/*
 * Callbacks for moving an item between two positions and for removing an item at one position.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter

interface ItemTouchHelperAdapter {
    /**
     * item 位置交换
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /**
     * item 删除
     */
    fun onItemRemove(position: Int)
}
