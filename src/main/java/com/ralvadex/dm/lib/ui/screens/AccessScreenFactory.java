package com.ralvadex.dm.lib.ui.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates an AccessScreen and injects its fields; a and c return false, so each request yields a
 * new fragment.
 */
public final class AccessScreenFactory implements a<AccessScreen> {
    private e_2<AccessScreen> injector = new AccessScreenInjector();

    @Override
    public AccessScreen b(f_2 parent) {
        d(parent);
        AccessScreen instance = new AccessScreen();
        injector.a(instance, parent);
        return instance;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 parent) {
        return parent;
    }
}
