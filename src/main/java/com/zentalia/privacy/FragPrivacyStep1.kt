/*
 * Shows the terms acceptance page with labels from `SkinResourcesUtils`. Decline, close and accept
 * all record the choice through `LocalSharedPreferenceUtil` and pop the page; accept also calls
 * `LegalManager.acceptNewVersion`. Tapping the license label opens `FragPrivacyDetailsTxT` for
 * "EULA" in the frame given by `dataInfo`. The privacy area passes the privacy content to
 * `PrivacyWebActivity`. `onCreateView` inflates, finds views and only then binds listeners, since
 * `bindSlots` uses the fields that `initView` fills.
 */
package com.zentalia.privacy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavorio.bar.app.R
import com.quavorio.legallib.LegalConfig
import com.quavorio.legallib.LegalManager
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.LocalSharedPreferenceUtil
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.pagesmsccontent.FragTabUtils
import java.util.Locale

class FragPrivacyStep1 : FragPrivacyBase() {
    var cview: View? = null
    var tv_title: TextView? = null
    var tv_info1: TextView? = null
    var click_view_tv_info: View? = null
    var tv_info2: TextView? = null
    var btn_accept: ComponentButton? = null
    var btn_not_accept: ComponentButton? = null
    var dataInfo: DataFragInfo? = null
    var ivClose: ImageView? = null
    private var bNotAcceptExitPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_privacy_step1, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        tv_title = cview?.findViewById(R.id.tv_title)
        tv_info1 = cview?.findViewById(R.id.tv_info1)
        click_view_tv_info = cview?.findViewById(R.id.click_view_tv_info)
        tv_info2 = cview?.findViewById(R.id.tv_info2)
        btn_accept = cview?.findViewById(R.id.btn_accept)
        btn_not_accept = cview?.findViewById(R.id.btn_not_accept)
        ivClose = cview?.findViewById(R.id.iv_close)
        // Labels are set only after the views are looked up, because the setters are null-safe and
        // would otherwise do nothing.
        initLabelInfo()
    }

    private fun initLabelInfo() {
        tv_title?.text = SkinResourcesUtils.getString("to_continue_using_this_app_please_accept")
        tv_info1?.text = SkinResourcesUtils.getString("jbl_End_User_License_Agreement")
        tv_info2?.text = SkinResourcesUtils.getString("jbl_Harman_Privacy_Statement")
    }

    override fun bindSlots() {
        super.bindSlots()
        // Decline and close store the same refusal and leave the page the same way.
        btn_not_accept?.setOnClickListener {
            LocalSharedPreferenceUtil.setAcceptTermsPrivacy(false)
            FragTabUtils.popBack(activity)
        }

        ivClose?.setOnClickListener {
            LocalSharedPreferenceUtil.setAcceptTermsPrivacy(false)
            FragTabUtils.popBack(activity)
        }

        btn_accept?.setOnClickListener {
            // The legal version is accepted only while a context exists, but the preference is
            // stored and the page popped regardless.
            context?.let { LegalManager.acceptNewVersion(it) }
            LocalSharedPreferenceUtil.setAcceptTermsPrivacy(true)
            FragTabUtils.popBack(activity)
        }
        tv_info1?.setOnClickListener {
            val frag = FragPrivacyDetailsTxT()
            // If the asset key is empty the tap does nothing, even though the text then shown
            // comes from `LegalManager` via "EULA", not from that asset.
            if (TextUtils.isEmpty(AssetsProjectConfigParse.getInstance().getValueByKey("raltator_license_agreement_txt"))) {
                return@setOnClickListener
            }
            frag.titleMutableData.value = SkinResourcesUtils.getString("jbl_End_User_License_Agreement")
            // This must equal a `LegalConfig.Type` constant name, because the details page passes
            // it to `valueOf`.
            frag.strInfo2Name = "EULA"

            // Without `dataInfo` no frame id is known and nothing opens.
            dataInfo?.let {
                val objId = it.frameId
                FragTabUtils.addFrag(activity, objId, frag, true)
            }
        }
        click_view_tv_info?.setOnClickListener {
            val appLan = LocaleLanConfigUtil.getDefaultAppLan()
            // The locale carries only the app language, with empty country and variant.
            val locale = Locale(appLan, "", "")
            val content = activity?.let { LegalManager.getLegalFileContent(it, LegalConfig.Type.PRIVACY, locale) }
            // This covers null too, since `content` is null when the activity is gone.
            if (TextUtils.isEmpty(content)) {
                return@setOnClickListener
            }
            val intent = Intent(context, PrivacyWebActivity::class.java)
            // The whole legal content is passed under the "url" key.
            intent.putExtra("url", content)
            startActivity(intent)
        }
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun updateFragmentBG(cview: View?) {
        super.updateFragmentBG(cview)
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
    }
}
