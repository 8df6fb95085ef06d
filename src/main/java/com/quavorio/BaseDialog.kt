package com.quavorio

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * Base of the app's plain dialogs: a lifecycle owner, so bindings and lifecycleScope work in it.
 */
abstract class BaseDialog(context: Context, themeResId: Int = 0) : AppCompatDialog(context, themeResId)
