package com.quavorio.product.setting

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.quavorio.bar.app.R

/**
 * Asks the user to confirm a setting; each button reports to the listener and closes the dialog.
 */
class ConfirmDialog(context: Context, private val listener: ConfirmDialogListener?) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.devicelist_Confirm))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.devicelist_Confirm)) { _, _ ->
            listener?.onPositive()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.devicelist_Cancel)) { _, _ ->
            listener?.onNegative()
        }
    }
}
