/*
 * Wraps an AlexaCBLStatusResponse as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.AlexaCBLStatusResponse

data class AlexaCBLStatusTs(val status: AlexaCBLStatusResponse) : ParamTs()
