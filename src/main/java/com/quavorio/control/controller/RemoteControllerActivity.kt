/*
 * Hosts the remote-control screen for a device parsed from the launch data. It creates a view
 * model, picks the HK or JBL layout style and, for JBL, fills a two-column grid with the commands
 * that device's generation supports. The data-bound layout reads the device, adapter, decoration
 * and style through read-only LiveData properties. Taps reach the view model's handleClickEvent
 * through clickListener, and each tap is followed by a short vibration. A coroutine can also
 * repeat a command once per interval while isLongClick stays true.
 */
package com.quavorio.control.controller

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.quavorio.bar.app.databinding.ActivityRemoteControllerBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.isHKOneApp
import com.quavorio.isOneCommander
import com.quavorio.isSoundBarGenOne
import com.quavorio.isSoundBarGenTwo
import com.quavorio.isSoundBarGenThree
import com.quavorio.isSoundBarGenFour
import com.quavorio.isSoundBarGenFive
import com.quavorio.isSoundBarGenSix
import com.quavorio.log.Logger
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RemoteControllerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "RemoteControllerActivity"
        /**
         * The wait before each repeated send during a long click, so the first repeat comes one
         * second after the loop starts.
         */
        private const val LONG_PRESSED_INTERVAL_MILLS = 1000L
    }

    private var isLongClick: Boolean = false
    private var loopSendingJob: Job? = null

    /**
     * The vibrator is looked up on first use. Android 12 (S) and later take the default vibrator
     * from VibratorManager, and older versions use the vibrator service directly. A failed cast
     * leaves it null, and then vibrate does nothing.
     */
    private val vibrator by lazy {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }

    private var viewModel: RemoteControllerViewModel? = null


    /**
     * Only this activity can set these values; the layout observes them through the LiveData
     * getters below.
     */
    private val _device = MutableLiveData<OneDevice>()
    private val _adapter = MutableLiveData<RemoteControllerAdapter>()
    private val _itemDecoration = MutableLiveData<CustomItemDecoration>()
    private val _uiStyle = MutableLiveData<EnumRemoteUIStyle>()

    val device : LiveData<OneDevice>
        get() = _device

    val adapter : LiveData<RemoteControllerAdapter>
        get() = _adapter

    val itemDecoration : LiveData<CustomItemDecoration>
        get() = _itemDecoration

    val uiStyle : LiveData<EnumRemoteUIStyle>
        get() = _uiStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)

        // Without a device the screen closes before the view model or layout is created.
        val safeDevice = parseAsOneDevice()
        if (safeDevice == null) {
            finish()
            return
        }

        viewModel = ViewModelProvider(
            this,
            RemoteControllerViewModelFactory(this, safeDevice)
        )[RemoteControllerViewModel::class.java]

        _device.value = safeDevice

        initUIStyle(safeDevice)
    }

    private fun initUIStyle(device: OneDevice) {
        val binding: ActivityRemoteControllerBinding =
            ActivityRemoteControllerBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        // The layout binds to this activity, and setting lifecycleOwner lets it observe the
        // LiveData properties.
        binding.activity = this

        // The HK style sets no adapter or decoration, so those LiveData stay empty and only the
        // JBL branch fills the grid.
        if(isHKOneApp()) {
            _uiStyle.value = EnumRemoteUIStyle.HK
        }
        else {
            _uiStyle.value = EnumRemoteUIStyle.JBL

            // Two spans with orientation 1 (vertical); CustomItemDecoration's rowIndex relies on
            // this two-column layout.
            binding.recycleView.layoutManager = StaggeredGridLayoutManager(2,1)

            //Recycler view.
            val adapter = RemoteControllerAdapter(mapSupportCommands(device),clickListener)
            _adapter.value = adapter

            //Item separator decoration.
            val itemDecoration = CustomItemDecoration(adapter)
            this._itemDecoration.value = itemDecoration
        }

        fitSystemBar()
        setContentView(binding.root)
    }

    private fun mapSupportCommands(device: OneDevice): List<EnumRemoteControllerCmd> {
        // The checks run in order and the first match wins. A device flagged as both a
        // sixth-generation soundbar and a one-commander therefore gets the GenSix list, and an
        // unmatched device falls back to the GenOne list.
        return when {
            device.isSoundBarGenOne -> GenOneController.commands
            device.isSoundBarGenTwo -> GenTwoController.commands
            device.isSoundBarGenThree -> GenThreeController.commands
            device.isSoundBarGenFour -> GenFourController.commands
            device.isSoundBarGenFive -> GenFiveController.commands
            device.isSoundBarGenSix -> GenSixController.commands
            device.isOneCommander() -> OneCommanderGroupController.getCommands()
            else -> GenOneController.commands
        }
    }

    val clickListener = object : IRemoteControllerClickListener {
        private val touchListenerImpl = View.OnTouchListener { _, _ ->
            false
        }

        override fun onClick(command: EnumRemoteControllerCmd) {
            Logger.d(TAG, "onClick() >>> $command")

            viewModel?.handleClickEvent(command ?: return)
            vibrate()
        }

        override val touchListener: View.OnTouchListener get() {
            return touchListenerImpl
        }

        // Repeats the command every interval while the long click lasts.
        private fun startLoopSendCommand(cmd: EnumRemoteControllerCmd) {
            loopSendingJob?.cancel()
            Logger.d(TAG, "loopSendingJob() >>> isLongClick:$isLongClick")
            loopSendingJob = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                // isLongClick is read only before each wait. If it turns false during a wait, the
                // send after that wait still happens unless the job is cancelled.
                while(isActive && isLongClick) {
                    delay(LONG_PRESSED_INTERVAL_MILLS)
                    Logger.d(TAG, "loopSendingJob() >>> handleClickEvent")
                    viewModel?.handleClickEvent(cmd)
                    vibrate()
                }
            }
        }
    }

    private fun vibrate() {
        // Cancelling first makes rapid presses restart the 200 ms buzz rather than overlap; -1 is
        // the default amplitude.
        vibrator?.cancel()

        val vibrationEffect = VibrationEffect.createOneShot(200, -1)
        vibrator?.vibrate(vibrationEffect)
    }

    fun onBackBtnClick() {
        loopSendingJob?.cancel()
        finish()
    }

    class CustomItemDecoration(private val adapter: RecyclerView.Adapter<*>):RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            deco(outRect,parent.getChildAdapterPosition(view),adapter.itemCount)
        }

        private fun deco(
            rect:Rect,
            itemPosition:Int,
            totalSize:Int
        ) {
            // rowIndex splits positions into rows of two. With 11 commands, positions 0 and 1 get
            // a 47 dp top gap and later rows get 31 dp. Only position 10 is in the last row
            // (rowIndex(10) = 5), so it gets a 90 dp bottom gap while every other item gets none.
            rect.top = if(rowIndex(itemPosition) > 0) SizeUtils.dp2px(31f) else SizeUtils.dp2px(47f)
            rect.left = SizeUtils.dp2px(35f)
            rect.right = SizeUtils.dp2px(35f)
            rect.bottom=if(rowIndex(itemPosition)==rowIndex(totalSize - 1)) SizeUtils.dp2px(90f) else 0
        }

        /**
         * Integer division by the two spans. A position of -1, which getChildAdapterPosition
         * returns for a view without an adapter position, maps to row 0.
         */
        private fun rowIndex(position:Int):Int =position / 2
    }
}
