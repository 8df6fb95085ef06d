/*
 * Maps an item's display-type string to a layout resource id, and maps that id back to the
 * matching view holder, so the layout id also serves as the recycler view type. type picks the
 * view type first, and onCreateViewHolder then receives the inflated view for that id. The
 * fragment given at construction goes to every holder except the prompt one.
 */
package com.zentalia.lpmstuneinui.type;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmsrecyclerview.type.TypeFactory;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.holder.GalleryViewHolder;
import com.zentalia.lpmstuneinui.holder.IntactViewHolder;
import com.zentalia.lpmstuneinui.holder.OnDemandViewHolder;
import com.zentalia.lpmstuneinui.holder.PromptViewHolder;
import com.zentalia.lpmstuneinui.holder.RevealViewHolder;

public class ListTypeFactory implements TypeFactory {

    private Fragment mFragment;

    public ListTypeFactory(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public int type(String displayType) {
        // Matching ignores case, and a null displayType matches nothing, so an unknown or missing
        // type such as "Grid" ends in the intact layout below.
        if ("MixedView".equalsIgnoreCase(displayType)) {
            return R.layout.item_lp_tunein_reveal;
        }
        if ("Prompt".equalsIgnoreCase(displayType)) {
            return R.layout.item_lp_tunein_prompt;
        }
        if ("Gallery".equalsIgnoreCase(displayType)) {
            return R.layout.item_lp_tunein_gallery;
        }
        if ("OnDemandTile".equalsIgnoreCase(displayType)) {
            return R.layout.item_lp_tunein_ondemandtile;
        }
        else {
            return R.layout.item_lp_tunein_intact;
        }
    }

    @Override
    public BetterViewHolder onCreateViewHolder(View view, int viewType) {

        if (viewType == R.layout.item_lp_tunein_intact) {
            return new IntactViewHolder(mFragment, view);
        }
        else if (viewType == R.layout.item_lp_tunein_prompt) {
            return new PromptViewHolder(view);
        }
        else if (viewType == R.layout.item_lp_tunein_gallery) {
            return new GalleryViewHolder(mFragment, view);
        }
        else if (viewType == R.layout.item_lp_tunein_ondemandtile) {
            return new OnDemandViewHolder(mFragment, view);
        }
        else if (viewType == R.layout.item_lp_tunein_reveal) {
            return new RevealViewHolder(mFragment, view);
        }
        // Only reached for a view type that type never returns.
        return null;
    }
}
