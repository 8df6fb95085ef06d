/*
 * Provides a search bar made of an input field, a clear button, a cancel label and a search icon,
 * inflated from a layout and wired up once by bindSlots. A search is reported through
 * ISearchListener with the current text, triggered by an icon tap, executeSearch or the Enter key.
 * Cancel taps go to ICancelListener, and either listener may be null, which makes its action do
 * nothing. Each text change toggles the clear button. When the view has been given a
 * DlgSearchHistory popup, a text change also asks for prompts or tells the popup the input was
 * emptied, both through the popup's handler.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.utils.FontManager;
import com.galsaza.utils.JasonProcess;
import com.galsaza.view.dlg.DlgSearchHistory;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchView extends LinearLayout {
    View cview;
    EditText vinputer;
    ImageView vdel;
    TextView vCancel = null;
    ImageView vsearch;
    String search_hint;
    ISearchListener searchListener;
    /**
     * Only a DlgSearchHistory here enables prompt requests; any other popup, or none, is just
     * stored and returned.
     */
    private PopupWindow parentContext = null;
    /**
     * Kept so the hint can be set at any time; it is applied at once when the input exists.
     */
    String mEditHint = "";

    public void setEditTextHinterStr(String editHinter) {
        mEditHint = editHinter;

        if(vinputer != null) {
            vinputer.setHint(mEditHint);
        }

    }
    /**
     * Clears focus from both the inflated root and the input before hiding the keyboard for the
     * input's window.
     */
    public void hideSoftKeyboard() {
        cview.clearFocus();
        vinputer.clearFocus();
        InputMethodManager imm = (InputMethodManager)vinputer.getContext()
                .getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vinputer.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);

    }

    public void showSoftKeyboard() {
        // Focus must be on the input before the keyboard is shown, so it attaches to it. Nothing
        // happens unless the input method is active.
        vinputer.requestFocus();
        InputMethodManager imm = (InputMethodManager) vinputer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.showSoftInput(vinputer, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    Context context;
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        SetUpView(context);
    }

    public SearchView(Context context) {
        super(context);
        SetUpView(context);
    }

    void SetUpView(Context context) {
        // Inflated without a parent and added as the single child; fonts are then applied to its
        // whole tree.
        cview = LayoutInflater.from(context).inflate(R.layout.search_view, null);
        addView(cview);
        FontManager.changeFonts((ViewGroup)cview);

        vinputer = (EditText) cview.findViewById(R.id.vsearch_inputer);
        vdel = (ImageView) cview.findViewById(R.id.vsearch_del);
        vCancel = (TextView) cview.findViewById(R.id.vcancel);
        vsearch = (ImageView) cview.findViewById(R.id.vsearch);

        // Replaces any input type from the layout with this flag, turning off keyboard
        // suggestions.
        vinputer.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        vCancel.setText(SkinResourcesUtils.getString("content_Cancel"));

        // Both start hidden. The text watcher shows the clear button once there is text, and
        // setCancelVisible controls the cancel label.
        vdel.setVisibility(View.GONE);
        vCancel.setVisibility(View.GONE);

        this.requestFocus();

        bindSlots();
    }


    /**
     * Swaps the cancel label and the search icon. INVISIBLE rather than GONE keeps their space, so
     * the row does not shift.
     */
    public void setCancelVisible(boolean visible){
        if (visible) {
            vCancel.setVisibility(View.VISIBLE);
            vsearch.setVisibility(View.INVISIBLE);
        } else {
            vCancel.setVisibility(View.INVISIBLE);
            vsearch.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Puts the caret after the text; s must not be null, since its length is read.
     */
    public void setLastSearchText(String s) {
        if (vinputer != null) {
            vinputer.setText(s);
            vinputer.setSelection(s.length());
        }
    }

    /**
     * Must run after the views are looked up in SetUpView, as every listener reads those fields.
     */
    void bindSlots() {
        vsearch.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (searchListener != null)
                    searchListener.executeSearch(vinputer.getText().toString());

            }
        });

        vdel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Setting empty text also runs the watcher below, which sends the emptied-input
                // message to a history popup.
                vinputer.setText("");
                vdel.setVisibility(View.GONE);
            }
        });
        vCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                    if (cancelListener != null)
                        cancelListener.onCancel();
                }
        });

        vinputer.addTextChangedListener(new TextWatcher() {
            CharSequence content;

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                content = s;
                // Null or empty text hides the clear button.
                if (s != null && s.length() > 0) {
                    vdel.setVisibility(View.VISIBLE);
                } else {
                    vdel.setVisibility(View.GONE);
                }

                // Query prompts while typing; clear them when the input is emptied
                String keyword = s.toString().trim();
                // Trimming makes whitespace-only input count as empty: "  " takes the second
                // branch, while " ab " asks for prompts for "ab".
                if (keyword.length() > 0 && parentContext != null && parentContext instanceof DlgSearchHistory) {
                    Handler handler = ((DlgSearchHistory) parentContext).handler;
                    // Any what=1 message still queued on the popup's handler is dropped before the
                    // new request is made with parameter q.
                    handler.removeMessages(1);

                    ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
                    param.add(new BasicNameValuePair("q", keyword));

                    JasonProcess.GetTTDTPrompt(handler, param);
                }
                if (keyword.length() == 0 && parentContext != null && parentContext instanceof DlgSearchHistory) {
                    Handler handler = ((DlgSearchHistory) parentContext).handler;
                    // Removing before sending leaves one what=2 message queued, however quickly
                    // the input is emptied again.
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(2);
                }
            }
        });

        vinputer.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key triggers the search
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    SearchView.this.hideSoftKeyboard();
                    if (searchListener != null)
                        searchListener.executeSearch(vinputer.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Does nothing before setup. Otherwise it sets the text, focuses the input and puts the caret
     * at the end, and the text change also runs the watcher.
     */
    public void setInputText(String str) {
        if (vinputer == null) {
            return;
        }

        vinputer.setText(str);
        vinputer.requestFocus();


        vinputer.setSelection(vinputer.getText().toString().length());
    }

    public String getInputText() {
        return vinputer.getText().toString();
    }

    public void setSearchPlaceHolder(String placeHolder) {
        // A null hint is ignored and the current one is kept.
        if (placeHolder != null)
            vinputer.setHint(placeHolder);
    }

    
    /**
     * Goes through the search icon's click listener, so it behaves like a tap, including doing
     * nothing when no listener is set.
     */
    public void executeSearch() {
        vsearch.performClick();
    }

    public EditText getEditText() {
        return vinputer;
    }

    public void setCancelListener(ICancelListener listen) {
        cancelListener = listen;
    }

    /**
     * Must be a DlgSearchHistory for prompts to be requested while typing.
     */
    public void setParentContext(PopupWindow pop) {
        parentContext = pop;
    }

    public PopupWindow getParentContext() {
        return parentContext;
    }

    public void setSearchListener(ISearchListener listen) {
        searchListener = listen;
    }
    ICancelListener cancelListener = null;
    public static interface ISearchListener {
        void executeSearch(String constraint);
    }

    public static interface ICancelListener {
        void onCancel();
    }


}
