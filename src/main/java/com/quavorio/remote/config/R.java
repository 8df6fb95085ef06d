package com.quavorio.remote.config;

public final class R {
    private R() {
    }
}
