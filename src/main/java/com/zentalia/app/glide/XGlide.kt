/*
 * Wraps Glide in static helpers that load images into ImageViews as plain, circle-cropped, rounded
 * or top-rounded images, and passes Bitmap loads with a retry count to BitmapRequest. loadAvatar
 * takes a placeholder, a circle flag and a name from a play item and passes them to loadImage.
 * loadImage picks a loader in a fixed order: a non-empty name first, then the circle flag, then a
 * positive radius, and otherwise a plain load. Every Glide request is built on
 * LPMSConfig.sContext, not on the view's context. needCache switches memory and disk caching on or
 * off together.
 */
package com.zentalia.app.glide

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zentalia.app.LPMSConfig
import com.zentalia.app.glide.request.BitmapRequest
import com.zentalia.app.glide.request.BitmapWrapper
import com.zentalia.callback.LoadingCallback
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmsrecyclerview.R
import com.zentalia.utils.BitmapUtils
import com.zentalia.utils.LPMSCommonUtils
import com.zentalia.utils.ObjectUtils

object XGlide {
    //support gif
     @JvmStatic
     fun loadGif(target: ImageView?, url: Any?, placeHolder: Int, errorPlaceHolder: Int) {
        if(target==null){
            return
        }
        if(url==null){
            return
        }
        // Gifs go through Glide's asGif path, so the other helpers' caching options are not
        // applied here.
        Glide.with(LPMSConfig.sContext).asGif().load(url).placeholder(placeHolder).error(errorPlaceHolder)
            .into(target)
    }

    @JvmStatic
    fun loadBitmapWrapper(
        url: String?,
        retryTime: Int,
        needCache: Boolean,
        callback: LoadingCallback<BitmapWrapper>
    ) {
        BitmapRequest.loadBitmapWrapper(url, retryTime, needCache, callback)
    }

    @JvmStatic
    fun loadBitmap(url: String?, callback: LoadingCallback<Bitmap>) {
        // The short form uses 3 retries, no caching and no circle crop.
        loadBitmap(url, 3, false, callback)
    }

    @JvmStatic
    fun loadBitmap(
        url: String?,
        retryTime: Int,
        needCache: Boolean,
        callback: LoadingCallback<Bitmap>
    ) {
        BitmapRequest.loadBitmap(url, retryTime, needCache, false, callback)
    }

    @JvmStatic
    fun loadBitmapCircle(
        url: String?,
        retryTime: Int,
        needCache: Boolean,
        isCircle: Boolean,
        callback: LoadingCallback<Bitmap>
    ) {
        // Only this overload passes isCircle to BitmapRequest; loadBitmap always passes false.
        BitmapRequest.loadBitmap(url, retryTime, needCache, isCircle, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun <PlayItem : LPPlayItem> loadAvatar(
        target: ImageView?,
        item: PlayItem?,
        defIcon: Int = -1
    ) {
        val trackImage = item?.trackImage
        // A defIcon of -1 means none was given, so the item picks its own default icon.
        val dfr = if (defIcon == -1) LPMSCommonUtils.getDefaultTypeIcon(item) else defIcon
        val isArt = item?.isArtist ?: false
        // Only an artist with a non-empty trackName gets a name, and a name makes loadImage take
        // the name-bitmap circle path. An artist with no name still gets a circle through isArt. A
        // non-artist gets corners rounded by the width_2 dimension.
        val name = if (item?.isArtist == true) item.trackName ?: "" else ""
        loadImage(
            target,
            trackImage,
            dfr,
            isArt,
            name,
            LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_2)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView?,
        imageUrl: String?,
        placeHolder: Int,
        isCircle: Boolean = false,
        name: String? = "",
        roundRadius: Int = 0,
        needCache: Boolean = true
    ) {
        // TextUtils.isEmpty treats both null and "" as empty, so the default "" skips the name
        // branch.
        if (!TextUtils.isEmpty(name)) {
            loadCircle(imageView, imageUrl, name, needCache)
        } else if (isCircle) {
            loadCircle(imageView, imageUrl, placeHolder, needCache = needCache)
        } else if (roundRadius > 0) {
            loadRound(imageView, imageUrl, placeHolder, roundRadius, needCache)
        } else {
            loadInto(imageView, imageUrl, placeHolder, needCache)
        }
    }

    fun View.widthX(): Int {
        // A missing layoutParams becomes -3, so it falls through to the measured width like
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2). For example, an explicit width of 120 returns
        // 120, and MATCH_PARENT returns view.width.
        val w = layoutParams?.width ?: -3
        return if (w <= 0) width else w
    }

    @JvmOverloads
    fun loadCircle(
        imageView: ImageView?,
        imageUrl: String?,
        name: String?,
        needCache: Boolean = true
    ) {
        val width = imageView?.widthX() ?: 0
        // The name bitmap is drawn at the view's width, so it can only be built once that width is
        // known.
        if (width > 0) {
            loadCircle(
                imageView,
                imageUrl,
                -1,
                BitmapUtils.bitmapByName(name, width),
                needCache
            )
        } else {
            // not laid out yet: wait for the view to get its width
            imageView?.post {
                // The queued call reads imageView.width directly rather than widthX().
                loadCircle(
                    imageView,
                    imageUrl,
                    -1,
                    BitmapUtils.bitmapByName(name, imageView.width),
                    needCache
                )
            }
        }
    }

    @JvmOverloads
    fun loadInto(
        imageView: ImageView?,
        imageUrl: Any?,
        placeHolder: Int,
        needCache: Boolean = true
    ) {
        if (imageView == null) return
        // An empty source sets the placeholder at once, with no Glide request. The other loaders
        // send even a null URL to Glide.
        if (ObjectUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(placeHolder)
            return
        }
        // The placeholder resource is used both while loading and on failure.
        Glide.with(LPMSConfig.sContext)
            .asBitmap()
            .load(imageUrl)
            .apply(
                RequestOptions().skipMemoryCache(!needCache)
                    .diskCacheStrategy(if (needCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            )
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(imageView)
    }

    @JvmOverloads
    fun loadCircle(
        imageView: ImageView?,
        imageUrl: String?,
        placeHolder: Int,
        placeHolderBitmap: Bitmap? = null,
        needCache: Boolean = true
    ) {
        if (imageView == null) {
            return
        }
        // A caller's bitmap wins. Otherwise the placeholder resource is turned into a circle here,
        // because CircleCrop reshapes only the loaded image.
        val bitmap = placeHolderBitmap ?: BitmapUtils.bitmap2Circle(placeHolder)
        val drawable: Drawable = BitmapDrawable(LPMSConfig.sResources, bitmap)
        val builder = Glide.with(LPMSConfig.sContext)
            .asBitmap()
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .skipMemoryCache(!needCache)
                    .diskCacheStrategy(if (needCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            )
            .transform(CircleCrop())
        // The same circular drawable covers both the loading state and failure, so either one
        // shows a round image.
        builder.placeholder(drawable)
            .error(drawable)
            .into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadRound(
        imageView: ImageView?,
        imageUrl: String?,
        placeHolder: Int,
        roundRadius: Int,
        needCache: Boolean = true
    ) {
        if (imageView == null) return
        Glide.with(LPMSConfig.sContext)
            .asBitmap()
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .skipMemoryCache(!needCache)
                    .diskCacheStrategy(if (needCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            )
            .transform(RoundedCorners(roundRadius))
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(imageView)
    }

    /**
     * This overload loads a resource id instead of a URL and requires a non-null ImageView.
     */
    @JvmStatic
    @JvmOverloads
    fun loadRound(
        imageView: ImageView,
        resId: Int?,
        placeHolder: Int,
        roundRadius: Int,
        needCache: Boolean = true
    ) {
        Glide.with(LPMSConfig.sContext)
            .asBitmap()
            .load(resId)
            .apply(
                RequestOptions()
                    .skipMemoryCache(!needCache)
                    .diskCacheStrategy(if (needCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            )
            .transform(RoundedCorners(roundRadius))
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadTopRound(
        imageView: ImageView,
        resId: Int?,
        placeHolder: Int,
        roundRadius: Int,
        needCache: Boolean = true
    ) {
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii. A
        // radius of 16 gives 16, 16, 0, 0, which rounds only the top corners.
        val roundRadius1: Float = roundRadius.toFloat()
        val roundRadius2 = roundRadius1
        val roundRadius3 = 0f
        val roundRadius4 = 0f
        Glide.with(LPMSConfig.sContext)
            .asBitmap()
            .load(resId)
            .apply(
                RequestOptions()
                    .skipMemoryCache(!needCache)
                    .diskCacheStrategy(if (needCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            )
            .transform(GranularRoundedCorners(roundRadius1, roundRadius2, roundRadius3, roundRadius4))
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(imageView)
    }

    fun isSmbUrl(url: String?): Boolean {
        return url?.startsWith("smb://") ?: false
    }
}
