/*
 * Gives each of forty names a distinct int constant, numbered 0 to 39 in alphabetical order of the
 * names, with _all first at 0. Because they are static final ints set from literals, they are
 * compile-time constants: other classes copy the values when compiled and must be recompiled if a
 * number here changes.
 */
package com.quavorio.bar.app;

public class BR {
  /**
   * Zero belongs to _all, so the named entries start at 1.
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

  public static final int playerItem = 28;

  public static final int position = 29;

  public static final int radioItem = 30;

  public static final int securityAdapter = 31;

  public static final int securityViewModel = 32;

  public static final int selectedPresetStation = 33;

  public static final int self = 34;

  public static final int slotPresetStation = 35;

  public static final int soundToneAdapter = 36;

  public static final int step = 37;

  public static final int titleRes = 38;

  /**
   * This is the highest value, and the ids run without gaps, so 39 means forty constants in all.
   */
  public static final int viewModel = 39;
}
