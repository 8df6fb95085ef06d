/*
 * Hands out one lazily created ViewModelStore that can be shared until clear() is called.
 */
package com.quavorio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ShareViewModelStoreOwner : ViewModelStoreOwner {
    private var store: ViewModelStore? = null
    override val viewModelStore: ViewModelStore
        get() {
        if (store == null) store = ViewModelStore()
        return store!!
    }

    /**
     * Clears the held ViewModels. The next access creates a fresh store.
     */
    fun clear() {
        store?.clear()
        store = null
    }
}
