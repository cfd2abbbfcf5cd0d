package com.ralvadex.dm.lib.features.settings.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.settings.PrivacySecurityPresenter;
import com.ralvadex.dm.lib.databinding.ActivityPrivacySecuritySettingsBinding;

/**
 * Privacy and security settings: the layout binds the presenter's switches, and the settings are
 * loaded each time the screen becomes visible.
 */
public class PrivacySecuritySettingsActivity extends BaseActivity {

    PrivacySecurityPresenter privacySecurityPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_security_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyNavigationIcon();
        setTitle(getString(StringRes.privacy));
        observe(privacySecurityPresenter);

        ActivityPrivacySecuritySettingsBinding binding = DataBindingUtil.bind(getContentView());
        binding.setViewModel(privacySecurityPresenter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        privacySecurityPresenter.onStart();
    }
}
