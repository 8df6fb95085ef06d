package com.quavorio.connect

import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.bean.bt.ListenerProxy

/**
 * The BR/EDR session of a V5 speaker: the V5 request/response protocol over GATT on the classic link.
 */
class BrEdrSession(device: BtDeviceInfo, listenerProxy: ListenerProxy) : V5BaseBrEdrSession(device, listenerProxy)

// Every V5 product line talks the same protocol over BR/EDR.
typealias CamBrEdrSession = BrEdrSession
typealias HomeBrEdrSession = BrEdrSession
typealias LuxuryBrEdrSession = BrEdrSession
typealias PartyBandV5BrEdrSession = BrEdrSession
typealias PartyBoxV5BrEdrSession = BrEdrSession
