/*
 * Toothpick factory that creates a Component with its no-argument constructor and then fills its
 * fields through ComponentInjector.
 */
package com.ralvadex.dm.lib.w.x.detail2;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ComponentFactory implements Factory<Component> {

    private MemberInjector<Component> injector;

    public ComponentFactory() {
        injector = new ComponentInjector();
    }

    @Override
    public Component createInstance(Scope container) {
        // Injection has to follow construction, so the component returned already has its fields
        // set from this same scope.
        container = getTargetScope(container);
        Component component = new Component();
        injector.inject(component, container);
        return component;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
