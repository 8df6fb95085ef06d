/*
 * Supplies the ViewModelProvider with a view model tied to the activity given at construction.
 */
package com.quavorio.customer.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

/**
 * Builds [DiagnosisReportViewModel] for its screen, which it holds weakly.
 */
class DiagnosisReportViewModelFactory(private val owner: DiagnosisReportActivity) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: each call builds a new DiagnosisReportViewModel, so this
     * factory serves only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DiagnosisReportViewModel(WeakReference(owner)) as T
}
