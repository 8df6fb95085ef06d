package com.zentalia.bonjour;

public final class R {

    private R() {

    }
}
