/*
 * Shows modal message dialogs through one shared static MessageDialog slot, so only one dialog
 * opened here is tracked at a time. Each show method first dismisses any tracked dialog that is
 * showing, then builds a new MessageDialog, shows it, and fills in the title, message and button
 * texts and colours. The one-button form sends clicks to a View.OnClickListener. The three
 * two-button forms differ only in the constructor's type argument and the button colours, and they
 * send cancel and option clicks to a MessageDlgClickListener. releaseOnDismiss clears the slot
 * when the tracked dialog closes, and dismissMessageDlg closes it on demand.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.view.dlg.MessageDialog;

public class NIheartRadioDialogUtils {
    /**
     * Null when no dialog from this class is tracked. Each show method writes it, and
     * releaseOnDismiss or dismissMessageDlg clears it. Because it is static, all callers and
     * contexts share it.
     */
    private static MessageDialog messageDlg;

    /***
     * singleButton
     *
     * @param context
     * @param title
     * @param msg
     * @param bntText
     * @param singleClickListener
     */
    public static void showMessageDialog(Context context, String title, String msg, String bntText, final View.OnClickListener singleClickListener) {
        // Only a showing dialog is dismissed here; one that exists but is not showing is simply
        // replaced by the assignment below.
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
        messageDlg = new MessageDialog(context, R.style.CustomDialog);
        messageDlg.show();
        messageDlg.setTitle(title);
        messageDlg.setMessage(msg);
        // The single button uses the checked colour from the shared LPMSConfig resources.
        messageDlg.setBtnText(bntText, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));

        // Passing false hides the second button, so only the button set by setBtnText remains.
        messageDlg.setDoubleVisible(false);
        releaseOnDismiss(messageDlg);
        messageDlg.setCanceledOnTouchOutside(false);
        // Unlike the two-button forms, this one also sets cancelable to false, so the back key
        // cannot cancel it.
        messageDlg.setCancelable(false);
        messageDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the click then does nothing here beyond what
                // MessageDialog does itself.
                if (singleClickListener != null) {
                    singleClickListener.onClick(view);
                }
            }
        });
    }

    /***
     * doubleButton
     *
     * @param context
     * @param title
     * @param msg
     * @param canceText
     * @param optionText
     * @param optionClickListener
     */
    public static void showOptionDialog(Context context, String title, String msg, String canceText, String optionText, final MessageDialog.MessageDlgClickListener optionClickListener) {
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
        messageDlg = new MessageDialog(context, R.style.CustomDialog);
        messageDlg.show();
        messageDlg.setTitle(title);
        messageDlg.setMessage(msg);
        // The cancel text gets the subtitle colour and the option text gets the checked colour,
        // both from the LPMSConfig resources.
        messageDlg.setCancelText(canceText, LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        messageDlg.setOptionText(optionText, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        messageDlg.setDoubleVisible(true);
        releaseOnDismiss(messageDlg);
        messageDlg.setCanceledOnTouchOutside(false);
        // There is no setCancelable call here, so back-key cancelling follows MessageDialog's own
        // default. The null checks on the listener match the one-button form.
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

    /***
     * doubleButton
     *
     * @param context
     * @param type
     * @param title
     * @param msg
     * @param canceText
     * @param optionText
     * @param optionClickListener
     */
    public static void showOptionDialog(Context context, int type, String title, String msg, String canceText, String optionText, final MessageDialog.MessageDlgClickListener optionClickListener) {
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
        // Passes the caller's type into the MessageDialog constructor. The texts are set without
        // colours, which leaves the colour choice to MessageDialog.
        messageDlg = new MessageDialog(context, type, R.style.CustomDialog);
        messageDlg.show();
        messageDlg.setTitle(title);
        messageDlg.setMessage(msg);
        messageDlg.setCancelText(canceText);
        messageDlg.setOptionText(optionText);
        messageDlg.setDoubleVisible(true);
        releaseOnDismiss(messageDlg);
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

    /***
     * doubleButton
     *
     * @param context
     * @param title
     * @param msg
     * @param canceText
     * @param color
     * @param optionText
     * @param optionClickListener
     */
    public static void showOptionDialog(Context context, String title, String msg, String canceText,int color, String optionText, final MessageDialog.MessageDlgClickListener optionClickListener) {
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
        messageDlg = new MessageDialog(context, R.style.CustomDialog);
        messageDlg.show();
        messageDlg.setTitle(title);
        messageDlg.setMessage(msg);
        // The caller picks the cancel colour, while the option button keeps the checked colour.
        messageDlg.setCancelText(canceText, color);
        messageDlg.setOptionText(optionText, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        messageDlg.setDoubleVisible(true);
        releaseOnDismiss(messageDlg);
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

    /**
     * Ties the shared slot to the dialog's lifecycle, so a dialog closed by its own buttons or by
     * the back key does not leave a stale reference behind.
     */
    private static void releaseOnDismiss(final MessageDialog dlg) {
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check matters because Android delivers the dismiss callback after
                // dismiss() returns. By then messageDlg may already hold a newer dialog from a
                // later show call, and without the check that newer reference would be wiped.
                if (messageDlg == dlg) {
                    messageDlg = null;
                }
            }
        });
    }

    /***
     * dismiss dialog
     */
    public static void dismissMessageDlg() {
        // Does nothing when no tracked dialog is showing; a dialog that is tracked but not showing
        // stays referenced.
        if (messageDlg != null && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
    }


}
