/*
 * A dialog for typing or editing a short name, with a title, a text field, and cancel and confirm
 * buttons. Confirm reads and trims the field, dismisses, then reports the text and the dialog
 * itself to IAliasEditorListener. dismiss is overridden to hide the soft keyboard first, so both
 * buttons and any other close path hide it. Setters change the title, button labels and colors,
 * hint and initial text.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.utils.FontManager;

public class DlgAliasEditor extends Dialog {
    View cview;

    public DlgAliasEditor(final Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        Window window = this.getWindow();
        // The feature request has to come before setContentView, or the window rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable());

        cview = LayoutInflater.from(context).inflate(R.layout.dlg_alias_editor_new, null);
        this.setContentView(cview);
        FontManager.changeFonts((ViewGroup) cview);

        // These fields are declared after the constructor, which Java allows; they are assigned
        // here before any setter can run.
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        valias = (EditText) cview.findViewById(R.id.valias);
        vcancel = (TextView) cview.findViewById(R.id.vcancel);
        vconfirm = (TextView) cview.findViewById(R.id.vconfirm);
        vContent = (RelativeLayout) cview.findViewById(R.id.content);

        // Plain text that capitalizes the first letter of each sentence.
        valias.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        vcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        vconfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is read before dismissing and trimmed, so "  Kitchen " becomes
                // "Kitchen". An empty result is still passed on.
                String strAlais = DlgAliasEditor.this.valias.getText().toString().trim();
                // Dismissing first hides the keyboard before the listener reacts; the listener
                // still receives this dialog.
                DlgAliasEditor.this.dismiss();

                if (editListener != null)
                    editListener.onConfirm(DlgAliasEditor.this, strAlais);
            }
        });

        valias.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    TextView vtitle;
    EditText valias;
    TextView vcancel;
    TextView vconfirm;
    RelativeLayout vContent;

    public void setDlgTitle(String dlgTitle) {
        if (vtitle != null)
            vtitle.setText(dlgTitle);
    }

    public void setCancelText(String txt) {
        if (vcancel != null)
            vcancel.setText(txt);
    }

    public void setCancelTextColor(int color) {
        // Zero leaves the layout's color unchanged.
        if (color == 0) {
            return;
        }
        if (vcancel != null) {
            vcancel.setTextColor(color);
        }
    }

    public void setConfirmText(String txt) {
        if (vconfirm != null)
            vconfirm.setText(txt);
    }

    public void setConfirmTextColor(int color) {
        if (color == 0) {
            return;
        }
        if (vconfirm != null) {
            vconfirm.setTextColor(color);
        }
    }

    public void setDlgPlaceHolder(String dlgPlaceHolder) {
        if (valias != null) {
            valias.setHint(dlgPlaceHolder);
        }
    }

    public void setDlgOldHolder(String strOldHolder) {
        // Null is ignored. An empty string clears the field but skips the focus and caret steps.
        if (strOldHolder == null) {
            return;
        }
        valias.setText(strOldHolder);
        if (strOldHolder.length() > 0) {
            // Focusing and placing the caret at the end lets typing append. For example, "Den"
            // puts the caret at 3.
            valias.requestFocus();
            valias.setSelection(strOldHolder.length());
        }
    }

    public void clearAliasInputed() {
        valias.setText("");
    }

    /**
     * Uses the text field's window token, which belongs to this dialog's window.
     */
    public void hideSoftKeybord(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(valias.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the field is still attached to the
        // dialog's window.
        hideSoftKeybord(this.getContext());
        super.dismiss();
    }

    /**
     * Gives callers direct access to the field for anything the setters do not cover.
     */
    public EditText getEditText() {
        return valias;
    }

    /**
     * May stay null; the confirm handler checks before calling it.
     */
    public IAliasEditorListener editListener;

    public void setEditListener(IAliasEditorListener listener) {
        editListener = listener;
    }

    public interface IAliasEditorListener {
        public void onConfirm(Dialog dlg, String alias);
    }
}
