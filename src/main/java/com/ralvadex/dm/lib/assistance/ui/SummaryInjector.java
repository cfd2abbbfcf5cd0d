package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceSupportViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the presenter, resource provider and date formatter of SummaryFragment after base
 * injection.
 */
public final class SummaryInjector implements e_2<SummaryFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(SummaryFragment instance, f_2 container) {
        SummaryFragment theInstance = instance;
        // Base fields are injected before the lookups below.
        baseInjector.a(theInstance, container);
        RoadAssistanceSupportViewModel presenter = container.a(RoadAssistanceSupportViewModel.class);
        theInstance.presenter = presenter;
        ResourceProvider resources = container.a(ResourceProvider.class);
        theInstance.resources = resources;
        // The formatter is used by the duration text and by the dialog footer.
        DateTextFormatter settings = container.a(DateTextFormatter.class);
        theInstance.settings = settings;
    }
}
