/*
 * Drives the shared part of the calibration screens. portal picks the activity class for a device.
 * onCreate reads the device with parseAsOneDevice and stores it in device, then inflates the
 * calibration layout with this activity as its variable. It builds the CalibrationViewModel
 * through genViewModel, registers it as a lifecycle observer and calls dataBinding, in that order.
 * Abnormal event codes from the view model flow into _abnormalEvents, which yields the banner's
 * count and visibility and the detail dialog's issue list. Subclasses supply childView and the
 * command error threshold, and may override genViewModel, dataBinding and the dialog steps.
 */
package com.quavorio.calibration

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityCalibrationBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.isOneCommanderGroup
import com.quavorio.log.Logger
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.portalActivity
import com.quavorio.supportRearSpeaker
import com.quavorio.utils.Utils

/**
 * Base of the calibration screens: finds the device, builds the view model, shows the child view of the
 * current step, and owns the quit, fail, result-detail and demo steps the subclasses share.
 */
abstract class CalibrationBaseActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "CalibrationBaseActivity"

        /**
         * Opens the calibration flow that fits the device: the commander group flow, the flow with
         * detachable rear speakers, or the plain one.
         */
        fun portal(context: Context?, device: OneDevice) {
            // Order matters: a device that is both a commander group and supports rear speakers
            // goes to the commander group flow.
            val target = when {
                device.isOneCommanderGroup() -> OneCommanderGroupCalibrationActivity::class.java
                device.supportRearSpeaker() -> CalibrationSODActivity::class.java
                else -> CalibrationActivity::class.java
            }
            Logger.i(TAG, "portal() >>> [${device.uuid}] ${target.simpleName}")
            context.portalActivity(target, device)
        }
    }

    /**
     * Private mutable holder; other classes read the device only through the read-only device.
     */
    private val _device = MutableLiveData<OneDevice>()
    val device: LiveData<OneDevice> = _device

    var viewModel: CalibrationViewModel? = null
    var quitConfirmDialog: QuitCalibrationConfirmDialog? = null
    private var failDialog: CalibrationFailDialog? = null
    private var resultDetailDialog: CalibrationResultDetailDialog? = null

    /**
     * Codes [3, 7], for example, give a count of 2 and a visible layout, and an empty list gives 0
     * and hidden; neither derived value emits until the view model first sends a list.
     */
    private val _abnormalEvents = MutableLiveData<List<Int>>()
    val abnormalEventCount: LiveData<Int> = _abnormalEvents.map { it.size }
    val isAbnormalLayoutVisible: LiveData<Boolean> = _abnormalEvents.map { it.isNotEmpty() }

    abstract val childView: LiveData<View?>

    /** Failed calibration commands tolerated before the view model gives up. */
    abstract val caliCmdErrorThreshold: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)
        val device = parseAsOneDevice()
        // Finishing and returning before anything else leaves viewModel null, which the later
        // null-safe calls allow for.
        if (device == null) {
            finish()
            return
        }
        _device.value = device
        val binding = ActivityCalibrationBinding.inflate(layoutInflater)
        // The lifecycle owner lets LiveData used in the layout update the views while the activity
        // is started.
        binding.lifecycleOwner = this
        binding.setActivity(this)
        fitSystemBar()
        setContentView(binding.root)
        val viewModel = genViewModel(device, caliCmdErrorThreshold)
        // Observing the lifecycle lets the view model react to this activity's lifecycle events;
        // onDestroy removes it again.
        lifecycle.addObserver(viewModel)
        dataBinding(device, viewModel)
    }

    /**
     * ViewModelProvider returns the instance it already holds for this activity, if one exists, so
     * the factory with the device and threshold is used only the first time; the result is also
     * kept in viewModel for the click handlers.
     */
    open fun genViewModel(device: OneDevice, aliCmdErrorThreshold: Int): CalibrationViewModel {
        val viewModel = ViewModelProvider(
            this,
            CalibrationViewModelFactory(device, aliCmdErrorThreshold)
        )[CalibrationViewModel::class.java]
        this.viewModel = viewModel
        return viewModel
    }

    open fun dataBinding(device: OneDevice, viewModel: CalibrationViewModel) {
        // Copies each list of abnormal events into _abnormalEvents while this activity is at least
        // started.
        viewModel.abnormalEvents.observe(this) {
            _abnormalEvents.value = it
        }
    }

    /** Asks before leaving a running calibration. */
    open fun onBackBtnClick() {
        // Dismissing any earlier dialog first keeps only one confirmation on screen.
        quitConfirmDialog?.dismiss()
        quitConfirmDialog = QuitCalibrationConfirmDialog(this, object : IQuitCalibrationConfirmListener {
            override fun onCancelBtnClick() {
                cancelCalibration()
            }

            // Stay does nothing here, leaving the calibration running.
            override fun onStayBtnClick() {}
        }).apply { show() }
    }

    fun cancelCalibration() {
        Logger.i(TAG, "cancelCalibration() >>> ${device.value?.uuid}")
        // Stops the loop observation before sending the cancel, then closes the screen.
        viewModel?.stopLoopCalibrationObservation()
        viewModel?.cancelCalibration()
        finish()
    }

    open fun showCalibrationFailDialog() {
        failDialog?.dismiss()
        // Got it closes the activity whatever step it was on.
        failDialog = CalibrationFailDialog(this, object : ICalibrationFailListener {
            override fun onGotItBtnClick() {
                finish()
            }
        }).apply { show() }
    }

    /************ result screen ************/
    fun onDoneBtnClick() {
        finish()
    }

    fun onFeelThePowerBtnClick() {
        // Returns without action if the device has not been set yet.
        val device = device.value ?: return
        // commitAllowingStateLoss lets the replace go through even after the state was saved, at
        // the cost of losing it if the activity is recreated from that state; the demo's done
        // button routes to onDoneBtnClick, which finishes.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, CalibrationDemoFragment(viewModel, device, object : ICalibrationDemoListener {
                override fun onDoneBtnClick() {
                    this@CalibrationBaseActivity.onDoneBtnClick()
                }
            }))
            .commitAllowingStateLoss()
    }

    fun onAbnormalBannerClick() {
        val device = device.value ?: return
        // Codes that toDisplayableIssue maps to null are dropped, so two codes with one not
        // displayable give a one-item list, and no events yet give an empty list.
        val issues = _abnormalEvents.value.orEmpty().mapNotNull { EnumAbnormalIssue.toDisplayableIssue(it) }
        resultDetailDialog?.dismiss()
        resultDetailDialog = CalibrationResultDetailDialog(this, device, issues).apply { show() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog windows from outliving the activity.
        quitConfirmDialog?.dismiss()
        failDialog?.dismiss()
        resultDetailDialog?.dismiss()
        viewModel?.let { lifecycle.removeObserver(it) }
    }
}
