/*
 * Presents a full-screen popup that lists the master devices from WAUpnpDeviceManager, so the
 * current track can be sent to one of them. The constructor inflates the layout and then runs
 * initView, bindSlots and initData in that order, because the listeners need the adapter and the
 * data fills it. Tapping a device builds a one-entry radio queue from the first item of the music
 * list and hands it, as queue XML, to that device's DlnaServiceProvider. The popup then closes,
 * and the cancel view only closes it.
 */
package com.galsaza.view.dlg;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.galsaza.R;
import com.galsaza.adapter.DlgPlayOnAnotherDeviceAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.PlayQueueXmlCreator;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class DlgPlayOnAnotherDevice extends PopupWindow {

    private final LPPlayMusicList mLpPlayMusicList;
    private Fragment mFragment;
    private RecyclerView mRecyclerView;
    private DlgPlayOnAnotherDeviceAdapter mDeviceAdapter;
    private View mRootView;
    private View mCancel;
    private List<DeviceItem> mDeviceItems;
    private static final String TAG = "DlgPlayOnAnotherDevice";
    /**
     * Bound to the main looper, so a dismiss posted through uiThreadDismiss runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DlgPlayOnAnotherDevice(Fragment fragment, LPPlayMusicList lpPlayMusicList) {
        super(fragment.getContext());
        LPLogUtil.d("lpmscommonui", "LPMSMorePopupWindow : current music list = " + GsonCore.toJson(lpPlayMusicList));
        mFragment = fragment;
        mLpPlayMusicList = lpPlayMusicList;
        mRootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dlg_play_on_another_device, null);
        setContentView(mRootView);
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        // A focusable popup receives key events, so back presses go to it rather than to the
        // fragment underneath.
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        initView();
        bindSlots();
        initData();
    }

    private void initView() {
        mCancel = mRootView.findViewById(R.id.play_other_device_cancel);
        mRecyclerView = mRootView.findViewById(R.id.play_other_device_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mFragment.getContext()));
        mDeviceAdapter = new DlgPlayOnAnotherDeviceAdapter();
        mRecyclerView.setAdapter(mDeviceAdapter);
    }

    private void bindSlots() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiThreadDismiss();
            }
        });

        mDeviceAdapter.setPlayOtherDeviceClickListener(new DlgPlayOnAnotherDeviceAdapter.OnPlayOtherDeviceClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Ignores a null list or a position past its end. If no DlnaServiceProvider is
                // registered for the device's uuid, the tap is dropped and the popup stays open.
                if (mDeviceItems!=null && mDeviceItems.size() > pos) {
                    DeviceItem deviceItem = mDeviceItems.get(pos);
                    DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
                    if (dlnaServiceProvider == null) {
                        return;
                    }
                    // The queue source and the album entry carry the same source name, and the
                    // source is flagged as radio.
                    SourceItemBase baseItem = new SourceItemBase();
                    baseItem.Source = "Zentalia Radio";
                    baseItem.isRadio = true;
                    List<AlbumInfo> infos = new ArrayList<>();
                    AlbumInfo info = new AlbumInfo();
                    info.sourceType = "Zentalia Radio";
                    // Only the first track is sent. With a null or empty list, or a null first
                    // item, info keeps its defaults and is still added as the single entry.
                    if (mLpPlayMusicList.getList() != null && !mLpPlayMusicList.getList().isEmpty()) {
                        LPPlayItem lppItem = mLpPlayMusicList.getList().get(0);
                        if (lppItem != null) {
                            baseItem.Name = lppItem.getTrackName();
                            info.playUri = lppItem.getTrackUrl();
                            info.title = lppItem.getTrackName();
                            // The track id must be a decimal number in long range, or
                            // Long.parseLong throws NumberFormatException and the popup stays
                            // open.
                            info.song_id = Long.parseLong(lppItem.getTrackId());
                            info.albumArtURI = lppItem.getTrackImage();
                        }
                    }
                    infos.add(info);
                    // Index 0 is the position of the only entry in infos.
                    String createXml4CreateQueueWithIndex = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, infos, 0);
                    dlnaServiceProvider.makeDlnaPlaySegement(createXml4CreateQueueWithIndex,"" , baseItem.Name, 0);

                    uiThreadDismiss();
                }
            }
        });
    }

    private void initData() {
        // mDeviceItems keeps the list that was handed to the adapter, and clicks index into it by
        // adapter position.
        mDeviceItems = WAUpnpDeviceManager.me().getUpnpDeviceMasterList();
        mDeviceAdapter.setData(mDeviceItems);
        mDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Posts dismiss to the main thread instead of calling it inline, so it runs on the UI thread
     * after the current click handling has finished.
     */
    private void uiThreadDismiss() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
