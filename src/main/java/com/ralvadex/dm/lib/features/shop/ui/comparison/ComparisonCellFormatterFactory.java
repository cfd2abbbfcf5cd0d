/*
 * Builds a ComparisonCellFormatter for Toothpick from the Android Context bound in the given
 * scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ComparisonCellFormatterFactory implements Factory<ComparisonCellFormatter> {
  @Override
  public ComparisonCellFormatter createInstance(Scope container) {
    getTargetScope(container);
    // The formatter receives whichever Context the scope or its parents bind, and nothing here
    // chooses which kind of context that is.
    Context context = container.getInstance(Context.class);
    return new ComparisonCellFormatter(context);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
