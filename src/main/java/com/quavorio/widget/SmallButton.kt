package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The small button of the component set, under the name some layouts use.
 */
class SmallButton : ComponentSmallButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
