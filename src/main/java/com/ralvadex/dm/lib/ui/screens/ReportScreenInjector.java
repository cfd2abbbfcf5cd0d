/*
 * Fills DashboardFragment's injected fields from a Toothpick scope. BaseFragmentInjector runs
 * first, then the analytics object, a ReportViewModel stored in the presenter field and the date
 * formatter are each resolved with getInstance.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.report.dealer.ReportViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportScreenInjector implements MemberInjector<DashboardFragment> {
    private MemberInjector injector = new BaseFragmentInjector();

    @Override
    public void inject(DashboardFragment obj, Scope container) {
        injector.inject(obj, container);
        obj.analytics = container.getInstance(Analytics.class);
        obj.presenter = container.getInstance(ReportViewModel.class);
        obj.formatter = container.getInstance(DateTextFormatter.class);
    }
}
