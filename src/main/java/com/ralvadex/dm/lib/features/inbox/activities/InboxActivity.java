/*
 * Hosts the inbox inside a single fragment container. On creation it sets the title, registers the
 * injected router, and replaces the container's content with the main inbox screen keyed
 * "KEY_INBOX_MAIN".
 */
package com.ralvadex.dm.lib.features.inbox.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.inbox.navigation.InboxRouter;

public class InboxActivity extends BaseActivity {

  InboxRouter router;

  @Override protected int getLayoutId() {
    return LayoutIds.activity_fragment_container;
  }

  @Override protected toothpick.config.Module createCallbacks() {
    return getModulesProvider2().inboxPresenter(this);
  }

  @SuppressWarnings("unchecked") @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(StringRes.inbox_title));
    // The router must already be set by InboxActivityInjector by this point, because setComponent
    // receives it here.
    setComponent(router);
    // The launching intent's extras become the screen's arguments; when there are none, an empty
    // Bundle is passed instead, so the screen never receives null.
    Bundle args = getIntent().getExtras();
    if (args == null) {
      args = new Bundle();
    }

    getNotifier()
        .replaceWith(new ScreenStruct("KEY_INBOX_MAIN", args));
  }

  @Override protected boolean isNavigationIconEnabled() {
    return true;
  }
}
