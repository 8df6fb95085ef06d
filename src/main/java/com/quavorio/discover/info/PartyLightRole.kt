/*
 * Enumerates party light roles; only DEFAULT is defined.
 */
package com.quavorio.discover.info

enum class PartyLightRole {
    DEFAULT
}
