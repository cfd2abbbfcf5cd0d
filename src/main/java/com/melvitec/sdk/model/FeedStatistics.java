/*
 * Adds nothing to HourlyStatistics; it only gives the same fields a separate type.
 */
package com.melvitec.sdk.model;

public class FeedStatistics extends HourlyStatistics {
}
