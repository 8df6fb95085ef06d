/*
 * Shows a full-screen popup listing a device's preset key slots and lets the user pick a slot or
 * clear one. Callers fill it through setKeyItems, which trims the device's list with getKeyItems,
 * and call setDlgTitle to set the header text and enable the back button. Tapping a slot goes to
 * the registered OnItemKeyClickListener, after a replace confirmation if the slot already has a
 * name. Swiping a row and tapping delete first deletes the queue on the current device through a
 * DlnaServiceProvider, then writes the whole key mapping back. A progress dialog covers these
 * steps, and a delayed runnable on uihd hides it if nothing else does.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;
import com.galsaza.R;
import com.galsaza.adapter.KeyPresetAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.MixTextImg;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

public class DlgPresetKey extends PopupWindow {
    Activity context;
    View cview;

    /**
     * Swipe-enabled list of preset slots; row i shows the device entry at index i + 1, because
     * getKeyItems drops the first entry.
     */
    private SwipeMenuListView vListView = null;
    RelativeLayout relayout = null;
    /**
     * Receives the tapped row position together with the adapter's whole current list, not just
     * the tapped item.
     */
    KeyPresetAdapter.OnItemKeyClickListener onItemKeyClickListener;
    /**
     * Holds the list behind vListView; deleteItem, setKeyMapping and the refresh methods read and
     * change this list in place.
     */
    KeyPresetAdapter adapter;

    TextView vPresetName;
    TextView vPresetDesc;
    LinearLayout vinfoLayout;
    View headerView;
    Button vback;
    TextView vtitle;
    Button vmore;

    public DlgPresetKey(final Activity context) {
        super(context);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        cview = mInflater.inflate(R.layout.dlg_preset_key_new, null);
        setContentView(cview);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The popup background comes from the application's shared resources, not from the
        // activity's theme.
        Drawable dw = ZentaliaApplication.mResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        if (dw != null) {
            setBackgroundDrawable(dw);
        }
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        vinfoLayout = (LinearLayout) cview.findViewById(R.id.line_preset_info);
        vPresetName = (TextView) cview.findViewById(R.id.vpreset_name);
        vPresetDesc = (TextView) cview.findViewById(R.id.vpreset_desc);
        vListView = (SwipeMenuListView) cview.findViewById(R.id.vlist);
        relayout = (RelativeLayout) cview.findViewById(R.id.vview_layout);

        headerView = cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);
        Drawable backDrawable = context.getResources().getDrawable(R.drawable.select_icon_menu_back);
        Drawable changeBackground = SkinResourcesUtils.getWrapDrawable(backDrawable);
        // Wraps the back icon so it uses the navigation title color normally and gray while
        // pressed.
        changeBackground = SkinResourcesUtils.getTintListDrawable(changeBackground, SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_navigationbar_title, GlobalUIConfig.color_gray));
        if (vback != null && changeBackground != null) {
            vback.setBackground(changeBackground);
        }
        headerView.setBackgroundColor(GlobalUIConfig.color_navigationbar_bg);
        vtitle.setText(SkinResourcesUtils.getString("preset_Preset"));
        vtitle.setTextColor(GlobalUIConfig.color_navigationbar_title);

        initUtils();

        relayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        adapter = new KeyPresetAdapter(context);
        vListView.setAdapter(adapter);
        vListView.setMenuCreator(swipeMenuCreator);

        // Any touch on this container closes the popup, and returning false lets the touch carry
        // on to the views below.
        relayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Rows without a name are handed to the listener at once, while named rows first ask the
        // user to confirm replacing them.
        vListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int pos, long arg3) {
                final List<KeyItem> mCurrList = adapter.getItems();
                final KeyItem item = mCurrList.get(pos);
                // The display name is computed before the branch, but it is only used as the
                // confirmation dialog's title.
                String name = getKeyItemName(context, item);
                if (!item.hasName()) {
                    if (onItemKeyClickListener != null) {
                        onItemKeyClickListener.onItemClick(pos, mCurrList);
                    }
                } else {
                    DlgReplacePresetPopup dlg = new DlgReplacePresetPopup(context);
                    dlg.setTitle(name);
                    dlg.setBtnText(SkinResourcesUtils.getString("preset_Cancel"),
                            SkinResourcesUtils.getString("preset_Confirm"));
                    // The listener is called only on confirm; cancel just closes the confirmation
                    // dialog and leaves the slot unchanged.
                    dlg.setOnClickBtnListener(new DlgReplacePresetPopup.IOnClickBtnListener() {
                        @Override
                        public void onConfirm(Dialog dlg) {
                            if (onItemKeyClickListener != null) {
                                onItemKeyClickListener.onItemClick(pos, mCurrList);
                            }
                            dlg.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dlg) {
                            dlg.dismiss();
                        }
                    });
                    dlg.show();
                }
            }
        });

        vListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item swipeMenuCreator adds, the red delete button.
                switch (index) {
                    case 0:
                        deleteItem(position);
                        break;
                }
                return false;
            }
        });

        vListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });

        vListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {

            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {

            }
        });

    }

    /**
     * For the source types "Rhapsody" and "AldiLife" the content view gets a fixed dark background
     * over the themed one; any other value keeps the normal look.
     */
    public DlgPresetKey(final Activity context, String sourType) {
        this(context);
        if (sourType.equals("Rhapsody") || sourType.equals("AldiLife"))
            cview.setBackgroundColor(Color.parseColor("#2a2a2a"));
    }

    /**
     * Created with no Looper argument, so it posts to the thread that builds the popup;
     * setKeyItems and setKeyMapping use it to touch the adapter there.
     */
    Handler uihd = new Handler();

    /**
     * Fallback that hides the progress dialog, run 10 seconds after a delete starts.
     */
    private final Runnable hideProgRunnable = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(context, false, null);
        }
    };

    /**
     * Deletes the queue named in row pos on the current device, then calls setKeyMapping to send
     * the updated slot list. It returns early with no progress dialog if there is no adapter data
     * or no current device.
     */
    private void deleteItem(final int pos) {
        if (uihd == null) return;

        if (adapter == null || adapter.getItems() == null) {
            return;
        }
        if (ZentaliaApplication.me.CurrentDevice == null) return;
        final KeyItem item = adapter.getItems().get(pos);
        ZentaliaApplication.me.showProgDlg(context, true, SkinResourcesUtils.getString("preset_Deleting____"));

        // This post comes before the helper lookup and is removed only when a later delete starts.
        // If no helper is found, it is the only thing that hides the progress dialog.
        uihd.removeCallbacks(hideProgRunnable);
        uihd.postDelayed(hideProgRunnable, 10000);

        DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().
                getDlanHelper(ZentaliaApplication.me.CurrentDevice.uuid);
        if (dlanHelper == null) return;
        dlanHelper.makeDlnaDeleteQueue(item.Name, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {

                // The row is blanked in the shared list before setKeyMapping runs, so
                // setKeyMapping then sees this row's Name as the empty string.
                adapter.getItems().get(pos).Name = "";
                adapter.getItems().get(pos).PicUrl = "";
                setKeyMapping(pos);
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure only hides progress; the row keeps its name and the list is not
                // refreshed.
                ZentaliaApplication.me.showProgDlg(context, false, null);
            }
        });
    }

    /**
     * Builds a full copy of the slot list and sends it as the new key mapping. Every row whose
     * Name equals the Name at pos is replaced by a new KeyItem with empty Name, Source and PicUrl.
     * After deleteItem that Name is "", so with Names ["", "B", ""] and pos 0 the list sent is
     * [blank, B, blank].
     */
    private void setKeyMapping(final int pos) {
        final List<KeyItem> mCurrList = adapter.getItems();
        if (mCurrList == null) return;
        DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().
                getDlanHelper(ZentaliaApplication.me.CurrentDevice.uuid);
        if (dlanHelper == null) return;
        final KeyItem delItem = mCurrList.get(pos);
        List<KeyItem> list = new ArrayList<>();
        KeyItem lastItem;
        KeyItem item;
        for (int i = 0; i < mCurrList.size(); i++) {
            item = (KeyItem) mCurrList.get(i);
            if (item.Name.equals(delItem.Name)) {
                lastItem = new KeyItem();
                lastItem.Name = "";
                lastItem.Source = "";
                lastItem.PicUrl = "";
                list.add(lastItem);
            } else {
                list.add(item);
            }
        }

        dlanHelper.makeDlnaSetKeyMapping(list, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                ZentaliaApplication.me.showProgDlg(context, false, null);
                // The visible row is cleared and redrawn through uihd, so the adapter is notified
                // on the handler's thread whatever thread the callback comes from.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        KeyItem tmp = mCurrList.get(pos);
                        tmp.Source = "";
                        tmp.Name = "";
                        if (adapter == null) return;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                ZentaliaApplication.me.showProgDlg(context, false, null);
            }
        });
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; at density 2.0, 10
     * dp gives 20 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Gives every row one red delete item, 90 dp wide by the width_90 dimension, with a white
     * localized title; its position 0 is the index the menu click listener checks.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem closeItem = new SwipeMenuItem(
                    context);
            // set item background
            closeItem.setBackground(new ColorDrawable(Color.RED));
            // set item width
            closeItem.setWidth((int) context.getResources().getDimension(R.dimen.width_90));
            // set item title
            closeItem.setTitle(SkinResourcesUtils.getString("preset_Delete"));
            // set item title color and fontsize
            closeItem.setTitleColor(Color.WHITE);
            closeItem.setTitleSize(18);

            // add to menu
            menu.addMenuItem(closeItem);


        }
    };

    /**
     * Builds the header from a localized template that must contain one %s placeholder. The title
     * is first turned into a display name, then wrapped in a font tag with the theme color, and
     * the result is parsed with Html.fromHtml. The back button only gets its dismiss handler here,
     * so it does nothing until this method has been called.
     */
    public void setDlgTitle(String title) {
        String strTitle = SkinResourcesUtils.getString("preset_Preset____playlist_for_easy_access");
        String strDesc = SkinResourcesUtils.getString("preset_Access_your_favorite_music_from_the_relevant_buttons_on_the_remote_control_or_the_speaker");
        String textColor = MixTextImg.RGBA2TxtRGB(GlobalUIConfig.color_app_theme);

        if (vPresetName != null) {
            vPresetName.setTextColor(GlobalUIConfig.color_normal);
            title = getKeyItemName(title);
            String strTNew = "<font color=" + textColor + ">" + title + "</font>";
            vPresetName.setText(Html.fromHtml(String.format(strTitle, strTNew)));
        }

        if (vPresetDesc != null) {
            vPresetDesc.setTextColor(GlobalUIConfig.color_gray);
            vPresetDesc.setText(strDesc);
        }

        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Posted through uihd so the adapter is updated on the handler's thread. If there is no
     * current device or no device status yet, the list is left unchanged. The device's preset_key
     * count is capped at 11, so the list shows at most 10 rows.
     */
    public void setKeyItems(final List<KeyItem> keyItems) {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (ZentaliaApplication.me.CurrentDevice == null) return;
                if (ZentaliaApplication.me.CurrentDevice.devStatus == null) return;

                int keyCount = ZentaliaApplication.me.CurrentDevice.devStatus.preset_key;
                keyCount = keyCount > 11 ? 11 : keyCount;
                List<KeyItem> newKeyItems = getKeyItems(keyItems, keyCount);
                adapter.setItems(newKeyItems);
            }
        });
    }

    // Skips the first entry and pads with empty items to preset_key - 1 slots
    public static List<KeyItem> getKeyItems(final List<KeyItem> keyItems, final int preset_key) {
        // With preset_key 6: an empty input gives 5 blank items, 10 items give entries 1 to 5, and
        // 3 items give entries 1 and 2 plus three blanks. In the last case the loop runs for i =
        // 0, 1 and 2, since 6 - (3 + 1) = 2.
        List<KeyItem> newKeyItems = new ArrayList<KeyItem>();
        // A preset_key of 0 or below gives an empty list, whatever the input holds.
        if (preset_key < 1) return newKeyItems;

        if (keyItems.size() == 0) {
            for (int i = 0; i < preset_key - 1; i++) {
                newKeyItems.add(new KeyItem());
            }
        } else {
            if (keyItems.size() > preset_key) {
                // subList returns a view backed by keyItems, so the returned list shares storage
                // with the caller's list.
                newKeyItems = keyItems.subList(1, preset_key - 0);
            } else {
                newKeyItems = keyItems.subList(1, keyItems.size());
                int lenght = keyItems.size();
                // Adding to the subList view also inserts the blank items into keyItems itself.
                for (int i = 0; i <= preset_key - (lenght + 1); i++) {
                    newKeyItems.add(new KeyItem());
                }
            }

        }
        return newKeyItems;
    }

    public void clearFrontIcon(String prvMode_programeName, String pic_Url) {

        if (prvMode_programeName.equals("RecentlyQueue")) {
            SkinResourcesUtils.getString("preset_Recently_Played");
        } else if (prvMode_programeName.contains("WiimuCustomList")) {
            prvMode_programeName.replace("WiimuCustomList_", "");
        } else if (prvMode_programeName.contains("MyFavouriteQueue")) {
            SkinResourcesUtils.getString("favorite_Favorites");
        } else if (prvMode_programeName.contains("_#~ttpodsearch")) {
            prvMode_programeName.replace("_#~ttpodsearch", "");
        } else if (prvMode_programeName.contains("SPOTIFY")) {
            SkinResourcesUtils.getString("Spotify");
        } else if (prvMode_programeName.contains("_#~")) {
            String[] sArray = prvMode_programeName.split("_#~");
        }
    }

    /**
     * Replaces the first row whose trimmed Name matches the item's trimmed Name, then hands the
     * same list back to the adapter so it redraws. If nothing matches, the list is unchanged but
     * still set again.
     */
    public void refreshSuccessItems(KeyItem item) {
        List<KeyItem> keyItems = adapter.getItems();
        for (int i = 0; i < keyItems.size(); i++) {
            if (keyItems.get(i).Name.trim().equals(item.Name.trim())) {
                keyItems.set(i, item);
                break;
            }
        }
        adapter.setItems(keyItems);
    }

    /**
     * Puts the item back at pos without any name check; an empty or null list is left alone.
     */
    public void refreshFailedItems(KeyItem item, int pos) {
        List<KeyItem> keyItems = adapter.getItems();
        if (keyItems == null || keyItems.size() == 0) return;
        keyItems.set(pos, item);
        adapter.setItems(keyItems);
    }

    private void initUtils() {
    }

    public void setOnItemKeyClickListener(KeyPresetAdapter.OnItemKeyClickListener onItemKeyClickListener) {
        this.onItemKeyClickListener = onItemKeyClickListener;
    }

    /**
     * Returns "" for a null item; the context argument is not used.
     */
    public static String getKeyItemName(Context context, KeyItem item) {
        if (item == null) return "";
        return getKeyItemName(item.Name);
    }

    /**
     * Turns a stored queue name into a label. Reserved names map to localized strings, and other
     * names keep only the text before the first "_#~" marker; for example "Jazz_#~xmly" gives
     * "Jazz". The tests run in order, so a name containing "WiimuCustomList" has its prefix
     * stripped first: "WiimuCustomList_Road_#~x" gives "Road". A name with no marker and no
     * reserved word is returned unchanged.
     */
    public static String getKeyItemName(String strName) {
        String name = strName;
        if (strName.contains("RecentlyQueue")) {
            name = SkinResourcesUtils.getString("preset_Recently_Played");
        } else if (strName.contains("WiimuCustomList")) {
            name = strName.replace("WiimuCustomList_", "");
            if (name.contains("_#~")) {
                String[] sArray = name.split("_#~");
                name = sArray[0];
            }
        } else if (strName.contains("MyFavouriteQueue")) {
            name = SkinResourcesUtils.getString("favorite_Favorites");
        } else if (strName.contains("_#~ttpodsearch")) {
            name = strName.split("_#~ttpodsearch")[0];
        } else if (strName.contains("_#~ttdt")) {
            name = strName.split("_#~ttdt")[0];
        } else if (strName.contains("_#~xmly")) {
            name = strName.split("_#~xmly")[0];
        } else if (strName.contains("_#~mytfcard")) {
            name = strName.split("_#~mytfcard")[0];
        } else if (strName.contains("_#~download")) {
            name = strName.split("_#~download")[0];
        } else if (strName.contains("_#~spotify")) {
            name = strName.split("_#~spotify")[0];
        } else if (strName.contains("_#~qingting")) {
            name = strName.split("_#~qingting")[0];
        } else if (strName.contains("_#~")) {
            name = strName;
            if (name.contains("_#~")) {
                String[] sArray = name.split("_#~");
                name = sArray[0];
            }
        }
        return name;
    }
}
