/*
 * Sealed root of the EQ types, so every subclass must supply a category, a UUID string and a
 * display name.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumEQCategory

sealed class EQBean{
    abstract val eqCategory: EnumEQCategory
    abstract val eqUUID: String
    abstract val displayName: String
}
