/*
 * Sets AppModule.MapViewProvider.xmlConfig to the XmlConfig bound in the given scope, through the
 * unnamed binding.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
public final class XmlConfigInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.injection.AppModule.MapViewProvider> {
  @Override
  public void inject(com.ralvadex.dm.lib.injection.AppModule.MapViewProvider object, toothpick.Scope container) {
    object.xmlConfig = container.getInstance(com.ralvadex.dm.lib.appconfig.model.XmlConfig.class);
  }
}
