package com.ralvadex.dm.lib.w.x.detail2;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a Component through the default constructor, then hands it to ComponentInjector to fill
 * its fields from the container.
 */
public final class ComponentFactory implements a<Component> {

    private e_2<Component> injector;

    public ComponentFactory() {
        injector = new ComponentInjector();
    }

    @Override
    public Component b(f_2 container) {
        // d returns the container unchanged, so lookups go to the caller's container.
        container = d(container);
        Component component = new Component();
        injector.a(component, container);
        return component;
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
    public f_2 d(f_2 container) {
        return container;
    }
}
