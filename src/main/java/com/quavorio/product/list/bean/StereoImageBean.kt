/*
 * Abstract base for stereo product images: subclasses supply the left and right image URLs. The
 * offset property picks a layout offset in pixels based on the device's orientation.
 */
package com.quavorio.product.list.bean

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.dpToPx
import com.quavorio.isOrientationVertical

/**
 * 将由产品图片拼接而成的，表示左右声道的图片包装成StereoImageBean，主要作用是方便为其卡片的'垂直以及水平排列'提供位置offset
 * @param dataSource 被包装的设备数据，用于提供从其内部获取左右图片路径的能力
 */
abstract class StereoImageBean(open val dataSource: BaseDevice<*, *, *, *, *, *>?) {

    companion object {
        private const val OFFSET_VERTICAL = 60f

        private const val OFFSET_HORIZONTAL = 120f
    }

    abstract fun getLeftImgUrl(): String?

    abstract fun getRightImgUrl(): String?

    val offset
        get() = dataSource?.run {
            // Vertical uses 60 dp and horizontal uses 120 dp. A null dataSource also gets 120 dp,
            // the same as horizontal.
            if (isOrientationVertical) OFFSET_VERTICAL.dpToPx() else OFFSET_HORIZONTAL.dpToPx()
        } ?: 120f.dpToPx()
}
