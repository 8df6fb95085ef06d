package com.quavorio.portable

import android.content.Context
import com.quavorio.bar.app.R

/** Shown when the page's disabled EQ card is tapped. */
class FeatureDialog(context: Context) : PortableDialog(context, R.string.portable_eq_disabled_tips)
