/*
 * Shows the list header's title as a prompt line, and hides the whole row when there is no list,
 * no header or an empty title.
 */
package com.zentalia.lpmstuneinui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstuneinui.R;

public class PromptViewHolder extends BetterViewHolder {

    private TextView mTuneInPrempt;
    private View mPromptItem;

    public PromptViewHolder(View itemView) {
        super(itemView);
        mPromptItem = itemView;
        mTuneInPrempt = itemView.findViewById(R.id.item_tunein_item_prompt_tv);
    }

    @Override
    public void bindItem(LPPlayMusicList result, int pos) {

        if (result != null
                && result.getHeader() != null
                && !TextUtils.isEmpty(result.getHeader().getHeadTitle())) {
            // Visibility is set in both branches because a recycled holder may still be hidden
            // from an earlier bind.
            mPromptItem.setVisibility(View.VISIBLE);
            mTuneInPrempt.setText(result.getHeader().getHeadTitle());
        } else {
            mPromptItem.setVisibility(View.GONE);
        }

    }
}
