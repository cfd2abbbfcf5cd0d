/*
 * Sets all eight fields of TimeSlotProvider from the scope before its get() method can build a
 * time-slot presenter. The field names do not match their types. resources holds a ValueFormatter,
 * router holds UnitSettings, and dialogs holds a DateTextFormatter. get() passes router and
 * dialogs to the TimeSlotsPresenter constructor as its fourth and fifth arguments.
 */
package com.ralvadex.dm.lib.features.testdrive.di;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TimeSlotProviderInjector implements MemberInjector<TestDriveModule.TimeSlotProvider> {
  @Override
  public void inject(TestDriveModule.TimeSlotProvider timeslotprovider, Scope container) {
    timeslotprovider.analytics = container.getInstance(Analytics.class);
    timeslotprovider.activity = container.getInstance(BaseActivity.class);
    timeslotprovider.repository = container.getInstance(TimeSlotsRepository.class);
    // The scope-singleton presenter, shared with the activity and the other providers, so a
    // selected slot updates the same record.
    timeslotprovider.viewModel = container.getInstance(TestDrivePresenter2.class);
    timeslotprovider.session = container.getInstance(UserSessionManager.class);
    timeslotprovider.resources = container.getInstance(ValueFormatter.class);
    timeslotprovider.router = container.getInstance(UnitSettings.class);
    timeslotprovider.dialogs = container.getInstance(DateTextFormatter.class);
  }
}
