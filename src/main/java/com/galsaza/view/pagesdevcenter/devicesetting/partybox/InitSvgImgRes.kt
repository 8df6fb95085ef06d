package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.content.Context
import android.widget.ImageView

/**
 * What SvgDrawableUtil.initSvgImgColor tints: the image resource, the colour resource and the view
 * that shows the result.
 */
class InitSvgImgRes(val context: Context, val imgRes: Int, val colorRes: Int, val imageView: ImageView)
