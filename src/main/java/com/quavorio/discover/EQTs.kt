package com.quavorio.discover

import com.quavorio.command.one.bean.EQResponse

/**
 * @property data EQResponse
 */
data class EQTs(val data: EQResponse) : ParamTs()
