/*
 * Inflates a data-bound screen wired to the activity-scoped AuraCastViewModel, the hosting
 * AuraCastActivity and this fragment. runAnim is exposed for the layout and is set to false on
 * both start and stop, so anything bound to it stays off here.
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
import com.quavorio.bar.app.databinding.FragmentAuracastNoPlayingBinding

class AuraCastNoPlayingFragment : Fragment() {

    /**
     * activityViewModels returns the activity's instance, so this fragment and its siblings share
     * one view model.
     */
    private val viewModel by activityViewModels<AuraCastViewModel>()

    private val _runAnim = MutableLiveData<Boolean>()
    val runAnim: LiveData<Boolean> get() = _runAnim

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        FragmentAuracastNoPlayingBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // The safe cast yields null instead of throwing when the host is another activity.
            activity = this@AuraCastNoPlayingFragment.activity as? AuraCastActivity
            fragment = this@AuraCastNoPlayingFragment
            viewModel = this@AuraCastNoPlayingFragment.viewModel

            return root
        }
    }

    override fun onStart() {
        super.onStart()
        _runAnim.value = false
    }

    override fun onStop() {
        super.onStop()
        _runAnim.value = false
    }
}
