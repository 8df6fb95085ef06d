/*
 * Pops up a small menu placed at an offset from the top-right corner of the screen, with a
 * music-management row and a preset-management row separated by a line. Each row forwards its
 * click to an IOnClickItemCallback set by the caller. Construction inflates the view and then
 * calls updateTheme, which sets the preset row's visibility from showPreset and applies the text
 * colours. showDlg shows the window and reapplies the stored x and y offsets. The menu closes on
 * back press or on a touch outside it.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;

/**
 * 更多选项菜单对话框
 */
public class DlgMoreEdit extends Dialog{
    private TextView vTxt1 = null;
    private TextView vTxt2 = null;
    private IOnClickItemCallback callback;

    private LinearLayout vMusicLayout;
    private LinearLayout vPresetLayout;
    private View vitem_line;
    private ImageView vmusic_mgt;
    private ImageView vpreset_mgt;
    /**
     * Read by createView to hide or show the preset row, though updateTheme sets that row again
     * from showPreset right afterwards.
     */
    private boolean isLocalMusic = false;

    /**
     * dialog图标位置
     */
    int m_X;
    /**
     * m_X and m_Y keep the constructor's offsets so that showDlg can apply them to the window each
     * time.
     */
    int m_Y;

    /**
     * resources
     */
    private Resources mResources = null;

    /**
     * With TOP|RIGHT gravity, x counts in from the right edge and y down from the top. This
     * constructor never assigns showPreset, so it stays false and updateTheme hides the preset
     * row.
     */
    public DlgMoreEdit(Context context, int x, int y, boolean isLocalMusic) {
        super(context);
        // context must be stored before createView, which inflates the layout with it.
        this.context = context;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.x = x;
        lp.y = y;
        m_X = x;
        m_Y = y;
        this.isLocalMusic = isLocalMusic;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(createView());
        updateTheme();
    }
    private Context context;
    /**
     * Here x and y are only stored, not written into the window attributes; they take effect when
     * showDlg runs. showPreset decides whether the preset row appears.
     */
    public DlgMoreEdit(Context context, int x, int y, boolean isLocalMusic, boolean showPreset) {
        super(context);
        this.context = context;
        this.showPreset = showPreset;
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        m_X = x;
        m_Y = y;
        this.isLocalMusic = isLocalMusic;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(createView());
        updateTheme();

    }
    public void setManageText(String sText) {
        if(vTxt1 != null){
            vTxt1.setText(sText);
        }
    }

    public void setPresetText(String sText){
        if(vTxt2 != null){
            vTxt2.setText(sText);
        }
    }

    public void setManageIconVisible(boolean bVisible) {
        if(vmusic_mgt != null){
            vmusic_mgt.setVisibility(bVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setPresetIconVisible(boolean bVisible) {
        if(vpreset_mgt != null){
            vpreset_mgt.setVisibility(bVisible ? View.VISIBLE : View.GONE);
        }
    }

    private View createView() {
        // Colours for updateTheme come from the application's resources, so WAApplication.me must
        // exist before the dialog is built.
        mResources = WAApplication.me.getResources();
        View dlg = LayoutInflater.from(context).inflate(R.layout.dlg_thridpoint_more, null);
        vTxt1 = (TextView) dlg.findViewById(R.id.vtxt_music_mgt);
        vTxt2 = (TextView) dlg.findViewById(R.id.vtxt_prset_mgt);
        vMusicLayout = (LinearLayout) dlg.findViewById(R.id.vmusiclayout);
        vPresetLayout = (LinearLayout) dlg.findViewById(R.id.vpresetlayout);
        vitem_line = dlg.findViewById(R.id.vitem_line);

        vmusic_mgt = (ImageView) dlg.findViewById(R.id.vmusic_mgt);
        vpreset_mgt = (ImageView) dlg.findViewById(R.id.vpreset_mgt);

        vMusicLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(callback != null){
                    callback.doClickMusicMgt();
                }
            }
        });

        vPresetLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(callback != null){
                    callback.doClickPresetMgt();
                }
            }
        });

        // updateTheme runs right after this and overwrites both views' visibility from showPreset.
        if (isLocalMusic) {
            vPresetLayout.setVisibility(View.GONE);
            vitem_line.setVisibility(View.GONE);
        } else {
            vPresetLayout.setVisibility(View.VISIBLE);
            vitem_line.setVisibility(View.VISIBLE);
        }

        return dlg;
    }

    private void updateTheme() {

        if(showPreset){
            vPresetLayout.setVisibility(View.VISIBLE);
            vitem_line.setVisibility(View.VISIBLE);
        }else{
            vPresetLayout.setVisibility(View.GONE);
            vitem_line.setVisibility(View.GONE);
        }
        vTxt1.setTextColor(mResources.getColor(R.color.fg_inverse));
        vTxt2.setTextColor(mResources.getColor(R.color.fg_inverse));

    }

    /**
     * Shows only if not already showing, then rewrites gravity and offsets and pushes them with
     * setAttributes, so calling it on a visible menu moves it back to m_X, m_Y.
     */
    public void showDlg() {
        if (!this.isShowing()) {
            this.show();
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.x = m_X;
        lp.y = m_Y;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Dismisses only while showing, so repeated calls do nothing.
     */
    public void dismissDlg() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public interface IOnClickItemCallback {
        void doClickMusicMgt();

        void doClickPresetMgt();

    }

    public void setOnClickItemCallback(IOnClickItemCallback callback) {
        this.callback = callback;
    }
    /**
     * Defaults to false and is set only by the five-argument constructor.
     */
    private boolean showPreset = false;
}
