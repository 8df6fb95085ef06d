/*
 * Lists eight clock themes, and each value is one more than its ordinal.
 */
package com.quavorio.product.controls.screendisplay.horizon

/**
 * 屏保样式
 */
enum class ClockTheme(val value:Int) {
    ClockTheme1(1),
    ClockTheme2(2),
    ClockTheme3(3),
    ClockTheme4(4),
    ClockTheme5(5),
    ClockTheme6(6),
    ClockTheme7(7),
    ClockTheme8(8),
}
