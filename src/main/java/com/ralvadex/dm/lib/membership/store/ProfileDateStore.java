package com.ralvadex.dm.lib.membership.store;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import org.threeten.bp.e_2;

/**
 * Keeps the membership notification date in AppPreferences2, so the value lives as long as those
 * preferences do.
 */
public class ProfileDateStore implements MembershipDateStore
{
	private final AppPreferences2 profile;

	public ProfileDateStore(AppPreferences2 profile)
	{
		this.profile = profile;
	}

	@Override
	public e_2 getDate()
	{
		// Returns whatever the preferences hold, with no default added here.
		return profile.getMembershipNotificationDate();
	}

	@Override
	public void setDate(e_2 date)
	{
		profile.setMembershipNotificationDate(date);
	}
}
