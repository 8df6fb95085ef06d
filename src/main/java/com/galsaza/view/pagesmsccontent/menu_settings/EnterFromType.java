/*
 * Plain enum naming three entry sources: none, compose and setting.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

public enum EnterFromType {
    // 未知类型
    TYPE_NONE,
    TYPE_COMPOSE,
    TYPE_SETTING
}
