/*
 * Provides the AuraCast empty-state screen, which binds the shared view model and host activity
 * into its layout. It also exposes a runAnim flag that is set to false each time the fragment
 * starts or stops.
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
import com.quavorio.bar.app.databinding.FragmentAuracastEmptyBinding

class AuraCastEmptyFragment : Fragment() {

    private val viewModel: AuraCastViewModel by activityViewModels()

    // region 执行动画 LiveData
    private val _runAnim = MutableLiveData<Boolean>()
    /**
     * Read-only view of _runAnim for the layout binding.
     */
    val runAnim: LiveData<Boolean> = _runAnim
    // endregion


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAuracastEmptyBinding.inflate(inflater, container, false)
        // Ties LiveData updates in the layout to the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.activity = activity as? AuraCastActivity
        binding.fragment = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Starting and stopping both write false, so any true set elsewhere is reset at each of
        // these lifecycle points.
        _runAnim.value = false
    }

    override fun onStop() {
        super.onStop()
        _runAnim.value = false
    }

}
