/*
 * Holds a SmartBtnConfig alongside the ParamTs timestamp; equals compares only the config.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.SmartBtnConfig

data class GetSmartBtnConfigTs(val config: SmartBtnConfig) : ParamTs()
