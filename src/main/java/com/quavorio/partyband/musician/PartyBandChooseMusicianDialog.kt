/*
 * Shows a bottom dialog where the user swipes between musician types, writes the chosen type to
 * the device, and waits for the device to report it back. syncShow shows the dialog and suspends
 * on resultCompleter until the confirm handler completes it. The pager's page callback writes
 * currentIndex. Its observer updates the indicator and description, and the confirm handler reads
 * the same value to pick the musician. The caller gets the chosen value only if the device reports
 * the same musician within 6000 ms, otherwise null.
 */
package com.quavorio.partyband.musician

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPartybandChooseMusicianBinding
import com.quavorio.discover.bean.V5Device
import com.quavorio.partyband.widget.AlphaPagerTransformer
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.SoloMusicianEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.galsaza.view.pagesmsccontent.showDebugToast
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class PartyBandChooseMusicianDialog(
    context: Context,
    private val device: V5Device,
    private val initMusician: V5DeviceOOBE
) : BottomPopUpDialog(context) {

    /**
     * Inflated on first access in onCreate; build and observeState then reuse this same instance.
     */
    private val binding by lazy { DialogPartybandChooseMusicianBinding.inflate(layoutInflater) }

    /**
     * List order defines the page positions that currentIndex and the indicator use.
     */
    private val data: List<MusicianData> = listOf(
        MusicianData(
            R.mipmap.pic_partyband_musician1,
            R.string.guitarist,
            R.string.hello_what_type_of_musician_you_are,
            SoloMusicianEnum.GUITARIST
        ),
        MusicianData(
            R.mipmap.pic_partyband_musician2,
            R.string.singing_guitarist,
            R.string.hello_what_type_of_musician_you_are,
            SoloMusicianEnum.GUITAR_VOCALIST
        ),
        MusicianData(
            R.mipmap.pic_partyband_musician3,
            R.string.singer,
            R.string.hello_what_type_of_musician_you_are,
            SoloMusicianEnum.SINGER
        ),
    )

    /**
     * Starts at 0, then onPageSelected sets it to each shown position.
     */
    private val currentIndex = MutableLiveData(0)
    /**
     * Completed by the confirm handler with the set value or null; syncShow returns whatever it
     * holds.
     */
    private val resultCompleter = CompletableDeferred<V5DeviceOOBE?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back-key and outside-touch dismissal off, the confirm button is the only path in
        // this dialog that completes resultCompleter.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        build()
        observeState()
    }

    /**
     * Stays suspended until confirm completes resultCompleter.
     */
    suspend fun syncShow(): V5DeviceOOBE? {
        show()
        return resultCompleter.await()
    }

    private fun observeState(){
        // Runs for each page change, with it as the index into data.
        currentIndex.observe(this) {
            binding.indicator.setCurrentIndex(it)
            binding.tvDesc.text = context.getString(data[it].textRes2)
        }
    }

    private fun build() {
        binding.vp2.apply {
            adapter = PagerAdapter(data, this@PartyBandChooseMusicianDialog.context)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentIndex.value = position
                }
            })

            (getChildAt(0) as? RecyclerView)?.apply {
                setPadding(220, paddingTop, 220, paddingBottom)
                clipToPadding = false
            }

            // With three entries this is 3 / 2 = 1, so one page on each side stays laid out.
            offscreenPageLimit = data.size / 2
            setPageTransformer(AlphaPagerTransformer())

            // Opens on the page matching initMusician; SINGER gives index 2.
            setCurrentItem(data.indexOfFirst { initMusician.musician == it.musician })
        }
        binding.indicator.setTotalIndex(data.size)

        binding.btnConfirm.setOnClickListener {
            lifecycleScope.launch {
                val musician = data[currentIndex.value!!].musician
                val needSet = V5DeviceOOBE(musician)
                device.asyncSetDevInfoFeat(needSet)

                // 获取从设备中得到的结果是否正确
                val channel: CompletableDeferred<IV5Payload> = CompletableDeferred()
                // Completes channel with the first V5DeviceOOBE payload in any report, then
                // unregisters itself so later reports are ignored.
                val listener = object : IV5GattListener {
                    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                        super.onDevFeat(devInfoMap, isNotify)
                        val musicianFeature = devInfoMap.entries.firstOrNull { it.value is V5DeviceOOBE }?.value as? V5DeviceOOBE
                        if (musicianFeature != null) {
                            device.unregisterDeviceListener(this)
                            channel.complete(musicianFeature)
                        }
                    }
                }
                // runCatching turns the timeout after 6000 ms into a failed result instead of
                // ending the coroutine.
                val callbackResult = kotlin.runCatching {
                    device.registerDeviceListener(listener)
                    withTimeout(6000) {
                        channel.await()
                    }
                }
                // On timeout the listener never removed itself, so it is removed here.
                if (callbackResult.exceptionOrNull() != null){
                    device.unregisterDeviceListener(listener)
                }
                val result = callbackResult.getOrNull() as V5DeviceOOBE?
                if (result?.musician == needSet.musician) {
                    resultCompleter.complete(needSet)
                } else {
                    showDebugToast("can not receive ${needSet.musician} notify from device.")
                    resultCompleter.complete(null)
                }
                // Dismissed only after resultCompleter is completed, so syncShow's caller resumes
                // with the outcome.
                dismiss()
            }
        }
    }
}
