/*
 * Builds a row of up to four overlapping device images inside this LinearLayout from model name
 * and colour pairs. Both list entry points convert their input to pairs and pass them to
 * setDeviceImagesByPairList. That method skips a list equal to the last one, rebuilds every child
 * view, resolves each pair to a render path and hands the drawing to DeviceImageUtil.loadAsBitmap.
 */
package com.quavorio.hkone

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.widget.ImageView
import android.widget.LinearLayout
import com.quavorio.bar.app.R
import com.quavorio.colorId
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger
import com.quavorio.modelName
import com.ralteto.one.configuration.AppConfigurationUtils

class MultiChannelSpeakerView : LinearLayout {
    private val NORMAL_MARGIN_START = 21f
    private var FIRST_MARGIN_START = 0
    private var mContext: Context? = null

    /**
     * Last list drawn; List equality compares element by element, so a new list with the same
     * pairs is not redrawn.
     */
    private var preList: List<Pair<String, String>>? = null

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    fun setDeviceImagesByDeviceList(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        val modelNameAndColors = devices.map {
            Pair.create(it.modelName(), it.colorId())
        }
        Logger.d("MultiChannelSpeakerView", "setDeviceImagesByPairList modelNameAndColors = $modelNameAndColors")
        // Null names and colours are handled there: no image, or colour "01".
        @Suppress("UNCHECKED_CAST")
        setDeviceImagesByPairList(modelNameAndColors as List<Pair<String, String>>)
    }

    fun setDeviceImagesByPairList(modelNameAndColors: List<Pair<String, String>>?) {
        if (modelNameAndColors == null) return
        if (preList == modelNameAndColors) return
        preList = modelNameAndColors

        // Every image is recreated, so each new ImageView starts with a null tag and loadAsBitmap
        // never skips it.
        removeAllViews()

        for (i in modelNameAndColors.indices) {
            // Entries past the fourth are ignored, and skipped null entries still count toward the
            // four.
            if (i >= 4) break
            val image = ImageView(mContext)

            modelNameAndColors[i]?.let {
                // A null colour falls back to "01", and a null model adds no view at all.
                val colorId = it.second ?: "01"
                it.first?.let { model ->
                    val deviceImage = AppConfigurationUtils.getModelRenderPathByModelName(model,
                        colorId.toString()
                    )
                    Logger.d("MultiChannelSpeakerView", "setDeviceImagesByPairList deviceImage = $deviceImage")
                    DeviceImageUtil.loadAsBitmap(
                        image,
                        deviceImage,
                        null,
                        null,
                        scaleType = ImageView.ScaleType.CENTER_INSIDE,
                    )
                    image.setBackgroundResource(R.drawable.round_feature_sp3_new)
                    val w = resources.getDimension(R.dimen.gc_view_width2).toInt()
                    val h = w
                    val params = LayoutParams(w, h)
                    // Only index 0 gets the fixed start margin. Every later image gets a negative
                    // 21 dp margin converted to pixels, so it overlaps the one before. If entry 0
                    // was skipped, the first visible image still carries the negative margin.
                    if (i == 0)
                        params.marginStart = FIRST_MARGIN_START
                    else
                        params.marginStart = -ScreenUtil.dip2px(mContext, NORMAL_MARGIN_START)
                    addView(image, params)
                }
            }
        }
    }

    fun setDeviceImagesByModelNameList(modelNames: List<String>?) {
        if (modelNames == null) return
        // Every model is given colour "01".
        val pair = modelNames.map { Pair.create(it, "01") }
        setDeviceImagesByPairList(pair)
    }

    fun init(context: Context?) {
        // New ImageViews are created with this stored context; every constructor calls this
        // method.
        mContext = context
    }
}
