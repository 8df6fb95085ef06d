package com.quavorio.v5protocol

/** The outcome of a V5 request (the name the BR/EDR session uses). */
typealias V5Result<Resp> = V5WriteResponse<Resp>
