package com.quavorio.wireless;

public final class R {
  private R() {}

  public static final class attr {
    public static int bubbleColor = 2130968830;

    public static int bubbleIndicatorDirection = 2130968833;

    public static int bubbleIndicatorHeight = 2130968834;

    public static int bubbleIndicatorLocation = 2130968835;

    public static int bubbleIndicatorWidth = 2130968836;

    public static int bubbleRadius = 2130968841;

    public static int cpvShowTick = 2130969111;

    public static int cpvStrokeWidth = 2130969113;

    public static int lottie_autoPlay = 2130969646;

    public static int lottie_loop = 2130969656;

    public static int minTextSize = 2130969762;

    public static int precision = 2130969908;

    public static int sizeToFit = 2130970107;

    private attr() {}
  }

  public static final class styleable {
    public static int AutofitTextView_minTextSize = 0;

    public static int AutofitTextView_precision = 1;

    public static int AutofitTextView_sizeToFit = 2;

    public static int BubbleView_bubbleColor = 0;

    public static int BubbleView_bubbleElevation = 1;

    public static int BubbleView_bubbleFillIndicator = 2;

    public static int BubbleView_bubbleIndicatorDirection = 3;

    public static int BubbleView_bubbleIndicatorHeight = 4;

    public static int BubbleView_bubbleIndicatorLocation = 5;

    public static int BubbleView_bubbleIndicatorWidth = 6;

    public static int BubbleView_bubbleMaxHeight = 7;

    public static int BubbleView_bubbleMaxWidth = 8;

    public static int BubbleView_bubbleMinHeight = 9;

    public static int BubbleView_bubbleMinWidth = 10;

    public static int BubbleView_bubbleRadius = 11;

    public static int BubbleView_bubbleShadowColor = 12;

    public static int BubbleView_bubbleStrokeWidth = 13;

    public static int CircleProgressView_circle_color = 0;

    public static int CircleProgressView_cpvBlockAngle = 1;

    public static int CircleProgressView_cpvCapRound = 2;

    public static int CircleProgressView_cpvCirclePadding = 3;

    public static int CircleProgressView_cpvDuration = 4;

    public static int CircleProgressView_cpvLabelPaddingBottom = 5;

    public static int CircleProgressView_cpvLabelPaddingLeft = 6;

    public static int CircleProgressView_cpvLabelPaddingRight = 7;

    public static int CircleProgressView_cpvLabelPaddingTop = 8;

    public static int CircleProgressView_cpvLabelText = 9;

    public static int CircleProgressView_cpvLabelTextColor = 10;

    public static int CircleProgressView_cpvLabelTextSize = 11;

    public static int CircleProgressView_cpvMax = 12;

    public static int CircleProgressView_cpvNormalColor = 13;

    public static int CircleProgressView_cpvProgress = 14;

    public static int CircleProgressView_cpvProgressColor = 15;

    public static int CircleProgressView_cpvShowLabel = 16;

    public static int CircleProgressView_cpvShowTick = 17;

    public static int CircleProgressView_cpvStartAngle = 18;

    public static int CircleProgressView_cpvStrokeWidth = 19;

    public static int CircleProgressView_cpvSweepAngle = 20;

    public static int CircleProgressView_cpvTickSplitAngle = 21;

    public static int CircleProgressView_cpvTurn = 22;

    public static int CircleProgressView_maxValue = 23;

    public static int CircleProgressView_max_circle_color = 24;

    public static int CircleProgressView_min_circle_radio = 25;

    public static int CircleProgressView_ring_color_select = 26;

    public static int CircleProgressView_ring_normal_color = 27;

    public static int CircleProgressView_ring_width = 28;

    public static int CircleProgressView_value = 29;

    public static int LottieAnimationView_lottie_asyncUpdates = 0;

    public static int LottieAnimationView_lottie_autoPlay = 1;

    public static int LottieAnimationView_lottie_cacheComposition = 2;

    public static int LottieAnimationView_lottie_clipToCompositionBounds = 3;

    public static int LottieAnimationView_lottie_colorFilter = 4;

    public static int LottieAnimationView_lottie_defaultFontFileExtension = 5;

    public static int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 6;

    public static int LottieAnimationView_lottie_fallbackRes = 7;

    public static int LottieAnimationView_lottie_fileName = 8;

    public static int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 9;

    public static int LottieAnimationView_lottie_imageAssetsFolder = 10;

    public static int LottieAnimationView_lottie_loop = 11;

    public static int LottieAnimationView_lottie_progress = 12;

    public static int LottieAnimationView_lottie_rawRes = 13;

    public static int LottieAnimationView_lottie_renderMode = 14;

    public static int LottieAnimationView_lottie_repeatCount = 15;

    public static int LottieAnimationView_lottie_repeatMode = 16;

    public static int LottieAnimationView_lottie_speed = 17;

    public static int LottieAnimationView_lottie_url = 18;

    public static int LottieAnimationView_lottie_useCompositionFrameRate = 19;

    public static int[] AutofitTextView = new int[] {
      2130969762, 2130969908, 2130970107
    };

    public static int[] BubbleView = new int[] {
      2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837,
      2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843
    };

    public static int[] CircleProgressView = new int[] {
      2130968926, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
      2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
      2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969729,
      2130969732, 2130969765, 2130970010, 2130970011, 2130970012, 2130970436
    };

    public static int[] LottieAnimationView = new int[] {
      2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652,
      2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660,
      2130969661, 2130969662, 2130969663, 2130969664
    };

    private styleable() {}
  }
}
