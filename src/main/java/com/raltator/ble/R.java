package com.raltator.ble;

public final class R {
  private R() {}

  public static final class array {
    public static int array_msg_type = 2130903044;

    private array() {}
  }
}
