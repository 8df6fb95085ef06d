package com.quavorio.portable

import android.content.Context
import com.quavorio.bar.app.R

/** Shown when the page's disabled PartyBoost card is tapped. */
class PortableSettingsDialog(context: Context) : PortableDialog(context, R.string.portable_pb_disabled_tips)
