/*
 * Toothpick factory that creates a new EmployeeNavigator around the Navigator in the given scope,
 * with no scope or singleton annotation and the given scope as the target.
 */
package com.ralvadex.dm.lib.employee.intent;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeNavigatorFactory implements Factory<EmployeeNavigator> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public EmployeeNavigator createInstance(Scope container) {
        getTargetScope(container);
        return new EmployeeNavigator(container.getInstance(Navigator.class));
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
