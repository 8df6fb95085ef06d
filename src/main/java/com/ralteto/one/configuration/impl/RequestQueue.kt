/*
 * Holds a FIFO of config requests shared across threads and wakes one listener on each offer or
 * resume. The lock guards the list, so poll gives each request to one caller even when the
 * launched IO coroutines run the listener at the same time. Requests offered before a listener is
 * registered wait in the queue until resume.
 */
package com.ralteto.one.configuration.impl

import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RequestQueue {
    private var queue: LinkedList<ConfigRequest> = LinkedList()
    private val lock: ReentrantLock = ReentrantLock()
    private var listener: (() -> Unit)? = null

    fun offer(configRequest: ConfigRequest) {
        lock.withLock {
            queue.offer(configRequest)
        }
        CoroutineScope(Dispatchers.IO).launch {
            listener?.invoke()
        }
    }

    fun poll(): ConfigRequest? {
        return lock.withLock {
            queue.poll()
        }
    }

    fun resume() {
        CoroutineScope(Dispatchers.IO).launch {
            listener?.invoke()
        }
    }

    fun registerListener(listener: () -> Unit) {
        this.listener = listener
    }
}
