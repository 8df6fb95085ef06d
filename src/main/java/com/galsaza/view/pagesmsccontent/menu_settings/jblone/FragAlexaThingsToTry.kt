/*
 * Shows a page of four fixed suggestion cards plus an open button that launches the companion app,
 * or opens its store listing when the app is missing. onCreateView inflates the layout, then calls
 * initView, bindSlots and initUtils in that order. initView builds the card list and the adapter,
 * bindSlots attaches click handling to that adapter, and initUtils applies theme colors,
 * background and status bar setup. The card list and the open button share one visibility: both
 * are made visible only when AmazonAlexaLoginStatusUtil reports a non-empty login list. Card taps
 * are dispatched by item_type to a nested fragment, a web page or the app launch.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.widget.CollapsingToolBar
import com.quavorio.widget.DotLoadingImageView
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceItem
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE

import config.GlobalUIConfig

class FragAlexaThingsToTry : FragTabBackBase() {
    var headerView: View? = null
    var tv_label_1: TextView? = null
    var iv_logo: ImageView? = null
    var progressbar: DotLoadingImageView? = null
    var tv_title: TextView? = null
    var vback: Button? = null
    var recyclerView: RecyclerView? = null
    var btnOpen: Button? = null

    var cview: View? = null
    /**
     * Backing list handed to the adapter; initView fills it before the adapter is created, and
     * initDatas recreates it if it is ever null.
     */
    private var currDetailList: ArrayList<ContentSettingItem>? = ArrayList()

    var mAdapter: AmazonAlexaStatusPageAdapter? = null

    var masterDeviceList = ArrayList<DeviceItem>()

    var deviceItem: DeviceItem? = null
    var dataInfo: DataFragInfo? = null

    var collapsingToolBar: CollapsingToolBar? = null

    /**
     * bindSlots must run after initView, because it registers the item listener on mAdapter;
     * called earlier, mAdapter would still be null and the listener would be silently skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_amazon_alexa_status, null)
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        if (btnOpen != null)
            // Copies the list's current visibility onto the button so the two stay in step after
            // returning to this page; this assumes initView already found recyclerView, otherwise
            // the !! throws.
            btnOpen?.setVisibility(recyclerView?.visibility!!)
        getActivity()?.let {
            NavigationBarColorHelper.setNavigationBarColor(it)
        }
    }

    override fun initView() {
        super.initView()
        headerView = cview?.findViewById(R.id.vheader)
        tv_label_1 = cview?.findViewById<TextView>(R.id.tv_label_1)
        iv_logo = cview?.findViewById<ImageView>(R.id.iv_logo)
        progressbar = cview?.findViewById<DotLoadingImageView>(R.id.progressbar)
        tv_title = cview?.findViewById(R.id.vtitle)
        vback = cview?.findViewById<Button>(R.id.vback)
        recyclerView = cview?.findViewById<RecyclerView>(R.id.recycle_view)
        btnOpen = cview?.findViewById<Button>(R.id.btn_open)

        collapsingToolBar = cview?.findViewById<CollapsingToolBar>(R.id.collapsing_toolbar)
        collapsingToolBar?.setTitleText(SkinResourcesUtils.getString("jbl_Amazon_Alexa"))
        // The toolbar back arrow and the vback button both end in onBackKeyDown, so the page has
        // one exit path.
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener{
            override fun onBack() {
                onBackKeyDown()
            }

            override fun onNext() {
            }
        })

        val ma12 = SkinResourcesUtils.getSingleTintDrawable("component_svg_icon_arrow_forward_square", Color.parseColor("#65FFFF"))
        ma12?.let {
            it.setBounds(0, 0, ma12.minimumWidth, ma12.minimumHeight)
            btnOpen?.setCompoundDrawables(null, null, it, null)
        }
        btnOpen?.setPadding(ma12!!.minimumWidth, 0, 0, 0)

        // hasInstalledAlexa(false) only probes for a launch intent; the second call with true
        // repeats the lookup and starts the activity, so the app opens only when the first probe
        // succeeded.
        btnOpen?.setOnClickListener {
            if (hasInstalledAlexa(false)) {
                hasInstalledAlexa(true)
            } else {
                showDownload()
            }
        }

        tv_label_1?.setText(SkinResourcesUtils.getString("jbl_Amazon_Alexa"))
        tv_label_1?.setTextColor(GlobalUIConfig.color_info_normal)
        tv_label_1?.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold))

        iv_logo?.setImageDrawable(SkinResourcesUtils.getDrawable("jbl_one_amazon_alexa_logo"))

        // The list must be filled before the adapter takes it, because currList receives the same
        // list instance through the !!.
        initDatas()
        mAdapter = getActivity()?.let { AmazonAlexaStatusPageAdapter(it) }
        mAdapter?.currList = currDetailList!!
        recyclerView?.setAdapter(mAdapter)
        // setHasFixedSize assumes the list's own size does not change with its contents, which
        // holds because the four items are built once here.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setNestedScrollingEnabled(false)

        // Runs synchronously at the end of setup, so the progress indicator is hidden and the
        // login check is made once per view creation.
        showSearchingResult()
    }

    /**
     * Clearing first keeps repeated initView calls from appending a second set of cards.
     */
    private fun initDatas() {
        if (currDetailList == null) {
            currDetailList = ArrayList<ContentSettingItem>()
        } else {
            currDetailList!!.clear()
        }

        // Cards are added with types OPTION_2 to OPTION_5 in order, so list positions 0 to 3 map
        // to those types and the click switch in bindSlots keys off them.
        var item = AlexaStatusItem()
        item.title = SkinResourcesUtils.getString("jbl_Here_Are_Some_Things_You_Can_Say")
        item.item_type = SETTING_ITEM_TYPE.OPTION_2
        item.bvisibleMore = false
        item.icon_more_name = "component_svg_icon_arrow_forward_square"
        item.sub_desc = SkinResourcesUtils.getString("jbl_Alexa__set_an_alarm_for_6_a_m__on_JBL_Soundbar_nAlexa__play_Taylor_Swift_on_JBL_Soundbar_nAlexa__nex")
        currDetailList?.add(item)

        item = AlexaStatusItem()
        item.title = SkinResourcesUtils.getString("jbl_Setup_A_Preferred_Speaker")
        item.item_type = SETTING_ITEM_TYPE.OPTION_3
        item.bvisibleMore = false
        item.icon_more_name = "component_svg_icon_arrow_forward_square"
        item.sub_desc = SkinResourcesUtils.getString("jbl_Alexa_Preferred_Speaker_are_super_convenient_since_they_don_t_require_any_additional_commands_for_th")
        item.strOtherTxt = SkinResourcesUtils.getString("jbl_Learn_More")
        currDetailList?.add(item)

        item = AlexaStatusItem()
        item.title = SkinResourcesUtils.getString("jbl_Setup_Alexa_Multi_Room_Music_")
        item.item_type = SETTING_ITEM_TYPE.OPTION_4
        item.bvisibleMore = false
        item.icon_more_name = "component_svg_icon_arrow_forward_square"
        item.sub_desc = SkinResourcesUtils.getString("jbl_Alexa_Multi_Room_Music_feature_lets_you_play_the_same_music_on_JBL_One_products_and_Alexa_enabled_sp")
        item.strOtherTxt = SkinResourcesUtils.getString("jbl_Learn_More")
        currDetailList?.add(item)

        item = AlexaStatusItem()
        item.title = SkinResourcesUtils.getString("jbl_More_Features")
        item.item_type = SETTING_ITEM_TYPE.OPTION_5
        item.bvisibleMore = false
        item.icon_more_name = "component_svg_icon_arrow_forward_square"
        item.sub_desc = SkinResourcesUtils.getString("jbl_To_learn_more_and_access_additional_features__go_to_Amazon_Alexa_App_")
        // An empty strOtherTxt sets no secondary link text on the last card, unlike the two cards
        // above that carry the learn-more text.
        item.strOtherTxt = ""
        currDetailList?.add(item)

    }

    /**
     * Posts to uihd rather than touching views directly, so the change runs later from that
     * handler's queue; start and stop follow the same flag as visibility.
     */
    private fun updateSearchingStatus(bShowing: Boolean) {
        uihd.post(Runnable {
            progressbar?.let {
                it.visibility = if (bShowing) View.VISIBLE else View.GONE
                if (bShowing) {
                    progressbar?.start()
                } else {
                    progressbar?.stop()
                }
            }
        })
    }

    /**
     * Sets the list to VISIBLE or GONE, then mirrors that value onto btnOpen inside the same
     * posted runnable so both change together.
     */
    private fun updateAlexaStatue(alexa: Boolean) {
        uihd.post(Runnable {
            recyclerView?.let {
                it.visibility = if (alexa) View.VISIBLE else View.GONE
            }
            btnOpen?.setVisibility(recyclerView?.visibility!!)
        })
    }

    /**
     * Walks the list keeping a manual index so the adapter is notified for just the one changed
     * position; every item is cast to AlexaStatusItem, so any other ContentSettingItem in the list
     * would throw ClassCastException.
     */
    private fun updateManageDeviceItem() {
        if (currDetailList == null) return
        var index = 0
        for (contentSettingItem in currDetailList!!) {
            val item = contentSettingItem as AlexaStatusItem
            // Only the first OPTION_1 item is updated, and the loop stops there; showEllipseIcon
            // becomes true when the no-login list has at least one entry, with a null list counted
            // as 0.
            if (item.item_type === SETTING_ITEM_TYPE.OPTION_1) {
                item.showEllipseIcon = (AmazonAlexaLoginStatusUtil.getNoLoginList()?.size ?: 0) > 0
                mAdapter?.notifyItemChanged(index)
                break
            }
            index++
        }
    }

    private fun showSearchingResult() {
        updateSearchingStatus(false)
        updateManageDeviceItem()
        // A null or empty login list leaves the list and button visibility untouched; only a count
        // of 1 or more makes them visible.
        if ((AmazonAlexaLoginStatusUtil.getLoginList()?.size ?: 0) > 0) {
            updateAlexaStatue(true)
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener(View.OnClickListener { onBackKeyDown() })
        mAdapter?.setOnItemClickListener(object : AmazonAlexaStatusPageAdapter.IOnItemClickListener {
            override fun onItemClicked(pos: Int, item: ContentSettingItem) {
                // OPTION_2 has no branch and falls through to the empty else, so tapping the first
                // card does nothing.
                when (item?.item_type) {

                    // Passes this page's dataInfo to the new fragment and replaces into
                    // dataInfo.frameId; with a null dataInfo no navigation happens.
                    SETTING_ITEM_TYPE.OPTION_1 -> {
                        val fragment = FragAlexaManageDevice()
                        fragment.dataInfo = dataInfo
                        dataInfo?.let {
                            FragTabUtils.replaceFrag(getActivity(), it.frameId, fragment, true)
                        }
                    }
                    // OPTION_3 and OPTION_4 each open a fixed help page through an ACTION_VIEW
                    // intent, handled by whatever activity resolves the URI.
                    SETTING_ITEM_TYPE.OPTION_3 -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("https://www.amazon.com/gp/help/customer/display.html?nodeId=GKLJNKYFKRRT3FEQ")
                        startActivity(intent)
                    }
                    SETTING_ITEM_TYPE.OPTION_4 -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("https://www.amazon.com/gp/help/customer/display.html/ref=vnid_GZ5U38E9GGBBWEM8?nodeId=GZ5U38E9GGBBWEM8")
                        startActivity(intent)
                    }
                    // Same check-then-launch logic as the open button, so the last card and
                    // btnOpen behave identically.
                    SETTING_ITEM_TYPE.OPTION_5 -> {
                        if (hasInstalledAlexa(false)) {
                            hasInstalledAlexa(true)
                        } else {
                            showDownload()
                        }
                    }
                    else -> {}
                }
            }

            override fun onLogout() {
                TODO("Not yet implemented")
            }

            override fun openApp() {
                TODO("Not yet implemented")
            }

        })
    }

    /**
     * Opens the store page for the package that hasInstalledAlexa looks up; startActivity throws
     * if no activity on the device can handle the URI.
     */
    private fun showDownload() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        val url = "https://play.google.com/store/apps/details?id=" + "com.amazon.dee.app"
        intent.setData(Uri.parse(url))
        startActivity(intent)
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity, so both cases report false; with open set, the activity starts before true is
     * returned.
     */
    private fun hasInstalledAlexa(open: Boolean): Boolean {
        val mIntent: Intent? = WAApplication.me.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.amazon.dee.app")
        if (mIntent != null) {
            if (open) {
                startActivity(mIntent)
            }
            return true
        }
        return false
    }

    override fun initUtils() {
        super.initUtils()
        tv_title?.setTextColor(GlobalUIConfig.color_navigationbar_title)
        headerView?.setBackgroundColor(GlobalUIConfig.color_ez_navigationbar_bg)

        // The launch image becomes the background of the whole inflated page, drawn behind the
        // header and list.
        val drawable = WAApplication.mResources.getDrawable(R.drawable.launchflow_launchimage_001_an)
        drawable?.let {
            cview?.setBackground(it)
        }

        // Builds a back icon with separate default and selected tints; bounds are set explicitly
        // because setCompoundDrawables uses the drawable's bounds as given.
        val ma1 = SkinResourcesUtils.getTintDrawable(WAApplication.me, "svg_icon_rect_back", GlobalUIConfig.color_ez_navigationbar_back_default, "svg_icon_rect_back", GlobalUIConfig.color_ez_navigationbar_back_select)
        ma1?.let {
            ma1.setBounds(0, 0, ma1.minimumWidth, ma1.minimumHeight)
            vback?.setCompoundDrawables(ma1, null, null, null)
        }

        // Pads the page top by the status bar height, then tints the status bar to the navigation
        // bar background color.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        StatusBarUtils.setCustomStatusBarColor(getActivity(), true, GlobalUIConfig.color_info_navigationbar_bg)
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragTabUtils.popBack(getActivity())
    }
}
