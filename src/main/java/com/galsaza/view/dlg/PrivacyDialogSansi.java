/*
 * Shows a privacy-consent dialog whose title, button labels, body text, link keywords and link
 * targets all come from SkinResourcesUtils string keys. initView finds the privacy and terms
 * keywords inside the body. It makes each one a clickable, coloured, non-underlined span that
 * opens its URL through an ACTION_VIEW intent. bindSlot then passes the quit and agree button
 * clicks to listeners set by the caller. onCreate must inflate the layout before initView, and
 * initView must run before bindSlot because it assigns the buttons that bindSlot wires. Neither
 * button dismisses the dialog on its own.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;

public class PrivacyDialogSansi extends Dialog {
    /**
     * Listeners are looked up when a button is clicked, so a null one leaves that button without
     * effect.
     */
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    private Resources mResource = null;
    /**
     * Used to launch the browser intents from the two link spans.
     */
    private Context context;

    public TextView tvTitle,tvContent;
    public Button vCancel,vConfirm;


    public PrivacyDialogSansi(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public PrivacyDialogSansi(Context context, int DlgStyle) {
        super(context, DlgStyle);
        this.context = context;
    }

    public PrivacyDialogSansi(Context context, int DlgStyle, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mResource = WAApplication.me.getResources();
        setContentView(getLayout());

        initView();
        bindSlot();
    }

    private int getLayout() {
        return R.layout.layout_privacy_sansi;
    }


    private void initView() {

        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvContent = (TextView)findViewById(R.id.tv_content);
        vCancel = (Button) findViewById(R.id.vcancel);
        vConfirm = (Button) findViewById(R.id.vconfirm);

        tvTitle.setText(SkinResourcesUtils.getString("sansi_privacy_title"));
        vCancel.setText(SkinResourcesUtils.getString("sansi_Quit"));
        vConfirm.setText(SkinResourcesUtils.getString("sansi_Agree"));

        // The body and the keywords are separate skin strings, so each keyword must occur verbatim
        // inside the body for the spans below to be placed.
        String content = SkinResourcesUtils.getString("sansi_privacy_content");
        SpannableString mSpannableStr = new SpannableString(content);
        String privacyStr = SkinResourcesUtils.getString("sansi_privacy_key");
        String termsStr = SkinResourcesUtils.getString("sansi_terms_key");
        // lastIndexOf picks the final occurrence: if the body names the privacy keyword twice,
        // only the second becomes a link. A missing keyword gives -1, and setSpan then throws
        // IndexOutOfBoundsException.
        int privacyIndex = content.lastIndexOf(privacyStr);
        int termsIndex = content.lastIndexOf(termsStr);
        // The span covers privacyIndex up to privacyIndex plus the keyword length, exclusive. For
        // example, a 14-character keyword at index 30 covers characters 30 to 43, and
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
        mSpannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The URL string is read at click time, not when the span is built.
                Uri urlStr = Uri.parse(SkinResourcesUtils.getString("sansi_privacy_url"));
                intent.setData(urlStr);
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default link colour and
                // underline; the colour is added back by the ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }

        }, privacyIndex, privacyIndex+privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri urlStr = Uri.parse(SkinResourcesUtils.getString("sansi_terms_url"));
                intent.setData(urlStr);
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, termsIndex, termsIndex+termsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Uses the same ranges as the clickable spans, so the coloured text matches the tappable
        // text exactly.
        mSpannableStr.setSpan(new ForegroundColorSpan(0xFF1DADEA), privacyIndex, privacyIndex + privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStr.setSpan(new ForegroundColorSpan(0xFF1DADEA), termsIndex, termsIndex + termsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(mSpannableStr);
        // The transparent highlight hides the pressed background, and LinkMovementMethod is what
        // routes taps to the ClickableSpans.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void bindSlot() {
        // The buttons only forward the click, so the listener must dismiss the dialog if that is
        // needed.
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(positiveListener!=null){
                    positiveListener.onClick(vConfirm);
                }
            }
        });

        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(negativeListener!=null){
                    negativeListener.onClick(vCancel);
                }
            }
        });

    }


    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

}
