package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.rcc.ui.control.RccPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills the RccFragment fields in one pass after base fragment injection.
 */
public final class BarPresenterMembersInjector implements e_2<RccFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(RccFragment instance, f_2 scope) {
        baseInjector.a(instance, scope);
        instance.viewModel = scope.a(RccPresenter.class);
        // buttonFactory receives the LabelFormatter from the scope, which builds the button title
        // spans.
        instance.buttonFactory = scope.a(LabelFormatter.class);
        instance.formatter = scope.a(ValueFormatter.class);
        instance.dateFormatter = scope.a(DateTextFormatter.class);
    }
}
