/*
 * Dialog that is also a lifecycle owner, so observers can be tied to its visibility. Construction
 * moves the registry to resumed, and onStart does so again, which dispatches create, start and
 * resume to observers. onStop only moves it back to started through a pause event.
 */
package com.quavorio

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class LifecycleDialog : Dialog, LifecycleOwner {

    @Suppress("LeakingThis")
    private val mLifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    constructor(context: Context) : super(context) {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override val lifecycle: Lifecycle get() = mLifecycleRegistry

    override fun onStart() {
        super.onStart()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        super.onStop()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

}
