/*
 * Runs a five-page, swipeable guide to setting up multi-room playback for the device that
 * parseAsOneDevice returns. Each page's image, title string and description rows are chosen by
 * page position. A ViewPager2 callback drives the indicator, the texts and a shared state pair.
 * fetchData asks the device for its GET_C4A_PERMISSION_STATUS result and writes the first half of
 * that pair. The page callback writes the second half. observeState shows the Google Cast enable
 * panel only when the permission flag is false and the first page is showing. onCreate must finish
 * before any of this runs if there is no device.
 */
package com.quavorio.multiroom

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityMultiRoomLearnMoreBinding
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.connect.syncCmd
import com.quavorio.hkone.HMPagerIndicator
import com.quavorio.hkone.ScreenUtil
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.UIUtils
import kotlinx.coroutines.launch

/**
 * Takes two kinds of clicks: onClick is registered only on the back arrow, and onItemClick is
 * called by the pager adapter for views inside a page.
 */
class MultiRoomLearnMoreActivity : AppCompatActivity(), View.OnClickListener,
    MultiRoomViewPager2Adapter.OnItemClickListener {

    private val binding by lazy { ActivityMultiRoomLearnMoreBinding.inflate(layoutInflater) }

    /**
     * Parsed once on first access; onCreate closes the screen when this is null, yet later code
     * still uses safe calls on it.
     */
    private val mainDev by lazy { parseAsOneDevice() }

    private var ivBack: ImageView? = null
    private var viewPager: ViewPager2? = null
    private var indicator: HMPagerIndicator? = null
    private var tvPageTitle: TextView? = null
    private var tvMultiRoomName: TextView? = null
    private var multiRoomViewPager2Adapter: MultiRoomViewPager2Adapter? = null
    private var isViewAll = false
    private var tvMultiRoomNameDesc1: TextView? = null
    private var tvMultiRoomNameDesc2: TextView? = null
    private var tvMultiRoomNameDesc3: TextView? = null
    private var tvDescNoDot1: TextView? = null
    private var tvDescNoDot2: TextView? = null
    private var layoutDotText1: ConstraintLayout? = null
    private var layoutDotText2: ConstraintLayout? = null
    private var layoutDotText3: ConstraintLayout? = null
    private var ivDot1: ImageView? = null
    private var ivDot2: ImageView? = null
    private var ivDot3: ImageView? = null
    private var layoutDescTexts: LinearLayout? = null
    private var layoutDescDotTexts: LinearLayout? = null

    // first: Chromecast permission enabled, second: current page index
    private val googleCastCanDisplay = MutableLiveData(Pair(false,0))

    /**
     * The titles are read by page position in updateSelectView, and the indicator's page count
     * comes from imageViewList, so the two lists must stay the same length and in the same order.
     */
    private val multiRoomNameList = arrayListOf(
        R.string.Step_1_Finish_product_setup,
        R.string.Step_2_Log_into_Google_Home_app,
        R.string.Step_3_Add_device_to_room,
        R.string.Step_4_Create_a_group,
        R.string.Ready_for_some_music,
    )
    private val imageViewList = arrayListOf(
        R.drawable.multi_room_guide_1,
        R.drawable.multi_room_guide_2,
        R.drawable.multi_room_guide_3,
        R.drawable.multi_room_guide_4,
        R.drawable.multi_room_guide_5,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning before setContentView means no views, fetch or observer are set up for a
        // missing device.
        if (mainDev == null) {
            finish()
            return
        }
        Utils.decorateHarmanWindow(this)
        setContentView(binding.root)
        initView()
        fetchData()
        observeState()
    }

    private fun observeState() {
        // The observer is bound to this activity's lifecycle and runs again on every write to the
        // pair. For example, (false, 0) shows the panel, while (true, 0) and (false, 2) both hide
        // it. Each time the panel is shown, the button's listener is set again, replacing the
        // previous one.
        googleCastCanDisplay.observe(this@MultiRoomLearnMoreActivity) { (first, index)->
            if(!first && index == 0){
                binding.clGoogleCast.visible()
                binding.btnEnable.setOnClickListener { onEnableGoogleCast() }
            } else {
                binding.clGoogleCast.gone()
            }
        }
    }

    private fun fetchData() {
        // lifecycleScope runs on the main dispatcher, so writing LiveData.value after the suspend
        // call is on the main thread, and the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val result: C4aPermissionStatusResponse? = mainDev?.syncCmd(EnumCommandMapping.GET_C4A_PERMISSION_STATUS)
                // If the response is null, the !! throws, the catch below logs it, and the pair
                // keeps first = false, so the panel stays governed by the default.
                googleCastCanDisplay.value = googleCastCanDisplay.value!!.copy(first = result?.getEnable()!!)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun onEnableGoogleCast() {
        // The launched block gets a non-null device captured here instead of reading the lazy
        // property inside the coroutine.
        val device = mainDev ?: return
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            enableGoogleCast(device, this@MultiRoomLearnMoreActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)
    }

    /**
     * Looks up every view and sets the same state as updateSelectView's position 0 branch, so the
     * first page shows its title and two plain descriptions before any page callback arrives.
     */
    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        viewPager = findViewById(R.id.viewPager)
        indicator = findViewById(R.id.indicator)
        tvPageTitle = findViewById(R.id.tv_title)
        tvPageTitle?.text = getString(R.string.multi_room)
        tvMultiRoomName = findViewById(R.id.tv_multi_room_name)
        tvMultiRoomNameDesc1 = findViewById(R.id.tv_multi_room_name_desc1)
        tvMultiRoomNameDesc2 = findViewById(R.id.tv_multi_room_name_desc2)
        tvMultiRoomNameDesc3 = findViewById(R.id.tv_multi_room_name_desc3)
        tvDescNoDot1 = findViewById(R.id.tv_desc_no_dot1)
        tvDescNoDot2 = findViewById(R.id.tv_desc_no_dot2)
        layoutDotText1 = findViewById(R.id.layout_dot_text1)
        layoutDotText2 = findViewById(R.id.layout_dot_text2)
        layoutDotText3 = findViewById(R.id.layout_dot_text3)
        ivDot1 = findViewById(R.id.iv_dot1)
        ivDot2 = findViewById(R.id.iv_dot2)
        ivDot3 = findViewById(R.id.iv_dot3)
        layoutDescTexts = findViewById(R.id.layout_desc_texts)
        layoutDescDotTexts = findViewById(R.id.layout_desc_dot_texts)
        layoutDescTexts?.visibility = View.VISIBLE
        layoutDescDotTexts?.visibility = View.GONE
        tvDescNoDot1?.visibility = View.VISIBLE
        tvDescNoDot2?.visibility = View.VISIBLE
        tvDescNoDot1?.text = getString(R.string.Make_sure_all_your_products_are_connected_to_WiFi_desc)
        tvDescNoDot2?.text = getString(R.string.Chromecast_built_in_can_be_enabled_desc)
        tvMultiRoomName?.text = getString(multiRoomNameList[0])
        layoutDotText1?.visibility = View.GONE
        layoutDotText2?.visibility = View.GONE
        layoutDotText3?.visibility = View.GONE
        ivBack?.setOnClickListener(this)
        indicator?.setTotalIndex(imageViewList.size)
        multiRoomViewPager2Adapter = MultiRoomViewPager2Adapter(this, imageViewList)
        multiRoomViewPager2Adapter?.setOnItemClickListener(this)

        viewPager?.let {
            //取消viewPager2的回弹效果，恢复成RecyclerView的效果
            val pageMargin =ScreenUtil.dip2px(this, 24f)
            (it.getChildAt(0) as RecyclerView).apply {
                // The horizontal padding on the pager's inner RecyclerView, together with
                // clipToPadding = false, lets the neighbouring pages show at both edges. The cast
                // assumes the ViewPager2's first child is that RecyclerView.
                setPadding(pageMargin, 0,pageMargin,0)
                clipToPadding = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            it.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // Keeps up to two pages laid out on each side of the current one, so the partly
            // visible neighbours are already drawn.
            it.offscreenPageLimit = 2
            it.clipChildren = false
            it.clipToPadding = false
            // Adds a gap of pageMargin between adjacent pages, the same value used as the side
            // padding above.
            it.setPageTransformer(MarginPageTransformer(pageMargin))// Transformer 间距
            it.adapter= multiRoomViewPager2Adapter
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // This is true only on the final page, for example position 4 with five
                    // images.
                    isViewAll = position == imageViewList.size - 1
                    super.onPageSelected(position)
                    updateSelectView(position)
                    // Storing the position makes the observer run again. Swiping away from page 0
                    // hides the enable panel, and swiping back shows it again while the permission
                    // flag is still false.
                    googleCastCanDisplay.value = googleCastCanDisplay.value!!.copy(second = position)
                }
            })
        }
    }

    /**
     * Every branch sets the visibility of both description blocks and of the rows it uses. This
     * keeps the previous page's layout from carrying over. For example, page 3 hides the third dot
     * row that pages 2 and 4 show, and page 1 hides the second plain text that page 0 shows.
     */
    private fun updateSelectView(position: Int) {
        indicator?.setCurrentIndex(position)
        tvMultiRoomName?.text = getString(multiRoomNameList[position])
        when (position) {
            0 -> {
                layoutDescTexts?.visibility = View.VISIBLE
                layoutDescDotTexts?.visibility = View.GONE
                tvDescNoDot1?.visibility = View.VISIBLE
                tvDescNoDot2?.visibility = View.VISIBLE
                tvDescNoDot1?.text = getString(R.string.Make_sure_all_your_products_are_connected_to_WiFi_desc)
                tvDescNoDot2?.text = getString(R.string.Chromecast_built_in_can_be_enabled_desc)
            }
            1 -> {
                layoutDescTexts?.visibility = View.VISIBLE
                layoutDescDotTexts?.visibility = View.GONE
                tvDescNoDot1?.visibility = View.VISIBLE
                // Only one plain description is used on this page, so the second view is hidden
                // rather than cleared.
                tvDescNoDot2?.visibility = View.GONE
                tvDescNoDot1?.text = getString(R.string.Open_Google_Home_app_and_login_with_your_Google_account)
            }
            2 -> {
                layoutDescTexts?.visibility = View.GONE
                layoutDescDotTexts?.visibility = View.VISIBLE
                layoutDotText1?.visibility = View.VISIBLE
                layoutDotText2?.visibility = View.VISIBLE
                layoutDotText3?.visibility = View.VISIBLE
                tvMultiRoomNameDesc1?.text = getString(R.string.Under_devices_tab_choose_the_product_under_local_devices)
                tvMultiRoomNameDesc2?.text = getString(R.string.On_the_device_control_screen_choose_add_to_a_room_to_continue)
                tvMultiRoomNameDesc3?.text = getString(R.string.Repeat_the_above_process_for_all_products)
            }
            3 -> {
                layoutDescTexts?.visibility = View.GONE
                layoutDescDotTexts?.visibility = View.VISIBLE
                layoutDotText1?.visibility = View.VISIBLE
                layoutDotText2?.visibility = View.VISIBLE
                layoutDotText3?.visibility = View.GONE
                tvMultiRoomNameDesc1?.text = getString(R.string.Under_settings_tab_tap_button_on_bottom_right_choose_speaker_group)
                tvMultiRoomNameDesc2?.text = getString(R.string.Select_products_you_want_to_group_then_save)
            }
            4 -> {
                layoutDescTexts?.visibility = View.GONE
                layoutDescDotTexts?.visibility = View.VISIBLE
                layoutDotText1?.visibility = View.VISIBLE
                layoutDotText2?.visibility = View.VISIBLE
                layoutDotText3?.visibility = View.VISIBLE
                tvMultiRoomNameDesc1?.text = getString(R.string.Start_playback_in_your_preferred_music_app)
                tvMultiRoomNameDesc2?.text = getString(R.string.Open_player_in_full_screen_mode_look_for_the_cast_button)
                tvMultiRoomNameDesc3?.text = getString(R.string.Select_your_group_from_device_list)
            }
            else -> {
                layoutDescTexts?.visibility = View.GONE
                layoutDescDotTexts?.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // Runs the activity's exit transition if one is set, then finishes.
                finishAfterTransition()
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Only the go-to-Google-app view is handled here; clicks on any other view in a page do
        // nothing.
        when(view.id){
            R.id.layout_go_to_google_app -> {
                // Hands the package name to UIUtils.openApp, which matches the guide's step about
                // logging into the Google Home app.
                UIUtils.openApp(this, "com.google.android.apps.chromecast.app")
            }
        }
    }

    companion object{
        val TAG: String = MultiRoomLearnMoreActivity::class.java.simpleName
    }
}
