/*
 * Loads an http or content url with Glide into a bitmap requested at 400 by 400, optionally
 * circle-cropped and cached, and reports the result to a callback. The instance is its own Glide
 * target, so success, failure and clear events land in its overrides. A failure, or a clear before
 * any bitmap arrived, starts another load until the retry limit is passed, and then one failure is
 * reported. Companion functions build and start a request, and the wrapper variant pairs the
 * bitmap with its url.
 */
package com.zentalia.app.glide.request

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zentalia.utils.CoroutineHelper
import com.zentalia.app.LPMSConfig
import com.zentalia.callback.LoadingCallback as ResultCallback

class BitmapRequest(
    private val url: String?,
    private val maxTryTimes: Int,
    private val needCache: Boolean,
    private val isCircle: Boolean,
    private val callback: ResultCallback<Bitmap>
) :
    CustomTarget<Bitmap>() {

    /**
     * Counts the attempts started and is raised before each Glide load. With maxTryTimes 2 the
     * loads run at counts 1, 2 and 3, and the third failure gives up, so there are maxTryTimes + 1
     * attempts in all.
     */
    private var retryCount = 0

    /**
     * Set once a bitmap arrives, so a later clear is not taken as a failure.
     */
    private var resourceDelivered = false

    @SuppressLint("CheckResult")
    fun loadBitmap() {
        // Only http(s) and content urls are loaded; anything else, null included, fails at once
        // with no retry.
        if (!url.isNullOrEmpty() && (url.startsWith("http") || url.startsWith("content"))) {
            retryCount++
            Glide.with(LPMSConfig.sContext).asBitmap()
                .load(url).apply(RequestOptions().override(400, 400)
                    .skipMemoryCache(!needCache).diskCacheStrategy(if (needCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                    .apply {
                        if(isCircle){
                            this.circleCrop()
                        }
                    })
                .addListener(DefaultRequestListener()).into(this)
        } else {
            doFailure(Throwable("url is empty"))
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // A load cleared before any bitmap arrived is handled like a failure, so it also retries or reports failure.
        if (!resourceDelivered) {
            onLoadFailed(placeholder)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        CoroutineHelper.launch {
            // loadBitmap raises retryCount again, so the retries stop once the count exceeds
            // maxTryTimes.
            if(retryCount <= maxTryTimes){
                loadBitmap()
            }else{
                doFailure(Throwable("Bitmap fail"))
            }
        }
    }

    /**
     * Failure is reported through CoroutineHelper.launch, as success is, rather than by calling
     * the callback directly.
     */
    private fun doFailure(failure: Throwable) {
        CoroutineHelper.launch{
            callback.onFailure(failure)
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        resourceDelivered = true
        CoroutineHelper.launch{
            callback.onSuccess(resource)
        }
    }

    /**
     * Both callbacks return false, so Glide still passes the result on to the target's own
     * methods.
     */
    class DefaultRequestListener internal constructor() :
        RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    companion object {
        /**
         * 加载失败时按 retryTime 重试
         *
         * @param url   url
         * @param callback 回调
         */
        fun loadBitmap(
            url: String?,
            retryTime: Int,
            needCache: Boolean,
            isCircle: Boolean,
            callback: ResultCallback<Bitmap>
        ) {
             BitmapRequest(url, retryTime, needCache,  isCircle,callback).loadBitmap()
        }

        /**
         * Like loadBitmap, handing the bitmap on together with its url.
         */
        fun loadBitmapWrapper(
            url: String?,
            retryTime: Int,
            needCache: Boolean,
            callback: ResultCallback<BitmapWrapper>
        ) {
            loadBitmap(url, retryTime, needCache, false, object : ResultCallback<Bitmap>() {
                override fun onSuccess(bitmap: Bitmap) {
                    // A null url is passed on as an empty string.
                    callback.onSuccess(BitmapWrapper(url.orEmpty(), bitmap))
                }

                override fun onFailure(failure: Throwable?) {
                    callback.onFailure(failure)
                }
            })
        }
    }
}
