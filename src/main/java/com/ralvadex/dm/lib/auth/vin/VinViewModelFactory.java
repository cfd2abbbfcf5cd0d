/*
 * Toothpick factory for VinViewModel. It resolves the activity, session manager, VinLookupService,
 * Navigator and StringProvider from the given scope and passes them to the constructor in that
 * order. It declares no scope or singleton annotation, and every createInstance call constructs a
 * new view model.
 */
package com.ralvadex.dm.lib.auth.vin;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class VinViewModelFactory implements Factory<VinViewModel> {
	@Override
	public boolean hasScopeAnnotation()
	{
		return false;
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation()
	{
		return false;
	}

	@Override
	public VinViewModel createInstance(final Scope paramContainer)
	{
		// The target scope is the passed scope itself, so the returned value is not needed and
		// every dependency is read from paramContainer.
		this.getTargetScope(paramContainer);
		BaseActivity baseActivity = paramContainer.getInstance(BaseActivity.class);
		UserSessionManager userSessionManager = paramContainer.getInstance(UserSessionManager.class);
		VinLookupService vinLookupService = paramContainer.getInstance(VinLookupService.class);
		Navigator navigator = paramContainer.getInstance(Navigator.class);
		StringProvider stringProvider = paramContainer.getInstance(StringProvider.class);
		return new VinViewModel(baseActivity, userSessionManager, vinLookupService, navigator, stringProvider);
	}

	@Override
	public Scope getTargetScope(Scope paramContainer)
	{
		return paramContainer;
	}
}
