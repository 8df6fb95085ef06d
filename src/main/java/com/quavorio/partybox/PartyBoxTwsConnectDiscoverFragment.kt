/*
 * Lists nearby devices from the shared view model so the user can pick one and pass it to the
 * activity through Next. setValues must supply the activity and view model first; until then
 * lazyInit returns without doing anything. lazyInit runs from onResume, from setUserVisibleHint
 * and on the first unhide. An empty list shows the guidance view. A non-empty list shows the
 * device list, attaches an adapter and wires Next to the adapter's selected device.
 */
package com.quavorio.partybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.bar.app.databinding.FragPartyboxTwsConnectDiscoverBinding
import com.quavorio.discover.bean.PartyBoxDevice

class PartyBoxTwsConnectDiscoverFragment : Fragment(), PartyBoxTwsConnectAdapter.OnItemClickListener {

    private val TAG = "PartyBoxTwsConnectDiscoverFragment"

    private var viewBinding: FragPartyboxTwsConnectDiscoverBinding? = null

    private var _activity: PartyBoxTwsConnectActivity? = null
    private var _viewModel: PartyBoxTwsConnectViewModel? = null

    private var isVisibleToUser = false
    private var isLoaded = false

    /**
     * Each read inflates a new binding, so it is read once in onCreateView and the result is kept
     * in viewBinding.
     */
    private val binding: FragPartyboxTwsConnectDiscoverBinding
        get() = FragPartyboxTwsConnectDiscoverBinding.inflate(layoutInflater)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = binding
        return viewBinding?.root
    }

    override fun onResume() {
        super.onResume()
        lazyInit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs lazyInit only on the first unhide after the view is created; onDestroyView clears
        // isLoaded so a recreated view gets one such run again.
        if (isLoaded == false && hidden == false) {
            lazyInit()
            isLoaded = true
        }
    }

    /**
     * May run several times; each run keeps the adapter already attached, or builds one, and
     * replaces the Next listener.
     */
    private fun lazyInit() {
        val activity = _activity
        val viewModel = _viewModel
        if (activity == null || viewModel == null) {
            return
        }
        // Copies the view model's current value into a new list, treating null as empty, so the
        // adapter gets its own list.
        val devices = viewModel.nearbyDevices.value.orEmpty().toMutableList()
        if (devices.isEmpty() || activity == null) {
            viewBinding?.guidanceView?.root?.visibility = View.VISIBLE
            return
        } else {
            viewBinding?.deviceListView?.root?.visibility = View.VISIBLE
        }
        val recyclerView = viewBinding?.deviceListView?.recyclerView
        // An adapter already on the RecyclerView is kept, so the list copied here only feeds the
        // first adapter built.
        val adapter = recyclerView?.adapter as? PartyBoxTwsConnectAdapter
            ?: PartyBoxTwsConnectAdapter(activity, devices, this)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(_activity!!, LinearLayoutManager.VERTICAL, false)
        viewBinding?.deviceListView?.btnNext?.setOnClickListener check@ {
            // Clicks are ignored until isBtnEnable reports true.
            if (viewBinding?.deviceListView?.btnNext?.isBtnEnable() != true) {
                return@check
            }
            val selectedDevice = adapter.getSelectedDevice()
            _activity!!.onDeviceSelected(selectedDevice)
        }
    }

    override fun onItemClick(device: PartyBoxDevice) {
        // Any item click passes 0 to setBtnType on Next, whichever device was chosen.
        viewBinding?.deviceListView?.btnNext?.setBtnType(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
        isVisibleToUser = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        lazyInit()
    }

    // set values
    fun setValues(activity: PartyBoxTwsConnectActivity, viewModel: PartyBoxTwsConnectViewModel) {
        _activity = activity
        _viewModel = viewModel
    }

    interface OnPartyBoxDeviceSelectedListener {
        fun onDeviceSelected(device: PartyBoxDevice)
    }

}
