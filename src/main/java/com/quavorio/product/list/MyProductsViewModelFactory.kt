/*
 * Creates a new MyProductsViewModel for every request, whatever modelClass asks for.
 */
package com.quavorio.product.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MyProductsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyProductsViewModel() as T
    }
}
