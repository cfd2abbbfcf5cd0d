/*
 * Maps consent types to string resource ids for consent rows as a pair of title id and description
 * id. A 0 in the second slot means no description, and the adapters then hide that view. Channel
 * types always get 0, while every listed explicit type gets both ids.
 */
package com.ralvadex.dm.lib.consents.labels;

import android.util.Pair;

import com.melvitec.sdk.model.CommunicationChannelType;
import com.melvitec.sdk.model.ExplicitConsentType;
import com.ralvadex.dm.lib.StringRes;

public class ConsentLabels {

    /**
     * EMAIL, for example, gives (consent_channel_email, 0), so the row shows a title only.
     */
    public static Pair<Integer, Integer> labelsForChannel(CommunicationChannelType channel) {
        // A null channel makes the enum switch throw NullPointerException before any case is
        // tried.
        switch (channel) {
            case EMAIL:
                return Pair.create(StringRes.consent_channel_email, 0);
            case PHONE:
                return Pair.create(StringRes.consent_channel_phone, 0);
            case POSTAL_SERVICE:
                return Pair.create(StringRes.consent_channel_postal, 0);
            case S_M_S:
                return Pair.create(StringRes.consent_channel_sms, 0);
        }
        // Reached for any channel constant without a case, so binding such a row throws.
        throw new IllegalArgumentException("ConsentType unknown");
    }

    public static Pair<Integer, Integer> labelsForExplicit(ExplicitConsentType type) {
        switch (type) {
            case DMS_INTEGRATION:
                return Pair.create(StringRes.consent_dms_integration_title, StringRes.consent_dms_integration_description);

            case PERSONAL_OFFER:
                return Pair.create(StringRes.consent_personal_offer_title, StringRes.consent_personal_offer_description);

            case SPECIAL_OFFER:
                return Pair.create(StringRes.consent_special_offer_title, StringRes.consent_special_offer_description);

            case DEALER_ANSWER:
                return Pair.create(StringRes.consent_dealer_answer_title, StringRes.consent_dealer_answer_description);
            case REQUEST:
                return Pair.create(StringRes.consent_request_title, StringRes.consent_request_description);

            case HEALTH_CHECK:
                return Pair.create(StringRes.consent_health_check_title, StringRes.consent_health_check_description);

            case DEVICE_LOCATION_TRACKING:
                return Pair.create(StringRes.consent_device_location_tracking_title, StringRes.consent_device_location_tracking_description);

            case SHARE_NAME_WITH_DEVICE_OWNER:
                return Pair.create(StringRes.consent_share_name_title, StringRes.consent_share_name_description);

            case MEMBERSHIP:
                return Pair.create(StringRes.consent_membership_title, StringRes.consent_membership_description);
        }
        // The same applies to explicit types: an unlisted type throws IllegalArgumentException
        // while its row is bound.
        throw new IllegalArgumentException("ConsentType unknown");
    }
}
