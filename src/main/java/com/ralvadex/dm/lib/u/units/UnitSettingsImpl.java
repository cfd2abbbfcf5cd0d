/*
 * Stores the distance unit choice in app preferences, and picks and saves a default from the
 * device locale the first time the choice is read.
 */
package com.ralvadex.dm.lib.u.units;

import android.content.Context;
import android.text.format.DateFormat;

import com.ralvadex.dm.lib.u.model.UnitSystem;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.preferences.SharedPrefsAppPreferences;

import java.util.Locale;

public class UnitSettingsImpl implements UnitSettings {

	private final Context context;
	private final AppPreferences2 units;

	public UnitSettingsImpl(@com.ralvadex.dm.lib.u.h.a Context context, SharedPrefsAppPreferences units) {

		this.context = context;
		this.units = units;
	}

	/**
	 * Gets user selected UnitSystem
	 */
	@Override
	public UnitSystem getUnits() {
		// With no stored choice, the default locale's country decides once and the result is
		// saved. For example, a US device gets miles and returns Imperial, while a German one gets
		// kilometers and returns Metric.
		if (!units.isKilometersChosen() && !units.isMilesChosen()) {
			String countryCode = Locale.getDefault().getCountry()
					.toLowerCase();

			switch (countryCode) {
				case "gb":
				case "uk":
				case "us":
				case "lr":
				case "mm":
					units.selectMiles();
					// miles countries stop here; all others select kilometers
					break;
				default:
					units.selectKilometers();
			}
		}

		return units.isKilometersChosen() ?
				UnitSystem.Metric : UnitSystem.Imperial;
	}

	/**
	 * Sets user selected UnitSystem
	 */
	@Override
	public void setUnits(final UnitSystem systemType) {
		// Any value other than Metric, including null, stores miles.
		if (systemType == UnitSystem.Metric) {
			units.selectKilometers();
		} else {
			units.selectMiles();
		}
	}

	@Override
	public boolean uses24HourClock() {
		return DateFormat.is24HourFormat(context);
	}

	@Override
	public boolean isUsLocale(final Locale locale) {
		// Checks only the given locale, independent of the stored unit choice.
		return "us".equals(locale.getCountry().toLowerCase());
	}
}
