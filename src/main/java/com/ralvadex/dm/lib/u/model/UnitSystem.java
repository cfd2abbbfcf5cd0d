package com.ralvadex.dm.lib.u.model;

/**
 * The units distances, speeds and consumption are shown in: kilometres and litres, or miles and
 * gallons.
 */
public enum UnitSystem {
    Metric,
    Imperial
}
