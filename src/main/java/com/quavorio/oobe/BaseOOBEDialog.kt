/*
 * Base for setup dialogs: a bottom pop-up with slide animation that keeps its FragmentActivity.
 */
package com.quavorio.oobe

import androidx.fragment.app.FragmentActivity
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R

abstract class BaseOOBEDialog(val activity: FragmentActivity) : BottomPopUpDialog(activity, R.style.SlideDialogAnim)
