/*
 * The contract for a mini-player controller: an Observer that also sets up a volume seek bar and a
 * sleep timer, opens the full player, and handles pause, previous and next.
 */
package com.galsaza.view.pagesmsccontent;

import android.widget.SeekBar;

import java.util.Observer;

public interface MiniPlayerViewController extends Observer {

    public abstract void initVolseeker(SeekBar seeker);

    public abstract void iniSleepTimer();

    public abstract void toFullPlayer();

    public abstract void pausePlay();

    public abstract void prev();

    public abstract void next();


}
