/*
 * Holds no state or behaviour; SignInOrUpFragment only obtains it from ViewModelProvider.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.account

import androidx.lifecycle.ViewModel

class SignInOrUpViewModel : ViewModel() {
}
