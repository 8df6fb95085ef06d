/*
 * Wraps a list of SoundscapeV2Item values, which may be null, as a ParamTs.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.SoundscapeV2Item

data class SoundscapeV2ListTs(val soundscapeV2List: List<SoundscapeV2Item>?) : ParamTs()
