package com.quavorio.log

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Long toasts for messages that are also worth a log line.
 */
object LogToastUtil {

    @JvmStatic
    fun ToastLong(context: Context?, message: String) {
        context ?: return
        Logger.d("LogToastUtil", message)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun ToastLong(context: Context?, @StringRes message: Int) {
        context ?: return
        ToastLong(context, context.getString(message))
    }
}
