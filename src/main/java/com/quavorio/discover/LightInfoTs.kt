/*
 * Pairs a LightInfo value with the ParamTs timestamp; data-class equality ignores the timestamp.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.LightInfo

data class LightInfoTs(val lightInfo: LightInfo) : ParamTs()
