package com.quavorio.portable

import android.content.Context
import com.quavorio.bar.app.R

/** Shown when the page's disabled microphone card is tapped. */
class FeedbackDialog(context: Context) : PortableDialog(context, R.string.portable_mic_disabled_tips)
