/*
 * Adapts func to a scope-taking suspend block; the scope is ignored.
 */
package com.quavorio.discover.util

import kotlinx.coroutines.CoroutineScope

internal class RacingDeferred(
    private val func: suspend () -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = func()
}
