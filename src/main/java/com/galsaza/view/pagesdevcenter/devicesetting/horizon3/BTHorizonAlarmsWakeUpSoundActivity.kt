/*
 * Lets the user choose an alarm's wake-up sound from two lists, ring tones and the device's preset
 * radio stations, and hands the chosen alarm back to the caller. `portal` starts the screen for a
 * result, passing the device UUID and the alarm as extras. `onCreate` resolves the device, gives
 * it to `BTHorizonAlarmsViewModel` and builds both lists, preselecting the alarm's current sound.
 * Each click stores an edited copy of the alarm in the view model and plays a demo of that sound.
 * Leaving goes through `onBackKeyDown`, which may ask for confirmation, and then `popBack`, which
 * returns the view model's current alarm as JSON and stops the demo.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityHorizonAlarmsWakeUpSoundBinding
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.utils.Utils
import com.galsaza.utils.GsonUtil
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.WrapContentLinearLayoutManager
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.AlarmsRadioAdapter
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.AlarmsRingToneAdapter
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.PresetStation
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel

class BTHorizonAlarmsWakeUpSoundActivity : AppCompatActivity() {

        companion object {
            val TAG: String = BTHorizonAlarmsWakeUpSoundActivity::class.java.simpleName
            /**
             * Starts the screen with `startActivityForResult`, so the caller receives the chosen
             * alarm in its result under the key "wakeupSound".
             */
            fun portal(
                activity: Activity,
                device: BaseDevice<*, *, *, *, *, *>,
                alarm: AlarmInfo.Alarm?,
                requestCode: Int
            ) {
                // When the device has no pid, nothing is started and the call returns silently.
                device.pid?.let {
                    val intent =
                        Intent(activity, BTHorizonAlarmsWakeUpSoundActivity::class.java).apply {
                            putExtra("UUID", device.UUID)
                            putExtra("alarm", alarm)
                        }
                    Logger.d(TAG, "startActivity")
                    activity.startActivityForResult(intent, requestCode)
                }
            }
        }

        private val mainDev: PartyBoxDevice? by lazy { parseAsPartyBoxDevice() }
        /**
         * Is null when the extra is missing or is not an `AlarmInfo.Alarm`; in that case no
         * adapters are attached and both lists stay empty.
         */
        private val currentAlarm by lazy { intent.getSerializableExtra("alarm") as? AlarmInfo.Alarm }
        private val binding by lazy { ActivityHorizonAlarmsWakeUpSoundBinding.inflate(layoutInflater) }
        private val alarmsViewModel by viewModels<BTHorizonAlarmsViewModel>()
        private var mAlarmsRingToneAdapter: AlarmsRingToneAdapter? = null
        var mAlarmsRadioAdapter: AlarmsRadioAdapter? = null
        /**
         * Holds the copy made by the most recent click and stays null until the first click;
         * `onBackKeyDown` reads it to decide whether to ask for confirmation.
         */
        var clickedTempAlarm: AlarmInfo.Alarm? = null
        private var unEditCurrentAlarm: AlarmInfo.Alarm? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            Utils.decorateHarmanWindow(this)
            super.onCreate(savedInstanceState)
            // Without a resolvable device the screen closes before any view or view-model setup
            // runs.
            if (mainDev == null) {
                finish()
                return
            }
            // The device is assigned before the view model is registered as a lifecycle observer,
            // so it is already set when the view model receives lifecycle events.
            alarmsViewModel.mainDev = mainDev!!
            lifecycle.addObserver(alarmsViewModel)
            setContentView(binding.root)
            initView()
        }

        // Wraps the base context with the app's configured language
        override fun attachBaseContext(context: Context?) {
            // A null context is passed to the superclass unchanged, with no language wrapping.
            val mContext = context ?: run {
                super.attachBaseContext(context)
                return
            }

            val languageContext = LocaleLanConfigUtil.changeAppLan(mContext)
            WAApplication.me.mAppLanguageContext = languageContext
            super.attachBaseContext(languageContext)
        }

        private fun initView() {
            binding.appbar.ivLeading.setOnClickListener { onBackKeyDown() }
            binding.appbar.tvTitle.text = getString(R.string.sound)
            updateWakeUpSound()
        }

        private fun updateWakeUpSound() {
            this@BTHorizonAlarmsWakeUpSoundActivity.also { activity ->
                val ringToneLayoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                val radioLayoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                binding.ringToneRecycleView.layoutManager = ringToneLayoutManager
                binding.radioRecycleView.layoutManager = radioLayoutManager
                (binding.ringToneRecycleView.itemAnimator as DefaultItemAnimator).apply {
                    this.supportsChangeAnimations = false
                }
                (binding.radioRecycleView.itemAnimator as DefaultItemAnimator).apply {
                    this.supportsChangeAnimations = false
                }
                val ringToneList = alarmsViewModel.ringToneList
                val presetStationList = mainDev?.radioInfo?.presetStationList
                // The device's preset list may be null, and this method turns it into the
                // `PresetStation` items shown in the radio list.
                val presetStations = alarmsViewModel.assemblePresetStations(presetStationList)
                currentAlarm?.let { itAlarm ->
                    mAlarmsRingToneAdapter = AlarmsRingToneAdapter(activity, ringToneList, itAlarm)
                    mAlarmsRadioAdapter = AlarmsRadioAdapter(activity, presetStations)
                    binding.ringToneRecycleView.adapter = mAlarmsRingToneAdapter
                    binding.radioRecycleView.adapter = mAlarmsRadioAdapter
                    // Only one list shows a selection. A ring tone index is mapped to a list
                    // position by the view model, and a radio index goes through
                    // `getRadioByIndex`. Any other type, or a null sound, leaves both adapters in
                    // their default state.
                    itAlarm.wakeupSound?.let { wakeupSound ->
                        when (wakeupSound.type) {
                            AlarmInfo.SoundType.RingTone -> {
                                val selectedPosition = alarmsViewModel.getRingToneByIndex(wakeupSound.index)
                                mAlarmsRingToneAdapter?.updateSelectedPosition(selectedPosition)
                                mAlarmsRadioAdapter?.resetSelectedPosition()
                            }

                            AlarmInfo.SoundType.PresetRadioStation -> {
                                val presetStation = getRadioByIndex(wakeupSound)
                                mAlarmsRadioAdapter?.updateSelectedPosition(presetStation)
                                mAlarmsRingToneAdapter?.resetSelectedPosition()
                            }

                            else -> {}
                        }
                    }
                    Logger.d(TAG, "ALARM_RELATED before itemClick itAlarm:${itAlarm}")
                    mAlarmsRingToneAdapter?.setOnItemClickListener(object :
                        AlarmsRingToneAdapter.OnItemClickListener {
                        override fun onItemClick(
                            view: View,
                            position: Int,
                            type: AlarmInfo.RingTone
                        ) {
                            Logger.d(
                                TAG,
                                "ALARM_RELATED AlarmsRingToneAdapter itemClick position:$position, type:$type"
                            )
                            // The tapped tone's code becomes the sound index stored on the alarm.
                            val wakeupSound = AlarmInfo.WakeupSound(
                                AlarmInfo.SoundType.RingTone,
                                type.code
                            )
                            // Each click copies the untouched original alarm, so only the latest
                            // choice survives and `itAlarm` keeps the sound the screen opened
                            // with, which `onBackKeyDown` compares against.
                            val tempAlarm = itAlarm.deepCopy()
                            tempAlarm.wakeupSound = wakeupSound
                            clickedTempAlarm = tempAlarm
                            // This view-model alarm, not `clickedTempAlarm`, is the one `popBack`
                            // returns to the caller.
                            alarmsViewModel.updateCurrentAlarm(tempAlarm)
                            // The preview plays at the original alarm's volume.
                            alarmsViewModel.playDemoWithSound(
                                wakeupSound,
                                itAlarm.volume
                            )
                            Logger.i(TAG, "ALARM_RELATED RingTone itemClick itAlarm:$itAlarm")
                            Logger.d(TAG, "ALARM_RELATED RingTone itemClick tempAlarm:$tempAlarm")
                            mAlarmsRadioAdapter?.resetSelectedPosition()
                        }
                    })
                    mAlarmsRadioAdapter?.setOnItemClickListener(object :
                        AlarmsRadioAdapter.OnItemClickListener {
                        override fun onItemClick(
                            view: View,
                            position: Int,
                            presetStation: PresetStation?
                        ) {
                            Logger.d(
                                TAG,
                                "ALARM_RELATED AlarmsRadioAdapter itemClick position:$position, presetStation:$presetStation"
                            )
                            // A row with no station changes neither the alarm nor the preview, but
                            // the ring tone selection is still cleared below.
                            presetStation?.station?.let {
                                val wakeupSound = AlarmInfo.WakeupSound(
                                    AlarmInfo.SoundType.PresetRadioStation,
                                    it.stationIndex ?: 1
                                )
                                val tempAlarm = itAlarm.deepCopy()
                                tempAlarm.wakeupSound = wakeupSound
                                clickedTempAlarm = tempAlarm
                                alarmsViewModel.updateCurrentAlarm(tempAlarm)
                                alarmsViewModel.playDemoWithSound(
                                    wakeupSound,
                                    itAlarm.volume
                                )
                                Logger.i(TAG, "ALARM_RELATED Radio itemClick itAlarm:$itAlarm")
                                Logger.d(
                                    TAG,
                                    "ALARM_RELATED Radio itemClick tempAlarm:$tempAlarm"
                                )
                            }
                            mAlarmsRingToneAdapter?.resetSelectedPosition()
                        }
                    })
                }
            }
        }

        /**
         * Rebuilds the preset list and converts the 1-based sound index to a 0-based position. It
         * returns null when the sound is not a radio station or the position is outside the list;
         * for example, index 0 looks up position -1.
         */
        private fun getRadioByIndex(wakeupSound: AlarmInfo.WakeupSound): PresetStation? {
            val presetStationList = mainDev?.radioInfo?.presetStationList
            val presetStations = alarmsViewModel.assemblePresetStations(presetStationList)
            val index = wakeupSound.takeIf { it.type == AlarmInfo.SoundType.PresetRadioStation }?.index
            return index?.let {
                presetStations.getOrNull(index - 1)
            }
        }

        /**
         * The hardware back key is consumed here so that it follows the same confirmation path as
         * the toolbar's back button.
         */
        override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackKeyDown()
                return true
            }
            return super.onKeyDown(keyCode, event)
        }

        /**
         * If the alarm already used a radio station, the screen closes at once. If it did not and
         * the last click chose a radio station, a confirmation dialog is shown: the positive
         * button closes the screen and the negative button keeps it open. Every other case,
         * including a null alarm, closes directly.
         */
        fun onBackKeyDown() {
            currentAlarm?.let { cm ->
                Logger.d(TAG, "ALARM_RELATED onBackKeyDown currentAlarm:$cm")
                if (cm.wakeupSound?.type == AlarmInfo.SoundType.PresetRadioStation) {
                    popBack()
                    return
                } else {
                    clickedTempAlarm?.let { tm ->
                        Logger.i(TAG, "ALARM_RELATED onBackKeyDown clickedTempAlarm:$tm")
                        if (tm.wakeupSound?.type == AlarmInfo.SoundType.PresetRadioStation) {
                            val dialog = AlarmsSoundChangedTipDialogFragment()
                            dialog.show(
                                supportFragmentManager,
                                object : AlarmsSoundChangedTipDialogFragment.ButtonClickListener {
                                    override fun onPositiveButtonClick() {
                                        dialog.dismissAllowingStateLoss()
                                        popBack()
                                    }

                                    override fun onNegativeButtonClick() {
                                        dialog.dismissAllowingStateLoss()
                                    }
                                })
                            // Returns so the screen stays open while the dialog waits for an
                            // answer.
                            return
                        }
                    }
                }
            }
            popBack()
        }

        fun popBack() {
            // A result is set and the demo is stopped only when the view model holds an alarm that
            // has a wake-up sound; otherwise the screen finishes without calling `setResult`. The
            // extra holds the whole alarm as JSON, not only its sound.
            alarmsViewModel.currentAlarmLiveData.value?.let { targetAlarm ->
                targetAlarm.wakeupSound?.let { targetSound ->
                    val tempString = GsonUtil.parseBeanToJson(targetAlarm)
                    val intent = Intent()
                    intent.putExtra("wakeupSound", tempString)
                    setResult(RESULT_OK, intent)
                    alarmsViewModel.stopPlayDemoWithSound(targetSound, targetAlarm.volume)
                }
            }
            finish()
        }
    }
