package com.ralteto.one.remote.configuration;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hkone";
  public static final String LIBRARY_PACKAGE_NAME = "com.ralteto.one.remote.configuration";
  public static final String REMOTE_CONFIG_FLAVOR = "hk_one";
  public static final String MODEL_CONFIG_NAME = "model_config.json";
  public static final String ONE_APP_CONTENT_HOST = "https://apis.vendor.example/oneapp/v1/";
  public static final String ONE_APP_CUSTOMER_SERVICE_CONFIG_BASE_URL = "https://apis.vendor.example/apps/v1/";
  public static final String PRODUCT_LIST_CONFIG_NAME = "product_list.json";
  public static final String PRESET_EQ_CONFIG_NAME = "preset_eq.json";
  public static final String MULTICHANNEL_COMBINATION_CONFIG_NAME = "multichannel_combination_config.json";
  public static final String MULTICHANNEL_PLACEMENT_CONFIG_NAME = "multichannel_placement_config.json";
  public static final String MUSIC_SERVICE_CONFIG_NAME = "music_service.json";
  public static final String AURACAST_ASSISTANT = "auracast_assistant.zip";
  public static final String ONE_DEVICE_ABNORMAL = "device_abnormal.zip";
  public static final String ADD_PRODUCT_ZIP_FILE = "add_product.zip";
  public static final String BAND_BOX_MIC_MODELS = "mic_models.json";
  public static final String REDIRECTION_SUPPORT_LIST = "redirection_support_list.json";
  public static final String CROSS_AURACAST_SUPPORT_LIST = "hkone_support_list.json";
  public static final String CROSS_AURACAST_HOW_TO_QUIT_PARTY_FAQ = "faq/how_to_quit.html";
  public static final String CROSS_AURACAST_CANT_FIND_MY_SPEAKER = "faq/cant_find_my_speaker.html";
  public static final String CROSS_AURACAST_CREATE_PARTY = "faq/how_to_create.html";
  public static final String CROSS_AURACAST_FAQ = "faq/index.html";
}
