/*
 * Fills a HistoryCardActivity's package-private dependency fields from a Toothpick scope.
 */
package com.ralvadex.dm.lib.features.telematics.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.history.notifications.NotificationsModule;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HistoryCardActivityInjector implements MemberInjector<HistoryCardActivity> {

	private BaseActivityInjector baseInjector = new BaseActivityInjector();

	@Override
	public void inject(final HistoryCardActivity instance, Scope c) {
		// BaseActivity's fields are injected first. Then come the four fields that initContentView
		// passes to setComponent and to the presenter, each resolved by its class from the same
		// scope.
		baseInjector.inject(instance, c);
		instance.repository = c.getInstance(VehicleInteractor.class);
		instance.preferences = c.getInstance(UserSessionManager.class);
		instance.telemetry = c.getInstance(NotificationsModule.class);
		instance.dateFormatter = c.getInstance(DateTextFormatter.class);
	}
}
