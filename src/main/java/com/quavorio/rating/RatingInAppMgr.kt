/*
 * A process-wide singleton that forwards rating queries and event logging to a RatingInApp
 * delegate, and launches the Google Play in-app review flow. Call init first. Until then, queries
 * return false, RATING_NONE or null, and the logging and review calls do nothing. The review flow
 * runs asynchronously and records a rate-us action once the flow completes.
 */
package com.quavorio.rating

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import com.quavorio.log.Logger
import com.quavorio.rating.impl.RatingInAppDefaultImpl
import com.quavorio.rating.model.RatingEventStorage
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.RatingRemoteConfig
import com.quavorio.rating.model.UserAction
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

class RatingInAppMgr private constructor(){

    private var contextApplication: Context? = null

    private var ratingInApp: RatingInApp? = null

    /**
     * Ensures that only the first init call sets the delegate and the context, even across
     * threads.
     */
    private val isInitialized = AtomicBoolean(false)

    fun init(context: Context, ratingInApp: RatingInApp?=null, remoteConfigStr: String) {
        // getAndSet returns the previous value, so later calls are ignored even when they pass
        // different arguments.
        if (isInitialized.getAndSet(true)) return
        // A default implementation built from remoteConfigStr is used when no delegate is
        // supplied.
        this.ratingInApp = ratingInApp ?: RatingInAppDefaultImpl(context, remoteConfigStr)
        this.contextApplication = context
    }

    //是否生效
    fun isEnabled(devicePid: String): Boolean {
        // Comparing with true turns a missing delegate into false.
        return ratingInApp?.isEnabled(devicePid) == true
    }

    //要使用的引导类型
    fun getGuideType(devicePid:String): RatingGuideType {
        return ratingInApp?.getGuideType(devicePid) ?: RatingGuideType.RATING_NONE
    }

    /**
     * 记录满足条件事件
     */
    fun logTriggerEvent(devicePid: String,eventName: String) {
        ratingInApp?.logTriggerEvent(devicePid,eventName)
    }

    /**
     * 记录用户不喜欢或者喜欢事件
     */
    fun logUserAction(userAction: UserAction) {
        ratingInApp?.logUserAction(userAction)
    }

    /**
     * 获取远程配置
     */
    fun getRatingRemoteConfig(): RatingRemoteConfig? = ratingInApp?.remoteRatingConfig()

    /**
     * 获取事件
     */
    fun getRatingEventStorage(): RatingEventStorage? = ratingInApp?.ratingEventStorage()

    /**
     * 重置事件
     */
    fun resetRatingEventStorage() {
        ratingInApp?.resetRatingEventStorage()
    }

    /**
     * 尝试调用 Google Play 商店内评分组件。
     *
     * 本方法会：
     * 1. 校验当前设备的引导类型是否允许触发弹窗
     * 2. 请求 ReviewInfo
     * 3. 成功后启动评分 Flow
     * 4. 结束后记录一次行为
     *
     * @param devicePid 设备 PID，用于限制不同产品是否支持该功能
     */
    fun tryRateUsInApp(devicePid: String,activity: Activity) {
        Logger.d(TAG, "tryRateUsInApp ${getGuideType(devicePid)},devicePid: $devicePid")
        // Any guide type other than RATING_NONE allows the request, and the context stored by init
        // must be present.
        if (getGuideType(devicePid) != RatingGuideType.RATING_NONE) {
            contextApplication?.let {
                val manager = ReviewManagerFactory.create(it)
                val request = manager.requestReviewFlow()
                // Both callbacks are asynchronous. A failed request ends silently and logs no
                // action.
                request.addOnCompleteListener { requestTask ->
                    if (requestTask.isSuccessful) {
                        val flow = manager.launchReviewFlow(activity, requestTask.result)
                        // The listener never checks the flow's result, so ACTION_RATE_US is logged
                        // on any completion, whether or not the user actually rated.
                        flow.addOnCompleteListener {
                            Logger.d(TAG, "tryRateUsInApp ACTION_RATE_US")
                            instance.logUserAction(UserAction.ACTION_RATE_US)
                        }
                    }
                }
            }
        }
    }
    companion object {
        private const val TAG = "RatingInAppMgr"
        /**
         * Created eagerly when the companion object is initialized. The review callback logs
         * through this same instance.
         */
        private val instance = RatingInAppMgr()

        @JvmStatic
        fun getInstance() = instance
    }
}
