/*
 * Shows the speakers that can be added to an AuraCast session: nearby devices, devices still
 * connecting and devices already connected. Each list is copied from the activity-scoped view
 * model into this fragment's LiveData, which the data-bound layout reads through its fragment
 * variable. When the nearby list gains a device it did not hold before, the fragment posts one
 * delayed scroll to the top. onDestroyView clears the adapter, cancels that scroll and drops the
 * binding.
 */
package com.quavorio.auracast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.auracast.AuraCastActivity
import com.quavorio.auracast.AuraCastNearbyDeviceAdapter
import com.quavorio.auracast.AuraCastViewModel
import com.quavorio.bar.app.databinding.FragmentAuracastAddSpeakersBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.util.Tools.addSources
import com.quavorio.discover.util.Tools.isActive
import com.quavorio.safeAddNonNullSources
import com.quavorio.safeAddSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuraCastAddSpeakersFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so its device lists outlive this fragment's view.
     */
    private val viewModel: AuraCastViewModel by activityViewModels()

    /**
     * Set only between onCreateView and onDestroyView; later readers must use safe calls.
     */
    private var binding: FragmentAuracastAddSpeakersBinding? = null

    /**
     * The pending delayed scroll, kept so that triggers do not stack and so that onDestroyView can
     * cancel it.
     */
    private var lastScrollEvent: Job? = null

    private val _nearbyDeviceAdapter = MutableLiveData<AuraCastNearbyDeviceAdapter?>()
    private val _nearbyDevices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>?>()
    private val _connectingDevices = MediatorLiveData<List<BaseDevice<*, *, *, *, *, *>>?>()
    private val _connectedDevices = MediatorLiveData<List<BaseDevice<*, *, *, *, *, *>>?>()
    private val _showNearbyDevicesLayout = MediatorLiveData<Boolean>()
    private val _isBtnExpandMoreVisible = MediatorLiveData<Boolean>()

    val nearbyDeviceAdapter: LiveData<AuraCastNearbyDeviceAdapter?>
        get() = _nearbyDeviceAdapter
    val nearbyDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>?>
        get() = _nearbyDevices
    val connectingDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>?>
        get() = _connectingDevices
    val connectedDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>?>
        get() = _connectedDevices
    val showNearbyDevicesLayout: LiveData<Boolean>
        get() = _showNearbyDevicesLayout
    val isBtnExpandMoreVisible: LiveData<Boolean>
        get() = _isBtnExpandMoreVisible

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lifecycleOwner lets the layout observe the LiveData exposed here, tied to the view's
        // lifecycle.
        binding = FragmentAuracastAddSpeakersBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            activity = this@AuraCastAddSpeakersFragment.activity as? AuraCastActivity
            fragment =  this@AuraCastAddSpeakersFragment
        }
        bindingData()
        return binding!!.root
    }

    private fun bindingData() {
        // Nearby devices list
        viewModel.nearbyDevices.observe(viewLifecycleOwner) { nearbyDevices ->
            if (hadNewNearby(_nearbyDevices.value, nearbyDevices)) {
                // 有新加入列表的设备，需要滚动到最上面
                postDelayScrollEvent()
            }
            // The comparison above runs before this assignment, so hadNewNearby compares the
            // previous snapshot with the new one.
            _nearbyDevices.value = nearbyDevices
        }
        // A new adapter is made for each view and cleared in onDestroyView.
        _nearbyDeviceAdapter.value = AuraCastNearbyDeviceAdapter(this, this, getActivity() as? AuraCastActivity)

        // Connecting devices list && Connected devices list
        _connectingDevices.addSources(arrayOf(viewModel.waitingAuraCastDevices)) { viewModel.waitingAuraCastDevices.value }
        // Each list mirrors one view model list, reading its current value whenever the source
        // changes.
        _connectedDevices.addSources(arrayOf(viewModel.enteredAuraCastDevices)) { viewModel.enteredAuraCastDevices.value }

        // Null and empty lists both give false, which hides the nearby section.
        _showNearbyDevicesLayout.safeAddSource(viewModel.nearbyDevices) { nearbyDevices ->
            _showNearbyDevicesLayout.value = nearbyDevices.isNullOrEmpty().not()
        }

        // Reads showNearbyDevicesLayout, so it is wired after that source; a broadcaster plus two
        // nearby devices gives true, and no broadcaster gives false.
        _isBtnExpandMoreVisible.safeAddNonNullSources(viewModel.broadcasterDevice, showNearbyDevicesLayout) { broadcaster, nearbyDevicesVisible ->
            _isBtnExpandMoreVisible.value = broadcaster != null && nearbyDevicesVisible == true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds this fragment and its activity, so it is dropped together with the
        // view.
        _nearbyDeviceAdapter.value = null
        lastScrollEvent?.cancel()
        binding = null
    }

    fun onDeviceItemClick(deviceSnapshot: BaseDevice<*, *, *, *, *, *>) {
        // The click is ignored unless the view model accepts the device.
        if (viewModel.checkEnterAuraCast(deviceSnapshot)) {
            // 跳转进入AuraCast
            viewModel.enterAuraCast(activity, deviceSnapshot)
        }
    }

    fun onCantFindProductClick() {
        (activity as? AuraCastActivity)?.onAuraCastCantFindMySpeakerClick()
    }

    fun onExpandMoreBtnClick() {
        (activity as? AuraCastActivity)?.onExpandMoreBtnClick()
    }

    private fun hadNewNearby(
        oldSnapshot: List<BaseDevice<*, *, *, *, *, *>>?,
        onGoings: List<BaseDevice<*, *, *, *, *, *>>?
    ): Boolean {
        // A null new list never triggers a scroll; an empty or null old list makes any non-null
        // new list count as new, even an empty one.
        onGoings ?: return false
        if (oldSnapshot.isNullOrEmpty()) {
            return true
        }
        // Uses equality on BaseDevice: old [A, B] and new [B, C] gives true because of C, while
        // new [A] gives false.
        return onGoings.any { onGoing ->
            oldSnapshot.contains(onGoing).not()
        }
    }

    private fun postDelayScrollEvent() {
        // While a scroll is pending, later triggers are folded into it.
        if (lastScrollEvent.isActive()) {
            return
        }
        lastScrollEvent = lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // Scrolls half a second after the trigger; if the view is gone by then, binding is
            // null and nothing happens.
            delay(500)
            binding?.layoutSpeakers?.smoothScrollToPosition(0)
        }
    }
}
