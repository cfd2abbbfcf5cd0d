package com.ralvadex.dm.lib.injection;

/**
 * Needs an XmlConfig binding in the container; it is the only field set.
 */
public final class XmlConfigInjector implements n.e_2<com.ralvadex.dm.lib.injection.AppModule.MapViewProvider> {
  @Override
  public void a(com.ralvadex.dm.lib.injection.AppModule.MapViewProvider object, n.f_2 container) {
    object.xmlConfig = container.a(com.ralvadex.dm.lib.appconfig.model.XmlConfig.class);
  }
}
