package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

public class AboutCompanyFragment extends Fragment implements IInitView {

    private TextView txt_introduction;
    private TextView txt_copyRight;
    private ImageView vimg_company;
    /**
     * Root view kept between view creations, so the inflated layout and its widgets are reused
     * instead of rebuilt.
     */
    private View v;
    private ImageView vback;
    private TextView vtitle;
    private Resources mResources;

    public AboutCompanyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v == null) {
            // Inflated with a null root; the fragment framework attaches the returned view to the
            // container itself.
            v = inflater.inflate(R.layout.frag_about_company, null);
        } else {
            // A reused view may still be attached to its previous parent, and Android throws
            // IllegalStateException when a view that already has a parent is added again, so it is
            // detached first.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
        }
        mResources = WAApplication.me.getResources();
        initView();
        bindSlots();
        initUtils();
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
        return v;
    }

    @Override
    public void initView() {
        txt_introduction = v.findViewById(R.id.txt_introduction);
        txt_copyRight = v.findViewById(R.id.txt_copyright);
        vimg_company = v.findViewById(R.id.vimg_company);
        vback = v.findViewById(R.id.vback);
        vtitle = v.findViewById(R.id.vtitle);
        vtitle.setText(mResources.getString(R.string.app_title));
        // The logo is looked up by name in the skin resources; when none is found, the image
        // defined in the layout stays.
        Drawable logo = SkinResourcesUtils.getDrawable(WAApplication.me, 0, "ggmm_logo");
        if (logo != null) {
            vimg_company.setImageDrawable(logo);
        }
        //设置内容文本样式
        setIntroductionText();
    }

    /**
     * @Description: 设置介绍内容文本样式
     */
    private void setIntroductionText() {
        // The introduction view may be absent from the layout; in that case no text or span is
        // set.
        if (txt_introduction == null) return;
        String content = SkinResourcesUtils.getString("setting_About_ggmm_note_001");
        String url_content = SkinResourcesUtils.getString("ggmm_www_ggmm_com");
        SpannableString spanText = new SpannableString(content);
        // The span covers the first occurrence of the address text inside the note, which must
        // contain it. For example, if the note is "Visit abc now" and the address text is "abc",
        // then indexOf gives 6 and the span runs from 6 to 9.
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is read each time the span is drawn, so the link takes the theme
                // colour instead of the default link colour.
                ds.setColor(mResources.getColor(R.color.bg_theme)); // 设置颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View arg0) {
                gotoGGMM();
            }
        }, content.indexOf(url_content), content.indexOf(url_content) + url_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_introduction.setText(spanText);
        txt_introduction.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
        // onClick would never fire.
        txt_introduction.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * @Description: 跳转網址
     */
    private void gotoGGMM() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The opened address comes from a different skin key than the text shown in the span.
        Uri content_url = Uri.parse(SkinResourcesUtils.getString("ggmm_http___www_ggmm_com"));
        intent.setData(content_url);
        getActivity().startActivity(intent);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabUtils.popBack(getActivity());
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        txt_copyRight.setText(SkinResourcesUtils.getString("setting_About_ggmm_note_002"));
    }

}
