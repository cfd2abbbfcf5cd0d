package com.ralvadex.dm.lib.preferences;

import n.a;
import n.f_2;

/**
 * Creates a new DefaultProvider on every b call and needs nothing from the container.
 */
public final class DefaultProviderFactory implements a<DefaultProvider> {

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public DefaultProvider b(f_2 c) {
        return new DefaultProvider();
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
