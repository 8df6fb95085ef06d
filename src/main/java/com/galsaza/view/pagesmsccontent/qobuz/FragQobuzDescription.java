/*
 * Shows an album's description page: title, artist, bit depth and sample rate, release date with
 * its label, genre, and a booklet link that appears only when the item has a booklet URL. initView
 * reads the item given to setDataItem once, when the view is first inflated, so the item must be
 * set before the fragment's view is created. getDataItem puts in a freshly built item when none
 * was set, so initView reads that item's fields instead of failing on null. Back pops this
 * fragment from the tab stack, and the booklet label opens its URL with an ACTION_VIEW intent.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.Time2StringFormat;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.Observable;

public class FragQobuzDescription extends FragQobuzBase {
    private Handler uihd = new Handler();
    private TextView vTitle = null;
    private Button vBack = null;
    private RelativeLayout vBitsLabellayout = null;
    private TextView vLabel1 = null;
    private TextView vLabel2 = null;
    private TextView vLabel3 = null;
    private TextView vLabel4 = null;
    private TextView vLabel5 = null;
    private TextView vLabel6 = null;
    private TextView vLabel7 = null;
    private QobuzNewReleasesItem mDataItem = null;
    private Resources mResources;
    private Button vMore;

    /**
     * Labels show this item only if it is set before the first onCreateView. The booklet click
     * reads the field again when the tap happens.
     */
    public void setDataItem(QobuzNewReleasesItem item) {
        this.mDataItem = item;
    }

    public void setmAlbumInfor(NewReleaseDetailAlbumInfoItem item) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once, so later calls return the same view with the labels it
        // already has.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_description, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        vLabel1 = (TextView) cview.findViewById(R.id.vlabel1);
        vLabel2 = (TextView) cview.findViewById(R.id.vlabel2);
        vLabel3 = (TextView) cview.findViewById(R.id.vlabel3);
        vLabel4 = (TextView) cview.findViewById(R.id.vlabel4);
        vLabel5 = (TextView) cview.findViewById(R.id.vlabel5);
        vLabel6 = (TextView) cview.findViewById(R.id.vlabel6);
        vLabel7 = (TextView) cview.findViewById(R.id.vlabel7);
        vBitsLabellayout = (RelativeLayout) cview.findViewById(R.id.vlabellayout);

        vLabel3.setText(SkinResourcesUtils.getString("HI-RES"));
        vTitle.setText(getDataItem().title);
        vTitle.setEllipsize(TextUtils.TruncateAt.END);
        vLabel7.setText(SkinResourcesUtils.getString("qobuz_See_digital_booklet"));
        // With no item the URL counts as empty, so the booklet label is hidden.
        String goodies_original_url = mDataItem == null ? "" : mDataItem.goodies_original_url;
        if (StringUtils.isEmpty(goodies_original_url)) {
            vLabel7.setVisibility(View.GONE);
        } else {
            vLabel7.setVisibility(View.VISIBLE);
        }
        vLabel1.setText(getDataItem().title);
        vLabel2.setText(getDataItem().artist_name);

        // For example, a bit depth of 24 and a sampling rate of 96 give "24 bits / 96 kHz - "
        // followed by the skinned stereo string.
        String strValue = getDataItem().maximum_bit_depth + " bits / " + getDataItem().maximum_sampling_rate + " kHz"
                + " - " + SkinResourcesUtils.getString("qobuz_Stereo");
        vLabel4.setText(strValue);

        // The hi-res label block shows only when the item's hires flag is set.
        if (getDataItem().hires) {
            vBitsLabellayout.setVisibility(View.VISIBLE);
        } else {
            vBitsLabellayout.setVisibility(View.GONE);
        }

        // The release date is formatted with the app resources, and the label name goes on a
        // second line.
        strValue = SkinResourcesUtils.getString("qobuz_Released") + " "
                + Time2StringFormat.stamp2Date(getDataItem().released_at, mResources) + "\nat "
                + getDataItem().label_name;
        vLabel5.setText(strValue);
        // The label name was added at the end of the text, so indexOf finds it at or before that
        // point, and the clickable span always runs to the end of the text.
        int i = vLabel5.getText().toString().indexOf(getDataItem().label_name);
        SpannableString ss = new SpannableString(vLabel5.getText().toString());
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The span paints the label in dark gray.
                ds.setColor(mResources.getColor(R.color.dark_gray));
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View widget) {

            }
        }, i, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vLabel5.setText(ss);

        vLabel6.setText(getDataItem().genre_name);
        vMore.setVisibility(View.INVISIBLE);
        initPageView(cview);
    }

    /**
     * The fallback item is stored, so later calls return the same instance until setDataItem
     * replaces it.
     */
    public QobuzNewReleasesItem getDataItem() {
        if (mDataItem == null) {
            mDataItem = new QobuzNewReleasesItem();
        }
        return mDataItem;
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(view -> FragmentTabUtils.popBack(FragQobuzDescription.this));

        vLabel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataItem == null) {
                    return;
                }

                // The label is only visible when the URL was non-empty at initView time.
                Uri bookurl = Uri.parse(mDataItem.goodies_original_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, bookurl);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // Colors are applied after initView has set the texts, so they replace whatever colors the
        // layout gave the labels.
        vLabel1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vLabel2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        vLabel3.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vLabel4.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vLabel5.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vLabel6.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vLabel7.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }
}
