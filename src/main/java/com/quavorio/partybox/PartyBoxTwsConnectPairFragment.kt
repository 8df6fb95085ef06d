/*
 * Shows a pairing progress animation and reports failure through OnPairResultCallback if ten
 * seconds pass while the job is still running. lazyInit runs from onResume, on the first unhide,
 * or from setUserVisibleHint once a view exists. It wires Quit to the back dispatcher and restarts
 * the timeout. The job runs in the view lifecycle scope and is also cancelled in onDestroyView, so
 * leaving the view stops the timeout before it fires.
 */
package com.quavorio.partybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.databinding.FragPartyboxTwsConnectPairBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PartyBoxTwsConnectPairFragment : Fragment() {

    private var binding: FragPartyboxTwsConnectPairBinding? = null

    private var _activity: PartyBoxTwsConnectActivity? = null
    private var _pairResultCallback: OnPairResultCallback? = null

    private var isVisibleToUser = false
    private var isLoaded = false

    private var loadingJob: Job? = null

    private val binding_get: FragPartyboxTwsConnectPairBinding
        get() = FragPartyboxTwsConnectPairBinding.inflate(layoutInflater)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = binding_get
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        lazyInit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isLoaded == false && hidden == false) {
            lazyInit()
            isLoaded = true
        }
    }

    /**
     * Each call cancels any running timeout job and launches a new one kept in loadingJob.
     */
    private fun lazyInit() {
        binding?.btnQuit?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        startLoadingJob()
    }

    private fun startLoadingJob() {
        // Cancelling first keeps a single timeout running; without it, onResume plus a visibility
        // hint would each later call onPairFail.
        loadingJob?.cancel()
        loadingJob = viewLifecycleOwner.lifecycleScope.launch {
            binding?.loadingView?.startLoading()
            // 10 * 1000 ms is 10 seconds before loading stops and failure is reported; with no
            // callback set, the job only stops the animation.
            delay(10 * 1000)
            binding?.loadingView?.stopLoading()
            _pairResultCallback?.onPairFail()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
        isVisibleToUser = false
        loadingJob?.cancel()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // viewLifecycleOwner throws while no view exists, so the hint only restarts the job after
        // onCreateView has run.
        if (view != null) lazyInit()
    }

    // set values
    fun setValues(
        activity: PartyBoxTwsConnectActivity,
        callback: OnPairResultCallback
    ) {
        this._activity = activity
        this._pairResultCallback = callback
    }
}
