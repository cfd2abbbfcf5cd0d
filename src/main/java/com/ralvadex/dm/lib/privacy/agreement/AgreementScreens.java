package com.ralvadex.dm.lib.privacy.agreement;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

/**
 * Builds navigation descriptors for the agreement screens; screen keys and extra keys must match
 * what the router registers.
 */
public class AgreementScreens {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_EULA_AGREEMENT = "KEY_EULA_AGREEMENT";
    public final String KEY_PRIVACY_POLICIES = "KEY_PRIVACY_POLICIES";
    public final String KEY_AGREEMENT_INFO = "KEY_AGREEMENT_INFO";


    /**
     * Passed as a Serializable extra so the info screen knows which kind of document the link
     * points to.
     */
    public enum AgreementType {
        EULA, PRIVACY_POLICY
    }

    public AgreementScreens() {
        super();
    }

    public ScreenStruct privacyPoliciesScreen() {
        return new ScreenStruct("KEY_PRIVACY_POLICIES");
    }

    /**
     * EULA and privacy info share the KEY_AGREEMENT_INFO screen and differ only in the type extra.
     */
    public ScreenStruct eulaAgreementInfo(String link) {
        Bundle extras = new Bundle();
        extras.putString("KEY_AGREEMENT_INFO_LINK", link);
        extras.putSerializable("KEY_AGREEMENT_INFO_TYPE", AgreementType.EULA);
        return new ScreenStruct("KEY_AGREEMENT_INFO", extras);
    }

    public ScreenStruct privacyPolicyAgreementInfo(String link) {
        Bundle extras = new Bundle();
        extras.putString("KEY_AGREEMENT_INFO_LINK", link);
        extras.putSerializable("KEY_AGREEMENT_INFO_TYPE", AgreementType.PRIVACY_POLICY);
        return new ScreenStruct("KEY_AGREEMENT_INFO", extras);
    }

    public ScreenStruct eulaAgreementScreen() {
        return new ScreenStruct("KEY_EULA_AGREEMENT");
    }

    // The names the legal screen opens these by.

    public ScreenStruct eulaRoute(String link) {
        return eulaAgreementInfo(link);
    }

    public ScreenStruct privacyPolicyRoute(String link) {
        return privacyPolicyAgreementInfo(link);
    }

    public ScreenStruct privacyPoliciesRoute() {
        return privacyPoliciesScreen();
    }
}
