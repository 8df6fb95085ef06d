/*
 * Holds the state of one voice-assistant setup flow. It covers the entry point, landing and cancel
 * flags, the chosen option, one result entry per assistant, and start, end and duration seconds
 * for GVA and Alexa. newSetup adds entries and setupResult marks them. isFlowFinish compares the
 * entry count with the option's expected count, and getFinalResult turns the summed entry values
 * into a result name. clear resets the model so the next flow can use it.
 */
package com.quavorio

import android.text.TextUtils

import com.galsaza.action.log.print_log.LogsUtil

class CoulsonSetupModel {
    var coulsonEntry: String? = null

    var coulsonSeq: String? = null

    var option: VaOptionItem? = null
    /**
     * The flag fields hold the FALSE value string until a caller sets them, and clear resets them
     * to it.
     */
    var landOnService: String? = EventUtils.Dimension.EnumVAResult.FALSE.value
    var landOnServiceVa: String? = EventUtils.Dimension.EnumVAResult.FALSE.value
    var alexaCancel: String? = EventUtils.Dimension.EnumVAResult.FALSE.value
    var gvaCancel: String? = EventUtils.Dimension.EnumVAResult.FALSE.value
    var resultList: MutableList<VaResultItem>? = ArrayList()

    var gvaSetupStart: Long = DEFAULT_VA_SETUP_TIME
    var gvaSetupEnd: Long = DEFAULT_VA_SETUP_TIME
    var gvaSetupDuration: Long = DEFAULT_VA_SETUP_TIME

    var alexaSetupStart: Long = DEFAULT_VA_SETUP_TIME
    var alexaSetupEnd: Long = DEFAULT_VA_SETUP_TIME
    var alexaSetupDuration: Long = DEFAULT_VA_SETUP_TIME

    /**
     * Matches names without regard to case. A name seen again only sets isNewSetup again, so the
     * list holds at most one entry per name.
     */
    fun newSetup(name: String) {
        var findItem = findVaResultItem(name)
        if (findItem == null) {
            findItem = VaResultItem().apply {
                vaName = name
                isNewSetup = true
            }
            resultList!!.add(findItem)
        } else {
            findItem.isNewSetup = true
        }
    }

    /**
     * Updates only an entry that newSetup already created; if there is none, the result is logged
     * and dropped.
     */
    fun setupResult(name: String, isSuccess: Boolean) {
        val findItem = findVaResultItem(name)
        if (findItem != null) {
            findItem.isSuccess = isSuccess
        } else {
            LogsUtil.i("logEvent - EventName : setupResult findItem is null resultList = $resultList")
        }
    }

    private fun findVaResultItem(name: String): VaResultItem? {
        for (item in resultList!!) {
            if (name.equals(item.vaName, true)) {
                return item
            }
        }
        return null
    }

    fun clear() {
        // Sets the entry to an empty string, so isDataValid returns false until
        // recordCoulsonEntryValue runs again; coulsonSeq is not reset.
        coulsonEntry = ""
        landOnService = EventUtils.Dimension.EnumVAResult.FALSE.value
        landOnServiceVa = EventUtils.Dimension.EnumVAResult.FALSE.value
        alexaCancel = EventUtils.Dimension.EnumVAResult.FALSE.value
        gvaCancel = EventUtils.Dimension.EnumVAResult.FALSE.value
        option = null

        resultList?.clear()

        gvaSetupStart = DEFAULT_VA_SETUP_TIME
        gvaSetupEnd = DEFAULT_VA_SETUP_TIME
        gvaSetupDuration = DEFAULT_VA_SETUP_TIME

        alexaSetupStart = DEFAULT_VA_SETUP_TIME
        alexaSetupEnd = DEFAULT_VA_SETUP_TIME
        alexaSetupDuration = DEFAULT_VA_SETUP_TIME
    }

    /**
     * Only an empty entry blocks reporting; a missing option or an empty result list is logged but
     * still returns true.
     */
    fun isDataValid(): Boolean {
        if (TextUtils.isEmpty(coulsonEntry)) {
            LogsUtil.i("logEvent - EventName : coulsonEntry is blank, not submit ")
            return false
        }

        if (option == null) {
            LogsUtil.i("logEvent - EventName : option is blank, submit ")
        }

        if (resultList == null || resultList!!.isEmpty()) {
            LogsUtil.i("logEvent - EventName : resultList is blank, submit")
        }
        return true
    }

    fun isFlowFinish(): Boolean {
        if (option == null) {
            LogsUtil.i("logEvent - EventName : isFlowFinish option is blank")
            return false
        }
        if (resultList == null) {
            LogsUtil.i("logEvent - EventName : isFlowFinish resultList is blank")
            return false
        }

        var list = resultList?.map {
            return@map it.vaName
        }

        LogsUtil.i("logEvent - EventName : isFlowFinish list $list , option.getOptionName() ${option!!.optionName}")

        // Example: an option with expectResult 2 and one entry so far returns false; after the
        // second newSetup it returns true.
        if (option?.expectResult != resultList?.size) {
            LogsUtil.i("logEvent - EventName : isFlowFinish not equal ${option?.expectResult} , ${resultList?.size}")
            return false
        }
        return true
    }

    /**
     * Adds up every entry's value, counting null as 0, and looks the sum up in VAResulType.
     * Example: values 1 and 2 look up 3; an empty list looks up 0; a sum with no match gives an
     * empty string.
     */
    fun getFinalResult(): String {
        var value = 0
        if (resultList != null && !resultList!!.isEmpty()) {
            value = resultList!!.sumOf {
                it.value ?: 0
            }
        }
        return VAResulType.getItemByValue(value)?.resultName ?: ""
    }

    /**
     * True only after both a start and an end were stamped and the end lies after the start; a
     * zero duration fails.
     */
    fun isAlexaTimeValid(): Boolean {
        return alexaSetupStart > DEFAULT_VA_SETUP_TIME && alexaSetupEnd > DEFAULT_VA_SETUP_TIME
                && alexaSetupDuration > DEFAULT_VA_SETUP_TIME
    }

    fun isGvaTimeValid(): Boolean {
        return gvaSetupStart > DEFAULT_VA_SETUP_TIME && gvaSetupEnd > DEFAULT_VA_SETUP_TIME
                && gvaSetupDuration > DEFAULT_VA_SETUP_TIME
    }

    companion object {
        var DEFAULT_VA_SETUP_TIME: Long = 0
    }

}
