package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Can write to device, can read back from device
 */
interface IV5WriteRead : IV5Write, IV5Read {}
