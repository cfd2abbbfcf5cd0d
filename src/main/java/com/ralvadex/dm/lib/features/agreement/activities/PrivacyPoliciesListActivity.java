/*
 * Hosts the privacy policy list screen. After base setup, onCreate sets the title and passes the
 * injected AgreementListScreen to setComponent. It then asks the navigator to replace the current
 * screen with "KEY_PRIVACY_POLICIES_LIST".
 */
package com.ralvadex.dm.lib.features.agreement.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.privacy.agreement.AgreementListScreen;
import com.ralvadex.dm.lib.navigation.Navigator;

public class PrivacyPoliciesListActivity extends BaseActivity {

  /**
   * Both fields are package-private so the members injector can set them before onCreate uses
   * them.
   */
  AgreementListScreen presenter;
  Navigator navigator;

  @Override
  protected int getLayoutId() {
    return LayoutIds.activity_privacy_policies_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(getString(StringRes.privacy_policy_title));

    setComponent(presenter);
    navigator.replaceScreen("KEY_PRIVACY_POLICIES_LIST");
  }
}
