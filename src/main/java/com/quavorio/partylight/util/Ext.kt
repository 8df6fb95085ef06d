/*
 * Kotlin extension helpers for UI code: visibility setters, click wrappers built on the counting
 * and debounce listeners, a RecyclerView differ factory, reflection and color conversions, and
 * activity launching. syncPush and popResult form a one-shot result channel over
 * LocalBroadcastManager. The caller registers for an action named after the target activity's
 * class name. That activity later broadcasts its result under the matching key.
 */
package com.quavorio.partylight.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.isJBLOneApp
import com.quavorio.bar.app.R
import java.io.Serializable
import java.lang.reflect.Modifier
import kotlinx.coroutines.CompletableDeferred

fun ComponentActivity.fitSystemBar() {
    // When the imported app check is true, dark bar style is used; otherwise light. Both use a
    // transparent scrim.
    val style: SystemBarStyle = if (isJBLOneApp()) {
        SystemBarStyle.dark(getColor(R.color.transparent))
    } else {
        SystemBarStyle.light(
            getColor(R.color.transparent),
            getColor(R.color.transparent)
        )
    }
    this.enableEdgeToEdge(style, style)
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Sets a listener that calls [invoke] on a double click; a null [invoke] removes the click listener.
 */
fun View.doubleClick(invoke: ((View) -> Unit)? = null) {
    if (invoke == null) setOnClickListener(null)
    else setOnClickListener(object : CustomCountClickListener(2) {
        override fun onCountClick(v: View) {
            invoke.invoke(v)
        }
    })
}

/**
 * Replaces any existing click listener. Clicks are dropped while taps keep arriving within 500 ms
 * of the last one.
 */
fun View.debounceClick(invoke: (View) -> Unit) {
    this.setOnClickListener(object : DebounceClickListener() {
        override fun onDebounceClick(v: View) {
            invoke(v)
        }
    })
}

fun <T : Any> RecyclerView.Adapter<*>.generateSimpleDiffer(
    isSameItem: ((oldItem: T, newItem: T) -> Boolean)? = null,
    isSameContent: ((oldItem: T, newItem: T) -> Boolean)? = null
): AsyncListDiffer<T> {
    return AsyncListDiffer(
        this,
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                // Without isSameItem, items match only by reference, so equal but newly built
                // objects count as removals plus inserts.
                return isSameItem?.invoke(oldItem, newItem) ?: (oldItem === newItem)
            }

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                // Without isSameContent, matched items always report changed contents and are
                // rebound.
                return isSameContent?.invoke(oldItem, newItem) ?: false
            }

        }
    )
}

/**
 * Checks only fields declared directly on T, skipping static ones. Inherited fields are not
 * examined. A class with no instance fields returns true.
 */
inline fun <reified T : Any> T.isAllFieldNull(): Boolean {
    val clazz = T::class.java
    return clazz.declaredFields.all { field ->
        if (Modifier.isStatic(field.modifiers)) return@all true
        // Needed to read private fields via reflection.
        field.isAccessible = true
        return@all field.get(this) == null
    }
}

fun Int.toRgbList(): List<Int> {
    // Alpha is discarded; only the red, green and blue channels are returned.
    return listOf(Color.red(this), Color.green(this), Color.blue(this))
}

fun List<Int>.toColorInt(): Int? {
    return try {
        // A list with fewer than three entries throws here and yields null. Entries past the third
        // are ignored.
        Color.rgb(this[0], this[1], this[2])
    } catch (e: Exception) {
        null
    }
}

fun @receiver:ColorInt Int.withOpacity(@FloatRange(from = 0.0, to = 1.0) opacity: Float): Int =
    Color.argb((255 * opacity).toInt(), Color.red(this), Color.green(this), Color.blue(this))

inline fun <reified T> Context.push(params: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    params?.let { intent.putExtras(it) }
    startActivity(intent)
}

suspend inline fun <reified Act, reified Result : Serializable> Context.syncPush(params: Bundle? = null): Result? {
    val complete = CompletableDeferred<Result?>()
    // These names must match the ones popResult builds from the running activity's class name.
    // Otherwise no result arrives.
    val routeResultAction = Act::class.java.name + ".routeResultAction"
    val routeResultKey = Act::class.java.name + ".routeResult"

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == routeResultAction) {
                LocalBroadcastManager.getInstance(this@syncPush).unregisterReceiver(this)
                val result = intent.extras?.get(routeResultKey)
                // A result of another type, or a null result from popResult, completes with null.
                complete.complete(result as? Result)
            }
        }
    }
    // Registered before the activity starts, so a result sent early is not missed.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(routeResultAction))

    val intent = Intent(this, Act::class.java)
    params?.let { intent.putExtras(it) }
    startActivity(intent)

    try {
        // Suspends until the target activity calls popResult. If it never does, this waits until
        // the coroutine is cancelled. The finally block then still removes the receiver.
        return complete.await()
    } finally {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
}

/**
 * Uses the runtime class, so a subclass of the activity launched by syncPush broadcasts under its
 * own name, not the launcher's.
 */
private fun Activity.routeResultKey() = javaClass.name + ".routeResult"
private fun Activity.routeResultAction() = javaClass.name + ".routeResultAction"

/**
 * 返回结果
 * @param result 返回的数据
 */
fun Activity.popResult(result: Serializable?) {
    // Sends to every receiver registered for this activity's action, including callers of more
    // than one pending syncPush.
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(routeResultAction()).putExtra(routeResultKey(), result))
}

/**
 * 启动View过渡动画
 *
 * @param fromX 起始X坐标
 * @param toX 结束X坐标
 * @param fromY 起始Y坐标
 * @param toY 结束Y坐标
 * @param durationMs 动画持续时间
 * @param onXEnd X轴动画结束回调
 * @param onYEnd Y轴动画结束回调
 */
fun View.startTransitionAnim(
    fromX: Float = 0f,
    toX: Float = 0f,
    fromY: Float = 0f,
    toY: Float = 0f,
    durationMs: Long = 200L,
    onXEnd: () -> Unit = {},
    onYEnd: () -> Unit = {}
) {
    // An axis whose start equals its end is not animated, so its end callback is never called.
    val doX = fromX != toX
    val doY = fromY != toY
    if (doX) {
        ValueAnimator.ofFloat(fromX, toX).apply {
            this.duration = durationMs
            addUpdateListener {
                // Sets translation, an offset from the view's laid-out position, not an absolute
                // coordinate.
                translationX = it.animatedValue as Float
            }
            addListener(object: Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Also runs after cancel(), because ValueAnimator calls onAnimationEnd after
                    // onAnimationCancel.
                    onXEnd()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }
    if (doY) {
        // The Y animator runs alongside the X animator with the same duration. Neither waits for
        // the other.
        ValueAnimator.ofFloat(fromY, toY).apply {
            this.duration = durationMs
            addUpdateListener {
                translationY = it.animatedValue as Float
            }
            addListener(object: Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onYEnd()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }
}
