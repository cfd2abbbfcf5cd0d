/*
 * Adds nothing to HistoryItem; only its runtime class sets it apart.
 */
package com.melvitec.sdk.model;

public class HistoryItemBeginingOfTime extends HistoryItem {
}
