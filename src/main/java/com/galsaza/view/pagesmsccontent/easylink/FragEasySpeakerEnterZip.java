/*
 * Lets the user view and set a device's zip code during setup, then optionally hands off to the
 * Alexa page. onCreateView captures the device and the host intent before wiring widgets, and
 * onActivityCreated asks the device for its stored zip. Enter sends the text and reads the JSON
 * status; both outcomes toast and clear the field, and success also calls toAlexa. A "zipcode"
 * intent extra marks edit mode: back is shown, Skip is hidden, and toAlexa does nothing.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FragEasySpeakerEnterZip extends FragEasySpeakerBase implements IInitView {

    private Button btnEnter, btnSkip, back;
    private EditText editText;
    private DeviceItem deviceItem;
    private String zipStr;
    private Intent intent;
    /**
     * Used both as the JSON key in the device's reply and as the intent extra name that marks edit
     * mode.
     */
    private final String key_1 = "zipcode";
    private final String key_2 = "status";
    /**
     * Exact body the device returns for a command it does not support; compared with equals, so
     * there is no trimming or case folding.
     */
    private final String key_unknown_command = "unknown command";
    private JSONObject obj;
    TextView vtxt_label1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once and kept in cview, while the lookups and binding below
        // run on every call.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_easy_speaker_enterzip, null);
            LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
        }
        this.deviceItem = WAApplication.me.deviceItem;
        // Must be read before initView, which calls hasExtra on it.
        intent = getActivity().getIntent();
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched only after the view exists, because the success callback writes into editText.
        getZipCode();
    }

    /**
     * Does nothing when no device is set. A null result is routed to onFailure, which only defers
     * to the base callback, and an "unknown command" body is ignored, leaving the field as it is.
     */
    private void getZipCode() {
        if (deviceItem != null) {
            DeviceSettingAction.getZipCode(deviceItem, new IOkHttpRequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    if (result == null) {
                        onFailure(new Exception("error"));
                        return;
                    }

                    OkHttpResponseItem resItem = (OkHttpResponseItem)result;
                    if (resItem == null) {
                        onFailure(new Exception("error"));
                        return;
                    }

                    // Example: body {"zipcode":"94107"} fills the field with 94107, and the
                    // TextWatcher then enables Enter; a blank or unparsable value leaves the field
                    // untouched.
                    if (!resItem.body.equals(key_unknown_command)){
                        String zipcodeStr = resolveJsonData(resItem.body, key_1);
                        if (zipcodeStr != null && !zipcodeStr.trim().equals("")) {
                            editText.setText(zipcodeStr);
                        }
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                }
            });
        }
    }

    public void initView() {

        editText = (EditText)cview.findViewById(R.id.enterzip_edit);
        btnEnter = (Button)cview.findViewById(R.id.enterzip_btn);
        btnSkip = (Button)cview.findViewById(R.id.skip_btn);
        back = (Button)cview.findViewById(R.id.veasy_link_prev);

        vtxt_label1=cview.findViewById(R.id.vtxt_label1);
        if(vtxt_label1!=null){
            vtxt_label1.setText(SkinResourcesUtils.getString("ENTER ZIP FOR WEATHER UPDATES"));
        }

        btnEnter.setText(SkinResourcesUtils.getString("COMPLETE SETUP"));
        btnSkip.setText(SkinResourcesUtils.getString("SKIP"));

        // Edit mode: the page can only go back, not skip onward.
        if(intent.hasExtra(key_1)) {
            back.setVisibility(View.VISIBLE);
            btnSkip.setVisibility(View.GONE);
        }

        // Enter starts disabled while the field is empty and is then kept in step with the text by
        // the watcher in bindSlots.
        zipStr = editText.getText().toString();
        if (zipStr.equals("") || zipStr == null) {
            btnEnter.setEnabled(false);
        } else {
            btnEnter.setEnabled(true);
        }
    }


    public void bindSlots() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including setText calls from getZipCode and showToast, so
                // clearing the field after a result disables Enter again.
                zipStr = editText.getText().toString();
                if (zipStr.equals("") || zipStr == null) {
                    btnEnter.setEnabled(false);
                } else {
                    btnEnter.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zipStr = editText.getText().toString();
                if (zipStr != null && !zipStr.equals("")) {
                    DeviceSettingAction.setZipCode(deviceItem, zipStr, new IOkHttpRequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                          
                            if (result == null) {
                                onFailure(new Exception("error"));
                                return;
                            }

                            OkHttpResponseItem parentResponseItem = (OkHttpResponseItem)result;

                            if (parentResponseItem == null) {
                                onFailure(new Exception("error"));
                                return;
                            }

                            // Treated as a failure: the failure toast is shown and the field is
                            // cleared.
                            if (parentResponseItem.body.equals(key_unknown_command)){
                                showToast(true);
                                return;
                            }

                            // Example: {"status":"ok"} takes the success path; {"status":"fail"},
                            // a missing key or bad JSON yields another value or null, and
                            // "ok".equals(null) is false, so the failure toast follows.
                            String status = resolveJsonData(parentResponseItem.body, key_2);
                            if ("ok".equals(status)) {
                                showToast(false);
                            } else {
                                showToast(true);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            super.onFailure(e);
                        }
                    });
                }
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // May do nothing, leaving this page open, when the device has no alexa_ver or the
                // page is in edit mode.
                toAlexa(deviceItem);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    @Override
    public void initUtils() {

    }

    /**
     * Returns the string under parseKey, or null when the text is not a JSON object or the key is
     * absent, since JSONObject.getString throws JSONException for a missing key.
     */
    private String resolveJsonData(String json, String parseKey) {
        try {
            obj = new JSONObject(json);
            return obj.getString(parseKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Requires a device with a non-empty devStatus.alexa_ver and no zipcode extra; the activity is
     * finished even when clickAmazon returns early.
     */
    private void toAlexa(DeviceItem item) {
        //跳Alexa
        if(item != null &&  !(StringUtils.isEmpty(item.devStatus.alexa_ver)) && !intent.hasExtra(key_1)) {
            clickAmazon(item);
            getActivity().finish();
        }
    }

    /**
     * A true flag means failure. Both paths clear the field, and only success continues to
     * toAlexa.
     */
    private void showToast(boolean flag) {
        if (flag) {
            WAApplication.me.toastMessage(getActivity(), true,SkinResourcesUtils.getString("adddevice_Set_fail"));
            editText.setText("");
        } else {
            WAApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("adddevice_Successfully_Set"));
            editText.setText("");
            toAlexa(deviceItem);
        }
    }

    private void clickAmazon(final DeviceItem deviceItem) {
        // Both the static activity instance and a DLNA provider for the device uuid are needed;
        // without either, nothing is switched.
        final MusicContentPagersActivity activity = MusicContentPagersActivity.me;
        if (activity == null) {
            return;
        }

        DlnaServiceProvider dlnaProvider = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
        if (dlnaProvider == null) {
            return;
        }

        WAApplication.me.SetCurrentServerProvider(dlnaProvider);
        WAApplication.me.CurrentDevice = deviceItem;
        WAApplication.me.selectedUUID = deviceItem.uuid;
        MenuSlideInstaller.me().setCurrentUUID(deviceItem.uuid);
        // Placeholder loading is switched off here, and updatePanel reloads placeholders only when
        // this flag reads true.
        MenuSlideInstaller.me().setEnableLoadPlaceHolder(false);

        activity.clearFragmentStack();
        activity.showContent(true);
        activity.showSlidingUpPanel(false);


        updatePanel(deviceItem);
    }

    /**
     * Posts UI refreshes through uihd from a background thread: the three broadcasts after 10 ms,
     * then the right-menu status notice after 180 ms, so the notice follows the broadcasts. The
     * placeholder reload runs on the background thread itself.
     */
    private void updatePanel(final DeviceItem deviceItem) {

        final MusicContentPagersActivity activity = MusicContentPagersActivity.me;

        new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Actions match receivers only by exact string equality, so the trailing
                        // space in the last two actions is part of their names.
                        activity.sendBroadcast(new Intent("play status update"));
                        activity.sendBroadcast(new Intent("album info update "));
                        activity.sendBroadcast(new Intent("album cover update "));
                    }
                }, 10);

                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MenuRightFragInstaller.getInstance().notifyDevice_Update_Status();
                    }
                }, 180);

                if (MenuSlideInstaller.me().isEnableLoadPlaceHolder()) {
                    MenuSlideInstaller.me().reloadPlaceHolder();
                }
            }
        }).start();

    }
}
