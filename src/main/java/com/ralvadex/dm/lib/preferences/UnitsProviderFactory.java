package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.u.units.UnitSettings;

import n.a;
import n.f_2;

/**
 * Creates a UnitsConverter from the UnitSettings taken from the container.
 */
public final class UnitsProviderFactory implements a<UnitsConverter> {

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public UnitsConverter b(f_2 c) {
        d(c);

        UnitSettings u1 = c.a(UnitSettings.class);

        return new UnitsConverter(u1);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
