/*
 * Declares exactly two constants, ONE then TWO, with ordinals 0 and 1.
 */
package com.quavorio.va

enum class EnumVAGuidePager {
    ONE, TWO
}
