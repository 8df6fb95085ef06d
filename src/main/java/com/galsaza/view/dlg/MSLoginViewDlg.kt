/*
 * Shows a music-service login prompt for one device: the device image, an explanation that names
 * the selected menu item, the device name and a log-in button. The constructor inflates the
 * layout, and the base class later calls updateLayoutUI. That method looks up the views, keeps
 * them in public fields and styles each one. menuItem and the inherited dataInfo are read while
 * updateLayoutUI runs. Close reports onCancel and the log-in button reports onConfirm with "0",
 * each after dismissing the dialog.
 */
package com.galsaza.view.dlg

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavorio.hkone.DeviceImageUtil
import com.zentalia.app.LPMSConfig
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.R
import com.galsaza.app.ZentaliaApplication
import com.galsaza.app.WAApplication
import com.galsaza.model.MenuSlideItem
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import config.GlobalUIConfig

open class MSLoginViewDlg(activity: FragmentActivity): DevBaseDlgView(activity) {
    /**
     * Title formatted into the explanation text when updateLayoutUI runs.
     */
    var menuItem: MenuSlideItem? = null

    init {
        init(R.layout.dlg_music_source_login_view)
    }

    var vtxt1: TextView? = null
    var vtxt2: TextView? = null
    var btn_open: Button? = null
    var iv_logo: ImageView? = null
    var bg_layout: View? = null
    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        vtxt1 = rootView?.findViewById(com.quavorio.bar.app.R.id.txt1)
        vtxt2 = rootView?.findViewById(com.quavorio.bar.app.R.id.txt2)
        btn_open = rootView?.findViewById(com.quavorio.bar.app.R.id.btn_open)
        iv_logo = rootView?.findViewById(com.quavorio.bar.app.R.id.iv_logo)
        val ivClose: ImageView? = rootView?.findViewById(com.quavorio.bar.app.R.id.iv_close)

        bg_layout = rootView?.findViewById(com.quavorio.bar.app.R.id.bg_layout)
        // The container background comes from this fixed drawable, not from updateDlgContainerBG,
        // which is empty.
        bg_layout?.background = WAApplication.me.getDrawable(com.quavorio.bar.app.R.drawable.shape_ble_bg)

        ivClose?.apply{
            setImageDrawable(SkinResourcesUtils.getMipMapDrawable("close"))
            ViewUtil.setViewAlphaClickListener(this)
            setOnClickListener{
                dismissDialog()
                listener?.onCancel()
            }
        }

        val bleTitle: TextView? = rootView?.findViewById(com.quavorio.bar.app.R.id.ble_title)
        bleTitle?.apply{
           text = SkinResourcesUtils.getString("jbl_Music_Service_Login")
           setTextColor(LPMSConfig.sResources.getColor(com.quavorio.bar.app.R.color.browse_main_title))
           typeface = FontUtils.getInstance().getResFontTypeface("poppins_semibold")
        }
        // The logo is chosen from the device item through an image-name lookup. The non-null
        // assertion throws if dataInfo or its deviceItem is null, so both must be set before the
        // layout is built.
        iv_logo?.setImageDrawable(SkinResourcesUtils.getMipMapDrawable(
            DeviceImageUtil.getDeviceImgNameByDeviceItem(
                dataInfo?.deviceItem!!
            )
        ))

        vtxt1?.apply{
            setTextColor(LPMSConfig.sResources.getColor(com.quavorio.bar.app.R.color.browse_main_title))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ZentaliaApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.font_16))
            val strTemp = SkinResourcesUtils.getString("jbl_To_stream_music__you_will_need_to_log_in_to_your_Amazon_Music_account_for_this_product_")
            // The explanation string is a format pattern whose placeholder receives the selected
            // menu item's title.
            val strContent = String.format(strTemp, menuItem?.title)
            text = strContent
            alpha = 0.85f
            typeface = FontUtils.getInstance().getResFontTypeface("poppins_regular")
        }

        vtxt2?.apply {
            setTextColor(LPMSConfig.sResources.getColor(com.quavorio.bar.app.R.color.browse_main_title))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ZentaliaApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.font_16))
            // The second text line shows the device's name under the explanation.
            text = dataInfo?.deviceItem?.Name

            typeface = FontUtils.getInstance().getResFontTypeface("poppins_regular")
        }
        btn_open?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface("poppins_bold")
            setTextSize(TypedValue.COMPLEX_UNIT_PX,ZentaliaApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.font_14))
            text = SkinResourcesUtils.getString("jbl_LOG_IN")
            // The button background is a skin drawable tinted with the global normal button
            // colour, with a fixed dark text colour on top.
            setBackground(SkinResourcesUtils.getSingleTintDrawable("btn_background_bg_s1", GlobalUIConfig.color_btn_normal))
            setTextColor(WAApplication.me.getColor(com.quavorio.bar.app.R.color.color_1D1F24))

            setOnClickListener {
                dismissDialog()
                // Confirm passes the string "0" rather than null, while the close icon above
                // reports onCancel instead.
                listener?.onConfirm("0")
            }
        }

    }

    override fun updateDlgContainerBG(cview: View?) {
    }
}
