package com.quavorio.portable

import android.content.Context
import com.quavorio.bar.app.R

/** Shown when the page reports that the speaker's firmware must be updated for a feature. */
class PortableFirmwareDialog(context: Context) : PortableDialog(context, R.string.portable_firmware_tips)
