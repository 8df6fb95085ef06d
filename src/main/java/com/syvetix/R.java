package com.syvetix;

public final class R {
    private R() {

    }
}
