/*
 * Loads a drawable resource, tints it with a colour resource and shows it in the ImageView carried
 * by an InitSvgImgRes.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object SvgDrawableUtil {
    fun initSvgImgColor(initSvgImgRes: InitSvgImgRes) {
        // Returns without touching the ImageView when the resource yields no drawable.
        val finalDrawable: Drawable = ContextCompat.getDrawable(initSvgImgRes.context, initSvgImgRes.imgRes) ?: return
        tintDrawable(finalDrawable, ContextCompat.getColor(initSvgImgRes.context, initSvgImgRes.colorRes)).also { initSvgImgRes.imageView.setImageDrawable(it) }
    }

    fun tintDrawable(drawable: Drawable, colors: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        val mutableDrawable = wrappedDrawable.mutate()
        DrawableCompat.setTint(mutableDrawable, colors)
        return mutableDrawable
    }
}
