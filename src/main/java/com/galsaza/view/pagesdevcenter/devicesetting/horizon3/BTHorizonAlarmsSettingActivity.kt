/*
 * Shows one snooze switch for a device's alarm settings and keeps it in step with
 * BTHorizonAlarmsViewModel. portal opens the screen with the device UUID as an extra. onCreate
 * closes the screen when no PartyBoxDevice is resolved; otherwise it hands the device to the view
 * model, registers the view model as a lifecycle observer and builds the view. initView requests
 * the current snooze status, mirrors every value from snoozeStatusLiveData into the switch and its
 * description, and sends user taps back to the view model.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.quavorio.bar.app.databinding.ActivityHorizonAlarmsSettingBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.utils.Utils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel

class BTHorizonAlarmsSettingActivity : AppCompatActivity() {
    private val binding by lazy { ActivityHorizonAlarmsSettingBinding.inflate(layoutInflater) }
    private val alarmsViewModel: BTHorizonAlarmsViewModel by viewModels()
    /**
     * Resolved once, on first access, which is the null check in onCreate.
     */
    private val mainDev: PartyBoxDevice? by lazy { parseAsPartyBoxDevice() }
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        // Finishing and returning here is what makes the non-null assertion below hold; no view or
        // observer is set up for a missing device.
        if (mainDev == null) {
            finish()
            return
        }
        alarmsViewModel.mainDev = mainDev!!
        // The device is assigned before the view model is registered, so the view model already
        // has it when its lifecycle callbacks run.
        lifecycle.addObserver(alarmsViewModel)
        setContentView(binding.root)
        initView()
    }

    /**
     * A null context is passed through unchanged; otherwise the language-adjusted context is also
     * kept on the application object.
     */
    override fun attachBaseContext(newBase: Context?) {/**Multiple languages */
        if (null == newBase) {
            super.attachBaseContext(newBase)
        } else {
            val changeAppLanguageContext = LocaleLanConfigUtil.changeAppLan(newBase)
            WAApplication.me.mAppLanguageContext = changeAppLanguageContext
            super.attachBaseContext(changeAppLanguageContext)
        }
    }

    private fun initView() {
        binding.appbar.ivLeading.setOnClickListener { onBackPressed() }
        binding.appbar.tvTitle.text = SkinResourcesUtils.getString("alarm_setting")
        binding.tvSnooze.text = SkinResourcesUtils.getString("snooze")
        // The request comes before observe, but LiveData still delivers its latest value to the
        // new observer once the activity is active.
        alarmsViewModel.getSnoozeStatus()
        alarmsViewModel.snoozeStatusLiveData.observe(this) {
            Logger.d(TAG, "ALARM_RELATED snoozeStatusLiveData :$it")
            binding.snoozeSwitch.isChecked = it
            if (it) {
                binding.tvSnoozeDesc.text =
                    SkinResourcesUtils.getString("short_press_the_product_knob_will_trigger_something")
            } else {
                binding.tvSnoozeDesc.text =
                    SkinResourcesUtils.getString("Short_press_the_product_knob_will_stop_the_alarm")
            }
        }
        // A click listener, unlike a checked-change listener, does not fire when the observer sets
        // isChecked, so values from the view model are not sent back to it.
        binding.snoozeSwitch.setOnClickListener {
            if (binding.snoozeSwitch.isChecked) {
                binding.tvSnoozeDesc.text =
                    SkinResourcesUtils.getString("short_press_the_product_knob_will_trigger_something")
            } else {
                binding.tvSnoozeDesc.text =
                    SkinResourcesUtils.getString("Short_press_the_product_knob_will_stop_the_alarm")
            }
            alarmsViewModel.setSnoozeStatus(binding.snoozeSwitch.isChecked)
        }
    }

    companion object {
        val TAG = BTHorizonAlarmsSettingActivity::class.java.simpleName
        fun portal(activity: Activity, device: BaseDevice<*, *, *, *, *, *>) {
            // When pid is null, nothing is started and no error is raised.
            if (null != device.pid) {
                val intent = Intent(activity, BTHorizonAlarmsSettingActivity::class.java)
                intent.putExtra("UUID", device.UUID)
                Logger.d(TAG, "startActivity")
                activity.startActivity(intent)
            }
        }
    }

}
