/*
 * Bottom dialog that confirms a voice language change on the current device. Save sends
 * voiceLanguage to the device. On an error_code of "0", it then reads the device's language every
 * three seconds until the device reports a non-empty locale, and reports the result through
 * SetupListener. requestLanguageCount is shared across reads and caps them at three; past that the
 * listener gets onFail. The buttons are swapped for a progress bar while the request and the reads
 * run. voiceLanguage must be set, directly or through setVoiceLanguage, before save is pressed.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.quavorio.WirelessConnector;
import com.quavorio.bar.app.R;
import com.quavorio.bean.VoiceLanguage;
import com.galsaza.action.DeviceSettingActionCallback;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ApplicationViewModel;
import com.galsaza.view.oobe.BaseBottomDialogFragment;

import org.json.JSONObject;

public class VLSetupConfirmDialogFragment extends BaseBottomDialogFragment {

    private View rootView = null;
    /**
     * Bound to the main looper, so delayed reads run on the UI thread, where views are updated and
     * dismiss is called.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public VoiceLanguage voiceLanguage;
    private SetupListener setupListener;
    /**
     * Incremented before each scheduled read. Starting from zero, the limit in reGetVoiceLanguage
     * allows at most three reads.
     */
    private int requestLanguageCount = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_setup_vl_confirm, container, false);
        LogsUtil.i(
                "UI",
                "page=" + getClass().getSimpleName() + ":onCreate");
        // Both buttons route to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.btn_save).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this::onClick);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Sets the overlay color as the dialog window's background. This runs in onStart, once
            // the dialog and its window exist.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(requireContext(), R.color.bg_opacity_overlay)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_save) {
            saveVoiceLanguage();
        }
    }

    /**
     * Buttons and progress bar are shown in turn: true shows only the progress bar, false only the
     * two buttons.
     */
    private void showLoadingStatus(boolean showLoading) {
        rootView.findViewById(R.id.btn_save).setVisibility(showLoading ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.btn_cancel).setVisibility(showLoading ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.progressBar).setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    public void saveVoiceLanguage() {
        LogsUtil.d("Device-Setting", "setVoiceLanguage " + voiceLanguage);
        // Without a language nothing is sent, the loading state is not shown and the listener is
        // not called.
        if (voiceLanguage == null) return;
        showLoadingStatus(true);
        WirelessConnector.setVoiceLanguage(ApplicationViewModel.getInstance().getCurrentAuthDevice(), voiceLanguage, new DeviceSettingActionCallback() {
            @Override
            public void onSuccess(String responseMsg) {
                Log.d("VLSetupConfirmDialogFragment", "setVoiceLanguage:onSuccess:" + responseMsg);
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    // A reply without error_code fails this comparison and takes the failure
                    // branch.
                    if (TextUtils.equals("0", jsonObject.optString("error_code"))) {
                        // Here success only means the device accepted the request. The dialog
                        // stays open until a later read confirms a locale.
                        reGetVoiceLanguage();
                    } else {
                        showLoadingStatus(false);
                        if (setupListener != null) {
                            setupListener.onFail();
                        }
                    }
                } catch (Exception e) {
                    Log.d("VLSetupConfirmDialogFragment", "setVoiceLanguage:exception:" + e.toString());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Log.d("VLSetupConfirmDialogFragment", "setVoiceLanguage:fail:" + error.toString());
                showLoadingStatus(false);
                if (setupListener != null) {
                    setupListener.onFail();
                }
            }
        });
    }

    private void reGetVoiceLanguage() {
        // Pre-increment, so calls 1 to 3 schedule a read and the fourth call gives up. Example:
        // after save succeeds (call 1), three reads with an empty locale lead to calls 2, 3 and 4,
        // and call 4 reports onFail.
        if (++requestLanguageCount > 3) {
            Log.d("VLSetupConfirmDialogFragment", "getVoiceLanguage:count:" + requestLanguageCount);
            showLoadingStatus(false);
            if (setupListener != null) {
                setupListener.onFail();
            }
            return;
        }
        // Each read runs 3000 ms after the step that scheduled it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestVoiceLanguage();
            }
        }, 3000);
    }

    private void requestVoiceLanguage() {
        // A new empty VoiceLanguage is passed for the read. The answer is taken from the locale
        // field of the JSON reply, not from this object.
        VoiceLanguage voiceLanguage = new VoiceLanguage();
        WirelessConnector.getVoiceLanguage(ApplicationViewModel.getInstance().getCurrentAuthDevice(), voiceLanguage, new DeviceSettingActionCallback() {
            @Override
            public void onSuccess(String responseMsg) {
                Log.d("VLSetupConfirmDialogFragment", "getVoiceLanguage:onSuccess:" + responseMsg);
                try {
                    JSONObject jsonObject = new JSONObject(responseMsg);
                    // A read counts as done only when error_code is "0" and locale is non-empty.
                    // Anything else uses up another attempt through reGetVoiceLanguage.
                    if (TextUtils.equals("0", jsonObject.optString("error_code"))) {
                        String locale = jsonObject.optString("locale");
                        if (TextUtils.isEmpty(locale)) {
                            reGetVoiceLanguage();
                        } else {
                            // Dismisses before notifying, so the listener runs while the dialog is
                            // already closing.
                            dismiss();
                            if (setupListener != null) {
                                setupListener.onSuccess(locale);
                            }
                        }
                    } else {
                        reGetVoiceLanguage();
                    }

                } catch (Exception e) {
                    Log.d("VLSetupConfirmDialogFragment", "getVoiceLanguage:exception:" + e.toString());
                    reGetVoiceLanguage();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A transport failure here, or an unparsable reply above, starts another attempt.
                // Once the attempts run out the listener hears of the failure.
                Log.d("VLSetupConfirmDialogFragment", "getVoiceLanguage:fail:" + error.toString());
                reGetVoiceLanguage();
            }
        });
    }

    public void setSetupListener(SetupListener setupListener) {
        this.setupListener = setupListener;
    }

    /**
     * Sets the language that saveVoiceLanguage sends; it writes the same public field that callers
     * may also assign directly.
     */
    public void setVoiceLanguage(VoiceLanguage voiceLanguage) {
        this.voiceLanguage = voiceLanguage;
    }

    /**
     * onSuccess receives the locale string read back from the device. onFail is called for a
     * rejected save, a transport failure of the save, or running out of reads.
     */
    public interface SetupListener {
        void onSuccess(String locale);

        void onFail();
    }
}
