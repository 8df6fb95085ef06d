/*
 * Lets the user type an HTTP(S) stream URL, play it on the current device and keep it as a named
 * bookmark in a list that TuneCustomRadioSharedP persists. The rows live in mCurrList, which the
 * click handlers change and the adapter displays; each screen refresh after toggling edit mode,
 * checking a row, bookmarking, renaming or removing is posted as a keyed message to the
 * main-looper Handler uihd. The header button toggles bEdit between play mode and edit mode. In
 * play mode, tapping a row plays its link, and the Play button offers to bookmark the typed URL.
 * In edit mode, tapping a row toggles its check, and the visible buttons depend on how many rows
 * are checked. onCreateView must call initView before bindSlots, because the listeners attach to
 * the views and the adapter that initView creates.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tunein.TuneCustomRadioItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.view.dlg.DlgCustomInput;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * initPageView and withWaiting3sShowing, called below without a qualifier, come from the base
 * type.
 */
public class FragCustomRadioTuneIn extends FragTabTuneInBase implements IInitView {

    /** 视图 */
    View cview;
    // HEADER 栏相关按钮
    Button vback = null;
    /**
     * Header right button, used as the Edit/Done toggle; setMoreBtnStatus hides it while the list
     * is empty.
     */
    Button vmore = null;
    TextView vtitle = null;
    RelativeLayout url_layout;
    Button btnPlay;
    Button btnRename;
    Button btnDelete;
    /**
     * Button group holding btnPlay; it is shown in play mode and in edit mode when two or more
     * rows are checked.
     */
    LinearLayout linearLayout1;
    /**
     * Button group shown in edit mode when zero or one row is checked.
     */
    LinearLayout linearLayout2;
    /**
     * URL input; its text decides whether btnPlay is enabled in play mode.
     */
    EditText editLink;
    View mHeader;
    ListView listView;
    /** 适配器 */
    CustomRadioTuneAdapter adapter;

    /** 曲目列表数据 */
    List<TuneCustomRadioItem> mCurrList = new ArrayList<>();

    /** 当前编辑状态 */
    boolean bEdit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (cview == null) {
            // The layout is inflated only once, and later calls reuse the cached view.
            cview = inflater.inflate(R.layout.frag_custom_radio_tunein,
                    container, false);
        } else {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned; adding it again while it is attached would throw
            // IllegalStateException.
            if (cview.getParent() != null) {
                ViewGroup vg = (ViewGroup) cview.getParent();
                vg.removeView(cview);
            }
        }
        // These run on every onCreateView, including when the cached view is reused, so edit mode
        // is reset and the list is reloaded from storage each time.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void initView() {
        mHeader = cview.findViewById(R.id.custom_radio_header);
        vback = (Button) mHeader.findViewById(R.id.vback);
        vtitle = (TextView) mHeader.findViewById(R.id.vtitle);
        SkinResourcesUtils.setHeaderTitleStyle(vtitle);
        url_layout = cview.findViewById(R.id.url_layout);
        btnPlay = cview.findViewById(R.id.btn_play);
        btnRename = cview.findViewById(R.id.btn_rename);
        btnDelete = cview.findViewById(R.id.btn_delete);
        linearLayout1 = cview.findViewById(R.id.layout_1);
        linearLayout2 = cview.findViewById(R.id.layout_2);
        listView = cview.findViewById(R.id.list_history);

        editLink = (EditText) cview.findViewById(R.id.edit_uri);
        vmore = (Button) mHeader.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        // The page always opens in play mode with an empty URL box and the "Edit" label.
        bEdit = false;
        editLink.setText("");
        vmore.setBackground(null);
        vmore.setText(SkinResourcesUtils.getString("Edit"));
        linearLayout1.setVisibility(View.VISIBLE);
        linearLayout2.setVisibility(View.GONE);
        vtitle.setText(SkinResourcesUtils.getString("Custom URL"));
        initPageView(cview);
        btnPlay.setText(SkinResourcesUtils.getString("Play"));
        btnRename.setText(SkinResourcesUtils.getString("Rename"));
        btnDelete.setText(SkinResourcesUtils.getString("Delete"));

        // getLocCustomRadios reassigns mCurrList from storage and returns it, so the adapter
        // starts with the same rows that the handlers below index into.
        adapter = new CustomRadioTuneAdapter(getActivity());
        adapter.setCurrList(getLocCustomRadios());
        listView.setAdapter(adapter);

        // Must run after the list is loaded, because it checks mCurrList's size.
        setMoreBtnStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeInputWindow(editLink);
                FragTabUtils.popBack(getActivity());
            }
        });

        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag flips here; the label, row flags and button groups are updated
                // when uihd handles More_Click.
                bEdit = bEdit ? false : true;
                Message msg = Message.obtain();
                Bundle b = new Bundle();
                b.putString(Key, More_Click);
                msg.setData(b);
                uihd.sendMessage(msg);
            }
        });

        editLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes whether Play is enabled on every text change, so it turns on as soon
                // as the text passes StringUtils.isHttpX.
                setPlayBtnEnabel();
                return;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickedListener(new CustomRadioTuneAdapter.IOnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // In edit mode a tap only toggles the row's check; the position travels in the
                // Bundle under Curr_Index.
                if (bEdit) {
                    Message msg = Message.obtain();
                    Bundle b = new Bundle();
                    b.putString(Key, Item_Click);
                    b.putInt(Curr_Index, position);
                    msg.setData(b);
                    uihd.sendMessage(msg);
                } else {
                    // In play mode a tap shows the row's link and sends it to the device directly,
                    // without the bookmark dialog.
                    editLink.setText(mCurrList.get(position).link);
                    pushCustomRadio(mCurrList.get(position));
                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode setPlayBtnTxt has relabelled this button "Delete", so it removes
                // every checked row.
                if (bEdit) {
                    deleteSelectItem();
                } else {
                    // 非编辑状态，读取edittext的内容 进行播放
                    String link = editLink.getText().toString().trim();
                    // A link that fails isHttpX produces a toast and nothing else; nothing is
                    // created or played.
                    if (!StringUtils.isHttpX(link)) {
                        ZentaliaApplication.me.toastMessage(
                                getActivity(),
                                true,
                                SkinResourcesUtils
                                        .getString("Invalid URL"));
                        return;
                    }

                    // The new item has no name yet; it gets one only if the user confirms the
                    // bookmark dialog opened by clickPlayBtn.
                    TuneCustomRadioItem item = new TuneCustomRadioItem();
                    item.link = link;
                    item.bEdit = false;
                    item.bChecked = false;
                    clickPlayBtn(item);
                }
            }
        });

        btnRename.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                renameRadioItem();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelectItem();
            }
        });
    }

    /**
     * Sends the link to ZentaliaApplication.me.CurrentDevice through
     * DeviceSettingAction.makeDevicePlayer. Both callbacks only defer to the base callback, and
     * the waiting indicator starts right after the request is made, without waiting for a reply. A
     * null item is ignored.
     */
    private void pushCustomRadio(TuneCustomRadioItem item) {
        if (item == null)
            return;
        // 同步到Device
        DeviceSettingAction.makeDevicePlayer(
                ZentaliaApplication.me.CurrentDevice, item.link,
                new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        super.onFailure(error);
                    }
                });
        withWaiting3sShowing();
    }

    /**
     * 根据列表是否为空设置 {@link #vmore} 的显隐
     */
    private void setMoreBtnStatus() {
        // INVISIBLE rather than GONE keeps the header's layout space for the button while it is
        // hidden.
        if (mCurrList == null || mCurrList.size() == 0) {
            vmore.setVisibility(View.INVISIBLE);
        } else {
            vmore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * {@link #btnPlay}
     */
    private void clickPlayBtn(TuneCustomRadioItem item) {
        // The URL is sent to the device only from onConfirm, after the name passes both checks, so
        // cancelling the dialog neither bookmarks nor plays it.
        if (item == null)
            return;

        showCustomDlg(
                SkinResourcesUtils
                        .getString("Playing your music\nDo you want to bookmark it?"),
                item, new DlgCustomInput.DlgInputListener() {
                    @Override
                    public void onConfirm(String input) {
                        if (StringUtils.isEmpty(input)) {
                            ZentaliaApplication.me.toastMessage(
                                    getActivity(),
                                    true,
                                    SkinResourcesUtils
                                            .getString("The name cannot be empty"));
                            return;
                        }
                        if (IsExistName(input)) {
                            ZentaliaApplication.me.toastMessage(
                                    getActivity(),
                                    true,
                                    SkinResourcesUtils
                                            .getString("The name already exists"));
                            return;
                        }
                        // name 不为空且不与列表中的name冲突， 将该item加入到列表中
                        item.name = input;
                        // Order matters. The item is added and saved first. Then the input box is
                        // cleared, which through the TextWatcher disables Play again. Next a
                        // Rename_Click message refreshes the list and shows vmore, since the list
                        // is now non-empty. Only then is the URL sent to the device.
                        mCurrList.add(item);
                        // 本地列表数据保存
                        saveCustomRadios(mCurrList);
                        // 清空输入框， 刷新列表，
                        editLink.setText("");

                        Message msg = Message.obtain();
                        Bundle b = new Bundle();
                        b.putString(Key, Rename_Click);
                        msg.setData(b);
                        uihd.sendMessage(msg);

                        // 同步到Device
                        pushCustomRadio(item);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * {@link #btnRename}
     */
    private void renameRadioItem() {
        // Needs exactly one checked row; getEditSelectItemIndex returns -1 when none or several
        // are checked, and the method then does nothing.
        int k = getEditSelectItemIndex();
        if (k < 0)
            return;
        TuneCustomRadioItem item = mCurrList.get(k);
        // Final copy of the index so the anonymous listener below can capture it.
        final int i = k;

        showCustomDlg(SkinResourcesUtils.getString("Rename"), item,
                new DlgCustomInput.DlgInputListener() {
                    @Override
                    public void onConfirm(String input) {
                        if (StringUtils.isEmpty(input)) {
                            ZentaliaApplication.me.toastMessage(
                                    getActivity(),
                                    true,
                                    SkinResourcesUtils
                                            .getString("The name cannot be empty"));
                            return;
                        }
                        // IsExistName also compares against the row being renamed, so confirming
                        // its current name unchanged shows "The name already exists".
                        if (IsExistName(input)) {
                            ZentaliaApplication.me.toastMessage(
                                    getActivity(),
                                    true,
                                    SkinResourcesUtils
                                            .getString("The name already exists"));
                            return;
                        }
                        // name 不为空， 修改选中的item name , 并保存本地
                        item.name = input;
                        mCurrList.set(i, item);
                        saveCustomRadios(mCurrList);

                        Message msg = Message.obtain();
                        Bundle b = new Bundle();
                        b.putString(Key, Rename_Click);
                        msg.setData(b);
                        uihd.sendMessage(msg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Linear scan using String.equals, so the match is exact and case-sensitive: with rows "Jazz"
     * and "Rock", "jazz" returns false and "Rock" returns true.
     */
    private boolean IsExistName(String name) {
        if (mCurrList == null || mCurrList.size() == 0)
            return false;

        int len = mCurrList.size();
        for (int i = 0; i < len; i++) {
            if (mCurrList.get(i).name.equals(name))
                return true;
        }
        return false;
    }

    /**
     * Builds the shared name-input dialog used for both bookmarking and renaming. The link is
     * shown as the message text, the dialog is shown before its texts and listener are set, and
     * tapping outside it does not dismiss it. A null item shows nothing.
     */
    private void showCustomDlg(String title, TuneCustomRadioItem item,
                               DlgCustomInput.DlgInputListener listener) {
        if (item == null)
            return;
        DlgCustomInput dlg = new DlgCustomInput(getActivity(),
                R.style.CustomDialog);
        dlg.show();
        dlg.setTitle(title);
        dlg.setMessageText(item.link);
        dlg.setMessageTextColor(Color.parseColor("#b0efdc"));
        dlg.setCancelBtnText(SkinResourcesUtils.getString("devicelist_Cancel"));
        dlg.setCancelTextColor(LPMSConfig.sResources
                .getColor(R.color.color_lpms_subtitle));
        dlg.setConfirmBtnText(SkinResourcesUtils.getString("devicelist_Done"));
        dlg.setConfirmTextColor(LPMSConfig.sResources
                .getColor(R.color.color_lpms_main_title));

        dlg.setInputListener(listener);
        dlg.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initUtils() {
        SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.mResources.getDrawable(R.drawable.btn_background));

        // Sets Play's initial enabled state and styling from the current text, which initView has
        // just cleared.
        setPlayBtnEnabel();

        btnRename.setBackgroundResource(R.drawable.selector_tunein_custom_btn_rename_bg);
        // Each ColorStateList pairs a colour with the same colour at 0x66 alpha (about 40%
        // opacity), using SkinResourcesUtils.getBtnClickColorStateList.
        ColorStateList rename = SkinResourcesUtils.getBtnClickColorStateList(Color.parseColor("#BBBBBB"), Color.parseColor("#66BBBBBB"));
        btnRename.setTextColor(rename);
        ColorStateList colordelete = SkinResourcesUtils.getBtnClickColorStateList(Color.parseColor("#000000"), Color.parseColor("#66000000"));
        btnDelete.setBackgroundResource(R.drawable.selector_tunein_custom_btn_bg);
        btnDelete.setTextColor(colordelete);
        // The skin may not provide this drawable; when it returns null, the layout's own
        // background stays.
        if (url_layout != null){
            Drawable drawable = SkinResourcesUtils.getDrawable("icon_music_search_bg");
            if (drawable != null){
                url_layout.setBackground(drawable);
            }
        }
    }

    /**
     * 获取底层数据
     */
    private List<TuneCustomRadioItem> getLocCustomRadios() {
        // Replaces mCurrList with the stored list, or with a new empty list if storage returns
        // null.
        mCurrList = TuneCustomRadioSharedP.getInstance().getCustomRadios();

        if (mCurrList == null) {
            mCurrList = new ArrayList<>();
        }

        // Clears both flags on each stored row, so the list always opens in play mode with nothing
        // checked.
        for (int i = 0; i < mCurrList.size(); i++) {
            TuneCustomRadioItem item = mCurrList.get(i);
            item.bEdit = false;
            item.bChecked = false;
            mCurrList.set(i, item);
        }
        return mCurrList;
    }

    /**
     * 获取编辑状态下被check的item 的index
     */
    private int getEditSelectItemIndex() {
        // Returns -1 when the list is empty or more than one row is checked; otherwise it returns
        // the first row that is both in edit mode and checked, or -1 if there is none. Example:
        // with only row 2 checked it returns 2; with rows 1 and 3 checked the count is 2, so it
        // returns -1.
        if (mCurrList == null || mCurrList.size() == 0) {
            return -1;
        }

        int i = -1;
        if (getCustomRadioSelectCount() > 1) {
            return -1;
        }

        int len = mCurrList.size();
        for (int k = 0; k < len; k++) {
            TuneCustomRadioItem item = mCurrList.get(k);
            if (item.bEdit && item.bChecked) {
                i = k;
                break;
            }
        }
        return i;
    }

    /**
     * 从底层删除被选中的 item
     */
    private void deleteSelectItem() {
        if (mCurrList == null || mCurrList.size() == 0) {
            return;
        }
        // Removing through the Iterator avoids the ConcurrentModificationException that
        // List.remove would raise during the loop. Rows are chosen by bChecked alone, not bEdit.
        Iterator<TuneCustomRadioItem> it = mCurrList.iterator();
        while (it.hasNext()) {
            TuneCustomRadioItem deser = it.next();
            if (deser.bChecked) {
                it.remove();
            }
        }

        Message msg = Message.obtain();
        Bundle b = new Bundle();
        b.putString(Key, Remove_Click);
        msg.setData(b);
        // The shrunken list is saved, and edit mode possibly exited, when uihd handles
        // Remove_Click.
        uihd.sendMessage(msg);
    }

    /**
     * 保存数据至底层
     */
    private void saveCustomRadios(List<TuneCustomRadioItem> itemList) {
        TuneCustomRadioSharedP.getInstance().saveCustomRadio(itemList);
    }

    /**
     * 获取当前选中的 条目数量
     */
    private int getCustomRadioSelectCount() {
        // Counts only rows that are both in edit mode and checked; an empty or null list gives 0.
        if (mCurrList == null || mCurrList.size() == 0) {
            return 0;
        }
        int count = 0;
        int len = mCurrList.size();
        for (int i = 0; i < len; i++) {
            TuneCustomRadioItem item = mCurrList.get(i);
            if (item.bEdit && item.bChecked)
                count++;
        }

        return count;
    }

    /**
     * 刷新所有item的状态， 在 bEdit 切换时
     */
    private void checkAllItemsStatus() {
        if (mCurrList == null || mCurrList.size() == 0)
            return;
        int len = mCurrList.size();
        for (int i = 0; i < len; i++) {
            TuneCustomRadioItem item = mCurrList.get(i);

            // Both branches clear bChecked, so every toggle starts with no selection, and each
            // row's bEdit follows the page's flag.
            if (bEdit) {
                // 切换为编辑状态， 所有item的编辑框出现且都未选中
                item.bEdit = true;
                item.bChecked = false;

            } else {
                // 切换为非编辑状态， 所有item的编辑框消失且都未选中
                item.bEdit = false;
                item.bChecked = false;

            }
        }
    }

    /**
     * @param num 当前选中的item 的数量
     */
    private void setBtnStatus(int num) {
        //刷新按钮状态
        if (bEdit) {
            // In edit mode, 0 or 1 checked rows show the Rename/Delete group, and 2 or more show
            // the btnPlay group relabelled "Delete". A negative num matches neither branch and
            // leaves the layouts unchanged.
            if (num == 0 || num == 1) {
                // 按钮组1不显示， 按钮组2显示
                linearLayout1.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.VISIBLE);
            } else if (num >= 2) {
                // 按钮组1显示， 按钮组2不显示
                setPlayBtnTxt();
                linearLayout2.setVisibility(View.GONE);
                linearLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            // 按钮组1显示， 按钮组2不显示
            setPlayBtnTxt();
            linearLayout2.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label follows bEdit: "Delete" in edit mode, "Play" otherwise. The enabled state is
     * recomputed right after.
     */
    private void setPlayBtnTxt() {
        if (bEdit) {
            btnPlay.setText(SkinResourcesUtils.getString("Delete"));
        } else {
            btnPlay.setText(SkinResourcesUtils.getString("Play"));
        }
        setPlayBtnEnabel();
    }

    /**
     * In edit mode the button is always enabled. In play mode it is enabled only when the text
     * passes isHttpX. When disabled it gets a grey-tinted background, if the skin provides one,
     * and grey text.
     */
    private void setPlayBtnEnabel(){
        boolean enable;
        if (bEdit){
            enable = true;
        }else {
            String link = editLink.getText().toString();
            enable = StringUtils.isHttpX(link);
        }
        btnPlay.setEnabled(enable);
        if (enable){
            ColorStateList playBtnDrawable = SkinResourcesUtils.getBtnClickColorStateList(Color.parseColor("#000000"), Color.parseColor("#66000000"));
            btnPlay.setBackgroundResource(R.drawable.selector_tunein_custom_btn_bg);
            btnPlay.setTextColor(playBtnDrawable);
        }else {
            Drawable sDrawable = SkinResourcesUtils.getSingleTintDrawable("selector_tunein_custom_btn_bg", Color.parseColor("#979797"));
            if (sDrawable!=null){
                btnPlay.setBackground(sDrawable);
            }
            btnPlay.setTextColor(Color.parseColor("#555555"));
        }
    }

    /**
     * 处理编辑、选中、重命名、删除后的界面刷新
     */
    Handler uihd = new Handler(Looper.getMainLooper()) {
        // The Handler is tied to the main Looper, so each refresh runs on the UI thread after the
        // click handler that posted it has returned.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String key = b.getString(Key);
            if (key == More_Click) {
                // Entering edit mode clears every check, so selectNum is 0 and setBtnStatus(0)
                // shows the Rename/Delete group. Leaving edit mode restores "Edit" and the btnPlay
                // group labelled "Play".
                if (bEdit) {
                    vmore.setText(SkinResourcesUtils.getString("Done"));
                    checkAllItemsStatus();
                    int selectNum = getCustomRadioSelectCount();
                    setBtnStatus(selectNum);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    vmore.setText(SkinResourcesUtils.getString("Edit"));
                    checkAllItemsStatus();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    setBtnStatus(0);
                }
            } else if (key == Item_Click) {
                // Toggles the tapped row's check, then recounts to pick the button group. Example:
                // checking row 0 gives a count of 1 and shows Rename/Delete; also checking row 2
                // gives 2 and shows btnPlay labelled "Delete". The URL box shows the link of the
                // row just checked, or is emptied when a row is unchecked.
                int index = b.getInt(Curr_Index);
                if (mCurrList == null || mCurrList.size() == 0) {
                    return;
                }
                TuneCustomRadioItem item = mCurrList.get(index);
                item.bChecked = !item.bChecked;
                mCurrList.set(index, item);
                if (item.bChecked) {
                    editLink.setText(item.link);
                } else {
                    editLink.setText("");
                }
                int selectNum = getCustomRadioSelectCount();
                setBtnStatus(selectNum);
                // 重新刷新更多选项的显隐
                setMoreBtnStatus();
                if (adapter != null) {
                    adapter.setCurrList(mCurrList);
                    adapter.notifyDataSetChanged();
                }
            } else if (key == Rename_Click) {
                // 重新刷新更多选项的显隐
                setMoreBtnStatus();
                if (adapter != null) {
                    adapter.setCurrList(mCurrList);
                    adapter.notifyDataSetChanged();
                }
            } else if (key == Remove_Click) {
                // Removal is saved here, after the rows were removed. If edit mode leaves the list
                // empty, the page falls back to play mode, and setMoreBtnStatus then hides vmore.
                saveCustomRadios(mCurrList);
                if (bEdit && mCurrList.size() == 0) {
                    bEdit = false;
                    vmore.setText(SkinResourcesUtils.getString("Edit"));
                    setBtnStatus(0);
                }
                // 重新刷新更多选项的显隐
                setMoreBtnStatus();
                if (adapter != null) {
                    adapter.setCurrList(mCurrList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Key names the Bundle entry, and the other values identify the action for uihd. Rename_Click
     * is also posted after a new bookmark is added, because it refreshes the list and vmore in the
     * same way.
     */
    private static final String More_Click = "More_Edit";
    private static final String Item_Click = "Item_Edit";
    private static final String Rename_Click = "Rename_Edit";
    private static final String Remove_Click = "Remove_Click";
    private static final String Key = "Key";
    private static final String Curr_Index = "Curr_Index";

    /**
     * Clears the view's focus and, if the input method manager is active, hides the soft keyboard
     * for the view's window; it is called before leaving the page.
     */
    private void closeInputWindow(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }
}
