/*
 * Binds frag_logo_audiopro, a RelativeLayout holding fourteen text views, an upgrade button, an
 * icon image, two LinearLayouts, a ListView, another RelativeLayout and an included header bound
 * through ItemNavigationBarBinding. inflate builds the tree and passes it to bind, which looks up
 * all twenty-one children in field order and throws NullPointerException with the resource name at
 * the first one absent. The constructor only stores what bind found, so every public field of a
 * returned binding is non-null and points into the tree returned by getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * View binding backed by findViewById().
 */
public final class FragLogoAudioproBinding implements ViewBinding {
    /**
     * The root that bind received, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final TextView appVersionNote;

    /**
     * Only a reference is held; this class sets no click listener, so the binding's owner must
     * attach behavior.
     */
    @NonNull
    public final Button btnUpgrade;

    @NonNull
    public final TextView hintZuiqiangyin;

    @NonNull
    public final ImageView imageIconSet;

    @NonNull
    public final LinearLayout layoutSboommList;

    @NonNull
    public final LinearLayout layoutVersionIcon;

    @NonNull
    public final TextView txtAuthor;

    @NonNull
    public final TextView txtWebsite;

    /**
     * Nested binding for the included header; its root is the view at R.id.vheader and its views
     * are reached through it.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    /**
     * This class sets no adapter on the ListView, so it shows no rows until the owner sets one.
     */
    @NonNull
    public final ListView vlist;

    /**
     * vtxt1 through vtxt9 are nine separate TextView fields with ids R.id.vtxt1 to R.id.vtxt9, not
     * an array; code that picks one by number must map each number to its field by hand.
     */
    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    @NonNull
    public final TextView vtxt3;

    @NonNull
    public final TextView vtxt4;

    @NonNull
    public final TextView vtxt5;

    @NonNull
    public final TextView vtxt6;

    @NonNull
    public final TextView vtxt7;

    @NonNull
    public final TextView vtxt8;

    @NonNull
    public final TextView vtxt9;

    /**
     * Last lookup in bind, so a missing one fails only after all twenty earlier lookups succeeded.
     */
    @NonNull
    public final RelativeLayout wificontrollayout;

    /**
     * Takes twenty-two arguments, root first, in the order bind passes them; swapping two of the
     * same type, such as two TextViews, would still compile but bind the wrong views.
     */
    private FragLogoAudioproBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView appVersion,
        @NonNull TextView appVersionNote,
        @NonNull Button btnUpgrade,
        @NonNull TextView hintZuiqiangyin,
        @NonNull ImageView imageIconSet,
        @NonNull LinearLayout layoutSboommList,
        @NonNull LinearLayout layoutVersionIcon,
        @NonNull TextView txtAuthor,
        @NonNull TextView txtWebsite,
        @NonNull ItemNavigationBarBinding vheader,
        @NonNull ListView vlist,
        @NonNull TextView vtxt1,
        @NonNull TextView vtxt2,
        @NonNull TextView vtxt3,
        @NonNull TextView vtxt4,
        @NonNull TextView vtxt5,
        @NonNull TextView vtxt6,
        @NonNull TextView vtxt7,
        @NonNull TextView vtxt8,
        @NonNull TextView vtxt9,
        @NonNull RelativeLayout wificontrollayout
    ) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.appVersionNote = appVersionNote;
        this.btnUpgrade = btnUpgrade;
        this.hintZuiqiangyin = hintZuiqiangyin;
        this.imageIconSet = imageIconSet;
        this.layoutSboommList = layoutSboommList;
        this.layoutVersionIcon = layoutVersionIcon;
        this.txtAuthor = txtAuthor;
        this.txtWebsite = txtWebsite;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
        this.vtxt5 = vtxt5;
        this.vtxt6 = vtxt6;
        this.vtxt7 = vtxt7;
        this.vtxt8 = vtxt8;
        this.vtxt9 = vtxt9;
        this.wificontrollayout = wificontrollayout;
    }

    /**
     * No parent, so the root is not attached and gets no container layout params; the caller adds
     * getRoot() where needed.
     */
    @NonNull
    public static FragLogoAudioproBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragLogoAudioproBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false keeps the returned view the layout root for bind; a non-null parent is required
        // when attachToParent is true, since it is then added to that parent directly.
        View view = inflater.inflate(R.layout.frag_logo_audiopro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Requires a RelativeLayout root; the cast happens only in the final constructor call, after
     * all lookups pass.
     */
    @NonNull
    public static FragLogoAudioproBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so the message names the one that failed; for
        // example, if R.id.btn_upgrade is absent, the message names it and the eighteen lookups
        // after it never run.
        int id = R.id.app_version;
        TextView appVersion = rootView.findViewById(id);
        if (appVersion == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.app_version_note;
        TextView appVersionNote = rootView.findViewById(id);
        if (appVersionNote == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.btn_upgrade;
        Button btnUpgrade = rootView.findViewById(id);
        if (btnUpgrade == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.hint_zuiqiangyin;
        TextView hintZuiqiangyin = rootView.findViewById(id);
        if (hintZuiqiangyin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image_icon_set;
        ImageView imageIconSet = rootView.findViewById(id);
        if (imageIconSet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layout_sboomm_list;
        LinearLayout layoutSboommList = rootView.findViewById(id);
        if (layoutSboommList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layout_version_icon;
        LinearLayout layoutVersionIcon = rootView.findViewById(id);
        if (layoutVersionIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.txt_author;
        TextView txtAuthor = rootView.findViewById(id);
        if (txtAuthor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.txt_website;
        TextView txtWebsite = rootView.findViewById(id);
        if (txtWebsite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Found as plain View and handed to the nested bind; a null here throws before the nested
        // binding is attempted.
        id = R.id.vheader;
        View vheaderView = rootView.findViewById(id);
        ItemNavigationBarBinding vheader;
        if (vheaderView != null) {
            vheader = ItemNavigationBarBinding.bind(vheaderView);
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vlist;
        // The view at R.id.vlist must be a ListView, or the implicit cast of the findViewById
        // result throws ClassCastException.
        ListView vlist = rootView.findViewById(id);
        if (vlist == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt1;
        TextView vtxt1 = rootView.findViewById(id);
        if (vtxt1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt2;
        TextView vtxt2 = rootView.findViewById(id);
        if (vtxt2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt3;
        TextView vtxt3 = rootView.findViewById(id);
        if (vtxt3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt4;
        TextView vtxt4 = rootView.findViewById(id);
        if (vtxt4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt5;
        TextView vtxt5 = rootView.findViewById(id);
        if (vtxt5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt6;
        TextView vtxt6 = rootView.findViewById(id);
        if (vtxt6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt7;
        TextView vtxt7 = rootView.findViewById(id);
        if (vtxt7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt8;
        TextView vtxt8 = rootView.findViewById(id);
        if (vtxt8 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vtxt9;
        TextView vtxt9 = rootView.findViewById(id);
        if (vtxt9 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.wificontrollayout;
        RelativeLayout wificontrollayout = rootView.findViewById(id);
        if (wificontrollayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // All twenty-one lookups have passed here, so no argument is null.
        return new FragLogoAudioproBinding((RelativeLayout) rootView, appVersion, appVersionNote, btnUpgrade,
            hintZuiqiangyin, imageIconSet, layoutSboommList, layoutVersionIcon, txtAuthor, txtWebsite, vheader, vlist,
            vtxt1, vtxt2, vtxt3, vtxt4, vtxt5, vtxt6, vtxt7, vtxt8, vtxt9, wificontrollayout);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Never null; the same instance for the binding's lifetime.
        return rootView;
    }
}
