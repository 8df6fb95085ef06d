/*
 * Base activity that builds its view model through the subclass hook and hands it the launching
 * device. onCreate calls createViewModel, reads the auth_device extra and passes it to the view
 * model's init with this activity as context; the extra is null when absent. attachBaseContext
 * pins the font scale to 1, so the system text size setting does not enlarge text.
 */
package com.quavorio;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.quavorio.bean.AuthDevice;
import com.galsaza.action.log.print_log.LogsUtil;

/**
 * Base Activity class.
 */
public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity implements Observer {


    protected T viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
        viewModel = createViewModel();
        AuthDevice serializableExtra = (AuthDevice) getIntent().getSerializableExtra("auth_device");
        viewModel.init(this, serializableExtra);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration conf = new Configuration(newBase.getResources().getConfiguration());
        conf.fontScale = 1f;
        Context context = newBase.createConfigurationContext(conf);
        super.attachBaseContext(context);
    }

    protected abstract T createViewModel();
}
