/*
 * Shows a screen for picking the app language from a fixed list. The row for the current app
 * language is marked as selected. Tapping a different row moves the selection, stores and applies
 * that locale and posts a refresh event. The screen then closes itself after one second. lastIndex
 * tracks the selected row across the default marking and the click handler, and is -1 while
 * nothing is selected.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.widget.CollapsingToolBar
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.lan.LocaleLan
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import org.greenrobot.eventbus.EventBus

class FragSettingLanguage : FragTabBackBase() {
    var cview: View? = null
    var collapsingToolBar: CollapsingToolBar? = null
    var recyclerView: RecyclerView? = null
    var mAdapter: SettingLanguageAdapter? = null

    var dataInfo: DataFragInfo? = null
    /**
     * Position in currList of the selected row, or -1 when no row matches.
     */
    private var lastIndex = -1

    /**
     * The list order fixes the row positions that lastIndex and the adapter's position refer to.
     */
    private val currList: ArrayList<SettingLanItem> by lazy {

        arrayListOf<SettingLanItem>(
            SettingLanItem(LocaleLan.LAN_EN),
            SettingLanItem(LocaleLan.LAN_FR),
            SettingLanItem(LocaleLan.LAN_ES),
            SettingLanItem(LocaleLan.LAN_PT),
            SettingLanItem(LocaleLan.LAN_DE),
            SettingLanItem(LocaleLan.LAN_IT),
            SettingLanItem(LocaleLan.LAN_NL),
            SettingLanItem(LocaleLan.LAN_NO),
            SettingLanItem(LocaleLan.LAN_FI),
            SettingLanItem(LocaleLan.LAN_RU),
            SettingLanItem(LocaleLan.LAN_SV),
            SettingLanItem(LocaleLan.LAN_PL),
            SettingLanItem(LocaleLan.LAN_SK),
            SettingLanItem(LocaleLan.LAN_DA),
            SettingLanItem(LocaleLan.LAN_AR),
            SettingLanItem(LocaleLan.LAN_JP),
            SettingLanItem(LocaleLan.LAN_KO),
            SettingLanItem(LocaleLan.LAN_TW),
            SettingLanItem(LocaleLan.LAN_ZH),
            SettingLanItem(LocaleLan.LAN_ID),
            SettingLanItem(LocaleLan.LAN_PTBR),
            SettingLanItem(LocaleLan.LAN_ESMX),
            SettingLanItem(LocaleLan.LAN_HE),
            SettingLanItem(LocaleLan.LAN_CS)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.frag_setting_language, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")

        // initView must run before bindSlots, because it creates mAdapter. bindSlots attaches its
        // click listener through mAdapter?., so without the adapter no taps would be handled.
        initView()
        bindSlots()
        initUtils()

        return cview
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            NavigationBarColorHelper.setNavigationBarColor(
                it
            )
        }
    }

    override fun initView() {
        super.initView()

        collapsingToolBar = cview?.findViewById(R.id.collapsing_toolbar)
        collapsingToolBar?.setTitleText(SkinResourcesUtils.getString("jbl_Language"))
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener {
            override fun onBack() {
                onBackKeyDown()
            }

            // The toolbar's next action does nothing on this screen.
            override fun onNext() {
            }

        })

        recyclerView = cview?.findViewById(R.id.recycle_view)
        mAdapter = SettingLanguageAdapter(currList)
        recyclerView?.adapter = mAdapter

        // This runs after the adapter is attached, so notifyDataSetChanged redraws the rows with
        // their selection state.
        updateDefaultSelectLanItem()
    }

    override fun bindSlots() {
        super.bindSlots()

        mAdapter?.setOnItemClickListener { _, _, position ->
            if (lastIndex == position) {
                return@setOnItemClickListener
            }

            val itemSize = mAdapter!!.itemCount

            // The range check skips clearing when lastIndex is -1. For example, if the default
            // language is not in the list, the first tap only selects the new row.
            if (lastIndex in 0 until itemSize) {
                mAdapter!!.getItem(lastIndex).isSelected = false
                mAdapter!!.notifyItemChanged(lastIndex)
            }

            lastIndex = position
            val bean = mAdapter!!.getItem(position)
            bean.isSelected = true

            // Only the old and new rows are redrawn, not the whole list.
            mAdapter!!.notifyItemChanged(position)
            setLocaleLan(bean)

        }
    }

    private fun updateDefaultSelectLanItem() {
        // Every row is reset here. A row is selected only if its value equals the default
        // language, so with no match every row ends unselected and lastIndex keeps its prior
        // value.
        val defaultLan = LocaleLanConfigUtil.getDefaultAppLan()
        LogsUtil.i("Device", "get default lan: $defaultLan")
        val size = currList.size
        for (index in 0 until size) {
            val item = currList[index]
            if (TextUtils.equals(item.value, defaultLan)) {
                lastIndex = index
                item.isSelected = true
            } else {
                item.isSelected = false
            }
        }

        mAdapter?.notifyDataSetChanged()

    }

    private fun setLocaleLan(bean: SettingLanItem) {
        LogsUtil.d("setLocaleLan", "language: " + bean.value)
        // The locale is stored first, so that the event listeners and the retitled toolbar read
        // the new language.
        LocaleLanConfigUtil.setLocaleLan(bean.value)
        EventBus.getDefault()
            .post(LocaleLanConfigUtil.EVENT_REFRESH_LANGUAGE)
        collapsingToolBar?.setTitleText(SkinResourcesUtils.getString("jbl_Language"))
        // Reapplies the current configuration to this context's resources.
        context?.resources?.let {
            it.updateConfiguration(it.configuration, it.displayMetrics)
        }
        // The close is delayed by 1000 ms. If uihd is null, no delayed close happens and the
        // screen stays open.
        uihd?.postDelayed(
            {
                onBackKeyDown()
            }, 1000L
        )
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Inside a ContainerActivity the whole activity is finished. Anywhere else only the
        // fragment is popped, after the base back handling has run.
        if (activity is ContainerActivity) {
            activity?.finish()
        } else {
            FragTabUtils.popBack(activity)
        }
    }

}
