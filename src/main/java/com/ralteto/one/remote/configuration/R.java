package com.ralteto.one.remote.configuration;

public final class R {
  private R() {}
}
