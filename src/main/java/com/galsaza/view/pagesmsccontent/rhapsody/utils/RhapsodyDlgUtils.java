/*
 * Keeps one shared reference to the dialog shown through this class, so each new show call first
 * dismisses a dialog still showing from an earlier call. showMessageDialog builds a single-button
 * notice that cannot be cancelled, and showOptionDialog builds a two-button cancel/option prompt.
 * releaseOnDismiss clears the shared reference when its own dialog closes, and dismissMessageDlg
 * closes the tracked dialog from outside.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.view.dlg.MessageDialog;

public class RhapsodyDlgUtils {

	/**
	 * Shared by every caller; null when no dialog from this class is tracked.
	 */
	private static MessageDialog messageDlg;

	/**
	 * 说明:显示消息框
	 */
	public static void showMessageDialog(Context context, String title, String content, String conf_txt, final View.OnClickListener listener) {
		if (messageDlg != null && messageDlg.isShowing()) {
			messageDlg.dismiss();
			messageDlg = null;
		}
		messageDlg = new MessageDialog(context, R.style.CustomDialog);
		// show() runs before the setters, so the title, text and buttons are filled in on a dialog
		// that is already visible.
		messageDlg.show();
		messageDlg.setTitle(title);
		messageDlg.setMessage(content);
		messageDlg.setBtnText(conf_txt, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
		// Single-button layout, unlike showOptionDialog, which passes true.
		messageDlg.setDoubleVisible(false);
		releaseOnDismiss(messageDlg);
		messageDlg.setCanceledOnTouchOutside(false);
		// Neither an outside touch nor the back key closes it, so the user has to use the dialog's
		// button.
		messageDlg.setCancelable(false);
		// Wraps the caller's listener so a null listener is allowed and the click is then ignored.
		messageDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null)
					listener.onClick(view);
			}
		});
	}

	/**
	 * 说明:显示消息框
	 */
	public static void showOptionDialog(Context context, String title, String content, String cancel_txt, String option_txt, final MessageDialog.MessageDlgClickListener listener) {
		if (messageDlg != null && messageDlg.isShowing()) {
			messageDlg.dismiss();
			messageDlg = null;
		}
		messageDlg = new MessageDialog(context, R.style.CustomDialog);
		messageDlg.show();
		messageDlg.setTitle(title);
		messageDlg.setMessage(content);
		messageDlg.setCancelText(cancel_txt);
		messageDlg.setOptionText(option_txt, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
		messageDlg.setDoubleVisible(true);
		releaseOnDismiss(messageDlg);
		// setCancelable is not called here, so the back key follows MessageDialog's default.
		messageDlg.setCanceledOnTouchOutside(false);
		// Forwards cancel and option clicks, tolerating a null listener.
		messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
			@Override
			public void clickCancel() {
				if (listener != null)
					listener.clickCancel();
			}

			@Override
			public void clickOption() {
				if (listener != null)
					listener.clickOption();
			}
		});
	}

	/**
	 * Clears the shared field only while it still points at this dialog, so a late dismiss of a
	 * replaced dialog cannot null out the newer one.
	 */
	private static void releaseOnDismiss(final MessageDialog dlg) {
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (messageDlg == dlg)
					messageDlg = null;
			}
		});
	}

	/**
	 * 说明:关闭消息框
	 */
	public static void dismissMessageDlg() {
		// Does nothing when no dialog is tracked or the tracked dialog is already hidden.
		if (messageDlg != null && messageDlg.isShowing()) {
			messageDlg.dismiss();
			messageDlg = null;
		}
	}

}
