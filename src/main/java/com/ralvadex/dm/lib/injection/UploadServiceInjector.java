package com.ralvadex.dm.lib.injection;

/**
 * The Context is looked up by name, so it must be bound under exactly that string key; Gson and
 * XmlConfig are looked up by type.
 */
public final class UploadServiceInjector implements n.e_2<com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider> {
  @Override
  public void a(com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider object, n.f_2 container) {
    object.context = container.c(android.content.Context.class, "com.ralvadex.dm.lib.u.h.a");
    object.gson = container.a(com.google.gson.Gson.class);
    object.xmlConfig = container.a(com.ralvadex.dm.lib.appconfig.model.XmlConfig.class);
  }
}
