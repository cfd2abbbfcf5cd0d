/*
 * Injects a Component by first running the base fragment injector, then setting screenController
 * from the ScreenController instance found in the scope.
 */
package com.ralvadex.dm.lib.w.x.detail2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ComponentInjector implements MemberInjector<Component> {

    private MemberInjector delegate;

    public ComponentInjector() {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void inject(Component component, Scope container) {
        delegate.inject(component, container);
        component.screenController = container.getInstance(ScreenController.class);
    }
}
