/*
 * Shared int constants: three display types for credential fields and four field ids used to tell
 * form rows apart.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.util;

public class ConstantUtils {
    // 三种 类型 0,1,2
    //用户名和密码
    public static final int NORMAL_TYPE = 1;
    //密码
    public static final int PWD_TYPE = 2;
    //空 / 什么都不显示
    public static final int EMPTY_TYPE = 0;

    /**
     * Evaluates to 3 (1 + 2 + 0), which matches the number of types only because the three values
     * are 0, 1 and 2.
     */
    public static final int COUNT_TYPE = NORMAL_TYPE + PWD_TYPE + EMPTY_TYPE;

    public static final int ID_NAME = 1;
    public static final int ID_SECURITY = 2;
    public static final int ID_USERNAME = 3;
    public static final int ID_PASSWORD = 4;
}
