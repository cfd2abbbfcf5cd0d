package com.ralvadex.dm.lib.features.cars.connection.ui.summary;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injector for {@link SerialStep}
 */
public final class SummaryScreenInjector implements e_2<SerialStep> {
    private e_2 baseInjector = new BaseFragmentInjector();

    /**
     * The base injection runs before the view model assignment.
     */
    @Override public void a(SerialStep target, f_2 container) {
        baseInjector.a(target, container);
        // SummaryViewModel is resolved from the caller's container.
        target.viewModel = container.a(SummaryViewModel.class);
    }
}
