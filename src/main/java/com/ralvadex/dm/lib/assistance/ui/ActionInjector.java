/*
 * Injects an ExpiryFragment's fields from a Toothpick scope: the base fragment injector fills
 * inherited members first, then the scope's DashboardViewModel becomes the presenter and its
 * DateTextFormatter becomes the date formatter.
 */
package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard2.DashboardViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ActionInjector implements MemberInjector<ExpiryFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(ExpiryFragment instance, Scope container) {
        ExpiryFragment theInstance = instance;
        // Inherited fields are set before the subclass ones, and a fragment built by
        // ActionProvider reaches this point directly after its constructor.
        baseInjector.inject(theInstance, container);
        DashboardViewModel presenter = container.getInstance(DashboardViewModel.class);
        theInstance.presenter = presenter;
        DateTextFormatter dateFormatter = container.getInstance(DateTextFormatter.class);
        theInstance.dateFormatter = dateFormatter;
    }
}
