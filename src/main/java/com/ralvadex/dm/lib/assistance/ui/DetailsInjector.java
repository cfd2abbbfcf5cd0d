/*
 * Injects a DetailsFragment from a Toothpick scope: the base fragment injector sets inherited
 * members, then the scope's RoadAssistanceLiteViewModel, ResourceProvider and DateTextFormatter
 * fill the presenter, resources and date formatter fields.
 */
package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceLiteViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailsInjector implements MemberInjector<DetailsFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(DetailsFragment instance, Scope container) {
        DetailsFragment theInstance = instance;
        // Runs first so that inherited members are ready. The fields below must be set before
        // onViewCreated, which reads the presenter and, through its handlers, the formatter.
        baseInjector.inject(theInstance, container);
        RoadAssistanceLiteViewModel presenter = container.getInstance(RoadAssistanceLiteViewModel.class);
        theInstance.presenter = presenter;
        ResourceProvider resources = container.getInstance(ResourceProvider.class);
        theInstance.resources = resources;
        DateTextFormatter dateFormatter = container.getInstance(DateTextFormatter.class);
        theInstance.dateFormatter = dateFormatter;
    }
}
