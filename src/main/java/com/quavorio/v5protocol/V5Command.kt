package com.quavorio.v5protocol

/** A V5 command (the name the BR/EDR session uses). */
typealias V5Command = IV5Command
