package com.quavorio.discover

import com.quavorio.command.one.bean.EQListResponse

/**
 * @property data EQListResponse
 */
data class EQListTs(val data: EQListResponse) : ParamTs()
