/*
 * Shows a sharing-tips screen through data binding, passing its layout the host activity, this
 * fragment and the activity-scoped view model. The runAnim flag is set true on start and false on
 * stop, so it follows whether the fragment is started.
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
import com.quavorio.bar.app.databinding.FragmentAuracastTipsSharingBinding

class AuraCastTipsSharingFragment : Fragment() {

    /**
     * Scoped to the host activity, so its other fragments get this same instance.
     */
    private val viewModel: AuraCastViewModel by activityViewModels()

    private val _runAnim = MutableLiveData<Boolean>()
    val runAnim: LiveData<Boolean> = _runAnim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAuracastTipsSharingBinding.inflate(inflater, container, false)
        // Using the view lifecycle stops bound LiveData observers from outliving the destroyed
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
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
