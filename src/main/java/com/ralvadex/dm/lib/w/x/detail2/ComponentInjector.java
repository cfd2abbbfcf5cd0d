package com.ralvadex.dm.lib.w.x.detail2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills Component fields from a container. The BaseFragmentInjector step runs first, then the
 * screenController field is set.
 */
public final class ComponentInjector implements e_2<Component> {

    private e_2 delegate;

    public ComponentInjector() {
        delegate = new BaseFragmentInjector();
    }

    @Override
    public void a(Component component, f_2 container) {
        // Runs the base fragment injection before this class's own field, so base fields are set
        // even if the lookup below throws.
        delegate.a(component, container);
        component.screenController = container.a(ScreenController.class);
    }
}
