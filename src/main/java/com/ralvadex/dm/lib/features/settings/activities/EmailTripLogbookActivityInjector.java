package com.ralvadex.dm.lib.features.settings.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.data.settings.ReportingPeriodViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills EmailTripLogbookActivity's injected fields after the base activity fields.
 */
public final class EmailTripLogbookActivityInjector implements MemberInjector<EmailTripLogbookActivity> {
    private final MemberInjector baseInjector = new BaseActivityInjector();

    @Override
    public void inject(EmailTripLogbookActivity target, Scope container) {
        baseInjector.inject(target, container);
        target.viewModel = container.getInstance(ReportingPeriodViewModel.class);
    }
}
