/*
 * Converts values for display when UnitSettings reports Imperial and returns them unchanged
 * otherwise. A null input gives null in every method. The setting is read on every call, so a
 * change applies to the next conversion without rebuilding the converter.
 */
package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.u.units.UnitSettings;

/**
 * Converter between different measurement units according to settings
 *
 */
public class UnitsConverter {

    private final UnitSettings units;

    public UnitsConverter(UnitSettings units) {
        this.units = units;
    }

    /**
     * @param degreesCelsius input value
     */
    public Number toFahrenheit(Number degreesCelsius) {
        if (degreesCelsius == null) return null;

        // Under Imperial, 20 °C gives 20 × 1.8 + 32 = 68. A converted result is a Float, while an
        // unconverted one keeps the caller's Number type.
        switch (units.getUnits()) {
            case Imperial:
                return degreesCelsius.floatValue() * 1.8f + 32f;
            default:
                return degreesCelsius;
        }
    }

    /**
     * @param kilometers input value
     */
    public Number kmToMiles(Number kilometers) {
        if (kilometers == null) return null;

        switch (units.getUnits()) {
            case Imperial:
                // Under Imperial, 100 km gives about 62.137 miles.
                return kilometers.floatValue() * 0.62137f;
            default:
                return kilometers;
        }
    }

    public Number distanceToImperial(Number kilometers) {
        return kmToMiles(kilometers);
    }

    /**
     * @param liters input value
     */
    public Number litersToGallons(Number liters) {
        if (liters == null) return null;

        switch (units.getUnits()) {
            case Imperial:
                // Under Imperial, 10 liters gives about 2.64 US gallons.
                return liters.floatValue() * 0.264172f;
            default:
                return liters;
        }
    }

    /**
     * @param miles input value
     */
    public Number milesToKm(Number miles) {
        if (miles == null) return null;

        switch (units.getUnits()) {
            case Imperial:
                // Divides by the same factor that kmToMiles multiplies by, so 62.137 gives about
                // 100. Like the other methods, it converts only under Imperial.
                return miles.floatValue() / 0.62137f;
            default:
                return miles;
        }
    }
}
