package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceLiteViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the presenter, resource provider and date formatter of DetailsFragment after base
 * injection.
 */
public final class DetailsInjector implements e_2<DetailsFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(DetailsFragment instance, f_2 container) {
        DetailsFragment theInstance = instance;
        // Base fields are injected before the lookups below.
        baseInjector.a(theInstance, container);
        RoadAssistanceLiteViewModel presenter = container.a(RoadAssistanceLiteViewModel.class);
        theInstance.presenter = presenter;
        ResourceProvider resources = container.a(ResourceProvider.class);
        theInstance.resources = resources;
        // The formatter is used by both the duration text and the dialog footer.
        DateTextFormatter settings = container.a(DateTextFormatter.class);
        theInstance.settings = settings;
    }
}
