package com.quavorio.db;

public final class R {
    private R() {}
}
