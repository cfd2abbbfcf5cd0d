/*
 * Sets RepositoryModule.ServiceProvider.target to the scope's UserSessionManager binding.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
public final class ImageRepositoryInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider> {
  @Override
  public void inject(com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider object, toothpick.Scope container) {
    // The lookup is unnamed, so it resolves the default UserSessionManager binding of the scope.
    object.target = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
  }
}
