/*
 * Suspends until the deferred portable EQ info completes, then returns it.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import kotlinx.coroutines.Deferred

suspend fun Deferred<V5EqInfoPortableWrap>.awaitDevInfoEqPortableWrap() = await()
