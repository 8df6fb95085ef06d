/*
 * A plain holder for presentation settings: a layout name, a row count, an auto-rotation time, an
 * extended-info setting and a nested ads object.
 */
package com.zentalia.linkplaytuneinsdk.bean;

public class PresentationBean {
  private String Layout;
  private int RowCount;
  private int AutoRotationTime;
  /**
   * Held as a String rather than a boolean, so callers must compare text to read it.
   */
  private String ExtendedInfoEnabled;
  private AdsBean Ads;

  public AdsBean getAds() {
    return Ads;
  }

  public int getAutoRotationTime() {
    return AutoRotationTime;
  }

  public String getExtendedInfoEnabled() {
    return ExtendedInfoEnabled;
  }

  public String getLayout() {
    return Layout;
  }

  public int getRowCount() {
    return RowCount;
  }

  public void setAds(AdsBean Ads) {
    this.Ads = Ads;
  }

  public void setAutoRotationTime(int AutoRotationTime) {
    this.AutoRotationTime = AutoRotationTime;
  }

  public void setExtendedInfoEnabled(String ExtendedInfoEnabled) {
    this.ExtendedInfoEnabled = ExtendedInfoEnabled;
  }

  public void setLayout(String Layout) {
    this.Layout = Layout;
  }

  public void setRowCount(int RowCount) {
    this.RowCount = RowCount;
  }

  /**
   * Carries a single ads switch, which stays false until setEnableAds is called with true.
   */
  public static class AdsBean {
    private boolean EnableAds;

    public boolean isEnableAds() {
      return EnableAds;
    }

    public void setEnableAds(boolean EnableAds) {
      this.EnableAds = EnableAds;
    }
  }
}
