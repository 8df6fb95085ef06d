/*
 * Shows a modal privacy-consent prompt. The text view gets a fixed consent message in which the
 * two bracketed document titles become tappable, highlighted links, and the cancel and confirm
 * buttons pass their clicks to listeners set by the caller. onCreate inflates the layout, then
 * initView looks up the views and builds the spannable text, then bindSlot wires the buttons. Each
 * step uses what the step before it created, so the order is required. Tapping a title opens
 * ContainerActivity with a fragment tag and the tapped position, and the buttons never dismiss the
 * dialog themselves.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.FontUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.StringSpannableUtils;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.GlobalUIConfig;

public class PrivacyDialog extends Dialog {
    /**
     * Caller-supplied click handlers, read only when a button is clicked, so they may be set
     * before or after show; a null handler makes its button do nothing.
     */
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    private Resources mResource = null;
    /**
     * Context from the constructor, used to start ContainerActivity when a highlighted title is
     * tapped.
     */
    private Context context;

    public TextView tv_info;
    public Button vCancel,vConfirm;


    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public PrivacyDialog(Context context, int DlgStyle) {
        super(context, DlgStyle);
        this.context = context;
    }

    public PrivacyDialog(Context context, int DlgStyle, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mResource = WAApplication.me.getResources();
        // The layout must be inflated before initView, whose findViewById lookups would otherwise
        // find no views.
        setContentView(getLayout());

        initView();
        bindSlot();
    }

    private int getLayout() {
        return R.layout.layout_dlg_privacy;
    }


    private void initView() {

        tv_info = (TextView)findViewById(R.id.tv_info);
        tv_info.getPaint().setAntiAlias(true);
        vCancel = (Button) findViewById(R.id.vcancel);
        vConfirm = (Button) findViewById(R.id.vconfirm);

        String text = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供即时通许、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。\n"+
                " 你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。";

        tv_info.setText(text);

        StringSpannableUtils strUtils = new StringSpannableUtils();
        strUtils.setTextBody(text);
        // Marks the two bracketed titles in the app theme colour so they stand apart from the
        // surrounding consent text.
        strUtils.setTextHighlight(new String[] {"《服务协议》","《隐私政策》"}, GlobalUIConfig.color_app_theme);

        float sSize = WAApplication.me.getResources().getDimension(R.dimen.font_16);
        strUtils.setHightlightTextSize(sSize);
        strUtils.setUnderlineText(false);
        strUtils.setSpannableStrings(new StringSpannableUtils.OnMultiHighLightTextClickListener() {
            @Override
            public void onHLTxtClick(int position) {
                // Opens the detail screen, passing the position reported by the highlight listener
                // as pos and privacy_details as the fragment tag.
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtra("pos", position);
                intent.putExtra("FRAGMENT_TAG", "privacy_details");
                context.startActivity(intent);
            }
        });

        FontUtil.setText(tv_info, strUtils.getSpannableString(), 1);
        // A transparent highlight removes the coloured tap background on the links, and
        // LinkMovementMethod is what delivers taps to the clickable spans.
        tv_info.setHighlightColor(Color.TRANSPARENT);
        tv_info.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void bindSlot() {
        // The buttons only forward the click, so the listener must close the dialog if that is
        // wanted.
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
