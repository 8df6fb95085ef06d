/*
 * Shows a full-screen popup grid of device preset slots, three per row, where the given track list
 * can be saved into a slot or a slot can be cleared. The static show() is the only way to create
 * it, and it displays the popup at the bottom of the fragment's view. initData fetches the current
 * presets through LPMSConfig.sLPMSHelper and keeps them in mLpPlayMusicLists. Saving and deleting
 * hand that list to LPMDPKitManager to build the updated payload, send it to the device, and call
 * initData again on success. Each step shows the shared progress dialog, which the fetch or an
 * error hides again.
 */
package com.zentalia.view;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.adapter.LPMSPresetAdapter;
import com.zentalia.app.LPMSConfig;
import com.zentalia.callback.LPMSDevicePresetCallback;
import com.zentalia.callback.LPMSGetPresetCallback;
import com.zentalia.lpmdpkit.LPMDPKitManager;
import com.zentalia.lpmdpkit.LPPlaySourceType;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmsrecyclerview.R;
import com.zentalia.utils.LPMSCommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LPMSPresetPopupWindow extends PopupWindow {
    private static final String TAG = "TidalMorePopupWindow";

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Fragment mFragment;
    private LPPlayMusicList mLpPlayMusicList;
    private View mRootView;
    private View mClose;
    private TextView mPresetName;
    private RecyclerView mPresetRV;
    private LPMSPresetAdapter mAdapter;
    private List<LPPlayMusicList> mLpPlayMusicLists;


    private LPMSPresetPopupWindow(Fragment fragment, LPPlayMusicList musicList) {
        super(fragment.getContext());
        this.mFragment = fragment;
        this.mLpPlayMusicList = musicList;
        mRootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.pop_lpms_preset,null);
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
        // Because it is shown from inside the constructor, the popup is visible as soon as show()
        // creates it, and the caller keeps no reference to it.
        showAtLocation(fragment.getView(), Gravity.BOTTOM,0,0);
    }

    public static void show(Fragment fragment, LPPlayMusicList musicList){
        new LPMSPresetPopupWindow(fragment,musicList);
    }

    private void initView(){
        mClose = mRootView.findViewById(R.id.lpms_preset_close);
        mPresetName = mRootView.findViewById(R.id.lpms_preset_name);
        mPresetRV = mRootView.findViewById(R.id.lpms_preset_rv);
        mAdapter = new LPMSPresetAdapter(mFragment);
        mPresetRV.setLayoutManager(new GridLayoutManager(mFragment.getContext(),3));
        mPresetRV.setAdapter(mAdapter);
        // The track list's title is inserted into the localized string inside a font tag, so
        // Html.fromHtml renders it in a different colour from the rest of the text.
        mPresetName.setText(Html.fromHtml(String.format(mFragment.getString(R.string.preset_music_for_easy_access),"<font color=#50E3C2>"+mLpPlayMusicList.getHeader().getHeadTitle()+"</font>")));
    }



    private void bindSlots(){
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiThreadDismiss();
            }
        });

        mAdapter.setPresetClickListener(new LPMSPresetAdapter.PresetClickListener() {
            @Override
            public void onItemClicked(int index) {
                if(LPMSConfig.sLPMSHelper != null){
                    // The progress dialog is not hidden on success here. The initData call in the
                    // success callback shows it again and hides it when the refreshed list
                    // arrives.
                    LPMSCommonUtils.showProgDlg(mFragment.getActivity(), true, 10000, "Please wait...");
                    // The JSON round trip builds a separate object, so renaming the header and
                    // setting the slot index leave mLpPlayMusicList unchanged for later saves and
                    // titles.
                    LPPlayMusicList presetPlayMusicList = GsonCore.fromJson(GsonCore.toJson(mLpPlayMusicList), LPPlayMusicList.class);
                    presetPlayMusicList.getHeader().setHeadTitle(getLocalFormatTime());
                    presetPlayMusicList.setIndex(index);
                    // mLpPlayMusicLists is the list from the most recent successful fetch, so the
                    // payload is built against what the grid last showed. It is null until the
                    // first fetch succeeds.
                    String presetMusicLists = LPMDPKitManager.getInstance().updataPresetDataWithPlayMusicList(presetPlayMusicList, mLpPlayMusicLists);
                    LPMSConfig.sLPMSHelper.devicePreset(presetMusicLists, new LPMSDevicePresetCallback() {
                        @Override
                        public void onSuccess(String info) {
                            Log.i(TAG,"preset success = "+info);
                            initData();
                        }

                        @Override
                        public void onError(Exception e) {
                            LPMSCommonUtils.showProgDlg(mFragment.getActivity(), false, 10000, "Please wait...");
                        }
                    });
                }
            }

            @Override
            public void onRemoveItem(int index) {
                if(LPMSConfig.sLPMSHelper != null){
                    LPMSCommonUtils.showProgDlg(mFragment.getActivity(), true, 10000, "Please wait...");
                    // The payload is built by removing slot index from the last fetched list. On
                    // success the list is fetched again rather than edited locally.
                    String deletePresetMusicLists = LPMDPKitManager.getInstance().deletePresetDataWithIndex(index, mLpPlayMusicLists);
                    LPMSConfig.sLPMSHelper.deletePreset(deletePresetMusicLists, new LPMSDevicePresetCallback() {
                        @Override
                        public void onSuccess(String info) {
                            initData();
                        }

                        @Override
                        public void onError(Exception e) {
                            LPMSCommonUtils.showProgDlg(mFragment.getActivity(), false, 10000, "Please wait...");
                        }
                    });
                }
            }
        });

    }

    private void initData(){
        if(LPMSConfig.sLPMSHelper != null){
            LPMSCommonUtils.showProgDlg(mFragment.getActivity(), true, 10000, "Please wait...");
            LPMSConfig.sLPMSHelper.getPresetList(new LPMSGetPresetCallback() {
                @Override
                public void onSuccess(List<LPPlayMusicList> playMusicLists) {
                    // The dialog is hidden before the list is stored. The adapter update is posted
                    // to the main looper so it runs on the UI thread, whichever thread delivers
                    // this callback.
                    LPMSCommonUtils.showProgDlg(mFragment.getActivity(), false, 10000, "");
                    mLpPlayMusicLists = playMusicLists;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setData(playMusicLists);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    LPMSCommonUtils.showProgDlg(mFragment.getActivity(), false, 10000, "");
                }
            });
        }
    }



    private void uiThreadDismiss(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }


    /**
     * The preset title is the source title, followed by LPPlaySourceType.BaseSuffix, followed by
     * the current time in the pattern yyyy-MM-dd HH:mm:ss under Locale.ENGLISH.
     */
    private String getLocalFormatTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String format1 = format.format(new Date(System.currentTimeMillis()));
        return mLpPlayMusicList.getHeader().getHeadTitle() + LPPlaySourceType.BaseSuffix + format1;
    }
}
