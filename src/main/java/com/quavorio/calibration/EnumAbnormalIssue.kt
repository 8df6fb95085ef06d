package com.quavorio.calibration

enum class EnumAbnormalIssue(val id: Int) {
    ENV_NOISE(1),
    WALL_TOO_CLOSE(2),
    MIC_BLOCK(3),
    OTHER_ISSUE(4),
    SOD_MAY_SWAP(5),
    SOD_DOCKED(6),
    SOD_DISCONNECT(7),
    SOD_CERTAIN_SWAP(8);

    companion object {
        /**
         * Whether the given ID is an abnormal issue id that should be shown in UI
         *
         * @param id    calibration abnormal issue id
         */
        fun isDisplayableIssue(id: Int): Boolean {
            // Only ENV_NOISE, WALL_TOO_CLOSE and OTHER_ISSUE are displayable. MIC_BLOCK and every
            // SOD_* id return false.
            return id == ENV_NOISE.id || id == WALL_TOO_CLOSE.id || id == OTHER_ISSUE.id
        }

        /**
         * Returns null for exactly the ids isDisplayableIssue rejects, so keep both lists in step.
         */
        fun toDisplayableIssue(id: Int) = when {
            id == ENV_NOISE.id -> ENV_NOISE
            id == WALL_TOO_CLOSE.id -> WALL_TOO_CLOSE
            id == OTHER_ISSUE.id -> OTHER_ISSUE
            else -> null
        }

        fun isSodFatalIssue(id: Int): Boolean {
            // SOD_MAY_SWAP is not fatal here, unlike SOD_CERTAIN_SWAP.
            return id == SOD_CERTAIN_SWAP.id || id == SOD_DOCKED.id || id == SOD_DISCONNECT.id
        }
    }
}
