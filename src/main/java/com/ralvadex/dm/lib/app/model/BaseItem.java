package com.ralvadex.dm.lib.app.model;

/**
 * Common base of the list items and of the vehicle-state models read from the server; it adds no
 * members.
 */
public class BaseItem {
}
