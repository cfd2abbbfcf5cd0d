package com.ralvadex.dm.lib.u.t.i0.reactive;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

/**
 * One manager for the whole app, built in the root scope from the Application, so a stored check
 * result is shared by every activity.
 */
public final class RootDetectionManagerFactory implements Factory<RootDetectionManager> {

    @Override
    public RootDetectionManager createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new RootDetectionManager(targetScope.getInstance(Application.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
