/*
 * Toothpick factory that builds a ProfileDateStore from the AppPreferences2 found in the given
 * scope. It reports neither a singleton nor a scope annotation, so the factory caches nothing
 * itself.
 */
package com.ralvadex.dm.lib.membership.store;

import com.ralvadex.dm.lib.preferences.AppPreferences2;

import toothpick.Scope;
import toothpick.Factory;

public final class MembershipDateStoreFactory implements Factory<ProfileDateStore>
{

	@Override public ProfileDateStore createInstance(Scope cont)
	{
		getTargetScope(cont);
		// The preferences are resolved from the scope passed in.
		AppPreferences2 preferences = cont.getInstance(AppPreferences2.class);
		return new ProfileDateStore(preferences);
	}

	@Override public boolean hasProvidesSingletonInScopeAnnotation()
	{
		return false;
	}

	@Override public boolean hasScopeAnnotation()
	{
		return false;
	}

	@Override public Scope getTargetScope(Scope cont)
	{
		return cont;
	}
}
