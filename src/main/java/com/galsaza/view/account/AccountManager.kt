/*
 * Keeps the signed-in account state in the default MMKV store as Gson JSON strings: the customer,
 * the account token and the feature flags, plus a plain boolean subscribe status. Readers treat an
 * empty string as absent and return null or false. clearAccountCacheData relies on this, since it
 * writes empty strings rather than removing keys. Tokens are stamped with the save time on write,
 * so shouldRefreshToken can compare elapsed seconds against their expiry fields. Password checks
 * for length and character classes sit alongside.
 */
package com.galsaza.view.account

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.bean.AccountToken
import com.quavorio.bean.Customer
import com.quavorio.bean.FeatureFlag
import com.tencent.mmkv.MMKV
import com.galsaza.action.log.print_log.LogsUtil
import kotlin.text.Regex

object AccountManager {
    const val TAG = "AccountManager"
    const val KEY_LOGIN_CUSTOMER = "key_login_customer"
    const val KEY_FEATURE_FLAG = "key_feature_flag"
    const val KEY_ACCOUNT_TOKEN = "key_account_token"
    const val PRIVACY_POLICY_URL =
        "https://storage.example/account/privacy_policy.html"
    const val TERMS_CONDITIONS_URL =
        "https://storage.example/account/terms_conditions.html"

    const val KEY_SUBSCRIBE_STATUS: String = "key_subscribe_status"
    fun getLoginCustomer(): Customer? {
        val cacheValue = MMKV.defaultMMKV().getString(KEY_LOGIN_CUSTOMER, "")
        if (TextUtils.isEmpty(cacheValue)) {
            return null
        }
        return GsonUtils.fromJson(cacheValue, Customer::class.java)

    }

    fun cacheLoginCustomer(customer: Customer) {
        val cacheValue = GsonUtils.toJson(customer)
        MMKV.defaultMMKV().encode(KEY_LOGIN_CUSTOMER, cacheValue)
    }

    fun cacheFeature(featureFlag: FeatureFlag) {
        val cacheValue = GsonUtils.toJson(featureFlag)
        MMKV.defaultMMKV().encode(KEY_FEATURE_FLAG, cacheValue)
    }

    /**
     * Account features count as supported only when both userManagement and productRegistration
     * are present and supported; a missing or empty flag cache yields false.
     */
    fun isAccountSupport(): Boolean {
        val cacheValue = MMKV.defaultMMKV().getString(KEY_FEATURE_FLAG, "")
        LogsUtil.i("Device", "AccountManager isAccountSupport:$cacheValue")
        if (TextUtils.isEmpty(cacheValue)) {
            return false
        }
        val flagBean = GsonUtils.fromJson(cacheValue, FeatureFlag::class.java)
        return flagBean != null &&
                flagBean.userManagement != null &&
                flagBean.userManagement!!.supported &&
                flagBean.productRegistration != null &&
                flagBean.productRegistration!!.supported
    }

    fun isProductRegistrationSupport(): Boolean {
        val cacheValue = MMKV.defaultMMKV().getString(KEY_FEATURE_FLAG, "")
        if (TextUtils.isEmpty(cacheValue)) {
            return false
        }
        val flagBean = GsonUtils.fromJson(cacheValue, FeatureFlag::class.java)
        return flagBean != null &&
                flagBean.productRegistration != null &&
                flagBean.productRegistration!!.supported
    }

    fun getAccountToken(): AccountToken? {
        val cacheValue = MMKV.defaultMMKV().getString(KEY_ACCOUNT_TOKEN, "")
        if (TextUtils.isEmpty(cacheValue)) {
            return null
        }
        return GsonUtils.fromJson(cacheValue, AccountToken::class.java)
    }

    fun cacheAccountToken(accountToken: AccountToken) {
        // Mutates the caller's token with the save time. The expiry checks read this field and
        // treat 0 as unknown.
        accountToken.loginTimeMillis = System.currentTimeMillis()
        val cacheValue = GsonUtils.toJson(accountToken)
        MMKV.defaultMMKV().encode(KEY_ACCOUNT_TOKEN, cacheValue)
    }

    fun cacheAccount(accountToken: AccountToken, customer: Customer) {
        cacheAccountToken(accountToken)
        cacheLoginCustomer(customer)
    }

    fun clearAccountCacheData() {
        MMKV.defaultMMKV().encode(KEY_ACCOUNT_TOKEN, "")
        MMKV.defaultMMKV().encode(KEY_LOGIN_CUSTOMER, "")
    }

    fun checkLengthRule(text: String): Boolean {
        return text.length >= 8
    }

    /**
     * Requires at least one uppercase letter, one lowercase letter, one digit and one ASCII
     * punctuation character from the listed set, and rejects any whitespace. For example,
     * "Passw0rd!" passes, while "password1" fails for lacking an uppercase letter and a symbol.
     */
    fun checkPatternRule(text: String): Boolean {
        val rulePattern =
            Regex("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~])(?!.*\\s).*\$")
        return rulePattern.matches(text)
    }

    /**
     * Returns false when no token, no expiry value or no save time is cached, because both checks
     * return early in those cases.
     */
    fun shouldRefreshToken(): Boolean {
        return hasAccessTokenExpired() || hasRefreshTokenExpired()
    }

    private fun hasAccessTokenExpired(): Boolean {
        val accountToken = getAccountToken()
        LogsUtil.d("Device", "${AccountViewModel.TAG} account hasAccessTokenExpired  accountToken: $accountToken")
        if (accountToken == null || TextUtils.isEmpty(accountToken.expiresIn) ||
            accountToken.loginTimeMillis == 0L
        ) {
            return false
        }
        // Both times are cut to whole seconds before subtracting. With expiresIn "3600" and a save
        // at 1,000,000 s, a current time of 1,003,601 s gives 3601 > 3600, so the token counts as
        // expired; exactly 3600 s elapsed does not.
        val timeExpires = accountToken.expiresIn!!.toInt()
        val currentTime = System.currentTimeMillis() / 1000
        val tokenTime = accountToken.loginTimeMillis / 1000

        return (currentTime - tokenTime) > timeExpires
    }


    fun hasRefreshTokenExpired(): Boolean {
        val accountToken = getAccountToken()
        LogsUtil.d("Device", "${AccountViewModel.TAG} account hasRefreshTokenExpired  accountToken: $accountToken")
        if (accountToken == null || TextUtils.isEmpty(accountToken.refreshTokenExpiresIn) ||
            accountToken.loginTimeMillis == 0L
        ) {
            return false
        }

        val timeExpires = accountToken.refreshTokenExpiresIn!!.toInt()
        val currentTime = System.currentTimeMillis() / 1000
        val tokenTime = accountToken.loginTimeMillis / 1000
        return (currentTime - tokenTime) > timeExpires
    }

    fun cacheSubscribeStatus(subscribe: Boolean) {
        MMKV.defaultMMKV().encode(KEY_SUBSCRIBE_STATUS, subscribe)
    }

    fun getSubscribeStatus(): Boolean {
        // Defaults to false when no status has been cached.
        return MMKV.defaultMMKV().decodeBool(KEY_SUBSCRIBE_STATUS, false)
    }
}
