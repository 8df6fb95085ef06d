/*
 * Maps the integer codes 1 to 3 and their display strings to three light elements, and an unknown
 * code or string resolves to All instead of null.
 */
package com.quavorio.command.partybox.gatt.light

enum class EnumLightElement(val element: Int, val desc: String) {
    /**
     * All light on
     */
    All(1, "All light on"),

    /**
     * Core light on
     */
    Core(2, "Core light on"),

    /**
     * Projection light on
     */
    Projection(3, "Projection light on");

    companion object {
        @JvmStatic
        fun getByElement(element: Int): EnumLightElement {
            return EnumLightElement.values().firstOrNull { it.element == element } ?: All
        }

        @JvmStatic
        fun getByDesc(desc: String): EnumLightElement {
            // Only the full description matches: "Core light on" gives Core, but "Core" alone
            // returns All.
            return EnumLightElement.values().firstOrNull { it.desc == desc } ?: All
        }
    }
}
