/*
 * Injects ReportSummaryFragment by running the base fragment injector first and then taking
 * LegalViewModel, Navigator and DateTextFormatter from the same scope.
 */
package com.ralvadex.dm.lib.report.ui2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.legal.LegalViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportSummaryFragmentInjector implements MemberInjector<ReportSummaryFragment> {
    private MemberInjector baseInjector;

    public ReportSummaryFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void inject(ReportSummaryFragment instance, Scope container) {
        // Inherited fields are filled first. dateFormatter must be set before setupRecycler passes
        // it to the work-day renderer.
        baseInjector.inject(instance, container);
        instance.presenter = container.getInstance(LegalViewModel.class);
        instance.router = container.getInstance(Navigator.class);
        instance.dateFormatter = container.getInstance(DateTextFormatter.class);
    }
}
