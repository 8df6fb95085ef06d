/*
 * Collects the steps of one voice-assistant setup flow into a single shared CoulsonSetupModel and
 * decides when that flow's result is reported. recordCoulsonEntryValue must come first: it creates
 * the model, and every other record call changes nothing in the model until one exists.
 * recordNewSetup starts a per-assistant timer and result entry, while recordVaSetupResultValue or
 * a cancel call stops it. Reporting runs when the model says the flow is finished, or when a
 * cancel value equals the TRUE value. Repeats of the same final result within TIME_THRESHOLD
 * milliseconds are suppressed through reportTimeMap.
 */
package com.quavorio

import com.blankj.utilcode.util.StringUtils
import com.quavorio.log.Logger

import java.util.HashMap

class CoulsonManager {

    companion object {
        private val instance = CoulsonManager()

        const val TAG = "CoulsonManager"

        fun getInstance(): CoulsonManager {
            return instance
        }

        /**
         * Milliseconds, because isDuplicateReport compares it against differences of
         * System.currentTimeMillis().
         */
        const val TIME_THRESHOLD = 5 * 1000
    }

    private var diActionEntry: String? = null
    private var coulsonSetupItem: CoulsonSetupModel? = null

    /**
     * Maps a final-result name to the millisecond time it was last passed to isDuplicateReport;
     * entries are never removed.
     */
    private var reportTimeMap = HashMap<String, Long>()

    fun recordCoulsonEntryValue(coulsonEntryValue: String?) {
        Logger.i(TAG, "logEvent - EventName : recordCoulsonEntryValue $coulsonEntryValue ")
        diActionEntry = coulsonEntryValue

        // Replaces any earlier model, so data from an unfinished earlier flow is dropped.
        coulsonSetupItem = CoulsonSetupModel().apply {
            coulsonEntry = coulsonEntryValue
        }
    }

    fun recordLandOnServiceValue(landOnServiceValue: String?) {
        Logger.i(TAG, "logEvent - EventName : recordLandOnServiceValue $landOnServiceValue ")

        coulsonSetupItem?.apply {
            landOnService = landOnServiceValue
        }
    }

    fun recordLandOnServiceVaValue(landOnServiceVaValue: String?) {
        Logger.i(TAG, "logEvent - EventName : recordLandOnServiceVaValue $landOnServiceVaValue ")

        coulsonSetupItem?.apply {
            landOnServiceVa = landOnServiceVaValue
        }
    }

    fun recordAlexaCancelValue(alexaCancelValue: String?) {
        Logger.i(TAG, "logEvent - EventName : recordAlexaCancelValue $alexaCancelValue ")

        coulsonSetupItem?.apply {
            alexaCancel = alexaCancelValue
        }

        // Ends the Alexa timer whether or not the value means cancelled, so a later success result
        // restamps the end time.
        initVaTime(EventUtils.Dimension.EnumVaSetupOption.ALEXA.value, false)

        if (StringUtils.equals(EventUtils.Dimension.EnumVAResult.TRUE.value, alexaCancelValue)) {
            reportCoulsonSetupData()
        }
    }

    fun recordGvaCancelValue(gvaCancelValue: String?) {
        Logger.i(TAG, "logEvent - EventName : recordGvaCancelValue $gvaCancelValue ")

        coulsonSetupItem?.apply {
            gvaCancel = gvaCancelValue
        }

        initVaTime(EventUtils.Dimension.EnumVaSetupOption.GVA.value, false)

        if (StringUtils.equals(EventUtils.Dimension.EnumVAResult.TRUE.value, gvaCancelValue)) {
            reportCoulsonSetupData()
        }
    }

    /**
     * Unlike recordVaSetupOptionValue, this overwrites the option even when the combined GVA+Alexa
     * option is already set.
     */
    fun recordVaSetupOptionValueForce(vaSetupOptionValue: String?) {
        Logger.i(TAG, "logEvent - EventName : recordVaSetupOptionValueForce $vaSetupOptionValue landOnServiceVa :${coulsonSetupItem?.landOnServiceVa}")
        if (coulsonSetupItem == null || vaSetupOptionValue == null) {
            return
        }
        coulsonSetupItem?.apply {
            option = VaOptionItem.findItemByOptionName(vaSetupOptionValue)
            Logger.i(TAG, "logEvent - EventName : recordVaSetupOptionValueForce ${option?.optionName} ")
        }
    }

    fun recordVaSetupOptionValue(vaSetupOptionValue: String?) {
        Logger.i(TAG, "logEvent - EventName : recordVaSetupOptionValue $vaSetupOptionValue landOnServiceVa :${coulsonSetupItem?.landOnServiceVa}")
        if (coulsonSetupItem == null) {
            return
        }
        // Case-insensitive: once landing on the VA service is TRUE and the option is already the
        // combined GVA_ALEXA one, later single-option values are ignored.
        if (EventUtils.Dimension.EnumVAResult.TRUE.value.equals(coulsonSetupItem?.landOnServiceVa, true) &&
            EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value.equals(coulsonSetupItem?.option?.optionName, true)) {
            return
        }
        if (vaSetupOptionValue == null) {
            return
        }
        coulsonSetupItem?.apply {
            option = VaOptionItem.findItemByOptionName(vaSetupOptionValue)
            Logger.i(TAG, "logEvent - EventName : recordVaSetupOptionValue ${option?.optionName} ")
        }
    }

    fun recordNewSetup(name: String) {
        Logger.i(TAG, "logEvent - EventName : recordNewSetup $name ")
        coulsonSetupItem?.newSetup(name)
        initVaTime(name, true)
    }

    /**
     * Times are whole seconds since the epoch; only the GVA and ALEXA names are handled, and any
     * other name leaves the times unchanged. Example: start stamped at 1000 and end at 1030 gives
     * a duration of 30; with no start recorded the start is 0, so the duration equals the end
     * time.
     */
    private fun initVaTime(name: String, isStart: Boolean) {
        Logger.i(TAG, "logEvent - EventName : initVaTime $name $isStart $coulsonSetupItem")
        coulsonSetupItem?.apply {
            if (EventUtils.Dimension.EnumVaSetupOption.GVA.value == name) {
                if (isStart) {
                    gvaSetupStart = System.currentTimeMillis() / 1000
                } else {
                    gvaSetupEnd = System.currentTimeMillis() / 1000
                    gvaSetupDuration = gvaSetupEnd - gvaSetupStart
                }
            } else if (EventUtils.Dimension.EnumVaSetupOption.ALEXA.value == name) {
                if (isStart) {
                    alexaSetupStart = System.currentTimeMillis() / 1000
                } else {
                    alexaSetupEnd = System.currentTimeMillis() / 1000
                    alexaSetupDuration = alexaSetupEnd - alexaSetupStart
                }
            }
            Logger.i(TAG, "logEvent - EventName : initVaTime2 $gvaSetupStart $gvaSetupEnd $gvaSetupDuration")
        }
    }

    fun recordVaSetupResultValue(name: String, isSuccess: Boolean) {
        Logger.i(TAG, "logEvent - EventName : recordVaSetupResultValue $name $isSuccess")
        initVaTime(name, false)

        coulsonSetupItem?.apply {
            setupResult(name, isSuccess)
            // True only when the number of result entries equals the option's expected count, so
            // the report waits for every assistant the option covers.
            val isFlowFinish = isFlowFinish()
            Logger.i(TAG, "logEvent - EventName : isFlowFinish $isFlowFinish ")
            if (isFlowFinish) {
                reportCoulsonSetupData()
            }
        }
    }

    fun printStackTrace(thread: Thread) {
        Logger.i(TAG, "logEvent - EventName : printStackTrace start ===============================================================================")
        for (st in thread.stackTrace) {
            Logger.i(TAG, "logEvent - EventName : $st")
        }
        Logger.i(TAG, "logEvent - EventName : printStackTrace end =================================================================================")
    }

    /**
     * 上报数据
     */
    fun reportCoulsonSetupData() {
        // canReport is null when no model exists, and null is not false, so execution continues;
        // the later calls then do nothing.
        if (canReport() == false) {
            return
        }
        //最终结果
        val name = coulsonSetupItem?.getFinalResult()
        //同一个上报结果在s内不能上报多次
        if (name != null && !isDuplicateReport(name)) {
            return
        }

        clearData()
    }

    /**
     * Returns true on the first call for a name or when more than TIME_THRESHOLD ms have passed.
     * The stored time is updated even when the call is rejected. Example: calls at 1000, 4000 and
     * 8000 give true, false, false, because each gap is measured from the previous call.
     */
    private fun isDuplicateReport(eventName: String): Boolean {
        val lastTime = reportTimeMap[eventName]
        reportTimeMap[eventName] = System.currentTimeMillis()
        return if (lastTime == null) {
            true
        } else {
            val isValid = System.currentTimeMillis() - lastTime > TIME_THRESHOLD
            if (!isValid) {
                Logger.i(TAG, "logEvent - EventName : $eventName is not valid since it reported many times in a short period of time")
            }
            isValid
        }
    }

    private fun canReport(): Boolean? {
        return coulsonSetupItem?.isDataValid()
    }

    private fun clearData() {
        coulsonSetupItem?.clear()
    }
}
