package com.ralvadex.dm.lib.features.testdrive.di;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import n.e_2;
import n.f_2;

/**
 * Fills every field the time slot provider passes to its presenter or reads in the overrides.
 */
public final class TimeSlotProviderInjector implements e_2<TestDriveModule.TimeSlotProvider> {
  @Override
  public void a(TestDriveModule.TimeSlotProvider timeslotprovider, f_2 container) {
    // The resources field is set here although the shown presenter code never reads it.
    timeslotprovider.analytics = container.a(Analytics.class);
    timeslotprovider.activity = container.a(BaseActivity.class);
    timeslotprovider.repository = container.a(TimeSlotsRepository.class);
    timeslotprovider.viewModel = container.a(TestDrivePresenter2.class);
    timeslotprovider.session = container.a(UserSessionManager.class);
    timeslotprovider.resources = container.a(ValueFormatter.class);
    timeslotprovider.router = container.a(UnitSettings.class);
    timeslotprovider.dialogs = container.a(DateTextFormatter.class);
  }
}
