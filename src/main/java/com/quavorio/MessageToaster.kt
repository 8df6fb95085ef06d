package com.quavorio

import androidx.annotation.StringRes

/**
 * Short messages in the app's toast.
 */
object MessageToaster {
    fun show(@StringRes text: Int) = CustomToast.showInfo(textRes = text)
}
