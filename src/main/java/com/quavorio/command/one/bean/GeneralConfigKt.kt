/*
 * Defines the type and sub-type strings used with GeneralConfig, plus integer bass boost levels;
 * the JvmName annotation fixes the Java facade class name as GeneralConfigKt.
 */
@file:JvmName("GeneralConfigKt")

package com.quavorio.command.one.bean

const val TypeMicState = "Mic State"

const val TypeMicBassLevel = "Mic Bass Level"

const val TypeMicEchoLevel = "Mic Echo Level"

const val TypeMicTrebleLevel = "Mic Treble Level"

const val TypeMicVolume = "Mic Volume"

const val TypeBassBoostEq = "Bass Boost EQ"

/**
 * Integer levels for the Bass Boost EQ type, running from off at 0 to punchy at 2.
 */
const val BASS_BOOST_OFF = 0
const val BASS_BOOST_DEEP = 1
const val BASS_BOOST_PUNCHY = 2

const val TOP_PANEL_LOCK = "Top Panel Lock"

const val TypeStickNumber = "Stick Number"

const val TypeLightShowButton = "Light Show Button"

const val SubTypeNeon = "Neon"

const val SubTypeTrim = "Trim"

const val SubTypeLoop = "Loop"

const val SubTypeFreeze = "Freeze"

const val SubTypeBounce = "Bounce"

const val SubTypeAll = "All"

const val TypeLedLightShowAllSwitch = "Led Light Show All Switch"

const val TypeLEDLightShowSwitch = "LED Light Show switch"

const val TypeLEDLightPatternNumber = "LED Light Pattern Number"
