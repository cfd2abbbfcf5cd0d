package com.ralvadex.dm.lib.report.ui2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.legal.LegalViewModel;

import n.e_2;
import n.f_2;

/**
 * Base fragment fields are filled first, then the presenter, the navigator and the
 * DateTextFormatter the work day renderer needs.
 */
public final class ReportSummaryFragmentInjector implements e_2<ReportSummaryFragment> {
    private e_2 baseInjector;

    public ReportSummaryFragmentInjector() {
        baseInjector = new BaseFragmentInjector();
    }

    @Override
    public void a(ReportSummaryFragment instance, f_2 container) {
        baseInjector.a(instance, container);
        instance.presenter = container.a(LegalViewModel.class);
        instance.router = container.a(Navigator.class);
        instance.resourceProvider = container.a(DateTextFormatter.class);
    }
}
