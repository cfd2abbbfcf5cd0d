/*
 * Creates a SerialStep with its no-argument constructor and applies SerialStepInjector, then
 * returns it with its base members and view model set from the given scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.summary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for creating {@link SerialStep} instances
 */
public final class SerialStepFactory implements Factory<SerialStep> {
    private MemberInjector<SerialStep> injector = new SerialStepInjector();

    @Override public SerialStep createInstance(Scope container) {
        getTargetScope(container);
        SerialStep component = new SerialStep();
        injector.inject(component, container);

        return component;
    }

    /**
     * No scope or singleton annotation is reported, so Toothpick creates a new SerialStep for each
     * request.
     */
    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }
}
