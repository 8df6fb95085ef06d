package com.quavorio.partyband.guitarpreset.widget

import android.util.Size

/**
 * 视图尺寸 游标的尺寸和间距 控件内容尺寸 边框尺寸
 */
internal data class Decoration(
        val viewSize: Size,
        val cursorSize: Size,
        val cursorMargin: Int,
        // 内容文字大小
        val contentTextSize: Int,
        val borderWidth: Int,
)
