/*
 * Holds one light toggle's checked and unchecked drawable ids and its GeneralConfig.Type; checked
 * starts true.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

public class DefaultLight {

    int uncheckedResId;
    int checkedResId;
    GeneralConfig.Type type;
    boolean checked = true;

    public DefaultLight(int checkedResId, int uncheckedResId, GeneralConfig.Type type) {
        this.checkedResId = checkedResId;
        this.uncheckedResId = uncheckedResId;
        this.type = type;
    }
}
