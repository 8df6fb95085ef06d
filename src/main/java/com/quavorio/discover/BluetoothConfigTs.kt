/*
 * Wraps an EnumBluetoothConfig as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.EnumBluetoothConfig

data class BluetoothConfigTs(val config: EnumBluetoothConfig) : ParamTs()
