/*
 * Wraps a LwaStateResponse with the inherited ParamTs timestamp; equals compares only the status.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.LwaStateResponse

data class LwaStateResponseTs(val status: LwaStateResponse) : ParamTs()
