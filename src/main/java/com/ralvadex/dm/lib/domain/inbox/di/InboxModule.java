/*
 * Registers the inbox screen's bindings on top of the activity module built from the given
 * activity.
 */
package com.ralvadex.dm.lib.domain.inbox.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.inbox.info.PushInboxPresenter;
import com.ralvadex.dm.lib.inbox.navigation.InboxRouter;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersNavigator;

public class InboxModule extends ActivityModule {
  public InboxModule(BaseActivity activity) {
    super(activity);

    bind(InboxRouter.class).singletonInScope();
    bind(DealersNavigator.class).singletonInScope();
    // Unlike the router and dealers navigator above, which are held once per scope, the presenter
    // is bound without the singleton-in-scope marker.
    bind(PushInboxPresenter.class);
  }
}
