/*
 * Assigns each data binding variable name a fixed int ID, numbered consecutively from 0 to 41 in
 * alphabetical order of the names, so callers can pass these IDs to setVariable and to
 * property-change notifications instead of strings. The values carry no meaning beyond identity,
 * so two names must never share a number.
 */
package com.quavorio.bar.app;

public class BR {
  /**
   * ID 0 is reserved by the data binding library for a change to every property at once: notifying
   * with it makes bound views reread all observed values rather than one named property.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int apItem = 3;

  public static final int apListAdapter = 4;

  public static final int bean = 5;

  public static final int command = 6;

  public static final int content = 7;

  public static final int current = 8;

  public static final int descRes = 9;

  public static final int device = 10;

  public static final int dialog = 11;

  public static final int divider = 12;

  public static final int djVoiceAdapter = 13;

  public static final int drawableRes = 14;

  public static final int elementDataChangeListener = 15;

  public static final int faqItem = 16;

  public static final int flow = 17;

  public static final int fragment = 18;

  public static final int iGoogleCast = 19;

  public static final int item = 20;

  public static final int listener = 21;

  public static final int loading = 22;

  public static final int mainItem = 23;

  public static final int model = 24;

  public static final int momentItem = 25;

  public static final int multichannelTypeUIModel = 26;

  public static final int number = 27;

  public static final int pageChangeCallback = 28;

  public static final int playerItem = 29;

  public static final int position = 30;

  public static final int progress = 31;

  public static final int radioItem = 32;

  public static final int securityAdapter = 33;

  public static final int securityViewModel = 34;

  public static final int selectedPresetStation = 35;

  public static final int self = 36;

  public static final int slotPresetStation = 37;

  public static final int soundToneAdapter = 38;

  public static final int step = 39;

  public static final int titleRes = 40;

  public static final int viewModel = 41;
}
