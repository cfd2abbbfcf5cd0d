/*
 * Adds nothing to HourlyStatistics; the separate type only gives the same fields another name.
 */
package com.melvitec.sdk.model;

public class HistoryStatistics extends HourlyStatistics {
}
