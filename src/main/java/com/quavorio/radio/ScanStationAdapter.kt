/*
 * RecyclerView adapter for scanned stations, with one layout for every row. bind gives each row
 * its bean, the shared click listener and the lifecycle owner. The two comparison methods decide
 * which rows are the same station and which need redrawing.
 */
package com.quavorio.radio

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemScanStationBinding
import com.quavorio.radio.bean.ScanStationListBean

class ScanStationAdapter(
    stations: List<ScanStationListBean>, private val lifecycleOwner: LifecycleOwner,
    private val clickListener: ScanStationClickListener?
) : BaseMultiAdapter<ScanStationListBean>(stations) {

    override fun layoutId(viewType: Int): Int = R.layout.item_scan_station

    override fun bind(binding: ViewDataBinding, position: Int) {
        // Positions with no bean leave the row unbound.
        val listBean = getOrNull(position) ?: return
        (binding as? ItemScanStationBinding)?.let {
            it.bean = listBean
            it.listener = clickListener
            it.lifecycleOwner = lifecycleOwner
        }
    }

    /**
     * Rows count as the same entry when their stations are equal.
     */
    override fun isSameItem(old: ScanStationListBean, new: ScanStationListBean): Boolean =
        old.station == new.station

    /**
     * Only name and text colour decide a redraw; other changes to a bean leave the row as it is.
     */
    override fun isSameContent(old: ScanStationListBean, new: ScanStationListBean): Boolean =
        old.getStationName() == new.getStationName()
                && old.getTextColor() == new.getTextColor()

    /**
     * Always 0, matching the single layout from layoutId.
     */
    override fun viewType(position: Int): Int = 0

    interface ScanStationClickListener {
        fun onClick(stationBean: ScanStationListBean)
    }
}
