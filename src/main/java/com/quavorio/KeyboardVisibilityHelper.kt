/*
 * Watches the root view's layout passes and reports keyboard state to the listener until detach is
 * called.
 */
package com.quavorio

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * A helper class to detect keyboard open or close
 */
class KeyboardVisibilityHelper(private val rootView: View, private val listener: IKeyboardVisibilityListener) {

    private val rect: Rect = Rect()

    private val rootViewLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        rootView.getWindowVisibleDisplayFrame(rect)
        // A root 2000 tall with a visible bottom at 1200 gives 800, above the 300 threshold, so
        // the keyboard counts as open; a bottom at 1950 gives 50, so closed. This runs on every
        // layout pass, even when nothing changed.
        val heightDiff = rootView.height - rect.bottom
        val isKeyboardOpen = heightDiff > rootView.height * 0.15
        listener.onChanged(isKeyboardOpen, heightDiff)
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(rootViewLayoutListener)
    }

    fun detach() = rootView.viewTreeObserver.removeOnGlobalLayoutListener(rootViewLayoutListener)
}
