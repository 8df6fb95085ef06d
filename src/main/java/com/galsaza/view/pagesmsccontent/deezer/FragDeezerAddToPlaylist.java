/*
 * Lets the user pick a Deezer playlist to add an item to, or create a new one. The host passes an
 * insert-action entry and an origin code. onResume loads the action's URL and fills the list from
 * the first field's options. Both the value getEntry returns and the listener's reply go through
 * setOptions. Choosing an option sends the action URL with "?p=<option id>". Options whose id
 * contains "new" get a name dialog before a second request with "?name=". The other options add
 * directly. When the origin code is 1, a successful add opens the menu if possible and then the
 * play view.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalia.app.LPMSConfig;
import com.zentalia.view.DlgInput;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.Option;
import com.galsaza.utils.StringUtils;

import java.net.URLEncoder;
import java.util.List;

public class FragDeezerAddToPlaylist extends FragDeezerBase {

    View headerView;

    private Button vback;
    private Button vmore;
    private TextView vtitle;

    /**
     * setOptions replaces this with each non-empty response, so later option paths are built from
     * the latest URL.
     */
    private DeezerEntry insertAction = null;

    SelectPlaylistAdapter adapter = null;

    /**
     * Only the value 1 has an effect: it enables the menu handling on back and the menu plus play
     * view after a successful add.
     */
    private int orign;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setText(SkinResourcesUtils.getString("deezer_Add_to_Playlist"));
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // The top-right button is hidden, so in practice only vback triggers btnListener.
        vmore.setVisibility(View.INVISIBLE);

        initPageView(cview);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDividerHeight(0);
        adapter = new SelectPlaylistAdapter();
        mPTRListView.setAdapter(adapter);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);


        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<Option>() {
            @Override
            public void onItemClicked(int pos, List<Option> list) {
                Option option = list.get(pos);
                if (option == null) {
                    return;

                }

                // The click passes the current insertAction, so a click before any options arrive
                // is ignored by addToPlaylist's null check.
                addToPlaylist(option, insertAction);
            }
        });
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                // With any orign other than 1 the back button does nothing here.
                if (orign == 1) {
                    if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                        ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                    }
                }
            } else if (v == vmore) {
                new FragDeezerSearch();
            }
        }
    };

    private void addToPlaylist(Option option, DeezerEntry insertAction) {
        if (null == option || null == insertAction) {
            return;
        }

        // Both branches build the same path. Only the listener differs: an id such as
        // "new_playlist" or "NEW" leads to the name dialog, while any other id adds straight away.
        if (option.id.toLowerCase().contains("new")) {
            String finalPath = insertAction.url + "?p=" + option.id;
            DeezerRequestAction.getEntry(finalPath, new CreateNewPlaylistListener(finalPath));
        } else {
            String finalPath = insertAction.url + "?p=" + option.id;
            DeezerRequestAction.getEntry(finalPath, new AddToPlaylistListener(finalPath));
        }
    }

    /**
     * Loads the options for insertAction. Retries read the current insertAction.url, not a saved
     * copy.
     */
    class InsertActionListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry deezerEntry) {
            if (null == deezerEntry) {
                return;
            }

            failCount = 0;
            setOptions(deezerEntry, false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            failCount++;
            // Up to three retries follow the first failure. The fourth failure gives up and calls
            // requiredDeezerUserInfo(null). A success resets the count.
            if (failCount <= 3) {
                // retry the same request
                DeezerRequestAction.getEntry(insertAction.url, this);
            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerAddToPlaylist中获取insertAction失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * Holds the exact path that was requested, so a retry repeats the same option id.
     */
    class CreateNewPlaylistListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        public CreateNewPlaylistListener(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry deezerEntry) {
            if (null == deezerEntry) {
                return;
            }
            failCount = 0;
            createNewPlaylist(deezerEntry);
        }

        @Override
        public void onFailure(Throwable throwable) {
            failCount++;
            if (failCount <= 3) {
                // retry the same request
                if (StringUtils.isEmpty(url)) {
                    return;
                }

                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerAddToPlaylist中createNewPlaylist失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * The entry returned for the "new" option supplies the URL that the chosen name is appended
     * to.
     */
    private void createNewPlaylist(final DeezerEntry deezerEntry) {
        if (deezerEntry == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        final DlgInput dlg = new DlgInput(getActivity(), R.style.CustomDialog);
        // Confirm starts disabled and only the edit listener below enables it, so an untouched
        // dialog cannot be confirmed.
        dlg.setConfirmEnabled(false);
        dlg.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Create_New_Playlist"));
        dlg.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Please_enter_a_name"));
        dlg.setCancelTextColor(SkinResourcesUtils.getString("deezer_Cancel"), LPMSConfig.sResources.getColor(R.color.color_lpms_dialog_btn));
        dlg.setDoneTextColor(SkinResourcesUtils.getString("deezer_Create"), LPMSConfig.sResources.getColor(R.color.color_lpms_dialog_btn));
        dlg.setConfirmEnabled(false);

        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                hideInputMethod(dlg.vpwd);
            }
        });

        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {

            @Override
            public void onConfirm(String pwd) {
                hideInputMethod(dlg.vpwd);
                dlg.dismiss();

                // Text made only of spaces passes the edit listener but is rejected here after
                // trimming, with a toast.
                if (StringUtils.isEmpty(pwd.trim())) {
                    Toast.makeText(getActivity(), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Name_can_t_be_blank"), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The trimmed name is URL-encoded, so "My Mix" becomes "My+Mix" and the request
                // path is the entry URL plus "?name=My+Mix".
                String pltName = URLEncoder.encode(pwd.trim());
                String finalPath = deezerEntry.url + "?name=" + pltName;
                DeezerRequestAction.getEntry(finalPath, new AddToPlaylistListener(finalPath));
            }

            @Override
            public void onCancel() {
                hideInputMethod(dlg.vpwd);
                dlg.dismiss();
            }
        });

        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {

            @Override
            public void textChanged(CharSequence s, Button vConfirm) {
                // Any non-empty text enables confirm, including spaces only. onConfirm handles
                // that case.
                if (s.length() <= 0) {
                    vConfirm.setTextColor(ZentaliaApplication.me.getResources().getColor(R.color.gray_light));
                    vConfirm.setEnabled(false);
                } else {
                    vConfirm.setTextColor(ZentaliaApplication.me.getResources().getColor(R.color.blue_txt_normal));
                    vConfirm.setEnabled(true);
                }
            }
        });
        dlg.show();
    }

    /**
     * Handles both the direct add and the add after a new playlist is named. The toast text is the
     * response's description.
     */
    class AddToPlaylistListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        public AddToPlaylistListener(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry deezerEntry) {
            if (null == deezerEntry) {
                return;
            }

            failCount = 0;
            ZentaliaApplication.me.toastMessage(getActivity(), true, deezerEntry.description);
            // For orign 1 the menu opens only on the music content pager activity, but the play
            // view opens either way.
            if (orign == 1) {
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                    ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                }
                openPlayview();
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            failCount++;
            if (failCount <= 3) {
                // retry the same request
                if (StringUtils.isEmpty(url)) {
                    return;
                }

                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerAddToPlaylist中AddToPlaylistList失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * Uses getActivity(), so it only works while the fragment is attached.
     */
    protected void hideInputMethod(EditText vpwd) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vpwd.getWindowToken(), 0);
    }

    /**
     * Rows are bound from options by position. getItem and getItemId return fixed values and are
     * not used by the click path.
     */
    class SelectPlaylistAdapter extends DeezerBaseAdadpter {
        private List<Option> options = null;

        public void setOptions(List<Option> options) {
            this.options = options;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return options == null ? 0 : options.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView text;
            // The row's TextView is stored as the tag, so recycled rows skip findViewById.
            if (null == convertView) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.add_to_playlist_item, null);
                text = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(text);
            } else {
                text = (TextView) convertView.getTag();
            }

            // Row 0 is centred and the others are left-aligned. The gravity is set on every bind
            // because rows are recycled.
            if (position == 0) {
                text.setGravity(Gravity.CENTER);
            } else {
                text.setGravity(Gravity.CENTER_VERTICAL);
            }

            text.setText(options.get(position).name);

            text.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            // A new listener is set on each bind so a recycled row reports its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(position, options);
                    }
                }
            });

            convertView.setBackgroundResource(R.drawable.select_playing_item_bg);
            return convertView;
        }
    }

    /**
     * Kept across onResume calls, so its failure count carries over between resumes until a
     * success resets it.
     */
    InsertActionListener insertActionListener = null;

    @Override
    public void onResume() {
        super.onResume();
        if (insertAction == null) {
            return;
        }

        if (null == insertActionListener) {
            insertActionListener = new InsertActionListener();
        }

        // The loading dialog is given a 15 * 1000 ms (15 s) limit.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15 * 1000L);
        // The returned entry is applied at once as a database result. The listener applies the
        // network reply later.
        DeezerEntry deezerEntry = DeezerRequestAction.getEntry(insertAction.url, insertActionListener);
        setOptions(deezerEntry, true);
    }

    private void setOptions(DeezerEntry deezerEntry, boolean isFromDB) {
        if (null == deezerEntry || null == deezerEntry.fields || 0 == deezerEntry.fields.size()) {
            // An empty database result keeps the loading dialog up, since the network reply is
            // still pending. An empty network reply turns it off.
            if (!isFromDB) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
            return;
        }

        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

        // Only the first field's options are listed. If it has none, insertAction and the list are
        // left unchanged.
        DeezerEntry optionsEntry = deezerEntry.fields.get(0);
        if (null == optionsEntry.options || 0 == optionsEntry.options.size()) {
            return;
        }

        insertAction = deezerEntry;
        adapter.setOptions(optionsEntry.options);
    }

    private void openPlayview() {
        ZentaliaApplication.me.mSDKHelper.openPlayview(getActivity());
    }

    public void setInsertAction(DeezerEntry insertAction) {
        // A null argument is ignored, so an earlier entry stays in place.
        if (insertAction == null) {
            return;
        }

        this.insertAction = insertAction;
    }

    public void setOrign(int orign) {
        this.orign = orign;
    }
}
