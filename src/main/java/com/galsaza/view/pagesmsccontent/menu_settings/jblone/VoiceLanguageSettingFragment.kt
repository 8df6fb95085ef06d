/*
 * Shows the device's supported voice languages as a list with one selectable row and lets the user
 * confirm a choice. After the views are bound, two device requests start together. One loads the
 * supported locales into languageList and retries while the list comes back empty. The other reads
 * the current locale and marks the matching row, or keeps it in selectedLanguage until the list
 * arrives. A row tap moves the selection held in lastIndex, and the OK button passes that language
 * to a confirmation dialog whose outcome closes the page.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.bean.VoiceLanguage
import com.quavorio.widget.CollapsingToolBar
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ApplicationViewModel
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VoiceLanguageSettingFragment : FragTabBackBase() {
    var cview: View? = null
    var dataInfo : DataFragInfo? = null
    private var collapsingToolBar: CollapsingToolBar? = null
    var recyclerView: RecyclerView? = null
    var mAdapter: AlexaSettingLanguageAdapter? = null
    var btnOK: Button? = null
    private var setupConfirmDialogFragment: VLSetupConfirmDialogFragment? = null
    var authDevice: AuthDevice? = null

    var bSettingLanguageType = 1
    /**
     * Position of the selected row, or -1 when no row is selected. The OK button does nothing
     * while it is -1. Both loading callbacks set it when they find the device's current locale in
     * the list.
     */
    private var lastIndex = -1
    var languageList = mutableListOf<VoiceLanguage>()
    /**
     * Holds the device's current locale when it arrives before the supported list contains it, so
     * the list callback can mark it later. Once it is set, requestVoiceLanguage returns without
     * asking the device again.
     */
    var selectedLanguage: VoiceLanguage? = null
    /**
     * Counts calls to requestLanguageList for the retry limit and is never reset.
     */
    private var requestCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.frag_alexa_setting_language, null)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
        // Order matters here. initView creates btnOK and mAdapter, which bindSlots then wires.
        // initUtils starts the requests only after that.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        // The navigation bar colour is applied again on every resume, not only when the view is
        // created.
        activity?.let { NavigationBarColorHelper.setNavigationBarColor(it) }
    }

    override fun initView() {
        super.initView()

        collapsingToolBar = cview?.findViewById(R.id.collapsing_toolbar)
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener {
            override fun onBack() {
                onBackKeyDown()
            }

            override fun onNext() {}
        })

        recyclerView = cview?.findViewById(R.id.recycle_view)
        btnOK = cview?.findViewById(R.id.btn_ok)
        btnOK?.typeface = Typeface.DEFAULT_BOLD

        // The adapter exists only when the fragment has a context. If it stays null, bindSlots
        // sets no item listener and the list callbacks skip their redraws.
        mAdapter = context?.let { AlexaSettingLanguageAdapter(it, languageList) }
        recyclerView?.adapter = mAdapter
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setViewAlphaClickListener(btnOK)
        btnOK?.setOnClickListener {
            showSetupConfirmDialog()
        }

        mAdapter?.setOnItemClickListener { _, _, position ->
            if (lastIndex == position) return@setOnItemClickListener
            // This guard skips the clearing step when lastIndex is -1 or lies beyond the current
            // item count.
            if (mAdapter!!.itemCount > lastIndex && lastIndex >= 0) {
                mAdapter!!.getItem(lastIndex).isSelected = false
                mAdapter!!.notifyItemChanged(lastIndex)
            }
            lastIndex = position
            mAdapter!!.getItem(lastIndex).isSelected = true
            mAdapter!!.notifyItemChanged(lastIndex)
        }
    }


    private fun showSetupConfirmDialog() {
        // With no row selected, no dialog is shown.
        if (lastIndex < 0) return
        val language = languageList[lastIndex]
        // The dialog and its listener are created once. Later taps reuse the same instance.
        if (setupConfirmDialogFragment == null) {
            setupConfirmDialogFragment = VLSetupConfirmDialogFragment()
            setupConfirmDialogFragment?.setSetupListener(object :
                VLSetupConfirmDialogFragment.SetupListener {
                override fun onSuccess(localString: String) {
                    // On success the page posts a VoiceLanguage built from the string the dialog
                    // reports, then closes. A failure closes the page without posting anything.
                    EventBus.getDefault().post(VoiceLanguage(localString))
                    onBackKeyDown()
                }

                override fun onFail() {
                    onBackKeyDown()
                }
            })
        }
        // The isAdded check stops the dialog from being shown twice while it is still up. The
        // language is set just before each show, so it reflects the row selected at that moment.
        if (setupConfirmDialogFragment?.isAdded != true) {
            setupConfirmDialogFragment?.run {
                setVoiceLanguage(language)
                show(parentFragmentManager, "VLSetupConfirmDialogFragment")
            }
        }
    }

    private fun saveVoiceLanguage() {
        if (lastIndex < 0) return
        val language = languageList[lastIndex]
        LogsUtil.d("Device-Setting", "setVoiceLanguage $language")
        WirelessConnector.setVoiceLanguage(
            ApplicationViewModel.getInstance().currentAuthDevice,
            language,
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    Log.d(
                        VoiceLanguageSettingFragment::class.simpleName,
                        "setVoiceLanguage:onSuccess:$content"
                    )
                    try {
                        val json = JSONObject(content)
                        if (TextUtils.equals("0", json.optString("error_code"))) {
                            EventBus.getDefault().post(language)
                            onBackKeyDown()
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(e: Throwable?) {
                    Log.d(
                        VoiceLanguageSettingFragment::class.simpleName,
                        "setVoiceLanguage:onSuccess:$e"
                    )
                }
            })
    }

    override fun initUtils() {
        super.initUtils()
        // The two requests run concurrently. If the current locale arrives before the list is
        // filled, it is kept in selectedLanguage and marked once the list arrives.
        requestLanguageList()
        requestVoiceLanguage()
    }

    // Retries while the device returns no locales; after three attempts the page is closed.
    private fun requestLanguageList() {
        // The counter is raised before the check, so calls 1 to 3 reach the device and a fourth
        // call closes the page instead. After 1500 ms that path hides the progress dialog and goes
        // back.
        if (++requestCount > 3) {
            uihd.postDelayed({
                WAApplication.me.showProgDlg(activity, false, null)
                onBackKeyDown()
            }, 1500)
            return
        }
        // The progress dialog is shown on each attempt. In this method it is hidden only once a
        // non-empty list arrives or the page closes.
        WAApplication.me.showProgDlg(activity, true, null)
        WirelessConnector.getSupportedVoiceLanguage(ApplicationViewModel.getInstance().currentAuthDevice,
            VoiceLanguage(), object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    Log.d(
                        VoiceLanguageSettingFragment::class.simpleName,
                        "getSupportedVoiceLanguage:onSuccess:$content,$requestCount"
                    )
                    try {
                        val json = JSONObject(content)
                        // Only a response whose error_code is the string "0" is used.
                        if (TextUtils.equals("0", json.optString("error_code"))) {
                            val locales = json.optJSONArray("supported_locale")
                            // A missing or empty locale array triggers the next attempt straight
                            // from this callback, and that attempt counts toward the limit.
                            if (locales == null || locales.length() == 0) {
                                requestLanguageList()
                                return
                            }

                            WAApplication.me.showProgDlg(activity, false, null)

                            // The list is cleared first, so a later successful load replaces the
                            // rows rather than appending to them.
                            languageList.clear()

                            // This local value shadows the lastIndex field, which is why the field
                            // is written below through the qualified this.
                            val lastIndex = locales.length()
                            for (index in 0 until lastIndex) {
                                locales[index].toString().run {
                                    languageList.add(VoiceLanguage(this))
                                }
                            }
                            // Applies a current locale that arrived before the list. The match
                            // relies on VoiceLanguage equality, and an unmatched locale leaves
                            // nothing selected.
                            selectedLanguage?.run {
                                val index = languageList.indexOf(this)
                                if (index >= 0) {
                                    languageList[index].isSelected = true
                                    this@VoiceLanguageSettingFragment.lastIndex = index
                                }
                            }

                            mAdapter?.notifyDataSetChanged()

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A transport failure is not retried. The page hides the progress dialog and
                // closes after 1500 ms.
                override fun onFailure(e: Throwable?) {
                    Log.d(
                        VoiceLanguageSettingFragment::class.simpleName,
                        "getSupportedVoiceLanguage:onFailure:$e"
                    )
                    uihd.postDelayed({
                        WAApplication.me.showProgDlg(activity, false, null)
                        onBackKeyDown()
                    }, 1500)
                }
            })
    }

    private fun requestVoiceLanguage() {
        // Skips the request when the current locale is already known.
        if (selectedLanguage != null) return
        WirelessConnector.getVoiceLanguage(ApplicationViewModel.getInstance().currentAuthDevice,
            VoiceLanguage(), object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    Log.d(
                        VoiceLanguageSettingFragment::class.simpleName,
                        "getVoiceLanguage:onSuccess:$content"
                    )
                    try {
                        val json = JSONObject(content)
                        if (TextUtils.equals("0", json.optString("error_code"))) {
                            val localString = json.optString("locale")
                            // A missing or empty locale leaves the selection untouched.
                            if (TextUtils.isEmpty(localString)) return

                            // Matching uses VoiceLanguage equality against the locales already
                            // loaded. A locale not found yet is kept and marked when the list loads.
                            val index = languageList.indexOf(VoiceLanguage(localString))
                            if (index < 0) {
                                selectedLanguage = VoiceLanguage(localString)
                                return
                            }

                            // Marks the row and points lastIndex at it, so OK works without a tap.
                            // Any row marked earlier is not cleared here.
                            languageList[index].isSelected = true
                            lastIndex = index

                            mAdapter?.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(e: Throwable?) {
                    Log.d(
                        VoiceLanguageSettingFragment::class.simpleName,
                        "getVoiceLanguage:onSuccess:$e"
                    )
                }
            })
    }


    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // After the base handling, this calls FragTabUtils.popBack with the activity. The toolbar
        // back action, both dialog outcomes and the loading failures all close the page through
        // this method.
        FragTabUtils.popBack(activity)
    }
}
