/*
 * Explains proof of ownership for the vehicle currently selected in UserVehicleStore. onCreate
 * binds four text views and subscribes to the selection. Each emission is delivered on the main
 * thread to showVehicleState, which chooses master or standard texts by access type and records
 * the matching screen with the tracker. Errors from the stream are logged through Timber.
 */
package com.ralvadex.dm.lib.features.proofownership.presentation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

public class ProofOfOwnershipInfoActivity extends BaseActivity {

    /**
     * Package-private so that ProofOfOwnershipInfoActivityMembersInjector can assign this field
     * and formatter.
     */
    UserVehicleStore vehicleRepository;
    
    DateTextFormatter formatter;
    
    private TextView headerText;
    private TextView bodyText;
    private TextView detailText;
    private TextView footerText;

    /**
     * MASTER vehicles get all four texts, with detail and footer shown. Any other access type,
     * including null, gets the header and a body that embeds the date from getLastUpdated,
     * converted to the user's local date and formatted; detail and footer are hidden. Both
     * branches set visibility explicitly, so a later emission with a different access type
     * restores the right views.
     */
    protected void showVehicleState(UserVehicle vehicle) {
        if (vehicle.getAccessType() == VehicleAccessType.MASTER) {
            tracker.trackScreen(this, StringRes.screen_proof_of_ownership_info_master, getClass());
            headerText.setText(StringRes.proof_of_ownership_info_master_header);
            bodyText.setText(getString(StringRes.proof_of_ownership_info_master_body));

            detailText.setText(StringRes.proof_of_ownership_info_master_detail);
            footerText.setText(getString(StringRes.proof_of_ownership_info_master_footer));
            detailText.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.VISIBLE);
        } else {
            tracker.trackScreen(this, StringRes.screen_proof_of_ownership_info, getClass());
            headerText.setText(StringRes.proof_of_ownership_info_header);
            bodyText.setText(getString(StringRes.proof_of_ownership_info_body, formatter.formatDate(
                    DateTimeUtilsKt.toUserLocalDate(vehicle.getLastUpdated()))));

            detailText.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_proof_of_ownership_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerText = (TextView) findViewById(ViewIds.proof_of_ownership_info_header);
        bodyText = (TextView) findViewById(ViewIds.proof_of_ownership_info_body);
        detailText = (TextView) findViewById(ViewIds.proof_of_ownership_info_detail);
        footerText = (TextView) findViewById(ViewIds.proof_of_ownership_info_footer);

        // showVehicleState writes to the views bound above, so they must be found before any
        // emission is delivered.
        addDisposables(vehicleRepository.fetchSelection()
                .map(Optional::get)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showVehicleState, timber.log.Timber::e));
    }
}
