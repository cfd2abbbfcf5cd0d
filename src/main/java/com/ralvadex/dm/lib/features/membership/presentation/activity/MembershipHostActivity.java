package com.ralvadex.dm.lib.features.membership.presentation.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.domain.membership.routing.MembershipModule;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipViewModel;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

import toothpick.config.Module;

/**
 * Host of the membership screens. The scope gets the membership bindings plus the vehicle
 * ("BUNDLE_VEHICLE", UserVehicle.NULL when absent) and the "checkConsents" flag
 * ("BUNDLE_CHECK_CONSENTS", false when absent) from the launching intent; the first screen gets all
 * the intent's extras.
 */
abstract class MembershipHostActivity extends BaseActivity {

    /**
     * Key of the screen this activity opens with.
     */
    protected abstract String getFirstScreenKey();

    @Override
    protected Module createCallbacks() {
        UserVehicle vehicle = UserVehicle.NULL;
        boolean checkConsents = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("BUNDLE_VEHICLE")) {
                vehicle = (UserVehicle) extras.getSerializable("BUNDLE_VEHICLE");
            }
            checkConsents = extras.getBoolean("BUNDLE_CHECK_CONSENTS", false);
        }

        Module module = getModulesProvider2().serviceBookingPresenter(this);
        module.bind(UserVehicle.class).toInstance(vehicle);
        module.bind(Boolean.class).withName("checkConsents").toInstance(checkConsents);
        return module;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_container;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    /**
     * The consents screen that MembershipViewModel.checkMembership opened (request code 4242)
     * confirmed them: the flow resumes and ends as it does when there are none to confirm.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4242 && resultCode == RESULT_OK) {
            getInjector().getInstance(MembershipViewModel.class).onContinue();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        setComponent(getInjector().getInstance(MembershipModule.class));

        // After recreation the router restores its own stack.
        if (savedInstanceState == null) {
            Bundle params = new Bundle();
            if (getIntent().getExtras() != null) {
                params.putAll(getIntent().getExtras());
            }
            getInjector().getInstance(Navigator.class).replaceWith(new ScreenStruct(getFirstScreenKey(), params));
        }
    }
}
