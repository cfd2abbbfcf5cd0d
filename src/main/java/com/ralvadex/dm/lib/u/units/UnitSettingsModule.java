package com.ralvadex.dm.lib.u.units;

import android.content.Context;

import com.ralvadex.dm.lib.preferences.SharedPrefsAppPreferences;

import n.a;
import n.f_2;

@SuppressWarnings("unchecked")
public final class UnitSettingsModule implements a<UnitSettingsImpl> {
	@Override
	public UnitSettingsImpl b(f_2 scope) {
		// d returns the scope unchanged, so lookups go to the scope passed in.
		scope = d(scope);

		// The name string must match the qualifier annotation on the UnitSettingsImpl
		// constructor's Context parameter.
		android.content.Context context = scope.c(android.content.Context.class,
				"com.ralvadex.dm.lib.u.h.a");
		SharedPrefsAppPreferences appPreferences
				= scope.a(SharedPrefsAppPreferences.class);

		return new UnitSettingsImpl(context, appPreferences);
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean c() {
		return false;
	}

	@Override
	public f_2 d(final f_2 scope) {
		return scope;
	}
}
