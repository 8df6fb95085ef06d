package com.quavorio.v5protocol

/** One V5 packet of a command (the name the BR/EDR session uses). */
typealias V5Packet = V5Package
