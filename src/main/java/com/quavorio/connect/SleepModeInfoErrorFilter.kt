package com.quavorio.connect

/**
 * To check if an exception is thrown by the command: ReqSleepModeInfoCommand.
 */
internal val SleepModeInfoErrorFilter =
    { e: Exception -> e.isTargetCommand(-118) }
