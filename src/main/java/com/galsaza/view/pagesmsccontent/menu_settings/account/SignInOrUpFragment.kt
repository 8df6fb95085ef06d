/*
 * Shows the sign-in or sign-up screen. onCreateView inflates fragment_sign_in_or_up without
 * attaching it to the container, and onActivityCreated later obtains the fragment's
 * SignInOrUpViewModel from ViewModelProvider.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quavorio.bar.app.R

class SignInOrUpFragment : Fragment() {
    companion object {
        fun newInstance() = SignInOrUpFragment()
    }

    /**
     * Set only in onActivityCreated, so reading it before that callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SignInOrUpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_in_or_up, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SignInOrUpViewModel::class.java)
    }

}
