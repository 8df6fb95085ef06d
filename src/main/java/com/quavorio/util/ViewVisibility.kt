package com.quavorio.util

import android.app.Activity
import android.view.View
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.popResult
import com.quavorio.partylight.util.visible

/**
 * The view and route helpers of [com.quavorio.partylight.util] in call form.
 */
object ViewVisibility {

    fun visible(view: View) = view.visible()

    fun invisible(view: View) = view.invisible()

    fun gone(view: View) = view.gone()

    /**
     * Hands [result] back to the caller that routed to [activity] and waits for it.
     */
    fun sendRouteResult(activity: Activity, result: Boolean) = activity.popResult(result)
}
