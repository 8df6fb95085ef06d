package com.quavorio.connect

/**
 * To check if an exception is thrown by the simple EQ request command.
 */
internal val SimpleEQErrorFilter =
    { e: Exception -> e.isTargetCommand(-111) }
