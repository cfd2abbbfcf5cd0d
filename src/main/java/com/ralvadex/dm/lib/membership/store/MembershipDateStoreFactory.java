package com.ralvadex.dm.lib.membership.store;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import di.Container;
import di.Factory;

/**
 * Hands out a new ProfileDateStore on every request, because it is neither singleton nor lazy.
 */
public final class MembershipDateStoreFactory implements Factory<ProfileDateStore>
{

	@Override public ProfileDateStore create(Container cont)
	{
		// attach returns the container unchanged, so this call has no effect here.
		attach(cont);
		AppPreferences2 preferences = cont.getInstance(AppPreferences2.class);
		return new ProfileDateStore(preferences);
	}

	@Override public boolean isSingleton()
	{
		return false;
	}

	@Override public boolean isLazy()
	{
		return false;
	}

	@Override public Container attach(Container cont)
	{
		return cont;
	}
}
