/*
 * Shows the available security options of an access-point setup flow as a list and stores the
 * chosen one in the activity-scoped APViewModel, so other screens of the same activity share it.
 * onCreateView runs initView, bindSlots and initUtils in that order. initView pre-selects the
 * entry whose value equals the current auth value and creates the adapter. bindSlots handles taps,
 * and initUtils applies theming. Selection lives in each item's isSelected flag, while lastIndex
 * remembers the checked row so a tap redraws only the old and new rows.
 */
package com.zentalia.ap_setup

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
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
import com.galsaza.adapter.SecurityAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.APViewModel
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesmsccontent.FragTabUtils

class FragApModeSecurityUI : FragApModeBaseUI() {
    private val TAG = "FragApModeSecurityUI"

    private lateinit var cview: View
    private var recyclerView: RecyclerView? = null
    private lateinit var securityAdapter: SecurityAdapter
    private lateinit var btn_select: Button

    private val apViewModel: APViewModel by activityViewModels()
    /**
     * Index of the selected row, or -1 when none is selected; kept in step with the items'
     * isSelected flags.
     */
    private var lastIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cview = inflater.inflate(R.layout.frag_apmode_security_view, null)
        // bindSlots registers a listener on securityAdapter, which initView creates, so swapping
        // this order would fail on the uninitialized lateinit.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()

        recyclerView = cview.findViewById(R.id.recycleView)
        btn_select = cview.findViewById(R.id.btn_select)

        // Mark the entry matching the current auth value as selected
        val auth = apViewModel.authLiveData.value?:""

        val allList = apViewModel.securityList;
        // A null auth becomes "" before comparison; when no item matches, lastIndex keeps its
        // previous value.
        allList.forEachIndexed { index, securityUIItem ->
            if (auth == securityUIItem.value) {
                this.lastIndex = index
                securityUIItem.isSelected = true
            } else {
                securityUIItem.isSelected = false
            }
        }

        securityAdapter = SecurityAdapter(allList)
        recyclerView?.adapter = securityAdapter


        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Security"))
        setHeaderRightBtnStatus(cview, false);
        bindHeaderImageViewBtns(cview)
    }

    override fun bindSlots() {
        super.bindSlots()

        securityAdapter.setOnItemClickListener { adapter, view, position ->

            if (this.lastIndex == position) {
                return@setOnItemClickListener
            }

            val itemCount = securityAdapter.itemCount
            // The range check skips clearing when lastIndex is -1. Example: lastIndex 2 and a tap
            // on 0 clears and redraws row 2, then marks and redraws row 0 and posts its value.
            if (this.lastIndex in 0 until itemCount) {
                securityAdapter.getItem(this.lastIndex)?.isSelected = false
                securityAdapter.notifyItemChanged(this.lastIndex)
            }

            this.lastIndex = position
            val lastItem = securityAdapter.getItem(this.lastIndex)

            lastItem?.isSelected = true
            securityAdapter.notifyItemChanged(this.lastIndex)

            // postValue hands the value to observers asynchronously on the main thread.
            apViewModel.authLiveData.postValue(lastItem?.value)
        }

        ViewUtil.setOnClickListener(btn_select) {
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
        val leftImg = SkinResourcesUtils.getTintDrawable("svg_icon_rect_back")
        val rightImg = SkinResourcesUtils.getTintDrawable("svg_icon_rect_back")
        val leftBtn: Drawable? = SkinResourcesUtils.getBtnDrawable(leftImg, rightImg)
        // The !! requires getBtnDrawable to return a drawable here.
        setHeaderLeftIVBtnTheme(cview, leftBtn!!)

        // Rounded rectangle drawn behind the list; nothing is set when recyclerView is null.
        val gd = GradientDrawable()
        gd.shape = GradientDrawable.RECTANGLE
        gd.setColor(WAApplication.mResources.getColor(com.galsaza.R.color.color_16C4C4C4))
        gd.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
        recyclerView?.background = gd
    }

    private fun updateConnectBtnTheme() {
        btn_select.text = SkinResourcesUtils.getString("jbl_SELECT")
        btn_select.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
        btn_select.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
    }

    override fun onClickPrev() {
        super.onClickPrev()

        FragTabUtils.popBack(activity)
    }

    override fun onClickNext() {
        super.onClickNext()
    }
}
