package com.quavorio.connect

/**
 * To check if an exception is thrown by the command: ReqLightInfoCommand.
 */
internal val StudioLightInfoErrorFilter =
    { e: Exception -> e.isTargetCommand(49) }
