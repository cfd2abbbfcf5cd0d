package com.ralvadex.dm.lib.ui.screens;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a CategoryScreen and injects its fields; each request yields a new fragment.
 */
public final class CategoryScreenFactory implements a<CategoryScreen> {
    private e_2<CategoryScreen> injector = new CategoryScreenInjector();

    @Override
    public CategoryScreen b(f_2 parent) {
        d(parent);
        CategoryScreen instance = new CategoryScreen();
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
