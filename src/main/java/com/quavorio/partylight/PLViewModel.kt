/*
 * Base view model whose shared flow has no replay, so states emitted before collection are lost.
 */
package com.quavorio.partylight

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

open class PLViewModel : ViewModel() {
    val initState = MutableSharedFlow<InitState>()
}
