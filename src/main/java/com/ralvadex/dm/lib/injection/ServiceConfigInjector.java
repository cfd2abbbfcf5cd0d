/*
 * Fills the five injected fields of NetworkModule.RemotoSdkProvider from the scope. These are a
 * named Context, the "end_point" and "api_key" Strings, a StorageFactory and an AppConfig.
 */
package com.ralvadex.dm.lib.injection;

public final class ServiceConfigInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider> {
  @Override
  public void inject(com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider object, toothpick.Scope container) {
    // The Context is resolved by binding name, so this string must match the name used where the
    // Context is bound.
    object.context = container.getInstance(android.content.Context.class, "com.ralvadex.dm.lib.u.h.a");
    // Both String fields use named lookups because two different String bindings live in the same
    // scope.
    object.endPoint = container.getInstance(java.lang.String.class, "end_point");
    object.apiKey = container.getInstance(java.lang.String.class, "api_key");
    object.storageFactory = container.getInstance(com.melvitec.sdk.persistence.StorageFactory.class);
    object.appConfig = container.getInstance(com.ralvadex.dm.lib.appconfig.model.AppConfig.class);
  }
}
