/*
 * Maps integer style codes to bundled font resources. setTextStyle picks a font name and a size
 * dimension for each code and hands both to setAttribute. setAttribute loads the typeface and
 * writes it and the size onto the given Paint. getFontTypefaceByType returns the typeface for the
 * same codes without touching size, for callers that size text themselves. Any code outside 0 to
 * 12 falls back to the regular font, at 14 in setTextStyle.
 */
package com.galsaza.view.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil

object FontUtil {
    private const val TAG = "FontUtil"

    @JvmStatic
    fun setTextStyle(context: Context, paint: Paint, textStyle: Int) {
        // Each code fixes both weight and size. For example, 8 gives bold at font_18, and 11 gives
        // extrabold at font_27.
        when (textStyle) {
            0 -> setAttribute(
                context,
                paint,
                "poppins_regular",
                context.resources.getDimension(R.dimen.font_12)
            )
            1 -> setAttribute(
                context,
                paint,
                "poppins_semibold",
                context.resources.getDimension(R.dimen.font_12)
            )

            2 -> setAttribute(
                context,
                paint,
                "poppins_regular",
                context.resources.getDimension(R.dimen.font_10)
            )
            3 ->
                setAttribute(
                context,
                paint,
                "poppins_semibold",
                context.resources.getDimension(R.dimen.font_10)
            )
            4 ->
                setAttribute(
                context,
                paint,
                "poppins_medium",
                context.resources.getDimension(R.dimen.font_14)
            )

            5 -> setAttribute(
                context,
                paint,
                "poppins_semibold",
                context.resources.getDimension(R.dimen.font_14)
            )

            6 -> setAttribute(
                context,
                paint,
                "poppins_regular",
                context.resources.getDimension(R.dimen.font_14)
            )

            7 -> setAttribute(
                context,
                paint,
                "poppins_bold",
                context.resources.getDimension(R.dimen.font_14)
            )

            8 ->
                setAttribute(
                context,
                paint,
                "poppins_bold",
                context.resources.getDimension(R.dimen.font_18)
            )
            9 -> setAttribute(
                context,
                paint,
                "poppins_semibold",
                context.resources.getDimension(R.dimen.font_16)
            )

            10 -> setAttribute(
                context,
                paint,
                "poppins_bold",
                context.resources.getDimension(R.dimen.font_24)
            )

            11 -> setAttribute(
                context,
                paint,
                "poppins_extrabold",
                context.resources.getDimension(R.dimen.font_27)
            )

            12 -> setAttribute(
                context,
                paint,
                "poppins_semibold",
                context.resources.getDimension(R.dimen.font_42)
            )

            else -> setAttribute(
                context,
                paint,
                "poppins_regular",
                context.resources.getDimension(R.dimen.font_14)
            )
        }
    }

    /**
     * Changes nothing if the context is null or the font fails to load; in that case the size is
     * also left untouched, because the early return comes before it.
     */
    private fun setAttribute(
        context: Context?,
        paint: Paint,
        ttf: String?,
        fontSize: Float
    ) {
        if (context == null) {
            return
        }
        var fontTypeface: Typeface? = null
        try {
            // Unknown names fall back to the regular font resource, so only a loading failure
            // leaves the typeface null.
            fontTypeface = when (ttf) {
                "poppins_medium" -> ResourcesCompat.getFont(context, R.font.poppins_medium)
                "poppins_bold" -> ResourcesCompat.getFont(context, R.font.poppins_bold)
                "poppins_extrabold" -> ResourcesCompat.getFont(context, R.font.poppins_extrabold)
                "poppins_semibold" -> ResourcesCompat.getFont(context, R.font.poppins_semibold)
                "poppins_regular" -> ResourcesCompat.getFont(context, R.font.poppins_regular)
                else -> ResourcesCompat.getFont(
                    context,
                    R.font.poppins_regular
                )
            }
            LogsUtil.d(TAG, "fontTypeface: $fontTypeface")
        } catch (e: Exception) {
            LogsUtil.e(TAG, "Exception:" + e.localizedMessage)
        }
        if (fontTypeface == null) {
            LogsUtil.e(TAG, "setAttribute error textFont: $ttf")
            return
        }
        //set font for paint
        paint.typeface = fontTypeface
        val resources = if (context == null) Resources.getSystem() else context.resources
        // The PX unit returns fontSize unchanged, and getDimension has already scaled it: a 14 sp
        // dimension at scaled density 3 arrives as 42 and is set as 42 px.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX, fontSize, resources
                .displayMetrics
        )
    }


    /**
     * get font object from text style type
     *
     *
     * @param context current class context
     * @param textType text style type, 0..12
     * @return the matching typeface, or null without a context
     */
    fun getFontTypefaceByType(context: Context?, textType: Int): Typeface? {
        if (context == null) {
            return null
        }
        // The typeface for each code matches the one setTextStyle uses; unlike setAttribute,
        // nothing here catches a loading exception.
        val fontTypeface: Typeface? = when (textType) {
            0 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_regular
            )
            1 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_semibold
            )

            2 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_regular
            )
            3 ->
                ResourcesCompat.getFont(
                    context,
                    R.font.poppins_semibold
                )
            4 ->
                ResourcesCompat.getFont(
                    context,
                    R.font.poppins_medium
                )

            5 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_semibold
            )
            6 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_regular
            )

            7 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_bold
            )

            8 ->
                ResourcesCompat.getFont(context, R.font.poppins_bold)
            9 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_semibold
            )
            10 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_bold
            )

            11 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_extrabold
            )

            12 -> ResourcesCompat.getFont(
                context,
                R.font.poppins_semibold
            )

            else -> ResourcesCompat.getFont(context, R.font.poppins_regular)
        }

        return fontTypeface
    }
}
