/*
 * Shows one inbox message in a fragment container without the inflated toolbar. On creation it
 * registers the injected router, reads the message from the launching intent, and replaces the
 * container's content with the inbox info screen built for that message.
 */
package com.ralvadex.dm.lib.features.inbox.activities;

import android.os.Bundle;

import com.melvitec.sdk.model.PushInboxMessageFull;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.inbox.navigation.InboxRouter;

public class InboxInfoActivity extends BaseActivity {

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
    setComponent(router);
    // The message is read from the "inbox_message" extra and cast to PushInboxMessageFull; if the
    // extra is missing, the result is null and is passed on to inboxInfoFragmentIntent as is.
    PushInboxMessageFull message = (PushInboxMessageFull) getIntent()
        .getSerializableExtra("inbox_message");

    Navigator navigator = getNotifier();
    navigator.replaceWith(ServiceLocator.INBOX.inboxInfoFragmentIntent(message));
  }

  @Override protected boolean useInflatedToolbar() {
    return false;
  }
}
