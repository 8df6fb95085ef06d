/*
 * Carries a feedback tone setting as a ParamTs value with data-class equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.EnumFeedbackToneConfig

data class FeedbackToneConfigTs(val config: EnumFeedbackToneConfig) : ParamTs()
