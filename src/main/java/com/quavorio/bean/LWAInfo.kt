package com.quavorio.bean

/**
 * The result of a Login With Amazon authorisation, handed to the speaker: the one class of
 * com.quavorio.command.one.bean under this package's name.
 */
typealias LWAInfo = com.quavorio.command.one.bean.LWAInfo

/** [LWAInfo.isEmpty] read as a property, as the callers of this name read it. */
val LWAInfo.isEmpty: Boolean
    get() = isEmpty()
