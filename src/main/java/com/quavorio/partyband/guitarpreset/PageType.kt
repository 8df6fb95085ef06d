/*
 * Selects whether the duplicate-or-save page duplicates or saves a preset.
 */
package com.quavorio.partyband.guitarpreset

enum class PageType {
    Duplicate, Save
}
