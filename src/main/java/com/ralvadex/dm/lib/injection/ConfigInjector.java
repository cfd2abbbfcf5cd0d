package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;

/**
 * Fills the AppConfig and XmlConfig fields of an EndPointProvider from the container.
 */
public final class ConfigInjector implements n.e_2<ApplicationModule.EndPointProvider> {

    @Override public void a(ApplicationModule.EndPointProvider instance, n.f_2 container) {
        instance.appConfig = container.a(AppConfig.class);
        instance.xmlConfig = container.a(XmlConfig.class);
    }
}
