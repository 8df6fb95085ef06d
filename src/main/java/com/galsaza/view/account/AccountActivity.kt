/*
 * Hosts one account screen picked by the launching intent. FRAGMENT_TAG names a Page constant, and
 * initPageFragment adds either the sign-in/sign-up fragment or the signed-in account fragment into
 * frame_content. The session-expired flag from the intent is passed on in the sign-in fragment's
 * arguments. The back key is first offered to whichever of those two fragments is currently shown.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavorio.BaseActivity
import com.quavorio.BaseViewModelFactory
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityAccountBinding
import com.quavorio.utils.Utils
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.view.pagesmsccontent.FragTabUtils

class AccountActivity : BaseActivity<AccountViewModel>() {
    private lateinit var binding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        NavigationBarColorHelper.setNavigationBarColor(this)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPageFragment()
    }

    /**
     * Scopes the view model to this activity's ViewModelStore through the shared factory, so the
     * same AccountViewModel instance is returned across configuration changes.
     */
    override fun createViewModel(): AccountViewModel {
        val viewModelStoreOwner = viewModelStore
        val viewModelFactory = BaseViewModelFactory.getInstance()
        val viewModelProvider =
            ViewModelProvider(
                viewModelStoreOwner,
                viewModelFactory
            )
        return viewModelProvider[AccountViewModel::class.java]
    }

    override fun onChanged(it: Any?) {
    }

    private fun initPageFragment() {
        val fragment: Fragment
        // A missing FRAGMENT_TAG leaves the container empty. Page.valueOf matches the constant
        // name, such as "Account", not the lowercase string given to the constructor, and throws
        // IllegalArgumentException for any other text.
        val name = intent.getStringExtra(FRAGMENT_TAG)
        val expired = intent.getBooleanExtra(LOGIN_ACCOUNT_SESSION_EXPIRED, false)
        if (null != name) {
            val page = Page.valueOf(name)
            // CreatePassword and AboutYou reach the empty else branch and add no fragment.
            when (page) {
                Page.SignInOrSignUp -> {
                    fragment = SignInOrSignUpFragment()
                    val bundle = Bundle()
                    // The flag is written only when true, so a missing key in the arguments means
                    // the session did not expire.
                    if (expired) {
                        bundle.putBoolean(LOGIN_ACCOUNT_SESSION_EXPIRED, true)
                    }
                    fragment.arguments = bundle
                    FragTabUtils.addFrag(this, R.id.frame_content, fragment, true)
                }
                Page.Account -> {
                    fragment = AccountSignedInFragment()
                    FragTabUtils.addFrag(this, R.id.frame_content, fragment, true)
                }
                else -> {}
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = supportFragmentManager.findFragmentById(R.id.frame_content)
            if (null != fragment) {
                if (fragment is AccountSignedInFragment) {
                    fragment.onBackKeyDown()
                } else if (fragment is SignInOrSignUpFragment) {
                    fragment.onBackKeyDown()
                }
            }
        }
        // super.onKeyDown runs after the fragment callback in every case, so default back handling
        // still happens.
        return super.onKeyDown(keyCode, event)
    }

    enum class Page(value: String) {
        SignInOrSignUp("sign_in_or_sign_up"),
        CreatePassword("create_password"),
        AboutYou("about_you"),
        Account("account")
    }

    companion object {
        val TAG = AccountActivity::class.java.simpleName
        const val FRAGMENT_TAG: String = "FRAGMENT_TAG"
        const val LOGIN_ACCOUNT_SESSION_EXPIRED: String = "LOGIN_ACCOUNT_SESSION_EXPIRED"
    }

}
