/*
 * Shows a one-time hint dialog whose "never show again" checkbox is stored in the private
 * SP_LOCAL_MUSIC_PLAY preferences file. Only the one-argument constructor opens those preferences.
 * With the other constructors sp stays null, so show always displays the dialog and the checkbox
 * choice is not saved. onCreate loads the layout, fills the texts from SkinResourcesUtils and then
 * wires OK, which saves a checked choice and dismisses.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;

public class LocalMusicDialog extends Dialog{

    private Context context = null;
    
    private TextView tv_title, tv_ok;

    private CheckBox check;
    
    private static final String SP_LOCAL_MUSIC_PLAY_HINT = "SP_LOCAL_MUSIC_PLAY";
    private static final String PLAY_HINT = "PLAY_HINT";
    
    SharedPreferences sp = null;
    
    public LocalMusicDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        sp = context.getSharedPreferences(SP_LOCAL_MUSIC_PLAY_HINT, Context.MODE_PRIVATE);
    }
    
    public LocalMusicDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    public LocalMusicDialog(Context context, int menu, int theme) {
        super(context, theme);
        this.context = context;
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById finds nothing until then.
        setContentView(getLayout());
        initView();
        bindSlot();
    }

    private int getLayout() {
        return R.layout.layout_dialog_local_music;
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title);
        check = (CheckBox) findViewById(R.id.check);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        
        String temp = SkinResourcesUtils.getString("mymusic_To_ensure_a_continuous_connection_to_the_speaker_in_stand_by_mode__we_recommend_switching_off_batter");
        // The skin string is a format pattern, and the application name is filled into it.
        String title = String.format(temp, SkinResourcesUtils.getString("applicationName"));
        tv_title.setText(title);
        
        tv_ok.setText(SkinResourcesUtils.getString("OK"));
        
        check.setText(SkinResourcesUtils.getString("mymusic_Never_show_this_hint_again_"));
    }

    private void bindSlot() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check.isChecked() && sp != null) {
                    // The flag is only ever written as true, so once saved the hint stays
                    // suppressed; commit saves it before returning.
                    sp.edit().putBoolean(PLAY_HINT, true).commit();
                }
                
                dismiss();
            }
        });
    }
    
    /**
     * Returns true only when preferences are open and the flag has been saved; otherwise false.
     */
    public boolean isEnbled() {
        if (sp == null) {
            return false;
        }
        
        return sp.getBoolean(PLAY_HINT, false);
    }
    
    @Override
    public void show() {
        // Once the flag is set, show returns without displaying anything, so onCreate never runs
        // for that call.
        if (isEnbled()) {
            return;
        }
        super.show();
    }
    
}
