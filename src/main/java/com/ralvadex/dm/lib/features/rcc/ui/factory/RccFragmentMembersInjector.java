/*
 * Fills an RccFragment's injected fields from a Toothpick scope.
 */
package com.ralvadex.dm.lib.features.rcc.ui.factory;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.rcc.ui.control.RccPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RccFragmentMembersInjector implements MemberInjector<RccFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(RccFragment instance, Scope scope) {
        // The base fragment injector runs first, so inherited fields are set before this
        // fragment's presenter, label formatter, value formatter and date formatter are assigned.
        baseInjector.inject(instance, scope);
        instance.viewModel = scope.getInstance(RccPresenter.class);
        instance.buttonFactory = scope.getInstance(LabelFormatter.class);
        instance.formatter = scope.getInstance(ValueFormatter.class);
        instance.dateFormatter = scope.getInstance(DateTextFormatter.class);
    }
}
