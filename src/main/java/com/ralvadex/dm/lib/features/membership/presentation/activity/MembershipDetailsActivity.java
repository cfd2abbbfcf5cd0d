package com.ralvadex.dm.lib.features.membership.presentation.activity;

/**
 * The membership details (status) of the vehicle in the intent.
 */
public class MembershipDetailsActivity extends MembershipHostActivity {

    @Override
    protected String getFirstScreenKey() {
        return "KEY_MEMBERSHIP_DETAILS_STATUS";
    }
}
