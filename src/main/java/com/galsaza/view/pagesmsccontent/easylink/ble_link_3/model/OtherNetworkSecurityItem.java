/*
 * Serializable, mutable record pairing a security type name with a selection flag, defaulting to
 * an empty name and unchecked.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model;

import java.io.Serializable;

/**
 * Description:安全性业务
 */
public class OtherNetworkSecurityItem implements Serializable {
    private static final long serialVersionUID = 86259132350000566L;
    // 安全类型名称
    public String name = "";
    // 是否选择当前类型
    public boolean bChecked = false;
}
