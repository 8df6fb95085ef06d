package com.quavorio.log

import android.util.Log

/**
 * Logger with lazily built messages: a message lambda runs only when the line is written.
 * Lines go to Logcat and [DebugHelper] like [Logger]'s, under its [Logger.isUsable] switch; while an updater (OTA) runs,
 * lines are written even with the switch off.
 */
object Logger2 {

    @Volatile
    private var updaterRunning = false

    fun setUpdaterRunningState(running: Boolean) {
        updaterRunning = running
    }

    private val enabled: Boolean
        get() = Logger.isUsable || updaterRunning

    private fun write(priority: Int, tag: String, throwable: Throwable?, message: () -> Any?) {
        if (!enabled) return
        val msg = message().toString()
        Log.println(priority, tag, if (throwable == null) msg else msg + "\n" + Log.getStackTraceString(throwable))
        DebugHelper.writeDebugContent("$tag:$msg")
    }

    fun debug(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)

    fun d(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)

    fun debugLazy(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)

    fun log(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)

    fun log(tag: String, message: String) = write(Log.DEBUG, tag, null) { message }

    fun info(tag: String, message: () -> Any?) = write(Log.INFO, tag, null, message)

    fun i(tag: String, message: () -> Any?) = write(Log.INFO, tag, null, message)

    fun infoLazy(tag: String, message: () -> Any?) = write(Log.INFO, tag, null, message)

    fun warn(tag: String, message: () -> Any?) = write(Log.WARN, tag, null, message)

    fun w(tag: String, message: () -> Any?) = write(Log.WARN, tag, null, message)

    fun warnLazy(tag: String, message: () -> Any?) = write(Log.WARN, tag, null, message)

    fun error(tag: String, throwable: Throwable? = null, message: () -> Any?) = write(Log.ERROR, tag, throwable, message)

    fun e(tag: String, throwable: Throwable? = null, message: () -> Any?) = write(Log.ERROR, tag, throwable, message)

    fun errorLazy(tag: String, throwable: Throwable? = null, message: () -> Any?) = write(Log.ERROR, tag, throwable, message)

    fun exception(tag: String, throwable: Throwable?, message: () -> Any?) = write(Log.ERROR, tag, throwable, message)
}

/** Callers name the same logger as MLog and LazyLogger. */
typealias MLog = Logger2

typealias LazyLogger = Logger2
