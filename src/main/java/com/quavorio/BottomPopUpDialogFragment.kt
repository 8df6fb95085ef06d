package com.quavorio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet that slides up from the bottom. Subclasses give the content view, then wire it
 * ([buildContentView]), observe their data ([observeModel]) and load it ([prepareData]), in
 * that order, once the view is created.
 */
abstract class BottomPopUpDialogFragment : BottomSheetDialogFragment() {

    abstract fun getContentView(): View

    abstract fun buildContentView(view: View)

    abstract fun observeModel()

    abstract fun prepareData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getContentView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildContentView(view)
        observeModel()
        prepareData()
    }
}
