/*
 * Toothpick factory that builds a CountryPickerViewModel from the activity, the session manager
 * and the country repository resolved in the requesting scope.
 */
package com.ralvadex.dm.lib.countries.picker;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory used to initialize Country selection view models.
 */
public final class CountryPickerProvider implements Factory<CountryPickerViewModel> {

  @Override public CountryPickerViewModel createInstance(Scope container) {
    final Scope safeContainer = getTargetScope(container);

    BaseActivity activity = safeContainer.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = safeContainer.getInstance(UserSessionManager.class);
    // The repository is resolved by its interface, so the scope must bind CountryRepository to a
    // concrete type such as CountryRepositoryImpl.
    CountryRepository repository = safeContainer.getInstance(CountryRepository.class);
    return new CountryPickerViewModel(activity, sessionManager, repository);
  }

  /**
   * No singleton is reported, so each request yields a new view model unless a module scopes it.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope container) {
    return container;
  }
}
