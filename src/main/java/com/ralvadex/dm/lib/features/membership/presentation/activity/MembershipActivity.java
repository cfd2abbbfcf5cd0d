package com.ralvadex.dm.lib.features.membership.presentation.activity;

/**
 * Membership purchase: opens with the plan selection for the vehicle in the intent.
 */
public class MembershipActivity extends MembershipHostActivity {

    @Override
    protected String getFirstScreenKey() {
        return "KEY_MEMBERSHIP_PLANS";
    }
}
