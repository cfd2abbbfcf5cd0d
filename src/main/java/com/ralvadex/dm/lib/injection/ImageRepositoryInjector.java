package com.ralvadex.dm.lib.injection;

/**
 * Needs a UserSessionManager binding, which goes into the target field.
 */
public final class ImageRepositoryInjector implements n.e_2<com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider> {
  @Override
  public void a(com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider object, n.f_2 container) {
    object.target = container.a(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
  }
}
