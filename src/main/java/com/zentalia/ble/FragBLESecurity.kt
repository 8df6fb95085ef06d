/*
 * Lets the user pick a security type from the list held in the shared APViewModel and writes the
 * choice back to its authLiveData. initView marks the row that matches the current value and
 * builds the adapter that bindSlots relies on, so onCreateView must keep the order initView,
 * bindSlots, initUtils. The select button and the back button both pop this page off the tab
 * stack.
 */
package com.zentalia.ble

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.adapter.SecurityAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.APViewModel
import com.galsaza.view.pagesmsccontent.FragTabUtils

class FragBLESecurity : FragBLEBase() {

    private val TAG = FragBLESecurity::class.java.simpleName
    private val apViewModel: APViewModel by activityViewModels()

    private lateinit var cview: View
    private var recyclerView : RecyclerView? = null
    private lateinit var securityAdapter : SecurityAdapter
    private lateinit var btn_select: Button

    /**
     * Index of the selected row, or -1 when no item's value matches the current auth.
     */
    private var lastIndex : Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i("UI", "page=" + this::class.java.simpleName + ":onCreate")
        cview = inflater.inflate(R.layout.ble_security_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        recyclerView = cview.findViewById(R.id.recycleView)
        btn_select = cview.findViewById(R.id.btn_select)

        val auth = apViewModel.authLiveData.value ?: ""
        val securityList = apViewModel.securityList
        // Every item's flag is rewritten, which clears selections left from an earlier visit. If
        // several values match, lastIndex ends on the last match.
        securityList.forEachIndexed { index, securityItem ->
            if (auth == securityItem.value) {
                lastIndex = index
                securityItem.isSelected = true
            }else {
                securityItem.isSelected = false
            }

        }
        securityAdapter = SecurityAdapter(securityList)
        recyclerView?.adapter = securityAdapter
        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Security"))
        setHeaderRightBtnStatus(cview, true)
        bindHeaderImageViewBtns(cview)

        btn_select.text = SkinResourcesUtils.getString("jbl_SELECT")
    }

    override fun bindSlots() {
        super.bindSlots()

        securityAdapter.setOnItemClickListener { _, _, position ->
            if (lastIndex == position) return@setOnItemClickListener
            val itemCount = securityAdapter.itemCount
            // The range check skips deselection while lastIndex still holds its -1 start value.
            if (lastIndex>=0 && lastIndex<itemCount) {
                securityAdapter.getItem(lastIndex).isSelected = false
                securityAdapter.notifyItemChanged(lastIndex)
            }

            lastIndex = position
            val item = securityAdapter.getItem(position)
            item.isSelected = true
            securityAdapter.notifyItemChanged(position)

            // postValue delivers on the main thread later, so observers see the new auth only
            // after this listener returns.
            apViewModel.authLiveData.postValue(item.value)
        }

        btn_select.setOnClickListener {
            FragTabUtils.popBack(activity)
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateConnectBtnTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        WAApplication.me.getDrawable(R.drawable.svg_icon_rect_back)
        val d2 = SkinResourcesUtils.getDrawable("svg_icon_round_back")
        // The skinned back icon replaces the header's left button only when the skin provides one.
        if (d2 != null) setHeaderLeftIVBtnTheme(cview, d2)
    }

    private fun updateConnectBtnTheme() {
        btn_select.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        // The size is given in pixels because getDimension has already converted the dimen
        // resource to px.
        btn_select.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            WAApplication.mResources.getDimension(R.dimen.font_14)
        )
    }


    override fun onClickPrev() {
        super.onClickPrev()
        // Back returns to the previous tab page, the same as the select button.
        FragTabUtils.popBack(activity)
    }

    override fun onClickNext() {
        super.onClickNext()
    }

}
