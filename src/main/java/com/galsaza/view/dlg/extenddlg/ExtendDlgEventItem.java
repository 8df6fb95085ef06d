package com.galsaza.view.dlg.extenddlg;

/**
 * The event the extend dialogs subscribe to on the event bus.
 */
public class ExtendDlgEventItem {
}
