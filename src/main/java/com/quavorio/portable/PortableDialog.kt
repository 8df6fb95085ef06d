/*
 * Bottom sheet that shows one tip string with an OK button. Subclasses choose the tip through the
 * constructor, can override onOkClick, and can make a cancel button visible with showCancel.
 */
package com.quavorio.portable

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R

/**
 * Tip sheet of the portable dashboard (Playtime Boost info); the subclasses show the other tips.
 */
open class PortableDialog(
    context: Context,
    private val tipRes: Int = R.string.portable_playtime_boost_tips,
) : BottomPopUpDialog(context) {

    /**
     * showCancel looks up its button in the layout set here, so it may only be called after this
     * onCreate has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_portable_tips)
        findViewById<TextView>(R.id.tv_portable_tips).setText(tipRes)
        findViewById<View>(R.id.btn_portable_tips_ok).setOnClickListener { onOkClick() }
    }

    /**
     * By default OK only closes the sheet; an override decides whether to dismiss and what
     * follows.
     */
    protected open fun onOkClick() {
        dismiss()
    }

    /**
     * Each call replaces the cancel button's listener, and the button stays visible from then on.
     */
    protected fun showCancel(onClick: () -> Unit) {
        findViewById<Button>(R.id.btn_portable_tips_cancel).apply {
            visibility = View.VISIBLE
            setOnClickListener { onClick() }
        }
    }
}
