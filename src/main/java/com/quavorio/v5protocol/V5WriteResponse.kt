/*
 * Holds a write's outcome: success flag, any exception, the reply command and the decoded payload.
 */
package com.quavorio.v5protocol

data class V5WriteResponse<Resp>(val isOk: Boolean, val e: Exception? = null, val responseCommand: V5ResponseCommand? = null, val resp: Resp? = null)
