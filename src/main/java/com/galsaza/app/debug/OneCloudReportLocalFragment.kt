/*
 * Debug screen that shows the cached device reports. The layout is bound to this fragment and
 * observes log through the view's lifecycle owner. Each time the fragment starts, every report
 * file is read on the IO dispatcher and the text is posted to log on the main dispatcher.
 */
package com.galsaza.app.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.quavorio.bar.app.databinding.FragmentOneCloudReportLocalFragmentBinding
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.galsaza.utils.GsonUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneCloudReportLocalFragment : Fragment() {

    private val gson = GsonUtil.GSON

    /**
     * Backing value for the layout's text; it stays empty until the first read finishes.
     */
    private val _log = MutableLiveData<String>()
    val log: LiveData<String> = _log

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOneCloudReportLocalFragmentBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The logs are read again on every onStart, so returning to the screen shows new entries.
        // If context is already null when the read runs, readAllLogs returns "".
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            _log.value = withContext(DISPATCHER_IO) {
                OneCloudReportLocalCache.readAllLogs(context)
            }
        }
    }
}
