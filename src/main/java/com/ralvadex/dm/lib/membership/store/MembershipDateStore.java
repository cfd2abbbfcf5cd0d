package com.ralvadex.dm.lib.membership.store;

import org.threeten.bp.e_2;

/**
 * Reads and writes the date tied to membership notifications.
 */
public interface MembershipDateStore
{
	e_2 getDate();
	void setDate(e_2 date);
}
