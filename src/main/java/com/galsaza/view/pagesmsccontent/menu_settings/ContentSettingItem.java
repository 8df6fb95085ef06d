/*
 * Serializable row model shared by the settings adapters: item_type picks the row kind, strBGName
 * the card background, and bEnableClick and optIn the tap and switch state. ip alone starts as
 * null.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import java.io.Serializable;

public class ContentSettingItem implements Serializable {
    private static final long serialVersionUID = 6131131453056781972L;
    public String icon_name = "";
    public String title = "";
    public String ip;
    public String uuid = "";
    public String model_name = "";
    public SETTING_ITEM_TYPE item_type;
    public String sub_desc = "";
    public String icon_more_name = "";
    public String strBGName = "";
    public boolean bvisibleMore = false;
    public boolean bEnableClick = true;
    public boolean optIn = false;
}
