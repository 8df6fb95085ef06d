/*
 * Adapts onBlock to a scope-taking suspend block; the scope argument is unused.
 */
package com.quavorio.discover.util

import kotlinx.coroutines.CoroutineScope

internal class TimeoutBlock(
    private val onBlock: suspend () -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = onBlock()
}
