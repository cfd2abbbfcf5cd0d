package com.ralvadex.dm.lib.storage.injection;

import com.ralvadex.dm.lib.u.units.UnitSettings;
import n.a;
import n.f_2;

/**
 * Creates {@link DateTextFormatterImpl} instances.
 */
public final class CacheManagerFactory implements a<DateTextFormatterImpl> {

    @Override
    public DateTextFormatterImpl b(f_2 container) {
        container = d(container);
        UnitSettings unitSettings = container.a(UnitSettings.class);
        return new DateTextFormatterImpl(unitSettings);
    }

    /**
     * Both flags return false for this factory.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
