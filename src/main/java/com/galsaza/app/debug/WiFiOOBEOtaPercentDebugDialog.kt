/*
 * Debug dialog that plays the OOBE OTA progress view with a tutorial pager and a simulated
 * percentage. onCreate inflates the binding and exposes the dialog to the layout as a variable. It
 * sizes the page indicator, moves the pager to its second item, and starts a coroutine that raises
 * progress by one every 10 seconds until it reaches 100.
 */
package com.galsaza.app.debug

import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.quavorio.bar.app.databinding.LayoutDebugWifiOobeOtaPercentDialogBinding
import com.quavorio.oobe.BaseOOBEDialog
import com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback
import com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter
import com.quavorio.thread.DISPATCHER_FAST_MAIN

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WiFiOOBEOtaPercentDebugDialog(activity: FragmentActivity) :
    BaseOOBEDialog(activity) {

    /**
     * Assigned in onCreate; pageChangeCallback reads it lazily, so that callback must not be
     * accessed before onCreate runs.
     */
    private lateinit var binding: LayoutDebugWifiOobeOtaPercentDialogBinding

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    val adapter by lazy {
        OOBEOtaTutorialAdapter()
    }

    /**
     * Built on first access from this dialog's lifecycleScope and the pager and indicator inside
     * the included layout.
     */
    val pageChangeCallback by lazy {
        OOBEOtaPageChangeCallback(
            lifecycleScope,
            binding.includeLayoutOobeOtaPercenting.vpViewpager,
            binding.includeLayoutOobeOtaPercenting.pagerIndicator
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDebugWifiOobeOtaPercentDialogBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        // Lets the layout observe progress and other LiveData fields on this dialog.
        binding.lifecycleOwner = this
        binding.includeLayoutOobeOtaPercenting.pagerIndicator.totalIndex = adapter.realItemCount
        // Jumps to index 1 without animation, and only when the adapter has at least two items.
        if (1 < adapter.itemCount) {
            binding.includeLayoutOobeOtaPercenting.vpViewpager.setCurrentItem(1, false)
        }
        setContentView(binding.root)

        // Simulated progress: one percent every 10 seconds up to 100
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // A null start counts as 0, so the first step sets 1 at once; reaching 100 takes 100
            // steps, about 1000 seconds, unless lifecycleScope is cancelled first.
            while ((_progress.value ?: 0) < 100) {
                _progress.value = (_progress.value ?: 0) + 1
                delay(10000)
            }
        }
    }
}
