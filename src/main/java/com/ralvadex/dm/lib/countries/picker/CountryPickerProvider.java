package com.ralvadex.dm.lib.countries.picker;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Factory used to initialize Country selection view models.
 */
public final class CountryPickerProvider implements a<CountryPickerViewModel> {

  /**
   * Builds the picker view model from the activity, session manager and repository in the
   * container.
   */
  @Override public CountryPickerViewModel b(f_2 container) {
    final f_2 safeContainer = d(container);

    BaseActivity activity = safeContainer.a(BaseActivity.class);
    UserSessionManager sessionManager = safeContainer.a(UserSessionManager.class);
    CountryRepository repository = safeContainer.a(CountryRepository.class);
    return new CountryPickerViewModel(activity, sessionManager, repository);
  }

  /**
   * Both flags return false for this provider.
   */
  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override
  public f_2 d(final f_2 container) {
    return container;
  }
}
