/*
 * One selectable looper bar count with its enabled state and click callback, plus a bar-choice
 * list shared by every instance.
 */
package com.quavorio.partyband.looper

data class LooperBars(var value: Int, // 1 - 32
                      var isSelected: Boolean,
                      var isEnable: Boolean,
                      var onClick: ((Int) -> Unit)? = null) {
    companion object {
        var bars: MutableList<Int> = mutableListOf()
            get() {
                // An empty list falls back to the default bar choices
                if (field.isEmpty()) {
                    // The refilled list is stored back, so later reads return this same mutable
                    // list.
                    field = mutableListOf(1, 2, 4, 8, 16, 32)
                }
                return field
            }
    }
}
