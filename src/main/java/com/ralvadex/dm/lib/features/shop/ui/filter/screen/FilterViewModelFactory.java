/*
 * Builds a FilterViewModel for Toothpick by resolving its four collaborators from the given scope
 * and passing them to the constructor by position. The factory reports neither a scope annotation
 * nor a singleton-in-scope annotation, so Toothpick neither ties the view model to a particular
 * scope nor caches it there.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard;

import toothpick.Factory;
import toothpick.Scope;

public final class FilterViewModelFactory implements Factory<FilterViewModel> {
  @Override public FilterViewModel createInstance(Scope container) {
    getTargetScope(container);
    // If any of these lookups throws, the exception leaves createInstance and no view model is
    // built.
    BaseActivity baseActivity1 = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager2 = container.getInstance(UserSessionManager.class);
    ShopFilterStorage shopFilterStorage3 = container.getInstance(ShopFilterStorage.class);
    ShopFilterWizard shopFilterWizard4 = container.getInstance(ShopFilterWizard.class);
    return new FilterViewModel(baseActivity1, userSessionManager2, shopFilterStorage3, shopFilterWizard4);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
