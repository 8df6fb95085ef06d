/*
 * Maps device identifiers to image paths and loads those images into views. Most lookups turn a
 * model name or product id into another id, a model name or a render path through
 * AppConfigurationUtils, and Int ids are sent as lowercase hex strings. The model checks compare a
 * name against the constants declared here. loadAsBitmap then draws a path into an ImageView with
 * Glide, using the view's tag to record the latest requested path, so repeated calls are skipped
 * and late or failed results for an older path are ignored. loadBitmapFadeOutFadeInEffect is
 * reached only from a slow successful load.
 */
package com.quavorio.hkone

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quavorio.genMediaStoreSignature
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesID
import com.galsaza.model.DeviceItem
import com.galsaza.view.redirect.RedirectDeviceParse
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object DeviceImageUtil {
    val TAG: String = "DeviceImageUtil"

    /**
     * Exact model names used by the isXxx checks below, which compare with == and so are
     * case-sensitive; the boombox check is the one exact check that ignores case.
     */
    const val JBL_BOOMBOX = "JBL Boombox 3 Wi-Fi"
    const val JBL_CHARGE_5_Pro = "JBL Charge 5 Wi-Fi"
    const val JBL_PartyBox_Ultimate = "JBL PartyBox Ultimate"
    const val JBL_AUTHENTICS_200 = "JBL Authentics 200"
    const val JBL_AUTHENTICS_300 = "JBL Authentics 300"
    const val JBL_AUTHENTICS_500 = "JBL Authentics 500"
    const val JBL_300 = "JBL BAR 300"
    const val JBL_500 = "JBL BAR 500"
    const val JBL_700 = "JBL BAR 700"
    const val JBL_800 = "JBL BAR 800"
    const val JBL_1000 = "JBL BAR 1000"
    const val JBL_1300 = "JBL BAR 1300"

    /**
     * HK_Citation_710 and HK_Enchant_Bar hold the same text, as do HK_Citation_1110 and
     * HK_Enchant_Bar_Pro. So isHKC710 and isHKEnchantBar always agree, and so do isHKC1110 and
     * isHKEnchantBarPro.
     */
    const val HK_Citation_110 = "Harman Kardon Enchant Speaker"
    const val HK_Citation_710 = "Harman Kardon Enchant 900"
    const val HK_Citation_1110 = "Harman Kardon Enchant 1100"

    const val HK_Enchant_Bar = "Harman Kardon Enchant 900"
    const val HK_Enchant_Bar_Pro = "Harman Kardon Enchant 1100"

    const val HK_Enchant_Sub_S = "Harman Kardon Enchant Sub"

    /**
     * Looks up the pid for the item's project, then the render path for that pid and the colour
     * from HarmanDeviceManager. A null item gives "", and a null project still queries the render
     * path, with an empty pid.
     */
    fun getDeviceImgNameByDeviceItem(deviceItem: DeviceItem?): String {
        var deviceImage = ""
        deviceItem?.let {
            val project = it.project

            var pid = ""
            if (project != null) {
                pid = AppConfigurationUtils.getPidByModelName(project).orEmpty()
            }

            deviceImage = AppConfigurationUtils.getModelRenderPath(
                pid,
                HarmanDeviceManager.getInstance().getHmDevColor(it)
            ).orEmpty()

        }

        return deviceImage
    }

    /**
     * 根据蓝牙连接还未传回project的设备pid
     */
    fun getBLEDeviceImageByPid(pid: String, colorID: String): String? {
        // The pid and colour are passed through unchanged, so the caller must already hold them in
        // the form the configuration expects; the result may be null.
        return AppConfigurationUtils.getModelRenderPath(pid, colorID)
    }

    fun getWirelessMicImageByPid(
        pid: String,
        colorID: String,
        genVersion: String?,
    ): String? {
        // Same shape as the render lookup, but through the microphone path, which also takes
        // genVersion and accepts null for it.
        return AppConfigurationUtils.getWirelessMicRenderPath(pid, colorID, genVersion)
    }

    fun getDeviceImgNameByProjectAndColor(project: String?, hm_dev_color: Int?): String {
        // Only forwards to getDeviceImgNameByProject with the same arguments.
        return getDeviceImgNameByProject(project, hm_dev_color)
    }

    fun getDeviceImgNameByProject(project: String?, hm_dev_color: Int?): String {
        var deviceImage = ""
        project?.let {

            // The colour is converted with toString(), so 5 is sent as "5" and a null colour as
            // the text "null".
            val strDefaultModelName = AppConfigurationUtils.getModelRenderPathByModelName(
                it,
                hm_dev_color.toString()
            ).orEmpty()

            deviceImage = strDefaultModelName
        }

        return deviceImage
    }

    /**
     * 根据pid和colorid获取verify图片
     */
    fun getVerifyDeviceImgByPid(pid: Int, colorID: Int): String {
        // Both values are sent as lowercase hex without padding: pid 8303 becomes "206f" and
        // colour 1 becomes "1". A missing path becomes "".
        return AppConfigurationUtils.getOOBEAuthPath(
            pid.toString(16),
            colorID.toString(16)
        ).orEmpty()
    }

    fun getSoundRenderImgNameByPid(pid: Int, colorID: Int): String {
        // Only the pid is hex here; the colour stays decimal, so colour 10 is sent as "10", where
        // the verify lookup would send "a".
        return AppConfigurationUtils.getModelRenderPath(
            pid.toString(16),
            colorID.toString()
        ).orEmpty()
    }

    fun getRedirectDeviceIconName(deviceName: String): String? {
        var deviceIcon: String? = null
        val productInfoList = RedirectDeviceParse.getProductList()
        // The loop never stops early, so when several products share the name, the last match
        // wins. The String equals is case-sensitive, and no match returns null.
        for (productInfo in productInfoList) {
            if (productInfo.deviceName.equals(deviceName)) {
                deviceIcon = productInfo.deviceIconName
            }
        }

        return deviceIcon
    }

    fun getVerifyDeviceFavoriteIconID(pid: Int): Int {
        val moduleName = getModelNameByPid(pid)
        // Models matched by isHKC710 or isHKC1110, and any pid whose name passes the soundbar
        // test, get the first icon. Everything else gets the other icon, including an unknown pid
        // whose name lookup gives "".
        val iconID = if (isHKC710(moduleName) || isHKC1110(moduleName) || isSoundBar(pid)) {
            SkinResourcesID.getDrawableId("jbl_verify_source_icon")
        } else {
            SkinResourcesID.getDrawableId("jbl_verify_other_source_icon")
        }

        return iconID

    }

    fun getPidByProject(project: String?): String {
        var pidStr: String = ""
        // A null project gives "" without calling the configuration.
        project?.let {
            pidStr = AppConfigurationUtils.getPidByModelName(project).orEmpty()
        }
        return pidStr
    }

    fun getModelNameByPid(pid: Int): String {
        // Converts the pid to hex to match the String overload below, which expects the id already
        // in that form.
        return AppConfigurationUtils.getDefaultModelName(pid.toString(16)).orEmpty()
    }

    fun getModelNameByPid(pid: String): String {
        return AppConfigurationUtils.getDefaultModelName(pid).orEmpty()
    }

    fun isSoundBar(pid: Int): Boolean {
        // Resolves the pid to its default model name first, then applies the substring test; an
        // unknown pid gives "" and so false.
        return isSoundBar(getModelNameByPid(pid))
    }

    fun isSoundBar(modelName: String?): Boolean {
        // This is a substring test, so any name containing the prefix matches whatever follows it;
        // null is false.
        return modelName != null && modelName.contains("JBL BAR")
    }

    fun isAuthentics(modelName: String?): Boolean {
        return modelName != null && modelName.contains("JBL Authentics")
    }

    fun isJBL700(modelName: String?): Boolean {
        // Exact equality; null is false because the constant is never null.
        return (modelName == JBL_700)
    }

    fun isJBL800(modelName: String?): Boolean {
        return (modelName == JBL_800)
    }

    fun isJBL1000(modelName: String?): Boolean {
        return (modelName == JBL_1000)
    }

    fun isJBL1300(modelName: String?): Boolean {
        return (modelName == JBL_1300)
    }

    fun isJBLBOOMBOX(modelName: String?): Boolean {
        return (modelName != null && modelName.equals(JBL_BOOMBOX, ignoreCase = true))
    }

    fun isJBLCharge5Pro(modelName: String?): Boolean {
        return (modelName == JBL_CHARGE_5_Pro)
    }

    fun isJBLPartyBoxUlitmate(modelName: String?): Boolean {
        return (modelName == JBL_PartyBox_Ultimate)
    }

    fun isHKC110(modelName: String?): Boolean {
        return (modelName == HK_Citation_110)
    }

    /**
     * An unknown pid resolves to "" and therefore returns false.
     */
    fun isHKC110(pid: Int): Boolean {
        val moduleName = getModelNameByPid(pid)
        return isHKC110(moduleName)
    }

    fun isHKC710(project: String?): Boolean {
        // Uses a case-insensitive comparison, unlike the == checks above.
        return (StringUtils.equalsIgnoreCase(HK_Enchant_Bar, project))
    }

    fun isHKC1110(project: String?): Boolean {
        return (StringUtils.equalsIgnoreCase(HK_Enchant_Bar_Pro, project))
    }

    fun isHKEnchantBar(project: String?): Boolean {
        return (StringUtils.equalsIgnoreCase(HK_Enchant_Bar, project))
    }

    fun isHKEnchantBarPro(project: String?): Boolean {
        return (StringUtils.equalsIgnoreCase(HK_Enchant_Bar_Pro, project))
    }

    private fun getViewIdAsString(view: View): String {
        return try {
            // A view with no id, or an id outside the app's resources, makes getResourceEntryName
            // throw. The fallback keeps the debug log readable, for example "unknown_-1".
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to get resource name: ${e.message}")
            "unknown_${view.id}"
        }
    }

    /**
     * 此函数作用为：加载图片至imageView，图片可能为本地图片或者网络图片，需要做缓存处理，所以选择走Glide方式
     *
     * 特点：1、为了防止图片重复赋值的情况，通过<b>iv.tag</b>记录上次赋值的图片
     * 特点：2、当加载失败的情况，会把iv.tag赋值回null
     *
     *
     * @param iv imageView
     * @param imgPath 图片路径，可能为本地图片或者网络图片
     * @param placeHolder 加载图片时的占位图，为 null 时不设置占位
     * @param error 加载失败时的占位图，为 null 时不设置错误占位图
     * @param pid 设备pid，用于生成缓存签名
     * @param hasFadeInEffect 带有渐进渐出效果
     */
    fun loadAsBitmap(
        iv: ImageView,
        imgPath: String?,
        @DrawableRes placeHolder: Int?,
        @DrawableRes error: Int?,
        scaleType: ImageView.ScaleType,
        pid: String? = null,
        hasFadeInEffect: Boolean? = false ,
        isAuraCast: Boolean? = false,
        force: Boolean? = false
    ) {
        Logger.d(
            "loadAsBitmap",
            "loadAsBitmap() >>> id[${getViewIdAsString(iv)}]," +
                    "hashCode[${iv.hashCode()}],tag[${iv.tag}],imgPath[$imgPath]"
        )
        // The tag holds the last requested path, so a repeat call is skipped unless forced. A null
        // path on a view whose tag is already null returns here without setting the error image.
        if (force != true && imgPath == iv.tag) {
            return
        }
        // The tag is set before loading starts so that the callbacks below can tell whether this
        // path is still the latest one for the view.
        iv.tag = imgPath
        iv.scaleType = scaleType

        // Replaces the previous image at once, so a reused view does not keep showing the old
        // picture while the new one loads.
        if (placeHolder != null) iv.setImageResource(placeHolder)
        else iv.setImageDrawable(null)

        // The blank path has already been stored as the tag, so a second call with the same blank
        // value is skipped by the check above.
        if (imgPath.isNullOrBlank()) {
            Logger.w("loadAsBitmap", "loadAsBitmap() >>> empty imgPath")
            if (error != null) iv.setImageResource(error)
            return
        }

        // Start time for the fade decision in onResourceReady.
        val startTime = System.currentTimeMillis()
            // Glide is bound to the application context, so the request is not tied to the
            // screen's lifecycle. DATA caches the unmodified source, and the generated signature
            // is part of the cache key along with the path.
            Glide.with(iv.context.applicationContext)
                .asBitmap()
                .load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .signature(
                    genMediaStoreSignature(
                        imgPath,
                        pid,
                        "loadAsBitmap",
                        isAuraCast
                    )
                )
                .apply {
                    // Inside apply the receiver is the request builder, so this adds the
                    // placeholder as a Glide option only when one was given.
                    placeHolder?.let {
                        apply(RequestOptions().placeholder(it))
                    }
                }
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // A result for a path that is no longer the view's tag is dropped, for
                        // example when the view was rebound to another path while this load was in
                        // flight.
                        if (iv.tag != imgPath) return
                        val readyTime = System.currentTimeMillis()
                        // The fade runs only when requested and the load took over 200 ms; a load
                        // finishing in 150 ms sets the bitmap directly.
                        if (hasFadeInEffect == true && (readyTime - startTime) > 200) {
                            Logger.d("loadAsBitmap", "loadBitmapFadeOutFadeInEffect() >>> startLoading Time: $startTime, readyTime: $readyTime")
                            loadBitmapFadeOutFadeInEffect(iv, resource)
                        } else {
                            Logger.d("loadAsBitmap", "setImageBitmap() directly >>> startLoading Time: $startTime, readyTime: $readyTime")
                            iv.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger.e(
                            "loadAsBitmap",
                            "onLoadFailed() >>> load img fail. imgPath: $imgPath"
                        )
                        // A failure of a superseded request leaves the view alone.
                        if (iv.tag != imgPath) return
                        // Clearing the tag lets a later call with the same path retry instead of
                        // being skipped by the tag check.
                        iv.tag = null
                        if (error != null) iv.setImageResource(error)
                    }

                })

    }

    private fun loadBitmapFadeOutFadeInEffect(iv: ImageView, resource: Bitmap) {
        // Captured now so the swap below is skipped if the view gets another path during the
        // delay.
        val expectedTag = iv.tag
        // Fades out over 500 ms as soon as the timer is subscribed, and swaps the bitmap on the
        // main thread after 800 ms. It then fades back in over 500 ms; the fade-in runs even when
        // the swap is skipped, so the view returns to full opacity.
        Observable.timer(800, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                iv.animate().alpha(0f).setDuration(500).start()
            }.subscribe {
                if (iv.tag == expectedTag) iv.setImageBitmap(resource)
                iv.animate().alpha(1f).setDuration(500).start()
            }
    }
}
