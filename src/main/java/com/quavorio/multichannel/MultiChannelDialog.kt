package com.quavorio.multichannel

/**
 * The ungroup dialog of a multichannel or stereo group, under the name the hybrid controllers use.
 */
typealias MultiChannelDialog = UngroupDialog
