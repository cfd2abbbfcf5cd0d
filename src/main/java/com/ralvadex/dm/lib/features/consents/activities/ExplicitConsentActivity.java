/*
 * Activity that shows the consents content screen, with its module from warrantyPresenter and its
 * tracking id from explicit_consent_tracking_id. A back press sends the whole task to the
 * background instead of closing this screen.
 */
package com.ralvadex.dm.lib.features.consents.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.consents.screen.ConsentsScreenModel;

public class ExplicitConsentActivity extends BaseActivity {

    ConsentsScreenModel presenter;

    @Override
    protected toothpick.config.Module createCallbacks() {
        return getModulesProvider2().warrantyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_container;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this activity, and the task comes back on
        // this screen.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setComponent(presenter);
        getNotifier().replaceScreen("KEY_CONSENTS_CONTENT");
    }

    @Override
    protected Integer getTrackingId() {
        return StringRes.explicit_consent_tracking_id;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }
}
