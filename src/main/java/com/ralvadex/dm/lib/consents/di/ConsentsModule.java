package com.ralvadex.dm.lib.consents.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.consents.screen.ConsentsScreenModel;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;

/**
 * A DI module for consents screen module object graph
 */
public class ConsentsModule extends ActivityModule {

  /**
   * The activity must be given before the binding, since the super constructor sets up the
   * activity scope.
   */
  public ConsentsModule(BaseActivity activity) {
    super(activity);

    // Binds ConsentsScreenModel to itself within this activity module.
    bind(ConsentsScreenModel.class).singletonInScope();
  }
}
