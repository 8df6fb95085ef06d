/*
 * Feeds diagnosis report beans into a single-layout list, where each row binding gets the shared
 * view model and its bean. Change detection treats rows with the same class and uuid as the same
 * item, and redraws them when any of the compared status fields differs.
 */
package com.quavorio.customer.service

import androidx.databinding.ViewDataBinding
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutItemDiagnosisReportBinding
import com.quavorio.product.list.EnumViewHolderType
import java.lang.ref.WeakReference

/**
 * Starts from the activity's list, read through the weak reference. Counts and binds the list it
 * holds (BaseMultiAdapter's differ), so rows follow the notifications the differ dispatched.
 */
class DiagnosisReportProductsAdapter(
    private val weakActivity: WeakReference<DiagnosisReportActivity>,
    private val viewModel: DiagnosisReportViewModel
) : BaseMultiAdapter<DiagnosisReportProductUIBean>(
    weakActivity.get()?.productBeans?.value
) {

    override fun viewType(position: Int): Int {
        return EnumViewHolderType.GENERAL.ordinal
    }

    override fun layoutId(viewType: Int): Int {
        return R.layout.layout_item_diagnosis_report
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // getOrNull yields null for a position outside the held list, and nothing is bound in that
        // case.
        val bean = getOrNull(position)
        if (bean != null && binding is LayoutItemDiagnosisReportBinding) {
            binding.viewModel = viewModel
            binding.bean = bean
        }
    }

    override fun isSameItem(
        old: DiagnosisReportProductUIBean,
        new: DiagnosisReportProductUIBean
    ): Boolean {
        return old::class.java == new::class.java &&
                old.uuid == new.uuid
    }

    override fun isSameContent(
        old: DiagnosisReportProductUIBean,
        new: DiagnosisReportProductUIBean
    ): Boolean {
        // The trailing uuid check makes any item with a null uuid count as changed on every diff,
        // so that row is always rebound.
        return old.isWiFiOnline == new.isWiFiOnline &&
                old.uuid == new.uuid &&
                old.isOffline == new.isOffline &&
                old.supportDiagnosisReport == new.supportDiagnosisReport &&
                old.loading == new.loading &&
                old.reportId == new.reportId &&
                old.uuid != null
    }
}
