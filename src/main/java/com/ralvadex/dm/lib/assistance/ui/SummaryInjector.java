/*
 * Injects a SummaryFragment from a Toothpick scope: the base fragment injector sets inherited
 * members, then the scope's RoadAssistanceSupportViewModel, ResourceProvider and DateTextFormatter
 * fill the presenter, resources and date formatter fields.
 */
package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceSupportViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SummaryInjector implements MemberInjector<SummaryFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(SummaryFragment instance, Scope container) {
        SummaryFragment theInstance = instance;
        // Runs first so that inherited members are ready. The presenter must be set before
        // onViewCreated, which reads its item list and streams straight away.
        baseInjector.inject(theInstance, container);
        RoadAssistanceSupportViewModel presenter = container.getInstance(RoadAssistanceSupportViewModel.class);
        theInstance.presenter = presenter;
        ResourceProvider resources = container.getInstance(ResourceProvider.class);
        theInstance.resources = resources;
        DateTextFormatter dateFormatter = container.getInstance(DateTextFormatter.class);
        theInstance.dateFormatter = dateFormatter;
    }
}
