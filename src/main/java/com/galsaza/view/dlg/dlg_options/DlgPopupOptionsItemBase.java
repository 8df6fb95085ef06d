/*
 * Serializable data for one options-dialog row: text fields start as empty strings, bMoreIcon
 * starts true, and status starts as DlgSettingOptionUtil.InVisible.
 */
package com.galsaza.view.dlg.dlg_options;

import java.io.Serializable;

public class DlgPopupOptionsItemBase implements Serializable {
    private static final long serialVersionUID = -3017373818674528463L;
    public String icon = "";
    public String name = "";
    public int status = DlgSettingOptionUtil.InVisible;
    public String type = "";
    public boolean bMoreIcon = true;
    public String more = "";
}
