package com.ralvadex.dm.lib.features.membership.presentation.activity;

/**
 * Opened from a membership push: the intent's "BUNDLE_NOTIFICATION_TYPE" says which notification
 * it is (PushNotificationRouter.handleMembership: 0 payment failed, 1 membership activated,
 * 2 expires soon, 3 several payments) and so which of the membership screens it opens with; without
 * it (the main screen's prolongation notice) the membership state screen. Screens check for this
 * host to show the purchase button.
 */
public class MembershipStateNotificationActivity extends MembershipHostActivity {

    @Override
    protected String getFirstScreenKey() {
        switch (getIntent().getIntExtra("BUNDLE_NOTIFICATION_TYPE", 2)) {
            case 0:
                return "KEY_MEMBERSHIP_PAYMENT_FAIL";
            case 1:
                return "KEY_MEMBERSHIP_PAYMENT_SUCCESS";
            case 3:
                return "KEY_MEMBERSHIP_PAYMENT_MULTIPLE";
            default:
                return "KEY_MEMBERSHIP_STATE_NOTIFICATION";
        }
    }
}
