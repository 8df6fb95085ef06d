package com.quavorio

import java.util.LinkedList

class EvictingQueue<T>(val capacity: Int) : LinkedList<T>() {

    // Drops the oldest elements so the queue never grows past a positive capacity
    override fun offer(e: T): Boolean {
        // Capacity zero or below never evicts. For example, with capacity 3 and size 3, one
        // element is popped first.
        while (capacity in 1..size) {
            pop()
        }
        return super.offer(e)
    }
}
