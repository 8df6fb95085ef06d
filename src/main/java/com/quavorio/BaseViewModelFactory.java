/*
 * A single shared factory that builds view models through their public no-argument constructors.
 */
package com.quavorio;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BaseViewModelFactory implements ViewModelProvider.Factory {

    private static BaseViewModelFactory instance = new BaseViewModelFactory();

    private BaseViewModelFactory() {

    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Any reflection failure, such as a missing or inaccessible constructor, is logged and
            // rethrown as an IllegalArgumentException without the original as its cause.
            return modelClass.newInstance();
        } catch (Exception e) {
            Log.e("BaseViewModelFactory", e.toString());
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public static BaseViewModelFactory getInstance() {
        return instance;
    }
}
