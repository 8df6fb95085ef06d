package com.quavorio.bar.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.harmankardon.oneapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "hkone";

  public static final int VERSION_CODE = 2026041717;

  public static final String VERSION_NAME = "2.5.4";

  public static final String CROSS_AURACAST_VERSION = "v4";

  public static final String APP_SERVER_HOST = "https://app-storage.example";

  public static final String ONE_CLOUDSERVER_HOST = "https://api.example/apps/v1/";

  public static final String REMOTE_CONFIG_VERSION = "v5";

  public static final String RATING_CONFIG_KEY = "RatingInAppAndroid";

  public static final String JBL_PARTYBOX_APP_URL = "https://storage.example/release/partybox/appqrcode/partyboxglobal.html";

  public static final String JBL_PORTABLE_APP_URL = "https://storage.example/release/portable/appqrcode/portableglobal.html";

  public static final String JBL_BAR_SETUP_APP_URL = "https://play.google.com/store/apps/details?id=com.galsaza.raltator";

  public static final String GOOGLE_HOME_APP_URL = "https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app";

  public static final String PRODUCT_INFO_URL = "https://staging.sso.example/app/v1/content/product-support-list";

  public static final boolean SHOW_WIFI_DEVICE_IP = false;

  public static final boolean DEBUG_ACTIVITY = false;

  public static final boolean IS_RELEASE = true;

  public static final boolean ENABLE_LOCAL_FLAG = false;

  public static final String commitId = "";

  public static final String OTA_CONFIG_URL_320_120 = "https://ota-storage.example/pb-ota-prod/ota-config";

}
