/*
 * Wraps a ChromeCastOpt value as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.ChromeCastOpt

data class ChromeCastOptInTs(val optIn: ChromeCastOpt) : ParamTs()
