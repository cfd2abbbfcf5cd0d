/*
 * Kind of a service history attribute row, which ServiceItemAdapter maps to a parts or service
 * icon.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

public enum ServiceHistoryItemType {
    SERVICES, PARTS
}
