/*
 * Lists the voice assistant setup options, each with its analytics name and an expected result
 * value: 2 for the combined option and 1 for either single one.
 */
package com.quavorio

enum class VaOptionItem(val optionName: String, val expectResult: Int) {
    ALEXA_GVA(
        EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value,
        2
    ),
    ALEX(
        EventUtils.Dimension.EnumVaSetupOption.ALEXA.value,
        1
    ),
    GVA(
        EventUtils.Dimension.EnumVaSetupOption.GVA.value,
        1
    );


    companion object {
        /**
         * Needs an exact, case-sensitive name match. Returns null when no option matches.
         */
        fun findItemByOptionName(opName: String): VaOptionItem? {
            for (item in values()) {
                if (item.optionName == opName) {
                    return item
                }
            }
            return null
        }

    }
}
