/*
 * A Toothpick factory that builds a UnitSettingsImpl from the Context bound under the name
 * matching the constructor's qualifier annotation and from the SharedPrefsAppPreferences instance.
 */
package com.ralvadex.dm.lib.u.units;

import android.content.Context;

import com.ralvadex.dm.lib.preferences.SharedPrefsAppPreferences;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UnitSettingsModule implements Factory<UnitSettingsImpl> {
	@Override
	public UnitSettingsImpl createInstance(Scope scope) {
		scope = getTargetScope(scope);

		android.content.Context context = scope.getInstance(android.content.Context.class,
				"com.ralvadex.dm.lib.u.h.a");
		SharedPrefsAppPreferences appPreferences
				= scope.getInstance(SharedPrefsAppPreferences.class);

		return new UnitSettingsImpl(context, appPreferences);
	}

	/**
	 * The binding is unscoped, so each lookup creates a new UnitSettingsImpl; the unit choice
	 * itself is kept in preferences, not in this object.
	 */
	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(final Scope scope) {
		return scope;
	}
}
