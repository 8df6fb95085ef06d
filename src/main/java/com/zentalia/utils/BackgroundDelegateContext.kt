/*
 * Supplies a Context lazily, read from the delegate's owner on each call.
 */
package com.zentalia.utils

import android.content.Context

internal class BackgroundDelegateContext(private val delegate: BackgroundDelegate) : () -> Context {
    override fun invoke(): Context = BackgroundDelegate.getOwner(delegate).context
}
