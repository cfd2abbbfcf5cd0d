/*
 * Shows a dialog listing the services a dealer offers and opens the screen for the one the user
 * picks. showServicesDialog fills a SelectionDialog with one row per ServicesItem, taking each
 * row's icon and title from ServicesAvailability. On selection, getServiceScreen turns the item
 * and the dealer into a ScreenStruct, which the Navigator then opens.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveArguments;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.config.defaults.ServicesAvailability;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;
import com.ralvadex.dm.lib.w.i.screens.CreditNavigation;

import java.util.List;

public class DealerServicesLauncher {
    private final BaseActivity activity;
    private final Navigator navigator;

    public DealerServicesLauncher(BaseActivity activity,
                                  Navigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    /**
     * Maps a service kind to its destination, passing either the whole dealer or just its id, as
     * each target screen expects. Any ServicesItem without a case here yields null, and a null
     * item makes the switch throw a NullPointerException.
     */
    private ScreenStruct getServiceScreen(Dealer dealer,
                                          ServicesItem item) {
        switch (item) {
            case MAINTENANCE:
                return ServiceLocator.maintenanceScreens.mainScreenWithDealer(dealer);
            case TEST_DRIVE:
                return TestDriveArguments.createWithDealerId(dealer.getId());
            case REPAIR:
                return ServiceLocator.repairScreens.repairForDealerRoute(dealer.getId());
            case SPARE_PARTS:
                return ServiceLocator.partsAccessoriesScreens.createNewRequestForDealer(dealer);
            case INSURANCE:
                return ServiceLocator.insuranceScreens.openNewRequestWithDealer(dealer);
            case LIFESTYLE:
                return ServiceLocator.telematicsHolder.dealerLifestyleRoute(dealer.getId());
            case LOAN:
                return CreditNavigation.creditScreenForDealer(dealer.getId());
        }
        return null;
    }

    public void showServicesDialog(Dealer dealer, List<ServicesItem> items) {
        // An empty list returns before any dialog is built, so no dialog without choices is ever
        // shown.
        if (items.isEmpty()) {return;}
        SelectionDialog<ServicesItem> dialog = new SelectionDialog<>(
                activity,
                new SimpleRecyclerAdapter<ServicesItem>(
                        activity, items, LayoutIds.item_dealer_service) {
                    // Each row's image and text are looked up in ServicesAvailability, keyed by
                    // the ServicesItem at that position.
                    @Override
                    public void bindItem(
                            View view,
                            int i,
                            ServicesItem pair) {
                        ((ImageView) view.findViewById(ViewIds.icon)).setImageResource(
                                ServicesAvailability.getIcon(pair));
                        ((TextView) view.findViewById(ViewIds.title)).setText(
                                ServicesAvailability.getTitle(pair));
                    }
                },
                activity.getString(StringRes.dealer_services_title)
        );
        dialog.setCallback(new SelectionDialog.Callback<ServicesItem>() {
            // Cancelling does nothing further, and no screen is opened.
            @Override
            public void onCancel() {
            }

            @Override
            public void onItemSelected(ServicesItem item) {
                ScreenStruct serviceScreen = getServiceScreen(dealer, item);
                // Items that getServiceScreen has no case for return null, so selecting one of
                // them opens nothing.
                if (serviceScreen != null) {
                    navigator.navigateTo(serviceScreen);
                }
            }
        });
        dialog.show();
    }
}
