package com.quavorio.webview.models

/** The device answered an EQ or EQ list request without success. */
class GetEQListFailException : Exception()
