/*
 * Shows an options popup for one album or track picked from a list. The caller passes the list and
 * index to setOptionAlbumInfo, which fills the header text, starts an async artwork load and sets
 * the source label and favorite state. It then passes option rows to refreshOptionList, which
 * filters them, sizes the ListView and hands them to the adapter. Row taps go to the registered
 * onItemClickListener with the adapter's current list, and the cancel row, cancel button and
 * favorite row dismiss the window. The favorite flag cached by setFavoriteState decides whether a
 * later favorite tap adds or removes.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.DlgSongOptionAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil;

import java.util.ArrayList;
import java.util.List;

public class DlgSongOptions extends PopupWindow {
    private Context context = null;
    private View cview = null;
    private ImageView vIcon = null;
    private TextView vTitle = null;
    private TextView vName = null;
    private ListView vlist = null;

    private ImageView vicon_u;

    private TextView vtitle_u;
    private TextView vsubtitle_u;
    private LinearLayout vsource_ll;
    private ImageView vsource_u;

    private LinearLayout vg_wiim_content;
    private TextView vTitle_wiim;
    private TextView vtitle;
    private TextView vsubtitle;
    private TextView vtitle_source;

    private ImageView vicon_wiim_favorite;
    private TextView v_wiim_txt;
    private LinearLayout v_wiim_ll;

    private TextView btn_cancel;


    /**
     * Cancel row inflated in initView; the list click handler compares the clicked view against
     * this instance to tell a cancel tap from an option tap.
     */
    private View endView = null;
    /**
     * Written by the artwork loader callback and read by uihd, so the bitmap crosses from the
     * callback to the handler through this field.
     */
    private Bitmap mBitmap = null;
    /**
     * The message content is ignored: each message applies whatever mBitmap currently holds, or
     * defaultImg when it is null, to both icons. vicon_u is checked because findViewById returns
     * null when the inflated layout lacks that id.
     */
    protected Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mBitmap != null) {
                LogsUtil.i("MUZO-UI", "iamge != null");
                if (vicon_u != null)
                    vicon_u.setImageBitmap(mBitmap);
                vIcon.setImageBitmap(mBitmap);
            } else {
                LogsUtil.i("MUZO-UI", "iamge == null");
                if (vicon_u != null)
                    vicon_u.setImageResource(defaultImg);
                vIcon.setImageResource(defaultImg);
            }
        }
    };
    /**
     * Placeholder artwork id chosen per album type in setOptionAlbumInfo, shown before loading and
     * reused by uihd when no bitmap arrived.
     */
    int defaultImg;
    /**
     * Cached result of the last favorite query; the favorite row's click reads it to pick
     * removeFromFavorite or addToFavorite.
     */
    private boolean isDBFavorite = false;
    private TextView vCancel;

    onCancelItemClickListener cancelItemClickListener = null;
    /**
     * Kept from the last setOptionAlbumInfo call; the favorite click only acts while both this and
     * operateAlbumInfo are non-null.
     */
    public List<AlbumInfo> operateList;
    /**
     * Stored even when setOptionAlbumInfo returns early, so it can point past the end of
     * operateList.
     */
    public int pos;
    private AlbumInfo operateAlbumInfo;

    public interface onItemClickListener {
        public void onItemClick(int positon, List<SongOptionItem> mOptionList);
    }

    onItemClickListener listener = null;

    public interface onCancelItemClickListener {
        public void onItemClick();
    }

    /**
     * initView must run before bindSlots, because bindSlots attaches listeners to the views that
     * initView looks up.
     */
    public DlgSongOptions(Context context) {
        super(context);
        this.context = context;
        cview = LayoutInflater.from(context).inflate(R.layout.dlg_song_options_unifiledsearch, null);
        // 创建对话框主视图
        setContentView(cview);

        initView();
        bindSlots();

        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus, so the back key dismisses it, while outside
        // touches are not treated as a dismiss.
        this.setOutsideTouchable(false);
        this.setFocusable(true);

        // The background is only applied when the drawable resolves; otherwise the PopupWindow
        // keeps its default background.
        Drawable mBackground = ZentaliaApplication.mResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        if (mBackground != null) {
            this.setBackgroundDrawable(mBackground);
        }

        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);

    }

    /**
     * Expects pos in 0..size-1. A null or empty list, or a pos at or beyond the size, returns
     * before any view changes, so the previous album's header and state stay on screen.
     */
    public void setOptionAlbumInfo(List<AlbumInfo> albumInfos, int pos) {
        operateList = albumInfos;
        this.pos = pos;

        if (albumInfos == null || albumInfos.size() == 0) {
            return;
        }

        if (pos >= operateList.size())
            return;

        operateAlbumInfo = operateList.get(pos);

        vTitle.setText(
                operateList.get(pos).title);
        vName.setText(
                operateList.get(pos).artist);

        if (vIcon == null)
            return;

        // IHeartRadioAlbumInfo items get their own placeholder; every other album type shares
        // global_images.
        if (albumInfos.get(pos) instanceof IHeartRadioAlbumInfo) {
            defaultImg = R.drawable.iheart_artwork;
        } else {
            defaultImg = R.drawable.global_images;
        }
        // The placeholder shows at once. On success the callback stores the bitmap and posts
        // message 0, so uihd updates the icons on the thread whose looper it was created on. On
        // failure nothing changes and the placeholder stays.
        vIcon.setImageResource(defaultImg);
        XGlide.loadBitmap(albumInfos.get(pos)
                .albumArtURI, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap data) {
                mBitmap = data;
                uihd.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(Throwable failure) {
            }
        });

        // Runs after the header is filled, so the source label, favorite state and unified title
        // are set from the same operateAlbumInfo.
        updateLocalState(operateAlbumInfo);
    }

    /**
     * Derives the source label, which doubles as the key into SearchSourceUtil's icon map. The
     * label comes from getSourceType and is overridden by a fixed string for IHeartRadioAlbumInfo
     * and NewReleaseDetailTracks. If vtitle_source is missing, the label stays "unknow" and the
     * favorite state is not refreshed. A label with no map entry leaves vsource_u's previous image
     * in place.
     */
    private void updateLocalState(AlbumInfo albumInfo) {
        String sourceType = "unknow";
        if (vtitle_source != null) {
            sourceType = albumInfo.getSourceType();
            if (albumInfo instanceof IHeartRadioAlbumInfo) {
                setFavoriteState(((IHeartRadioAlbumInfo) albumInfo).mMusicList);
                sourceType = "iHeartRadio";
            } else if (albumInfo instanceof NewReleaseDetailTracks) {
                setFavoriteState(((NewReleaseDetailTracks) albumInfo).mMusicList);
                sourceType = "Qobuz";
            } else {
                setFavoriteState(albumInfo.mMusicList);
            }
            vtitle_source.setText(sourceType);
        }

        if (vtitle_u != null) {
            vtitle_u.setText(albumInfo.title);
        }

        if (vsubtitle_u != null) {
            vsubtitle_u.setText(albumInfo.artist);
        }

        // TextUtils.isEmpty treats null and "" alike, so an album with no artist hides the whole
        // source row, icon included.
        if (TextUtils.isEmpty(albumInfo.artist)) {
            vsource_ll.setVisibility(View.GONE);
        } else {
            vsource_ll.setVisibility(View.VISIBLE);
        }

        if (vsource_u != null) {
            Integer s = SearchSourceUtil.INSTANCE.getIconMap().get(sourceType);
            if (s != null) {
                vsource_u.setImageResource(s);
            }
        }

    }

    /**
     * A null list returns at once, leaving isDBFavorite and the favorite icon and text from the
     * previous album. The query and the view update both run inside runOnUiThread. Not favorited
     * shows the add icon and the favorite text, and favorited shows the liked icon and the
     * unfavorite text.
     */
    private void setFavoriteState(final LPPlayMusicList lpPlayMusicList) {
        if (lpPlayMusicList == null) {
            return;
        }
        if (LPMSConfig.sLPMSHelper != null) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isDBFavorite = LPMSConfig.sLPMSHelper.isFavorited(lpPlayMusicList);
                    if (!isDBFavorite) {
                        if (vicon_wiim_favorite != null) {
                            vicon_wiim_favorite.setImageDrawable(LPMSConfig.sResources.getDrawable(R.drawable.icon_option1));
                        }
                        if (v_wiim_txt != null) {
                            v_wiim_txt.setText(LPMSConfig.getSafeString(R.string.lpms_more_project_favorite));
                        }
                    } else {
                        if (vicon_wiim_favorite != null) {
                            vicon_wiim_favorite.setImageDrawable(LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked));
                        }
                        if (v_wiim_txt != null) {
                            v_wiim_txt.setText(LPMSConfig.getSafeString(R.string.lpms_more_project_unfavorite));
                        }
                    }
                }
            });
        }
    }

    /**
     * First filter: only items with bVisible set reach refreshAdapter, which filters again on
     * option_Type and bEnable.
     */
    public void refreshOptionList(List<SongOptionItem> optionList) {
        List<SongOptionItem> mlist = new ArrayList<>();
        for (SongOptionItem item : optionList) {
            if (item.bVisible) {
                mlist.add(item);
            }
        }
        refreshAdapter(mlist);
    }

    /**
     * Header views are looked up in a separately inflated header layout, while the *_u, wiim,
     * source and cancel-button views come from the popup's content view. Each lookup in cview that
     * is null-checked may be absent from this layout.
     */
    private void initView() {

        vlist = (ListView) cview.findViewById(R.id.vlist);
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_option_header_info, null);
        vIcon = (ImageView) headerView.findViewById(R.id.vicon);
        vTitle = (TextView) headerView.findViewById(R.id.vtitle);
        vName = (TextView) headerView.findViewById(R.id.vname);

        vicon_u = (ImageView) cview.findViewById(R.id.vicon_u);
        vtitle_u = (TextView) cview.findViewById(R.id.vtitle_u);
        if (vtitle_u != null)
            vtitle_u.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        vsource_u = (ImageView) cview.findViewById(R.id.vsource_u);
        vsubtitle_u = (TextView) cview.findViewById(R.id.vsubtitle_u);
        if (vsubtitle_u != null)
            vsubtitle_u.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        vg_wiim_content = (LinearLayout) cview.findViewById(R.id.vg_wiim_content);
        vTitle_wiim = (TextView) cview.findViewById(R.id.vTitle_wiim);
        if (vTitle_wiim != null)
            vTitle_wiim.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        if (vtitle != null)
            vtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        vsubtitle = (TextView) cview.findViewById(R.id.vsubtitle);
        if (vsubtitle != null)
            vsubtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        vtitle_source = (TextView) cview.findViewById(R.id.vtitle_source);
        if (vtitle_source != null)
            vtitle_source.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        vsource_ll = (LinearLayout) cview.findViewById(R.id.vsource_ll);


        vicon_wiim_favorite = (ImageView) cview.findViewById(R.id.vicon_wiim_favorite);
        v_wiim_txt = (TextView) cview.findViewById(R.id.v_wiim_txt);
        v_wiim_ll = (LinearLayout) cview.findViewById(R.id.v_wiim_ll);

        btn_cancel = (TextView) cview.findViewById(R.id.btn_cancel);
        if (btn_cancel != null) {
            btn_cancel.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            btn_cancel.setText(SkinResourcesUtils.getString("playview_Cancel"));
        }
        vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        headerView.setClickable(false);
        // The cancel row's text is disabled, and the row is recognised by view identity in the
        // click handler rather than by position.
        endView = LayoutInflater.from(context).inflate(R.layout.item_cancel_layout, null);
        vCancel = (TextView) endView.findViewById(R.id.vtitle);
        vCancel.setText(SkinResourcesUtils.getString("content_Cancel"));
        vCancel.setEnabled(false);
        vCancel.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        // The adapter starts empty; rows arrive later through refreshOptionList.
        vlist.setAdapter(createAdapter());
    }

    private void bindSlots() {
        // getAdapter is re-resolved on each tap so the wrapped adapter is found even if the
        // ListView has wrapped it for headers or footers.
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DlgSongOptionAdapter adapter = getAdapter();
                if (adapter == null)
                    return;
                // The cancel callback runs before dismiss, so the listener sees the popup still
                // showing.
                if (view == endView) {
                    if (cancelItemClickListener != null) {
                        cancelItemClickListener.onItemClick();
                    }

                    DlgSongOptions.this.dismiss();
                    return;
                }

                if (listener != null) {
                    // position is the ListView position and is passed unchanged together with the
                    // adapter's current filtered list.
                    listener.onItemClick(position, adapter.getOptionList());
                }

            }
        });

        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DlgSongOptions.this.dismiss();
                }
            });
        }
        // The toggle direction comes from isDBFavorite as cached by setFavoriteState, not from a
        // fresh query. The three branches differ only in which type's mMusicList is read. The
        // popup dismisses after the add or remove, and does nothing when no album was set.
        if (v_wiim_ll != null) {
            v_wiim_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (operateList != null && operateAlbumInfo != null) {
                        if (operateAlbumInfo instanceof IHeartRadioAlbumInfo) {
                            LPPlayMusicList lpPlayMusicList = ((IHeartRadioAlbumInfo) operateAlbumInfo).mMusicList;
                            if (isDBFavorite) {
                                LPMSConfig.sLPMSHelper.removeFromFavorite(lpPlayMusicList);
                            } else {
                                LPMSConfig.sLPMSHelper.addToFavorite(lpPlayMusicList);
                            }
                        } else if (operateAlbumInfo instanceof NewReleaseDetailTracks) {
                            LPPlayMusicList lpPlayMusicList = ((NewReleaseDetailTracks) operateAlbumInfo).mMusicList;
                            if (isDBFavorite) {
                                LPMSConfig.sLPMSHelper.removeFromFavorite(lpPlayMusicList);
                            } else {
                                LPMSConfig.sLPMSHelper.addToFavorite(lpPlayMusicList);
                            }
                        } else {
                            LPPlayMusicList lpPlayMusicList = operateAlbumInfo.mMusicList;
                            if (isDBFavorite) {
                                LPMSConfig.sLPMSHelper.removeFromFavorite(lpPlayMusicList);
                            } else {
                                LPMSConfig.sLPMSHelper.addToFavorite(lpPlayMusicList);
                            }
                        }
                        dismiss();
                    }
                }
            });
        }
    }

    private DlgSongOptionAdapter createAdapter() {
        return new DlgSongOptionAdapter(context);
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added, so
     * that wrapper is unwrapped to reach the DlgSongOptionAdapter.
     */
    private DlgSongOptionAdapter getAdapter() {
        if (vlist == null)
            return null;

        if (vlist.getAdapter() instanceof HeaderViewListAdapter) {
            return (DlgSongOptionAdapter) ((HeaderViewListAdapter) vlist.getAdapter()).getWrappedAdapter();
        }
        return (DlgSongOptionAdapter) vlist.getAdapter();
    }

    /**
     * Second filter: items with option_Type 5 are kept only when bEnable is set, and all other
     * items are kept regardless. For example, [type 5 disabled, type 2 disabled, type 5 enabled]
     * leaves the last two.
     */
    private void refreshAdapter(List<SongOptionItem> moptionList) {
        DlgSongOptionAdapter adapter = getAdapter();
        if (adapter == null)
            return;

        List<SongOptionItem> list = new ArrayList<SongOptionItem>();
        if (moptionList != null) {
            for (SongOptionItem item : moptionList) {
                if (item.option_Type == 5) {
                    if (!item.bEnable)
                        continue;
                }
                list.add(item);
            }
        }

        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) vlist.getLayoutParams();

        float f_options_item_h = ZentaliaApplication.me.getResources().getDimension(R.dimen.font_50);
        float f_header_item_h = ZentaliaApplication.me.getResources().getDimension(R.dimen.font_60);
        int i_items_item_h = (int) ZentaliaApplication.me.getResources().getDimension(R.dimen.width_60);
        int i_header_item_h = (int) ZentaliaApplication.me.getResources().getDimension(R.dimen.width_15);
        // Height is the width_60 size times the number of items passed in, plus one width_15 size.
        // With item size h and extra k, four items give 4h + k pixels.
        params.height = i_items_item_h * moptionList.size() + i_header_item_h;

        vlist.setLayoutParams(params);
        // The list is replaced before notifyDataSetChanged so the ListView redraws from the new
        // rows.
        adapter.setOptionList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The favorite row group shows only when the caller asks for it and the helper also reports
     * showLPMSDBView.
     */
    public void setWiiMFavoriteVisable(boolean isShow) {
        if (isShow && LPMSConfig.sLPMSHelper.showLPMSDBView()) {
            vg_wiim_content.setVisibility(View.VISIBLE);
        } else {
            vg_wiim_content.setVisibility(View.GONE);
        }
    }

    public void setCancelText(String text) {
    }

    public void setOnCancelItemClickListener(onCancelItemClickListener listener) {
        this.cancelItemClickListener = listener;
    }


    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

}
