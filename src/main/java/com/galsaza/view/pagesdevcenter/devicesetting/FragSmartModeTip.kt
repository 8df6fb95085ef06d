/*
 * Shows a one-button tip page: onCreateView inflates the layout, initView finds the button and
 * bindSlots makes its click call onBackKeyDown, which pops the page.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavorio.bar.app.R
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.pagesmsccontent.FragTabUtils

class FragSmartModeTip : FragDevSettingBaseUI() {

    /**
     * Assigned in initView, so bindSlots must run after it, as onCreateView does.
     */
    private lateinit var btnGotIt: ComponentButton
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cview = inflater.inflate(R.layout.fragment_smart_mode_tip, null)
        initView()
        bindSlots()
        return cview
    }

    override fun initView() {
        super.initView()

        btnGotIt = cview.findViewById(R.id.btn_got_it)
    }

    override fun bindSlots() {
        super.bindSlots()

        btnGotIt.setOnClickListener {
            onBackKeyDown()
        }

    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragTabUtils.popBack(activity)
    }
}
