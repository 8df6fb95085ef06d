/*
 * Collects the steps of one voice assistant setup flow into a single shared CoulsonSetupModel and
 * sends it as one event_action event through FirebaseEventManager. The entry, land-on-service and
 * land-on-service-va calls create the record when it is absent. The cancel, option, new-setup and
 * result calls only write to an existing record and do nothing without one. Setup times are kept
 * in whole seconds, and a report goes out on a TRUE cancel or when the model says the flow is
 * finished. After a report is sent the record is cleared and dropped, so the next flow starts from
 * a fresh one.
 */
package com.quavorio.va.refactor

import com.blankj.utilcode.util.StringUtils
import com.quavorio.CoulsonSetupModel
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.VaOptionItem
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger

object CoulsonFirebaseManager {
    const val TAG = "CoulsonFirebaseManager"
    /**
     * Milliseconds within which a second report of the same final result is suppressed by
     * isDuplicateReport.
     */
    private const val TIME_THRESHOLD = 5000
    private const val Prefix = "logEvent - EventName : "
    private var coulsonSetupItem: CoulsonSetupModel? = null
    private var diActionEntry: String? = null
    /**
     * Keyed by final result, holding the wall-clock millis of the latest report attempt; clearData
     * does not touch it, so it outlives each flow.
     */
    private var reportTimeMap = HashMap<String, Long>()
    /**
     * Device given with the entry; it is kept across clearData and sent with every later report
     * until the next entry call replaces it.
     */
    private var targetDevice:BaseDevice<*,*,*,*,*,*>? = null

    fun recordCoulsonEntryValue(coulsonEntryValue: String?, device:  BaseDevice<*,*,*,*,*,*>?) {
        Logger.i(TAG, Prefix + "recordCoulsonEntryValue " + coulsonEntryValue + " ")
        this.diActionEntry = coulsonEntryValue
        this.targetDevice = device
        if (coulsonSetupItem == null) {
            coulsonSetupItem = CoulsonSetupModel()
        }
        // coulsonSeq is the entry time in whole seconds, for example 12345678 ms becomes 12345.
        coulsonSetupItem?.apply {
            this.coulsonEntry = coulsonEntryValue
            this.coulsonSeq = (System.currentTimeMillis() / 1000).toString()
        }
    }

    fun recordLandOnServiceValue(landOnServiceValue: String?) {
        Logger.i(TAG, Prefix + "recordLandOnServiceValue " + landOnServiceValue + " ")
        if (coulsonSetupItem == null) {
            coulsonSetupItem = CoulsonSetupModel()
        }
        coulsonSetupItem?.landOnService = landOnServiceValue
    }

    fun recordLandOnServiceVaValue(landOnServiceVaValue: String?) {
        Logger.i(TAG, Prefix + "recordLandOnServiceVaValue " + landOnServiceVaValue + " ")
        if (coulsonSetupItem == null) {
            coulsonSetupItem = CoulsonSetupModel()
        }
        coulsonSetupItem?.landOnServiceVa = landOnServiceVaValue
    }

    fun recordAlexaCancelValue(alexaCancelValue: String?) {
        Logger.i(TAG, Prefix + "recordAlexaCancelValue " + alexaCancelValue + " ")
        // Only writes to an existing record; with none, the timing and report below also do
        // nothing.
        coulsonSetupItem?.alexaCancel = alexaCancelValue
        initVaTime(EventUtils.Dimension.EnumVaSetupOption.ALEXA.value, false)
        // An Alexa cancel reports only when it is TRUE and the chosen option is ALEX, while a
        // Google cancel reports on TRUE whatever the option.
        if (StringUtils.equals(
                EventUtils.Dimension.EnumVAResult.TRUE.value,
                alexaCancelValue
            ) && coulsonSetupItem?.option == VaOptionItem.ALEX
        ) {
            reportCoulsonSetupData()
        }
    }

    fun recordGvaCancelValue(gvaCancelValue: String?) {
        Logger.i(TAG, Prefix + "recordGvaCancelValue " + gvaCancelValue + " ")
        coulsonSetupItem?.gvaCancel = gvaCancelValue
        initVaTime(EventUtils.Dimension.EnumVaSetupOption.GVA.value, false)
        if (StringUtils.equals(EventUtils.Dimension.EnumVAResult.TRUE.value, gvaCancelValue)) {
            reportCoulsonSetupData()
        }
    }

    fun recordVaSetupOptionValue(vaSetupOptionValue: String?) {
        Logger.i(
            TAG,
            Prefix + "recordVaSetupOptionValue " + vaSetupOptionValue + " landOnServiceVa :" + coulsonSetupItem?.landOnServiceVa
        )
        coulsonSetupItem?.apply {
            // Once the user has reached the assistant page and GVA_ALEXA is already chosen, later
            // option values are ignored, and the return leaves the whole method. A null value also
            // keeps the current option.
            if (EventUtils.Dimension.EnumVAResult.TRUE.value.equals(
                    this.landOnServiceVa,
                    true
                )
                && EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value.equals(
                    this.option?.optionName,
                    true
                )
            ) {
                return
            } else if (vaSetupOptionValue != null) {
                this.option = VaOptionItem.findItemByOptionName(opName = vaSetupOptionValue)
                Logger.i(
                    TAG,
                    Prefix + "recordVaSetupOptionValue " + this.option?.optionName + " "
                )
            }
        }
    }

    fun recordNewSetup(name: String) {
        Logger.i(TAG, Prefix + "recordNewSetup " + name + " ")
        // Needs a record created earlier, and the start time is set only when the name matches the
        // GVA or ALEXA option value.
        coulsonSetupItem?.newSetup(name)
        initVaTime(name, true)
    }

    private fun initVaTime(va: String?, isStart: Boolean) {
        Logger.i(TAG, Prefix + "initVaTime " + va + " " + isStart + " " + coulsonSetupItem)
        coulsonSetupItem?.apply {
            if (EventUtils.Dimension.EnumVaSetupOption.GVA.value == va) {
                if (isStart) {
                    this.gvaSetupStart = System.currentTimeMillis() / 1000
                } else {
                    // End and duration are set only after a start was recorded, for example start
                    // 1000 and end 1042 give a duration of 42 seconds. An end without a start
                    // leaves them unchanged.
                    if (this.gvaSetupStart != CoulsonSetupModel.DEFAULT_VA_SETUP_TIME) {
                        this.gvaSetupEnd = System.currentTimeMillis() / 1000
                        this.gvaSetupDuration = this.gvaSetupEnd - this.gvaSetupStart
                    }
                }
                Logger.i(
                    TAG,
                    Prefix + "initVaTime2 " + this.gvaSetupStart + " " + this.gvaSetupEnd + " " + this.gvaSetupDuration
                )
            } else if (EventUtils.Dimension.EnumVaSetupOption.ALEXA.value == va) {
                if (isStart) {
                    this.alexaSetupStart = System.currentTimeMillis() / 1000
                } else {
                    if (this.alexaSetupStart != CoulsonSetupModel.DEFAULT_VA_SETUP_TIME) {
                        this.alexaSetupEnd = System.currentTimeMillis() / 1000
                        this.alexaSetupDuration = this.alexaSetupEnd - this.alexaSetupStart
                    }
                }
                Logger.i(
                    TAG,
                    Prefix + "initVaTime2 " + this.alexaSetupStart + " " + this.alexaSetupEnd + " " + this.alexaSetupDuration
                )
            }
        }
    }

    fun recordVaSetupResultValue(name: String, isSuccess: Boolean) {
        Logger.i(TAG, Prefix + "recordVaSetupResultValue " + name + " " + isSuccess)
        // Stamps the end time before storing the result, so the duration is in place if the
        // finished flow is reported right away.
        initVaTime(name, false)
        coulsonSetupItem?.apply {
            setupResult(name, isSuccess)
            val isFinish = isFlowFinish()
            Logger.i(TAG, Prefix + "isFlowFinish " + isFinish + " ")
            if (isFinish) {
                reportCoulsonSetupData()
            }
        }
    }

    /**
     * Logs each frame of the given thread's stack between start and end banner lines, without
     * touching the setup record.
     */
    fun printStackTrace(thread: Thread) {
        Logger.i(
            TAG,
            Prefix + "printStackTrace start ==============================================================================="
        )
        for (element in thread.stackTrace) {
            Logger.i(TAG, Prefix + element)
        }
        Logger.i(
            TAG,
            Prefix + "printStackTrace end ================================================================================="
        )
    }

    fun reportCoulsonSetupData() {
        // canReport is null when no record exists; then the comparison with false fails, but the
        // apply block and clearData below have nothing to act on.
        if (canReport() == false) {
            return
        }
        coulsonSetupItem?.apply {
            // isDuplicateReport returns true when this result may be sent. Returning here leaves
            // the whole method and skips clearData, so a suppressed report keeps the record.
            if (!isDuplicateReport(this.getFinalResult())) {
                return
            }
            FirebaseEventManager.report(
                "event_action",
                targetDevice,
                mapOf(
                    "di_action_type" to EventUtils.Dimension.EnumDiActionType.ACTION_COULSON_SETUP.value,
                    "di_coulson_seq" to this.coulsonSeq,
                    "di_coulson_entry" to this.coulsonEntry,
                    "di_land_on_service" to this.landOnService,
                    "di_land_on_service_va" to this.landOnServiceVa,
                    "di_alexa_cancel" to this.alexaCancel,
                    "di_gva_cancel" to this.gvaCancel,
                    "di_va_setup_option" to this.option?.optionName,
                    "di_va_setup_result" to this.getFinalResult(),
                    "di_gva_setup_start" to this.gvaSetupStart,
                    "di_gva_setup_end" to this.gvaSetupEnd,
                    "di_gva_setup_duration" to this.gvaSetupDuration,
                    "di_alexa_setup_start" to this.alexaSetupStart,
                    "di_alexa_setup_end" to this.alexaSetupEnd,
                    "di_alexa_setup_duration" to this.alexaSetupDuration,
                ),
                TAG
            )
        }
        clearData()
    }

    private fun isDuplicateReport(eventName: String): Boolean {
        val lastTime = reportTimeMap.get(eventName)
        // The time is stored before the check, so even a rejected attempt moves the window. With
        // reports at 0 and 3000 ms, the second is rejected, and one at 7000 ms is only 4000 ms
        // after that attempt and is rejected too.
        reportTimeMap.put(eventName, System.currentTimeMillis())
        //没有上报过
        return if (lastTime == null) {
            true
        } else {
            val result = System.currentTimeMillis() - lastTime > TIME_THRESHOLD
            if (!result) {
                Logger.i(
                    TAG,
                    Prefix + eventName + " is not valid since it reported many times in a short period of time"
                )
            }
            result
        }
    }

    private fun canReport(): Boolean? {
        return coulsonSetupItem?.isDataValid()
    }

    private fun clearData() {
        // Clears the model's fields and then drops it, so the next creating record call builds a
        // new one.
        coulsonSetupItem?.clear()
        coulsonSetupItem = null
    }

}
