/*
 * Shows the alarms stored on a connected speaker as a swipeable list and lets the user add, edit,
 * delete and toggle them. The activity resolves the device once, hands it to
 * BTHorizonAlarmsViewModel and forwards each user action to that view model. Results come back
 * through LiveData, which refills the adapter and switches between the list and the empty-state
 * text. Data is re-requested on every resume, and a disconnect sends the user back to the
 * dashboard.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityHorizonAlarmsBinding
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo.Alarm
import com.quavorio.connect.isDisconnected
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter.AlarmsDetailsAdapter
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BTHorizonAlarmsActivity : AppCompatActivity(), View.OnClickListener {

    companion object {

        val TAG = "BTHorizonAlarmsActivity"

        /**
         * Set as the result code whenever this screen closes through the toolbar back icon or the
         * system back action.
         */
        const val RESULT_CODE = 1110

        private const val EXTRA_REQUEST_CODE = "extra_request_code"

        private const val REQUEST_CODE_B = 1

        private const val REQUEST_CODE_C = 2

        /**
         * Opens this screen for the given device, or does nothing when device.pid is null. It uses
         * the launcher when one is passed, so the caller gets RESULT_CODE back, and otherwise
         * falls back to a plain startActivity.
         */
        fun portal(
                activity: Activity,
                launcher: ActivityResultLauncher<Intent>?,
                device: BaseDevice<*, *, *, *, *, *>
        ) {
            if (device.pid != null) {
                val actIntent: Intent = Intent(
                        activity,
                        BTHorizonAlarmsActivity::class.java
                ).apply {
                    // Only the UUID is passed along, under the key "UUID".
                    putExtra("UUID", device.UUID)
                }
                Logger.d(TAG, "startActivity")
                if (launcher != null) {
                    launcher.launch(actIntent)
                } else {
                    activity.startActivity(actIntent)
                }
            }
        }
    }

    private val binding by lazy { ActivityHorizonAlarmsBinding.inflate(layoutInflater) }

    private val alarmsViewModel: BTHorizonAlarmsViewModel by viewModels()
    /**
     * Resolved lazily on first access. When it is null, onCreate finishes the activity before any
     * view is built.
     */
    private val mainDev by lazy {
        parseAsPartyBoxDevice()
    }


    private var mAlarmsDetailsAdapter: AlarmsDetailsAdapter? = null

    /**
     * Holds the adapter position of the last swipe-delete, so it can be logged when the removal
     * result arrives. It stays -1 until the first delete.
     */
    private var removeAlarmPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window decoration is in place before the activity
        // sets up its window.
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        if (mainDev == null) {
            finish()
            return
        }
        // The device is given to the view model before the view model is registered as a lifecycle
        // observer. This way, any lifecycle callback it receives already sees the device.
        alarmsViewModel.mainDev = mainDev!!
        lifecycle.addObserver(alarmsViewModel)
        setContentView(binding.root)
        initView()
        handleBackPress()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. Returning from the add/edit or settings
        // screens therefore reloads the alarm list.
        initData()

    }

    /**
     * Wraps the base context in one built for the app-selected language and stores it on the
     * application. A null context is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (null == newBase) {
            super.attachBaseContext(newBase)
        } else {
            val localeLanConfigUtil = LocaleLanConfigUtil
            val lanContext = localeLanConfigUtil.changeAppLan(newBase)
            WAApplication.me.mAppLanguageContext = lanContext
            super.attachBaseContext(lanContext)
        }
    }

    private var backPressedCallback: OnBackPressedCallback? = null

    private fun handleBackPress() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        }
        // The callback is tied to this activity's lifecycle, so system back is routed into
        // handleBackPressed.
        onBackPressedDispatcher.addCallback(
                this,
                backPressedCallback!!
        )
    }

    private fun handleBackPressed() {
        setResult(RESULT_CODE)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback?.remove()
    }

    private fun initView() {
        binding.appbar.ivLeading.setOnClickListener {
            handleBackPressed()
        }

        binding.appbar.tvTitle.text = getString(R.string.alarm)
        binding.tvNoAlarms.text = getString(R.string.no_alarm)
        updateAlarmListView()

        binding.ivAddAlarm.setOnClickListener(this)
        binding.appbar.ivAction.apply {
            setImageResource(R.drawable.icon_settings)
            setOnClickListener {
                BTHorizonAlarmsSettingActivity.portal(this@BTHorizonAlarmsActivity, mainDev!!)
            }
        }
        // flowWithLifecycle only collects while the activity is at least STARTED. A disconnect
        // reported while the screen is in the background is acted on once it becomes visible
        // again.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            alarmsViewModel.connectionStatus.flowWithLifecycle(lifecycle).collect { connectionStatus->
                if(connectionStatus.isDisconnected){
                    HomePagesActivity.resumeDashboardWithoutRecreate(this@BTHorizonAlarmsActivity)
                }
            }
        }
    }

    /**
     * Builds the RecyclerView and adapter once and wires up the delete, click and LiveData
     * handlers. The list starts out visible; updateAlarmList then corrects this when there are no
     * alarms.
     */
    private fun updateAlarmListView() {
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.alarmsRecyclerView.visibility = View.VISIBLE
        binding.nestedScrollView.visibility = View.VISIBLE
        binding.tvNoAlarms.visibility = View.GONE
        binding.alarmsRecyclerView.layoutManager = mLayoutManager
        val alarmList: MutableList<Alarm> = mainDev?.alarmInfo?.alarmList ?: mutableListOf()
        mAlarmsDetailsAdapter =
                AlarmsDetailsAdapter(this, alarmList)
        binding.alarmsRecyclerView.adapter = mAlarmsDetailsAdapter

        //点击删除 item 操作
        mAlarmsDetailsAdapter?.setOnSwipeListener(object :
                AlarmsDetailsAdapter.OnSwipeListener {
            override fun onDelete(
                    view: View,
                    position: Int,
                    alarm: Alarm
            ) {
                removeAlarmPosition = position
                // If the adapter has no alarm at that position, no progress dialog is shown and
                // nothing is sent. Otherwise the dialog stays up until removeAlarmLiveData fires
                // and hides it.
                mAlarmsDetailsAdapter?.getAlarm(position)?.let {
                    WAApplication.me.showProgDlg(
                            this@BTHorizonAlarmsActivity,
                            true,
                            com.zalsabex.SkinResourcesUtils.getString("adddevice_Loading____"),
                            15 * 1000
                    )
                    alarmsViewModel.removeAlarm(it)
                }
            }
        })


        //点击打开 item, 跳转编辑操作
        mAlarmsDetailsAdapter?.setOnItemClickListener(object :
                AlarmsDetailsAdapter.OnItemClickListener {
            override fun onItemClick(
                    view: View,
                    position: Int,
                    alarm: Alarm
            ) {
                when (view.id) {
                    R.id.item_root_layout -> {
                        BTHorizonAddEditAlarmsActivity.portal(this@BTHorizonAlarmsActivity, mainDev!!, "edit_alarm", alarm)
                    }

                    // The Alarm object is changed in place before enableAlarm is called. The
                    // adapter is then refreshed so the row reflects the new switch state.
                    R.id.alarm_switch -> {
                        if (view is Switch) {
                            alarm.isActiveAlarm = view.isChecked
                            alarmsViewModel.enableAlarm(alarm)
                            mAlarmsDetailsAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        // Fills the list right away from the device's cached alarms, before the view model reports
        // a fresh list.
        mainDev?.alarmInfo?.alarmList?.let { updateAlarmList(it) }
        alarmsViewModel.alarmListLiveData.observe(this) {
            Logger.d(TAG, "ALARM_RELATED alarmListLiveData :$it")
            updateAlarmList(it.toMutableList())
        }

        alarmsViewModel.removeAlarmLiveData.observe(this) {
            Logger.d(
                    TAG,
                    "ALARM_RELATED removeAlarmLiveData :$it, removeAlarmPosition :$removeAlarmPosition"
            )
            // Closes any swipe menu that is still open, so the deleted row's menu does not stay
            // open.
            SwipeMenuLayout.getViewCache()?.quickClose()
            WAApplication.me.showProgDlg(this, false, null)

        }
    }

    /**
     * Passes the list to the adapter and toggles visibility. With one or more alarms, the list
     * shows and the "no alarm" text hides; an empty list does the reverse.
     */
    private fun updateAlarmList(alarmList: MutableList<Alarm>) {
        Logger.d(TAG, "ALARM_RELATED alarmListLiveData :$alarmList")
        mAlarmsDetailsAdapter?.updateDataList(alarmList)
        if (alarmList.isNotEmpty()) {
            binding.nestedScrollView.visibility = View.VISIBLE
            binding.alarmsRecyclerView.visibility = View.VISIBLE
            binding.tvNoAlarms.visibility = View.GONE
        } else {
            binding.nestedScrollView.visibility = View.GONE
            binding.alarmsRecyclerView.visibility = View.GONE
            binding.tvNoAlarms.visibility = View.VISIBLE
        }
    }

    private fun initData() {
        alarmsViewModel.getAlarmInfoList()
        // The snooze status request goes out 300 ms after the alarm list request instead of at the
        // same moment. A new coroutine is started on each resume.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            delay(300)
            alarmsViewModel.getSnoozeStatus()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_add_alarm -> {
                // Allows at most 20 alarms. With 20 or more in alarmListSorted, a tip dialog opens
                // instead of the add screen; with 19, the add screen opens with the defaults from
                // initAddAlarmInfo.
                if (alarmsViewModel.alarmListSorted.size >= 20) {
                    val dlgFragment = AlarmsNumberTipDialogFragment()
                    dlgFragment.show(supportFragmentManager)
                } else {
                    mainDev?.let {
                        BTHorizonAddEditAlarmsActivity.portal(this@BTHorizonAlarmsActivity, it, "add_alarm", alarmsViewModel.initAddAlarmInfo())
                    }
                }
            }
        }
    }


}
