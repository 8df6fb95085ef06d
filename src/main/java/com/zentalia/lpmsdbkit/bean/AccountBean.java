/*
 * Holds one music-service account record: login credentials, a token pair with its expressIn
 * value, a modification stamp and free-form extra data. The no-argument constructor, setSource and
 * setUserId keep source and userId non-null by mapping null or empty input to an empty string.
 * Every other setter and the full constructor store values unchanged. Getters return fields as
 * held, and toString renders all ten fields for logging.
 */
package com.zentalia.lpmsdbkit.bean;

import android.text.TextUtils;

public class AccountBean {

    /**
     * 帐号ID
     */
    private Long accountId;
    /**
     * 音乐服务来源(QQ、网易云...)
     */
    private String source;
    /**
     * 帐号用户名
     */
    private String userName;
    /**
     * 帐号密码
     */
    private String userPassword;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 用户Token
     */
    private String token;
    /**
     * 用于刷新Token的Token
     */
    private String refreshToken;
    /**
     * Token过期时间
     */
    private long expressIn;
    /**
     * 最近修改时间
     */
    private String update;
    /**
     * 帐号其他信息
     */
    private String accountData;

    /**
     * Stores all ten arguments verbatim; unlike setSource and setUserId it does not map null to an
     * empty string, so source or userId can end up null when built this way.
     */
    public AccountBean(Long accountId, String source, String userName, String userPassword, String userId, String token, String refreshToken, long expressIn, String update, String accountData) {
        this.accountId = accountId;
        this.source = source;
        this.userName = userName;
        this.userPassword = userPassword;
        this.userId = userId;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expressIn = expressIn;
        this.update = update;
        this.accountData = accountData;
    }

    /**
     * Only source and userId start as empty strings; accountId and the other strings stay null and
     * expressIn stays 0 until set.
     */
    public AccountBean() {
        source = "";
        userId = "";
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, including the numeric accountId and expressIn,
        // and a null field prints as null.
        return "AccountBean{" +
                "accountId='" + accountId + '\'' +
                ", source='" + source + '\'' +
                ", userName='" + userName + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expressIn='" + expressIn + '\'' +
                ", update='" + update + '\'' +
                ", accountData='" + accountData + '\'' +
                '}';
    }

    /**
     * 设置音乐服务来源(QQ、网易云...)
     *
     * @param source 可为null或""
     */
    public void setSource(String source) {
        // TextUtils.isEmpty is true for both null and zero length, so either becomes an empty
        // string; for example setSource(null) leaves getSource() returning an empty string rather
        // than null.
        this.source = TextUtils.isEmpty(source) ? "" : source;
    }

    /**
     * 设置用户ID
     *
     * @param userId 可为null或""
     */
    public void setUserId(String userId) {
        // Same normalisation as setSource: null or empty input is stored as an empty string.
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    public String getAccountData() {
        return accountData;
    }

    public Long getAccountId() {
        return accountId;
    }

    public long getExpressIn() {
        return expressIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public String getUpdate() {
        return update;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setAccountData(String accountData) {
        this.accountData = accountData;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setExpressIn(long expressIn) {
        this.expressIn = expressIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
