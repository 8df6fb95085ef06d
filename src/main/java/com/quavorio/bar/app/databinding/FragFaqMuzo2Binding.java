/*
 * Provides typed references to three required views of the frag_faq_muzo2 layout. inflate builds
 * the layout and passes its root to bind, which finds each child by id in turn. Only when all
 * three are found does bind call the private constructor. If a lookup fails, bind throws a
 * NullPointerException that names the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.joanzapata.pdfview.PDFView;

public final class FragFaqMuzo2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PDFView pdfWebview;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final WebView webview;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private FragFaqMuzo2Binding(@NonNull LinearLayout rootView, @NonNull PDFView pdfWebview,
            @NonNull TextView tvLabel1, @NonNull WebView webview) {
        this.rootView = rootView;
        this.pdfWebview = pdfWebview;
        this.tvLabel1 = tvLabel1;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragFaqMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the new root is not attached anywhere and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFaqMuzo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards when asked. attachToParent true
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.frag_faq_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragFaqMuzo2Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed.
        // Example: if pdf_webview is found but tv_label_1 is not, id is R.id.tv_label_1, and the
        // webview lookup never runs.
        missingId: {
            id = R.id.pdf_webview;
            PDFView pdfWebview = ViewBindings.findChildViewById(rootView, id);
            if (pdfWebview == null) {
                break missingId;
            }

            id = R.id.tv_label_1;
            TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // though every child was found.
            return new FragFaqMuzo2Binding((LinearLayout) rootView, pdfWebview, tvLabel1, webview);
        }
        // Turns the numeric id into its resource name for the message. An id with no resource name
        // would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
