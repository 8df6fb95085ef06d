/*
 * Keeps at most one MessageDialog at a time in a static field, showing it either with one button
 * or with cancel and option buttons taken from a MessageDlgItem. Each show method dismisses a
 * showing dialog and creates a new one. It then calls show so onCreate builds the views, and only
 * afterwards applies the item's texts and styles. releaseOnDismiss clears the field when that
 * dialog goes away, and isShowDlg and dismissMessageDlg act on whatever the field holds.
 */
package com.galsaza.view.dlg;

import android.content.DialogInterface;
import android.view.View;

import com.galsaza.R;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;

public class MessageDlgUtil {
	
	private static MessageDialog messageDlg;
	
	/**
	 * The button click is only forwarded, and the dialog can be cancelled neither by touch nor by
	 * the back key, so it stays until the caller dismisses it, for example with dismissMessageDlg.
	 */
	public static void showToastMsgDialog(MessageDlgItem dItem, final View.OnClickListener optionClickListener) {
		if (dItem == null) {
			return;
		}
		if (dItem.activity == null) {
			return;
		}
		// A stored dialog that is not showing is simply replaced, not dismissed.
		if (messageDlg != null && messageDlg.isShowing()) {
			messageDlg.dismiss();
			messageDlg = null;
		}
		messageDlg = new MessageDialog(dItem.activity,R.style.CustomDialog);
		// show must come before the setters, because the views are created in onCreate during the
		// first show.
		messageDlg.show();
		messageDlg.setTitle(dItem.title);
		messageDlg.setMessage(dItem.message);
		messageDlg.setMessageGravity(dItem.message_gravity);
		messageDlg.setBtnText(dItem.btnConfimText,dItem.btnConfimColor);
		messageDlg.setDoubleVisible(false);
		releaseOnDismiss(messageDlg);
		messageDlg.setCanceledOnTouchOutside(false);
		messageDlg.setCancelable(false);
		messageDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (optionClickListener != null) {
                    optionClickListener.onClick(v);
                }
            }
        });
	}

	public static void showNormalMsgDialog(MessageDlgItem dItem, final MessageDialog.MessageDlgClickListener optionClickListener) {
		if (dItem == null) {
			return;
		}
		if (dItem.activity == null) {
			return;
		}
		if (messageDlg != null && messageDlg.isShowing()) {
			messageDlg.dismiss();
			messageDlg = null;
		}
		// A negative dlgStyle gives the default style; otherwise it is passed as the style, for
		// example 2 for STYLE_TWO.
		if(dItem.dlgStyle < 0){
		    messageDlg = new MessageDialog(dItem.activity,R.style.CustomDialog);
		} else {
		    messageDlg = new MessageDialog(dItem.activity, dItem.dlgStyle, R.style.CustomDialog);
		}
		messageDlg.show();
		messageDlg.setTitle(dItem.title);
		messageDlg.setMessage(dItem.message);
		messageDlg.setMessageGravity(dItem.message_gravity);
		messageDlg.setCancelText(dItem.btnCancelText,dItem.btnCancelColor);
		messageDlg.setOptionText(dItem.btnConfimText,dItem.btnConfimColor);
		
		// Applied after the texts; setCustomDlgBG and setBtnBG need the views that show created.
		if(dItem.isDlgBGCustom){
			messageDlg.setCustomDlgBG(dItem.dlg_bg);
		}
		if(dItem.isBtnsCustomBG){
			messageDlg.setBtnBG(dItem.btnCancelBG, dItem.btnConfirmBG);
		}

		messageDlg.setDoubleVisible(true);
		releaseOnDismiss(messageDlg);
		// The back key can still cancel it; isShowDlg then returns false.
		messageDlg.setCanceledOnTouchOutside(false);
		messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
			
			@Override
			public void clickOption() {
				if(optionClickListener != null){
					optionClickListener.clickOption();
				}
			}
			
			@Override
			public void clickCancel() {
				if(optionClickListener != null){
					optionClickListener.clickCancel();
				}
			}
		});
	}

	private static void releaseOnDismiss(final MessageDialog dlg) {
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismiss listeners are delivered through a message, so a replaced dialog's
				// listener can run after a newer one is stored; the identity check stops it from
				// clearing the newer one.
				if (messageDlg == dlg)
					messageDlg = null;
			}
		});
	}

	/**
	 * True only when a dialog is stored and still showing.
	 */
	public static boolean isShowDlg(){
	    if (messageDlg != null && messageDlg.isShowing()) {
	        return true;
	    }
	    
	    return false;
	}
	
    public static void dismissMessageDlg() {
        if (messageDlg != null) {
            try {
                if (messageDlg.isShowing()) {
                    messageDlg.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared even if dismiss throws; a dialog that is no longer showing is also
                // cleared here.
                messageDlg = null;
            }
        }
    }
}
