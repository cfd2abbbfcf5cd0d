/*
 * Injects a SerialStep by running BaseFragmentInjector first and then setting its view model.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.summary;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector for {@link SerialStep}
 */
public final class SerialStepInjector implements MemberInjector<SerialStep> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override public void inject(SerialStep target, Scope container) {
        baseInjector.inject(target, container);
        // The unqualified CarConnectionViewModel is this summary package's class, not the one in
        // carconnect or vehicle.
        target.viewModel = container.getInstance(CarConnectionViewModel.class);
    }
}
