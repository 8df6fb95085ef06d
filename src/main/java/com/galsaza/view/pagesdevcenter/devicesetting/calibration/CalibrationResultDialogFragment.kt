/*
 * Bottom-sheet dialog that lists calibration feedback hints. The caller fills dataInfo and
 * feedbackValueList before showing it. On every onResume, initView wires the close listeners and
 * builds a CalibrationResultAdapter. That step sets the adapter's SOD flag from the device
 * project, strips codes "3", "5", "7" and "8" from the list, and binds what remains. Tapping
 * outside or on the confirm text dismisses the dialog.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.view.oobe.BaseBottomDialogFragment

class CalibrationResultDialogFragment : BaseBottomDialogFragment() {
    /**
     * Read only by barHasSOD. If it is null, the project lookup passes null to every project
     * check.
     */
    var dataInfo: DataFragInfo? = null
    private var rootView: View? = null
    private var mAdapter: CalibrationResultAdapter? =
        null  //数据源，给每个条目赋值

    private var touchOutsideView: View? = null
    private var recyclerView: RecyclerView? = null
    private var tvGotIt: TextView? = null
    /**
     * Raw feedback codes from the caller. Filtering mutates this same list, because toFilterList
     * below is a reference to it and not a copy.
     */
    var feedbackValueList: ArrayList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. initView later reads its children through rootView, so
        // onCreateView must run before onResume.
        rootView =
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_fragment_calibration_result, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":" + "onCreate")
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            // Back press and outside touch can also cancel the dialog. The window background is
            // replaced by the overlay colour resource.
            dialog.setCancelable(true)
            if (window != null) {
                window.setBackgroundDrawable(
                    ColorDrawable(ActivityCompat.getColor(requireContext(), R.color.bg_opacity_overlay))
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so listeners and the adapter are rebuilt each time. Re-filtering
        // is harmless because removed codes are already gone from the shared list.
        initView()
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        recyclerView = rootView?.findViewById(R.id.recyclerView)
        tvGotIt = rootView?.findViewById(R.id.tv_got_it)

        // Passing this works because onClick is overridden here, which means the base fragment
        // acts as the click listener.
        touchOutsideView?.setOnClickListener(this)
        tvGotIt?.setOnClickListener(this)

        // If the fragment is not attached to an activity, nothing is bound and the list stays
        // empty.
        activity?.let { context ->
            mAdapter = CalibrationResultAdapter(context)
            mAdapter?.barHasSOD = barHasSOD() // SOD is or not By the soundbar Project

            recyclerView?.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            val toFilterList = feedbackValueList

            // FILTER DEBUG LOG
            LogsUtil.d("Device", "$TAG feedbackValueList:$feedbackValueList")

            // drop states 3, 5, 7 and 8
            if (toFilterList.size > 0) {
                val iterator = toFilterList.iterator()
                // Removing through the iterator avoids the ConcurrentModificationException that a
                // remove call inside a for-each loop would raise. Example: ["1","3","4","7"]
                // becomes ["1","4"].
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    when (item) {
                        "3", "5", "7", "8" -> {
                            iterator.remove()
                        }
                    }
                }
            }

            // FILTER DEBUG LOG
            LogsUtil.d("Device", "$TAG toFilterList:$toFilterList")

            // The adapter receives the same list instance, so later changes to feedbackValueList
            // affect the rows it shows.
            mAdapter?.currList = toFilterList
            recyclerView?.adapter = mAdapter
        }

    }

    /**
     * True when the device project matches any of the four DeviceImageUtil project checks. Only
     * code "4" rows use this value.
     */
    private fun barHasSOD(): Boolean {
        val project = dataInfo?.deviceItem?.devStatus?.project
        return DeviceImageUtil.isJBL700(project) || DeviceImageUtil.isJBL800(project) ||
                DeviceImageUtil.isJBL1000(project) || DeviceImageUtil.isJBL1300(project)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.view_touch_outside || id == R.id.tv_got_it) {
            // The state-loss variant lets the dismiss go through even after the host has saved its
            // instance state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        var TAG: String = CalibrationResultDialogFragment::class.java.simpleName
    }
}
