/*
 * Binds one TidalPlayItem of the home menu as a row with a title and an optional icon, then on tap
 * routes to one of three pages based on the item's fields. Items without an image resource open a
 * FragTidalIndex given item.clone(). Icon items marked as my-music open FragTidalMyMusic with the
 * bound item itself. Other icon items open FragTidalAccount when their path is empty, and
 * otherwise a FragTidalIndex given item.clone().
 */
package com.zentalia.lpmstidalui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.page.FragTidalAccount;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;

public class HomeViewHolder extends BetterViewHolder {
    private ImageView mIcon;
    private TextView mTitle;
    private View mItem;

    private Fragment mFragment;

    public HomeViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.mFragment = fragment;
        mIcon = (ImageView) itemView.findViewById(R.id.tidal_home_icon);
        mTitle = (TextView) itemView.findViewById(R.id.tidal_home_title);
        mItem = itemView;
    }

    @Override
    public void bindItem(LPPlayMusicList result, final int location) {
        // Binding is skipped when the list is missing, location is out of range or no fragment is
        // held, since every tap needs the fragment to add a page.
        if (result != null && result.getList() != null && result.getList().size() > location && mFragment != null) {
            final TidalPlayItem item = (TidalPlayItem) result.getList().get(location);
            if(item == null){
                return;
            }

            mTitle.setText(item.getTrackName());
            // An image resource of 0 means no icon; the view is hidden so a reused row never keeps
            // an old icon.
            if (item.getImageRes() != 0) {
                mIcon.setVisibility(View.VISIBLE);
                mIcon.setImageResource(item.getImageRes());
            } else {
                mIcon.setVisibility(View.GONE);
            }

            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Items without an icon go straight to an index page.
                    if (item.getImageRes() == 0) {
                        FragTidalIndex index = new FragTidalIndex();
                        index.setTidalPlayItem(item.clone());
                        FragmentTabUtils.addFragment(mFragment, index, true);
                    } else {
                        if (item.isMyMusicItem()) {
                            FragTidalMyMusic music = new FragTidalMyMusic();
                            music.setTidalPlayItem(item);
                            FragmentTabUtils.addFragment(mFragment, music, true);
                        } else {
                            // Among icon items that are not my-music, a null or empty path leads
                            // to the account page, which is given no item.
                            if (TextUtils.isEmpty(item.getPath())) {
                                FragTidalAccount acc = new FragTidalAccount();
                                FragmentTabUtils.addFragment(mFragment, acc, true);
                            } else {
                                FragTidalIndex index = new FragTidalIndex();
                                index.setTidalPlayItem(item.clone());
                                FragmentTabUtils.addFragment(mFragment, index, true);
                            }
                        }

                    }
                }
            });


        }
    }
}
