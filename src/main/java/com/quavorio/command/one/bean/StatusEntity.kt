/*
 * Top-level on and off strings; StatusResp.isOn matches "on" exactly.
 */
package com.quavorio.command.one.bean

const val statusOn = "on"
const val statusOff = "off"
