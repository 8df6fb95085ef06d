/*
 * Shows a listening-tips screen built through data binding, giving its layout the host activity,
 * this fragment and a view model shared at activity scope. The runAnim flag turns true in onStart
 * and false in onStop, so observers see true only while the fragment is started.
 */
package com.quavorio.auracast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.auracast.AuraCastActivity
import com.quavorio.auracast.AuraCastViewModel
import com.quavorio.bar.app.databinding.FragmentAuracastTipsListeningBinding

class AuraCastTipsListeningFragment : Fragment() {

    private val viewModel: AuraCastViewModel by activityViewModels()

    private val _runAnim = MutableLiveData<Boolean>()
    /**
     * Read-only view of the flag; only this class can change it.
     */
    val runAnim: LiveData<Boolean> = _runAnim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAuracastTipsListeningBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // This is null if another activity hosts the fragment.
        binding.activity = activity as? AuraCastActivity
        binding.fragment = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        _runAnim.value = true
    }

    override fun onStop() {
        super.onStop()
        _runAnim.value = false
    }
}
