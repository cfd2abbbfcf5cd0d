/*
 * Contract for reading and saving one stored membership-related LocalDate.
 */
package com.ralvadex.dm.lib.membership.store;

import org.threeten.bp.LocalDate;

public interface MembershipDateStore
{
	LocalDate getDate();
	void setDate(LocalDate date);
}
