/*
 * Declares three constants, BOTH, ALEXA and GOOGLE_VA, with ordinals 0 to 2.
 */
package com.quavorio.va

enum class EnumVAGuideSelection {
    BOTH, ALEXA, GOOGLE_VA
}
