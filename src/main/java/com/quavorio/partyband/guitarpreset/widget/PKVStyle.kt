/*
 * Four style constants with no fields or behavior of their own.
 */
package com.quavorio.partyband.guitarpreset.widget

enum class PKVStyle {
    Regular,

    BigIcon,

    Time,

    TimeTapping;
}
