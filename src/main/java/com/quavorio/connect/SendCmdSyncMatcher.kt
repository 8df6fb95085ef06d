package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand

/**
 * 默认 matcher：只认与 [command] 命令 id 对应的异常。
 */
internal class SendCmdSyncMatcher(private val command: GeneralGattCommand) : (Exception) -> Boolean {
    /**
     * Matches write failures and timeouts whose sent command id equals this command's.
     */
    override fun invoke(e: Exception): Boolean = e.isTargetCommand(command.commandID)
}
