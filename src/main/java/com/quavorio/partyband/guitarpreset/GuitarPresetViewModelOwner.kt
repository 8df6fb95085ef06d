/*
 * A single object instance of ShareViewModelStoreOwner, the same wherever it is referenced.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.ShareViewModelStoreOwner

data object GuitarPresetViewModelOwner : ShareViewModelStoreOwner()
