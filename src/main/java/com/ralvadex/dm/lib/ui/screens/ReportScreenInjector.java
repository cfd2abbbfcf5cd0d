package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.report.dealer.ReportViewModel;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection, then sets analytics, the report view model and the date
 * formatter on the dashboard fragment.
 */
public final class ReportScreenInjector implements e_2<DashboardFragment> {
    private e_2 injector = new BaseFragmentInjector();

    @Override
    public void a(DashboardFragment obj, f_2 container) {
        injector.a(obj, container);
        obj.analytics = container.a(Analytics.class);
        obj.presenter = container.a(ReportViewModel.class);
        obj.formatter = container.a(DateTextFormatter.class);
    }
}
