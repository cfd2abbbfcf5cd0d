package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.StringIds;
import com.ralvadex.dm.lib.appconfig.model.ContextXmlConfig;
import com.ralvadex.dm.lib.appconfig.model.ProtectedXmlConfig;
import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.inject.BaseModule;

public class ConfigModule extends BaseModule {

    /**
     * An empty protected-config string selects ContextXmlConfig; any non-empty value selects
     * ProtectedXmlConfig.
     */
    public ConfigModule(App app) {
        if (app.getString(StringIds.protectedConfig).isEmpty()) {
            bind(XmlConfig.class).toInstance(new ContextXmlConfig(app));
        } else {
            bind(XmlConfig.class).toInstance(new ProtectedXmlConfig(app));
        }
    }
}
