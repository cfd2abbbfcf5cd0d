/*
 * Toothpick factory that builds an InboxInfoViewModel from the BaseActivity and UserSessionManager
 * bound in the scope passed in, which getTargetScope returns unchanged. Neither annotation flag is
 * set, so each createInstance call builds a new view model.
 */
package com.ralvadex.dm.lib.inbox.info;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class InboxInfoFactory implements Factory<InboxInfoViewModel> {
  public InboxInfoFactory() {
  }

  @Override
  public InboxInfoViewModel createInstance(Scope c) {
    c = getTargetScope(c);
    return new InboxInfoViewModel(
      c.getInstance(BaseActivity.class),
      c.getInstance(UserSessionManager.class)
    );
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope c) {
    return c;
  }
}
