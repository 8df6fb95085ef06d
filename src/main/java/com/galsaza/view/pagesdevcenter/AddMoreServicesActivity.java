/*
 * Shows the music services the current device supports and lets the user switch each one on or off
 * and drag them into a new order. NewFun_loadList rebuilds three shared lists: enabled items,
 * available items, and their concatenation, which the adapter and the drag helper both read.
 * Switching a service on flips its flag, persists it and rebuilds the list, then checks the login
 * asynchronously. Switching it off first needs confirmation in a dialog. The close button and the
 * back key both end in saveNewMenu, which pushes menu updates when something changed and then
 * finishes the activity.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.bean.MusicServiceItem;
import com.quavorio.music.service.EnumMusicServiceSource;
import com.quavorio.music.service.MusicServiceProvider;
import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.MusicServiceManagerSharedPreference;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.lpmslib.bean.MSLoginCheckInfo;
import com.galsaza.action.lpmslib.bean.MSLoginCheckResult;
import com.galsaza.action.lpmslib.callback.CheckMSLoginStatusCallback;
import com.galsaza.adapter.mscsource.AddMoreServiceAdapter;
import com.galsaza.adapter.mscsource.AddMoreServiceItemTouchHelper;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.utils.RecyclerItemTouchHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.contentview_tintcolor.ContentView;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddMoreServicesActivity extends AppCompatActivity implements IInitView, ContentView {


    private Resources mResources = null;
    private View headerView;
    private Button vBack;
    TextView vTitle;
    private Button vmore;
    private RecyclerView vlist;
    private AddMoreServiceAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private AddMoreServiceItemTouchHelper recyclerItemTouchHelper;
    List<MusicServiceItem> serviceItemList;
    /**
     * Set true only by the login check callback when the chosen service reports it is not logged
     * in; saveNewMenu then also sends notifySourceLogin and delays finishing.
     */
    private boolean bLoginSource = false;
    /**
     * Key of the most recent item whose login check found no active login.
     */
    private int mSaveItemKey = 0;
    /**
     * Raised by toggles, "more" clicks and drag releases; saveNewMenu notifies the menu only when
     * it is set.
     */
    private boolean bChanged = false;
    /**
     * Enabled items followed by available items; the adapter and touch helper hold this same
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<MainItem> mSourceCurrList = new ArrayList<>();
    private ArrayList<MainItem> enabledSourceList = new ArrayList<>();
    private ArrayList<MainItem> availableSourceList = new ArrayList<>();
    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main thread; used to bring async login results and list rebuilds onto it.
     */
    private Handler uiHandler = new Handler();
    /**
     * Reused only while showing; confirm and cancel reset it to null, so the next removal builds a
     * fresh dialog.
     */
    RemoveMusicServiceDlg removeDlg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(this.getColor(R.color.transparent)));
        getWindow().getDecorView().setBackgroundColor(this.getColor(R.color.transparent));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_more_services);
        StatusBarUtils.setStatusBarFullTransparent(this);
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vTitle = findViewById(R.id.vtitle);
        vlist = findViewById(R.id.recycle_view);
        vBack = findViewById(R.id.vback);
        vmore = findViewById(R.id.vmore);
        headerView = findViewById(R.id.vheader);
        if(headerView != null){
            headerView.setBackgroundColor(0);
        }

        if (vmore != null)
            vmore.setVisibility(View.VISIBLE);
        if (vBack != null)
            vBack.setVisibility(View.INVISIBLE);

        // Lists must be loaded before the adapter is created, because the adapter receives
        // mSourceCurrList and the enabled count decides its mode.
        initPageView(findViewById(R.id.vparentview));

        bLoginSource = false;
        NewFun_loadList();
        updateTitle();
        adapter = new AddMoreServiceAdapter(this);
        adapter.setCurrList(mSourceCurrList);
        // The adapter's enabled mode reflects whether at least one service is currently on.
        if (enabledSourceList != null && enabledSourceList.size() > 0) {
            adapter.setEnabledItem(true);
        } else {
            adapter.setEnabledItem(false);
        }
        vlist.setAdapter(adapter);

        recyclerItemTouchHelper = new AddMoreServiceItemTouchHelper();
        itemTouchHelper = new ItemTouchHelper(recyclerItemTouchHelper);


        // The touch helper gets the same list instance as the adapter, so both see one ordering.
        recyclerItemTouchHelper.setCurrList(mSourceCurrList);
        recyclerItemTouchHelper.setTouchHelperListener(new RecyclerItemTouchHelper.ITouchHelperListener() {
            @Override
            public void onMove(int fromPosition, int toPosition
            ) {
                // Only tells the adapter a row moved visually; persisting waits for release.
                adapter.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onRelease() {
                // After a drag ends, saves the open keys in their new on-screen order.
                bChanged = true;
                saveOpenSourceList();
            }
        });
        // Swipe gestures are disabled; rows can only be dragged.
        recyclerItemTouchHelper.setSwipe(false);
        itemTouchHelper.attachToRecyclerView(vlist);

    }


    private void updateTitle() {
        if (vTitle != null) {
            vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));

            // Title depends on whether any service is enabled, e.g. zero enabled shows the
            // add-service text.
            if (enabledSourceList != null && enabledSourceList.size() > 0) {
                vTitle.setText(SkinResourcesUtils.getString("supported_music_services"));
            } else {
                vTitle.setText(SkinResourcesUtils.getString("jbl_Add_Music_Service"));
            }

        }
    }


    @Override
    public void initPageView(View v) {
        new ContentViewImpl().initPageView(v);
    }

    @Override
    public void bindSlots() {
        // bindSlots runs after initView in onCreate; the buttons must already be found here, while
        // the adapter hooks are skipped if it is null.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNewMenu();
            }
        });
        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNewMenu();
            }
        });

        if (adapter != null) {
            adapter.setOnStartDragListener(new AddMoreServiceAdapter.IOnStartDragListener() {
                @Override
                public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            });
            adapter.setOnListItemListener(new AddMoreServiceAdapter.IOnListViewItemListener() {

                @Override
                public void onListAdapterItemClicked(int pos, MainItem item) {
                    bChanged = true;

                    // An enabled item goes through the removal dialog; a disabled one is enabled
                    // at once.
                    if (item.bOpen) {
                        updateEvent(false);
                        logoutMusicSource(item);
                    } else {
                        updateEvent(true);
                        loginMusicSource(item);
                    }

                }

                @Override
                public void onListMoreClicked(int pos, MainItem item) {
                    bChanged = true;

                }
            });


        }
    }

    /**
     * Flips bOpen on the shared item object, so the persisted lists see the new flag even though
     * the items still sit in their old groups until updateList's posted rebuild regroups them.
     */
    private void loginMusicSource(MainItem item) {
        item.bOpen = !item.bOpen;
        MusicServiceProvider.INSTANCE.saveSourceStatus(getEnableSourceList());
        saveOpenSourceList();

        updateList();

        // These sources skip the login status check
        String slots = EnumMusicServiceSource.Companion.key2Str(item.Key);
        if (TextUtils.equals(slots, "TuneIn")
                || TextUtils.equals(slots, "newTuneIn")
                || TextUtils.equals(slots, "Roon")
                || TextUtils.equals(slots, "SPOTIFY")) return;

        // bChanged was already set by the click handler, so when the service is not logged in the
        // menu is notified immediately, not only on exit.
        loginStatus(item, new CheckMSLoginStatusCallback() {
            @Override
            public void onComplete(MSLoginCheckResult result) {
                uiHandler.post(() -> {
                    // A non-null result reporting logged in ends here; a null result is treated as
                    // not logged in.
                    if(result != null && result.isLogged()) return;
                    bLoginSource = true;
                    mSaveItemKey = item.Key;
                    if (bChanged) {
                        RUDY_BaseFragment.bRefreshMenu = true;
                        MusicServiceProvider.INSTANCE.saveSourceStatus(getEnableSourceList());
                        MenuSlideInstaller.me().notifySupportMenu();

                        if (bLoginSource)
                            MenuSlideInstaller.me().notifySourceLogin(mSaveItemKey);
                    }
                });


            }
        });


    }


    /**
     * Builds the check request from the current device and the source string derived from the
     * item's key; the callback may arrive off the main thread, hence the post in the caller.
     */
    private void loginStatus(MainItem item, CheckMSLoginStatusCallback callback) {
        MSLoginCheckInfo info = new MSLoginCheckInfo();
        info.setDeviceItem(ZentaliaApplication.me.CurrentDevice);
        info.setSource(EnumMusicServiceSource.Companion.key2Str(item.Key));
        LPMSBaseAction.INSTANCE.checkMSLoginStatus(info, callback);
    }


    private void logoutMusicSource(MainItem item) {

        // A second tap while the dialog is open is ignored.
        if (removeDlg == null) {
            removeDlg = new RemoveMusicServiceDlg(this);
        } else if (removeDlg.isShowing()) {
            return;
        }
        DataFragInfo info = new DataFragInfo();
        info.setDeviceItem(ZentaliaApplication.me.CurrentDevice);
        removeDlg.setDataInfo(info);
        removeDlg.setMainItem(item);

        removeDlg.setDlgClickListener(new DevBaseDlgView.IOnDlgBtnClickListener() {
            @Override
            public void onConfirm(Object obj) {

                // Clears the dialog reference first so a later removal is not blocked by the
                // isShowing check.
                onRemoveDialogDismiss();

                // Same flip, persist and rebuild sequence as enabling, done only after
                // confirmation.
                item.bOpen = !item.bOpen;
                MusicServiceProvider.INSTANCE.saveSourceStatus(getEnableSourceList());
                saveOpenSourceList();
                updateList();
            }

            @Override
            public void onCancel() {
                onRemoveDialogDismiss();
            }
        });
        removeDlg.show();

    }

    @Override
    public void initUtils() {
        updateTheme();
        StatusBarUtils.setCustomStatusBarColor(this, true, LPMSConfig.sResources.getColor(R.color.transparent));
    }


    /**
     * Posted so the rebuild runs on the main thread after the current event; notifyDataSetChanged
     * is used because items can change groups.
     */
    private void updateList() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                NewFun_loadList();
                updateTitle();
                if (enabledSourceList != null && enabledSourceList.size() > 0) {
                    adapter.setEnabledItem(true);
                } else {
                    adapter.setEnabledItem(false);
                }
                adapter.notifyDataSetChanged();
                updateContainerBG();
            }
        });
    }

    /**
     * Example: supported items A(open), B(closed), C(open) give enabled [A, C], available [B] and
     * current list [A, C, B]. Lists are cleared first, so calling this twice never duplicates
     * entries.
     */
    private void NewFun_loadList() {
        if (mSourceCurrList != null) {
            mSourceCurrList.clear();
        }
        if (enabledSourceList != null) {
            enabledSourceList.clear();
        }
        if (availableSourceList != null) {
            availableSourceList.clear();
        }
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        List<MainItem> liOnline = MusicServiceProvider.INSTANCE.getSupportSourceMainItems(deviceItem);
        // Items with Key 22 are excluded from this screen.
        liOnline.removeIf(mainItem -> mainItem.Key == 22);
        if(deviceItem != null && deviceItem.devStatus.isSupportAmazonAlexa()) {
            // When the device supports Alexa, a synthetic entry keyed 100 is appended, its on/off
            // state taken from the provider's Alexa status.
            MainItem alexaItem = new MainItem();
            alexaItem.Name = SkinResourcesUtils.getString("Amazon Alexa");
            alexaItem.icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_alexa;
            alexaItem.bOpen = MusicServiceProvider.INSTANCE.getAlexaStatus();
            alexaItem.Key = 100;
            liOnline.add(alexaItem);
        }

        if (liOnline != null) {
            for (MainItem item : liOnline) {

                if (item.bOpen) {
                    enabledSourceList.add(item);
                } else {
                    availableSourceList.add(item);
                }

            }
        }

        if (enabledSourceList != null && enabledSourceList.size() > 0) {
            mSourceCurrList.addAll(enabledSourceList);
        }

        if (availableSourceList != null && availableSourceList.size() > 0) {
            mSourceCurrList.addAll(availableSourceList);
        }


    }

    private MainItem createGroupItem(boolean bEnabled) {
        MainItem item = new MainItem();
        if (bEnabled) {
            item.Name = SkinResourcesUtils.getString("jbl_Enabled_music_service");
        } else {
            item.Name = SkinResourcesUtils.getString("jbl_Available_music_service");
        }
        item.isGroupOptionType = true;
        return item;
    }


    /**
     * Called from the close button, the back button and the back key. The notifications run only
     * if something changed, but the activity finishes either way.
     */
    public void saveNewMenu() {
        if (bChanged) {
            AddMoreServicesActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RUDY_BaseFragment.bRefreshMenu = true;
                    MusicServiceProvider.INSTANCE.saveSourceStatus(getEnableSourceList());
                    MenuSlideInstaller.me().notifySupportMenu();
                    if (bLoginSource)
                        MenuSlideInstaller.me().notifySourceLogin(mSaveItemKey);
                }
            });
        }
        // When a login notification was sent, finishing waits 200 ms and then suppresses the exit
        // animation; otherwise it finishes at once.
        if (bLoginSource) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, 200);


        } else {
            finish();
        }
    }


    private void updateEvent(boolean bEnabled) {
        ZentaliaApplication.me.mSDKHelper.serviceStatusEvent(bEnabled);
    }

    /**
     * Collects keys of open, non-group items in display order; e.g. [A(1, open), C(3, open), B(2,
     * closed)] saves [1, 3]. An empty current list returns without saving anything.
     */
    private void saveOpenSourceList() {
        final ArrayList<Integer> openList = new ArrayList<>();

        if (mSourceCurrList == null || mSourceCurrList.size() == 0) {
            return;
        }


        for (MainItem item : mSourceCurrList) {
            if (item.bOpen && !item.isGroupOptionType) {
                openList.add(item.Key);
            }
        }
        MusicServiceManagerSharedPreference.saveOpenSources(openList);

    }

    /**
     * Returns a new list of enabled then available items, i.e. every item shown, with each item's
     * bOpen carrying its state.
     */
    private List<MainItem> getEnableSourceList() {
        List<MainItem> enableSourceList = new ArrayList<>();
        if (enabledSourceList != null) {
            enableSourceList.addAll(enabledSourceList);
        }

        if (availableSourceList != null) {
            enableSourceList.addAll(availableSourceList);
        }


        return enableSourceList;
    }


    /**
     * Replaces the window background with the page shape, turns vmore into a square close icon
     * sized by width_30, then styles the container.
     */
    private void updateTheme() {
        getWindow().getDecorView().setBackgroundResource(com.galsaza.R.drawable.shape_lpms_page_bg);
        if (vmore != null) {
            Drawable drawable = SkinResourcesUtils.getMipMapDrawable("close");

            ViewGroup.LayoutParams params = vmore.getLayoutParams();
            params.height = (int) ZentaliaApplication.mResources.getDimension(R.dimen.width_30);
            params.width = (int) ZentaliaApplication.mResources.getDimension(R.dimen.width_30);
            vmore.setLayoutParams(params);
            vmore.setBackground(drawable);
        }

        updateContainerBG();
    }


    /**
     * Expects the container's background to be a GradientDrawable and reuses it.
     */
    public void updateContainerBG() {

        RelativeLayout rlContainer = findViewById(R.id.container);
        if (rlContainer == null) return;

        GradientDrawable gradientDrawable = (GradientDrawable) rlContainer.getBackground();
        gradientDrawable.setColors(
                new int[]{LPMSConfig.sResources.getColor(R.color.browse_background), LPMSConfig.sResources.getColor(R.color.browse_background),
                        LPMSConfig.sResources.getColor(R.color.browse_background)});
        float radian = ZentaliaApplication.mResources.getDimension(R.dimen.width_15);

        // Radii come in x/y pairs for top-left, top-right, bottom-right, bottom-left, so only the
        // top corners are rounded.
        float[] radians = new float[]{radian, radian, radian, radian, 0, 0, 0, 0};
        gradientDrawable.setCornerRadii(radians);


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlContainer.getLayoutParams();
        int grouDimen= ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_50);
        // Each non-empty group counts one header row plus one row per item. Example: a 150 px row
        // with 3 enabled and 2 available gives 600 + 450 = 1050.
        int totalHeight = 0;
        if (enabledSourceList != null && enabledSourceList.size() > 0) {
            totalHeight = grouDimen + enabledSourceList.size() * grouDimen;
        }

        if (availableSourceList != null && availableSourceList.size() > 0) {
            totalHeight = totalHeight + grouDimen + availableSourceList.size() * grouDimen;
        }

        // Height is capped at seven eighths of the screen; with a 1920 px screen the cap is 13440
        // / 8 = 1680, so 1050 stays WRAP_CONTENT.
        if (totalHeight >= ZentaliaApplication.me.PhoneScreenHeight*7/8) {
            params.height = ZentaliaApplication.me.PhoneScreenHeight*7/8;
        }else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rlContainer.setLayoutParams(params);
        rlContainer.setBackground(gradientDrawable);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through saveNewMenu, which finishes the activity, and super is not called
        // for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveNewMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void onRemoveDialogDismiss() {
        removeDlg = null;
    }
}
