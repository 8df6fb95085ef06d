/*
 * Shows one-button message dialogs and two-button option dialogs, keeping at most one tracked at a
 * time in a static field. Each show dismisses a dialog that is still showing, builds a new one,
 * and registers a dismiss listener that clears the field only when it still points at that same
 * dialog, so an older dialog closing later cannot drop the newer one. dismissMessageDlg closes the
 * tracked dialog from outside.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.view.dlg.MessageDialog;

public class QobuzDlgUtils {
    /**
     * Static, so it is shared by every caller and holds the Context the last dialog was built with
     * until that dialog is dismissed.
     */
    private static MessageDialog messageDlg;

    public static void showMessageDialog(Context context, String title, String message,
            String btntxt,
            final View.OnClickListener singleClickListener) {
        // A null context shows nothing and leaves any current dialog in place.
        if (context == null) {
            return;
        }
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
        int color = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
        messageDlg = new MessageDialog(context, R.style.dialog_tran);
        messageDlg.show();
        messageDlg.setTitle(title);
        messageDlg.setMessage(message);
        messageDlg.setBtnText(btntxt, color);
        messageDlg.setDoubleVisible(false);
        releaseOnDismiss(messageDlg);
        // Touching outside and the back key both leave this dialog open; only its button closes
        // it.
        messageDlg.setCanceledOnTouchOutside(false);
        messageDlg.setCancelable(false);
        // The wrapper ignores a null listener.
        messageDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleClickListener != null) {
                    singleClickListener.onClick(v);
                }
            }
        });
    }

    public static void showOptionDialog(Context context, String title, String message,
            String btnCancel, String btnOption,
            final MessageDialog.MessageDlgClickListener optionClickListener) {
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
        int color = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
        messageDlg = new MessageDialog(context, R.style.dialog_tran);
        messageDlg.show();
        messageDlg.setTitle(title);
        messageDlg.setMessage(message);
        messageDlg.setCancelText(btnCancel, color);
        messageDlg.setOptionText(btnOption, color);
        messageDlg.setDoubleVisible(true);
        releaseOnDismiss(messageDlg);
        // Only outside touches are blocked here; setCancelable is not called, so the dialog keeps
        // its default for the back key.
        messageDlg.setCanceledOnTouchOutside(false);
        messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
            @Override
            public void clickCancel() {
                if (optionClickListener != null) {
                    optionClickListener.clickCancel();
                }
            }

            @Override
            public void clickOption() {
                if (optionClickListener != null) {
                    optionClickListener.clickOption();
                }
            }
        });
    }

    private static void releaseOnDismiss(final MessageDialog dlg) {
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops a replaced dialog's late dismiss from clearing the
                // field that now holds a newer dialog.
                if (messageDlg == dlg) {
                    messageDlg = null;
                }
            }
        });
    }

    public static void dismissMessageDlg() {
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
    }
}
