/*
 * Holds a Qobuz account record and turns it into the QobuzGetUserInfoItem used elsewhere in the
 * app. covert2QobuzGetUserInfoItem first registers clientId and redirectUrl with DataUtils. It
 * then either marks the result "not login" when userId is empty, or copies the identity fields,
 * decrypts the token and copies the credential with its ParametersDTO flags. As a side effect it
 * brings the streaming quality saved in QobuzSharedPreference into line with whether the plan has
 * hi-res purchases streaming. CredentialDTO and ParametersDTO carry the subscription and its
 * flags, and are read only through getters.
 */
package com.galsaza.action.lpmslib.qobuz.bean;

import android.text.TextUtils;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.action.qobuz.DataUtils;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.model.qobuz.QobuzCredentialItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;

import java.io.Serializable;

public class QobuzNewUserInfo implements Serializable {
  /**
   * Kept as received; it becomes the auth_token only after LPMSUtil.uuidDecrypt runs on it with
   * the device UUID during conversion.
   */
  private String accessToken;
  private String avatar;
  private String clientId;
  private CredentialDTO credential;
  private String redirectUrl;
  private String showName;
  private String userId;
  private String userName;

  /**
   * Builds a fresh item on each call, but also writes shared state: DataUtils login info changes
   * on every call, and the saved streaming quality may be rewritten.
   */
  public QobuzGetUserInfoItem covert2QobuzGetUserInfoItem(String deivceUUID) {
    QobuzGetUserInfoItem userInfoItem = new QobuzGetUserInfoItem();
    // Done before the userId check, so the OAuth client id and redirect URL are registered even
    // for a logged-out record.
    DataUtils.setOAuthLoginInfo(this.clientId, this.redirectUrl);
    // A null or empty userId yields an item with only msg set, and no credential or quality
    // handling happens.
    if (TextUtils.isEmpty(this.userId)) {
      userInfoItem.msg = "not login";
    } else {
      userInfoItem.id = this.userId;
      userInfoItem.login = this.userName;
      userInfoItem.username = this.userName;
      userInfoItem.avatar = this.avatar;
      userInfoItem.auth_token = LPMSUtil.uuidDecrypt(deivceUUID, this.accessToken, LPMSConfig.sContext);
      if (this.credential != null) {
        QobuzCredentialItem credentialItem = new QobuzCredentialItem();
        // The numeric id becomes text, e.g. 1234 becomes "1234".
        credentialItem.id = String.valueOf(this.credential.getId());
        credentialItem.lable = this.credential.getLabel();
        credentialItem.description = this.credential.getDescription();
        ParametersDTO parameters = this.credential.getParameters();
        // Without parameters, the credentialItem flags keep whatever defaults QobuzCredentialItem
        // gives them, and the quality check below then reads those defaults.
        if (parameters != null) {
          credentialItem.parameters_lossy_streaming = parameters.getLossy_streaming();
          credentialItem.parameters_lossless_streaming = parameters.getLossless_streaming();
          credentialItem.parameters_hires_streaming = parameters.getHires_streaming();
          credentialItem.parameters_hires_purchases_streaming = parameters.getHires_purchases_streaming();
          credentialItem.parameters_mobile_streaming = parameters.getMobile_streaming();
          credentialItem.parameters_offline_streaming = parameters.getOffline_streaming();
          credentialItem.parameters_hfp_purchase = parameters.getHfp_purchase();
          credentialItem.parameters_label = parameters.getLabel();
          credentialItem.parameters_short_label = parameters.getShort_label();
        }
        // A negative stored quality means none was chosen yet: it becomes 4 when the plan has
        // hi-res purchases streaming, else 2. A stored value above 2 is capped to 2 for a plan
        // without that flag. For example, a stored 4 on such a plan becomes 2, while a stored 4
        // with the flag set, or any stored 0 to 2, is left alone.
        int streamingQuality = QobuzSharedPreference.getInstance().getStreamingQuality();
        if (streamingQuality < 0) {
          if (credentialItem.parameters_hires_purchases_streaming) {
            QobuzSharedPreference.getInstance().saveStreamingQuality(4);
          } else {
            QobuzSharedPreference.getInstance().saveStreamingQuality(2);
          }
        } else if (streamingQuality > 2 && !credentialItem.parameters_hires_purchases_streaming) {
          QobuzSharedPreference.getInstance().saveStreamingQuality(2);
        }

        // Set only when the record has a credential; otherwise credentialItem stays as the new
        // item leaves it.
        userInfoItem.credentialItem = credentialItem;
      }

    }

    return userInfoItem;
  }

  public String getAccessToken() {
    return this.accessToken;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public String getClientId() {
    return this.clientId;
  }

  public CredentialDTO getCredential() {
    return this.credential;
  }

  public String getRedirectUrl() {
    return this.redirectUrl;
  }

  public String getShowName() {
    return this.showName;
  }

  public String getUserId() {
    return this.userId;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setCredential(CredentialDTO credential) {
    this.credential = credential;
  }

  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  public void setShowName(String showName) {
    this.showName = showName;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * The Qobuz subscription (credential) of the account and what it lets the user stream.
   */
  public static class CredentialDTO implements Serializable {
    private long id;
    private String label;
    private String description;
    private ParametersDTO parameters;

    public long getId() {
      return this.id;
    }

    public String getLabel() {
      return this.label;
    }

    public String getDescription() {
      return this.description;
    }

    public ParametersDTO getParameters() {
      return this.parameters;
    }
  }

  /**
   * Streaming permissions of the subscription, copied field for field into QobuzCredentialItem;
   * hires_purchases_streaming also decides the streaming quality cap.
   */
  public static class ParametersDTO implements Serializable {
    private boolean lossy_streaming;
    private boolean lossless_streaming;
    private boolean hires_streaming;
    private boolean hires_purchases_streaming;
    private boolean mobile_streaming;
    private boolean offline_streaming;
    private boolean hfp_purchase;
    private String label;
    private String short_label;

    public boolean getLossy_streaming() {
      return this.lossy_streaming;
    }

    public boolean getLossless_streaming() {
      return this.lossless_streaming;
    }

    public boolean getHires_streaming() {
      return this.hires_streaming;
    }

    public boolean getHires_purchases_streaming() {
      return this.hires_purchases_streaming;
    }

    public boolean getMobile_streaming() {
      return this.mobile_streaming;
    }

    public boolean getOffline_streaming() {
      return this.offline_streaming;
    }

    public boolean getHfp_purchase() {
      return this.hfp_purchase;
    }

    public String getLabel() {
      return this.label;
    }

    public String getShort_label() {
      return this.short_label;
    }
  }
}
