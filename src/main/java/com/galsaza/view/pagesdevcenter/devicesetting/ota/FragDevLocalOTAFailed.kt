/*
 * Shows the failure screen after a local firmware update, choosing its texts, icons, button labels
 * and button visibility from failedType. The caller must set dataInfo, fwRsp and failedType before
 * the view is created: initView reads dataInfo for the device image, and initUtils reads
 * failedType once to style every view. The click listeners from bindSlots read failedType again at
 * click time. The first button either opens a fresh FragDevLocalOTA with the same dataInfo and
 * fwRsp, or closes the activity. The second button always closes the activity.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.ota

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.view.pagesdevcenter.devicesetting.FragDevSettingBaseUI
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

// OTA Failed
class FragDevLocalOTAFailed : FragDevSettingBaseUI() {
    /**
     * The label roles follow from initUtils: label 1 is the title, label 2 the body message, label
     * 3 the status heading, and label 4 a help link or the current firmware version.
     */
    var tv_label_1: TextView? = null
    var tv_label_2: TextView? = null
    var tv_label_3: TextView? = null
    var tv_label_4: TextView? = null
    var iv_logo: ImageView? = null
    var iv_device_warn: ImageView? = null
    var btn_1: Button? = null
    var btn_2: Button? = null
    var tv_progress: TextView? = null
    var vback: Button? = null

    /**
     * Must be set before onCreateView. initView takes the logo image from its deviceItem, and
     * retry needs its frameId; when it is null, retry does nothing.
     */
    var dataInfo: DataFragInfo? = null
    /**
     * Never read here; retry hands it unchanged to the new update page.
     */
    var fwRsp: CheckFWResp? = null
    // 0 - 下载固件失败
    // 1 - 无法连接设备
    // 2 - 更新失败
    var failedType = 0 // init fail type=0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(
            R.layout.frag_device_local_ota_failed,
            null
        )
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // The order matters: bindSlots and initUtils act on the views that initView looks up, and
        // they do nothing while those views are still null.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        tv_label_1 = cview.findViewById(R.id.tv_label_1)
        tv_label_2 = cview.findViewById(R.id.tv_label_2)
        tv_label_3 = cview.findViewById(R.id.tv_label_3)
        tv_label_4 = cview.findViewById(R.id.tv_label_4)
        iv_logo = cview.findViewById(R.id.iv_logo)
        iv_device_warn = cview.findViewById(R.id.iv_device_warn)
        btn_1 = cview.findViewById(R.id.btn_1)
        btn_2 = cview.findViewById(R.id.btn_2)

        vback = cview.findViewById(R.id.vback)
        vback?.apply {
            setBackgroundResource(R.drawable.select_icon_menu_back)
        }

        tv_label_1?.apply {
            text = SkinResourcesUtils.getString("jbl_Software_Update")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        iv_logo?.apply {
            // If dataInfo or its deviceItem is null, imgStr stays null and is passed to
            // getMipmapId as is.
            val imgStr = dataInfo?.deviceItem?.let { DeviceImageUtil.getDeviceImgNameByDeviceItem(it) }
            setImageResource(SkinResourcesID.getMipmapId(imgStr))
        }
        iv_device_warn?.apply {
            setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_round_warn"))
        }

        // The back button gets its background and is then hidden, so this page shows no back
        // button.
        vback?.visibility = View.GONE
    }

    override fun bindSlots() {
        super.bindSlots()
        // For failures 0 and 2 the button reads TRY AGAIN and retries. For failure 1 it reads
        // UPDATE LATER, so it closes the page instead.
        ViewUtil.setOnClickListener(btn_1) {
            when (failedType) {
                0 -> {
                    retry()
                }
                1 -> {
                    tryLater()
                }
                2 -> {
                    retry()
                }
                else -> {}
            }
        }

        ViewUtil.setOnClickListener(btn_2) {
            tryLater()
        }
    }

    /**
     * Builds a new update page that carries the same device data and firmware response. It is
     * added into the frame named by dataInfo.frameId, with the flag false passed to addFrag
     * unchanged.
     */
    private fun retry() {
        val frag = FragDevLocalOTA()
        frag.dataInfo = dataInfo
        frag.fwRsp = fwRsp

        val info = dataInfo
        if (info != null) {
            FragTabUtils.addFrag(activity, info.frameId, frag, false)
        }
    }

    /**
     * Finishes the whole host activity, not only this fragment; nothing happens if the fragment is
     * already detached.
     */
    private fun tryLater() {
        activity?.finish()
    }

    override fun initUtils() {
        super.initUtils()

        tv_label_1?.apply {
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
        }

        tv_label_2?.apply {
            when (failedType) {
                // A download failure leaves the body text empty, so only the heading and the
                // Troubleshot line explain it.
                0 -> text = ""
                1 -> text = SkinResourcesUtils.getString("jbl_Sorry__we_are_not_able_to_connect_to_your_product_at_the_moment__please_restart_")
                2 -> text = SkinResourcesUtils.getString("jbl_Sorry__there_was_a_problem_updating_your_product__No_changes_were_made_")
            }
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_secondary))
        }

        tv_label_3?.apply {
            when (failedType) {
                0 -> text = SkinResourcesUtils.getString("jbl_Download_unsuccessful")
                1 -> text = SkinResourcesUtils.getString("jbl_Not_Connected")
                2 -> text = SkinResourcesUtils.getString("jbl_Unsuccessful")
            }
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
        }

        tv_label_4?.apply {
            when (failedType) {
                0 -> {
                    alpha = 1f
                    text = SkinResourcesUtils.getString("jbl_Troubleshot")
                    setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
                    // Clears any help icon left on the label, so only failure 1 shows it.
                    setCompoundDrawables(null, null, null, null)
                }
                1 -> {
                    text = SkinResourcesUtils.getString("jbl_GET_HELP")
                    alpha = 1f
                    setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
                    // The help icon is tinted with the highlight colour. Its bounds are set to its
                    // minimum size before it is attached, because setCompoundDrawables draws
                    // nothing without bounds.
                    SkinResourcesUtils.getTintDrawable(
                        SkinResourcesUtils.getDrawable("jbl_one_icon_get_help"),
                        GlobalUIConfig.color_hight
                    ).apply {
                        setBounds(0, 0, minimumWidth, minimumHeight)
                        setCompoundDrawables(null, null, this, null)
                    }

                    // Only failure 1 makes label 4 clickable. The handler quits when the fragment
                    // has no activity or when the configured help URL is empty; otherwise it opens
                    // the URL in a viewer through ACTION_VIEW.
                    ViewUtil.setOnClickListener(this) {
                        activity?:return@setOnClickListener
                        val urlStr = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_get_help_2_url")
                        if (TextUtils.isEmpty(urlStr)) {
                            return@setOnClickListener
                        }
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        val content_url = Uri.parse(urlStr)
                        intent.data = content_url
                        startActivity(intent)
                    }

                }

                2 -> {
                    // The device's current firmware from its status is inserted into the version
                    // text, and the label is dimmed to half opacity to set it apart from the
                    // actionable case 1.
                    text = String.format(
                        SkinResourcesUtils.getString("jbl_Current_version___"),
                        dataInfo?.deviceItem?.devStatus?.firmware
                    )
                    setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_secondary))
                    alpha = 0.5f
                    setCompoundDrawables(null, null, null, null)
                }
            }
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        btn_1?.apply {
            when (failedType) {
                0 -> {
                    text = SkinResourcesUtils.getString("jbl_TRY_AGAIN")
                }
                1 -> {
                    text = SkinResourcesUtils.getString("jbl_UPDATE_LATER")
                }
                2 -> {
                    text = SkinResourcesUtils.getString("jbl_TRY_AGAIN")
                }
            }
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // The button background is a tinted state list: bg_inverse in the normal state and the
            // shared press colour when pressed.
            background = SkinResourcesUtils.getTintListDrawable("btn_background_bg_s1",
                ContextCompat.getColor(requireContext(), R.color.bg_inverse), GlobalUIConfig.color_btn_press)
        }

        btn_2?.apply {
            text = SkinResourcesUtils.getString("jbl_UPDATE_LATER")
            // For failure 1 the second button is hidden, because btn_1 already offers UPDATE LATER
            // there. Failures 0 and 2 show both choices.
            when (failedType) {
                0 -> {
                    visibility = View.VISIBLE
                }
                1 -> {
                    visibility = View.GONE
                }
                2 -> {
                    visibility = View.VISIBLE
                }
            }
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
    }
}
