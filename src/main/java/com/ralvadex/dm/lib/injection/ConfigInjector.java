/*
 * Sets the AppConfig and XmlConfig of a NetworkModule.EndPointProvider from the scope. AppModule's
 * AppConfigProvider yields null when it cannot read or parse its resource.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;

public final class ConfigInjector implements toothpick.MemberInjector<NetworkModule.EndPointProvider> {

    @Override public void inject(NetworkModule.EndPointProvider instance, toothpick.Scope container) {
        instance.appConfig = container.getInstance(AppConfig.class);
        instance.xmlConfig = container.getInstance(XmlConfig.class);
    }
}
