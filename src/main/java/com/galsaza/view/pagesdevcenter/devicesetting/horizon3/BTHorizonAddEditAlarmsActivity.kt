/*
 * Edits one alarm and sends it to a device. portal passes the device UUID, the mode and the alarm
 * as extras. onCreate gets the device through parseAsPartyBoxDevice, hands it to
 * BTHorizonAlarmsViewModel, and initView fills the controls from the alarm. Repeat and sound are
 * picked in other activities, whose JSON results onActivityResult copies into the same alarm
 * object. Save asks the view model to update or create the alarm, and any value posted on the
 * create, update or remove LiveData closes the page.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.quavorio.bar.app.databinding.ActivityHorizonAlarmsAddEditBinding
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.utils.Utils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.utils.GsonUtil
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel
import java.io.Serializable

/**
 * Adds a new alarm ("add_alarm") or edits one ("edit_alarm"): time, wake-up light, repeat,
 * wake-up sound and volume. Save sends it to the device and closes the page once the device
 * answers; delete (edit only) removes it.
 */
class BTHorizonAddEditAlarmsActivity : AppCompatActivity() {

    private val binding by lazy { ActivityHorizonAlarmsAddEditBinding.inflate(layoutInflater) }
    private val alarmsViewModel: BTHorizonAlarmsViewModel by viewModels()
    private val mainDev: PartyBoxDevice? by lazy { parseAsPartyBoxDevice() }
    /**
     * True only for "edit_alarm"; any other or missing mode, "add_alarm" included, is treated as a
     * new alarm.
     */
    private val isEdit by lazy { intent.getStringExtra("type") == TYPE_EDIT }
    /**
     * The one alarm object that every control and picker result writes into.
     */
    private var alarm: AlarmInfo.Alarm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        val device = mainDev
        val currentAlarm = intent.getSerializableExtra("alarm") as? AlarmInfo.Alarm
        // Without both a device and an alarm there is nothing to edit, so the page closes before
        // any layout or observer is set.
        if (device == null || currentAlarm == null) {
            finish()
            return
        }
        alarm = currentAlarm
        alarmsViewModel.mainDev = device
        // mainDev is set first, so it is in place before any lifecycle callback reaches the view
        // model.
        lifecycle.addObserver(alarmsViewModel)
        setContentView(binding.root)
        initView(device, currentAlarm)
    }

    private fun initView(device: PartyBoxDevice, alarm: AlarmInfo.Alarm) {
        binding.tvTitle.text = SkinResourcesUtils.getString(if (isEdit) "alarm_Edit_clock" else "add_alarm")
        binding.ivBack.setOnClickListener { finish() }
        binding.btnDeleteAlarm.visibility = if (isEdit) View.VISIBLE else View.GONE
        alarm.alarmTime?.let {
            binding.alarmPicker.setSelectedHour(it.hour)
            binding.alarmPicker.setSelectedMinute(it.minute)
        }
        binding.lightSwitch.isChecked = alarm.isLightActive == true
        alarm.lightStartAt?.let { binding.editLightTimeView.setLightStartTime(it.hour, it.minute) }
        binding.ivLightInfoTip.setOnClickListener {
            AlarmsLightTipDialogFragment().show(supportFragmentManager)
        }
        // A null volume starts the bar at 0, and the label then shows the bar's value.
        binding.alarmVolumeSeekbar.progress = alarm.volume ?: 0
        binding.tvVolumeValue.text = "${binding.alarmVolumeSeekbar.progress}"
        binding.alarmVolumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvVolumeValue.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // The volume is stored and previewed with the current wake-up sound only when the drag
            // ends, not for every step of the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                alarm.volume = seekBar.progress
                alarmsViewModel.previewVolume(alarm.wakeupSound, seekBar.progress)
            }
        })
        updateRepeatAndSound(alarm)
        // The text and the arrow open the same picker, and its answer comes back in
        // onActivityResult under REQUEST_REPEAT.
        val openRepeat = View.OnClickListener {
            BTHorizonAlarmsRepeatTypeActivity.portal(this, device, alarm, REQUEST_REPEAT)
        }
        binding.tvRepeatDay.setOnClickListener(openRepeat)
        binding.ivRepeatMoreArrow.setOnClickListener(openRepeat)
        val openSound = View.OnClickListener {
            BTHorizonAlarmsWakeUpSoundActivity.portal(this, device, alarm, REQUEST_SOUND)
        }
        binding.tvSoundType.setOnClickListener(openSound)
        binding.ivSoundMoreArrow.setOnClickListener(openSound)

        // The page closes once the device has answered the request.
        alarmsViewModel.createAlarmLiveData.observe(this) { finish() }
        alarmsViewModel.updateAlarmLiveData.observe(this) { finish() }
        alarmsViewModel.removeAlarmLiveData.observe(this) { finish() }

        binding.tvSave.setOnClickListener {
            // The time is rebuilt from the picker with seconds set to 0, whatever seconds the
            // alarm had before.
            alarm.alarmTime = AlarmInfo.Timee(binding.alarmPicker.currentHour, binding.alarmPicker.currentMinute, 0)
            alarm.isLightActive = binding.lightSwitch.isChecked
            // With the light off, the earlier light start time stays in the alarm unchanged.
            if (binding.lightSwitch.isChecked) {
                val (hour, minute) = binding.editLightTimeView.getLightStartTime()
                alarm.lightStartAt = AlarmInfo.Timee(hour, minute, 0)
            }
            alarm.volume = binding.alarmVolumeSeekbar.progress
            Logger.d(TAG, "ALARM_RELATED save isEdit:$isEdit alarm:$alarm")
            if (isEdit) alarmsViewModel.updateAlarm(alarm) else alarmsViewModel.createAlarm(alarm)
        }
        // Removal sends the alarm with any repeat, sound or volume changes already copied into it.
        binding.btnDeleteAlarm.setOnClickListener { alarmsViewModel.removeAlarm(alarm) }
    }

    /**
     * A ring tone is named by looking up its index in the view model, and other sound types by
     * their own description. Any null part shows as empty text.
     */
    private fun updateRepeatAndSound(alarm: AlarmInfo.Alarm) {
        binding.tvRepeatDay.text = alarm.repeatType?.desc.orEmpty()
        binding.tvSoundType.text = alarm.wakeupSound?.let { sound ->
            if (sound.type == AlarmInfo.SoundType.RingTone) {
                alarmsViewModel.getRingToneByIndex(sound.index)?.desc
            } else {
                sound.type.desc
            }
        }.orEmpty()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing changes unless an alarm is loaded and the picker returned RESULT_OK with data.
        val alarm = alarm ?: return
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // The picker returns a whole alarm as JSON under "repeatType", and only its repeat
            // type and custom repeat value are taken. A null parse result leaves the alarm as it
            // was.
            REQUEST_REPEAT -> data.getStringExtra("repeatType")?.let {
                GsonUtil.parseJsonToBean(it, AlarmInfo.Alarm::class.java)?.let { result ->
                    alarm.repeatType = result.repeatType
                    alarm.customRepeatTypeValue = result.customRepeatTypeValue
                }
            }

            // Only the wake-up sound is taken from the JSON under "wakeupSound".
            REQUEST_SOUND -> data.getStringExtra("wakeupSound")?.let {
                GsonUtil.parseJsonToBean(it, AlarmInfo.Alarm::class.java)?.let { result ->
                    alarm.wakeupSound = result.wakeupSound
                }
            }
        }
        updateRepeatAndSound(alarm)
    }

    companion object {
        val TAG: String = BTHorizonAddEditAlarmsActivity::class.java.simpleName
        private const val TYPE_EDIT = "edit_alarm"
        private const val REQUEST_REPEAT = 1
        private const val REQUEST_SOUND = 2

        /**
         * The type extra is what isEdit compares. The alarm goes as a Serializable and is read
         * back in onCreate with getSerializableExtra.
         */
        fun portal(activity: Activity, device: BaseDevice<*, *, *, *, *, *>, type: String, alarm: AlarmInfo.Alarm) {
            // Devices without a pid are not opened, as in the other alarm pages.
            if (device.pid != null) {
                val intent = Intent(activity, BTHorizonAddEditAlarmsActivity::class.java)
                intent.putExtra("UUID", device.UUID)
                intent.putExtra("type", type)
                intent.putExtra("alarm", alarm as Serializable)
                activity.startActivity(intent)
            }
        }
    }
}
