/*
 * Callback that receives the AlexaLanItem picked from a share list.
 */
package com.galsaza.view.dlg;

import com.galsaza.model.alexa.AlexaLanItem;

/**
 * 分享列表侦听
 */
public interface ShareOnClickListener {
    void onClickPosition(AlexaLanItem item);
}
