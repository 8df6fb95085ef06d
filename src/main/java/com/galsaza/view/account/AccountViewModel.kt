/*
 * Exposes account sign-in, profile, registration and product-registration calls to the UI as
 * read-only LiveData streams. Each request method runs one or two chained httpRequest calls
 * against accountService, with a success lambda and usually an error lambda that post the outcome
 * to a private MutableLiveData behind a public getter. The profile and product methods first read
 * the token that AccountManager cached at login, so login must succeed before they can send
 * anything. Without a cached token, the request block yields null, and the success lambdas guard
 * against a null response. Subscription state is written to both subscribeLiveData and
 * AccountManager's cache, and every value is posted with postValue, so it can be set from a worker
 * thread.
 */
package com.galsaza.view.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BaseViewModel
import com.quavorio.bean.Account
import com.quavorio.bean.AccountToken
import com.quavorio.bean.Customer
import com.quavorio.bean.FeatureFlag
import com.quavorio.bean.LocationData
import com.quavorio.bean.RefreshToken
import com.quavorio.bean.RegisterCustomer
import com.quavorio.bean.RequestBody
import com.quavorio.bean.RequestRegisterProduct
import com.quavorio.bean.RequestUpdateRegisteredProduct
import com.quavorio.bean.ResponseRegisteredProduct
import com.quavorio.bean.UpdateCustomer
import com.quavorio.bean.WrapData
import com.quavorio.http.accountService
import com.quavorio.httpRequest
import com.galsaza.action.log.print_log.LogsUtil
import retrofit2.HttpException

class AccountViewModel: BaseViewModel() {

    private val _locationLiveData = MutableLiveData<LocationData>()
    val locationLiveData: LiveData<LocationData> get() = _locationLiveData

    private val _accountTokenLiveData = MutableLiveData<AccountToken>()
    val accountTokenLiveData: LiveData<AccountToken> get() = _accountTokenLiveData

    private val _featureFlagLiveData = MutableLiveData<WrapData<FeatureFlag?>>()
    val featureFlagLiveData: LiveData<WrapData<FeatureFlag?>> get() = _featureFlagLiveData

    private val _registerStatusLiveData = MutableLiveData<Boolean>()
    val registerStatusLiveData: LiveData<Boolean> get() = _registerStatusLiveData

    private val _loginStatusLiveData = MutableLiveData<LoginStatus>()
    val loginStatusLiveData: LiveData<LoginStatus> get() = _loginStatusLiveData

    /**
     * The pair is (accountExists, accountActivated), as set by checkCustomer.
     */
    private val _accountExistenceLiveData = MutableLiveData<WrapData<Pair<Boolean, Boolean>>>()
    val accountExistenceLiveData: LiveData<WrapData<Pair<Boolean, Boolean>>> get() = _accountExistenceLiveData

    private val _registerProductLiveData = MutableLiveData<Boolean>()
    val registerProductLiveData: LiveData<Boolean> get() = _registerProductLiveData

    private val _registeredProductListLiveData = MutableLiveData<WrapData<List<ResponseRegisteredProduct>?>>()
    val registeredProductListLiveData: LiveData<WrapData<List<ResponseRegisteredProduct>?>> get() = _registeredProductListLiveData

    private val _customerLiveData = MutableLiveData<WrapData<Customer?>>()
    val customerLiveData: LiveData<WrapData<Customer?>> get() = _customerLiveData

    private val _updateProductLiveData = MutableLiveData<Boolean>()
    val updateProductLiveData: LiveData<Boolean> get() = _updateProductLiveData

    private val _deleteProductLiveData = MutableLiveData<Boolean>()
    val deleteProductLiveData: LiveData<Boolean> get() = _deleteProductLiveData

    private val _logoutStatusLiveData = MutableLiveData<Boolean>()
    val logoutStatusLiveData: LiveData<Boolean> get() = _logoutStatusLiveData

    private val _resetPasswordLiveData = MutableLiveData<Boolean>()
    val resetPasswordLiveData: LiveData<Boolean> get() = _resetPasswordLiveData

    private val _sourceLiveData = MutableLiveData<RegisterProductManager.SourceValue>()
    val sourceLiveData: LiveData<RegisterProductManager.SourceValue> get() = _sourceLiveData

    private val _purchaseDateLiveData = MutableLiveData<String>()
    val purchaseDateLiveData: LiveData<String> get() = _purchaseDateLiveData

    private val _orderNumberLiveData = MutableLiveData<String>()
    val orderNumberLiveData: LiveData<String> get() = _orderNumberLiveData

    private val _subscribeLiveData = MutableLiveData<Boolean>()
    val subscribeLiveData: LiveData<Boolean> get() = _subscribeLiveData

    private val _refreshAccessTokenLiveData = MutableLiveData<Boolean>()
    val refreshAccessTokenLiveData: LiveData<Boolean> get() = _refreshAccessTokenLiveData


    // to refresh the account token
    fun refreshAccessToken() {
        // The request is sent only when a cached token exists and reports isSuccess. Otherwise
        // nothing is posted, and observers of refreshAccessTokenLiveData receive no value.
        val accountToken = AccountManager.getAccountToken()
        if (accountToken?.isSuccess() == true) {
            httpRequest({
                accountService.refreshAccessToken(
                    RefreshToken(accountToken.refreshToken)
                )
            }, { newAccountToken ->
                LogsUtil.d("Device", "$TAG account refreshAccessToken onSuccess")
                // The new token replaces the cached one before true is posted, so an observer that
                // reads AccountManager on that signal gets the fresh token.
                AccountManager.cacheAccountToken(newAccountToken)
                _refreshAccessTokenLiveData.postValue(true)
            }, { throwable ->
                LogsUtil.d("Device", "$TAG account refreshAccessToken onError message: ${throwable.message}")
                throwable.message?.let {
                    // Failures are classified only by message text. A message such as "HTTP 401
                    // Unauthorized" or one containing 400 posts false, while any other message,
                    // for example a timeout, posts true. A null message posts false.
                    if (!it.contains("400", true) && !it.contains("401", true)) {
                        _refreshAccessTokenLiveData.postValue(true)
                    }
                    else {
                        _refreshAccessTokenLiveData.postValue(false)
                    }
                } ?: kotlin.run {
                    _refreshAccessTokenLiveData.postValue(false)
                }
            })
        }
    }

    // to get current location
    fun getLocationData() {
        httpRequest({
            accountService.getCurrentLocation()
        }, { locationData ->
            _locationLiveData.postValue(locationData)
        })
    }

    // to request features
    fun requestFeature() {
        httpRequest({
            accountService.getFeatureFlag()
        }, { response ->
            LogsUtil.d("Device", "$TAG account requestFeature featureFlag:$response")
            // Both features must report supported == true. If either is false or null, nothing is
            // cached or posted, so a successful response can leave featureFlagLiveData without a
            // value.
            val userSupported = response.userManagement?.supported
            val productSupported = response.productRegistration?.supported
            if (userSupported == true && productSupported == true) {
                AccountManager.cacheFeature(response)
                _featureFlagLiveData.postValue(WrapData(response))
            }
        }, {
            // Failures reach observers as a WrapData carrying the throwable instead of a flag.
            _featureFlagLiveData.postValue(WrapData(error = it))
        })
    }

    // to login and get account information
    fun loginAndGetInfo(account: Account) {
        httpRequest({
            accountService.login(account)
        }, { loginInfo ->
            LogsUtil.d("Device", "$TAG loginAndGetInfo accountToken isSuccess:${loginInfo.isSuccess()}")
            // A successful login starts a second request that uses the new access token and
            // customer id. If isSuccess is false, no status is posted at all.
            if (loginInfo.isSuccess()) {
                httpRequest({
                    accountService.getCustomerInfo(loginInfo.accessToken, loginInfo.customerId)
                }, {
                        // The token and customer are cached together only after both calls
                        // succeed. A failed customer lookup caches nothing and reports STH_WRONG.
                        AccountManager.cacheAccount(loginInfo, it)
                        _loginStatusLiveData.postValue(LoginStatus.LOGIN_SUCCESS)
                },{
                    _loginStatusLiveData.postValue(LoginStatus.STH_WRONG)
                })
            }
        }, {
            // Only an HTTP 401 from the login call maps to INVALID_PASSWORD. Other codes, network
            // errors and non-HTTP exceptions map to STH_WRONG.
            if (it is HttpException && it.code() == 401) {
                _loginStatusLiveData.postValue(LoginStatus.INVALID_PASSWORD)
            }
            else {
                _loginStatusLiveData.postValue(LoginStatus.STH_WRONG)
            }
        })
    }

    // to logout from app
    fun logout(accountToken: AccountToken) {
        httpRequest({
            // The access token authorises the call and the refresh token is sent in the body. Only
            // a true or false outcome is posted; the cached token is not cleared here.
            accountService.logout(accountToken.accessToken, RefreshToken(accountToken.refreshToken))
        }, {
            _logoutStatusLiveData.postValue(true)
        }, {
            _logoutStatusLiveData.postValue(false)
        })
    }

    // to reset password
    fun resetPassword(emailAddress: String) {
        httpRequest({
            accountService.resetPassword(
                RequestBody(emailAddress)
            )
        }, {
                _resetPasswordLiveData.postValue(true)
        }, {
                _resetPasswordLiveData.postValue(false)
        })
    }

    // to check if account already existed
    fun checkCustomer(emailAddress: String) {
        // The email is lowercased first, so a mixed-case address is checked the same as its
        // lowercase form.
        httpRequest({
            accountService.checkAccountExistence(
                RequestBody(emailAddress.lowercase())
            )
        }, { response ->
            val result = if (response?.accountExists != null && response.accountActivated != null) {
                Pair(response.accountExists, response.accountActivated)
            }
            else {
                Pair(false, false)
            }
            // If the response or either flag is null, (false, false) is posted. For example,
            // accountExists = true with accountActivated = null is reported as (false, false).
            _accountExistenceLiveData.postValue(WrapData(result))
        }, {
            _accountExistenceLiveData.postValue(WrapData(error = it))
        })
    }

    // to get customer information
    fun getCustomerInfo(customerToken: String, customerId: String) {
        httpRequest({
            accountService.getCustomerInfo(customerToken, customerId)
        }, { response ->
            AccountManager.cacheLoginCustomer(response)
            // The customer is cached before it is posted, so observers reading AccountManager see
            // the same data.
            _customerLiveData.postValue(WrapData(response))
        }, {
            _customerLiveData.postValue(WrapData(error = it))
        })
    }

    private val _customerInfoLiveData = MutableLiveData<WrapData<Customer?>>()
    val customerInfoLiveData: LiveData<WrapData<Customer?>> get() = _customerInfoLiveData


    // to register
    fun register(requestCustomer: RegisterCustomer) {
        httpRequest({
            // Registration first looks up the current location so its country code can be sent
            // with the customer.
            accountService.getCurrentLocation()
        }, {
            // This assigns the same object, not a copy, so setting countryCode also changes the
            // caller's requestCustomer.
            val updateRequestCustomer = requestCustomer
            // When the location has no country code, the customer keeps whatever countryCode it
            // already had.
            it.countryCode?.let {
                updateRequestCustomer.customer?.countryCode = it
            }
            httpRequest({
                accountService.register(updateRequestCustomer)
            }, { response ->
                _registerStatusLiveData.postValue(response.isRegisterSuccess())
                // The subscription state comes from the server's c_addtoEmailList flag in the
                // registration response.
                _subscribeLiveData.postValue(response.c_addtoEmailList)
            }, {
                _registerStatusLiveData.postValue(false)
                _subscribeLiveData.postValue(false)
            })
        }, {
            // A failed location lookup means the register request is never sent. Both flags post
            // false, and the cached subscription is set to false.
            _registerStatusLiveData.postValue(false)
            _subscribeLiveData.postValue(false)
            AccountManager.cacheSubscribeStatus(false)
        })
    }

    // to update customer info
    fun updateCustomerInfo(updateCustomer: UpdateCustomer) {
        // The token is read once, before the request. A null token makes the request block return
        // null, which the success lambda skips.
        val accountToken = AccountManager.getAccountToken()
        httpRequest({
            accountToken?.let {
                accountService.updateCustomerInfo(it.accessToken, it.customerId, updateCustomer)
            }
        }, { response ->
            response?.let {
                // On success, the returned customer becomes the cached login customer, and both
                // the live and cached subscription state follow its c_addtoEmailList flag.
                AccountManager.cacheLoginCustomer(it)
                _customerLiveData.postValue(WrapData(it))
                _subscribeLiveData.postValue(it.c_addtoEmailList)
                AccountManager.cacheSubscribeStatus(it.c_addtoEmailList)
            }
        }, {
            // A failure resets the subscription to false both live and in the cache, regardless of
            // what was sent.
            _customerLiveData.postValue(WrapData(error = it))
            _subscribeLiveData.postValue(false)
            AccountManager.cacheSubscribeStatus(false)
        })
    }

    // to register product
    fun registerProduct(registerProduct: RequestRegisterProduct) {
        val accountToken = AccountManager.getAccountToken()
        httpRequest({
            accountToken?.let {
                accountService.registerProduct(it.accessToken, it.customerId, registerProduct)
            }
        }, { response ->
            response?.let {
                // A null response posts no registration result, but the lines below still run.
                _registerProductLiveData.postValue(response.success)
            }
            // The subscription state is taken from the request's own subscribe flag, not from the
            // server, and is posted even when the response is null.
            _subscribeLiveData.postValue(registerProduct.subscribe)
            AccountManager.cacheSubscribeStatus(registerProduct.subscribe)
        }, {
            _registerProductLiveData.postValue(false)
            _subscribeLiveData.postValue(false)
            AccountManager.cacheSubscribeStatus(false)
        })
    }


    // to get registered product
    fun getRegisteredProductList() {
        val accountToken = AccountManager.getAccountToken()
        httpRequest({
            accountToken?.let {
                accountService.getRegisteredProducts(it.accessToken, it.customerId)
            }
        }, { response ->
            LogsUtil.d("Device", "$TAG getRegisteredProductList registrations:${response?.registrations}")
            if (response != null) {
                // A null response or null registrations list posts nothing, so observers keep
                // their previous value.
                response.registrations?.let {
                    // filterNotNull drops null entries. For example, [a, null, b] is posted as [a,
                    // b].
                    _registeredProductListLiveData.postValue(WrapData(it.filterNotNull()))
                }
            }
        }, {
            // The cause's message is logged as well because the parse error text checked below
            // lives on the cause, not on the outer throwable.
            LogsUtil.d("Device", "$TAG getRegisteredProductList onError message:${it.message}")
            LogsUtil.d("Device", "$TAG getRegisteredProductList onError cause message:${it.cause?.message}")
            // 如果用户没有产品的时候，registrations节点会传一个 string 字段过来，gson 解析异常，需要判断处理
            if (it.cause?.message?.contains("Expected BEGIN_ARRAY but was STRING", true) == true) {
                _registeredProductListLiveData.postValue(WrapData(emptyList()))
            }
            else {
                // Any failure other than that parse case reaches observers as an error.
                _registeredProductListLiveData.postValue(WrapData(error = it))
            }
        })
    }

    // to update product
    fun updateRegisteredProduct(serialNumber: String, registerProduct: RequestUpdateRegisteredProduct) {
        val accountToken = AccountManager.getAccountToken()
        httpRequest({
            accountToken?.let {
                accountService.updateRegisterProduct(it.accessToken, it.customerId, serialNumber, registerProduct)
            }
        }, { response ->
            LogsUtil.d("Device", "$TAG updateRegisteredProduct onSuccess:$response")
            // A null response posts nothing. Otherwise the server's success flag is posted
            // unchanged.
            if (response != null) {
                _updateProductLiveData.postValue(response.success)
            }
        }, {
            LogsUtil.d("Device", "$TAG updateRegisteredProduct onError:$it")
            _updateProductLiveData.postValue(false)
        })
    }

    // to delete product
    fun deleteRegisterProduct(serialNumber: String) {
        val accountToken = AccountManager.getAccountToken()
        httpRequest({
            accountToken?.let {
                accountService.deleteRegisterProduct(it.accessToken, it.customerId, serialNumber)
            }
        }, {
                // A null response posts nothing, and a non-null one forwards its success flag.
                it?.let {
                    _deleteProductLiveData.postValue(it.success)
                }
        }, {
            _deleteProductLiveData.postValue(false)
        })
    }

    // to update source
    fun updateSource(sourceValue: RegisterProductManager.SourceValue) {
        // This only stores form state; no request is made. postValue lets it be called from any
        // thread.
        _sourceLiveData.postValue(sourceValue)
    }

    // to update purchase date
    fun updatePurchaseDate(dateString: String) {
        _purchaseDateLiveData.postValue(dateString)
    }

    /**
     * LOGIN_SUCCESS is posted only after both login and the customer lookup succeed.
     * INVALID_PASSWORD is posted only for an HTTP 401 from login.
     */
    enum class LoginStatus {
        LOGIN_SUCCESS, INVALID_PASSWORD, STH_WRONG
    }

    companion object {
        /**
         * This is the class's simple name, which prefixes each log message written under the
         * "Device" tag.
         */
        val TAG = AccountViewModel::class.java.simpleName
    }

}
