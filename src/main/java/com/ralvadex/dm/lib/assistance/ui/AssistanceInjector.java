package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills AssistanceFragment's presenter after the base fragment fields are injected.
 */
public final class AssistanceInjector implements e_2<AssistanceFragment> {
    private e_2 baseInjector = new BaseFragmentInjector();

    @Override
    public void a(AssistanceFragment instance, f_2 container) {
        AssistanceFragment theInstance = instance;
        // Base injection runs first so inherited fields are set before the view model lookup.
        baseInjector.a(theInstance, container);
        RoadAssistanceViewModel presenter = container.a(RoadAssistanceViewModel.class);
        theInstance.presenter = presenter;
    }
}
