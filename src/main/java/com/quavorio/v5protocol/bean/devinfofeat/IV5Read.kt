package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Payload read from device
 */
interface IV5Read : IV5Payload {
}
