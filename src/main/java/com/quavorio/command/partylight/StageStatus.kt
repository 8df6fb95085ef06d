package com.quavorio.command.partylight

/**
 * Stage step sent by ReqStickStage (0xAB) as the value of its first token.
 */
enum class StageStatus(val value: Byte) {
    STAGE_START(0x01),
    STAGE_CANCEL(0x02),
    STAGE_SAVE(0x03),
    STAGE_DEMO(0x04),
    STAGE_QUIT_GROUP(0x05)
}
