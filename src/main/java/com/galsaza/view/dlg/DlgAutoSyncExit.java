/*
 * Shows a confirmation that cannot be cancelled, asking whether to stop automatic syncing, with
 * two buttons that report the choice to one OnBtnClick callback. The constructor sets up the
 * window, inflates and sets the layout, looks up the views, fills their skin texts and then wires
 * the buttons. The click handlers read the callback field only when a button is pressed, so
 * setOnBtnClickListener can be called any time before the user taps.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;

public class DlgAutoSyncExit extends Dialog {

    private TextView dlg_sync_audio_title;
    private TextView dlg_sync_audio_content;
    private TextView btn_cancel;
    private TextView btn_stop;

    /**
     * Read on every click rather than captured when the buttons are wired, so a later
     * setOnBtnClickListener call still takes effect.
     */
    OnBtnClick callback;
    View cview;

    public DlgAutoSyncExit(Context context) {
        super(context, R.style.CustomDialog);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable());

        // Back presses do not close the dialog, so the two buttons are the only way out.
        setCancelable(false);
        //设置布局
        cview = LayoutInflater.from(context).inflate(R.layout.dlg_sync_audio_exit, null);
        setContentView(cview);

        initView(cview);
        bindSlots();
        updateTheme();
    }

    private void initView(View parent) {
        dlg_sync_audio_title = parent.findViewById(R.id.dlg_sync_audio_title);
        dlg_sync_audio_content = parent.findViewById(R.id.dlg_sync_audio_content);
        btn_cancel = parent.findViewById(R.id.btn_cancel);
        btn_stop = parent.findViewById(R.id.btn_stop);
        initValues();

    }

    private void initValues() {
        btn_cancel.setText(SkinResourcesUtils.getString("adddevice_Cancel"));
        dlg_sync_audio_title.setText(SkinResourcesUtils.getString("devicelist_Stop_Auto_Sync_"));
        dlg_sync_audio_content.setText(SkinResourcesUtils.getString("devicelist_You_ll_need_to_start_the_process_over_again_"));
        btn_stop.setText(SkinResourcesUtils.getString("devicelist_Stop"));
    }

    private void bindSlots() {
        // The dialog dismisses only after the callback has run; with no callback set, a tap does
        // nothing and the dialog stays on screen.
        btn_stop.setOnClickListener(view -> {
            if (callback != null) {
                callback.onStop();
                dismiss();
            }
        });

        // Follows the same rule as the stop button: without a callback, cancel neither notifies
        // anyone nor closes the dialog.
        btn_cancel.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCancel();
                dismiss();
            }
        });
    }

    private void updateTheme() {
    }

    public interface OnBtnClick {
        void onStop();

        void onCancel();
    }

    public void setOnBtnClickListener(OnBtnClick callback) {
        this.callback = callback;
    }
}
