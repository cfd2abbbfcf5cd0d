/*
 * Maps screen tags to fragment constructors for the credit flow, shown in ViewIds.CONTAINER_ID.
 * The constructor registers providers with the ScreenRouter base. createFragment intercepts
 * "KEY_CAR_DETAILS", which is never registered, and builds a ProductDetailFragment from a Bundle
 * argument. It hands every other tag to the base class.
 */
package com.ralvadex.dm.lib.w.i.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ui.fragments.ContainerFragment;
import com.ralvadex.dm.lib.ui.fragments.DetailFragment;
import com.ralvadex.dm.lib.navigation.ScreenProvider;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.features.testdrive.ui.TestDriveFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.wiring.screens.StatusScreenFragment;
import com.ralvadex.dm.lib.dealers.search.factory.DealerSearchFactory;
import com.ralvadex.dm.lib.dealers.search.factory.PriceInputFragment;
import com.ralvadex.dm.lib.dealers.search.factory.VehicleDetailFragment;
import com.ralvadex.dm.lib.requests.ui.SuccessScreen;
import com.ralvadex.dm.lib.shop.detail.ProductDetailFragment;

public class CreditRouter extends ScreenRouter {
    public CreditRouter(BaseActivity activity, UserSessionManager sessionManager, AppConfig appConfig) {
        super(activity, ViewIds.CONTAINER_ID,  sessionManager, appConfig);
        registerFragment("KEY_BRAND", StatusScreenFragment::new);
        registerFragment("KEY_CARS", TestDriveFragment::new);
        registerFragment("KEY_DEALER", DealerSearchFactory::new);

        registerFragment("KEY_DETAILS", PriceInputFragment::new);
        registerFragment("KEY_DETAILS_PAYMENT", DetailFragment::new);

        // One provider serves two tags, so "KEY_RESULT" and "KEY_VIEW_REQUEST" both open
        // VehicleDetailFragment. Each use of the constructor reference makes a new fragment.
        ScreenProvider vehicleDetailsFragment = VehicleDetailFragment::new;

        registerFragment("KEY_RESULT", vehicleDetailsFragment);
        registerFragment("KEY_VIEW_REQUEST", vehicleDetailsFragment);
        registerFragment("KEY_SUCCESS", SuccessScreen::new);
        registerFragment("KEY_LOADING", ContainerFragment::new);
    }

    @Override
    protected Fragment createFragment(String tag, Object arg) {
        // Checked before the base lookup because this tag has no registered provider; a null tag
        // throws here.
        if (tag.equals("KEY_CAR_DETAILS")) {
            BaseFragment fragment = new ProductDetailFragment();
            // The argument must be a Bundle; any other type throws ClassCastException at this
            // cast.
            fragment.withArguments((Bundle)arg);

            return fragment;
        }

        return super.createFragment(tag, arg);
    }
}
