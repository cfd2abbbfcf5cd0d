package com.ralvadex.dm.lib.features.telematics.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.history.notifications.NotificationsModule;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.e_2;
import n.f_2;

/**
 * Fills the base fields first, then the four fields this class reads when initContentView builds
 * the presenter.
 */
public final class HistoryCardActivityInjector implements e_2<HistoryCardActivity> {

	private BaseActivityInjector baseInjector = new BaseActivityInjector();

	@Override
	public void a(final HistoryCardActivity instance, f_2 c) {
		// The base fields must be set first, as initContentView relies on them too.
		baseInjector.a(instance, c);
		// These fields need to stay package-private so this class can assign them directly.
		instance.repository = c.a(VehicleInteractor.class);
		instance.preferences = c.a(UserSessionManager.class);
		instance.telemetry = c.a(NotificationsModule.class);
		instance.resourceProvider = c.a(DateTextFormatter.class);
	}
}
