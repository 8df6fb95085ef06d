/*
 * Presents a full-screen popup listing playlists, so that the given track list can be added to
 * one, plus a button that opens a DlgInput to create a new playlist. All playlist work goes
 * through the shared LPMSConfig.sLPMSHelper; when it is null, clicks only refresh the view. The
 * constructor runs initView before bindSlots because the listeners attach to the views and adapter
 * it creates, and it runs initData after both. After each add or create attempt, initData
 * refreshes the adapter and toggles the empty-state view, which also serves as a retry button.
 */
package com.zentalia.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.adapter.LPMSPlaylistAdapter;
import com.zentalia.app.LPMSConfig;
import com.zentalia.callback.LPMSMoreItemClickListener;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsrecyclerview.R;

public class LPMSPlaylistPopupWindow extends PopupWindow {
    private static final String TAG = "TidalMorePopupWindow";

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Fragment mFragment;
    private LPPlayMusicList mLpPlayMusicList;
    private LPMSMoreItemClickListener mLPMSMoreItemClickCallback;

    private View mRootView;
    private TextView mCancel;
    private TextView mNewPlaylist;
    private TextView mEmptyView;
    private RecyclerView mPlaylistRV;
    private LPMSPlaylistAdapter mAdapter;
    private DlgInput mDlgInput;

    public LPMSPlaylistPopupWindow(Fragment fragment, LPPlayMusicList musicList) {
        super(fragment.getContext());
        this.mFragment = fragment;
        LPLogUtil.i("lpmscommonui","LPMSPlaylistPopupWindow: lpPlayMusicList = " + GsonCore.toJson(musicList));
        this.mLpPlayMusicList = musicList;
        mRootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.pop_lpms_playlist,null);
        this.setContentView(mRootView);
        this.setBackgroundDrawable(null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
        initView();
        bindSlots();
        initData();
    }

    private void initView(){
        mCancel = mRootView.findViewById(R.id.lpms_playlist_cancel);
        mNewPlaylist = mRootView.findViewById(R.id.tidal_create_new_playlist);
        mEmptyView = mRootView.findViewById(R.id.empty_dec);
        mPlaylistRV = mRootView.findViewById(R.id.item_playlist_rv);
        mAdapter = new LPMSPlaylistAdapter(mFragment);
        mPlaylistRV.setLayoutManager(new LinearLayoutManager(mFragment.getContext()));
        mPlaylistRV.setAdapter(mAdapter);
    }

    private void bindSlots(){
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiThreadDismiss();
            }
        });
        mNewPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPlaylistDlg();
            }
        });

        mAdapter.setPlaylistItemClickListener(new LPMSPlaylistAdapter.PlaylistItemClickListener() {
            @Override
            public void onItemClicked(String playListName) {
                if(LPMSConfig.sLPMSHelper != null){
                    // Checks for the track in the named playlist first. An existing entry only
                    // shows a toast; otherwise the track is added and a success toast shown. Both
                    // paths then refresh the list.
                    if(LPMSConfig.sLPMSHelper.isSongExist(mLpPlayMusicList,playListName,"my playlist")){
                        LPMSUtil.showToast(mFragment.getContext(),"有过了");
                    }else{
                        LPMSConfig.sLPMSHelper.addSongToPlaylist(playListName,mLpPlayMusicList);
                        LPMSUtil.showToast(mFragment.getContext(),"添加成功");
                    }
                    initData();
                }
            }
        });

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData(){
        // The empty view is hidden first and shown again only when the adapter reports zero items.
        // With no helper, the adapter is not notified and only the count check runs.
        mEmptyView.setVisibility(View.GONE);
        if(LPMSConfig.sLPMSHelper != null){
            mAdapter.notifyDataSetChanged();
        }
        if(mAdapter.getItemCount() == 0) mEmptyView.setVisibility(View.VISIBLE);
    }

    private void AddPlaylistDlg(){
        mDlgInput = new DlgInput(mFragment.getActivity(), R.style.CustomDialog);
        // Confirm starts disabled so an empty name cannot be submitted. DlgInput's text watcher
        // enables it once the field holds text.
        mDlgInput.setConfirmEnabled(false);
        mDlgInput.setPwdInputListener(new DlgInput.DlgInputListener() {
            @Override
            public void onCancel() {
                mDlgInput.dismiss();
            }

            @Override
            public void onConfirm(String inputText) {
                mDlgInput.dismiss();
                // Empty names are rejected here too. A duplicate name shows a toast and creates
                // nothing. initData still runs with no helper, which updates only the empty-state
                // view.
                if(TextUtils.isEmpty(inputText)){
                    return;
                }
                if(LPMSConfig.sLPMSHelper != null){
                    if(LPMSConfig.sLPMSHelper.isPlaylistExist(inputText)){
                        LPMSUtil.showToast(mFragment.getContext(), "已存在...");
                        return;
                    }
                    LPMSConfig.sLPMSHelper.createNewPlaylist(inputText);
                }
                initData();
            }
        });
        mDlgInput.setOnEditListener(new DlgInput.DlgInputEditListener() {
            @Override
            public void textChanged(CharSequence text, Button btnConfirm) {

            }
        });
        mDlgInput.show();
    }

    private void uiThreadDismiss(){
        // Posting to the main looper makes dismiss run on the UI thread after the click handler
        // returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
