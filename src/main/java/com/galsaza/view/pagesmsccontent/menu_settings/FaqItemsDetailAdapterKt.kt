/*
 * Provides two data-binding attributes for FAQ item images. faqDeviceImg loads the device picture
 * named by icon_name, and faqIconMore sets the skin drawable named by icon_more_name. The JvmName
 * fixes the generated Java class name.
 */
@file:JvmName("FaqItemsDetailAdapterKt")

package com.galsaza.view.pagesmsccontent.menu_settings

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zalsabex.SkinResourcesUtils

@BindingAdapter("faqDeviceImg")
fun faqDeviceImg(iv: ImageView, faqItem: ContentSettingItem) {
    // ic_device_fg_disable is passed for both drawable arguments, and the image is scaled with
    // CENTER_INSIDE.
    DeviceImageUtil.loadAsBitmap(
        iv,
        faqItem.icon_name,
        R.drawable.ic_device_fg_disable,
        R.drawable.ic_device_fg_disable,
        ImageView.ScaleType.CENTER_INSIDE
    )
}

@BindingAdapter("faqIconMore")
fun faqIconMore(iv: ImageView, faqItem: ContentSettingItem) {
    iv.setImageDrawable(SkinResourcesUtils.getDrawable(faqItem.icon_more_name))
}
