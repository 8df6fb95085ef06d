/*
 * Builds a modal confirmation dialog from the dlg_link_ok_new layout. It has a title row, a
 * message line that can be swapped for a text input, and cancel and confirm buttons. The
 * constructor looks up every view once and wires both buttons to an ILinkWarningListener. Callers
 * set the listener, then adjust text, colours and visibility through the setters before showing
 * the dialog. When the input is shown, setEditListenerConfirm checks the typed alias and passes it
 * to a separate alias listener, and dismissing always hides the soft keyboard first.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.FontManager;
import com.galsaza.utils.InputerChecker;

public class DlgLinkWarningNew extends Dialog {
    public DlgAliasEditor.IAliasEditorListener editListener;
    public ILinkWarningListener linkWarningListener;
    public ImageView vimgwarning;
    public TextView vtitle;
    public TextView valias;
    public TextView vcancel;
    public TextView vconfirm;
    public LinearLayout ll1;
    public TextView divideLine;
    private View cview;
    private RelativeLayout vCancelLayout;
    private RelativeLayout valiasLayout;
    private RelativeLayout vBtnGroupLayout;
    private RelativeLayout vConfirmLayout;
    private RelativeLayout vBackground;
    private EditText customName;
    private Drawable btnDraw1, btnDraw2;

    /**
     * The dialog is not cancelable, so back press and outside touches do not close it; it closes
     * only when a listener or caller dismisses it.
     */
    public DlgLinkWarningNew(Context context) {
        super(context, R.style.CustomDialog);
        Window win = getWindow();
        win.requestFeature(1);
        win.setBackgroundDrawable(new ColorDrawable());
        setCancelable(false);
        // With a null context the constructor stops before inflating, so every view field stays
        // null and none of the setters, nor dismiss, may be used afterwards.
        if (context == null)
            return;
        cview = LayoutInflater.from(context).inflate(R.layout.dlg_link_ok_new, null);
        setContentView(cview);
        FontManager.changeFonts((ViewGroup) cview);
        vimgwarning = (ImageView) cview.findViewById(R.id.vimg_warning);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        valias = (TextView) cview.findViewById(R.id.valias);
        vcancel = (TextView) cview
                .findViewById(R.id.vcancel);
        vconfirm = (TextView) cview.findViewById(R.id.vconfirm);
        ll1 = (LinearLayout) cview.findViewById(R.id.lay1);
        divideLine = (TextView) cview.findViewById(R.id.dividing_line);
        customName = (EditText) cview.findViewById(R.id.custom_name);
        // Default button labels come from skin string keys, and setBtnText, setCancelText and
        // setConfirmText replace them later.
        vconfirm.setText(SkinResourcesUtils.getString("adddevice_Yes__change"));
        vcancel.setText(SkinResourcesUtils.getString("content_Cancel"));
        vCancelLayout = (RelativeLayout) cview.findViewById(R.id.vcancellayout);
        valiasLayout = (RelativeLayout) cview.findViewById(R.id.relativeLayout1);
        vBtnGroupLayout = (RelativeLayout) cview.findViewById(R.id.relativeLayout2);
        vConfirmLayout = (RelativeLayout) cview.findViewById(R.id.vconfirmlayout);
        vBackground = (RelativeLayout) cview.findViewById(R.id.background);

        // Clicks do not dismiss the dialog themselves: the listener receives this dialog and
        // decides whether to close it, and without a listener both buttons do nothing.
        vcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (linkWarningListener != null) {
                    linkWarningListener.onCancel(DlgLinkWarningNew.this);
                }
            }

        });

        vconfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (linkWarningListener != null) {
                    linkWarningListener.onConfirm(DlgLinkWarningNew.this);
                }
            }
        });

    }

    public void setBackground(int backgroundID) {
        vBackground.setBackgroundResource(backgroundID);
    }

    /**
     * Shows either the input field or the message line, never both, so the same dialog serves as a
     * plain warning or as a rename prompt.
     */
    public void showEditView(boolean isShow) {
        if (isShow) {
            customName.setVisibility(View.VISIBLE);
            valias.setVisibility(View.GONE);
        } else {
            customName.setVisibility(View.GONE);
            valias.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnText(String cancelBtnRight,String confirmBtnLeft){
        vcancel.setText(cancelBtnRight);
        vconfirm.setText(confirmBtnLeft);
    }

    /**
     * Hides the cancel button and the divider between the buttons, leaving only confirm.
     */
    public void setOneButton() {
        vCancelLayout.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);
    }

    /**
     * Hiding also removes the divider, but showing again does not restore it; setConfirmBtnVisible
     * behaves the same way.
     */
    public void setCancelBtnVisible(boolean bVisible) {
        if (bVisible) {
            vCancelLayout.setVisibility(View.VISIBLE);
        } else {
            cview.findViewById(R.id.dividing_line).setVisibility(View.GONE);
            vCancelLayout.setVisibility(View.GONE);
        }
    }

    public void setConfirmBtnVisible(boolean bVisible) {
        if (bVisible) {
            vConfirmLayout.setVisibility(View.VISIBLE);
        } else {
            cview.findViewById(R.id.dividing_line).setVisibility(View.GONE);
            vConfirmLayout.setVisibility(View.GONE);
        }
    }

    public void setDlgTitle(String sTitle) {
        vtitle.setText(sTitle);
        vtitle.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole ll1 row rather than vtitle, and setDlgTitle only makes vtitle visible, so it
     * does not bring this row back.
     */
    public void removeDlgTitle() {
        ll1.setVisibility(View.GONE);
    }

    public void setDlgTitleCenter() {
        vtitle.setGravity(Gravity.CENTER);
    }

    public void setDlgTitleColor(int color) {
        vtitle.setTextColor(color);
    }

    public void setDlgHinterTextColor(int color) {
        valias.setTextColor(color);

    }

    public void setDlgHinterTextSize(int s) {
        valias.setTextSize(s);
    }

    public void setDlgConfirmTextColor(int color) {
        vconfirm.setTextColor(color);
    }

    public void setDlgCancelTextColor(int color) {
        vcancel.setTextColor(color);
    }

    public void setDlgHinter(String hinter) {
        valias.setText(hinter);
    }

    /**
     * Writes both strings into the message view with a blank line between them, e.g. title "Note"
     * and hinter "Retry" give "Note\n\nRetry", and passes the title again to FontUtil.setBlendFont
     * along with the combined text.
     */
    public void setDlgTitleAndHinter(String title, String hinter) {
        StringBuilder sb = new StringBuilder();
        sb.append(title).append("\n\n").append(hinter);
        FontUtil.setBlendFont(valias, sb.toString(), title);
    }

    public void setCancelText(String s) {
        vcancel.setText(s);
    }

    public void setConfirmText(String s) {
        vconfirm.setText(s);
    }

    public void setEditHint(String sHint) {
        customName.setHint(sHint);
    }

    public void setEditTxt(String aliaName) {
        customName.setText(aliaName);
    }

    public void clearAliasInputed() {
        customName.setText("");
    }

    public interface IAliasEditorListener {
        void onConfirm(Dialog dlg, String newAlias);

    }

    public interface ILinkWarningListener {
        void onCancel(Dialog dlg);

        void onConfirm(Dialog dlg);

    }

    /**
     * Returns the field's live Editable, so changing it changes the input directly.
     */
    public Editable getEditText() {
        return customName.getText();
    }

    /**
     * Does nothing without an edit listener. The input is trimmed first, so "  abc " is checked
     * and delivered as "abc".
     */
    public void setEditListenerConfirm(Activity activity) {
        if (editListener == null)
            return;
        String newAlias = customName.getText().toString().trim();
        boolean flag = false;
        boolean flagForMediox = false;
        if (InputerChecker.isValidAlias(newAlias)) {
            flag = true;
        }
        if (InputerChecker.isValidAliasForMedioX(newAlias)) {
            flagForMediox = true;
        }
        // Only the MedioX check decides the outcome: a failing alias shows a toast in the given
        // activity and returns, and a passing one makes the next condition true whatever
        // isValidAlias returned.
        if (!flagForMediox) {
            String msgString = SkinResourcesUtils.getString("adddevice_Only_numbers__letters_and_underscore_are_allowed");
            ZentaliaApplication.me.toastMessage(activity, true, msgString);
            return;
        }
        if (flagForMediox || flag) {
            // The listener gets the trimmed alias; this method never dismisses the dialog itself.
            editListener.onConfirm(DlgLinkWarningNew.this, newAlias);
        }

    }

    public void hideSoftKeybord(Context context) {
        // 隐藏软件盘
        InputMethodManager m = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The message view's token is the dialog window's token, and a view set to GONE stays
        // attached, so this works whichever of the input or the message line is visible.
        m.hideSoftInputFromWindow(valias.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard before the window goes away, so a keyboard opened for the input does not
     * stay on screen.
     */
    @Override
    public void dismiss() {
        hideSoftKeybord(getContext());
        super.dismiss();
    }

    /**
     * Takes the DlgAliasEditor listener type, not the nested IAliasEditorListener declared in this
     * class.
     */
    public void setEditListener(DlgAliasEditor.IAliasEditorListener listener) {
        editListener = listener;
    }

    public void setLinkWarningListener(ILinkWarningListener listener) {
        linkWarningListener = listener;
    }

}
