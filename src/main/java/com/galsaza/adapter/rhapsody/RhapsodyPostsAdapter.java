/*
 * Binds post models to rows that show each post's image and name on a transparent background, with
 * an optional cap on how many rows appear. setPostsList replaces the data and redraws. setMaxNum
 * sets the cap that getCount applies, and getView reads the post at each position from the same
 * list. Because getCount never exceeds the list size, getView is only asked for positions that
 * exist.
 */
package com.galsaza.adapter.rhapsody;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.model.rhapsody.Posts;

import java.util.List;

public class RhapsodyPostsAdapter extends RhapsodyBaseAdadpter {
    private List<Posts> postsList = null;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;
    /**
     * Row cap. It defaults to -1, and any negative value shows every post.
     */
    private int maxNum = -1;

    public void setPostsList(List<Posts> postsList) {
        this.postsList = postsList;
        notifyDataSetChanged();
    }

    public RhapsodyPostsAdapter(Fragment fragment) {
        // The inflater comes from the shared context held in LPMSConfig, not from the fragment.
        inflater = LayoutInflater.from(LPMSConfig.sContext);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A negative maxNum means no limit
        if (maxNum < 0) {
            return postsList == null ? 0 : postsList.size();
        }
        // Example: with maxNum 4, a list of 10 shows 4 rows and a list of 3 shows 3; maxNum 0
        // shows no rows.
        return postsList == null ? 0 : (maxNum >= postsList.size() ? postsList.size() : maxNum);

    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView = null;
        if (null == view) {
            view = inflater.inflate(R.layout.rhapsody_posts_item, null);
            holderView = new HolderView();
            holderView.image = (ImageView) view.findViewById(R.id.vimg);
            holderView.name = (TextView) view.findViewById(R.id.name);
            holderView.relativeLayout = (RelativeLayout) view.findViewById(R.id.relayout1);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        // The position is always below the list size, because getCount caps it.
        Posts posts = postsList.get(i);

        showImage(fragment,posts.image,holderView.image);
        // The background is reset on every bind, so a recycled row carries no earlier color.
        holderView.relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        holderView.name.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.name.setText(posts.name);

        return view;
    }
    private class HolderView {
        ImageView image;
        TextView name;
        RelativeLayout relativeLayout;
    }

    /**
     * The new cap is read on the next getCount call, such as during the redraw that setPostsList
     * triggers.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }
}
