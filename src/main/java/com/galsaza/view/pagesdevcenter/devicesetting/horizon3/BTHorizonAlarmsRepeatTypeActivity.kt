/*
 * Lets the user choose how often an alarm repeats, starting from the alarm passed in the "alarm"
 * extra. It shows two lists: repeat types (weekday, weekend, every day, once, custom) and a
 * seven-column grid of day letters. A click in either list edits tempAlarm, the alarm returned by
 * deepCopy, and passes it to the view model's updateCurrentAlarm. Chosen days are stored as a
 * seven-character string of 0s and 1s. Pressing back turns the view model's current alarm into
 * JSON and returns it as the "repeatType" result.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityHorizonAlarmsRepeatTypeBinding
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.hkone.ScreenUtil
import com.quavorio.log.Logger
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.utils.Utils
import com.galsaza.utils.GsonUtil
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.WrapContentLinearLayoutManager
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.AlarmsRepeatTypeAdapter
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.AlarmsRepeatWeekdayAdapter
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.GridSpaceItemDecoration2
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel
import java.io.Serializable

class BTHorizonAlarmsRepeatTypeActivity : AppCompatActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    internal val binding by lazy {
        ActivityHorizonAlarmsRepeatTypeBinding.inflate(layoutInflater)
    }

    internal val alarmsViewModel by viewModels<BTHorizonAlarmsViewModel>()
    internal var mAlarmsRepeatWeekdayAdapter: AlarmsRepeatWeekdayAdapter? = null
    /**
     * onCreate finishes the activity when this resolves to null.
     */
    private val mainDev by lazy { parseAsPartyBoxDevice() }
    /**
     * Null when the extra is missing or is not an AlarmInfo.Alarm; initRepeatDay then sets layout
     * managers but creates no adapters, so both lists stay empty.
     */
    private val currentAlarm by lazy {
        intent.getSerializableExtra("alarm") as? AlarmInfo.Alarm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        // Returning right after finish() means no view is set and the view model is never given a
        // device or registered as an observer.
        if (mainDev == null) {
            finish()
            return
        }
        alarmsViewModel.mainDev = mainDev!!
        lifecycle.addObserver(alarmsViewModel)
        setContentView(binding.root)
        initView()
    }

    override fun attachBaseContext(newBase: Context?) {

        // A non-null context is replaced by one from changeAppLan, and the application keeps a
        // reference to it as well.
        if(newBase==null){
            super.attachBaseContext(newBase)
        }else{
            val context = LocaleLanConfigUtil.changeAppLan(newBase!!)
            WAApplication.me.mAppLanguageContext = context;
            super.attachBaseContext(context);
        }

    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity, or the caller
        // would not receive it.
        onBackKeyDown()
        super.onBackPressed()
    }


    private fun initView() {
        binding.appbar.ivLeading.setOnClickListener { onBackPressed() }
        binding.appbar.tvTitle.text = getString(R.string.repeat)
        initRepeatDay()
    }

    private fun initRepeatDay() {
        val onceType = AlarmInfo.RepeatType.Once
        val everyDayType = AlarmInfo.RepeatType.EveryDay
        val weekdayType = AlarmInfo.RepeatType.Weekday
        val weekendType = AlarmInfo.RepeatType.Weekend
        val customType = AlarmInfo.RepeatType.Custom
        // Custom is used as one shared instance, so setting value here is seen by every other
        // reference to it; the alarm's own custom value wins over the view model's.
        customType.value = currentAlarm?.customRepeatTypeValue ?: alarmsViewModel.customValue
        Logger.e(TAG, "ALARM_RELATED EDIT_ALARM customize: $customType")
        val repeatTypeList : MutableList<AlarmInfo.RepeatType>  = mutableListOf(weekdayType, weekendType, everyDayType, onceType, customType)

        // Index 0 is the first S and index 6 the last, matching the character positions in the
        // custom repeat string.
        val weekdayList : MutableList<String> = mutableListOf("S", "M", "T", "W", "T", "F","S")

        binding.repeatTypeRecycleView.layoutManager = WrapContentLinearLayoutManager(this,
            RecyclerView.VERTICAL,
            false
        )
        binding.repeatDayRecycleView.layoutManager = GridLayoutManager(this, weekdayList.size)
        (binding.repeatTypeRecycleView.itemAnimator as DefaultItemAnimator)!!.run {
            supportsChangeAnimations = false
        }
        (binding.repeatDayRecycleView.itemAnimator as DefaultItemAnimator)!!.run {
            supportsChangeAnimations = false
        }
        if (currentAlarm != null) {
            Logger.d(TAG, "ALARM_RELATED EDIT_ALARM currentAlarm: $currentAlarm")
            val tempAlarm = currentAlarm!!.deepCopy()
            val itRepeatType = currentAlarm!!.repeatType
            // A non-null value on the alarm's repeat type replaces the view model's custom value.
            itRepeatType?.value?.let {
                alarmsViewModel.customValue = it
            }


            mAlarmsRepeatTypeAdapter =
                AlarmsRepeatTypeAdapter(this, repeatTypeList, currentAlarm!!)
            mAlarmsRepeatWeekdayAdapter =
                AlarmsRepeatWeekdayAdapter(this, weekdayList, currentAlarm!!)

            binding.repeatTypeRecycleView.adapter =
                mAlarmsRepeatTypeAdapter
            mAlarmsRepeatTypeAdapter?.updateSelectedPosition(currentAlarm!!.repeatType)
            mAlarmsRepeatTypeAdapter?.setOnItemClickListener(object :
                AlarmsRepeatTypeAdapter.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    position: Int,
                    type: AlarmInfo.RepeatType
                ) {
                    Logger.d(TAG,"ALARM_RELATED EDIT_ALARM RepeatTypeAdapter itemClick type:$type")
                    // Custom restores the remembered custom days on the copy and enables the day
                    // grid; any other type clears the custom value and dims the grid to half
                    // opacity, with clicks switched off.
                    when(type){
                        AlarmInfo.RepeatType.Custom->{
                            tempAlarm!!.customRepeatTypeValue = alarmsViewModel.customValue
                            binding.repeatDayRecycleView.isEnabled = true
                            mAlarmsRepeatWeekdayAdapter?.setClickable(true)
                            binding.repeatDayRecycleView.alpha = 1f
                        }
                        else->{
                            tempAlarm!!.customRepeatTypeValue = null
                            binding.repeatDayRecycleView.isEnabled = false
                            mAlarmsRepeatWeekdayAdapter?.setClickable(false)
                            binding.repeatDayRecycleView.alpha = 0.5f
                        }
                    }
                    tempAlarm!!.repeatType = type
                    alarmsViewModel.updateCurrentAlarm(tempAlarm)
                }
            })

            binding.repeatDayRecycleView.layoutManager =
                GridLayoutManager(this, weekdayList.size)


            val interval = ScreenUtil.dip2px(applicationContext,6f)
            // The count check keeps repeated calls from stacking spacing decorations, which would
            // double the gaps.
            if(binding.repeatDayRecycleView.itemDecorationCount == 0) {
                binding.repeatDayRecycleView.addItemDecoration(
                    GridSpaceItemDecoration2(
                        weekdayList.size,
                        interval,
                        false
                    )
                )
            }

            binding.repeatDayRecycleView.adapter =
                mAlarmsRepeatWeekdayAdapter

            mAlarmsRepeatWeekdayAdapter?.setOnItemClickListener(object :
                AlarmsRepeatWeekdayAdapter.OnItemClickListener {
                // Any day click turns both the original alarm and the copy into Custom; for
                // example, selected positions {1, 5} give the string "0100010".
                override fun onItemClick(view: View, position: Int,selectedList: Set<Int>) {
                    Logger.d(TAG,"ALARM_RELATED EDIT_ALARM RepeatWeekdayAdapter itemClick selectedList:$selectedList")
                    currentAlarm!!.repeatType = AlarmInfo.RepeatType.Custom
                    val customValue = convertSetToBinaryString(selectedList)
                    tempAlarm!!.repeatType = AlarmInfo.RepeatType.Custom
                    tempAlarm.customRepeatTypeValue = customValue
                    alarmsViewModel.customValue = customValue
                    alarmsViewModel.updateCurrentAlarm(tempAlarm)
                    Logger.i(TAG,"ALARM_RELATED EDIT_ALARM RepeatWeekdayAdapter itemClick customValue:$customValue")
                    Logger.d(TAG,"ALARM_RELATED EDIT_ALARM RepeatWeekdayAdapter itemClick tempAlarm:$tempAlarm")

                }
            })

            // Restores the grid to match the alarm's saved repeat type when the screen opens.
            when (itRepeatType) {
                AlarmInfo.RepeatType.Custom -> {
                    currentAlarm!!.customRepeatTypeValue?.run {
                        // Each character becomes one digit; "1000001" gives [1,0,0,0,0,0,1] and
                        // then the selected set {0, 6}.
                        val valueList = this.toCharArray().map {it.toString().toInt()  }
                        val selectedSet = valueList
                            .mapIndexedNotNull { index, value -> if (value != 0) index else null }
                            .toMutableSet()
                        mAlarmsRepeatWeekdayAdapter?.setSelectedPositions(selectedSet)
                        Logger.e(TAG,"ALARM_RELATED EDIT_ALARM itRepeatType value: $valueList, valueList index mutableSet: $selectedSet")
                    }
                    binding.repeatDayRecycleView.isEnabled = true
                    mAlarmsRepeatWeekdayAdapter?.setClickable(true)
                    binding.repeatDayRecycleView.alpha = 1f
                }
                // no repeat type: the weekday list is left untouched
                null -> {}
                else -> {
                    binding.repeatDayRecycleView.isEnabled = false
                    mAlarmsRepeatWeekdayAdapter?.setClickable(false)
                    binding.repeatDayRecycleView.alpha = 0.5f
                    // For non-custom types the grid still shows the view model's custom days,
                    // dimmed, so switching back to Custom brings them back.
                    val valueList = alarmsViewModel.customValue.toCharArray().map {it.toString().toInt()  }
                    val selectedSet = valueList
                        .mapIndexedNotNull { index, value -> if (value != 0) index else null }
                        .toMutableSet()
                    mAlarmsRepeatWeekdayAdapter?.setSelectedPositions(selectedSet)
                    Logger.e(TAG,"ALARM_RELATED EDIT_ALARM itRepeatType value: $valueList, valueList index mutableSet: $selectedSet")

                }
            }
        }
    }

    /**
     * Builds a string that is always seven characters long, one per day position; indices outside
     * 0..6 are ignored, and an empty set gives "0000000". Example: {0, 2, 6} gives "1010001".
     */
    internal fun convertSetToBinaryString(set: Set<Int>): String {
        val maxValue = set.maxOrNull()?.let { it + 1 } ?: 0
        val binaryArray = IntArray(7) { 0 } // 固定长度为 7

        for (index in set) {
            if (index in 0 until 7) {
                binaryArray[index] = 1
            }
        }
        return binaryArray.joinToString("")
    }

    fun onBackKeyDown(){
        // When the view model holds no alarm, no result is set and the caller receives the default
        // RESULT_CANCELED.
        val tempAlarm = alarmsViewModel.currentAlarmLiveData.value
        tempAlarm?.let {
            val alarmJson = GsonUtil.parseBeanToJson(tempAlarm)
            val result = Intent()
            result.putExtra("repeatType",alarmJson)
            setResult(Activity.RESULT_OK,result)
        }
    }
    companion object {
        val TAG: String = BTHorizonAlarmsRepeatTypeActivity::class.java.simpleName
        /**
         * Starts this screen only when the device has a non-null pid. It passes the device uuid
         * under "UUID" and the alarm under "alarm", and the result comes back to the caller with
         * requestCode.
         */
        fun portal(activity: Activity, device: BaseDevice<*, *, *, *, *, *>, alarm : AlarmInfo.Alarm?, requestCode : Int) {
            if(device.pid != null){
                val intent = Intent(activity, BTHorizonAlarmsRepeatTypeActivity::class.java)
                intent.putExtra("UUID", device.uuid)
                intent.putExtra("alarm", alarm as Serializable?)
                Logger.d(TAG,"startActivity")
                activity.startActivityForResult(intent,requestCode)
            }
        }
    }

    /**
     * Created in initRepeatDay only when an alarm was passed in; otherwise it stays null.
     */
    private var mAlarmsRepeatTypeAdapter: AlarmsRepeatTypeAdapter? = null
}
