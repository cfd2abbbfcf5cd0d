/*
 * Fills AppModule.EncryptedStorageProvider's fields from the scope. It sets a Context looked up by
 * binding name, the unnamed Gson binding and the unnamed XmlConfig binding.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
public final class UploadServiceInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider> {
  @Override
  public void inject(com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider object, toothpick.Scope container) {
    // The Context lookup uses the same binding name as ServiceConfigInjector, so both objects
    // receive the same bound Context.
    object.context = container.getInstance(android.content.Context.class, "com.ralvadex.dm.lib.u.h.a");
    object.gson = container.getInstance(com.google.gson.Gson.class);
    object.xmlConfig = container.getInstance(com.ralvadex.dm.lib.appconfig.model.XmlConfig.class);
  }
}
