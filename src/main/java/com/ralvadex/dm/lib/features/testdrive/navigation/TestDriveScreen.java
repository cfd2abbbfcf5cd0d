/*
 * Maps the test drive flow's screen keys to fragments shown in the test drive container view. The
 * constructor binds each step key (brand, cars, dealer, time, result, success, loading) to a
 * fragment constructor, and createFragment builds one extra key, car details, by hand so it can
 * pass in a Bundle.
 */
package com.ralvadex.dm.lib.features.testdrive.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ui.fragments.ContainerFragment;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.features.testdrive.ui.TestDriveDealerComponent;
import com.ralvadex.dm.lib.features.testdrive.ui.TestDriveDetailsFragment;
import com.ralvadex.dm.lib.features.testdrive.ui.TestDriveFragment;
import com.ralvadex.dm.lib.wiring.screens.StatusScreenFragment;
import com.ralvadex.dm.lib.requests.ui.ServiceCalendarFragment;
import com.ralvadex.dm.lib.requests.ui.SuccessScreen;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.detail.ProductDetailFragment;

public class TestDriveScreen extends ScreenRouter {

    public TestDriveScreen(BaseActivity activity, UserSessionManager sessionManager, AppConfig config) {
        super(activity, ViewIds.test_drive_container, sessionManager, config);

        registerFragment("KEY_BRAND", StatusScreenFragment::new);
        registerFragment("KEY_CARS", TestDriveFragment::new);
        registerFragment("KEY_DEALER", TestDriveDealerComponent::new);
        registerFragment("KEY_TIME", ServiceCalendarFragment::new);
        registerFragment("KEY_RESULT", TestDriveDetailsFragment::new);
        // Viewing an existing request reuses the details fragment type registered for the result
        // step, so both keys open the same kind of fragment.
        registerFragment("KEY_VIEW_REQUEST", TestDriveDetailsFragment::new);
        registerFragment("KEY_SUCCESS", SuccessScreen::new);
        registerFragment("KEY_LOADING", ContainerFragment::new);
    }

    @Override
    protected Fragment createFragment(String screenKey, Object arguments) {
        if (screenKey.equals("KEY_CAR_DETAILS")) {
            BaseFragment fragment = new ProductDetailFragment();
            // The arguments are cast to Bundle without a check, so callers navigating to car
            // details must pass a Bundle or this line throws ClassCastException.
            fragment.withArguments((Bundle) arguments);
            return fragment;
        } else {
            // Every other key, the registered ones included, is left to the base router.
            return super.createFragment(screenKey, arguments);
        }
    }

}
