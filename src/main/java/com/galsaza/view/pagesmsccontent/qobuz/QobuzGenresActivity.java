/*
 * Hosts a genres fragment in a full-screen transparent-status-bar activity. The genre type comes
 * from an int intent extra, defaulting to 0 when absent, which matches none of the three
 * constants. The fragment receives it before being added, and the back key is reported as
 * unhandled instead of going to the superclass.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentTabUtils;
import com.galsaza.R;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.genres.FragMainGenres;

public class QobuzGenresActivity extends FragmentActivity {
    /**
     * Key of the int extra that picks the genre mode, one of the three constants below.
     */
    public static final String QobuzGenresActivity_GenreType = "QobuzGenresActivity genre type";
    public static final int Genre_Favorite = 1;
    public static final int Genre_Purchase = 2;
    public static final int Genre_Main = 3;

    private int tmpType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qobuz_genres);
        StatusBarUtils.setStatusBarFullTransparent(this);

        FragMainGenres f = new FragMainGenres();
        Intent intent = getIntent();
        tmpType = intent.getIntExtra(QobuzGenresActivity.QobuzGenresActivity_GenreType, 0);
        f.setGenresStatus(tmpType);
        FragmentTabUtils.addFragment(this, f, R.id.vfrag_genre_frame, false,
                false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false for back skips the superclass handling of that key.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
