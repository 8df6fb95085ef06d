package com.quavorio.nativelib;

public final class R {
    private R() {
    }
}
