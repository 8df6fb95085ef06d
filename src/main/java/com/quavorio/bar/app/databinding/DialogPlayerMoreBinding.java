/*
 * Gives typed access to the views of the dialog_player_more layout and holds a bindable MoreDialog
 * for its expressions. Callers get an instance only through the static inflate and bind factories.
 * Each factory resolves to ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_player_more. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so every instance is a subclass,
 * which supplies setDialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.music.more.MoreDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogPlayerMoreBinding extends ViewDataBinding
{
    public final ComponentButton btnNegative;
    public final ImageView icMusicSource;
    public final ImageView ivAlbumCover;
    public final LinearLayout layoutAddToMyMusic;
    public final LinearLayout layoutAddToPlaylist;
    public final ConstraintLayout layoutCover;
    public final LinearLayout layoutFavourite;
    public final LinearLayout layoutInfos;
    public final LinearLayout layoutItems;
    public final LinearLayout layoutPlayTrackRadio;
    public final LinearLayout layoutSongInfo;
    public final LinearLayout layoutViewAlbum;
    public final LinearLayout layoutViewArtist;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    /**
     * Starts null. getDialog returns it as is, so callers must allow for null before a dialog has
     * been set.
     */
    @Bindable
    protected MoreDialog mDialog;

    /**
     * Each view reference arrives already resolved and is stored in a final field, so it stays
     * fixed for this binding's life. The first three arguments go to ViewDataBinding unchanged.
     */
    protected DialogPlayerMoreBinding(Object bindingComponent, View view, int localFieldCount, ComponentButton btnNegative, ImageView icMusicSource, ImageView ivAlbumCover, LinearLayout layoutAddToMyMusic, LinearLayout layoutAddToPlaylist, ConstraintLayout layoutCover, LinearLayout layoutFavourite, LinearLayout layoutInfos, LinearLayout layoutItems, LinearLayout layoutPlayTrackRadio, LinearLayout layoutSongInfo, LinearLayout layoutViewAlbum, LinearLayout layoutViewArtist, TextView tvSubTitle, TextView tvTitle)
    {
        super(bindingComponent, view, localFieldCount);
        this.btnNegative = btnNegative;
        this.icMusicSource = icMusicSource;
        this.ivAlbumCover = ivAlbumCover;
        this.layoutAddToMyMusic = layoutAddToMyMusic;
        this.layoutAddToPlaylist = layoutAddToPlaylist;
        this.layoutCover = layoutCover;
        this.layoutFavourite = layoutFavourite;
        this.layoutInfos = layoutInfos;
        this.layoutItems = layoutItems;
        this.layoutPlayTrackRadio = layoutPlayTrackRadio;
        this.layoutSongInfo = layoutSongInfo;
        this.layoutViewAlbum = layoutViewAlbum;
        this.layoutViewArtist = layoutViewArtist;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public static DialogPlayerMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent)
    {
        // Same as the four-argument overload, using the default binding component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPlayerMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component)
    {
        // With attachToParent true the inflated root is added to viewGroup. The cast holds because
        // the layout id passed in is this binding's own layout.
        return (DialogPlayerMoreBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_player_more, viewGroup, attachToParent, component);
    }

    public static DialogPlayerMoreBinding inflate(LayoutInflater layoutInflater)
    {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPlayerMoreBinding inflate(LayoutInflater layoutInflater, Object component)
    {
        // A null parent with false means the root is neither attached nor given parent layout
        // params. The caller places it later.
        return (DialogPlayerMoreBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_player_more, null, false, component);
    }

    public static DialogPlayerMoreBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPlayerMoreBinding bind(View view, Object component)
    {
        // Binds a view already inflated from dialog_player_more rather than inflating a new one.
        return (DialogPlayerMoreBinding) bind(component, view, R.layout.dialog_player_more);
    }

    public MoreDialog getDialog()
    {
        return this.mDialog;
    }

    /**
     * Abstract here, so the stored value and any refresh of the layout depend on the subclass.
     */
    public abstract void setDialog(MoreDialog moreDialog);
}
