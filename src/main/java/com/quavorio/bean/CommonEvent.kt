package com.quavorio.bean

/**
 * An app-wide event posted on the EventBus: [name] says what happened, [value] carries a result
 * where the event has one (for example 1 for a successful sign-in).
 */
data class CommonEvent(var value: Int, val name: String) {
    constructor(name: String) : this(0, name)
}
