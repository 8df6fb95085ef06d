/*
 * Wraps a StreamingStatus value so it can be passed as a ParamTs.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.StreamingStatus

data class StreamingStatusTs(val status: StreamingStatus) : ParamTs()
