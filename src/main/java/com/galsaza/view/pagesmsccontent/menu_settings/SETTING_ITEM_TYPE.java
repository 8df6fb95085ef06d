/*
 * Row kinds for settings items. The adapters shown treat NONE as a group header, SPACE as a spacer
 * in SettingAdapter, OPTION_2 as a tappable subtitle and any other value as an ordinary row.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

public enum SETTING_ITEM_TYPE {
    MUSIC_SOURCE,
    VER_TYPE,
    FEEDBACK_TYPE,
    PRIVACY_POLIVY,
    USER_AGREEMENT,
    FAQ_TYPE,
    CAN_NOT_CONTORL_TYPE,
    User_Manual,
    RATE,
    RELEASE_NOTES,
    Shop,
    VIFA_INSTRUCTIONS,
    VIFA_OFFICIAL_WEBSITE,
    NONE,
    SPACE,
    OPTION_1,
    OPTION_2,
    OPTION_3,
    OPTION_4,
    OPTION_5,
    // 账号管理
    TYPE_ACCOUNT,
    TYPE_ADD_NEW_PRODUCT,
    TYPE_LANGUAGE,
    TYPE_FAQ,
    TYPE_PRODUCT_REGISTRATION,
    TYPE_SIGN_UP_NEWSLETTER,
    TYPE_LEGAL,
    TYPE_CUSTOMER_SERVICE,
}
