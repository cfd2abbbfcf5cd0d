/*
 * Hosts the credit form screen, wiring an injected CreditRouter and CreditCalculatorPresenter into
 * the ServicesPresenterActivity base class. onCreate registers both with the base class, then
 * reads the launch Intent to choose a mode. With KEY_SERVICE_ID, the presenter opens an existing
 * service read-only. Otherwise it loads a new form from a SearchFilter prefilled from
 * KEY_REQUEST_INFO or KEY_DEALER_ID. Back presses go to the OnBackPressedDispatcher while a
 * DealerSearchFactory fragment is first in the fragment manager.
 */
package com.ralvadex.dm.lib.features.credit.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.features.services.activities.ServicesPresenterActivity;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.w.i.credit.SearchFilter;
import com.ralvadex.dm.lib.w.i.screens.CreditRouter;
import com.ralvadex.dm.lib.dealers.search.factory.DealerSearchFactory;
import com.ralvadex.dm.lib.feed.model.DealRequest;

import java.util.List;

public class CreditActivity extends ServicesPresenterActivity {

    CreditRouter requestPresenter;

    CreditCalculatorPresenter servicePresenter;


    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected toothpick.config.Module createCallbacks() {
        return getModulesProvider2().alertPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_credit;
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the first fragment in the manager's list is checked; with an empty list the
        // inherited back handling runs.
        if (fragments.size() > 0 && fragments.get(0) instanceof DealerSearchFactory) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects are handed to the base class before either presenter method below is
        // called.
        setComponent(requestPresenter);
        setPresenter(servicePresenter);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("KEY_SERVICE_ID")) {
            servicePresenter.startViewOnly(intent.getStringExtra("KEY_SERVICE_ID"));
        } else {
            SearchFilter searchFilter = new SearchFilter();
            // A request extra takes precedence over a bare dealer id; the extra must hold a
            // non-null DealRequest, since its getters are called directly.
            if (intent != null && intent.hasExtra("KEY_REQUEST_INFO")) {
                DealRequest dealRequest = (DealRequest) intent.getSerializableExtra("KEY_REQUEST_INFO");
                searchFilter.setDealerId(dealRequest.getDealerId());
                searchFilter.onTextChanged(dealRequest.getInfoName());
                searchFilter.setText(dealRequest.getInfoId());
                searchFilter.setContacts(dealRequest.getContacts());
            } else if (intent != null && intent.hasExtra("KEY_DEALER_ID")) {
                searchFilter.setDealerId(intent.getStringExtra("KEY_DEALER_ID"));
            }
            // With neither extra present, an empty SearchFilter is passed, so the form starts with
            // no dealer preselected.
            servicePresenter.loadForm(searchFilter);
        }
    }
}
