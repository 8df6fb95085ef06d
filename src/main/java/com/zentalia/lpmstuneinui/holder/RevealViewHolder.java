/*
 * Binds a TuneIn section: a header row with a title, an optional "more" link, an arrow and a
 * premium badge, followed by a nested RecyclerView that renders the same list through
 * TuneInCommonAdapter. The header's hide-more flags and its layout name (Gallery, Locked) decide
 * which header controls show and whether the nested list scrolls horizontally. Header and link
 * clicks open a FragTuneInIndex for the header's navigation URL, and the badge opens
 * FragTuneInWeb, each added through FragmentTabUtils from the owning fragment.
 */
package com.zentalia.lpmstuneinui.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.adapter.TuneInCommonAdapter;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;
import com.zentalia.lpmstuneinui.type.ListTypeFactory;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RevealViewHolder extends BetterViewHolder {
    private static final String TAG = "RevealViewHolder";

    private RelativeLayout mHeadLess;
    private TextView mHeadLessTitle;
    private TextView mMoreDes;
    private ImageView mHeadLessPremiumBadge;
    private RecyclerView mChildrenRV;
    private Fragment mFragment;

    public RevealViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        Log.i(TAG, "create");
        this.mFragment = fragment;
        mHeadLess = itemView.findViewById(R.id.item_header_less_rl);
        mHeadLessTitle = itemView.findViewById(R.id.item_header_less_title_tv);
        mMoreDes = itemView.findViewById(R.id.item_reveal_des);
        mHeadLessPremiumBadge = itemView.findViewById(R.id.item_header_less_premium_badge_iv);
        mChildrenRV = itemView.findViewById(R.id.item_header_less_children_rv);
    }


    @Override
    public void bindItem(LPPlayMusicList result, int pos) {
        if (result == null) {
            return;
        }
        final TuneInHeader header = (TuneInHeader) result.getHeader();
        mHeadLessTitle.setText(header.getHeadTitle());

        boolean isGallery = false;
        // With hide-more set there is no link, no arrow and no header click listener.
        if (header.isHideMore()) {
            mMoreDes.setVisibility(View.GONE);
            mHeadLessTitle.setCompoundDrawables(null, null, null, null);
        } else {

            // The link shows only when the layout is not Gallery and the footer "more" is not
            // hidden. Its text is the container navigation title.
            if (!"Gallery".equalsIgnoreCase(header.getLayout()) && !header.isHideFooterMore()) {
                mMoreDes.setVisibility(View.VISIBLE);
                mMoreDes.setText(header.getContainerNavigationTitle());
                mMoreDes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragTuneInIndex tuneInIndex = new FragTuneInIndex();
                        tuneInIndex.setTitleAndUrl(header.getHeadTitle(), header.getContainerNavigationUrl());
                        FragmentTabUtils.addFragment(mFragment, tuneInIndex, true);
                    }
                });
            } else {
                mMoreDes.setVisibility(View.GONE);
            }

            Drawable lpms_icon_next_arrow = LPMSCommonUtils.getWrapDrawable(ContextCompat.getDrawable(LPMSConfig.sContext, R.drawable.lpms_icon_next_arrow));
            mHeadLessTitle.setCompoundDrawables(null, null, lpms_icon_next_arrow, null);
            // The whole header row leads to the same index page as the link.
            mHeadLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragTuneInIndex tuneInIndex = new FragTuneInIndex();
                    tuneInIndex.setTitleAndUrl(header.getHeadTitle(), header.getContainerNavigationUrl());

                    FragmentTabUtils.addFragment(mFragment, tuneInIndex, true);
                }
            });
        }


        //此处需要判断头部是否展示

        if ("Gallery".equalsIgnoreCase(header.getLayout())) {
            isGallery = true;
        } else if ("Locked".equalsIgnoreCase(header.getLayout())) {
            mHeadLessPremiumBadge.setVisibility(View.VISIBLE);
            mHeadLessPremiumBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTabUtils.addFragment(mFragment, new FragTuneInWeb(), true);
                }
            });
        }


        // The header row is hidden only when the badge is not visible, hide-more is set and the
        // title is empty. With hide-more set and the title "Top", the row stays visible.
        if (mHeadLessPremiumBadge.getVisibility() != View.VISIBLE
                && header.isHideMore() && TextUtils.isEmpty(mHeadLessTitle.getText())) {
            mHeadLess.setVisibility(View.GONE);
        } else {
            mHeadLess.setVisibility(View.VISIBLE);
        }


        // A new adapter and layout manager are built on every bind, using the fragment so nested
        // items can navigate.
        TuneInCommonAdapter contentAdapter = new TuneInCommonAdapter(new ListTypeFactory(mFragment));

        LinearLayoutManager manager = new LinearLayoutManager(LPMSTuneInManager.getInstance().getContext());
        int mOrientation = isGallery ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        manager.setOrientation(mOrientation);
        mChildrenRV.setLayoutManager(manager);
        List<LPPlayMusicList> contentListBeans = new ArrayList<>();
        // The nested adapter gets a one-element list holding this same result, so it renders the
        // section's items through ListTypeFactory.
        contentListBeans.add(result);
        contentAdapter.setData(contentListBeans, false);
        mChildrenRV.setAdapter(contentAdapter);
    }


}
