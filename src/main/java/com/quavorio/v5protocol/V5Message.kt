package com.quavorio.v5protocol

/** A V5 command as the device sent it (the name the BR/EDR session and the screens use). */
typealias V5Message = V5ResponseCommand
