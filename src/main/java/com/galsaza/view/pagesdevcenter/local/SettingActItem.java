/*
 * Holds the data for one settings row as public mutable fields, with empty or false defaults, plus
 * the string keys that identify each row. The class is Serializable, so an item can be written out
 * and read back as an object.
 */
package com.galsaza.view.pagesdevcenter.local;

import java.io.Serializable;

/**
 * Item 实体类
 *
 */
public class SettingActItem implements Serializable {

    /**
     * The fixed id keeps serialized items readable after compatible field changes. Changing it
     * makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7977753829716885274L;

    /*** 标题 **/
    public String mTitle = "";

    /*** 描述 **/
    public String mDiscription = "";

    /*** 用于比较是哪一页 */
    public String mCompareTxt = "";

    /*** 用于记录该Item的类型 */
    public int mCurrItemType = 0;

    /*** 是否显示更多的图标 **/
    public boolean moreVisible = false;

    // 定义的Const语句
    public static final String COMPARE_TERMS_OF_USE = "COMPARE_TERMS_OF_USE"; //用于标识是否是使用条款
    public static final String COMPARE_PRIVACY = "COMPARE_PRIVACY";  //用于标识是否是隐私条款
    public static final String COMPARE_OPEN_SOURCE_LICENSES = "COMPARE_OPEN_SOURCE_LICENSES"; //开源软件许可证
    /**
     * As with the keys above, the value equals the constant's name.
     */
    public static final String COMPARE_IPERF = "COMPARE_IPERF";
    

    /**
     * These keys use lowercase words instead of constant-style values. Items are told apart by
     * string value, and every key here is distinct.
     */
    public static final String Compare_About = "compare about";
    public static final String Compare_product_support = "product support";
    public static final String Compare_IOT = "compare IOT";
    public static final String Compare_FAQ = "compare faq";
    public static final String Compare_Feedback = "compare feedback";
    public static final String Compare_EULA = "compare eula";
    public static final String Compare_Ver = "compare ver";
    public static final String Compare_Network_Module = "compare network module";


}
