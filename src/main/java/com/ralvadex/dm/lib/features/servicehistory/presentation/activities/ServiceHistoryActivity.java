/*
 * Shows the service history screen inside a fragment container. After the base setup it registers
 * its injected module as the component. Only on a fresh start does it pass the intent extras to
 * the injected presenter to open the initial content. Back presses use the default handling unless
 * the content fragment is a BaseFragment reporting itself cancelable.
 */
package com.ralvadex.dm.lib.features.servicehistory.presentation.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryModule;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;

import toothpick.config.Module;

public class ServiceHistoryActivity extends BaseActivity {

    /**
     * Package-private so ServiceHistoryActivityInjector can assign it, along with presenter,
     * before onCreate reads them.
     */
    ServiceHistoryModule module;

    ServiceHistoryPresenter presenter;

    @Override
    protected Module createCallbacks() {
        return getModulesProvider2().vehicleDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityFragmentContainer;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The current fragment may consume the back press itself.
        Fragment content = getSupportFragmentManager().findFragmentById(ViewIds.content);
        // The default back handling is skipped only when the content is a BaseFragment whose
        // isCancelable() returns true. An empty container or any other fragment type falls through
        // to super.
        if (content == null || !(content instanceof BaseFragment) ||
                !((BaseFragment)content).isCancelable()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setComponent(module);

        // A recreated activity has a non-null savedInstanceState, so the presenter is not asked to
        // open from the extras a second time.
        if (savedInstanceState == null) {
            presenter.openFromBundle(getIntent().getExtras());
        }

    }
}
