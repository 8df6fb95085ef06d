package com.quavorio.partyband.looper

/** How the value after the cursor is shown. */
internal enum class ValueAfterCursor {
    Normal,

    Hide,

    Disable,
}
