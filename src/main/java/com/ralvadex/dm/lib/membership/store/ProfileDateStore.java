/*
 * Implements the date store by delegating reads and writes to the membership notification date in
 * AppPreferences2, keeping no copy of the date itself.
 */
package com.ralvadex.dm.lib.membership.store;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import org.threeten.bp.LocalDate;

public class ProfileDateStore implements MembershipDateStore
{
	private final AppPreferences2 profile;

	public ProfileDateStore(AppPreferences2 profile)
	{
		this.profile = profile;
	}

	@Override
	public LocalDate getDate()
	{
		return profile.getMembershipNotificationDate();
	}

	@Override
	public void setDate(LocalDate date)
	{
		profile.setMembershipNotificationDate(date);
	}
}
