/*
 * Shared menu bar UI state: the current input mode (PLM), page, position, a hide flag and a
 * play-all flag. Both local actions and a periodic timer write PLM and the play-all flag. For PLM,
 * a synchronized one-shot flag makes the next timer write skip after a local write. For play-all,
 * local writes wait for the lock, while timer writes only try it briefly.
 */
package com.galsaza.model.menubar;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class MenuBarConfigure {
  ReentrantLock lock = new ReentrantLock();
  
  private int currentPage = -1;
  
  /**
   * Holds 1 after a local setPLM and 0 otherwise; setPLMByTimer resets it to 0.
   */
  private AtomicInteger ai = new AtomicInteger(0);
  
  private int position = -1;
  
  /**
   * Starts at -1, the value getUnknownPLM reports.
   */
  private int PLM = getUnknownPLM();
  
  private boolean isHide = false;
  
  private boolean isPlayingAll = false;
  
  public int getPLM() {
    return this.PLM;
  }
  
  public int getPosition() {
    return this.position;
  }
  
  public boolean isFragmentHide() {
    return this.isHide;
  }
  
  public boolean isPageContentRT() {
    return true;
  }
  
  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }
  
  public void setFragmentHide(boolean isShown) {
    this.isHide = isShown;
  }
  
  public synchronized void setPLM(int plm) {
    this.ai.set(1);
    this.PLM = plm;
  }
  
  // A value set locally takes precedence over the next timer update, which is skipped once.
  public synchronized void setPLMByTimer(int plm) {
    if (this.ai.get() == 1) {
      this.ai.set(0);
    } else {
      this.PLM = plm;
    } 
  }
  
  public void setPlayingOrPauseAllByLocal(boolean isAlteredByLocal) {
    this.lock.lock();
    try {
      this.isPlayingAll = isAlteredByLocal;
    } finally {
      this.lock.unlock();
    } 
  }
  
  public void setPlayingOrPauseAllByTimer(boolean isAlteredByLocal) {
    boolean lockFlag = false;
    try {
      // Waits at most 100 ms. If the lock isn't obtained or the wait is interrupted, this timer
      // value is dropped and no unlock is done.
      lockFlag = this.lock.tryLock(100L, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      e.printStackTrace();
    } 
    try {
      if (lockFlag && lockFlag)
        this.isPlayingAll = isAlteredByLocal; 
    } finally {
      if (lockFlag && lockFlag)
        this.lock.unlock(); 
    } 
  }
  
  public void setPosition(int position) {
    this.position = position;
  }
  
  public int getUnknownPLM() {
    return -1;
  }
  
  public boolean hasOnePlaying() {
    return this.isPlayingAll;
  }
}
