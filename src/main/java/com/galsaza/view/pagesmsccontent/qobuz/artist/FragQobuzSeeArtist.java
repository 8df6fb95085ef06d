/*
 * Android fragment that shows one artist's Qobuz page: a header with the artist name, album count,
 * icon and blurred background, then a discography grid and a similar-artists grid that each show
 * at most four entries and have a "more" link to the full list. When the enter animation ends it
 * starts the albums request and the similar-artists request one after the other. Each callback
 * sets its own done flag, and the shared progress dialog is hidden by whichever callback finds
 * both flags true. The header "more" button first checks the artist's favorite status, then opens
 * an options dialog to toggle the favorite or open the biography.
 */
package com.galsaza.view.pagesmsccontent.qobuz.artist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.images.FastBlur;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.adapter.qobuz.DiscographyAdapter;
import com.galsaza.adapter.qobuz.SimilarArtistAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.dlg.DlgSongOptions;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.qobuz.BiographyActivity;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.discography.FragDiscographyDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * See Artist
 */
public class FragQobuzSeeArtist extends FragQobuzBase {
    /**
     * Discography grid. vGridViewLayout wraps it and is hidden when the albums list is empty, with
     * vGridViewEmpty shown in its place.
     */
    private ExpendGridView vExpendGridView = null;
    private View vGridViewLayout = null;
    private TextView vGridViewEmpty = null;

    /**
     * Similar-artists grid. Its wrapper layout is hidden when the list is empty, and no empty text
     * is shown.
     */
    private ExpendGridView vExpendGridView01 = null;
    private View vGridViewLayout01 = null;

    private Resources mResources = null;
    /**
     * Built with the looper of the thread that constructs the fragment. Request callbacks post
     * their view updates through it.
     */
    private Handler uihd = new Handler();

    private TextView vTitle = null;
    private TextView vTxtTracks = null;
    private Button vBack = null;
    private ImageView vImgBG = null;
    private ImageView vImgIcon = null;
    private Button vMore = null;

    /**
     * Artist passed in by setDataItem. It may stay null until getReleaseDataItem substitutes a
     * default.
     */
    private QobuzNewReleasesItem mReleaseDataItem = null;

    private TextView vTxtSimilarArtist = null;
    private TextView vTxtMore = null;
    private TextView vTxtDiscogaphy = null;
    private TextView vTxtMore01 = null;

    /**
     * First item of the albums result. It feeds the header, the options dialog and the biography
     * screen. It starts as an empty instance, so the dialog can read its fields before any albums
     * arrive.
     */
    private ArtistAlbumItem mAlbumItem = new ArtistAlbumItem();
    /**
     * Replaced wholesale by the albums result. Grid clicks index into this list, so it has to stay
     * the same list the adapter was given.
     */
    private List<QobuzBaseItem> mDiscographyList = new ArrayList<>();

    private List<QobuzBaseItem> mSimilarArtistList = new ArrayList<>();

    private DiscographyAdapter discographyAdapter = null;

    private SimilarArtistAdapter similarArtistAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView reads grid spacing dimensions from mResources, so it must be set before
        // onCreateView runs.
        mResources = ZentaliaApplication.me.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview and reused. Views, listeners and colors are set up
        // only on the first call, and later calls return the same view with its previous contents.
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_qobuz_seeartist, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragAnimationEnd() {
        super.onFragAnimationEnd();
         // Both requests start 100 after the enter animation ends. searching also shows the
         // progress dialog that both callbacks later hide.
         uihd.postDelayed(new Runnable() {
             @Override
             public void run() {
                 searching();
                 searchSimilarArtist();
             }
         },100);

    }


    @Override
    public void initView() {
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        vGridViewEmpty = (TextView) cview.findViewById(R.id.vgridview_empty);
        vGridViewLayout = cview.findViewById(R.id.vgridlayout);
        vExpendGridView = (ExpendGridView) cview.findViewById(R.id.vgrid);

        vGridViewLayout01 = cview.findViewById(R.id.vgridlayout01);
        vExpendGridView01 = (ExpendGridView) cview.findViewById(R.id.vgrid01);

        vTxtMore = (TextView) cview.findViewById(R.id.vgroupmore);
        vTxtDiscogaphy = (TextView) cview.findViewById(R.id.vgroup1);
        vTxtSimilarArtist = (TextView) cview.findViewById(R.id.vgroup01);
        vTxtMore01 = (TextView) cview.findViewById(R.id.vmore01);

        vTxtTracks = (TextView) cview.findViewById(R.id.vtxt1);
        vImgBG = (ImageView) cview.findViewById(R.id.vhead_bg);
        vImgIcon = (ImageView) cview.findViewById(R.id.vicon);

        // Both grids use two columns, width_20 spacing between cells, and width_20 padding on the
        // left and right only.
        vExpendGridView.setNumColumns(2);
        vExpendGridView.setHorizontalSpacing((int) mResources.getDimension(R.dimen.width_20));
        vExpendGridView.setVerticalSpacing((int) mResources.getDimension(R.dimen.width_20));
        vExpendGridView.setPadding((int) mResources.getDimension(R.dimen.width_20), 0, (int) mResources.getDimension(R.dimen.width_20), 0);

        vExpendGridView01.setNumColumns(2);
        vExpendGridView01.setHorizontalSpacing((int) mResources.getDimension(R.dimen.width_20));
        vExpendGridView01.setVerticalSpacing((int) mResources.getDimension(R.dimen.width_20));
        vExpendGridView01.setPadding((int) mResources.getDimension(R.dimen.width_20), 0, (int) mResources.getDimension(R.dimen.width_20), 0);

        vGridViewEmpty.setText(SkinResourcesUtils.getString("qobuz_No_albums_available"));

        vTxtDiscogaphy.setText(SkinResourcesUtils.getString("qobuz_Discography"));
        vTxtMore01.setText(SkinResourcesUtils.getString("qobuz_More"));
        vTxtSimilarArtist.setText(SkinResourcesUtils.getStringFormatAa(SkinResourcesUtils.getString("qobuz_Similar_artists")));
        vTxtMore.setText(SkinResourcesUtils.getString("qobuz_More"));

        // getReleaseDataItem runs first and creates a default item if none was set, so
        // mReleaseDataItem is non-null when the else branch reads it. The title is read only here,
        // so an item set after the view is created never reaches it.
        vTitle.setText(getReleaseDataItem().artist_name == null?"":mReleaseDataItem.artist_name);//需要设置标题

        initPageView(cview);

        vMore.setVisibility(View.VISIBLE);
        Drawable moreDrawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_more);
        Drawable wpMoreDrawable = SkinResourcesUtils.getWrapDrawable(moreDrawable);
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint), LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        // When the wrapped drawable or the color list is null, the button keeps its layout
        // background and text color.
        if (colorStateList != null && wpMoreDrawable != null) {
            Drawable drawable = SkinResourcesUtils.getTintListDrawable(wpMoreDrawable, colorStateList);
            vMore.setTextColor(colorStateList);
            vMore.setBackground(drawable);
        }

        // The "no albums" text stays hidden until an albums result arrives and is empty.
        vGridViewEmpty.setVisibility(View.GONE);
        vTitle.setEllipsize(TextUtils.TruncateAt.END);
        discographyAdapter = new DiscographyAdapter(getActivity());
        vExpendGridView.setAdapter(discographyAdapter);
        similarArtistAdapter = new SimilarArtistAdapter(getActivity(),this);
        vExpendGridView01.setAdapter(similarArtistAdapter);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(btnClickListener);
        vMore.setOnClickListener(btnClickListener);
        vTxtMore.setOnClickListener(btnClickListener);
        vTxtMore01.setOnClickListener(btnClickListener);
        // The position indexes mDiscographyList directly and casts the entry to ArtistAlbumTracks.
        // It is converted to a release item marked itemType 2 before the detail page opens.
        vExpendGridView.setOnItemClickListener((adapterView, view, position, id) -> {
            ArtistAlbumTracks data =  (ArtistAlbumTracks)mDiscographyList.get(position);
            QobuzNewReleasesItem item =  data.coverReleaseItem(data);
            item.itemType = 2;
            FragQobuzDetail frag = new FragQobuzDetail();
            frag.setDetailItem(item);
            FragmentTabUtils.addFragment(this, frag, true);
        });
        // Similar artists open the same detail fragment, but in artist mode.
        vExpendGridView01.setOnItemClickListener((adapterView, view, position, id) -> {
            SimilarArtistItem similarArtistItem = (SimilarArtistItem)mSimilarArtistList.get(position);
            QobuzNewReleasesItem item = similarArtistItem.coverReleaseItem(similarArtistItem);
            FragQobuzDetail frag = new FragQobuzDetail();
            frag.setTypeArtist(true);
            frag.setDetailItem(item);
            FragmentTabUtils.addFragment(this, frag, true);
        });
    }

    /**
     * Never returns null. Without a set item it returns a blank one whose artist_id is "", which
     * is then sent unchanged to the request calls.
     */
    public QobuzNewReleasesItem getReleaseDataItem() {
      if (this.mReleaseDataItem == null) {
          mReleaseDataItem = new QobuzNewReleasesItem();
          mReleaseDataItem.artist_id = "";
      }
      return mReleaseDataItem;
    }

    private void searching() {
        // The flag is cleared before the request so that only this request's callback can mark it
        // done. The request asks for up to 50 albums starting at offset 0.
        bTracksOk = false;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.seeAristsAlbums(getReleaseDataItem().artist_id,"albums",0,50,albumsCallback);

    }

    /**
     * bTracksOk and bSimilarAlbumsOk act as a two-way join. Failure paths set their flag too, so
     * the dialog is hidden as soon as both requests have ended, whatever their outcome.
     */
    boolean bTracksOk = false;
    QobuzRequestAction.IRequestCallBack albumsCallback = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {
            // Only the first list element is used. A null or empty result leaves the header and
            // grid untouched, and the empty text stays hidden.
            if (list != null && list.size() > 0) {
                mAlbumItem = (ArtistAlbumItem)list.get(0);
                mDiscographyList = ((ArtistAlbumItem) list.get(0)).mArtistAlbumTrackses;
                // View changes go through uihd, while flag handling and hiding the dialog run
                // directly in the callback.
                uihd.post(new Runnable() {
                  @Override
                  public void run() {
                      setArtistHeaderInfo();
                      refreshDiscographyGridView(mDiscographyList);
                  }
                });
            }

            bTracksOk = true;
            if (bTracksOk && bSimilarAlbumsOk) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }

        @Override
        public void onFailed(Throwable throwable, int errType) {
            bTracksOk = true;
            if (bTracksOk && bSimilarAlbumsOk) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }
    };

    /**
     * Fills the header at most once per fragment instance, even if the albums request runs again
     * on a later animation end.
     */
    private boolean bRefreshHeader = false;
    private void setArtistHeaderInfo() {
        if (bRefreshHeader) {
            return;
        }
        bRefreshHeader = true;
        // The count string goes through parseInt to pick singular or plural. For example, "1"
        // gives "1 " plus the qobuz_album text, and "12" gives "12 " plus the lowercased
        // qobuz_Albums text. A non-numeric or null count throws NumberFormatException.
        vTxtTracks.setText(mAlbumItem.albums_count+" "+(Integer.parseInt(mAlbumItem.albums_count) <= 1 ?SkinResourcesUtils.getString("qobuz_album"): SkinResourcesUtils.getString("qobuz_Albums").toLowerCase()));
        XGlide.loadImage(vImgIcon,mAlbumItem.image_large,R.drawable.global_images);
        // The extra-large image becomes the blurred background, and the large image is used for
        // the icon above.
        XGlide.loadBitmap(mAlbumItem.image_extralarge, new LoadingCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap resource) {
                    if(resource != null) {
                        // Shrinks each side to a quarter before a radius-15 blur. For example,
                        // 1200x800 becomes 300x200. Integer division makes any side under 4 pixels
                        // zero.
                        Bitmap bp = Bitmap.createScaledBitmap(resource, resource.getWidth()/4, resource.getHeight()/4, true);
                        bp = FastBlur.doBlur(bp, 15, false);
                        final Bitmap gkbp = bp;
                        vImgBG.setImageBitmap(gkbp);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // On failure, a default banner is posted to the background view instead.
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            BigPictureLoader.loadImage(vImgBG,getActivity(),R.drawable.global_banner);
                        }
                    });
                }
        });
    }

    boolean bSimilarAlbumsOk = false;
    private void searchSimilarArtist() {
        // Asks for up to 50 similar artists starting at offset 0, with the same join logic as the
        // albums request.
        bSimilarAlbumsOk = false;
        QobuzRequestAction.searchSimilarArtists(getReleaseDataItem().artist_id,0,50,similarArtistCallback);
    }

    QobuzRequestAction.IRequestCallBack similarArtistCallback = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // The list is passed on as is, even when null. refreshSimilarArtistGridView hides the
            // section for null or empty.
            uihd.post(new Runnable() {
                @Override
            public void run() {
                    refreshSimilarArtistGridView(list);
                }
            });
            bSimilarAlbumsOk = true;
            if (bTracksOk && bSimilarAlbumsOk) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }

        @Override
        public void onFailed(Throwable throwable, int errType) {
            bSimilarAlbumsOk = true;
            if (bTracksOk && bSimilarAlbumsOk) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }
    };

    /**
     * Replaces mSimilarArtistList, which can become null here, and the adapter shows at most four
     * entries. Click positions and the "more" page both use this same list.
     */
    private void refreshSimilarArtistGridView(List<QobuzBaseItem> list) {
        if (list == null || list.size() == 0) {
            vGridViewLayout01.setVisibility(View.GONE);
        } else {
            vGridViewLayout01.setVisibility(View.VISIBLE);
        }

        mSimilarArtistList = list;
        similarArtistAdapter.setCurrList(list);
        similarArtistAdapter.setMaxCount(4);
        similarArtistAdapter.notifyDataSetChanged();
    }

    /**
     * An empty or null list shows the "no albums" text and hides the grid. Otherwise the grid
     * shows at most four albums.
     */
    private void refreshDiscographyGridView(List<QobuzBaseItem> list) {
        if (list == null || list.size() == 0) {
            vGridViewEmpty.setVisibility(View.VISIBLE);
            vGridViewLayout.setVisibility(View.GONE);
        } else {
            vGridViewEmpty.setVisibility(View.GONE);
            vGridViewLayout.setVisibility(View.VISIBLE);
        }
        discographyAdapter.setCurrList(list);
        discographyAdapter.setMaxCount(4);
        discographyAdapter.notifyDataSetChanged();
    }

    android.view.View.OnClickListener btnClickListener = new android.view.View.OnClickListener(){

        @Override
        public void onClick(View v) {
            onClickedEvent(v);
        }

    };

    /**
     * Dispatches by comparing the clicked view's identity with the stored buttons.
     */
    private void onClickedEvent(View v) {
        if (v == vMore) {
            // A tap that isFastClick flags within its 1000 window is dropped, so one tap starts
            // one favorites check.
            if(LPMSCommonUtils.isFastClick(1000)) {
                return;
            }
            doMoreInfo();
        } else if (v == vBack) {
            // Observers receive Type_Delete_Artist before the fragment is popped.
            MessageItem messageItem = new MessageItem(MessageType.Type_Delete_Artist);
            QobuzObervableInstaller.me().notifyQobuzStatus(messageItem);
            FragmentTabUtils.popBack(FragQobuzSeeArtist.this);
        } else if (v == vTxtMore) {
            // The detail pages get the full lists, not just the four shown, along with the artist
            // item.
            FragDiscographyDetail frag = new FragDiscographyDetail();
            frag.setCurrList(mDiscographyList);
            frag.setDataItem(mReleaseDataItem);
            FragmentTabUtils.addFragment(FragQobuzSeeArtist.this, frag, true);
        } else if ( v == vTxtMore01) {
            FragSimilarArtistDetail frag = new FragSimilarArtistDetail();
            frag.setCurrlist(mSimilarArtistList);
            // The similar-artists heading text, uppercased, is passed along as that page's title.
            frag.setDataItem(mReleaseDataItem,vTxtSimilarArtist.getText().toString().toUpperCase());
            FragmentTabUtils.addFragment(FragQobuzSeeArtist.this, frag, true);
        }
    }

    private void doMoreInfo() {
        // bShowDlg stays true until the dialog is cancelled or an item is chosen. The
        // favorites-check callbacks open the dialog only while it is true.
        bShowDlg = true;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        getUserFavorites("artist");
    }

    private boolean bFavorites = false;

    /**
     * Builds exactly two options. Index 0 is the favorite toggle (type 3) and index 1 is the
     * biography (type 4), and doMoreOptions relies on this order.
     */
    @Override
    public void initOptionList() {
        if (moptionList == null) {
            moptionList = new ArrayList<SongOptionItem>();
        }
        moptionList.clear();

        SongOptionItem sItem = null;

        sItem = new SongOptionItem();
        sItem.bVisible = true;
        sItem.bEnable = true;
        sItem.option_Type = 3;
        // bFavorites, set by the status check, picks the delete or add label and icon.
        if (bFavorites) {
            sItem.icon_ID = R.drawable.icon_option0;
            sItem.strTitle = SkinResourcesUtils.getString("qobuz_Delete_from_Favorites");
        } else {
            sItem.icon_ID = R.drawable.icon_option1;
            sItem.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Favorites");
        }
        moptionList.add(sItem);

        sItem = new SongOptionItem();
        sItem.bVisible = true;
        sItem.bEnable = true;
        sItem.option_Type = 4;
        sItem.icon_ID = R.drawable.icon_option10;
        sItem.strTitle = SkinResourcesUtils.getString("qobuz_Biography");
        moptionList.add(sItem);

    }

    @Override
    protected void showDlg(View view) {
        // The dialog header shows a single entry built from mAlbumItem, which still holds its
        // empty defaults if no albums have arrived.
        List<AlbumInfo> list = new ArrayList<>();
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.title = mAlbumItem.name;
        albumInfo.artist = mAlbumItem.artist;
        albumInfo.albumArtURI = mAlbumItem.image_extralarge;
        list.add(albumInfo);
        setAlbumInfos(list, 0);
        setWiiMFavorite(false);
        // The option list is rebuilt here so the favorite entry reflects the bFavorites value the
        // status check just set.
        initOptionList();
        dlgSongOptions.refreshOptionList(moptionList);
        dlgSongOptions.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dlgSongOptions.setOnCancelItemClickListener(new DlgSongOptions.onCancelItemClickListener() {
            @Override
            public void onItemClick() {
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });

        dlgSongOptions.setOnItemClickListener(new DlgSongOptions.onItemClickListener() {
            @Override
            public void onItemClick(int position, List<SongOptionItem> optionList) {
                bShowDlg = false;
                doMoreOptions(position);
                dlgSongOptions.dismiss();
            }
        });
    }

    /**
     * Positions match the order in initOptionList. Position 0 toggles the favorite based on the
     * status captured when the dialog opened. Position 1 starts BiographyActivity with mAlbumItem
     * under the key "BiographyActivity".
     */
    private void doMoreOptions(int position) {
        if (1 == position) {
            Intent i = new Intent(getActivity(), BiographyActivity.class);
            i.putExtra("BiographyActivity", mAlbumItem);
            startActivity(i);
        } else if (position == 0) {
            if (bFavorites) {
                deleteFavorites();
            } else {
                createFavorites();
            }
        }
    }

    /**
     * Removes the artist under the "artist_ids" key. Neither outcome updates the page or shows a
     * message.
     */
    private void deleteFavorites() {
        QobuzRequestAction.deleteFavorites("artist_ids", getReleaseDataItem().artist_id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {

            }

            @Override
            public void onFailed(Throwable throwable, int errType) {

            }
        });
    }

    /**
     * Adds the artist under the "artist_ids" key. Either outcome posts a toast of the artist name,
     * a space and a lowercased status string.
     */
    private void createFavorites() {
        QobuzRequestAction.createFavorites("artist_ids", getReleaseDataItem().artist_id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (uihd == null) {
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, getReleaseDataItem().artist_name + " " + SkinResourcesUtils.getString("qobuz_added_to_favorites").toLowerCase());
                    }
                });
            }

            @Override
            public void onFailed(Throwable throwable, int errType) {
                if (uihd == null) {
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, getReleaseDataItem().artist_name + " " + SkinResourcesUtils.getString("qobuz_Added_failed").toLowerCase());
                    }
                });
            }
        });
    }

    /**
     * id is the favorite kind ("artist" from doMoreInfo), and ids is the artist id being checked.
     */
    private void getUserFavorites(String id) {
        String ids = getReleaseDataItem().artist_id;
        // With no artist id the network check is skipped. The dialog is hidden and, if still
        // wanted, the options open as not-favorite.
        if (TextUtils.isEmpty(ids)) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (!bShowDlg) {
                return;
            }
            bFavorites = false;
            showDlg(cview);
            return;
        }

        QobuzRequestAction.checkFavoriteStatus(id, ids, new QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback() {
            @Override
            public void onSuccess(final boolean adbCoolected) {
                // The progress dialog is hidden on every outcome. The options open only if
                // bShowDlg is still true.
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                if (!bShowDlg) {
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // bFavorites is set on the handler right before showDlg, so initOptionList
                        // reads the fresh value.
                        bFavorites = adbCoolected;
                        showDlg(cview);
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                if (!bShowDlg) {
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed status check is treated as not favorite, so the dialog offers
                        // "Add".
                        bFavorites = false;
                        showDlg(cview);
                    }
                });
            }
        });
    }

    @Override
    public void initUtils() {
        // Pads the page below the status bar and colors all four section headings with the main
        // title color.
        StatusBarUtils.setPageStatusBarPaddingTop(cview,true);

        vTxtSimilarArtist.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vTxtMore.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vTxtDiscogaphy.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vTxtMore01.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
    }

    /**
     * Adds no handling of its own and passes observer updates to the base class.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    /**
     * Stores the reference only. Call it before the view is created so the title shows, since
     * artist_id is read again on each request.
     */
    public void  setDataItem (QobuzNewReleasesItem rdi) {
        mReleaseDataItem = rdi;
    }

}
