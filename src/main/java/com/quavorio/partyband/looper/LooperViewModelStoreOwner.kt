/*
 * One shared ShareViewModelStoreOwner instance for this looper package.
 */
package com.quavorio.partyband.looper

import com.quavorio.ShareViewModelStoreOwner

object LooperViewModelStoreOwner : ShareViewModelStoreOwner()
