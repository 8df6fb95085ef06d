/*
 * Shows a settings page that lists three legal documents, plus a registration-number row when the
 * app language is Chinese. onCreateView inflates the binding. initView then fills currList and
 * hands it to a MenuContentLegalAdapter, and bindSlots attaches the click handler that routes each
 * row by its item_type. The first and third rows replace the fragment in dataInfo's frame with a
 * FragPrivacyDetailsTxT. The second row opens PrivacyWebActivity with content from LegalManager.
 * Back either finishes a hosting ContainerActivity or pops the tab stack.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavorio.isHKOneApp
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentLegalSettingBinding
import com.quavorio.legallib.LegalConfig
import com.quavorio.legallib.LegalManager
import com.quavorio.log.Logger
import com.zentalia.privacy.FragPrivacyDetailsTxT
import com.zentalia.privacy.PrivacyWebActivity
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

import java.util.ArrayList
import java.util.Locale

class LegalSettingFragment : FragTabBackBase() {
    private lateinit var binding: FragmentLegalSettingBinding

    /**
     * Supplies the frameId used by replaceFrag; while it is null, tapping the first or third row
     * does nothing.
     */
    var dataInfo: DataFragInfo? = null
    var mAdapter: MenuContentLegalAdapter? = null
    /**
     * Shared with the adapter through setCurrList, so rebuilding it in initDatas changes the rows
     * the adapter sees.
     */
    var currList: ArrayList<ContentSettingItem> = arrayListOf()

    private  val TAG = "LegalSettingFragment";

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run before bindSlots, because bindSlots reaches the adapter through
        // mAdapter?, and a null adapter would silently get no click handler.
        binding = viewBinding(inflater, container)
        Logger.i(TAG, "page=" + this.javaClass.getSimpleName() + ":onCreate");
        initView()
        bindSlots()
        initUtils()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the bar color is restored after returning from another
        // screen.
        activity?.let { NavigationBarColorHelper.setNavigationBarColor(it) }
    }

    private fun viewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentLegalSettingBinding {
        val binding = FragmentLegalSettingBinding.inflate(inflater, container, false)
        binding.apply {
            fragment = this@LegalSettingFragment
            // Lets bound LiveData in the layout update while the view lifecycle is active.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding
    }


    override fun initView() {
        super.initView()
        // Fills currList before the adapter is created and given the list.
        initDatas()
        mAdapter = MenuContentLegalAdapter(activity)
        mAdapter.apply {
            var adapter = this
            adapter!!.setCurrList(this@LegalSettingFragment.currList)
        }
        binding.recycleView.adapter = mAdapter
        initRecordNumber()
    }

    private fun initRecordNumber() {
        val selectLan: String = LocaleLanConfigUtil.getDefaultAppLan()
        Logger.d(TAG, "selectLan: $selectLan")
        // Exact, case-insensitive match: "zh" shows the row, while "zh_CN" or "en" hides it.
        val result = selectLan.equals("ZH", ignoreCase = true)
        if(!result) {
            binding.layoutRecordNumber.visibility = View.GONE
            return
        }
        binding.layoutRecordNumber.visibility = View.VISIBLE

        // The record-number text depends on isHKOneApp.
        val text = if (isHKOneApp()) "备案号：粤ICP备2022087735号-9A" else "备案号：粤ICP备2022087735号-5A"
        binding.tvRecordNumber.text = text

        // Opens the fixed URL with ACTION_VIEW; with no app to handle it, the tap has no effect.
        binding.layoutRecordNumber.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn"))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Browser not found, do nothing
            }
        }
    }

    private fun initDatas() {
        // Clearing first keeps repeated calls from duplicating the three rows.
        currList.clear()

        // Every row gets an empty subtitle and the forward arrow; item_type is the key bindSlots
        // switches on.
        val option1 = ContentSettingItem().apply {
            title = getString(R.string.raltator_jbl_End_User_License_Agreement)
            sub_desc = ""
            bvisibleMore = true
            icon_more_name = "ic_arrow_forward_fg_primary"
            item_type = SETTING_ITEM_TYPE.OPTION_1
        }
        currList.add(option1)

        val option2= ContentSettingItem().apply {
            title = getString(R.string.raltator_jbl_Harman_Privacy_Statement)
            sub_desc = ""
            bvisibleMore = true
            icon_more_name = "ic_arrow_forward_fg_primary"
            item_type = SETTING_ITEM_TYPE.OPTION_2
        }
        currList.add(option2)

        val option3= ContentSettingItem().apply {
            title = getString(R.string.raltator_jbl_Open_Source_Licenses)
            sub_desc = ""
            bvisibleMore = true
            icon_more_name = "ic_arrow_forward_fg_primary"
            item_type = SETTING_ITEM_TYPE.OPTION_3
        }
        currList.add(option3)
    }

    override fun bindSlots() {
        super.bindSlots()
        mAdapter?.setOnItemClickListener {pos, item ->
            when(item.item_type) {
                SETTING_ITEM_TYPE.OPTION_1 -> {
                    // The tapped row's title becomes the detail page title, and "EULA" is passed
                    // as strInfo2Name.
                    val frag : FragPrivacyDetailsTxT = FragPrivacyDetailsTxT().apply {
                        titleMutableData.value = item.title;
                        strInfo2Name = "EULA"
                    }
                    dataInfo?.let {
                        FragTabUtils.replaceFrag(activity, it.frameId, frag, true)
                    }
                }
                SETTING_ITEM_TYPE.OPTION_2 -> {

                    val selectLanguage: String = LocaleLanConfigUtil.getDefaultAppLan()
                    // Only the language code goes into the Locale; country and variant are empty.
                    val locale = Locale(selectLanguage, "", "")
                    // url is null when the fragment has no activity; TextUtils.isEmpty treats null
                    // and "" alike, so both cases return without opening anything.
                    val url = activity?.let {
                        LegalManager.getLegalFileContent(it, LegalConfig.Type.PRIVACY, locale)
                    }
                    if(TextUtils.isEmpty(url))
                        return@setOnItemClickListener
                    val intent = Intent(context, PrivacyWebActivity::class.java)
                    Logger.d(TAG, "Legal url: $url")
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                SETTING_ITEM_TYPE.OPTION_3 -> {
                    val frag : FragPrivacyDetailsTxT = FragPrivacyDetailsTxT()
                    // A missing or empty value for this asset key aborts the tap before any title
                    // or fragment is set.
                    val result = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_open_source_licenses_txt")
                    if(TextUtils.isEmpty(result))
                        return@setOnItemClickListener
                    frag.titleMutableData.value = item.title;
                    frag.strInfo2Name = result
                    dataInfo?.let {
                        FragTabUtils.replaceFrag(activity, it.frameId, frag, true)
                    }
                }
                else -> {}
            }
        }
    }

    override fun initUtils() {
        // Adds nothing beyond the base class.
        super.initUtils()

    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Hosted in a ContainerActivity, the whole activity is closed; otherwise only the tab back
        // stack is popped.
        if(activity is ContainerActivity) {
            activity?.finish()
        } else {
            FragTabUtils.popBack(activity)
        }
    }
}
