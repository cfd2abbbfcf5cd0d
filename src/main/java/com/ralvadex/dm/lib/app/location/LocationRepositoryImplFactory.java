package com.ralvadex.dm.lib.app.location;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the LocationRepositoryImpl that RepositoryModule binds LocationRepository to.
 */
public final class LocationRepositoryImplFactory implements Factory<LocationRepositoryImpl> {

    @Override
    public LocationRepositoryImpl createInstance(Scope scope) {
        return new LocationRepositoryImpl(getTargetScope(scope).getInstance(Application.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
