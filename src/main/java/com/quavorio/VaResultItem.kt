/*
 * Holds one assistant's setup outcome and turns it into a VAResulType code.
 */
package com.quavorio

class VaResultItem {
    var vaName: String? = null
    var isNewSetup = false
    var isSuccess = false

    constructor()

    /**
     * Failure gives 0. Success gives 1 when vaName equals the Alexa option name, ignoring case,
     * and 2 otherwise, including a null name. The code 3 is never produced.
     */
    val value: Int
        get() = if (!isSuccess) VAResulType.SUCCESS_NONE.value else if (EventUtils.Dimension.EnumVaSetupOption.ALEXA.value.equals(
                vaName,
                ignoreCase = true
            )
        ) VAResulType.SUCCESS_ALEXA.value else VAResulType.SUCCESS_GVA.value

    override fun toString(): String {
        return "VaResultItem{" +
                "vaName='" + vaName + '\'' +
                ", isNewSetup=" + isNewSetup +
                ", isSuccess=" + isSuccess +
                '}'
    }
}
