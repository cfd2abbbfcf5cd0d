/*
 * Injects an AssistanceFragment from a Toothpick scope: the base fragment injector sets inherited
 * members, then the scope's RoadAssistanceViewModel is stored as the presenter that onViewCreated
 * later reads.
 */
package com.ralvadex.dm.lib.assistance.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.dashboard2.RoadAssistanceViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AssistanceInjector implements MemberInjector<AssistanceFragment> {
    private MemberInjector baseInjector = new BaseFragmentInjector();

    @Override
    public void inject(AssistanceFragment instance, Scope container) {
        AssistanceFragment theInstance = instance;
        baseInjector.inject(theInstance, container);
        RoadAssistanceViewModel presenter = container.getInstance(RoadAssistanceViewModel.class);
        theInstance.presenter = presenter;
    }
}
