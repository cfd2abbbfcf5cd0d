package com.ralvadex.dm.lib.features.membership.presentation.activity;

/**
 * Opened from a membership push: shows the membership state screen; the intent's
 * "BUNDLE_NOTIFICATION_TYPE" says which notification it is. Screens check for this host to show
 * the purchase button.
 */
public class MembershipStateNotificationActivity extends MembershipHostActivity {

    @Override
    protected String getFirstScreenKey() {
        return "KEY_MEMBERSHIP_STATE_NOTIFICATION";
    }
}
