/*
 * Inflates a data-bound screen wired to the shared AuraCastViewModel, the hosting AuraCastActivity
 * and this fragment. runAnim turns true in onStart and false in onStop, so anything bound to it
 * runs only while the fragment is started.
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
import com.quavorio.bar.app.databinding.FragmentAuracastPlayingBinding

class AuraCastPlayingFragment : Fragment() {

    private val viewModel by activityViewModels<AuraCastViewModel>()

    private val _runAnim = MutableLiveData<Boolean>()
    val runAnim: LiveData<Boolean> get() = _runAnim

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        FragmentAuracastPlayingBinding.inflate(inflater, container, false).apply {
            // With the view lifecycle as owner, bound observers stop when the view is destroyed,
            // even if the fragment instance is kept.
            lifecycleOwner = viewLifecycleOwner
            activity = this@AuraCastPlayingFragment.activity as? AuraCastActivity
            fragment = this@AuraCastPlayingFragment
            viewModel = this@AuraCastPlayingFragment.viewModel

            return root
        }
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
