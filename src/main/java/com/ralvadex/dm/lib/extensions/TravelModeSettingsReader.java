/*
 * Reads two travel-mode values from a settings object. When the settings object itself is null,
 * they fall back to 9 and 0.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.TravelModeSettings;
import com.ralvadex.dm.lib.functional.Optional;

public final class TravelModeSettingsReader {

	public static int getTravelModeDuration(TravelModeSettings travelModeSettings) {
		return Optional.ofNullable(travelModeSettings)
				.map(TravelModeSettings::getHour)
				.orElse(9);
	}

	public static int getTravelModeLevel(TravelModeSettings travelModeSettings) {
		return Optional.ofNullable(travelModeSettings)
				.map(TravelModeSettings::getMinute)
				.orElse(0);
	}
}
