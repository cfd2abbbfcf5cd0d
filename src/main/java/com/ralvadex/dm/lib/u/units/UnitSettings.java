/*
 * Reads and stores the user's distance unit system, and reports the device clock format and
 * whether a locale is a US one.
 */
package com.ralvadex.dm.lib.u.units;

import com.ralvadex.dm.lib.u.model.UnitSystem;

import java.util.Locale;

public interface UnitSettings {
	UnitSystem getUnits();

	void setUnits(UnitSystem systemType);

	boolean uses24HourClock();

	boolean isUsLocale(Locale locale);

}
