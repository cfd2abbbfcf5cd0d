package com.ralvadex.dm.lib.injection;

/**
 * Copies five dependencies from the container into a RemotoSdkProvider; the three named lookups
 * need a binding under exactly these string keys.
 */
public final class ServiceConfigInjector implements n.e_2<com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider> {
  @Override
  public void a(com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider object, n.f_2 container) {
    object.context = container.c(android.content.Context.class, "com.ralvadex.dm.lib.u.h.a");
    // The "end_point" binding goes into clientId, the same key other injectors use for baseUrl.
    object.clientId = container.c(java.lang.String.class, "end_point");
    object.clientSecret = container.c(java.lang.String.class, "api_key");
    object.storageFactory = container.a(com.melvitec.sdk.persistence.StorageFactory.class);
    object.appConfig = container.a(com.ralvadex.dm.lib.appconfig.model.AppConfig.class);
  }
}
