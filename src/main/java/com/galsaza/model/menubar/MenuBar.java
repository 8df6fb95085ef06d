/*
 * Holds device bitmasks for capabilities, input modes (plms), streams, languages and cap1, which
 * MenuBarConstantsImpl tests bit by bit. Each constructor fills only some masks; the rest stay 0,
 * so queries on those masks return false.
 */
package com.galsaza.model.menubar;

public class MenuBar {
  public int capability;
  
  public int plms;
  
  public int streams;
  
  public int languages;
  
  public int cap1;
  
  public MenuBar() {}
  
  public MenuBar(int capability, int plms, int streams) {
    this.capability = capability;
    this.plms = plms;
    this.streams = streams;
  }
  
  public MenuBar(int capability, int cap1) {
    this.capability = capability;
    this.cap1 = cap1;
  }
  
  public MenuBar(int languages) {
    this.languages = languages;
  }
}
