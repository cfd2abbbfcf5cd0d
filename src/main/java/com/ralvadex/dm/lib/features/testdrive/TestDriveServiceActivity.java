/*
 * Hosts the test-drive flow. onCreate passes the injected screen and presenter to the base
 * activity. It then either opens an existing record read-only by service id, or builds a
 * TestDriveFilter from the launching intent's extras and binds it. Back presses go to the
 * dispatcher when the first fragment is the dealer component, and to the base handling otherwise.
 * Both fields must already be set when onCreate uses them after super.onCreate.
 */
package com.ralvadex.dm.lib.features.testdrive;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvadex.dm.lib.feed.model.DealRequest;
import com.ralvadex.dm.lib.features.services.activities.ServicesPresenterActivity;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveScreen;
import com.ralvadex.dm.lib.features.testdrive.ui.TestDriveDealerComponent;

import java.util.List;

public class TestDriveServiceActivity extends ServicesPresenterActivity {

    TestDrivePresenter2 viewModel;
    TestDriveScreen presenter;

    @Override
    protected toothpick.config.Module createCallbacks() {
        return getModulesProvider().testDrivePresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Only the fragment at index 0 is checked; an empty list falls through to the base back
        // handling.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The dealer screen handles back presses through the dispatcher's callbacks
        if (fragments.size() > 0 && fragments.get(0) instanceof TestDriveDealerComponent) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setComponent(presenter);
        setPresenter(viewModel);
        Intent intent = getIntent();
        // A service id takes precedence over every other extra. The record is opened in view-only
        // mode and no filter is built.
        if (intent != null && intent.hasExtra("KEY_SERVICE_ID")) {
            viewModel.startViewOnly(intent.getStringExtra("KEY_SERVICE_ID"));
        } else {
            TestDriveFilter filter = new TestDriveFilter();
            if (intent != null && intent.hasExtra("KEY_REQUEST_INFO")) {
                // Request info takes precedence over a bare dealer id. Its dealer id goes to
                // setDealer, its info id to setDealerId and its contacts to setTags.
                DealRequest requestInfo = (DealRequest) intent.getSerializableExtra("KEY_REQUEST_INFO");
                filter.setDealer(requestInfo.getDealerId());
                filter.setDealerId(requestInfo.getInfoId());
                filter.setTags(requestInfo.getContacts());
            } else if (intent != null && intent.hasExtra("KEY_DEALER_ID")) {
                filter.setDealer(intent.getStringExtra("KEY_DEALER_ID"));
            }
            // With no usable extra, bindState still receives a new, empty filter.
            viewModel.bindState(filter);
        }
    }

    @Override
    protected boolean shouldFinishOnBack() {
        return true;
    }
}
